/*
 * Shows a vehicle's live GPS position on a MapView and moves a truck marker between successive
 * fixes. onCreate reads one stored route row and picks a vehicle id by the time of day. If it
 * finds one, it fetches the live position twice in a row, and the two fixes give the start, end
 * and rotation of the first marker animation once the map is ready. A CountDownTimer then fetches
 * a fresh fix every 12.5 seconds, moves the marker on from the previous fix, updates the GPS-time
 * label and geocodes an address off the main thread.
 */
package my.velleza.gtraccy.lotusgaon.screens;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import my.velleza.gtraccy.lotusgaon.R;
import my.velleza.gtraccy.lotusgaon.models.rest5;
import my.velleza.gtraccy.lotusgaon.network.DBHelper;
import my.velleza.gtraccy.lotusgaon.network.ForRestBaseGtrac;
import my.velleza.gtraccy.lotusgaon.network.LatLngInterpolator;
import my.velleza.gtraccy.lotusgaon.network.forinterface;
import my.velleza.gtraccy.lotusgaon.network.livelist;

import org.joda.time.DateTime;
import org.joda.time.Hours;
import org.joda.time.Minutes;
import org.joda.time.Seconds;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity that is also the map-ready callback; each of its lifecycle methods below is forwarded
 * to the MapView, which needs these calls to draw and release the map.
 */
