/*
 * Adapts a Looper to the Executor interface. Each non-null runnable is posted to that looper's
 * queue, and a null one is ignored.
 */
package com.talronor.clm.mobileapp.core.domain.biometric

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

class UIThreadExecutor constructor(mainLopper: Looper) : Executor {
    val handler = Handler(mainLopper)

    override fun execute(command: Runnable?) {
        if(command != null) {
            handler.post(command)
        }
    }
}
