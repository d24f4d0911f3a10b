/*
 * Declares the contract for a contact screen. The view exposes its taps as Observables and draws a
 * BpContactViewState. The presenter loads parameters and handles the call permission, and the view
 * model publishes the state. The companion holds string keys for the contact phone, email, name,
 * address and coordinates.
 */
package com.talronor.clm.mobile.bp.contact_form

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.Parameter
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import io.reactivex.Observable
import java.io.Serializable

interface BpContactFormContract {

    companion object {
        const val ContactPhoneNumber = "APP_CONTACT_PHONE_NUMBER"
        const val ContactEmail = "APP_CONTACT_EMAIL"
        const val ContactName = "APP_CONTACT_NAME"
        const val ContactAddress = "APP_CONTACT_ADDRESS"
        const val ContactCoordinatesLatitude = "APP_CONTACT_COORDINATES_LATITUDE"
        const val ContactCoordinatesLongitude = "APP_CONTACT_COORDINATES_LONGITUDE"
    }

    /**
     * Routes are Serializable, so they can be put into a Bundle or Intent extra. Q&A is the only
     * route declared.
     */
    sealed class BpContactRoutes : Serializable {
        object BpContactQARoute : BpContactRoutes()
    }

    interface BpContactView : Architecture.Screen<BpContactPresenter>, BaseView {
        fun openMapsPressed(): Observable<Any>
        fun goToQAPressed(): Observable<Any>
        fun phoneImagePressed(): Observable<Any>
        fun emailImagePressed(): Observable<Any>
        fun phoneNumberPressed(): Observable<Any>
        fun emailPressed(): Observable<Any>
        /**
         * Takes a complete state object rather than separate field updates.
         */
        fun render(state: BpContactViewState)
    }

    interface BpContactPresenter : Architecture.Presenter {
        fun getParameters()
        fun askForPermission()
        fun isCallPhonePermissionGranted(): Boolean
    }

    interface BpContactViewModel : Architecture.ViewModel<BpContactViewState> {
        fun getParameters()
    }

    /**
     * Every field has a default, so BpContactViewState() is a blank state with no coordinates,
     * empty strings, no parameters and no progress. Latitude and longitude are nullable, so a
     * missing coordinate stays distinct from 0.0.
     */
    data class BpContactViewState(
        override val stateNetwork: String = "",
        override val stateSync: String = "",

        val latitude: Double? = null,
        val longitude: Double? = null,
        val phoneNumber: String = "",
        val email: String = "",
        val name: String = "",
        val address: String = "",
        val parameters: List<Parameter> = emptyList(),
        val showProgress: Boolean = false
    ) : BaseViewModel.ApplicationViewState

    /**
     * Also a CLMCallback, through which the implementation receives onRequestPermissionsResult.
     */
    interface BpCallPhoneProvider : Architecture.CLMCallback {
        /**
         * A null listener still triggers the request, but the result then reaches no one.
         */
        fun requestCallPhonePermission(listener: Listener?)
        fun isCallPhonePermissionGranted(): Boolean

        interface Listener {
            fun onCallPhonePermissionGranted()
            fun onCallPhonePermissionDenied()
        }
    }
}