public class Mapscreen extends AppCompatActivity implements OnMapReadyCallback {
    private MapView mapView;
    private GoogleMap mMap;
    /**
     * Fixes kept as strings: lat1/lng1 is the first fix, lat2/lng2 the fix the marker was last
     * sent to, and lat3/lng3 the newest fix of a tick, which is copied into lat2/lng2 at the end
     * of each tick.
     */
    String mphone, lat1 , lng1 ,lat2 , lng2 ,lat3 , lng3 ;
    Location targetLocation, FromLocation;
    List<String> latLong1 , latLong2 ,latLong3;
    Marker busMarker;
    ImageView backstudent;
    /**
     * Rotation last given to an animated marker; it stays null until the first tick, so that tick
     * always takes the animated branch.
     */
    Float bearing;
    Handler handler;
    DBHelper dbHelper;
    String rollno, veh_id, veh_id2, routeid, routeid2, routename, routename2, name ,routenamenew;
    String editor;
    TextView location , route_text ;
    List<LatLng> points1 , points2 ,points3 ;
    List<rest5> history ,history1 ,history2;
    CountDownTimer trackingTimer;
    TextView time;
    /**
     * Vehicle id sent with every live-position request; only fetchRouteById sets it, and while it
     * is null or empty no tracking starts.
     */
    String vehicleid ;
    /**
     * Map type toggle state: 0 means the normal map is showing, 1 the hybrid one.
     */
    int smap = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mapscreen);
        Window window = getWindow();
        // A white status bar with dark icons, set through the insets controller, so the icons stay
        // visible on it.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this,R.color.white));
        WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(true);

        dbHelper = new DBHelper(this);
        handler = new Handler();
        mapView = findViewById(R.id.map_view);
        location = findViewById(R.id.location_text);
        route_text = findViewById(R.id.route_text);
        time = findViewById(R.id.time);

        // Defaults to -1 when the starting intent carries no row id.
        int rowId = getIntent().getIntExtra("rowId", -1);
        backstudent = findViewById(R.id.backmap);
        // Runs synchronously and must come before the vehicleid check below, because it is the
        // only place vehicleid and routenamenew get their values.
        fetchRouteById(rowId);
        checkstorage();
        // The MapView must get onCreate with the saved state before getMapAsync, which later calls
        // onMapReady on this activity.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);
        targetLocation = new Location("");
        FromLocation = new Location("");

        // With no vehicle chosen for the current time, the map shows only its default camera and
        // no request is made.
        if(vehicleid!=null && !vehicleid.isEmpty()){
            route_text.setText("BusRoute: "+routenamenew);
            callapifor_bustracking();
        }
       ImageView view = findViewById(R.id.icon_right);
        view.setOnClickListener(view1 -> {
            if(mMap == null) return; // the map is not ready yet
            // Each tap flips between normal and hybrid; the icon shows the type the next tap will
            // switch to.
            if(smap ==0){
                mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                view.setImageResource(R.drawable.baseline_map_24);
                smap = 1 ;
            }else if(smap == 1){
                mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                view.setImageResource(R.drawable.baseline_satellite_alt_24);
                smap = 0 ;
            }
        });
        backstudent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The duration of 1,000,000,000 ms is about 11.6 days, so in practice the timer ends only
        // through cancel in onDestroy. Each 12,500 ms tick requests one new fix. animateBus starts
        // the timer, not onCreate.
        trackingTimer = new CountDownTimer(1000000000L,12500) {
            @Override
            public void onTick(long l) {
                callapifor_busanimation();
            }
            @Override
            public void onFinish() {
            }
        };

    }
    /**
     * One tracking step: it fetches the newest fix, replaces the marker and sends it from the
     * previous fix (lat2/lng2) to the new one, then makes the new fix the previous one for the
     * next tick.
     */
    void callapifor_busanimation(){
         ForRestBaseGtrac.createService(forinterface.class)
                .getlivedetailmap(vehicleid,"55609").enqueue(new Callback<livelist>() {
        @Override
        public void onResponse(Call<livelist> call, Response<livelist> response) {

            // Only a successful response whose message is exactly "Ok" is used; otherwise, or on
            // failure, nothing changes and the next tick tries again.
            if(response.isSuccessful() && response.body().getMessage().equals("Ok")) {
                points3 = new ArrayList<>();
                // The latlong value is split on commas: element 0 is the latitude and element 1
                // the longitude.
                latLong3 = Arrays.asList(response.body().getList().getLatLngDtl().getLatlong().split(","));
                points3.add(new LatLng(Double.parseDouble(latLong3.get(0)),Double.parseDouble(latLong3.get(1))));

                lat3 = String.valueOf(points3.get(0).latitude);
                lng3 = String.valueOf(points3.get(0).longitude);
                // Removing the old marker before adding a new one keeps a single truck on the map.
                if(busMarker!=null){
                    busMarker.remove();
                }
                time.setText("Updated Gps time : "+timeAgo(response.body().getList().getLatLngDtl().getGpstime()));
                // Effectively final copies for the lambda; the Geocoder lookup runs on a new
                // thread and only the label update goes back to the UI thread.
                String lat = lat3, lng = lng3;
                new Thread(() -> { // the geocoder may ask the network: not on the main thread
                    String address = getAddress(lat, lng);
                    runOnUiThread(() -> location.setText(address));
                }).start();
                // The previous fix is set by callapifor_bustracking2 before the timer starts, or
                // by the last tick, so lat2/lng2 hold a value here.
                FromLocation.setLatitude(Double.parseDouble(lat2));
                FromLocation.setLongitude(Double.parseDouble(lng2));
                targetLocation.setLatitude(Double.parseDouble(lat3));
                targetLocation.setLongitude(Double.parseDouble(lng3));
                // If a bearing is already stored and the bearing from the new fix back to the
                // previous one is exactly 0 (for example, when the two fixes coincide), the marker
                // is placed straight on the new fix with the stored rotation and is not animated.
                if(bearing!=null && (targetLocation.bearingTo(FromLocation)==0)){
                    busMarker = mMap.addMarker(new MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.truck))
                            .position(new LatLng(Double.parseDouble(lat3), Double.parseDouble(lng3))).title(response.body().getList().getLatLngDtl().getGpstime()).anchor(0.5f, 0.5f).rotation(bearing));
                }
                else{
                    // Otherwise the marker starts on the previous fix, faces the new one, and
                    // mapforanimation.animateMarkerToGB1 gets it along with the new point, a
                    // linear interpolator, the map and the shared handler.
                    busMarker = mMap.addMarker(new MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.truck))
                            .position(new LatLng(Double.parseDouble(lat2), Double.parseDouble(lng2))).title(response.body().getList().getLatLngDtl().getGpstime()).anchor(0.5f, 0.5f).rotation(FromLocation.bearingTo(targetLocation)));
                    mapforanimation.animateMarkerToGB1(busMarker, new LatLng(Double.parseDouble(lat3), Double.parseDouble(lng3)), new LatLngInterpolator.LinearFixed(),mMap,handler);
                    bearing = FromLocation.bearingTo(targetLocation);
                }
                // The new fix becomes the starting point of the next tick.
                lat2=lat3;
                lng2 =lng3;
                Log.d("DEBUG", "New LatLng: " + lat3 + ", " + lng3);
                Log.d("DEBUG", "New LatLng: " + lat2 + ", " + lng2);
            }

        }

        @Override
        public void onFailure(Call<livelist> call, Throwable t) {
        }
    });
    }
    /**
     * First of two chained requests for the same vehicle; its fix becomes lat1/lng1, the starting
     * point of the first animation.
     */
    private void callapifor_bustracking() {
     ForRestBaseGtrac.createService(forinterface.class)
                .getlivedetailmap(vehicleid,"55609").enqueue(new Callback<livelist>() {
        @Override
        public void onResponse(Call<livelist> call, Response<livelist> response) {

            if(response.isSuccessful() && response.body().getMessage().equals("Ok")) {
                points1 = new ArrayList<>();
                latLong1 = Arrays.asList(response.body().getList().getLatLngDtl().getLatlong().split(","));
                lat1 = latLong1.get(0);
                lng1 = latLong1.get(1);
                points1.add(new LatLng(Double.parseDouble(lat1),Double.parseDouble(lng1)));

               // The second request is made only after the first succeeds, so lat1/lng1 are always
               // set before lat2/lng2.
               callapifor_bustracking2();
            }
        }

        @Override
        public void onFailure(Call<livelist> call, Throwable t) {
        }
    });
    }
    /**
     * Second request: its fix becomes lat2/lng2, which is both the end of the first animation and
     * the previous fix of the first timer tick.
     */
    private void callapifor_bustracking2() {

         ForRestBaseGtrac.createService(forinterface.class)
                .getlivedetailmap(vehicleid,"55609").enqueue(new Callback<livelist>() {
        @Override
        public void onResponse(Call<livelist> call, Response<livelist> response) {

            if(response.isSuccessful() && response.body().getMessage().equals("Ok")) {
                points2 = new ArrayList<>();
                latLong2 = Arrays.asList(response.body().getList().getLatLngDtl().getLatlong().split(","));
                points2.add(new LatLng(Double.parseDouble(latLong2.get(0)),Double.parseDouble(latLong2.get(1))));

              lat2 = String.valueOf(points2.get(0).latitude);
                lng2 = String.valueOf(points2.get(0).longitude);
                // If the map is not ready yet, animateBus returns and onMapReady calls it again,
                // because lat2 is now set.
                animateBus();
            }
        }

        @Override
        public void onFailure(Call<livelist> call, Throwable t) {
        }
    });
    }

    /**
     * Places the marker on the first fix, rotated toward the second, centres the camera on the
     * second and starts the per-tick updates. It needs lat1..lng2 to be set and mMap to be ready.
     */
    void animateBus(){
        if(mMap == null) return; // the map is not ready yet: onMapReady draws the bus
        FromLocation.setLatitude(Double.parseDouble(lat1));
        FromLocation.setLongitude(Double.parseDouble(lng1));
        targetLocation.setLatitude(Double.parseDouble(lat2));
        targetLocation.setLongitude(Double.parseDouble(lng2));


        busMarker =  mMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.truck))
                .position(new LatLng(Double.parseDouble(lat1), Double.parseDouble(lng1))).title("....").anchor(0.5f, 0.5f).rotation(FromLocation.bearingTo(targetLocation)));

        // Zoom 14 matches the zoom of the default camera in onMapReady.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(lat2), Double.parseDouble(lng2)), 14f));
        mapforanimation.animateMarkerToGB1(busMarker, new LatLng(Double.parseDouble(lat2), Double.parseDouble(lng2)), new LatLngInterpolator.LinearFixed(),mMap,handler);
        // The timer starts only here, so no tick runs before the first two fixes exist.
        trackingTimer.start();
    }
    /**
     * Loads the route row for rowId into fields and chooses vehicleid and routenamenew from the
     * current local time against the row's morning and afternoon windows.
     */
    private void fetchRouteById(int rowId) {
        DBHelper dbHelper = new DBHelper(this);
        Cursor cursor = dbHelper.getRouteById(rowId);

        if (cursor != null && cursor.moveToFirst()) {
            // Extract data from the cursor
            cursor.getInt(cursor.getColumnIndex("status"));
            cursor.getString(cursor.getColumnIndex("message"));
            name = cursor.getString(cursor.getColumnIndex("name"));
            routeid = cursor.getString(cursor.getColumnIndex("routeid"));
            routeid2 = cursor.getString(cursor.getColumnIndex("routeid2"));
            rollno = cursor.getString(cursor.getColumnIndex("rollno"));
            veh_id = cursor.getString(cursor.getColumnIndex("veh_id"));
            veh_id2 = cursor.getString(cursor.getColumnIndex("veh_id2"));
            routename = cursor.getString(cursor.getColumnIndex("routename"));
            routename2 = cursor.getString(cursor.getColumnIndex("routename2"));
            String startTimeRoute = cursor.getString(cursor.getColumnIndex("start_time_route"));
            String startTimeRoute2 = cursor.getString(cursor.getColumnIndex("start_time_route_2"));
            String endTimeRoute = cursor.getString(cursor.getColumnIndex("end_time_route"));
            String endTimeRoute1 = cursor.getString(cursor.getColumnIndex("end_time_route_1"));
            cursor.getString(cursor.getColumnIndex("url"));

            Log.d("RouteInfo", "Name: " + name + ", Route ID: " + routeid + ", Vehicle ID: " + veh_id);

            try {
                // Each stored time needs a space before its HH:mm:ss part; a missing part or a
                // different format throws, and the catch below leaves vehicleid unset.
                String mstrt = startTimeRoute.split(" ")[1]; // Get only the time part
                String mendt = endTimeRoute.split(" ")[1]; // Get only the time part
                String estrt = startTimeRoute2.split(" ")[1]; // Get only the time part
                String eendt = endTimeRoute1.split(" ")[1]; // Get only the time part

                Log.d("RouteCheck", "Extracted Times - Morning Start: " + mstrt + ", Morning End: " + mendt);
                Log.d("RouteCheck", "Extracted Times - Afternoon Start: " + estrt + ", Afternoon End: " + eendt);

                DateTimeFormatter formatter = DateTimeFormatter.ofPattern("HH:mm:ss");

                LocalTime morningStart = LocalTime.parse(mstrt, formatter);
                LocalTime morningEnd = LocalTime.parse(mendt, formatter);
                LocalTime afternoonStart = LocalTime.parse(estrt, formatter);
                LocalTime afternoonEnd = LocalTime.parse(eendt, formatter);

                // Define the night switch time as 14:00:00
                LocalTime nightSwitchTime = LocalTime.of(14, 0);
                LocalTime nightEnd = LocalTime.of(23, 59, 59); // Last second of the day

                LocalTime currentTime = LocalTime.now();
                Log.d("RouteCheck", "Current Time: " + currentTime.toString());

                // Check if the current time is between morning start and end
                if (!currentTime.isBefore(morningStart) && !currentTime.isAfter(morningEnd)) {
                    vehicleid = veh_id; // Morning route
                    routenamenew = routename;
                    Log.d("RouteCheck", "Current time falls in the morning route. Vehicle ID: " + vehicleid);
                }
                // Check if the current time is between afternoon start and end times
                else if (!currentTime.isBefore(afternoonStart) && !currentTime.isAfter(afternoonEnd)) {
                    vehicleid = veh_id2; // Afternoon route
                    routenamenew = routename2;
                    Log.d("RouteCheck", "Current time falls in the afternoon route. Vehicle ID: " + vehicleid);
                }
                // Check if current time is between morning end and afternoon start
                else if (!currentTime.isBefore(morningEnd) && currentTime.isBefore(afternoonStart)) {
                    vehicleid = veh_id; // Still morning route
                    routenamenew = routename;
                    Log.d("RouteCheck", "Current time is between morning and afternoon routes. Continuing with morning vehicle ID: " + vehicleid);
                }
                // Check if current time is between the night switch time (14:00) and night end time (23:59:59)
                else if (!currentTime.isBefore(nightSwitchTime) && !currentTime.isAfter(nightEnd)) {
                    vehicleid = veh_id2; // Night route
                    routenamenew = routename2;
                    Log.d("RouteCheck", "Current time is after 14:00 till 23:59:59. Using night vehicle ID: " + vehicleid);
                } else {
                    Log.d("RouteCheck", "Current time does not fall in any route range.");
                }
            } catch (Exception e) {
                Log.e("RouteCheck", "Error while checking route times: " + e.getMessage());
            }



            cursor.close();
        } else {
            Log.d("RouteInfo", "No data found for ID: " + rowId);
            cursor.close();
        }
        dbHelper.close();
    }
    /**
     * Formats a GPS time of the form "dd MMMM yyyy HH:mm" (English month names) with how long ago
     * it was, measured with Joda-Time against the current time.
     */
    public String timeAgo(String gpsTime) {

        SimpleDateFormat formatter = new SimpleDateFormat("dd MMMM yyyy HH:mm", Locale.ENGLISH);
        Date date = null;
        Date dates = null;
        try {
            date = formatter.parse(gpsTime);
            dates = new Date();
            DateTime d = new DateTime(date);
            DateTime datee = new DateTime(dates);
            int hours = Hours.hoursBetween(d, datee).getHours();
            int mints = Minutes.minutesBetween(d, datee).getMinutes();
            int sec = Seconds.secondsBetween(d, datee).getSeconds();

            // Under 10 seconds of difference, either way, the time is returned unchanged.
            if ((Math.abs(sec) < 10)) {
                return gpsTime;
            } else {
                StringBuilder s = new StringBuilder();
                if (hours > 0) s.append(hours).append("h ");
                // Minutes and seconds are shown modulo 60. Example: a fix at 10:00 read at
                // 11:05:30 gives hours 1, minutes 65 → 5, seconds 3930 → 30, so "(1h 5min 30sec
                // ago)". For a time ahead of now every part is negative, none is appended, and the
                // brackets hold only "ago".
                if (mints % 60 > 0) s.append(mints % 60).append("min ");
                if (sec % 60 > 0) s.append(sec % 60).append("sec ");
                return gpsTime + " (" + s.toString().trim() + " ago)";
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any parse failure shows "- ago" in place of the time.
            return "- ago";
        }

    }
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling the timer stops further ticks, which would otherwise keep issuing requests
        // and touching the map after the activity is gone.
        mapView.onDestroy();
        if (trackingTimer != null) {
            trackingTimer.cancel();
        }
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }
    /**
     * Loads the saved phone number into mphone, or an empty string when none is stored.
     */
    private void checkstorage() {
        SharedPreferences prefso = getApplicationContext().getSharedPreferences("phone", Context.MODE_PRIVATE);
        mphone = prefso.getString("phone", "");

    }
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Until this runs, mMap is null; the map-type button and animateBus both return early in
        // that state.
        mMap = googleMap;
        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        mMap.getUiSettings().setScrollGesturesEnabled(true);
        mMap.getUiSettings().setZoomControlsEnabled(true);
        // A fixed default centre at zoom 14, used until the bus is drawn.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(28.5380602, 77.3446726), 14f);
        mMap.moveCamera(cameraUpdate);
        // The two start-up requests may finish before the map is ready; in that case animateBus
        // returned early and the bus is drawn from here.
        if(lat2 != null) animateBus(); // the bus was read before the map was ready

    }
    /**
     * Reverse-geocodes one coordinate pair into a label. It runs on a worker thread because
     * Geocoder may block on the network.
     */
    public String getAddress(String latitude , String longitude) {
        String fullAddress;
        Geocoder geocoder;
        List<Address> addresses = null;
        geocoder = new Geocoder(this, Locale.getDefault());

        try {
            // Asks for at most one result; on an IOException addresses stays null and the fallback
            // message is returned.
            addresses = geocoder.getFromLocation(Double.parseDouble(latitude), Double.parseDouble(longitude), 1); // At most one result
            Log.i("add", latitude + " " + longitude);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (addresses != null && addresses.size() != 0) {
            if (addresses.get(0) != null) {
                String addressline1 = null, addressline2 = null, addressline3 = null;

                if (addresses.get(0).getAddressLine(0) != null) {
                    addressline1 = addresses.get(0).getAddressLine(0);
                }
                if (addresses.get(0).getAddressLine(1) != null)
                    addressline2 = addresses.get(0).getAddressLine(1);
                if (addresses.get(0).getAddressLine(2) != null)
                    addressline3 = addresses.get(0).getAddressLine(2);

                Log.i("h", addressline1 + "  " + addressline2 + "  " + addressline3 + " " + addresses.get(0).getAddressLine(3));

                // A missing line is joined as the text "null", which the replace below strips
                // before the label is returned.
                fullAddress = addressline1 + " " + addressline2 + " " + addressline3;
                Log.i("data", fullAddress);

                return "Bus Location -"+fullAddress.replace("null", "");
            } else {

                return "Unable to get the location because of slow Internet Connection";
            }
        } else {

            // The same message is shown when the lookup returns no results.
            return "Unable to get the location because of slow Internet Connection";
        }
    }
    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }
}
