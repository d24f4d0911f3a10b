/*
 * Tracks app-wide sync progress and network status as RxJava streams. Callers wrap their sync
 * Completables or Observables with the two transformers. These transformers count running syncs in
 * a counter shared by every instance and publish SYNCING, ERROR_SYNCING or DONE_SYNCING to a
 * BehaviorSubject, which getSyncState exposes. Network status is read separately, by mapping
 * ReactiveNetwork connectivity events into three states.
 */
package com.talronor.clm.mobileapp.core.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.talronor.clm.mobileapp.core.ApplicationContract
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import io.reactivex.CompletableTransformer
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.atomic.AtomicInteger

class ApplicationState(internal var context: Context) : ApplicationContract.ApplicationState {

    /**
     * Starts at SYNCING, so a subscriber who arrives before any sync has run sees SYNCING. Each
     * later subscriber first receives the latest state.
     */
    private var syncState: BehaviorSubject<ApplicationContract.ApplicationState.SyncState> =
        BehaviorSubject.createDefault(ApplicationContract.ApplicationState.SyncState.SYNCING)

    override fun getSyncState(): Observable<ApplicationContract.ApplicationState.SyncState> {
        return syncState
    }

    override fun getNetworkState(): Observable<ApplicationContract.ApplicationState.NetworkState> {
        // Each subscription starts its own connectivity observation on the stored context, and
        // each event becomes one of three states.
        return ReactiveNetwork.observeNetworkConnectivity(context)
            .map {
                // Stays DISCONNECTED for any state not matched below. A CONNECTING event maps to
                // DISCONNECTED, a connected Wi-Fi network to WIFI, and any other connected type to
                // CONNECTED.
                var state =
                    ApplicationContract.ApplicationState.NetworkState.DISCONNECTED
                if (it.state == NetworkInfo.State.DISCONNECTED) {
                    state = ApplicationContract.ApplicationState.NetworkState.DISCONNECTED
                } else if (it.state == NetworkInfo.State.CONNECTED && it.type == ConnectivityManager.TYPE_WIFI) {
                    state = ApplicationContract.ApplicationState.NetworkState.WIFI
                } else if (it.state == NetworkInfo.State.CONNECTED) {
                    state = ApplicationContract.ApplicationState.NetworkState.CONNECTED
                }
                state
            }
    }

    /**
     * Each subscription adds one to the shared counter, and completion, failure or an early
     * dispose removes one; DONE_SYNCING is emitted only when the count reaches zero, so two
     * overlapping syncs report done once, after the second finishes.
     */
    override fun handleOnSyncCompletable(): CompletableTransformer {
        return CompletableTransformer {
            it.doOnSubscribe {
                countToSyncing.incrementAndGet()
                syncState.onNext(ApplicationContract.ApplicationState.SyncState.SYNCING)
            }
                .onErrorComplete {
                    // Records the failure and lowers the count, then throws so the failure still
                    // goes downstream instead of becoming completion. No DONE_SYNCING is sent
                    // here, even if the count reaches zero.
                    syncState.onNext(ApplicationContract.ApplicationState.SyncState.ERROR_SYNCING)
                    countToSyncing.decrementAndGet()
                    throw it
                }
                .doOnComplete {
                    countToSyncing.decrementAndGet()
                    // Example: sync A fails while B runs, so the count goes from 2 to 1 with
                    // ERROR_SYNCING. When B completes, the count reaches 0 and DONE_SYNCING
                    // replaces the error.
                    if (countToSyncing.get() == 0) {
                        syncState.onNext(ApplicationContract.ApplicationState.SyncState.DONE_SYNCING)
                    }
                }
                // Through Observable, whose doOnDispose runs only for a dispose before the end, so
                // a dispose after completion or error does not lower the count twice.
                .toObservable<Any>()
                .doOnDispose {
                    if (countToSyncing.decrementAndGet() == 0) {
                        syncState.onNext(ApplicationContract.ApplicationState.SyncState.DONE_SYNCING)
                    }
                }
                .ignoreElements()
        }
    }

    /**
     * Same counting as the completable version: subscribe raises the count, and completion (or an
     * early dispose) lowers it, reporting DONE_SYNCING at zero.
     */
    override fun <T> handleOnSyncObservable(): ObservableTransformer<T, T> {
        return ObservableTransformer {
            it.doOnSubscribe {
                countToSyncing.incrementAndGet()
                syncState.onNext(ApplicationContract.ApplicationState.SyncState.SYNCING)
            }
                .onErrorReturn {
                    // Handles errors as the completable version does (ERROR_SYNCING, a lower count
                    // and a rethrow), and items emitted before a failure pass through unchanged.
                    syncState.onNext(ApplicationContract.ApplicationState.SyncState.ERROR_SYNCING)
                    countToSyncing.decrementAndGet()
                    throw it
                }
                .doOnComplete {
                    countToSyncing.decrementAndGet()
                    if (countToSyncing.get() == 0) {
                        syncState.onNext(ApplicationContract.ApplicationState.SyncState.DONE_SYNCING)
                    }
                }
                .doOnDispose {
                    if (countToSyncing.decrementAndGet() == 0) {
                        syncState.onNext(ApplicationContract.ApplicationState.SyncState.DONE_SYNCING)
                    }
                }
        }
    }

    companion object {
        /**
         * Kept in the companion, so every instance counts the same running syncs; it starts at
         * zero.
         */
        var countToSyncing = AtomicInteger()
    }
}
