/*
 * Provides RxJava transformers that move work between the io pool and the Android main thread. The
 * foreground variants use observeOn, so only downstream callbacks switch to the main thread. The
 * startOnBackground variants use subscribeOn, so the upstream subscription and its work run on io.
 */
package com.talronor.clm.mobileapp.core.domain

import com.talronor.clm.mobileapp.core.Architecture
import io.reactivex.CompletableTransformer
import io.reactivex.ObservableTransformer
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SchedulerApplier : Architecture.SchedulerApplier {

    override fun <T> changeToForegroundSingle(): SingleTransformer<T, T> =
            SingleTransformer { it.observeOn(AndroidSchedulers.mainThread())}

    override fun <T> changeToForegroundObservable(): ObservableTransformer<T, T> =
            ObservableTransformer {  it.observeOn(AndroidSchedulers.mainThread()) }


    override fun changeToForeground(): CompletableTransformer =
            CompletableTransformer { it.observeOn(AndroidSchedulers.mainThread()) }

    /**
     * Uses observeOn rather than subscribeOn. The source keeps its own thread and only the results
     * hop to io, unlike in the startOnBackground variants.
     */
    override fun <T> changeToBackgroundSingle(): SingleTransformer<T, T> = SingleTransformer {  it.observeOn(Schedulers.io()) }

    override fun <T> startOnBackground(): ObservableTransformer<T, T> = ObservableTransformer { it.subscribeOn(Schedulers.io())}

    override fun startOnBackgroundCompletable(): CompletableTransformer = CompletableTransformer { it.subscribeOn(Schedulers.io())
    }

    override fun <T> startOnBackgroundSingle(): SingleTransformer<T, T> = SingleTransformer { it.subscribeOn(Schedulers.io()) }
}
