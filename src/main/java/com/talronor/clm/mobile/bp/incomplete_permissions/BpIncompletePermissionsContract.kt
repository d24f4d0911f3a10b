/*
 * Declares the pieces of a screen for confirming incomplete permissions: a view state, a view
 * model, a view, a presenter, navigation routes and two result types. The view renders a
 * BpIncompletePermissionsViewState and reports confirm presses and consent choices. The presenter
 * and the view model both expose a handler for each consent toggle.
 */
package com.talronor.clm.mobile.bp.incomplete_permissions

import com.talronor.clm.mobile.bp.member.data.model.BpMemberDataContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.SuccessResult
import io.reactivex.Observable
import java.io.Serializable

interface BpIncompletePermissionsContract {

    /**
     * Terms and conditions start selected and the four optional consents start off. The selection
     * fields, otpToken and customerDetails are var, so they can change in place, while
     * showProgress and incompletePermissions can only change through copy.
     */
    data class BpIncompletePermissionsViewState(
        override val stateSync: String = "",
        override val stateNetwork: String = "",
        var otpToken: String? = null,
        var customerDetails: BpMemberDataContract.BpCustomerDetails? = null,
        val showProgress: Boolean = false,
        val incompletePermissions: BpIncompletePermissions? = null,
        var termsAndConditionsSelected: Boolean = true,
        var advertsSelected: Boolean = false,
        var geoLocationSelected: Boolean = false,
        var analyticsSelected: Boolean = false,
        var thirdPartyAdvertsSelected: Boolean = false,
    ) : BaseViewModel.ApplicationViewState

    interface BpIncompletePermissionsViewModel :
        Architecture.ViewModel<BpIncompletePermissionsViewState> {

        fun updateCustomer(forceUpdate: Boolean = false)

        fun onVerifyClicked()

        fun onSmsCodeChanged(smsCode: String)

        fun onSendAgainClicked()

        fun hideProgress()

        fun editCustomer()

        fun onTAndCPermissionChecked(value: Boolean)

        fun onAdvertsPermissionSwitched(value: Boolean)

        fun onGeoLocationPermissionSwitched(value: Boolean)

        fun onAnalyticsPermissionSwitched(value: Boolean)

        fun onThirdPartyAdvertsPermissionSwitched(value: Boolean)
    }

    interface BpIncompletePermissionsView :
        Architecture.Screen<BpIncompletePermissionsPresenter>,
        BaseView {
        fun render(state: BpIncompletePermissionsViewState)

        /**
         * The stream is typed Any, so subscribers react to each press rather than to an emitted
         * value.
         */
        fun onConfirmPressed(): Observable<Any>

        fun isCheckBoxChecked(): Boolean

        fun showCheckBoxError(error: String)

        fun isSwitchNeutral(): Boolean
    }

    interface BpIncompletePermissionsPresenter : Architecture.Presenter {
        fun onConfirmPressed()

        fun onTAndCPermissionChecked(value: Boolean)

        fun onAdvertsPermissionSwitched(value: Boolean)

        fun onGeoLocationPermissionSwitched(value: Boolean)

        fun onAnalyticsPermissionSwitched(value: Boolean)

        fun onThirdPartyAdvertsPermissionSwitched(value: Boolean)

        fun showTermsAndConditions()

        fun showPrivacyPolicy()
    }

    /**
     * routes
     */
    sealed class IncompletePermissionsRoutes : Serializable {
        /**
         * Each route is a singleton object. The sealed parent is Serializable, so any route can be
         * passed where serialization is required, and a when over the routes can cover all three
         * cases.
         */
        object INCOMPLETE_PERMISSIONS_TERMS_ROUTE : IncompletePermissionsRoutes()
        object INCOMPLETE_PERMISSIONS_PRIVACY_POLICY_ROUTE : IncompletePermissionsRoutes()
        object INCOMPLETE_PERMISSIONS_HOME_ROUTE : IncompletePermissionsRoutes()
    }

    /**
     * Has no fields. Its class alone marks a successful permission update as a kind of
     * SuccessResult.
     */
    class PermissionSuccessUpdate : SuccessResult()

    /**
     * The consent flags are nullable, so null stays distinct from an explicit false. shouldDisplay
     * defaults to false.
     */
    data class BpIncompletePermissions(
        val termsAndConditions: Boolean? = null,
        val adverts: Boolean? = null,
        val geoLocation: Boolean? = null,
        val analytics: Boolean? = null,
        val thirdPartyAdverts: Boolean? = null,
        val shouldDisplay : Boolean = false
    ) : Serializable
}
