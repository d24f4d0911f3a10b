package com.talronor.clm.mobileapp.core.util

import android.content.Intent
import com.talronor.clm.mobileapp.core.Architecture

class CLMCallbacksHandler : Architecture.CLMCallbacksHandler {
    /**
     * A set, so adding the same callback twice registers it only once.
     */
    private val observers: HashSet<Architecture.CLMCallback> = HashSet()

    override fun addCallback(callback: Architecture.CLMCallback) {
        observers.add(callback)
    }

    override fun removeCallback(callback: Architecture.CLMCallback) {
        observers.remove(callback)
    }

    override fun activityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Iterates a copy so a callback may add or remove callbacks while being notified.
        observers.toList().forEach { callback -> callback.activityResult(requestCode, resultCode, data) }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        observers.toList().forEach { callback -> callback.onRequestPermissionsResult(requestCode, permissions, grantResults) }
    }

    /**
     * Stops at the first callback that handles the intent and returns true; returns false when
     * none does, including when there are no callbacks.
     */
    override fun onNewIntent(intent: Intent): Boolean {
        observers.toList().forEach { callback ->
            if (callback.onNewIntent(intent))
                return true
        }
        return false
    }
}
