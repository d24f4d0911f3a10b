/*
 * Declares an app-wide state contract: transformers for Observable and Completable chains, and
 * streams reporting network and sync status as values of the nested enums.
 */
package com.talronor.clm.mobileapp.core

import io.reactivex.CompletableTransformer
import io.reactivex.Observable
import io.reactivex.ObservableTransformer

interface ApplicationContract {
    interface ApplicationState {
        /**
         * Input and output types are both T, so applying this through compose leaves the stream's
         * element type unchanged.
         */
        fun <T> handleOnSyncObservable(): ObservableTransformer<T, T>

        fun handleOnSyncCompletable(): CompletableTransformer

        fun getNetworkState(): Observable<NetworkState>

        fun getSyncState(): Observable<SyncState>

        enum class NetworkState {
            DISCONNECTED,
            CONNECTED, WIFI
        }

        enum class SyncState {
            ERROR_SYNCING,
            SYNCING,
            DONE_SYNCING
        }
    }


}
