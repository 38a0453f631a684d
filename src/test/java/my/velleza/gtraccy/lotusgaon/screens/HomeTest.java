/*
 * Exercises the Home screen and its neighbours against the SchoolServer. After a login, Home
 * fetches the parent's children and stores one row each through DBHelper. The tests read that
 * table back, click tiles and drawer items, and follow started activities with next. They also
 * drive the logout dialog from both Home and MainActivity. A separate test calls
 * insertOrUpdateRouteData twice for the same child to check that the second save updates the row
 * rather than adding one.
 */
package my.velleza.gtraccy.lotusgaon.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import my.velleza.gtraccy.lotusgaon.AppTestBase;
import my.velleza.gtraccy.lotusgaon.R;
import my.velleza.gtraccy.lotusgaon.models.RouteInfo;
import my.velleza.gtraccy.lotusgaon.network.DBHelper;
import my.velleza.gtraccy.lotusgaon.network.SessionManager;

public class HomeTest extends AppTestBase {

    /**
     * Logs in first so Home can look up the children for the stored phone. It then waits until
     * both rows are saved, since the lookup answers on a Retrofit callback.
     */
    private Home home() {
        logIn("5550123456");
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        waitFor(() -> names().size() == 2);
        return home;
    }

    /**
     * Each entry joins the child's name and its veh_id column, so a wrong child and a wrong
     * vehicle both fail the comparison.
     */
    private static List<String> names() {
        List<String> names = new ArrayList<>();
        DBHelper db = new DBHelper(context());
        Cursor cursor = db.getAllRoutes();
        while (cursor.moveToNext()) {
            names.add(cursor.getString(cursor.getColumnIndex("name")) + " " + cursor.getString(cursor.getColumnIndex("veh_id")));
        }
        db.close();
        return names;
    }

    /**
     * Takes the most recent dialog from ShadowDialog and checks that it is showing with this
     * title, so a stale or closed dialog fails.
     */
    private static AlertDialog dialog(String title) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(title, ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        return dialog;
    }

    @Test
    public void homeGreetsSavesTheChildrenAndAnswersItsTiles() {
        Home home = home();
        assertEquals("Hello Parents !\n5550123456", ((TextView) home.findViewById(R.id.textname)).getText().toString());
        assertEquals(List.of("Aarav Sharma 101", "Diya Sharma 101"), names());

        // Each of the four tiles only shows the Coming Soon dialog. Dismissing it before the next
        // click keeps getLatestDialog on the new one, and the assertNull below shows that no tile
        // starts an activity.
        for (int tile : new int[]{R.id.history, R.id.pick, R.id.examRoutine, R.id.attendance}) {
            home.findViewById(tile).performClick();
            dialog("Coming Soon").dismiss();
        }
        assertNull(shadowOf(home).getNextStartedActivity());

        // Opening without animation puts the drawer open at once, so onBackPressed finds it open.
        home.drawer.openDrawer(GravityCompat.START, false);
        home.onBackPressed(); // closes the drawer, not the screen
        assertFalse(home.isFinishing());

        home.findViewById(R.id.nav_support).performClick();
        SupportActivity support = next(home, SupportActivity.class);
        support.findViewById(R.id.backSupport).performClick();
        assertTrue(support.isFinishing());
    }

    @Test
    public void trackListsTheSavedChildrenAndOpensTheMapOfOne() {
        Home home = home();
        home.findViewById(R.id.layouttrack).performClick();
        Student student = next(home, Student.class);

        ListView list = student.findViewById(R.id.studentlist);
        // Both children saved by home() are listed, and index 1 is the second of them.
        assertEquals(2, list.getAdapter().getCount());
        View item = list.getAdapter().getView(1, null, list);
        assertEquals("Diya Sharma", ((TextView) item.findViewById(R.id.one)).getText().toString());
        assertEquals("Route name: Route 1 Morning", ((TextView) item.findViewById(R.id.tap_to_see_more)).getText().toString());
        item.performClick();
        Intent map = shadowOf(student).getNextStartedActivity();
        assertEquals(Mapscreen.class.getName(), map.getComponent().getClassName());
        // The rowId extra must be the id of the tapped child's row, which is checked by looking
        // that row up again.
        Cursor row = new DBHelper(student).getRouteById(map.getIntExtra("rowId", -1));
        assertTrue(row.moveToFirst());
        assertEquals("Diya Sharma", row.getString(row.getColumnIndex("name")));
        row.close();

        student.findViewById(R.id.backstudent).performClick();
        assertTrue(student.isFinishing());
    }

    @Test
    public void aRowWithoutAfternoonTimesIsUpdatedWhenSavedAgain() {
        DBHelper db = new DBHelper(context());
        // The afternoon fields are null here, and the second save changes only the morning start
        // time.
        db.insertOrUpdateRouteData(new RouteInfo(true, "Ok", "Kabir Mehta", "R3", null, "31", "102", null,
                "Route 3 Morning", null, "2026-12-12 07:10:00", null, "2026-12-12 08:10:00", null, ""));
        db.insertOrUpdateRouteData(new RouteInfo(true, "Ok", "Kabir Mehta", "R3", null, "31", "102", null,
                "Route 3 Morning", null, "2026-12-12 07:20:00", null, "2026-12-12 08:10:00", null, ""));
        Cursor cursor = db.getAllRoutes();
        // A single row after two saves shows that the second call matched the existing row despite
        // its null afternoon columns, and that it overwrote the start time.
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        assertEquals("2026-12-12 07:20:00", cursor.getString(cursor.getColumnIndex("start_time_route")));
        cursor.close();
        db.close();
    }

    @Test
    public void logoutAsksFirstThenClearsSessionAndChildren() {
        Home home = home();
        home.findViewById(R.id.logout_layout).performClick();
        AlertDialog dialog = dialog("Leaving so soon?");
        // Cancelling keeps both the session and the saved rows.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> !dialog.isShowing());
        assertTrue(new SessionManager(home).isLoggedIn());
        assertEquals(2, names().size());

        home.findViewById(R.id.logout_layout).performClick();
        // Confirming clears the session and every saved row, finishes Home and starts Login.
        dialog("Leaving so soon?").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(home::isFinishing);
        assertFalse(new SessionManager(home).isLoggedIn());
        assertEquals(0, names().size());
        next(home, Login.class);

        logIn("5550123456");
        // After a fresh login, MainActivity's nav_send item leads to the same confirmation dialog
        // and the same logout.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onNavigationItemSelected(new RoboMenuItem(R.id.nav_send));
        dialog("Leaving so soon?").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(main::isFinishing);
        assertFalse(new SessionManager(main).isLoggedIn());
        next(main, Login.class);
    }
}
