/*
 * Stand-in for ReactiveNetwork (com.github.pwittchen:reactivenetwork-rx2); see Connectivity.java
 * for why. observeNetworkConnectivity emits the current connectivity, then each change announced
 * by the CONNECTIVITY_ACTION broadcast or a default-network callback, until disposed.
 */
package com.github.pwittchen.reactivenetwork.library.rx2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Build;
import io.reactivex.Observable;

public final class ReactiveNetwork {
    private ReactiveNetwork() {}

    @SuppressWarnings("deprecation")
    public static Observable<Connectivity> observeNetworkConnectivity(final Context context) {
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return Observable.<Connectivity>create(emitter -> {
            final BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override public void onReceive(Context c, Intent intent) { emitter.onNext(Connectivity.create(app)); }
            };
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            if (Build.VERSION.SDK_INT >= 33) app.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            else app.registerReceiver(receiver, filter);
            final ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            final ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
                @Override public void onAvailable(Network network) { emitter.onNext(Connectivity.create(app)); }
                @Override public void onLost(Network network) { emitter.onNext(Connectivity.create(app)); }
            };
            if (cm != null) cm.registerDefaultNetworkCallback(callback);
            emitter.setCancellable(() -> {
                app.unregisterReceiver(receiver);
                if (cm != null) cm.unregisterNetworkCallback(callback);
            });
            emitter.onNext(Connectivity.create(app));
        }).distinctUntilChanged();
    }
}
