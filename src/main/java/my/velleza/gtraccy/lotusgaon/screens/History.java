/*
 * Shows one vehicle's travel for the current day on a Google map. onCreate reads a stored route
 * row chosen by the rowId extra and picks the morning or afternoon vehicle for the current time of
 * day. This happens before the map is requested, so vehicleid is already set when onMapReady
 * fires. onMapReady then asks the server for that vehicle's journey from 00:00:00 to 23:59:59. The
 * response fills the distance label, draws a polyline with start and end markers, and adds
 * numbered markers for idle stops. Marker icons are inflated layouts rendered to bitmaps by
 * createDrawableFromView, and the activity forwards its lifecycle calls to the MapView.
 */
package my.velleza.gtraccy.lotusgaon.screens;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.JointType;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.RoundCap;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import my.velleza.gtraccy.lotusgaon.R;
import my.velleza.gtraccy.lotusgaon.models.Journeymodel;
import my.velleza.gtraccy.lotusgaon.models.todayHistoryResult;
import my.velleza.gtraccy.lotusgaon.models.todayjourneyResult;
import my.velleza.gtraccy.lotusgaon.network.DBHelper;
import my.velleza.gtraccy.lotusgaon.network.ForRestBaseGtrac;
import my.velleza.gtraccy.lotusgaon.network.forinterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class History extends AppCompatActivity implements OnMapReadyCallback {
    ImageView backstudent;

    private MapView mapView;
    GoogleMap mMap;
    DBHelper dbHelper;

    LatLng mapPoint;
    String rollno;
    /**
     * Route points from the last journey response, in the same order as naksha, so the start and
     * end titles match the first and last polyline points.
     */
    List<todayHistoryResult> path;
    List<todayjourneyResult> resulticon;
    ArrayList<LatLng> locations;
    List<LatLng> naksha;
    /**
     * Filled in step with resulticon, so the same index refers to the same idle stop in both
     * lists.
     */
    List<LatLng> nakshastop ;

    String vehicleid;

    LatLngBounds.Builder builder;
    LatLngBounds.Builder builder2;
    /**
     * Camera bounds over every path point; assigned in the response callback before the UI
     * runnable reads it.
     */
    LatLngBounds bounds;

    String mphone;
    Marker mgnearby;
    TextView historykm;
    int mstop;
    Marker mstopmarker;

    Handler handler;
    String name;
    String routeid;
    String routeid2;
    String veh_id;
    String veh_id2;
    String routename;
    String routename2;

    String routenamenew;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);

        dbHelper = new DBHelper(this);
        handler = new Handler(); // Initialize the Handler

        // -1 is the fallback when the extra is missing; if no row matches, vehicleid stays null
        // and onMapReady makes no request.
        int rowId = getIntent().getIntExtra("rowId", -1);
        backstudent = findViewById(R.id.bckhistory);
        historykm = findViewById(R.id.tv_km_travelled);
        mapView = findViewById(R.id.mapView2);
        backstudent.setOnClickListener(v -> finish());
        // Must run before getMapAsync: it sets vehicleid synchronously, and onMapReady checks that
        // value.
        fetchRouteById(rowId);

        // Loads the stored phone number into mphone; it is an empty string when none is saved.
        checkstorage();

        // MapView needs its own onCreate with the saved state before getMapAsync; the overrides at
        // the end forward the remaining lifecycle calls.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);
    }


    private void checkstorage() {
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("phone", Context.MODE_PRIVATE);
        mphone = sharedPreferences.getString("phone", "");
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Skipped when no route window matched the current time, which leaves the map blank.
        if (vehicleid != null && !vehicleid.isEmpty()) {
            // LocalDate.toString gives the ISO year-month-day form, and the two time suffixes turn
            // it into a whole-day range.
            String today = LocalDate.now().toString();
            callhistoryreplay(today + " 00:00:00", today + " 23:59:59");
        }
    }

    private void callhistoryreplay(String frmdate, String todate) {
        // The request runs asynchronously; nothing is drawn until onResponse delivers a result.
        Call<Journeymodel> callurl = ForRestBaseGtrac.createService(forinterface.class).
                gettodayjourney(vehicleid,
                        "5997",
                        frmdate,
                        todate,
                        "0");
        callurl.enqueue(new Callback<Journeymodel>() {
            @Override
            public void onResponse(Call<Journeymodel> call, Response<Journeymodel> response) {
                // Only a body whose message is exactly "Ok" is drawn; an unsuccessful status or
                // any other message leaves the map unchanged.
                if (response.isSuccessful() && response.body().getMessage().equals("Ok")) {

                    String totalDistance = response.body().getTotalDistance();
                    // Keeps the text before " KM", so "12 KM" becomes "12". The text must contain
                    // " KM" and its leading part must be an integer for parseInt below.
                    String substring = totalDistance.substring(0, totalDistance.indexOf(" KM"));
                    Log.v("Km","km"+substring);
                    // Distance scaled by a percentage adjustment (currently 0%)
                    int mulfactor = Integer.parseInt(substring);
                    int vari = 0;
                    // Integer arithmetic: with vari 0, 12 gives (100*12)/100 = 12; with vari 10 it
                    // would give 1320/100 = 13, dropping the fraction.
                    mulfactor = ((100+vari) * mulfactor) / 100;
                    historykm.setText("Total Distance Travelled - " + mulfactor + "Km");
                    builder = new LatLngBounds.Builder();

                    // locations and naksha receive the same points: locations feeds the camera
                    // bounds and naksha the drawn polyline and the end markers.
                    locations = new ArrayList<>();
                    naksha = new ArrayList<>();
                    path = response.body().getPatharry();
                    // A null or empty path skips all drawing, including the idle-stop markers
                    // handled further down in this block.
                    if (path != null && path.size() > 0) {
                        for (todayHistoryResult reslt : path) {
                            naksha.add(new LatLng(reslt.getLat(), reslt.getLng()));
                            locations.add(new LatLng(reslt.getLat(), reslt.getLng()));

                            builder.include(new LatLng(reslt.getLat(), reslt.getLng()));
                        }

                        // This local builder shadows the field for the rest of the block, so the
                        // camera bounds come from the points added in the loop below.
                        LatLngBounds.Builder builder = new LatLngBounds.Builder();
                        PolylineOptions options = new PolylineOptions();
                        if (locations.size() > 0) {
                            Iterator<LatLng> iterator = locations.iterator();
                            while(iterator.hasNext()) {
                                LatLng latLng = iterator.next();
                                mapPoint = new LatLng(latLng.latitude, latLng.longitude);
                                builder.include(mapPoint);
                                options.add(mapPoint);



                            }
                            // build() needs at least one included point, which the size check
                            // above guarantees.
                            bounds = builder.build();
                            // Map drawing is posted to the UI thread because GoogleMap objects may
                            // only be used there.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Draws the whole route 10 pixels wide with geodesic segments
                                    // and rounded caps and joints.
                                    mMap.addPolyline(new PolylineOptions()
                                            .addAll(naksha)
                                            .width(10)
                                            .color(Color.parseColor("#478c81"))
                                            .geodesic(true)
                                            .endCap(new RoundCap())
                                            .jointType(JointType.ROUND));

                                    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                    View rootView = inflater.inflate(R.layout.custommarkerforcluster, null);
                                    ImageView markerImageView = rootView.findViewById(R.id.imageView9);
                                    markerImageView.setImageResource(R.drawable.start);

                                    mMap.addMarker(new MarkerOptions()
                                            .position(naksha.get(0))
                                            .title("Start : " + path.get(0).getLocation())
                                            .icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(History.this, rootView))));

                                    // The same inflated view is reused for the end marker. The
                                    // start icon was already copied into its own bitmap, so
                                    // swapping the image here does not change the start marker.
                                    markerImageView.setImageResource(R.drawable.end);

                                    mMap.addMarker(new MarkerOptions()
                                            .title("End :" + path.get(path.size() - 1).getLocation())
                                            .position(naksha.get(naksha.size() - 1))
                                            .icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(History.this, rootView))));

                                    // Fits every path point on screen with 1 pixel of padding.
                                    final CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, 1);
                                    mMap.moveCamera(cu);
                                }
                            });

                        }
                        List<todayjourneyResult> data = response.body().getData();
                        resulticon = new ArrayList<>();
                        nakshastop = new ArrayList<>();
                        if (data != null && data.size() > 0) {
                            for (int i = 0; i < data.size(); i++) {

                                // Only segments whose mode is exactly "Idle" become stops, and
                                // they are placed at the segment's from-coordinates.
                                if (data.get(i).getMode().equals("Idle")) {
                                    nakshastop.add(new LatLng(data.get(i).getFromLat(), data.get(i).getFromLng()));
                                    // Copies the fields of the idle segment into a new object;
                                    // resulticon holds only these copies.
                                    todayjourneyResult result = new todayjourneyResult();
                                    result.setFromTime(data.get(i).getFromTime());
                                    result.setMode(data.get(i).getMode());
                                    result.setStartLocation(data.get(i).getStartLocation());
                                    result.setFromLat(data.get(i).getFromLat());
                                    result.setFromLng(data.get(i).getFromLng());
                                    result.setToTime(data.get(i).getToTime());
                                    result.setTotalTime(data.get(i).getTotalTime());
                                    result.setTotalDistance(data.get(i).getTotalDistance());
                                    resulticon.add(result);
                                }
                            }

                            int sizee = resulticon.size();
                            // Walks the stops from last to first. The label sizee - i numbers
                            // them, so with 3 stops index 2 shows 1 and index 0 shows 3.
                            for (int i = sizee - 1; i >= 0; i--) {
                                Log.v("JOU","resulticon everse"+resulticon.size());
                                    LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                    View rootView = inflater.inflate(R.layout.custom_marker_layout, null);
                                    TextView markerNumberView = rootView.findViewById(R.id.num_txt);
                                    // A fresh layout is inflated on each pass so every marker
                                    // bitmap carries its own number.
                                    markerNumberView.setText(String.valueOf(sizee - i));

                                    mstop = 1;
                                    MarkerOptions options1 = new MarkerOptions().title("Vehicle :" + resulticon.get(i).getStartLocation())
                                            .position(new LatLng(nakshastop.get(i).latitude, nakshastop.get(i).longitude))
                                            .icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(History.this, rootView)))
                                            .snippet("From time - " + resulticon.get(i).getFromTime() + "\n" + "To time " + resulticon.get(i).getToTime());

                                    // After the loop, mstopmarker holds the last marker added,
                                    // which is the stop at index 0 labelled sizee.
                                    mstopmarker = mMap.addMarker(options1);
                            }

                            // Set only when stop data exists; the adapter applies to every marker
                            // on the map, including the start and end markers.
                            mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {

                                @Override
                                public View getInfoWindow(Marker marker) {
                                    // Returning null keeps the default window frame and asks
                                    // getInfoContents for the body.
                                    return null;
                                }
                                @Override
                                public View getInfoContents(Marker marker) {
                                    // Inflates a new layout each time a window opens and shows the
                                    // marker's title and two-line snippet.
                                    View view = getLayoutInflater().inflate(R.layout.custommarker,null);

                                    TextView title = view.findViewById(R.id.title);
                                    title.setText(marker.getTitle());

                                    TextView snippet = view.findViewById(R.id.snippet);
                                    snippet.setText(marker.getSnippet());

                                    return view;
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<Journeymodel> call, Throwable t) {

            }
        });
    }



    /**
     * Renders a view to an ARGB_8888 bitmap for use as a marker icon. context must be an Activity,
     * because its window manager supplies the display size. The display's pixel width and height
     * are passed straight to measure and layout. The bitmap takes the measured size and the view
     * is drawn onto a canvas backed by it.
     */
    public static Bitmap createDrawableFromView(Context context, View view) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        view.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }


    /**
     * Loads the route row for rowId and sets vehicleid and routenamenew from the morning or
     * afternoon columns by comparing the current time with the stored route times. Some columns
     * are only logged or read without being kept. It opens and closes its own DBHelper instead of
     * using the field.
     */
    private void fetchRouteById(int rowId) {
        // Initialize DBHelper
        DBHelper dbHelper = new DBHelper(this);

        // Fetch the data for the given row ID from the database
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

            // Parsing and comparing the start and end times with the current time dynamically
            try {
                // Extract and parse morning and afternoon route times
                String morningStartTime = startTimeRoute.split(" ")[1];
                // Each stored time must look like "<date> HH:mm:ss". Without a space, split()[1]
                // throws; the catch below logs it and vehicleid stays null.
                String morningEndTime = endTimeRoute.split(" ")[1];
                String afternoonStartTime = startTimeRoute2.split(" ")[1];
                String afternoonEndTime = endTimeRoute1.split(" ")[1];

                Log.d("RouteCheck", "Extracted Times - Morning Start: " + morningStartTime + ", Morning End: " + morningEndTime);
                Log.d("RouteCheck", "Extracted Times - Afternoon Start: " + afternoonStartTime + ", Afternoon End: " + afternoonEndTime);

                // Parse the times into LocalTime for comparison
                DateTimeFormatter formatter = DateTimeFormatter.ofPattern("HH:mm:ss");
                LocalTime morningStart = LocalTime.parse(morningStartTime, formatter);
                LocalTime morningEnd = LocalTime.parse(morningEndTime, formatter);
                LocalTime afternoonStart = LocalTime.parse(afternoonStartTime, formatter);
                LocalTime afternoonEnd = LocalTime.parse(afternoonEndTime, formatter);

                // Define a night start time at 14:00 (afternoon switch)
                LocalTime thresholdTime = LocalTime.of(14, 0); // 14:00 or 2:00 PM
                LocalTime endOfDay = LocalTime.of(23, 59, 59); // 23:59:59

                // Get the current time
                LocalTime currentTime = LocalTime.now();
                // The checks below run in order and the first match wins. For example, with
                // morning 07:00:00–09:00:00 and afternoon 14:30:00–16:00:00: 08:00 picks veh_id,
                // 15:00 picks veh_id2, 11:00 falls into the gap and keeps veh_id, 17:00 reaches
                // the 14:00 branch for veh_id2, and 06:00 matches nothing.
                Log.d("RouteCheck", "Current Time: " + currentTime.toString());

                // Check if the current time falls between morning start and end times
                if (!currentTime.isBefore(morningStart) && !currentTime.isAfter(morningEnd)) {
                    vehicleid = veh_id;
                    routenamenew = routename;
                    Log.d("RouteCheck", "Current time falls in the morning route. Vehicle ID: " + veh_id);
                }
                // Check if the current time falls between afternoon start and end times
                else if (!currentTime.isBefore(afternoonStart) && !currentTime.isAfter(afternoonEnd)) {
                    vehicleid = veh_id2;
                    routenamenew = routename2;
                    Log.d("RouteCheck", "Current time falls in the afternoon route. Vehicle ID: " + veh_id2);
                }
                // Check if the current time is after morning end and before afternoon start
                else if (!currentTime.isBefore(morningEnd) && currentTime.isBefore(afternoonStart)) {
                    // In the gap between the two windows the morning vehicle is kept;
                    // isBefore(afternoonStart) leaves the afternoon start itself to the branch
                    // above.
                    vehicleid = veh_id;
                    routenamenew = routename;
                    Log.d("RouteCheck", "Current time is between morning and afternoon routes. Continuing with morning vehicle ID: " + veh_id);
                }
                // If the time is after 14:00 and till 23:59:59
                else if (!currentTime.isBefore(thresholdTime) && !currentTime.isAfter(endOfDay)) {
                    // Covers times from 14:00 onward that fall outside the afternoon window, such
                    // as after it ends. A time past 23:59:59 within the final second does not
                    // match.
                    vehicleid = veh_id2;
                    routenamenew = routename2;
                    Log.d("RouteCheck", "Current time is after 14:00 till 23:59:59. Using night vehicle ID: " + veh_id2);
                }
                else {
                    // vehicleid is left unset here, so onMapReady makes no journey request.
                    Log.d("RouteCheck", "Current time does not fall in any route range.");
                }
            } catch (Exception e) {
                Log.e("RouteCheck", "Error while checking route times: " + e.getMessage());
            }

            // Close the cursor
            cursor.close();
        } else {
            Log.d("RouteInfo", "No data found for ID: " + rowId);
            cursor.close();
        }
        // Closes the helper opened at the top of this method; the activity's dbHelper field is a
        // separate instance.
        dbHelper.close();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView does not follow the activity lifecycle by itself, so each callback is forwarded.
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
        mapView.onDestroy();
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }
}
