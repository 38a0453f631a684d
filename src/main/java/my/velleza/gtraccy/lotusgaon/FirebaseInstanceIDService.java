/*
 * Handles a refreshed Firebase instance token. It reads the new token, then either stores it in
 * the "log" preferences or posts it with the saved phone number to the server through the Retrofit
 * sendkey call. The stored "count" value decides which path runs, so whatever writes "count" and
 * "phone" into "log" controls it. The server reply only drives a toast telling the user whether
 * the phone was registered.
 */
package my.velleza.gtraccy.lotusgaon;

import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import java.util.List;

import my.velleza.gtraccy.lotusgaon.models.registeration_Class;
import my.velleza.gtraccy.lotusgaon.network.ForRestBase;
import my.velleza.gtraccy.lotusgaon.network.forinterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FirebaseInstanceIDService extends FirebaseInstanceIdService {
    String token;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    @Override
    public void onTokenRefresh() {
        Log.i("token", "token");
        token = FirebaseInstanceId.getInstance().getToken();
        prefs = getSharedPreferences("log", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        try{
            Thread.sleep(1000);
            // With no stored count, the default "-12" parses to -12, which is at most 1, so the
            // token is saved rather than sent; a stored count of 2 or more sends it instead.
            String count = prefs.getString("count","-12");
             if(token==null||token.equals("")){}
            else {
                Log.i("sssstoken",token);
                // Not logged in yet: keep the token until the phone is known
                if(token==null||token.equals("")||Integer.valueOf(count)<=1){
                    prefsEditor.putString("token",token);
                    prefsEditor.commit();
                }
                else{
                    Log.i("sssstoken",token);
                    sendToken(prefs.getString("phone", "kk"), token);
                }
            }
        }
        catch(InterruptedException e){
            e.printStackTrace();
        }



    }
    List<registeration_Class> registrations;
forinterface registe;
    /**
     * Builds the service client anew on each call and queues the request asynchronously, so
     * registrations holds a reply only once the callback has run, not when this method returns.
     */
    void sendToken(String phone, String key) {


        registe = ForRestBase.createService(forinterface.class);
        Call<List<registeration_Class>> call = registe.sendkey(phone, key,"Android");
        call.enqueue(new Callback<List<registeration_Class>>() {

            @Override
            public void onResponse(Call<List<registeration_Class>> call, Response<List<registeration_Class>> response) {
                registrations = response.body();
                // A non-empty list body counts as success. A null body, as Retrofit gives for a
                // non-2xx reply, or an empty list shows the failure toast instead.
                if (registrations != null && !registrations.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "your Phone is registered successfully", Toast.LENGTH_LONG).show();
                }

                if (registrations == null || registrations.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "your Phone is not registered successfully", Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<List<registeration_Class>> call, Throwable t) {

            }

        });


    }
}
