/*
 * Checks the splash screen's timed hand-off: without a session it finishes at the two-second mark
 * and starts Login, and once logIn has stored a session it starts Home instead.
 */
package my.velleza.gtraccy.lotusgaon;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import my.velleza.gtraccy.lotusgaon.screens.Home;
import my.velleza.gtraccy.lotusgaon.screens.Login;

public class StartTest extends AppTestBase {

    private Splashscreen launch() {
        return Robolectric.buildActivity(Splashscreen.class, new Intent(Intent.ACTION_MAIN)).setup().get();
    }

    @Test
    public void splashOpensLoginWithoutSessionAndHomeWithOne() {
        Splashscreen splash = launch();
        // At 1.9 s the splash must still be open, and at 2.0 s it must be finishing, which pins
        // the delay between the two.
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertTrue(!splash.isFinishing());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(splash.isFinishing());
        next(splash, Login.class);

        logIn("5550123456");
        splash = launch();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        next(splash, Home.class);
    }
}
