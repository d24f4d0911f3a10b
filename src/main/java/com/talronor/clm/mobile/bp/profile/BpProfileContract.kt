/*
 * Defines the contracts for a group of profile screens, each built from a presenter, a view, a
 * view model and a data class view state. Views send user input as Rx Observables: click streams
 * of Any and text streams of String. They get back a whole state object through render, so each
 * screen is redrawn from one snapshot. Each view model is typed by Architecture.ViewModel on its
 * state class, and each state overrides the stateNetwork and stateSync strings required by
 * BaseViewModel.ApplicationViewState. The companion holds string codes that the implementations
 * share.
 */
package com.talronor.clm.mobile.bp.profile

import android.net.Uri
import com.talronor.clm.mobile.bp.card.data.model.BpCustomerCardDataContract
import com.talronor.clm.mobile.bp.member.data.model.BpMemberDataContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.Dictionary
import com.talronor.clm.mobileapp.core.data.model.UserLoginDetails
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.SuccessResult
import com.talronor.clm.mobileapp.member.data.model.CountryRegions
import io.reactivex.Observable

interface BpProfileContract {
    /**
     * Each const val is inlined where it is used, so changing a value needs the using code
     * recompiled. The codes are plain Strings, so passing one where another is expected still
     * compiles.
     */
    companion object {
        const val DICTIONARY_GENDERS = "GENDERS"
        const val DICTIONARY_COUNTRIES = "COUNTRIES"
        const val DICTIONARY_DOCUMENT_TYPE = "DOCUMENT_TYPES"
        const val DICTIONARY_TITLE = "TITLES"
        const val DIVIDER_CODE = "DIVIDER_CODE"
        const val PLACEHOLDER_CODE = "PLACEHOLDER_CODE"
        const val CUSTOMER_MOBILE_PATTERN = "MOBILE_PATTERN"
        const val CUSTOMER_POST_CODE_PATTERN = "ZIP_CODE_PATTERN"
        const val CUSTOMER_PHONE_PATTERN = "PHONE_PATTERN"
        const val CUSTOMER_EMAIL_PATTERN = "EMAIL_PATTERN"
        const val DOCUMENT_TYPE_NIF = "N"
        const val CUSTOMER_MIN_AGE = "CUSTOMER_MIN_AGE"
        /**
         * The card status codes are single letters and must stay distinct, since a status compared
         * against them should match at most one.
         */
        const val CARD_STATUS_ACTIVE = "A"
        const val CARD_STATUS_BLOCKED = "B"
        const val CARD_STATUS_CLOSED = "C"
        const val MOBILE_VIRTUAL_CARD_TYPE_CODE = "MOBILE_VIRTUAL_CARD_TYPE_CODE"
        const val SYS_MIBP_IDENTIFIER_TYPE = "SYS_MIBP_IDENTIFIER_TYPE"
        const val SYS_BPN_IDENTIFIER_TYPE = "SYS_BPN_IDENTIFIER_TYPE"
    }

    /**
     * Every handler takes no argument and returns Unit, so the presenter reads whatever it needs
     * from its own collaborators and reports results only through the view.
     */
    interface BpProfilePresenter : Architecture.Presenter {
        fun onEditProfileClick()
        fun onPrivacyPermissionClick()
        fun onPermissionClick()
        fun onChangePasswordClicked()
        fun onDeleteAccountClicked()
    }

    interface BpProfileView : Architecture.Screen<BpProfilePresenter>, BaseView {
        /**
         * The view gets the complete BpProfileViewState on each call, so render has to set every
         * widget from the state rather than assume earlier values are still shown.
         */
        fun render(state: BpProfileViewState)
    }

    interface BpProfileViewModel : Architecture.ViewModel<BpProfileViewState> {
        /**
         * A Kotlin override cannot redeclare a default value, so every implementation inherits
         * false here, and callers using the interface without an argument get a non-forced update.
         */
        fun updateCustomer(forceUpdate: Boolean = false)
        fun updateCustomerCards()
        fun onDeleteAccountClicked()
    }

    /**
     * The var properties can be changed in place, which also changes equals and hashCode, because
     * a data class derives both from its constructor properties. copy() copies only the top level,
     * so a copied state still shares the same customerDetails object.
     */
    data class BpProfileViewState(
            var customerDetails: BpMemberDataContract.BpCustomerDetails? = null,
            var logouted: Boolean = false,
            val showProgress: Boolean = false,
            val cardsList: List<BpCustomerCardDataContract.BpCustomerCard> = emptyList(),
            val mobileVirtualCardTypeCode: String? = "MVC",
            val sysIdentifierType: String? = null,
            override val stateNetwork: String = "",
            override val stateSync: String = ""
    ) : BaseViewModel.ApplicationViewState

