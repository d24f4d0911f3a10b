/*
 * Backs the customer edit screen by holding one view state, which it replaces with a modified copy
 * on every change. On construction it resolves its use cases and two observers through Kodein,
 * then subscribes to network state, sync state, the customer update stream, the one-shot customer
 * lookup and the sync attributes. Each of those subscriptions goes into `disposables`.
 * `onEditCustomer` sends whatever customer details the state holds at that moment, and
 * `onComplete` marks the edit finished. The nested `Observers` interfaces let the injector supply
 * the two customer observers by interface type.
 */
package com.talronor.clm.mobileapp.member.editCustomer.presentation

import android.app.Application

import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.domain.synchronize.SynchronizationContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.CLMCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.member.MemberContract
import com.talronor.clm.mobileapp.member.data.model.CustomerDetails
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.With

import io.reactivex.CompletableObserver
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableObserver
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

open class EditCustomerViewModel(app: Application, override val route: String) : BaseViewModel<MemberContract.EditCustomerViewState>(app),
    MemberContract.EditCustomerViewModel {


    /**
     * Kodein looks the use case up by the full generic type that `MemberUseCaseTypeRef` captures;
     * the same pattern resolves the next three fields.
     */
    protected val useCase: MemberContract.MemberUseCase = injector(app).kodein.Instance(MemberUseCaseTypeRef())
    private val synchronizationUseCase: SynchronizationContract.SynchronizationUseCase = injector(app).kodein.Instance(SyncUseCaseTypeRef())
    /**
     * Resolved by interface type, so whichever class the injector binds to this interface receives
     * the update stream.
     */
    private val updateCustomerDetailsObserver: Observers.UpdateCustomerDetailsObserver = injector(app).kodein.Instance(UpdateObserverTypeRef())
    // the observer is resolved with this view model as its argument
    private val getCustomerDetailsObserver: Observers.GetCustomerDetailsObserver = injector(app).With(ViewModelTypeRef(), this).Instance(GetObserverTypeRef())

    init {
        // Copies the route into the default state before any subscription can emit, so early
        // emissions copy a state that already holds it.
        setState(state.copy(route = route))

        // Each network value becomes a label: `CONNECTED` gives "connected", `WIFI` gives "wifi",
        // and any other value gives "disconnected".
        useCase.networkState
            .subscribeWith(object : DisposableObserver<ApplicationContract.ApplicationState.NetworkState>() {
                // An error ends this subscription after logging, and `stateNetwork` keeps its last
                // label.
                override fun onError(e: Throwable) {
                    ClmLogger.log(e.toString())
                }

                override fun onNext(t: ApplicationContract.ApplicationState.NetworkState) {
                    setState(
                        state.copy(
                            stateNetwork = when (t) {
                                ApplicationContract.ApplicationState.NetworkState.CONNECTED -> "connected"
                                ApplicationContract.ApplicationState.NetworkState.WIFI -> "wifi"
                                else -> "disconnected"
                            }
                        )
                    )
                }

                // Completion changes nothing, so the last label stays in the state.
                override fun onComplete() {

                }
            })
            .addTo(
                disposables
            )

        // Sync values map the same way: `DONE_SYNCING` gives "DONE", `SYNCING` gives "SYNCING",
        // and any other value gives "ERROR SYNCING".
        useCase.syncState
            .subscribeWith(object : DisposableObserver<ApplicationContract.ApplicationState.SyncState>() {
                override fun onError(e: Throwable) {
                    ClmLogger.log(e.toString())
                }

                override fun onNext(t: ApplicationContract.ApplicationState.SyncState) {
                    setState(
                        state.copy(
                            stateSync = when (t) {
                                ApplicationContract.ApplicationState.SyncState.DONE_SYNCING -> "DONE"
                                ApplicationContract.ApplicationState.SyncState.SYNCING -> "SYNCING"
                                else -> "ERROR SYNCING"
                            }
                        )
                    )
                }

                override fun onComplete() {

                }
            })
            .addTo(
                disposables
            )

        // `subscribeWith` returns the observer itself, and that observer is a `Disposable`, so it
        // can go straight into `disposables`.
        useCase.updateCustomer()
            .subscribeWith(updateCustomerDetailsObserver)
            .addTo(disposables)

        // The `Single` becomes an `Observable` because the injected observer is an `Observer`; one
        // success gives one `onNext` and then `onComplete`.
        useCase.getCustomerSingle()
            .toObservable()
            .subscribeWith(getCustomerDetailsObserver)
            .addTo(disposables)

        // Sets the route once more, after all the subscriptions are made.
        setState(state.copy(route = route))

        // The profile attributes replace the state field on every emission; errors are only
        // logged.
        synchronizationUseCase.getAttributes()
            .subscribeBy(onError = {
                ClmLogger.log(it.message ?: it.toString())
            }, onNext = {
                setState(
                    state.copy(
                        attributes = it
                    )
                )
            })
            .addTo(disposables)
    }


    /**
     * Completion of a customer edit finishes the edit, so the presenter leaves the screen.
     */
    override fun onComplete() {
        // The base behaviour runs first; only then is the finish flag raised.
        super.onComplete()

        setState(state.copy(isFinishEdit = true))
    }

    override fun onEditCustomer() {
        // Reads `customerDetails` when called, so it sends the latest fetched value, or null if
        // the lookup has not yet emitted.
        useCase.editCustomer(state.customerDetails)
            .subscribeWith(CLMCompletableObserver(this))
    }


    /**
     * Gives a fresh state with its constructor defaults and carries nothing over from an earlier
     * state.
     */
    override fun getDefaultViewState(): MemberContract.EditCustomerViewState {
        return MemberContract.EditCustomerViewState()
    }

    override fun setShowSendButton() {

    }

    /**
     * Joining each observer type with `Disposable` lets one injected object both receive events
     * and be added to `disposables`.
     */
    interface Observers {
        interface UpdateCustomerDetailsObserver : CompletableObserver, Disposable {}
        interface GetCustomerDetailsObserver: Observer<CustomerDetails>, Disposable

    }


    /**
     * Only logs; `onError` falls back to `localizedMessage` when `message` is null.
     */
    class UpdateCustomerDetailsObserver : DisposableCompletableObserver(), Observers.UpdateCustomerDetailsObserver {
        override fun onComplete() {
            ClmLogger.log("update customer completed")
        }

        override fun onError(e: Throwable) {
            ClmLogger.log(e.message ?: e.localizedMessage)
        }

    }

    /**
     * Declared `inner` so that it can call this view model's `setState` and read its `state`.
     */
    inner class GetCustomerDetailsObserver : DisposableObserver<CustomerDetails>(), Observers.GetCustomerDetailsObserver {

        override fun onNext(t: CustomerDetails) {
            setState(state.copy(customerDetails = t))
        }

        /**
         * A failed lookup is posted to the screen as an `ErrorResult` event rather than logged.
         */
        override fun onError(e: Throwable) {
            postEvent(
                ErrorResult(
                    e
                )
            )
        }

        override fun onComplete() {
            ClmLogger.log("get customer completed")
        }

}
}
