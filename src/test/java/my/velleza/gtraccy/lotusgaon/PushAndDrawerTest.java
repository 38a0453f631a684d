/*
 * Drives the app's push handling and navigation drawer under Robolectric. A Firebase message
 * intent is fed to the messaging service, and the posted notification is followed to its screen.
 * Token refreshes are fed to the instance-ID service before and after a phone is stored. The
 * drawer's header links are clicked, and each page is read from the fragment container as text.
 * Network answers come from AppTestBase's SchoolServer, or from a held local server set up by
 * serve, and arrive through main-looper callbacks, so every network check goes through waitFor.
 */
package my.velleza.gtraccy.lotusgaon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CountDownLatch;

public class PushAndDrawerTest extends AppTestBase {

    @Test
    public void pushMessageIsNotifiedAndOpensItsScreen() {
        // The extras carry a header, a message and a serial. startCommand hands the intent to the
        // service directly, and the notification is already posted when the next line reads it.
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("header", "Holiday").putExtra("message", "School is closed on Friday").putExtra("Snumber", "7");
        Robolectric.buildService(FirebaseMessagingService.class, push).create().startCommand(0, 1);

        List<Notification> notifications = shadowOf(context().getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, notifications.size());
        Notification notification = notifications.get(0);
        // The title is a fixed school name rather than the header extra; the header only appears
        // on the opened screen.
        assertEquals("Green Meadow School", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("School is closed on Friday", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // getSavedIntent recovers the Intent wrapped in the PendingIntent, so the screen is built
        // with the same extras a tap would deliver.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(notification_activity.class.getName(), open.getComponent().getClassName());
        notification_activity screen = Robolectric.buildActivity(notification_activity.class, open).setup().get();
        // The screen's content root has one TextView as its first child, holding the header, a
        // blank line and then the message.
        TextView text = (TextView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Holiday\n\nSchool is closed on Friday", text.getText().toString());
    }

    @Test
    public void newTokenIsKeptBeforeLoginAndSentWithThePhoneAfter() {
        Intent refresh = new Intent("com.google.firebase.INSTANCE_ID_EVENT");
        // The current token is read first, so the test knows which value the service should store
        // and later send.
        String token = FirebaseInstanceId.getInstance().getToken();
        SharedPreferences log = context().getSharedPreferences("log", Context.MODE_PRIVATE);
        Robolectric.buildService(FirebaseInstanceIDService.class, refresh).create().startCommand(0, 1);
        assertEquals(token, log.getString("token", null));
        // Without a stored phone, the token is only kept in the log preferences and nothing
        // reaches the server.
        assertTrue(server.tokens.isEmpty());

        // Once a count and phone are in the log preferences, the next refresh registers the token
        // under that phone. The reply arrives on a Retrofit callback posted to the main looper, so
        // the test waits for the success toast before reading the server's map.
        log.edit().putString("count", "2").putString("phone", "5550123456").commit();
        Robolectric.buildService(FirebaseInstanceIDService.class, refresh).create().startCommand(0, 1);
        waitFor(() -> "your Phone is registered successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(token, server.tokens.get("5550123456"));
    }

    /**
     * Waits until the container holds a fragment of the expected class, then reads its root view
     * as a TextView. A page whose root is any other view type would throw ClassCastException here.
     */
    private static String page(Navigationdrawer drawer, Class<? extends Fragment> expected) {
        waitFor(() -> expected.isInstance(drawer.getSupportFragmentManager().findFragmentById(R.id.fragment_container)));
        return ((TextView) drawer.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView()).getText().toString();
    }

    @Test
    public void navigationDrawerShowsTheChildrenCountAndItsPages() {
        logIn("5550123456");
        Navigationdrawer drawer = Robolectric.buildActivity(Navigationdrawer.class).setup().get();
        // The first line is the count from the school server's answer for the logged-in phone; the
        // second is the phone itself.
        assertEquals("Children: 2\n5550123456", page(drawer, children_count.class));

        View header = ((NavigationView) drawer.findViewById(R.id.nav_view)).getHeaderView(0);
        assertEquals("5550123456", ((TextView) header.findViewById(R.id.username)).getText().toString());
        // ha2 is hidden in the header, so only ha, ha3 and ha4 are clicked.
        assertEquals(View.GONE, header.findViewById(R.id.ha2).getVisibility());
        header.findViewById(R.id.ha3).performClick();
        assertEquals("Notifications for 5550123456", page(drawer, listFragment.class));
        header.findViewById(R.id.ha4).performClick();
        assertEquals("Lotus Valley Gurgaon\nVersion 1.0", page(drawer, about.class));
        header.findViewById(R.id.ha).performClick();
        assertEquals("Children: 2\n5550123456", page(drawer, children_count.class));
    }

    @Test
    public void navigationDrawerOpensPagesBeforeItsLookupAndTakesTheAnswerWhileStopped() throws Exception {
        logIn("5550123456");
        // The latch keeps the local server from answering the count lookup until the test releases
        // it, so the About page can be opened first.
        CountDownLatch held = new CountDownLatch(1);
        // The held body has two entries, matching the count of 2 expected at the end.
        serve("school.url", 200, "[{\"status\":true},{\"status\":true}]", held);
        ActivityController<Navigationdrawer> controller = Robolectric.buildActivity(Navigationdrawer.class).setup();
        Navigationdrawer drawer = controller.get();
        ((NavigationView) drawer.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.ha4).performClick();
        assertEquals("Lotus Valley Gurgaon\nVersion 1.0", page(drawer, about.class));

        controller.pause().stop(); // the parent leaves before the children are counted
        held.countDown();
        // The late answer replaces the About page with the count page while the activity is
        // stopped. waitFor therefore checks the fragment manager, and the page text is only read
        // after restart.
        waitFor(() -> drawer.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof children_count);
        controller.start().resume();
        assertEquals("Children: 2\n5550123456", page(drawer, children_count.class));
    }
}
