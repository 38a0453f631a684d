/*
 * Main screen with a side drawer whose header holds the route, tracking, notification and about
 * rows. On creation it reads the saved phone number and asks the server for the registrations tied
 * to it. When the reply reports success, it hides tracking, shows the other rows and loads
 * children_count with the registration count and phone. The route, notification and about rows
 * each swap their fragment into fragment_container, adding a back-stack entry only when
 * MainFragment is on screen. The prefs field is set inside loadChildrenCount, so that call must
 * come before anything that reads prefs.
 */
package my.velleza.gtraccy.lotusgaon;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.navigation.NavigationView;

import java.util.List;

import my.velleza.gtraccy.lotusgaon.models.registeration_Class;
import my.velleza.gtraccy.lotusgaon.network.ForRestBase;
import my.velleza.gtraccy.lotusgaon.network.forinterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Navigationdrawer extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener
{
    NavigationView navigationView = null;
    Toolbar toolbar = null;
    LinearLayout route,track,notifiaction_layout,about_layout;
    FragmentTransaction fragmentTransaction;
    /**
     * Created once in onCreate, then placed by loadChildrenCount's callback using the transaction
     * opened in onCreate.
     */
    children_count fragment;

    /**
     * counti stays null until a server reply succeeds; a route tap before that passes a null
     * count.
     */
    String counti,namei,rolli,route_id;


    View niche_line_route,niche_line_track;


    String assign_url="http://203.0.113.56/schoolapp/";

    forinterface registe;
    List<registeration_Class> registrations;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    SharedPreferences prefsAlt;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.navigationd);
        navigationView = findViewById(R.id.nav_view);
        View headerview=navigationView.getHeaderView(0);

        TextView email = headerview.findViewById(R.id.email);
        route=headerview.findViewById(R.id.ha);
        niche_line_route=headerview.findViewById(R.id.view2);
        track=headerview.findViewById(R.id.ha2);
        niche_line_track=headerview.findViewById(R.id.view3);
        notifiaction_layout=headerview.findViewById(R.id.ha3);
        about_layout=headerview.findViewById(R.id.ha4);

        fragment=new children_count();

        // Opened here but committed only from the server callback, where it is used for that
        // single replace.
        fragmentTransaction=getSupportFragmentManager().beginTransaction();

        fragmentTransaction.setCustomAnimations(R.anim.right,R.anim.left);

        toolbar=findViewById(R.id.toolbar);


        setSupportActionBar(toolbar);
        toolbar.setTitle("Track your Vehicle");


        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

      // Must run before the header name is set below, since it is what assigns prefs.
      loadChildrenCount();

        route.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                children_count page=new children_count();

                FragmentTransaction fragmentTransaction;

                fragmentTransaction=getSupportFragmentManager().beginTransaction();
                Bundle b = new Bundle();
                b.putString("count",counti);
                b.putString("phone",prefs.getString("phone", "kk"));
                fragmentTransaction.setCustomAnimations(R.anim.right,R.anim.left);
                fragmentTransaction.replace(R.id.fragment_container, page);
                // Arguments are set after replace but before commit, which works because the
                // fragment is not yet attached.
                page.setArguments(b);

                FragmentManager manager = getSupportFragmentManager();
                Fragment frag = manager.findFragmentById(R.id.fragment_container);

                // Compares by simple class name. Only when MainFragment is showing is the swap
                // added to the back stack, so Back returns to the map; swaps between other pages
                // replace without history.
                if(frag != null && frag.getClass().getSimpleName().equals("MainFragment")){
                    fragmentTransaction.addToBackStack(null);
                }

                fragmentTransaction.commit();
                drawer.closeDrawers();
            }
        });

        notifiaction_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listFragment page=new listFragment();

                FragmentTransaction fragmentTransaction;

                fragmentTransaction=getSupportFragmentManager().beginTransaction();
                Bundle b = new Bundle();
                // The notification list receives the phone under the key "phone_no", unlike the
                // route page's "phone".
                b.putString("phone_no",prefs.getString("phone", "kk"));
                fragmentTransaction.setCustomAnimations(R.anim.right,R.anim.left);
                fragmentTransaction.replace(R.id.fragment_container, page);
                page.setArguments(b);

                FragmentManager manager = getSupportFragmentManager();
                Fragment frag = manager.findFragmentById(R.id.fragment_container);

                if(frag != null && frag.getClass().getSimpleName().equals("MainFragment")){
                    fragmentTransaction.addToBackStack(null);
                }

                fragmentTransaction.commit();
                drawer.closeDrawers();
            }
        });


        about_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The about page is given no arguments.
                about page=new about();

                FragmentTransaction fragmentTransaction;

                fragmentTransaction=getSupportFragmentManager().beginTransaction();

                fragmentTransaction.setCustomAnimations(R.anim.right,R.anim.left);
                fragmentTransaction.replace(R.id.fragment_container, page);


                FragmentManager manager = getSupportFragmentManager();
                Fragment frag = manager.findFragmentById(R.id.fragment_container);

                if(frag != null && frag.getClass().getSimpleName().equals("MainFragment")){
                    fragmentTransaction.addToBackStack(null);
                }

                fragmentTransaction.commit();

                drawer.closeDrawers();
            }
        });


        TextView name=headerview.findViewById(R.id.username);
        // The header shows the saved phone number, or "kk" when none is stored.
        name.setText(prefs.getString("phone","kk"));


        navigationView.setNavigationItemSelectedListener(this);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu

        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {



        return super.onOptionsItemSelected(item);
    }




    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {


        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }





    void loadChildrenCount(){
        // Reads the "phone" preference file and sends the stored phone, with empty key and
        // platform, to the same sendkey endpoint the token service uses.
        prefs=getSharedPreferences("phone",MODE_PRIVATE);
        registe = ForRestBase.createService(forinterface.class);
        Call<List<registeration_Class>> call = registe.sendkey(prefs.getString("phone","kk"),"", "");
        call.enqueue(new Callback<List<registeration_Class>>() {

            @Override
            public void onResponse(Call<List<registeration_Class>> call, Response<List<registeration_Class>> response) {
                registrations = response.body();
                // Success needs a non-null, non-empty list whose first entry reports status true;
                // the count is then the list size, so three entries give "3". Otherwise the rows
                // keep their layout visibility and no fragment is loaded.
                if(registrations != null && !registrations.isEmpty() && registrations.get(0).isStatus())

                {


                    counti=String.valueOf(registrations.size());

                    Log.i("ssss","second");


                    Bundle b = new Bundle();
                    b.putString("count",counti);
                    b.putString("phone",prefs.getString("phone", "kk"));
                    track.setVisibility(View.GONE);
                    about_layout.setVisibility(View.VISIBLE);
                    niche_line_track.setVisibility(View.GONE);
                    route.setVisibility(View.VISIBLE);
                    notifiaction_layout.setVisibility(View.VISIBLE);

                    fragment.setArguments(b);
                    fragmentTransaction.replace(R.id.fragment_container,fragment);
                    // commitAllowingStateLoss is used because the reply can arrive after the
                    // activity has saved its state, where a plain commit would throw.
                    fragmentTransaction.commitAllowingStateLoss();

                }

            }

            @Override
            public void onFailure(Call<List<registeration_Class>> call, Throwable t) {

            }

        });
    }

}
