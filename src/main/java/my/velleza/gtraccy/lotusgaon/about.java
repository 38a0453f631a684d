/*
 * Builds the about screen as one plain TextView holding the app name and its version name, read
 * from the package manager each time the view is created.
 */
package my.velleza.gtraccy.lotusgaon;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

// Navigationdrawer's about page: the app's name and version.
public class about extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(getContext());
        String version;
        try {
            version = requireContext().getPackageManager().getPackageInfo(requireContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package manager cannot find this app's own package, the version shows as a
            // question mark and the screen still appears.
            version = "?";
        }
        text.setText(getString(R.string.app_name) + "\nVersion " + version);
        return text;
    }
}
