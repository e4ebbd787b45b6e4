/*
 * On each broadcast it recomputes the connection state and passes it to the one static listener,
 * if one is set. isConnected can also be called directly.
 */
package com.CalbeMex.Services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.CalbeMex.Controller.AppController;

/**
 * Tells the listener that the screen in front registered when the network comes or goes.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    /**
     * A single static slot: setting a new listener replaces the previous one, and null silences
     * the receiver.
     */
    public static ConnectivityReceiverListener connectivityReceiverListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (connectivityReceiverListener != null) {
            connectivityReceiverListener.onNetworkConnectionChanged(isConnected());
        }
    }

    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) AppController.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // No active network counts as disconnected.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public interface ConnectivityReceiverListener {
        void onNetworkConnectionChanged(boolean isConnected);
    }
}
