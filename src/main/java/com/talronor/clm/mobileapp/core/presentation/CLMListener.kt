/*
 * Callback contract for subscription, completion and error of an RxJava stream.
 */
package com.talronor.clm.mobileapp.core.presentation

import io.reactivex.disposables.Disposable

interface CLMListener {
    fun onSubscribe(d: Disposable)
    fun onComplete()
    fun onError(e: Throwable)
}
