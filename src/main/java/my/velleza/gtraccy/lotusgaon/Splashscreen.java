package my.velleza.gtraccy.lotusgaon;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import my.velleza.gtraccy.lotusgaon.network.SessionManager;
import my.velleza.gtraccy.lotusgaon.screens.Home;
import my.velleza.gtraccy.lotusgaon.screens.Login;

public class Splashscreen extends AppCompatActivity {
    private static int SPLASH_SCREEN_TIME_OUT = 2000;

    private SessionManager mSessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashscreen);
        getWindow().setFlags(1024, 1024);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Splashscreen.this.mSessionManager = new SessionManager(Splashscreen.this.getApplicationContext());
                if (Splashscreen.this.mSessionManager.isLoggedIn()) {
                    Splashscreen splashscreen = Splashscreen.this;
                    splashscreen.startActivity(new Intent(splashscreen, Home.class));
                } else {
                    Intent i = new Intent(Splashscreen.this, Login.class);
                    Splashscreen.this.startActivity(i);
                }
                Splashscreen.this.finish();
            }
        }, SPLASH_SCREEN_TIME_OUT);
    }

    // Back is ignored while the splash screen is shown
    @Override
    public void onBackPressed() {
    }
}
