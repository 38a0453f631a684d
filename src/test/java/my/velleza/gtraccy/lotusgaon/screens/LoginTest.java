/*
 * Walks the Login screen through its OTP flow against the SchoolServer. A number is entered and
 * submitted. The code then either arrives in a message dialog or, for the school's test number, is
 * fixed. Verifying sends the phone and code, which the server records in outbox. The tests also
 * cover an empty number, an unregistered number and a wrong code; none of these logs in or adds to
 * outbox.
 */
package my.velleza.gtraccy.lotusgaon.screens;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import my.velleza.gtraccy.lotusgaon.AppTestBase;
import my.velleza.gtraccy.lotusgaon.R;
import my.velleza.gtraccy.lotusgaon.network.SessionManager;

public class LoginTest extends AppTestBase {

    /**
     * Each call builds a fresh Login, so one test can try several numbers in turn.
     */
    private Login login(String phone) {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) login.findViewById(R.id.number)).setText(phone);
        login.findViewById(R.id.loginbtn).performClick();
        return login;
    }

    /**
     * Returns the latest dialog only when it is showing and contains the message view; any other
     * dialog, or a closed one, counts as none.
     */
    private static Dialog messageDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.dialog_message) != null ? dialog : null;
    }

    private static String text(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString();
    }

    @Test
    public void otpFromTheDialogLogsTheParentIn() {
        Login login = login("5550987654");
        waitFor(() -> messageDialog() != null);
        String message = text(messageDialog());
        assertTrue(message, message.matches("Your verification code for LV Gurgaon is \\d{4}"));
        // The regex above guarantees the message ends in four digits, so the last four characters
        // are the code.
        String code = message.substring(message.length() - 4);

        // The dialog's button copies the code into the OTP field, and the login button is hidden
        // during the OTP step.
        messageDialog().findViewById(R.id.dialog_button).performClick();
        EditText otp = login.findViewById(R.id.otp);
        assertEquals(code, otp.getText().toString());
        assertEquals(View.GONE, login.findViewById(R.id.loginbtn).getVisibility());
        login.findViewById(R.id.tpverify).performClick();
        waitFor(login::isFinishing);

        // The first outbox entry holds the phone and the code sent by verify.
        assertArrayEquals(new String[]{"5550987654", code}, server.outbox.get(0));
        assertTrue(new SessionManager(login).isLoggedIn());
        assertEquals("5550987654", login.getSharedPreferences("phone", Context.MODE_PRIVATE).getString("phone", null));
        next(login, Home.class);
    }

    @Test
    public void theSchoolsTestNumberGetsCode1234WithoutDialogAndAWrongCodeIsRefused() {
        Login login = login("5550123456");
        // For this number, the OTP field and verify button appear without any message dialog.
        waitFor(() -> login.findViewById(R.id.tpverify).getVisibility() == View.VISIBLE);
        EditText otp = login.findViewById(R.id.otp);
        assertEquals(View.VISIBLE, otp.getVisibility());
        assertEquals(null, messageDialog());

        otp.setText("4321");
        login.findViewById(R.id.tpverify).performClick();
        // The wrong code is refused on the device: the field gets an error, the outbox stays empty
        // and no session is stored.
        assertEquals("Wrong OTP", otp.getError().toString());
        assertFalse(login.isFinishing());
        assertTrue(server.outbox.isEmpty());
        assertFalse(new SessionManager(login).isLoggedIn());

        otp.setText("1234");
        login.findViewById(R.id.tpverify).performClick();
        waitFor(login::isFinishing);
        assertArrayEquals(new String[]{"5550123456", "1234"}, server.outbox.get(0));
    }

    @Test
    public void emptyOrUnregisteredNumberShowsAnError() {
        Login login = login("");
        // No waitFor is needed here: the dialog is already up before the looper runs, so the empty
        // number is refused before any network answer.
        assertEquals("Please fill phone number to login", text(messageDialog()));

        login = login("5550000000");
        waitFor(() -> messageDialog() != null && text(messageDialog()).startsWith("Oops"));
        assertEquals("Oops!!! Seems like you are not registered with our school.", text(messageDialog()));
        // After the refusal, the login button stays visible for another try.
        assertEquals(View.VISIBLE, login.findViewById(R.id.loginbtn).getVisibility());
        assertTrue(server.outbox.isEmpty());
        assertTrue(!new SessionManager(login).isLoggedIn());
    }
}