    /**
     * The change callbacks carry no value, so the selected code has to be read elsewhere, for
     * example from the view's spinner code properties.
     */
    interface BpEditProfilePresenter : Architecture.Presenter {
        fun onTitleChanged()
        fun onGenderChanged()
        fun onBirthdayChanged()
        fun onEditPressed()
        fun onBackClick()
        fun onDocumentTypesChanged()
        fun onRegionChanged()
    }

    interface BpEditProfileView : Architecture.Screen<BpEditProfilePresenter>, BaseView {
        /**
         * Only the fact that one of these click streams emits matters; the Any payload carries no
         * data.
         */
        fun onChangeAvatarPressed(): Observable<Any>
        fun onSavePressed(): Observable<Any>
        fun onCancelPressed(): Observable<Any>

        /**
         * Each text stream emits Strings, and the matching BpEditProfileViewModel handler takes a
         * String of the same meaning.
         */
        fun nameChanged(): Observable<String>
        fun surnameChanged(): Observable<String>
        fun birthdayChanged(): Observable<String>
        fun loginChanged(): Observable<String>
        fun emailChanged(): Observable<String>
        fun phoneChanged(): Observable<String>
        fun mobileNumberChanged(): Observable<String>
        fun postcodeChanged(): Observable<String>
        fun documentNumberChanged(): Observable<String>
        fun cityChanged(): Observable<String>
        fun streetNameChanged(): Observable<String>

        /**
         * Both arguments are nullable, so an implementation must cope with a missing avatar and
         * with missing customer details.
         */
        fun showNewAvatar(newAvatar: String?, customerDetails: BpMemberDataContract.BpCustomerDetails?)
        fun requestToolbarFocus()
        fun hideKeyboard()

        /**
         * These are read synchronously, unlike the streams above, so they give the current
         * selection at the moment of reading.
         */
        val genderSpinnerCode: String
        val regionSpinnerCode: String
        val documentTypeSpinnerCode: String
        val titleSpinnerCode: String
        val birthdayInput: String

        fun render(state: BpEditProfileViewState)
        /**
         * Field errors are shown and hidden through these calls rather than through render. Each
         * field has one hide call and one or more show calls, such as empty versus incorrect, so
         * validation must hide an error once the field becomes valid, or the error stays on
         * screen.
         */
        fun hideNameError()
        fun hideMobileNumberError()
        fun hideDocumentNumberError()
        fun hideCityError()
        fun hideStreetError()
        fun showIncorrectMobileError()
        fun showEmptyMobileNumberError()
        fun hideGenderError()
        fun hidePostcodeError()
        fun hideEmailError()
        fun showIncorrectPostcodeError()
        fun showEmptyPostcodeError()
        fun showIncorrectEmailError()
        fun showEmptyEmailError()
        fun showIncorrectDocumentNumberError()
        fun showEmptyDocumentNumberError()
        fun showEmptyGenderError()
        fun showEmptyCityError()
        fun showEmptyStreetError()
        fun hideDocumentTypeError()
        fun showEmptyDocumentTypeError()
        fun hideTitleError()
        fun showEmptyTitleError()
        fun hideProvinceError()
        fun showEmptyProvinceError()
        fun hideBirthDateError()
        /**
         * The age arrives here as an Int, while BpEditProfileViewState.minimalAge is a String?, so
         * the caller must parse it and decide what to do when it is null or not numeric.
         */
        fun showIncorrectBirthDateError(minimalAge: Int)
        fun showIncorrectPhoneError()
        fun hidePhoneError()
        fun hideLoginError()
        fun showEmptyLoginError()
        fun hideSurnameError()
        fun showEmptySurnameError()
        fun showEmptyNameError()
    }

