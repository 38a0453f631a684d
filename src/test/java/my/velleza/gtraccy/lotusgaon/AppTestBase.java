package my.velleza.gtraccy.lotusgaon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import my.velleza.gtraccy.lotusgaon.models.RouteInfo;
import my.velleza.gtraccy.lotusgaon.network.DBHelper;
import my.velleza.gtraccy.lotusgaon.network.SessionManager;
import stub.SchoolServer;

/** Starts the stand-in servers for each test (the app's settings point at them) and helps drive the app. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected SchoolServer server;
    private HttpServer other;
    /**
     * Captured before any test changes it, because clockAt sets the JVM-wide default zone and
     * stopServer must put it back, or later tests would run at a shifted hour.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void startServer() throws Exception {
        server = SchoolServer.start();
    }

    @After
    public void stopServer() {
        server.close();
        if (other != null) {
            other.stop(0);
        }
        TimeZone.setDefault(zone);
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds, while the server answers on other threads. */
    protected static void waitFor(BooleanSupplier condition) {
        // 200 rounds of at most 25 ms each give about five seconds before the test fails.
        for (int i = 0; i < 200; i++) {
            // Answers from server threads are posted to the main looper, so they reach the app
            // only when it is idled here.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    /** Starts the activity that the given one started, as Android would, after checking its class. */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Points a setting (school.url, gtrac.url) at a server that answers every request with this status and body once held is let go; counts its answers. */
    protected AtomicInteger serve(String setting, int status, String body, CountDownLatch held) throws Exception {
        AtomicInteger answered = new AtomicInteger();
        // Port 0 lets the system pick a free port, which is read back below for the setting.
        other = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        other.createContext("/", exchange -> {
            try {
                // Blocks until the test lets the answer go; a latch of 0 answers at once.
                held.await();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // For HttpServer, -1 means no body and 0 would mean a chunked body of unknown length.
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
            // Counted only after the exchange is closed, so a count of n means n answers were
            // fully sent.
            answered.incrementAndGet();
        });
        other.start();
        System.setProperty(setting, "http://127.0.0.1:" + other.getAddress().getPort() + "/");
        return answered;
    }

    /** Runs the main looper for about half a second, so that answers on their way reach the app. */
    protected static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    protected static void logIn(String phone) {
        new SessionManager(context()).setLogin(true, phone);
        // commit, not apply, so the phone is written before the screen under test reads it.
        context().getSharedPreferences("phone", Context.MODE_PRIVATE).edit().putString("phone", phone).commit();
    }

    /** Sets the local clock (through the default time zone) to about hh:mm, so that slot tests need no real hour. */
    protected static void clockAt(int hh, int mm) {
        // Minutes since midnight UTC. Example: at 02:00 UTC (120) and asked for 08:00 (480), (480
        // - 120 + 720) mod 1440 - 720 = 360, which gives GMT+06:00.
        long now = System.currentTimeMillis() / 60000 % (24 * 60);
        // Keeps the offset within -12:00..+11:59; dropped seconds make the result only about
        // hh:mm.
        long offset = Math.floorMod(hh * 60 + mm - now + 12 * 60, 24 * 60) - 12 * 60;
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d", offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60)));
    }

    /** Saves one child's row as Home does, with the morning slot 07:00-09:00 and the afternoon slot 13:00-15:00. */
    protected static int saveRow(String name, String vehicle, String vehicle2) {
        // LocalDate.now() reads the default zone, so clockAt has to run before this for the slot
        // dates to match the shifted day.
        String today = java.time.LocalDate.now() + " ";
        new DBHelper(context()).insertOrUpdateRouteData(new RouteInfo(true, "Ok", name, "R1", "R2", "12", vehicle, vehicle2,
                "Route 1 Morning", "Route 1 Afternoon", today + "07:00:00", today + "13:00:00", today + "09:00:00", today + "15:00:00", ""));
        DBHelper db = new DBHelper(context());
        android.database.Cursor cursor = db.getAllRoutes();
        // The id is column 0 of the last row, so this relies on getAllRoutes listing the row just
        // saved last.
        cursor.moveToLast();
        int id = cursor.getInt(0);
        db.close();
        return id;
    }
}
