/*
 * Tests the History screen's map of a vehicle's day. The first test reaches History from the
 * Student list, then reads the drawn polyline, the distance label, the markers and one info
 * window. The second test opens History directly on a saved row and points the tracking setting at
 * a local server that fails. It then checks that the map stays empty and the screen stays open.
 */
package my.velleza.gtraccy.lotusgaon.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import my.velleza.gtraccy.lotusgaon.AppTestBase;
import my.velleza.gtraccy.lotusgaon.R;

public class HistoryTest extends AppTestBase {

    @Test
    public void historyDrawsTodaysPathStopsAndDistance() {
        // 08:00 falls in saveRow's morning slot of 07:00-09:00, so the first vehicle given, 101,
        // is the one whose day is drawn.
        clockAt(8, 0);
        saveRow("Aarav Sharma", "101", "102");
        // With the action extra set to history, tapping a child in the list starts History.
        Student student = Robolectric.buildActivity(Student.class, new Intent().putExtra("action", "history")).setup().get();
        ListView list = student.findViewById(R.id.studentlist);
        list.getAdapter().getView(0, null, list).performClick();
        History history = next(student, History.class);

        GoogleMap map = ((MapView) history.findViewById(R.id.mapView2)).getMap();
        waitFor(() -> !map.getPolylines().isEmpty());
        // vehicle 101's day in stubs/server/school-data.json: 9 points, 4.47 km, standing at 3 places
        List<LatLng> path = map.getPolylines().get(0).getPoints();
        assertEquals(9, path.size());
        assertEquals(new LatLng(28.4595, 77.0266), path.get(0));
        assertEquals(new LatLng(28.4850, 77.0620), path.get(8));
        // The 4.47 km total is shown in whole kilometres, so it reads 4Km.
        assertEquals("Total Distance Travelled - 4Km", ((TextView) history.findViewById(R.id.tv_km_travelled)).getText().toString());

        List<String> titles = new ArrayList<>();
        for (Marker marker : map.getMarkers()) {
            titles.add(marker.getTitle());
        }
        // Markers come in this order: start, end, then one for each place where the vehicle stood.
        assertEquals(List.of("Start : Sector 14 Depot", "End :Lotus Valley School", "Vehicle :Lotus Valley School",
                "Vehicle :Huda City Centre", "Vehicle :Sector 14 Depot"), titles);
        // Index 3 is the second standing marker. Its info window shows when that stop began and
        // ended, each time prefixed with today's date.
        View info = map.getInfoWindowAdapter().getInfoContents(map.getMarkers().get(3));
        String today = LocalDate.now().toString();
        assertEquals("From time - " + today + " 07:15:00\nTo time " + today + " 07:18:00",
                ((TextView) info.findViewById(R.id.snippet)).getText().toString());

        history.findViewById(R.id.bckhistory).performClick();
        assertTrue(history.isFinishing());
    }

    @Test
    public void anErrorFromTheTrackingServerLeavesTheMapEmpty() throws Exception {
        clockAt(8, 0);
        // The local server returns a 500 with an empty body, and answers at once because the latch
        // count is zero.
        AtomicInteger answered = serve("gtrac.url", 500, "", new CountDownLatch(0));
        History history = Robolectric.buildActivity(History.class, new Intent().putExtra("rowId", saveRow("Aarav Sharma", "101", "102"))).setup().get();
        // After the single answer, settle gives the failure callback time to run on the main
        // looper before the map is checked.
        waitFor(() -> answered.get() == 1);
        settle();
        GoogleMap map = ((MapView) history.findViewById(R.id.mapView2)).getMap();
        assertTrue(map.getPolylines().isEmpty());
        assertFalse(history.isFinishing());
    }
}