    /**
     * Each field handler takes the new value; avatar changes are the exception, taking a Uri or,
     * for deleteAvatar, nothing. onVerifyClicked, onSendAgainClicked and onSmsCodeChanged serve a
     * one-time-code step whose token is kept in otpToken.
     */
    interface BpEditProfileViewModel : Architecture.ViewModel<BpEditProfileViewState> {
        fun onLoginChanged(newLogin: String)
        fun onPostcodeChanged(newPostcode: String)
        fun onPhoneChanged(newPhone: String)
        fun onMobileNumberChanged(newMobileNumber: String)
        fun onEmailChanged(newEmail: String)
        fun onSurnameChanged(newSurname: String)
        fun onDocumentTypesChanged(newDocumentTypeCode: String)
        fun onDocumentNumberChanged(newDocumentNumber: String)
        fun onGenderChanged(newGenderCode: String)
        fun onNameChanged(newName: String)
        fun onStreetNameChanged(newStreetName: String)
        fun onCityChanged(newCity: String)
        fun onRegionChanged(newRegionCode: String)
        fun onBirthdayChanged(newBirthday: String)
        fun onAvatarChanged(uri: Uri)
        fun onCountryChanged(newCountryCode: String)
        fun deleteAvatar()
        fun onTitleChanged(newTitleCode: String)
        fun onEditCustomer()
        /**
         * As in the profile view model, this inherits the default of false in every
         * implementation.
         */
        fun updateCustomer(forceUpdate: Boolean = false)
        fun onVerifyClicked()
        fun onSendAgainClicked()
        fun onSmsCodeChanged(smsCode: String)
        fun hideProgress()
    }

    /**
     * The lists and patterns default to null rather than empty, so render must handle null apart
     * from an empty list.
     */
    data class BpEditProfileViewState(
        var customerDetails: BpMemberDataContract.BpCustomerDetails? = null,
        val genders: List<Dictionary>? = null,
        val countries: List<Dictionary>? = null,
        var newAvatar: Uri? = null,
        var deleteAvatar: Boolean = false,
        val showProgress: Boolean = false,
        var isCustomerChanged: Boolean = false,
        val emailPattern: String? = null,
        val phonePattern: String? = null,
        val mobilePattern: String? = null,
        val postalPattern: String? = null,
        val regions: List<CountryRegions>? = null,
        val documentTypes: List<Dictionary>? = null,
        val title: List<Dictionary>? = null,
        val minimalAge: String? = null,
        var otpToken: String? = null,
        override val stateNetwork: String = "",
        override val stateSync: String = ""
    ) : BaseViewModel.ApplicationViewState

    /**
     * Only the biometric switch passes its new value; the other switches leave the resulting state
     * for the implementation to determine.
     */
    interface BpPermissionPresenter : Architecture.Presenter {
        fun onBiometricPermissionSwitched(value: Boolean)
        fun onNotificationPermissionSwitched()
        fun onGeolocationPermissionSwitched()
        fun onCameraPermissionSwitched()
    }

    interface BpPermissionView : Architecture.Screen<BpPermissionPresenter>, BaseView {
        fun render(state: BpPermissionViewState)
    }

    interface BpPermissionViewModel : Architecture.ViewModel<BpPermissionViewState> {
        /**
         * These getters return Unit, so their results can only reach the view through a new
         * BpPermissionViewState.
         */
        fun getUserBiometricPermission()
        fun getPushPermission()
        fun getGeoPermission()
        fun getCameraPermission()
        fun onBiometricPermissionSwitched(value: Boolean)
    }

    /**
     * Each permission flag can hold three values, null by default as well as true and false, so
     * code reading them must treat null separately from false.
     */
    data class BpPermissionViewState(
            val userBiometricPermission: Boolean? = null,
            val pushPermission: Boolean? = null,
            val geoPermission: Boolean? = null,
            val cameraPermission: Boolean? = null,
            var customerDetails: BpMemberDataContract.BpCustomerDetails? = null,
            val userLoginDetails: UserLoginDetails? = null,
            val supportBiometric: Boolean = false,
            val showProgress: Boolean = false,
            override val stateNetwork: String = "",
            override val stateSync: String = ""
    ) : BaseViewModel.ApplicationViewState

    /**
     * Each checkbox and switch handler passes its new Boolean; the presenter also has
     * onSavePressed, while the view exposes its own save click stream.
     */
    interface BpPrivacyPermissionPresenter : Architecture.Presenter {
        fun onPushPermissionChecked(value: Boolean)
        fun onEmailPermissionChecked(value: Boolean)
        fun onSmsPermissionChecked(value: Boolean)
        fun onPhonePermissionChecked(value: Boolean)
        fun onPostPermissionChecked(value: Boolean)
        fun onThirdPartyAdvertsPermissionSwitched(value: Boolean)
        fun onGeoLocationPermissionSwitched(value: Boolean)
        fun onAdvertsPermissionSwitched(value: Boolean)
        fun onSavePressed()
        fun onPublOnlinePermissionChecked(value: Boolean)
    }

