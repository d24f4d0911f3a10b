/*
 * Holds the profile screen's state and fills it from use-case streams started in init. These are a
 * forced customer refresh with the customer stream, two synchronization parameters, and a card
 * refresh with the card stream. Each onNext copies the current state with only its own field
 * changed. Every subscription is added to disposables. Account deletion chains two completables
 * and signals the presenter through the logouted flag.
 */
package com.talronor.clm.mobile.bp.profile.presentation

import android.app.Application

import com.talronor.clm.mobile.bp.card.BpCardContract
import com.talronor.clm.mobile.bp.card.data.model.BpCustomerCardDataContract
import com.talronor.clm.mobile.bp.config.BpBuildConfig
import com.talronor.clm.mobile.bp.member.data.model.BpMemberDataContract
import com.talronor.clm.mobile.bp.profile.BpProfileContract
import com.talronor.clm.mobileapp.core.data.model.Parameter
import com.talronor.clm.mobileapp.core.domain.synchronize.SynchronizationContract
import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.member.MemberContract
import com.talronor.clm.mobileapp.member.data.model.CustomerDetails
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo

class BpProfileViewModel(val app: Application) : BaseViewModel<BpProfileContract.BpProfileViewState>(app),
    BpProfileContract.BpProfileViewModel {

    /**
     * The use cases are resolved from the Kodein container reached through injector(app). Property
     * initializers run before the init block below, so all four exist before any subscription
     * starts.
     */
    private val memberUseCase: MemberContract.MemberUseCase = injector(app).kodein.instance()
    private val userUseCase: UserContract.UserUseCase = injector(app).kodein.instance()
    private val cardUseCase: BpCardContract.BpCardUseCase = injector(app).kodein.instance()

    private val synchronizationUseCase: SynchronizationContract.SynchronizationUseCase = injector(app).kodein.instance()

    /**
     * Each refresh call comes before its matching get call, and updateCustomer(true) forces the
     * member refresh. The refreshes hide errors (showError = false), while getCustomer and
     * getCustomerCards use the observer's default error setting.
     */
    init {
        updateCustomer(true)
        getCustomer()
        getParameters()
        updateCustomerCards()
        getCustomerCards()
    }

    override fun getDefaultViewState(): BpProfileContract.BpProfileViewState {
        return BpProfileContract.BpProfileViewState()
    }

    /**
     * This observer has no onNext, so emissions from the refresh itself never change the state.
     */
    override fun updateCustomerCards() {
        cardUseCase.updateCustomerCards()
            .subscribeWith(ViewModelObserver(this, TAG = "updateCustomerCards", showError = false))
            .addTo(disposables)
    }

    /**
     * Runs two independent lookups that each write one state field and hide errors. A failed
     * lookup therefore leaves its field as it was.
     */
    private fun getParameters() {
        // An absent parameter leaves mobileVirtualCardTypeCode at its default value.
        synchronizationUseCase.getParameter("MOBILE_VIRTUAL_CARD_TYPE_CODE")
            .subscribeWith(
                ViewModelObserver(this, showError = false,
                    onNext = { optional: ClmOptional<Parameter> ->
                        optional.value?.let {
                            // copy keeps every other field. For example, a parameter whose value
                            // is "A" changes only mobileVirtualCardTypeCode to "A".
                            setState(state.copy(mobileVirtualCardTypeCode = it.value))
                        }
                    })
            )
            .addTo(disposables)

        // The PT flavor reads its identifier type from a separate parameter.
        val paramName: String = when (injector(app.baseContext).kodein.instance<BpBuildConfig>().flavor) {
            "bpPt" -> "SYS_BPN_IDENTIFIER_TYPE"
            else -> "SYS_MIBP_IDENTIFIER_TYPE"
        }
        // The parameter name depends on flavor: "bpPt" reads SYS_BPN_IDENTIFIER_TYPE, every other
        // flavor SYS_MIBP_IDENTIFIER_TYPE; an absent value leaves sysIdentifierType unchanged.
        synchronizationUseCase.getParameter(paramName)
            .subscribeWith(
                ViewModelObserver(this, showError = false,
                    onNext = { optional: ClmOptional<Parameter> ->
                        optional.value?.let { setState(state.copy(sysIdentifierType = it.value)) }
                    }))
            .addTo(disposables)
    }


    /**
     * Each emitted list replaces cardsList as a whole, so an empty list clears it.
     */
    private fun getCustomerCards() {
        cardUseCase.getCustomerCards()
            .subscribeWith(
                ViewModelObserver(this, TAG = "getCustomerCards",
                    onNext = { it: List<BpCustomerCardDataContract.BpCustomerCard> ->
                        setState(state.copy(cardsList = it))
                    })
            )
            .addTo(disposables)
    }

    /**
     * Changes no state itself and hides errors; its only effect on this class is the subscription
     * held in disposables.
     */
    override fun updateCustomer(forceUpdate: Boolean) {
        memberUseCase.updateCustomer(forceUpdate)
            .subscribeWith(ViewModelCompletableObserver(this, showError = false))
            .addTo(disposables)
    }

    private fun getCustomer() {
        memberUseCase.getCustomer()
            .subscribeWith(
                ViewModelObserver(this,
                    onNext = { clmOptional: ClmOptional<CustomerDetails> ->
                        clmOptional.value?.let {
                            // as? yields null when the details are not BpCustomerDetails, so such
                            // a value clears customerDetails. An empty optional, by contrast,
                            // leaves the previous details in place.
                            setState(state.copy(customerDetails = it as? BpMemberDataContract.BpCustomerDetails))
                        }
                    })
            )
            .addTo(disposables)
    }

    /**
     * clearUserData starts only after deleteCustomerDetails completes. doOnSubscribe sits after
     * andThen, so the progress flag is set before deletion begins. If either step fails, doOnError
     * clears the progress flag and logouted stays false. On success, logouted = true makes the
     * presenter route to BpProfileLogoutRoute.
     */
    override fun onDeleteAccountClicked() {
        memberUseCase.deleteCustomerDetails()
            .andThen(userUseCase.clearUserData())
            .doOnSubscribe { setState(state.copy(showProgress = true)) }
            .doOnError { setState(state.copy(showProgress = false)) }
            .subscribeWith(ViewModelCompletableObserver(this, "onDeleteAccountClicked",
                onComplete = { setState(state.copy(logouted = true)) }
            ))
            .addTo(disposables)
    }
}
