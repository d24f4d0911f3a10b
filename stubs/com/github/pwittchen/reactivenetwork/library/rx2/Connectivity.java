/*
 * Stand-in for ReactiveNetwork's Connectivity (com.github.pwittchen:reactivenetwork-rx2). The
 * served versions (2.1.0, 3.0.8) name its accessors state() / type(), while the app reads
 * getState() / getType() (the older API, whose versions are not served). This one has the old
 * accessors over ConnectivityManager's active network.
 */
package com.github.pwittchen.reactivenetwork.library.rx2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class Connectivity {
    public static final int UNKNOWN_TYPE = -1;

    private final NetworkInfo.State state;
    private final int type;
    private final String typeName;

    private Connectivity(NetworkInfo.State state, int type, String typeName) {
        this.state = state;
        this.type = type;
        this.typeName = typeName;
    }

    public static Connectivity create() { return new Connectivity(NetworkInfo.State.DISCONNECTED, UNKNOWN_TYPE, "NONE"); }

    @SuppressWarnings("deprecation")
    public static Connectivity create(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null) return create();
        return new Connectivity(info.getState(), info.getType(), info.getTypeName());
    }

    public NetworkInfo.State getState() { return state; }
    public int getType() { return type; }
    public String getTypeName() { return typeName; }

    @Override public boolean equals(Object o) {
        if (!(o instanceof Connectivity)) return false;
        Connectivity c = (Connectivity) o;
        return c.state == state && c.type == type;
    }

    @Override public int hashCode() { return 31 * state.hashCode() + type; }

    @Override public String toString() { return "Connectivity{state=" + state + ", type=" + typeName + "}"; }
}
