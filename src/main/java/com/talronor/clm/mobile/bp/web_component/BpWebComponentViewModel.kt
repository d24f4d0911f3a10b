/*
 * Loads the URL that a web page screen should display, chosen by the route passed in at
 * construction. The terms route refreshes the partner list, reads a partner code from a
 * synchronization parameter, then takes that partner's terms URL. The policy route reads a
 * flavor-specific parameter that holds the privacy policy URL. Each subscription sets
 * `showProgress` and writes its result into the view state, and each is added to `disposables`.
 */
package com.talronor.clm.mobile.bp.web_component

import android.app.Application
import com.talronor.clm.mobile.bp.config.BpBuildConfig
import com.talronor.clm.mobile.bp.partner.BpPartnerContract
import com.talronor.clm.mobileapp.core.domain.synchronize.SynchronizationContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo

class BpWebComponentViewModel(private val app: Application, private val route: BpWebComponentContract.WebComponentRoutes) : BaseViewModel<BpWebComponentContract.BpWebComponentViewState>(app), BpWebComponentContract.BpWebComponentViewModel {

    /**
     * Both use cases are resolved from the application injector when the object is built, so they
     * are ready before the `init` block below starts loading.
     */
    private val synchronizationUseCase: SynchronizationContract.SynchronizationUseCase = app.injector.instance()
    private val partnerUseCase: BpPartnerContract.BpPartnerUseCase = app.injector.instance()

    init {
        state = state

        // Loading starts as soon as the object is created; routes other than TERMS and POLICY load
        // nothing.
        when (this.getRoute()) {
            BpWebComponentContract.WebComponentRoutes.TERMS -> getTermsUrl()
            BpWebComponentContract.WebComponentRoutes.POLICY -> getPrivacyPolicyUrl()
            else -> {
                //NOP
            }
        }
    }

    override fun getRoute(): BpWebComponentContract.WebComponentRoutes = route

    override fun getDefaultViewState(): BpWebComponentContract.BpWebComponentViewState =
            BpWebComponentContract.BpWebComponentViewState()

    override fun getTermsUrl() {
        // The two calls are subscribed one after the other and are not chained, so the partner
        // read in `getPartnerUrl` does not wait for the refresh to complete.
        updatePartners()
        getPartnerTermsUrl()
    }

    override fun getPrivacyPolicyUrl() {
        // Only the Spanish and Portuguese flavors have a privacy policy parameter
        val parameterName = when (app.injector.instance<BpBuildConfig>().flavor) {
            "bpEs", "bpPt" -> "PRIVACY_POLICY_URL"
            else -> ""
        }
        // Progress is set on subscribe and cleared on error; on success the state changes only
        // when the optional holds a parameter.
        synchronizationUseCase
                .getParameter(parameterName)
                .doOnSubscribe { state = state.copy(showProgress = true) }
                .doOnError { state = state.copy(showProgress = false) }
                .subscribeWith(ViewModelObserver(this, "getParameter", showError = false) { optional ->
                    optional.value?.also { privacyParameter ->
                        state = state.copy(privacyPolicyUrl = privacyParameter.value, showProgress = false)
                    }
                })
                .addTo(disposables)
    }

    /**
     * The refresh result is ignored here; errors are passed to the observer with `showError =
     * false`.
     */
    private fun updatePartners() {
        partnerUseCase
            .updatePartners()
            .subscribeWith(ViewModelCompletableObserver(this, "updatePartners", showError = false))
            .addTo(disposables)
    }

    /**
     * The partner code read here is passed on to `getPartnerUrl`, which clears the progress flag.
     */
    private fun getPartnerTermsUrl() {
        synchronizationUseCase
            .getParameter("SYS_BP_PRT_PRD_CODE")
            .doOnSubscribe { state = state.copy(showProgress = true) }
            .doOnError { state = state.copy(showProgress = false) }
            .subscribeWith(ViewModelObserver(this, "getParameter", showError = false) { optional ->
                optional.value?.also { partnerCodeParameter ->
                    getPartnerUrl(partnerCodeParameter.value)
                }
            })
            .addTo(disposables)
    }

    /**
     * Takes the first partner whose code matches and whose terms URL is non-empty, else an empty
     * string. For partners (X, ""), (X, "u") and code X, the result is "u".
     */
    private fun getPartnerUrl(partnerCode: String) {
        partnerUseCase
            .getPartners()
            .subscribeWith(ViewModelObserver(this, "getPartners") { partners ->
                state = state.copy(
                    termsAndConditionsUrl = partners.firstOrNull { partnerItem ->
                        partnerItem.code == partnerCode && partnerItem.termsAndConditionsUrl.isNotEmpty()
                    }?.termsAndConditionsUrl ?: "",
                    showProgress = false
                )
            })
            .addTo(disposables)
    }
}
