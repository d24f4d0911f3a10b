/*
 * Defines the contracts for an enrollment flow: the keys used to look up configuration entries,
 * the navigation routes, the layer interfaces, and the immutable view state they share. Calls pass
 * from the view to the presenter, then to the view model, the use case and finally the repository.
 * The repository's enroll returns a Single<String>, but the use case's enroll returns only a
 * Completable, so any returned string is not passed upward through these signatures. Every
 * verification call returns a Completable, so callers learn only whether it succeeded or failed.
 */
package com.talronor.clm.mobile.bp.enroll

import android.view.View
import com.talronor.clm.mobile.bp.enroll.data.model.BpEnrollDataContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.Dictionary
import com.talronor.clm.mobileapp.core.data.model.PasswordPolicy
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.enroll.EnrollContract
import com.talronor.clm.mobileapp.member.data.model.CountryRegions
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.io.Serializable
import java.util.Date

interface BpEnrollContract {

    /**
     * These constants are lookup key names, not the values themselves. Some Kotlin names differ
     * from their strings: POSTAL_CODE_PATTERN holds "ZIP_CODE_PATTERN" and TITLE holds "TITLES".
     */
    companion object {
        const val MOBILE_PATTERN = "MOBILE_PATTERN"
        const val DOCUMENT_TYPES = "DOCUMENT_TYPES"
        const val EMAIL_PATTERN = "EMAIL_PATTERN"
        const val PHONE_PATTERN = "PHONE_PATTERN"
        const val ANDROID_RECAPTCHA_PUBLIC_KEY = "ANDROID_RECAPTCHA_PUBLIC_KEY"
        const val CUSTOMER_MIN_AGE = "CUSTOMER_MIN_AGE"
        const val COUNTRIES = "COUNTRIES"
        const val GENDERS = "GENDERS"
        const val TITLE = "TITLES"
        const val POSTAL_CODE_PATTERN = "ZIP_CODE_PATTERN"
        /**
         * Unlike the constants above, this holds a one-letter code rather than a key name.
         */
        const val DOCUMENT_TYPE_NIF = "N"
    }

    /**
     * Each route is a singleton object, and Serializable lets a route be stored in Android extras
     * that accept serializable values.
     */
    sealed class EnrollRoutes : Serializable {
        object LOGIN_ROUTE : EnrollRoutes()
        object TERMS_ROUTE : EnrollRoutes()
        object ENROLL_PRIVACY_POLICY_ROUTE : EnrollRoutes()
        object ENROLL_SUCCESS_ROUTE : EnrollRoutes()
    }

    interface BpEnrollUseCase : Architecture.UseCase {
        fun enroll(data: BpEnrollDataContract.Request.BpEnrollData): Completable
        fun verifyLogin(login: BpEnrollDataContract.Request.BpEnrollVerifyLoginData): Completable
        fun verifyEmail(email: BpEnrollDataContract.Request.BpEnrollVerifyEmailData): Completable
        fun verifyIdentifier(identifier: BpEnrollDataContract.Request.BpEnrollVerifyIdentifierData): Completable
        /**
         * Takes the same request type as verifyIdentifier, so both identifier checks share one
         * payload shape.
         */
        fun verifyPromoterIdentifier(identifierMM: BpEnrollDataContract.Request.BpEnrollVerifyIdentifierData): Completable
    }

    interface BpEnrollRepository : Architecture.LocalRepository {
        fun enroll(data: BpEnrollDataContract.Request.BpEnrollData): Single<String>
        fun verifyLogin(login: BpEnrollDataContract.Request.BpEnrollVerifyLoginData): Completable
        fun verifyEmail(email: BpEnrollDataContract.Request.BpEnrollVerifyEmailData): Completable
        fun verifyIdentifier(identifier: BpEnrollDataContract.Request.BpEnrollVerifyIdentifierData): Completable
        fun verifyPromoterIdentifier(identifierMM: BpEnrollDataContract.Request.BpEnrollVerifyIdentifierData): Completable
    }

    interface BpEnrollViewModel : Architecture.ViewModel<BpEnrollViewState> {
        fun saveEnrollData(id: String, data: String)
        fun enroll(enrollData: BpEnrollDataContract.Request.BpEnrollData)
        /**
         * Both verify calls default captchaToken to null, so callers may omit the token.
         */
        fun verifyLogin(login: String, captchaToken: String? = null)
        fun verifyEmail(email: String, captchaToken: String? = null)
        fun socialPreEnroll(socialChannel: String)
        fun enrollWithCaptcha(tokenResult: String?)
    }

    /**
     * Every field has a default, so BpEnrollViewState() gives an empty starting state, and updates
     * are made with copy(). Because copy() is shallow, enrollData stays the same MutableMap
     * instance across copies. A change to that map through one state therefore shows up in every
     * state copied from it. captchaPublicKey defaults to an empty string, while the patterns and
     * minimalAge default to null.
     */
    data class BpEnrollViewState(
        val captchaPublicKey: String = "",
        val emailPattern: String? = null,
        val phonePattern: String? = null,
        val mobilePattern: String? = null,
        val postalPattern: String? = null,
        val minimalAge: String? = null,
        val genders: List<Dictionary> = emptyList(),
        val regions: List<CountryRegions> = emptyList(),
        val documentTypes: List<Dictionary> = emptyList(),
        val countries: List<Dictionary> = emptyList(),
        val title: List<Dictionary> = emptyList(),
        val passwordPolicies: List<PasswordPolicy> = emptyList(),
        val enrollData: MutableMap<String, String> = mutableMapOf(),
        val enrollmentData: BpEnrollDataContract.Request.BpEnrollData = BpEnrollDataContract.Request.BpEnrollData(),
        val loginMethod: EnrollMethod = EnrollMethod.ENROLL,
        val captchaToken: String? = null,
        override val stateNetwork: String? = null,
        override val stateSync: String? = null
    ) : BaseViewModel.ApplicationViewState

    enum class EnrollMethod {
        ENROLL, EMAIL_VERIFICATION, LOGIN_VERIFICATION
    }

    interface BpEnrollPresenter : EnrollContract.EnrollPresenter {
        fun getState(): BpEnrollViewState
        fun saveEnrollData(id: String, data: String)
        fun showTermsAndConditions()
        fun showPrivacyPolicy()
        fun onGoogleClick()
        fun onFacebookClick()
        /**
         * Returns a country code for the given region code as a non-null String.
         */
        fun getCountryCode(regionCode: String): String
        fun cancelEnrollment()
    }

    interface BpEnrollView : EnrollContract.EnrollView {
        /**
         * Returns a nullable Date, so callers must handle a string that does not yield a date.
         */
        fun getDateFromString(value: String?): Date?
        fun parseAndFormatDate(dateStr: String): String
        /**
         * Finds a view by resource id within the pager page named by pageID, and returns null when
         * no view is found.
         */
        fun getViewFromPageById(pageID: String, idResource: Int): View?
        fun showSpinnerError(idResource: String, error: String)
        fun showEditTextError(idResource: String, error: String)
        fun scrollToErrorField(idResource: String)
        fun lockEnrollButton()
        fun showProgress()
        fun hideProgress()
        fun getViewPagerPage(): Int
        fun showCheckBoxError(idResource: String, error: String)
    }

    interface BpEnrollConfirmationPresenter : Architecture.Presenter

    interface BpEnrollConfirmationView : Architecture.Screen<BpEnrollConfirmationPresenter>, BaseView {
        /**
         * Button presses arrive as an Observable<Any>, so the presenter subscribes to a stream
         * instead of receiving a callback.
         */
        fun buttonContinuePressed(): Observable<Any>
    }
}
