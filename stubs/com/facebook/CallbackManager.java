/*
 * Stand-in for the Facebook SDK's CallbackManager (see FacebookException.java for why Facebook is
 * a stand-in). The stand-in LoginManager answers without an activity round trip, so no activity
 * result belongs to it: onActivityResult handles nothing.
 */
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() { return (requestCode, resultCode, data) -> false; }
    }
}
