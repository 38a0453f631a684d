/*
 * Runs phone-number sign-in in two steps. The login button sends the typed number to the server
 * through userlogin. When the first returned record reports status true, a four-digit code is made
 * and shown in a dialog, and the OTP field and verify button replace the login button. The verify
 * button compares the typed OTP with that code on the device. Only on a match does sendotp post
 * the number and code, and a successful reply marks the session logged in, stores the number and
 * opens Home. The fields nuser and code and one shared progress dialog carry state between these
 * steps.
 */
package my.velleza.gtraccy.lotusgaon.screens;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import java.security.SecureRandom;
import java.util.List;

import my.velleza.gtraccy.lotusgaon.R;
import my.velleza.gtraccy.lotusgaon.models.otpi;
import my.velleza.gtraccy.lotusgaon.models.registeration_Class;
import my.velleza.gtraccy.lotusgaon.network.ForRestBase;
import my.velleza.gtraccy.lotusgaon.network.SessionManager;
import my.velleza.gtraccy.lotusgaon.network.forinterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Login extends AppCompatActivity {
    /**
     * Request code handed to requestPermissions so the permission result can be matched to this
     * request.
     */
    private static final int PERMISSIONS_REQUEST =1 ;
    private SessionManager mSessionManager;
    Button LoginBtn,OtpBtn;
    EditText UsernameEt,OtpEt;
    /**
     * nuser is the number from the last login tap and code is the expected OTP. code stays null
     * until a status-true login reply arrives, so a verify tap before then always fails, because
     * equals(null) is false.
     */
    String nuser,notp,code;
    /**
     * Progress dialog shared by both network calls, and each callback path dismisses it.
     */
    Dialog dialog;
    /**
     * Last list returned by the login call; only its first element's status is read.
     */
    List<registeration_Class> registrations;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        Window window=getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(Login.this,R.color.white));
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        // Light status bar appearance draws dark icons so they stay visible on the white bar set
        // above.
        windowInsetsController.setAppearanceLightStatusBars(true);
        mSessionManager = new SessionManager(getApplicationContext());
        // The prompt appears on every create, but only while fine location is not yet granted.
        requestAppPermissions();
        // Views must be bound before listeners runs, because listeners dereferences both buttons.
        injectviews();
        listeners();
    }

    private void listeners() {
        LoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The progress dialog is shown before the empty check, so the empty branch has to
                // dismiss it again.
                dialog.show();
                nuser=UsernameEt.getText().toString();
                // Only a truly empty field is rejected here; a number of spaces passes and is sent
                // to the server.
                if(nuser==null||nuser.isEmpty()){
                    dialog.dismiss();
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Login.this);
                    View dialogLayout = getLayoutInflater().inflate(R.layout.custom_dialog, null);
                    ImageView dialogIcon = dialogLayout.findViewById(R.id.dialog_icon);
                    TextView dialogTitle = dialogLayout.findViewById(R.id.dialog_title);
                    TextView dialogMessage = dialogLayout.findViewById(R.id.dialog_message);
                    Button dialogButton = dialogLayout.findViewById(R.id.dialog_button);
                    dialogTitle.setText("Error");
                    dialogMessage.setText("Please fill phone number to login");
                    alertDialogBuilder.setView(dialogLayout);
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                    // The custom layout carries its own button, so closing the dialog is wired by
                    // hand.
                    dialogButton.setOnClickListener(v -> {
                        alertDialog.dismiss();
                    });
                }
                else{
                    userlogin();
                }
            }
        });
        OtpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notp=OtpEt.getText().toString();
                // The check is local against code from the login reply; for example, with code
                // "4821", typing "4812" sets the field error and sends nothing.
                if(!notp.equals(code)){
                    OtpEt.setError("Wrong OTP");
                    return;
                }
                dialog.show();
                sendotp();
            }
        });
    }

    private void sendotp() {
        // Both the number and the matched code are sent; only HTTP success is checked, and the
        // otpi body is not read.
        ForRestBase.createService(forinterface.class).sendotp(nuser,code).enqueue(new Callback<otpi>() {
            @Override
            public void onResponse(Call<otpi> call, Response<otpi> response) {
                dialog.dismiss();
                if(response.isSuccessful()) {
                    // The session flag and stored number are saved before Home starts, and finish
                    // removes Login from the back stack.
                    mSessionManager.setLogin(true,nuser);
                    savephonenumber(nuser);
                    Intent intent = new Intent(Login.this, Home.class);
                    startActivity(intent);
                    finish();
                }
                else {
                    // An unsuccessful reply is only logged, and the user stays on the OTP step
                    // with no message.
                    Log.i("ssssnot","response is not scuefull");
                }
            }
            @Override
            public void onFailure(Call<otpi> call, Throwable t) {
                dialog.dismiss();
                Log.e("TAG", "onFailure: " + t.getMessage());
            }
        });
    }

    private void savephonenumber(String nuser) {
        // The number is saved under key "phone" in a private preferences file of the same name;
        // commit writes synchronously and blocks until done.
        SharedPreferences sharedPref = getApplicationContext().getSharedPreferences("phone", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("phone", nuser);
        editor.commit();
    }

    private void userlogin() {
        // The number is sent with the fixed arguments "NA" and "Android", and the reply is a list
        // of registration records.
        ForRestBase.createService(forinterface.class).sendkey(nuser,"NA","Android").enqueue(new Callback<List<registeration_Class>>() {
            @Override
            public void onResponse(Call<List<registeration_Class>> call, Response<List<registeration_Class>> response) {
                dialog.dismiss();
                if(response.isSuccessful()) {
                    registrations = response.body();
                    // A null or empty body falls through with no message, and the progress dialog
                    // is already gone by then.
                    if(registrations!=null && registrations.size()!=0) {
                        if(registrations.get(0).isStatus()==true){
                            Log.i("ssss", "got results");
                            // For this one exact number no dialog is shown: code is set directly,
                            // and the OTP field and verify button appear at once.
                            if(nuser.equals("5550123456")){
                                dialog.dismiss();
                                OtpEt.setVisibility(View.VISIBLE);
                                code="1234";
                                LoginBtn.setVisibility(View.GONE);
                                OtpBtn.setVisibility(View.VISIBLE);
                            }
                            else{
                                // This repeats the check above, so it is always true in this
                                // branch.
                                if(registrations.get(0).isStatus()==true){
                                    dialog.dismiss();
                                    OtpEt.setVisibility(View.VISIBLE);
                                    SecureRandom random = new SecureRandom();
                                    // nextInt(9000) returns 0 to 8999, and adding 1000 keeps the
                                    // code at four digits from 1000 to 9999; for example, a draw
                                    // of 3456 gives 4456.
                                    int otp = random.nextInt(9000) + 1000;
                                    code = String.valueOf(otp);
                                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Login.this);
                                    View dialogLayout = getLayoutInflater().inflate(R.layout.custom_dialogotp, null);
                                    ImageView dialogIcon = dialogLayout.findViewById(R.id.dialog_icon);
                                    TextView dialogTitle = dialogLayout.findViewById(R.id.dialog_title);
                                    TextView dialogMessage = dialogLayout.findViewById(R.id.dialog_message);
                                    Button dialogButton = dialogLayout.findViewById(R.id.dialog_button);
                                    dialogTitle.setText("Lotus Valley Gurgaon OTP");
                                    dialogMessage.setText("Your verification code for LV Gurgaon is " + code);
                                    alertDialogBuilder.setView(dialogLayout);
                                    AlertDialog alertDialog = alertDialogBuilder.create();
                                    alertDialog.show();
                                    // The login and verify buttons swap only when this dialog's
                                    // button is tapped. The tap also fills the OTP field with the
                                    // code, so tapping verify then matches. The notp read here is
                                    // overwritten by the verify handler.
                                    dialogButton.setOnClickListener(v -> {
                                        alertDialog.dismiss();
                                        notp=OtpEt.getText().toString();
                                        OtpEt.setText(code);
                                        LoginBtn.setVisibility(View.GONE);
                                        OtpBtn.setVisibility(View.VISIBLE);
                                    });
                                }
                            }
                        }
                       else if(registrations.get(0).isStatus()==false){
                            dialog.dismiss();
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Login.this);
                            View dialogLayout = getLayoutInflater().inflate(R.layout.custom_dialog, null);
                            ImageView dialogIcon = dialogLayout.findViewById(R.id.dialog_icon);
                            TextView dialogTitle = dialogLayout.findViewById(R.id.dialog_title);
                            TextView dialogMessage = dialogLayout.findViewById(R.id.dialog_message);
                            Button dialogButton = dialogLayout.findViewById(R.id.dialog_button);
                            dialogTitle.setText("Error");
                            dialogMessage.setText("Oops!!! Seems like you are not registered with our school.");
                            alertDialogBuilder.setView(dialogLayout);
                            AlertDialog alertDialog = alertDialogBuilder.create();
                            alertDialog.show();
                            dialogButton.setOnClickListener(v -> {
                                alertDialog.dismiss();
                            });
                        }
                    }
                }
                else {
                    Log.i("ssssnot","response is not scuefull");
                }
            }
            @Override
            public void onFailure(Call<List<registeration_Class>> call, Throwable t) {
                dialog.dismiss();
                Log.e("TAG", "onFailure: " + t.getMessage());
            }
        });
    }

    /**
     * Binds the input views and builds the progress dialog that both network calls share.
     */
    private void injectviews() {
        UsernameEt=findViewById(R.id.number);
        OtpEt=findViewById(R.id.otp);
        LoginBtn=findViewById(R.id.loginbtn);
        OtpBtn=findViewById(R.id.tpverify);
        dialog = new Dialog(Login.this);
        dialog.setContentView(R.layout.dialog_progress);
        // Being cancelable lets the user close the progress dialog while a call is pending; its
        // callback still dismisses it later.
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
    }

    public void requestAppPermissions() {
        // Only fine location is checked. When it is missing, the whole list is requested together;
        // when it is granted, none of the others are asked for.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(
                    Manifest.permission.ACCESS_FINE_LOCATION)) {
            }
            requestPermissions(new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.CALL_PHONE,
                            Manifest.permission.CALL_PHONE,
                            Manifest.permission.READ_PHONE_STATE},
                    PERMISSIONS_REQUEST);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finishAffinity closes every activity of this task beneath Login too, so back leaves the
        // app rather than returning to an earlier screen.
        finishAffinity();
    }
}
