/*
 * Reports whether the device has an active network that is connected, and returns false when the
 * connectivity service or the active network is absent.
 */
package my.velleza.gtraccy.lotusgaon.network;

import android.content.Context;
import android.net.ConnectivityManager;

public class InternetChecker {
    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager != null && connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }
}
