/*
 * Keeps a login flag and a user id in the private shared-preferences file named session, so they
 * outlive the app process; every instance built on the same app reads and writes that same file.
 */
package my.velleza.gtraccy.lotusgaon.network;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionManager {
    private static final String PREF_NAME = "session";
    private static final String KEY_IS_LOGGED_IN = "isLoggedIn";
    private static final String KEY_USER_ID = "userId";

    private final SharedPreferences pref;

    public SessionManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void setLogin(boolean isLoggedIn, String userId) {
        // commit writes both values together and returns only after they are stored.
        pref.edit().putBoolean(KEY_IS_LOGGED_IN, isLoggedIn).putString(KEY_USER_ID, userId).commit();
    }

    public boolean isLoggedIn() {
        // Gives false until setLogin has stored a value.
        return pref.getBoolean(KEY_IS_LOGGED_IN, false);
    }
}
