/*
 * Shows the support layout; its back view finishes the activity, returning to whichever screen
 * started it.
 */
package my.velleza.gtraccy.lotusgaon.screens;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import my.velleza.gtraccy.lotusgaon.R;

public class SupportActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);
        findViewById(R.id.backSupport).setOnClickListener(v -> finish());
    }
}
