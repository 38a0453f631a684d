/*
 * Shows the header and message extras of the intent that opened it, separated by a blank line, in
 * one padded TextView.
 */
package my.velleza.gtraccy.lotusgaon;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

// Opened from the push notification: shows its header and message.
public class notification_activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        // These are pixels, not density-independent units, so the margin looks smaller on denser
        // screens.
        text.setPadding(32, 32, 32, 32);
        // A missing extra comes back as null and is shown as the text null.
        text.setText(getIntent().getStringExtra("header") + "\n\n" + getIntent().getStringExtra("message"));
        setContentView(text);
    }
}
