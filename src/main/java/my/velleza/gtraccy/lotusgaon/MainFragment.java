/*
 * Hosts a Google map inside the fragment's layout and turns on its zoom buttons once the map is
 * ready. onCreateView finds or creates the map fragment and requests the map asynchronously;
 * onMapReady then receives it and keeps it in mMap.
 */
package my.velleza.gtraccy.lotusgaon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;

public class MainFragment  extends Fragment implements OnMapReadyCallback{
    private GoogleMap mMap;
    SupportMapFragment mSupportMapFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_maps, container, false);

        mSupportMapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.mapwhere); //use SupportMapFragment inside a fragment, MapFragment inside an activity
        // If the layout holds no map fragment, a new one is placed into the mapwhere container, so
        // getMapAsync below always has a fragment to call.
        if (mSupportMapFragment == null) {
            FragmentManager fm = getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            mSupportMapFragment = SupportMapFragment.newInstance();
            ft.replace(R.id.mapwhere, mSupportMapFragment).commit();
        }
        if (mSupportMapFragment != null) {
            mSupportMapFragment.getMapAsync(this);
        }
         return v;
    }
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // mMap stays null until this callback runs.
        mMap = googleMap;
        UiSettings mapSettings;
        mapSettings = mMap.getUiSettings();
        mapSettings.setZoomControlsEnabled(true);
    }
}
