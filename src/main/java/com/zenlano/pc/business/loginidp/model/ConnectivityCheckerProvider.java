/*
 * Reports online status from the active network alone, without contacting any server.
 */
package com.zenlano.pc.business.loginidp.model;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zenlano.pc.business.BusinessApplication;

/** Tells whether the device is online, from Android's ConnectivityManager. */
public class ConnectivityCheckerProvider {
    public boolean deviceHasInternetConnection() {
        final ConnectivityManager manager = (ConnectivityManager) BusinessApplication.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when no network is active, which counts as offline; a network can also be present
        // yet not connected.
        final NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
