/*
 * Hosts a navigation drawer screen: onCreate inflates the layout, and setupNavDrawer attaches an
 * ActionBarDrawerToggle and registers this activity as the item listener. Back closes an open
 * drawer before falling back to the default behaviour. The toggle is resynced after creation and
 * told about configuration changes. Among the drawer items only nav_send acts, opening a logout
 * confirmation that clears the session flag, wipes local database data and returns to Login.
 */
package my.velleza.gtraccy.lotusgaon.screens;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.navigation.NavigationView;

import my.velleza.gtraccy.lotusgaon.R;
import my.velleza.gtraccy.lotusgaon.network.DBHelper;
import my.velleza.gtraccy.lotusgaon.network.SessionManager;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * drawer and drawerLayout are both looked up from R.id.drawer_layout, so they refer to the
     * same view.
     */
    public DrawerLayout drawer;
    private DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public ActionBarDrawerToggle toggle;
    public String mUserId;
    String mphone, mname, mvehId, versionName;
    private SessionManager mSessionManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        drawerLayout = findViewById(R.id.drawer_layout);
        mSessionManager = new SessionManager(getApplicationContext());
        setupNavDrawer();

    }

    private void setupNavDrawer() {
        drawer = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        // The toggle is built without a toolbar, using the two strings as accessibility
        // descriptions for the open and closed states.
        toggle = new ActionBarDrawerToggle(this, drawer, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        if (navigationView != null) navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Resyncing after the state is restored keeps the toggle indicator matching whether the
        // drawer is open.
        toggle.syncState();
    }

    @Override
    public void onBackPressed() {

        // The drawer is looked up again on each back press; an open start drawer consumes the
        // press instead of leaving the screen.
        drawerLayout = findViewById(R.id.drawer_layout);
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The toggle needs the new configuration to redraw its indicator correctly.
        toggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.nav_camera) {

        } else if (id == R.id.nav_gallery) {

        }
        else if (id == R.id.nav_Leave) {

        }
        else if (id == R.id.nav_Advance) {


        }
        else if (id == R.id.nav_profile) {  }
        else if (id == R.id.nav_send) {
            logoutAlert();

        }
        else if (id == R.id.view_profile) { }
        else if (id == R.id.homeaddress) {

        }
        // Every selection, including items with no action, closes the drawer.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        // Returning true marks the tapped item as selected in the navigation view.
        return true;
    }
    private void logoutAlert() {

        // The wrapper gives the Material builder a Material dialog theme whatever theme the
        // activity uses.
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(MainActivity.this, com.google.android.material.R.style.Theme_MaterialComponents_Light_Dialog);
        new MaterialAlertDialogBuilder(contextThemeWrapper)
                .setTitle("Leaving so soon?")
                .setCancelable(true)
                .setMessage("Are you sure you want to logout?")
                .setPositiveButton("Yes", (dialog, which) -> {
                    // The session is cleared and local data wiped before Login starts, and finish
                    // drops this screen so back cannot return to it.
                    mSessionManager.setLogin(false, mUserId);
                    new DBHelper(this).clearAllData();
                    Intent intent = new Intent(MainActivity.this, Login.class);
                    startActivity(intent);
                    finish();
                })
                .setNegativeButton("No", (dialog, which) -> {
                    dialog.dismiss();
                })
                .show();
    }

}
