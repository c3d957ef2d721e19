/*
 * Keeps a process-wide view of connectivity. init registers a default-network callback with
 * ConnectivityManager, which feeds update, and update tells the listeners on the main thread only
 * when the state goes from disconnected to connected. isNetConnected and addListener call init
 * first, so the first use sets up watching with ContextManager's context. isNetConnected asks
 * ConnectivityManager afresh each time rather than reading the cached flag.
 */
package com.bradetro.horn.net.netstate;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

import com.bradetro.horn.common.ContextManager;
import com.bradetro.horn.common.concurrent.TaskExecutor;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Connectivity as ConnectivityManager reports it. Listeners hear, on the main thread, when the
 * network comes back after being lost (or absent when they registered).
 */
public final class NetStateManager {

    public interface NetStateListener {
        void onNetConnected();
    }

    private static final NetStateManager INSTANCE = new NetStateManager();

    private final CopyOnWriteArraySet<NetStateListener> listeners = new CopyOnWriteArraySet<>();
    private Context app;
    private ConnectivityManager connectivity;
    /**
     * Starts true, so a change to connected is reported only after a loss has been seen or init
     * found the network down.
     */
    private volatile boolean connected = true;

    public static NetStateManager get() {
        return INSTANCE;
    }

    /** Starts watching the default network; later calls for the same application do nothing. */
    public synchronized void init(Context context) {
        // The same application context returns at once, so the repeated calls from isNetConnected
        // and addListener cost only this check.
        if (context.getApplicationContext() == app) return;
        app = context.getApplicationContext();
        connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        connected = readConnected();
        // onLost re-reads the active network instead of passing false, since losing one network
        // can leave another one connected.
        connectivity.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                update(true);
            }

            @Override
            public void onLost(Network network) {
                update(readConnected());
            }
        });
    }

    public boolean isNetConnected() {
        init(ContextManager.get());
        return readConnected();
    }

    public void addListener(NetStateListener listener) {
        init(ContextManager.get());
        listeners.add(listener);
    }

    public void removeListener(NetStateListener listener) {
        listeners.remove(listener);
    }

    private void update(boolean now) {
        boolean was = connected;
        connected = now;
        // Only a false-to-true change fires, so repeated onAvailable calls while connected stay
        // silent.
        if (now && !was) {
            // Listeners are posted through TaskExecutor.ui. The loop walks a CopyOnWriteArraySet
            // snapshot, so a listener can remove itself during it.
            TaskExecutor.ui(() -> {
                for (NetStateListener l : listeners) l.onNetConnected();
            });
        }
    }

    @SuppressWarnings("deprecation")
    private boolean readConnected() {
        // A null NetworkInfo means there is no active network, which counts as disconnected.
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
