/*
 * Shows which phone the notifications page is for, read from the fragment arguments into one plain
 * TextView.
 */
package my.velleza.gtraccy.lotusgaon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

// Navigationdrawer's notifications page, for the phone it is handed.
public class listFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(getContext());
        // The key here is phone_no, not the phone key that children_count reads, so a caller
        // reusing one Bundle must set both.
        text.setText("Notifications for " + getArguments().getString("phone_no"));
        return text;
    }
}
