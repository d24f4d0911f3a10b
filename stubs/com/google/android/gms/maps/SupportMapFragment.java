/*
 * Stand-in for Google Play services Maps' SupportMapFragment. The real fragment renders through
 * the Google Play services app, which does not exist under Robolectric; this one shows an empty
 * FrameLayout and hands every getMapAsync caller (on the main looper, as the real one does) the
 * same recording GoogleMap, which tests reach with getMap().
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    public static SupportMapFragment newInstance() { return new SupportMapFragment(); }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    /**
     * Callable from any thread here; the real getMapAsync throws IllegalStateException off the
     * main thread.
     */
    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    /** The map this fragment hands out (stand-in accessor for tests). */
    public GoogleMap getMap() { return map; }
}
