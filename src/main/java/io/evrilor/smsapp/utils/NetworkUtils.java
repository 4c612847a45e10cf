package io.evrilor.smsapp.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    /**
     * Checks if the network is connected
     *
     * @param context A context
     * @return True if there is an active network and it is connected;
     * false otherwise
     */
    public static boolean isAvailable(Context context) {
        boolean isAvailable = false;
        // A null context gives false instead of failing.
        if (context != null) {
            NetworkInfo networkInfo = NetworkUtils.getNetworkInfo(context);
            // No active network gives a null NetworkInfo, treated as unavailable.
            if (networkInfo != null && networkInfo.isConnected()) {
                isAvailable = true;
            }
        }
        return isAvailable;
    }

    /**
     * Retrieves the {@link NetworkInfo} instance
     *
     * @param context A context
     * @return Network information
     */
    public static NetworkInfo getNetworkInfo(Context context) {
        NetworkInfo networkInfo = null;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            networkInfo = connectivityManager.getActiveNetworkInfo();
        }
        return networkInfo;
    }
}
