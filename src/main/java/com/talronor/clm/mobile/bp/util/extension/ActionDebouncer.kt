/*
 * Wraps a click action so that taps arriving too soon after the previous tap are dropped. Each
 * listener gets its own debouncer, which keeps the time of the last tap.
 */
package com.talronor.clm.mobile.bp.util.extension

import android.os.SystemClock
import android.view.View

/**
 * Click listener that drops clicks coming within ActionDebouncer.DEBOUNCE_INTERVAL ms of the
 * previous one.
 */
fun View.setOnDebouncedClickListener(action: () -> Unit) {
    val debouncer = ActionDebouncer(action)
    setOnClickListener { debouncer.notifyAction() }
}

private class ActionDebouncer(
    private val action: () -> Unit
) {

    private var lastActionTime = 0L

    fun notifyAction() {
        val time = SystemClock.elapsedRealtime()
        // The comparison is strict, so a gap of exactly 400 ms is also dropped.
        val qualifies = (time - lastActionTime) > DEBOUNCE_INTERVAL
        // This is updated even for dropped taps, so taps at 1000, 1300 and 1600 ms fire only the
        // first, because each gap is 300 ms.
        lastActionTime = time
        if(qualifies) {
            action.invoke()
        }
    }

    companion object {
        const val DEBOUNCE_INTERVAL = 400L
    }
}