    interface BpPrivacyPermissionView : Architecture.Screen<BpPrivacyPermissionPresenter>, BaseView {
        fun render(state: BpPrivacyPermissionViewState)
        fun onSavePressed(): Observable<Any>
        fun onCancelPressed(): Observable<Any>
    }

    interface BpPrivacyPermissionViewModel : Architecture.ViewModel<BpPrivacyPermissionViewState> {
        fun onPushPermissionChecked(value: Boolean)
        fun onEmailPermissionChecked(value: Boolean)
        fun onSmsPermissionChecked(value: Boolean)
        fun onPhonePermissionChecked(value: Boolean)
        fun onPostPermissionChecked(value: Boolean)
        fun onThirdPartyAdvertsPermissionSwitched(value: Boolean)
        fun onGeoLocationPermissionSwitched(value: Boolean)
        fun onAdvertsPermissionSwitched(value: Boolean)
        fun onPublOnlinePermissionChecked(value: Boolean)
        /**
         * editCustomer runs beside the same one-time-code handlers as the edit-profile view model,
         * and the token lives in BpPrivacyPermissionViewState.otpToken.
         */
        fun editCustomer()
        fun updateCustomer(forceUpdate: Boolean = false)
        fun onVerifyClicked()
        fun onSendAgainClicked()
        fun onSmsCodeChanged(smsCode: String)
        fun hideProgress()
    }

    /**
     * Holds the same fields as BpPermissionViewState plus otpToken, so a change to one of these
     * classes usually needs matching in the other.
     */
    data class BpPrivacyPermissionViewState(
            val userBiometricPermission: Boolean? = null,
            val pushPermission: Boolean? = null,
            val geoPermission: Boolean? = null,
            val cameraPermission: Boolean? = null,
            var customerDetails: BpMemberDataContract.BpCustomerDetails? = null,
            val userLoginDetails: UserLoginDetails? = null,
            val supportBiometric: Boolean = false,
            val showProgress: Boolean = false,
            var otpToken: String? = null,
            override val stateNetwork: String = "",
            override val stateSync: String = ""
    ) : BaseViewModel.ApplicationViewState


    /**
     * Declares no members beyond Architecture.Presenter, so the biometric view is driven through
     * the view model alone.
     */
    interface BpBiometricPermissionPresenter : Architecture.Presenter {
    }

    interface BpBiometricPermissionView : Architecture.Screen<BpBiometricPermissionPresenter>, BaseView {
        fun confirmPressed(): Observable<Any>
        fun passwordChanged(): Observable<String>
        fun hideKeyboard()
        fun requestToolbarFocus()
        fun render(state: BpBiometricPermissionViewState)
        fun hideProgress()
    }

    interface BpBiometricPermissionViewModel : Architecture.ViewModel<BpBiometricPermissionViewState> {
        fun passwordChanged(password: String)
        /**
         * login and loginWithCaptcha are separate entry points; the captcha variant receives its
         * token as an argument, while the state also keeps captchaToken and captchaPublicKey.
         */
        fun login()
        fun loginWithCaptcha(token: String)
        fun onVerifyClicked()
        fun onSendAgainClicked()
        fun onSmsCodeChanged(smsCode: String)
        fun hideProgress()
    }

    data class BpBiometricPermissionViewState(
            val password: String = "",
            val userLoginDetails: UserLoginDetails? = null,
            val loginSuccessful: Boolean = false,
            val showProgress: Boolean = false,
            val message: String? = null,
            val showInternalError: Boolean = false,
            var otpToken: String? = null,
            val captchaToken: String? = null,
            val captchaPublicKey: String = "",
            override val stateNetwork: String = "",
            override val stateSync: String = ""
    ) : BaseViewModel.ApplicationViewState

    /**
     * An Exception subclass with no message or fields, so it can travel down an error path and be
     * recognised by its type alone.
     */
    class BiometricPermissionShowOtpResult : Exception()
    /**
     * A SuccessResult subclass with no fields; handlers can tell a resend success apart from other
     * results only by checking its type.
     */
    class BiometricPermissionOtpSendCodeAgainSuccessResult : SuccessResult()
}
