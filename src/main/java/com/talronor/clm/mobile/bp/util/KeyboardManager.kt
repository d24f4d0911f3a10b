/*
 * Reports whether the soft keyboard looks open as an RxJava stream, judged by how much of the
 * activity's content view lies below the visible window frame. Each subscription adds its own
 * global-layout listener and removes it when disposed. Repeated equal statuses are dropped.
 */
package com.talronor.clm.mobile.bp.util

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

import io.reactivex.Observable

class KeyboardManager(private val activity: Activity) {

    fun status(): Observable<KeyboardStatus> {
        return Observable.create<KeyboardStatus> { emitter ->
            val contentView = activity.findViewById<View>(android.R.id.content)

            val listener = ViewTreeObserver.OnGlobalLayoutListener {
                val rect = Rect()
                contentView.getWindowVisibleDisplayFrame(rect)
                // Example: a 2000px-high content view whose visible frame ends at 1500 gives 500.
                // That is above the 300px (15%) threshold, so OPEN is emitted.
                val screenHightDiff = contentView.height - rect.bottom
                if (screenHightDiff > (contentView.height * 0.15)) {
                    emitter.onNext(KeyboardStatus.OPEN)
                } else {
                    emitter.onNext(KeyboardStatus.CLOSED)
                }
            }

            contentView.viewTreeObserver.addOnGlobalLayoutListener(listener)
            emitter.setCancellable { contentView.viewTreeObserver.removeOnGlobalLayoutListener(listener) }
        }.distinctUntilChanged()
    }
}
