/*
 * Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics). Not served from Maven
 * Central for the versions tried, and the real one sends to Google's servers. This one records
 * logged events and screen views in memory, where tests read them (getEvents / getScreens).
 */
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    /** One logged event: its name and parameters (a copy, or null). */
    public static final class Event {
        public final String name;
        public final Bundle params;
        Event(String name, Bundle params) { this.name = name; this.params = params; }
        @Override public String toString() { return name + (params == null ? "" : " " + params); }
    }

    private final List<Event> events = new ArrayList<>();
    private final List<String> screens = new ArrayList<>();

    private FirebaseAnalytics() {}

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public synchronized void logEvent(String name, Bundle params) {
        events.add(new Event(name, params == null ? null : new Bundle(params)));
    }

    public synchronized void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        // Only the name is kept; the activity and class override are ignored, unlike the real
        // call.
        screens.add(screenName);
    }

    public synchronized List<Event> getEvents() { return Collections.unmodifiableList(new ArrayList<>(events)); }

    public synchronized List<String> getScreens() { return Collections.unmodifiableList(new ArrayList<>(screens)); }

    public synchronized void clear() { events.clear(); screens.clear(); }
}
