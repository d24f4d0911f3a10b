package com.talronor.clm.mobile.bp.util

import android.content.Context
import android.content.Intent
import com.talronor.clm.mobileapp.core.Architecture

class BpCallbacksHandler(val context: Context) : Architecture.CLMCallbacksHandler {
    /**
     * UriHandler is always registered first; duplicates are ignored because this is a set.
     */
    private val observers: MutableSet<Architecture.CLMCallback> = hashSetOf(
        UriHandler(context)
    )

    /**
     * Add callback to callback handler */
    override fun addCallback(callback: Architecture.CLMCallback) {
        observers.add(callback)
    }

    /**
     * Remove callback from callback handler */
    override fun removeCallback(callback: Architecture.CLMCallback?) {
        observers.remove(callback)
    }

    /**
     * Call [activityResult] from each observer */
    override fun activityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Iterating a copy lets an observer add or remove callbacks during dispatch without a
        // concurrent modification error.
        observers.toList().forEach { it.activityResult(requestCode, resultCode, data) }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>?,
        grantResults: IntArray?
    ) {
        // Null arrays reach the observers as empty ones.
        observers.toList().forEach { it.onRequestPermissionsResult(requestCode, permissions ?: emptyArray(), grantResults ?: IntArray(0)) }
    }

    /**
     * Call [onNewIntent] from each observer.
     * @return true if one of observers consumes intent */
    override fun onNewIntent(intent: Intent?): Boolean {
        if (intent == null) return false
        // Set iteration order is unspecified, so which observer consumes the intent first is not
        // fixed; the rest are not called.
        observers.toList().forEach {
            if (it.onNewIntent(intent)) return true
        }
        return false
    }
}
