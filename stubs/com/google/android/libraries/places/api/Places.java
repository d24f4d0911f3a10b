/*
 * Stand-in for the Places SDK (com.google.android.libraries.places:places). It is not served from
 * Maven Central, and the real one calls Google's web service. Only initialization is kept.
 */
package com.google.android.libraries.places.api;

import android.content.Context;

public final class Places {
    private static String apiKey;

    private Places() {}

    public static void initialize(Context context, String key) { apiKey = key; }

    public static boolean isInitialized() { return apiKey != null; }
}
