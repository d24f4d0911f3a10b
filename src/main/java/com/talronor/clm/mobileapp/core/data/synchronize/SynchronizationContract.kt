/*
 * Declares the synchronization contract: an interval source whose companion constants count time
 * in milliseconds, and a use case that builds Completable, Single and Observable transformers
 * keyed by a model class, a forced flag and an interval.
 */
package com.talronor.clm.mobileapp.core.data.synchronize

import io.reactivex.CompletableTransformer
import io.reactivex.ObservableTransformer
import io.reactivex.SingleTransformer

interface SynchronizationContract {

    interface SynchronizationInterval{
        val interval: Long
        companion object {
            const val SECOND = 1000L
            /**
             * Each step multiplies the one before, so MINUTE is 60,000, HOUR 3,600,000 and DAY
             * 86,400,000 milliseconds.
             */
            const val MINUTE = 60 * SECOND
            const val HOUR = 60 * MINUTE
            const val DAY = 24 * HOUR
        }
    }

    interface SynchronizationUseCase{
        fun <T> checkIfNeeded(type: Class<T>, forced: Boolean = false, interval: Long = 5 * SynchronizationInterval.MINUTE, tag: String = ""): CompletableTransformer
        fun <T, V> checkIfNeededSingle(type: Class<T>, forced: Boolean = false, interval: Long = 5 * SynchronizationInterval.MINUTE): SingleTransformer<V, V>
        fun <T, V> checkIfNeededObservable(type: Class<T>, forced: Boolean = false, interval: Long = 5 * SynchronizationInterval.MINUTE): ObservableTransformer<V, V>
    }
}
