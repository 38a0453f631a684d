/*
 * Landing screen shown inside the drawer and toggle inherited from MainActivity. onCreate adds the
 * home layout to that drawer, wires the toolbar toggle and the support, home and logout items,
 * then finds the tiles, reads the stored phone number and refreshes the local route table from the
 * server, in that order. Only the tracking tile opens Student; the history, pick, exam and
 * attendance tiles show a coming-soon dialog. Logout clears the session and local data and returns
 * to Login.
 */
package my.velleza.gtraccy.lotusgaon.screens;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.List;

import my.velleza.gtraccy.lotusgaon.R;
import my.velleza.gtraccy.lotusgaon.models.RouteInfo;
import my.velleza.gtraccy.lotusgaon.models.registeration_Class;
import my.velleza.gtraccy.lotusgaon.network.DBHelper;
import my.velleza.gtraccy.lotusgaon.network.ForRestBase;
import my.velleza.gtraccy.lotusgaon.network.InternetChecker;
import my.velleza.gtraccy.lotusgaon.network.SessionManager;
import my.velleza.gtraccy.lotusgaon.network.forinterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Home extends MainActivity {
    LinearLayout track, history, pick, examRoutine, attendance;
    TextView parentname;
    private SessionManager mSessionManager;

    public String userid;
    String mphone;
    List<registeration_Class> registrations;

    DBHelper dbHelper;
    /**
     * Editor on the "MyPreferences" file, opened in checkstorage.
     */
    SharedPreferences.Editor editor;


    Toolbar toolbar;
    LinearLayout support_layout, home_layout,logout_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflate the layout
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent and inserted at index 0 of the inherited drawer, so it sits
        // before the drawer's other children.
        View view = inflater.inflate(R.layout.activity_home, null, false);
        drawer.addView(view, 0);

        mSessionManager = new SessionManager(this);

        // Initialize views
        toolbar = findViewById(R.id.trending_toolbar); // Initialize the toolbar here
        support_layout = findViewById(R.id.nav_support);
        home_layout = findViewById(R.id.homeLayout);
        logout_layout = findViewById(R.id.logout_layout);

        // Tint the navigation icon black
        Drawable navigationIcon = toolbar.getNavigationIcon();
        if (navigationIcon != null) {
            // SRC_IN replaces the icon's colour while keeping its shape.
            navigationIcon.setColorFilter(getResources().getColor(android.R.color.black), PorterDuff.Mode.SRC_IN);
        }

        // Initialize ActionBarDrawerToggle
        toggle = new ActionBarDrawerToggle(this, drawer, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        // Set click listeners for the support, home and logout layouts
        support_layout.setOnClickListener(view1 -> {
            Intent supportIntent = new Intent(Home.this, SupportActivity.class);
            startActivity(supportIntent); // Start SupportActivity
        });

        home_layout.setOnClickListener(view1 -> {
            // recreate() rebuilds this activity, which reruns onCreate and so repeats the route
            // download.
            recreate();
        });

        logout_layout.setOnClickListener(view1 -> {
            logoutAlert();
        });

        // Registering the toggle lets it follow drawer open and close events.
        drawer.addDrawerListener(toggle);

        dbHelper = new DBHelper(this);
        // Order matters: injectviews must find parentname and track before checkstorage and
        // listners use them, and checkstorage must set mphone before userdata sends it.
        injectviews();
        listners();
        checkstorage();
        userdata();

        // listners() registers only track, so these four tiles get just the placeholder dialog.
        pick.setOnClickListener(view1 -> {
            showAlert();
        });

        history.setOnClickListener(view1 -> {
            showAlert();
        });

        examRoutine.setOnClickListener(view1 -> {
            showAlert();
        });

        attendance.setOnClickListener(view1 -> {
            showAlert();
        });
    }

    /**
     * Shows a cancellable placeholder dialog whose Ok button only dismisses it.
     */
    private void showAlert() {
        // Set the custom theme for the AlertDialog
        ContextThemeWrapper theme = new ContextThemeWrapper(this, com.google.android.material.R.style.Theme_MaterialComponents_Light_Dialog);

        new MaterialAlertDialogBuilder(theme)
                .setTitle("Coming Soon")
                .setCancelable(true)
                .setMessage("This feature is currently under development. Thank you for your patience.")
                .setPositiveButton("Ok", (dialog, i) -> {
                    dialog.dismiss(); })
                .show();
    }

    private void logoutAlert() {
        // Set the custom theme for the AlertDialog
        ContextThemeWrapper theme = new ContextThemeWrapper(this, com.google.android.material.R.style.Theme_MaterialComponents_Light_Dialog);

        new MaterialAlertDialogBuilder(theme)
                .setTitle("Leaving so soon?")
                .setCancelable(true)
                .setMessage("Are you sure you want to logout?")
                .setPositiveButton("Yes", (dialog, which) -> {
                    // Marks the session logged out and wipes the local database before opening
                    // Login; finish() removes Home from the back stack so Back does not return to
                    // it.
                    mSessionManager.setLogin(false, userid);
                    DBHelper dbHelper = new DBHelper(this);
                    dbHelper.clearAllData();
                    Intent intent = new Intent(Home.this, Login.class);
                    startActivity(intent);
                    finish();
                })
                .setNegativeButton("No", (dialog, which) -> { dialog.dismiss(); })
                .show();
    }

    /**
     * Downloads the route records for the stored phone number and replaces the local route table
     * with them. With no network it only logs the problem and leaves existing rows untouched.
     */
    private void userdata() {
        if (InternetChecker.isInternetAvailable(this)) {
            Call<List<registeration_Class>> callurl = ForRestBase.createService(forinterface.class).
                    sendkey(mphone, "NA", "Android");
            callurl.enqueue(new Callback<List<registeration_Class>>() {
                @Override
                public void onResponse(Call<List<registeration_Class>> call, Response<List<registeration_Class>> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        try {
                            // Clear existing data
                            dbHelper.deleteAllRoutes();

                            // Iterate through response data and insert into DB
                            for (registeration_Class reg : response.body()) {
                                // Create RouteInfo object with the data
                                RouteInfo routeInfo = new RouteInfo(
                                        reg.isStatus(),
                                        reg.getMessage(),
                                        reg.getName(),
                                        reg.getRouteid(),
                                        reg.getRouteid2(),
                                        reg.getRollno(),
                                        reg.getVeh_id(),
                                        reg.getVeh_id2(),
                                        reg.getRoutename(),
                                        reg.getRoutename2(),
                                        reg.getStart_time_route(),
                                        reg.getStart_time_route_2(),
                                        reg.getEnd_time_route(),
                                        reg.getEnd_time_route_1(),
                                        reg.getURL()
                                );
                                // Insert into database
                                dbHelper.insertOrUpdateRouteData(routeInfo);
                            }
                        } catch (Exception e) {
                            // An exception partway through leaves the rows inserted so far and
                            // only logs the error.
                            e.printStackTrace();
                            Log.e("API Response", "Error processing data: " + e.getMessage());
                        }
                    } else {
                        Log.i("ServerResponse", "Response not successful or empty");
                    }
                }

                @Override
                public void onFailure(Call<List<registeration_Class>> call, Throwable t) {
                    Log.e("ServerFailure", "Failed to connect to server: " + t.getMessage());
                }
            });
        } else {
            Log.e("Network", "No internet connection");
        }
    }

    /**
     * Reads the phone number, falling back to an empty string, so the greeting then shows only
     * "Hello Parents !". parentname must already be found by injectviews.
     */
    private void checkstorage() {
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("phone", Context.MODE_PRIVATE);
        mphone = sharedPreferences.getString("phone", "");
        parentname.setText("Hello Parents !\n" + mphone);
        SharedPreferences appSharedPrefs = getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        editor = appSharedPrefs.edit();
    }

    /**
     * One listener picks the Student action from the clicked view's id; a view matching no branch
     * still opens Student without an action extra. Only track is registered, so it always sends
     * "track".
     */
    private void listners() {
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Home.this, Student.class);
                if (v.getId() == R.id.layouttrack) {
                    intent.putExtra("action", "track");
                }
                else if (v.getId() == R.id.history)
                {
                    intent.putExtra("action", "history");
                }
                else if (v.getId() == R.id.pick)
                {
                    intent.putExtra("action", "pick");
                }
                startActivity(intent);
            }
        };
        track.setOnClickListener(click);

    }

    private void injectviews() {
        track = findViewById(R.id.layouttrack);
        history = findViewById(R.id.history);
        pick = findViewById(R.id.pick);
        parentname = findViewById(R.id.textname);
        examRoutine = findViewById(R.id.examRoutine);
        attendance = findViewById(R.id.attendance);
    }

    @Override
    public void onBackPressed() {
        // Defers to the inherited back handling unchanged.
        super.onBackPressed();
    }
}
