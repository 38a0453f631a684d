/*
 * Shows the children count and phone number passed in through the fragment arguments, as one plain
 * TextView.
 */
package my.velleza.gtraccy.lotusgaon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

// Navigationdrawer's first page: how many children the phone has.
public class children_count extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(getContext());
        // The caller must set arguments before the view is created, or getArguments() is null and
        // this throws; a Bundle without the count or phone string gives null, shown as the text
        // null.
        text.setText("Children: " + getArguments().getString("count") + "\n" + getArguments().getString("phone"));
        return text;
    }
}
