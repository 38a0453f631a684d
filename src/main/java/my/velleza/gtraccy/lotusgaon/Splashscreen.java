/*
 * Shows the splash layout full screen for two seconds, then opens Home if the SessionManager
 * reports a logged-in session and Login otherwise. It then finishes itself.
 */
package my.velleza.gtraccy.lotusgaon;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import my.velleza.gtraccy.lotusgaon.network.SessionManager;
import my.velleza.gtraccy.lotusgaon.screens.Home;
import my.velleza.gtraccy.lotusgaon.screens.Login;

public class Splashscreen extends AppCompatActivity {
    /**
     * Delay before routing, in milliseconds (2000 ms, two seconds).
     */
    private static int SPLASH_SCREEN_TIME_OUT = 2000;

    private SessionManager mSessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashscreen);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The Handler is created on the main thread, so the routing runnable also runs on the main
        // thread once the delay has passed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The session is read only when the delay ends, not in onCreate.
                mSessionManager = new SessionManager(getApplicationContext());
                if (mSessionManager.isLoggedIn()) {
                    startActivity(new Intent(Splashscreen.this, Home.class));
                } else {
                    Intent i = new Intent(Splashscreen.this, Login.class);
                    startActivity(i);
                }
                // Finishing the splash keeps it off the back stack, so pressing Back on Home or
                // Login does not return here.
                finish();
            }
        }, SPLASH_SCREEN_TIME_OUT);
    }

    // Back is ignored while the splash screen is shown
    @Override
    public void onBackPressed() {
    }
}
