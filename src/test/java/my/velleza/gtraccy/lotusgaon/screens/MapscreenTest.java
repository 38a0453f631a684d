/*
 * Tests the live tracking map. Mapscreen is opened on a row saved by saveRow, with the clock set
 * by clockAt. The tests read the bus marker's position, rotation and icon, and the camera. They
 * follow the marker's animation and the timer's later readings, and toggle the map type. Another
 * test makes the tracking server fail. The last one opens the screen at several times of day to
 * check which of the row's two vehicles and route names is chosen.
 */
package my.velleza.gtraccy.lotusgaon.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import my.velleza.gtraccy.lotusgaon.AppTestBase;
import my.velleza.gtraccy.lotusgaon.R;

public class MapscreenTest extends AppTestBase {
    // vehicle 102's first recorded points in stubs/server/school-data.json
    static final LatLng SCHOOL = new LatLng(28.4850, 77.0620), GOLF_COURSE_ROAD = new LatLng(28.4800, 77.0700);
    static final LatLng SECTOR_54 = new LatLng(28.4740, 77.0790);

    /**
     * Carries the saved row's id and the action track.
     */
    private static Intent open(int row) {
        return new Intent().putExtra("rowId", row).putExtra("action", "track");
    }

    /**
     * Compares coordinates with a tolerance of 1e-9 degrees, which still requires the exact
     * recorded points.
     */
    private static void assertAt(LatLng expected, LatLng actual) {
        assertEquals(expected.latitude, actual.latitude, 1e-9);
        assertEquals(expected.longitude, actual.longitude, 1e-9);
    }

    /**
     * Gives the expected marker rotation as Location.bearingTo's bearing in degrees, measured from
     * one point toward the next.
     */
    private static float bearing(LatLng from, LatLng to) {
        Location a = new Location(""), b = new Location("");
        a.setLatitude(from.latitude);
        a.setLongitude(from.longitude);
        b.setLatitude(to.latitude);
        b.setLongitude(to.longitude);
        return a.bearingTo(b);
    }

    @Test
    public void busIsShownTurnedAnimatedAndReadAgainEachTick() {
        // 08:00 lies in the morning slot, so the first vehicle given, 102, is the one tracked.
        clockAt(8, 0);
        Mapscreen screen = Robolectric.buildActivity(Mapscreen.class, open(saveRow("Aarav Sharma", "102", "101"))).setup().get();
        TextView time = screen.findViewById(R.id.time);
        assertEquals("BusRoute: Route 1 Morning", ((TextView) screen.findViewById(R.id.route_text)).getText().toString());

        GoogleMap map = ((MapView) screen.findViewById(R.id.map_view)).getMap();
        waitFor(() -> !map.getMarkers().isEmpty());
        Marker bus = map.getMarkers().get(0);
        assertAt(SCHOOL, bus.getPosition());
        // The bus faces from its first point toward its second point, which the marker then moves
        // to.
        assertEquals(bearing(SCHOOL, GOLF_COURSE_ROAD), bus.getRotation(), 1e-3);
        assertEquals(R.drawable.truck, bus.getIcon().resourceId);
        assertNotNull(BitmapFactory.decodeResource(screen.getResources(), R.drawable.truck)); // Maps decodes it as a bitmap
        assertEquals(14f, map.getCameraPosition().zoom, 0);
        assertAt(SCHOOL, map.getCameraPosition().target);

        // Running the main looper 100 ms past DURATION_MS lets the marker's move to the second
        // point finish.
        ShadowLooper.idleMainLooper(mapforanimation.DURATION_MS + 100, TimeUnit.MILLISECONDS);
        assertAt(GOLF_COURSE_ROAD, bus.getPosition()); // the animation is over

        // the timer's first tick reads the third point at once, the next one 12.5 s later
        waitFor(() -> time.getText().toString().contains(" 13:40"));
        // Advancing the looper 12.5 s fires the next tick, and the GPS time moving from 13:40 to
        // 13:44 shows that a new reading was taken.
        ShadowLooper.idleMainLooper(12500, TimeUnit.MILLISECONDS);
        waitFor(() -> time.getText().toString().contains(" 13:44"));
        assertTrue(time.getText().toString().startsWith("Updated Gps time : "));
        // There is still one marker after the ticks, so the bus marker is moved rather than added
        // again.
        assertEquals(1, map.getMarkers().size());
        assertAt(SECTOR_54, map.getMarkers().get(0).getPosition());
        // Robolectric's geocoder, standing in for the phone's, knows no address; it is asked off the main thread
        TextView address = screen.findViewById(R.id.location_text);
        waitFor(() -> address.getText().toString().equals("Unable to get the location because of slow Internet Connection"));

        // icon_right switches to hybrid and back to normal on successive clicks.
        screen.findViewById(R.id.icon_right).performClick();
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, map.getMapType());
        screen.findViewById(R.id.icon_right).performClick();
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, map.getMapType());
        screen.findViewById(R.id.backmap).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anErrorFromTheTrackingServerShowsNoBus() throws Exception {
        clockAt(8, 0);
        // The server answers at once with a 500 and an empty body. waitFor, followed by settle,
        // lets the failure reach the main looper before the map is checked.
        AtomicInteger answered = serve("gtrac.url", 500, "", new CountDownLatch(0));
        Mapscreen screen = Robolectric.buildActivity(Mapscreen.class, open(saveRow("Aarav Sharma", "102", "101"))).setup().get();
        waitFor(() -> answered.get() == 1);
        settle();
        // On the error, no marker is placed and the screen stays open.
        assertTrue(((MapView) screen.findViewById(R.id.map_view)).getMap().getMarkers().isEmpty());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void theTimeOfDayPicksTheSlotsVehicle() {
        int row = saveRow("Aarav Sharma", "102", "101"); // morning 07:00-09:00, afternoon 13:00-15:00
        Object[][] cases = {
                {8, "102", "BusRoute: Route 1 Morning"},     // in the morning slot
                {13, "101", "BusRoute: Route 1 Afternoon"},  // in the afternoon slot
                {11, "102", "BusRoute: Route 1 Morning"},    // between them: still the morning bus
                {16, "101", "BusRoute: Route 1 Afternoon"},  // after the afternoon slot, from 14:00 on
                {5, null, ""},                               // before any slot: no bus
        };
        for (Object[] c : cases) {
            // Each case moves the clock to hh:30 by changing the default time zone, which
            // AppTestBase restores after the test.
            clockAt((Integer) c[0], 30);
            // Only create is run, and that is enough for vehicleid and the route label to be set
            // from the current time.
            Mapscreen screen = Robolectric.buildActivity(Mapscreen.class, open(row)).create().get();
            assertEquals("at " + c[0] + ":30", c[1], screen.vehicleid);
            assertEquals(c[2], ((TextView) screen.findViewById(R.id.route_text)).getText().toString());
        }
    }
}
