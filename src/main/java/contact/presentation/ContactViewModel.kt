/*
 * View model that fills the contact screen's state with the call-center phone number. On
 * construction it subscribes to the use case's network state. Each emitted value other than
 * DISCONNECTED starts a new fetch of the CALLCENTER_PHONE_NUMBER parameter. Each fetched result
 * replaces the state, using an empty string when the parameter value is absent. Every subscription
 * is added to disposables.
 */
package contact.presentation

import android.app.Application

import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.domain.synchronize.SynchronizationContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import unnamed.ContactContract

class ContactViewModel(app: Application) : BaseViewModel<ContactContract.ContactViewState>(app),
    ContactContract.ContactViewModel {

    internal val synchronizationUseCase =
        app.injector.kodein.instance<SynchronizationContract.SynchronizationUseCase>()
    private val useCase = app.injector.kodein.instance<ContactContract.ContactUseCase>()

    init {
        // Reload the call-center phone number whenever the network is not disconnected
        useCase.networkState.map { value ->
            if (value != ApplicationContract.ApplicationState.NetworkState.DISCONNECTED) {
                // The fetch starts as a side effect inside map, so every non-disconnected emission
                // adds another subscription.
                synchronizationUseCase.getParameter("CALLCENTER_PHONE_NUMBER")
                    .subscribeBy(
                        onError = { ClmLogger.log(it.toString()) },
                        onNext = {
                            setState(
                                ContactContract.ContactViewState(
                                    it.value?.value ?: ""
                                )
                            )
                        }
                    )
                    .addTo(disposables)
            }
            // The value passes through unchanged, so the outer subscriber logs each network state.
            value
        }
            .subscribeBy(
                onError = { ClmLogger.log(it.toString()) },
                onNext = { ClmLogger.log(it.toString()) }
            )
            .addTo(disposables)
    }

    /**
     * Empty state shown before any number arrives.
     */
    override fun getDefaultViewState() = ContactContract.ContactViewState()
}
