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

    override fun removeCallback(callback: Architecture.CLMCallback?) {
        observers.remove(callback)
    }

    override fun activityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Iterates a copy so a callback may add or remove callbacks while being notified.
        observers.toList().forEach { callback -> callback.activityResult(requestCode, resultCode, data) }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>?, grantResults: IntArray?) {
        // Null arrays reach the callbacks as empty ones.
        observers.toList().forEach { callback -> callback.onRequestPermissionsResult(requestCode, permissions ?: emptyArray(), grantResults ?: IntArray(0)) }
    }

    /**
     * Stops at the first callback that handles the intent and returns true; returns false when
     * none does, including when there are no callbacks or the intent is null.
     */
    override fun onNewIntent(intent: Intent?): Boolean {
        if (intent == null) return false
        observers.toList().forEach { callback ->
            if (callback.onNewIntent(intent))
                return true
        }
        return false
    }
}
