/*
 * Loads the enrolment form's reference data into the view state as soon as the view model is
 * created, keeps the values typed into the form in a map keyed by field id, and runs the
 * enrolment, email-check and login-check requests. Each request posts progress, success or error
 * events. When the backend rejects a request for a missing or invalid reCAPTCHA token, the request
 * kind is stored in loginMethod, and for enrolment the data that was sent is stored too.
 * enrollWithCaptcha then resends that same request with a new token. Every subscription is added
 * to disposables.
 */
package com.talronor.clm.mobile.bp.enroll

import android.app.Application
import com.talronor.clm.mobile.bp.enroll.BpEnrollContract.BpEnrollUseCase
import com.talronor.clm.mobile.bp.enroll.BpEnrollContract.BpEnrollViewState
import com.talronor.clm.mobile.bp.enroll.BpEnrollContract.EnrollMethod.EMAIL_VERIFICATION
import com.talronor.clm.mobile.bp.enroll.BpEnrollContract.EnrollMethod.ENROLL
import com.talronor.clm.mobile.bp.enroll.BpEnrollContract.EnrollMethod.LOGIN_VERIFICATION
import com.talronor.clm.mobile.bp.enroll.data.model.BpEnrollDataContract.Request.BpEnrollData
import com.talronor.clm.mobile.bp.enroll.data.model.BpEnrollDataContract.Request.BpEnrollVerifyEmailData
import com.talronor.clm.mobile.bp.enroll.data.model.BpEnrollDataContract.Request.BpEnrollVerifyLoginData
import com.talronor.clm.mobile.bp.social.BpSocialContract.BpSocialUseCase
import com.talronor.clm.mobileapp.core.data.model.error.ApiError
import com.talronor.clm.mobileapp.core.domain.synchronize.SynchronizationContract.SynchronizationUseCase
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.talronor.clm.mobileapp.core.presentation.HideProgressResult
import com.talronor.clm.mobileapp.core.presentation.ProgressResult
import com.talronor.clm.mobileapp.core.presentation.SuccessResult
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.member.MemberContract
import com.talronor.clm.mobileapp.social.SocialContract
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo

class BpEnrollViewModel(app: Application) :
    BaseViewModel<BpEnrollViewState>(app), BpEnrollContract.BpEnrollViewModel {

    /**
     * Error codes compared with ApiError.error to decide which failures reach the screen and which
     * ones wait for a captcha retry.
     */
    companion object {
        const val CUSTOMER_ALREADY_EXIST = "CUSTOMER_ALREADY_EXIST"
        const val CUSTOMER_LOGIN_IS_NOT_UNIQUE = "CUSTOMER_LOGIN_IS_NOT_UNIQUE"
        const val RECAPTCHA_TOKEN_REQUIRED = "RECAPTCHA_TOKEN_REQUIRED"
        const val RECAPTCHA_INVALID = "RECAPTCHA_INVALID"
    }

    /**
     * These are declared above the init block because Kotlin runs property initializers and init
     * blocks in source order, and init already uses synchronizationUseCase and memberUseCase.
     */
    private val synchronizationUseCase: SynchronizationUseCase = injector(app).instance()
    private val enrollUseCase: BpEnrollUseCase = injector(app).instance()
    private val socialUseCase: BpSocialUseCase = injector(app).instance()
    private val memberUseCase: MemberContract.MemberUseCase = injector(app).instance()

    /**
     * Loading starts at construction, so reference data can still be arriving while the screen is
     * shown.
     */
    init {
        getParameters()
        getCountryRegions()
    }

    override fun getDefaultViewState(): BpEnrollViewState = BpEnrollViewState()

    /**
     * Each request is subscribed on its own and updates a single state field with copy when it
     * succeeds. Results may arrive in any order without overwriting each other's fields.
     */
    private fun getParameters() {


        synchronizationUseCase.getParameter("ANDROID_RECAPTCHA_PUBLIC_KEY")
            .subscribeWith(ViewModelObserver(this) {
                // Unlike the pattern parameters below, which stay null when missing, the captcha
                // key falls back to an empty string.
                state = state.copy(captchaPublicKey = it.value?.value ?: "")
            })
            .addTo(disposables)


        synchronizationUseCase.getParameter("EMAIL_PATTERN")
            .subscribeWith(ViewModelObserver(this) {
                state = state.copy(emailPattern = it.value?.value)
            })
            .addTo(disposables)

        synchronizationUseCase.getParameter("ZIP_CODE_PATTERN")
            .subscribeWith(ViewModelObserver(this) {
                state = state.copy(postalPattern = it.value?.value)
            })
            .addTo(disposables)

        synchronizationUseCase.getParameter("CUSTOMER_MIN_AGE")
            .subscribeWith(ViewModelObserver(this) {
                state = state.copy(minimalAge = it.value?.value)
            })
            .addTo(disposables)

        synchronizationUseCase.getDictionary("GENDERS")
            .subscribeWith(ViewModelObserver(this) {
                state = state.copy(genders = it)
            })
            .addTo(disposables)

        synchronizationUseCase.getDictionary("COUNTRIES")
            .subscribeWith(ViewModelObserver(this) {
                state = state.copy(countries = it)
            })
            .addTo(disposables)

        synchronizationUseCase.getDictionary("TITLES")
            .subscribeWith(ViewModelObserver(this) {
                state = state.copy(title = it)
            })
            .addTo(disposables)

        synchronizationUseCase.getDictionary("DOCUMENT_TYPES")
            .subscribeWith(ViewModelObserver(this) {
                state = state.copy(documentTypes = it)
            })
            .addTo(disposables)

        synchronizationUseCase.getPasswordPolicies()
            .subscribeWith(ViewModelObserver(this) {
                // Zostawiam tylko aktywne polityki, które mają wymaganą regułę
                val items = it
                    .filter { passwordPolicy ->
                        listOf("Active", "Activo", "Ativo")
                            .any { status: String -> status.equals(passwordPolicy.status, true) } && !passwordPolicy.rule.isNullOrEmpty()
                    }
                // For example, status "ACTIVO" with rule "x" is kept because the status match
                // ignores case. "Inactive" is dropped, and so is "Active" with a null or empty
                // rule.
                state = state.copy(passwordPolicies = items)
            })
            .addTo(disposables)

        synchronizationUseCase.getParameter("PHONE_PATTERN")
            .subscribeWith(
                ViewModelObserver(this) {
                    state = state.copy(phonePattern = it.value?.value)
                }
            )
            .addTo(disposables)

        synchronizationUseCase.getParameter("MOBILE_PATTERN")
            .subscribeWith(
                ViewModelObserver(this) {
                    state = state.copy(mobilePattern = it.value?.value)
                }
            )
            .addTo(disposables)
    }

    /**
     * The refresh completable and the regions read are started together. Nothing here makes the
     * read wait for the refresh.
     */
    private fun getCountryRegions() {
        memberUseCase.updateCountryRegions()
            .subscribeWith(ViewModelCompletableObserver(this))
            .addTo(disposables)

        memberUseCase.getCountryRegions()
            .subscribeWith(ViewModelObserver(this) {
                state = state.copy(regions = it)
            })
            .addTo(disposables)
    }

    /**
     * The map held in state is changed in place, so an existing id is overwritten. The same map
     * instance then goes into the copied state.
     */
    override fun saveEnrollData(id: String, data: String) {
        val newEnrollData = state.enrollData
        newEnrollData[id] = data
        state = state.copy(enrollData = newEnrollData)

    }

    /**
     * Every call starts with a progress event. Success posts SuccessResult through the completable
     * observer.
     */
    override fun enroll(enrollData: BpEnrollData) {
        postEvent(ProgressResult())
        // A form filled from a social account enrols through the social enrolment.
        (if (enrollData.socialToken != null) socialUseCase.socialEnroll(enrollData) else enrollUseCase.enroll(enrollData))
            .doOnError {
                (it as? ApiError)?.let {
                    // On a captcha error no HideProgressResult is posted. The request data and
                    // ENROLL are saved so that enrollWithCaptcha can call enroll again with the
                    // same BpEnrollData.
                    when (it.error) {
                        RECAPTCHA_INVALID, RECAPTCHA_TOKEN_REQUIRED -> {
                            state = state.copy(
                                enrollmentData = enrollData,
                                loginMethod = ENROLL
                            )
                            postEvent(ErrorResult(it))
                        }
                        else -> {
                            // Any other API error hides progress and shows the error.
                            postEvent(HideProgressResult())
                            postEvent(
                                ErrorResult(it)
                            )
                        }
                    }

                } ?: run {
                    // A throwable that is not an ApiError gets the same hide-and-report handling
                    // as an unmatched API error.
                    postEvent(HideProgressResult())
                    postEvent(
                        ErrorResult(it)
                    )
                }
            }
            .subscribeWith(ViewModelCompletableObserver(this) {
                postEvent(
                    SuccessResult()
                )
            })
            .addTo(disposables)
    }

    /**
     * Asks the social use case for the outcome of signing in through socialChannel and maps each
     * result type to form data or events.
     */
    override fun socialPreEnroll(socialChannel: String) {
        socialUseCase.socialPreEnroll(socialChannel)
            .subscribeWith(ViewModelObserver(this) {
                when (it) {
                    is SocialContract.SocialEnrollResult.SocialEnrollIncompleteData -> {
                        val email = it.registrationFormJson.address?.email
                        val firstName = it.registrationFormJson.firstName
                        val lastName = it.registrationFormJson.lastName
                        val token = it.registrationFormJson.token
                        val socialChannel = it.registrationFormJson.socialChannel
                        // The step-1 password is removed before the step-2 fields are filled.
                        clearStep1()
                        // A null or blank value is skipped, so an entry the user already typed is
                        // not replaced with an empty one.
                        if (!email.isNullOrBlank()) {
                            saveEnrollData("enroll_step2_omv_email_edit_text", email)
                        }
                        if (!firstName.isNullOrBlank()) {
                            saveEnrollData("enroll_step2_omv_name_edit_text", firstName)
                        }
                        if (!lastName.isNullOrBlank()) {
                            saveEnrollData(
                                "enroll_step2_omv_surname_edit_text",
                                lastName
                            )
                        }
                        // These are saved under plain keys rather than field ids, so the social
                        // enrolment path has them when the form is submitted.
                        if (!token.isNullOrBlank()) { //for social media social login
                            saveEnrollData("socialToken", token)
                        }
                        if (!socialChannel.isNullOrBlank()) { //for social media login
                            saveEnrollData("socialChannel", socialChannel)
                        }
                        postEvent(SuccessResult())
                    }
                    // A completed social enrolment posts no event from here.
                    SocialContract.SocialEnrollResult.SocialEnrollSuccess -> {}
                    is SocialContract.SocialEnrollResult.SocialEnrollError -> {
                        // The error comes from the result object, not from the stream.
                        postEvent(ErrorResult(it.error))
                    }
                }
            })
            .addTo(disposables)
    }

    /**
     * Only the step-1 password entry is removed. Other saved fields stay. As in saveEnrollData,
     * the map is changed in place before the state copy.
     */
    private fun clearStep1() {
        val newEnrollData = state.enrollData
        newEnrollData["enroll_step1_omv_password_edit_text"]?.let {
            newEnrollData.remove("enroll_step1_omv_password_edit_text")
        }
        state = state.copy(enrollData = newEnrollData)
    }

    /**
     * No progress event is posted for this check. Success posts SuccessResult.
     */
    override fun verifyEmail(email: String, captchaToken: String?) {
        enrollUseCase.verifyEmail(BpEnrollVerifyEmailData(email, captchaToken))
            .doOnError {
                (it as? ApiError)?.let {
                    when (it.error) {
                        RECAPTCHA_INVALID, RECAPTCHA_TOKEN_REQUIRED -> {
                            // Only the request kind is stored. enrollWithCaptcha takes the email
                            // back from the form map, not from this call's argument.
                            state = state.copy(loginMethod = EMAIL_VERIFICATION)
                            postEvent(ErrorResult(it))
                        }
                        // An existing customer is reported as an error.
                        CUSTOMER_ALREADY_EXIST -> {
                            postEvent(ErrorResult(it))
                        }
                        else -> {
                            //Do nothing
                        }
                    }
                }
            }
            .subscribeWith(ViewModelCompletableObserver(this) {
                postEvent(SuccessResult())
            })
            .addTo(disposables)
    }

    override fun verifyLogin(login: String, captchaToken: String?) {
        enrollUseCase.verifyLogin(BpEnrollVerifyLoginData(login, captchaToken))
            .doOnError {
                (it as? ApiError)?.let {
                    // The handling matches verifyEmail, except that a login that is not unique is
                    // the reported error and the retry kind is LOGIN_VERIFICATION.
                    when (it.error) {
                        RECAPTCHA_INVALID, RECAPTCHA_TOKEN_REQUIRED -> {
                            // enrollWithCaptcha takes the login back from the step-1 login field.
                            state = state.copy(loginMethod = LOGIN_VERIFICATION)
                            postEvent(ErrorResult(it))
                        }
                        CUSTOMER_LOGIN_IS_NOT_UNIQUE -> {
                            postEvent(ErrorResult(it))
                        }
                        else -> {
                            //Do nothing
                        }
                    }
                }
            }
            .subscribeWith(ViewModelCompletableObserver(this) {
                postEvent(SuccessResult())
            })
            .addTo(disposables)

    }

    /**
     * Resends the request recorded by the last captcha failure, using tokenResult as the new
     * token. For example, if verifyEmail failed with RECAPTCHA_INVALID, loginMethod is
     * EMAIL_VERIFICATION. verifyEmail then runs again with the stored step-1 email and the new
     * token.
     */
    override fun enrollWithCaptcha(tokenResult: String?) {
        when (state.loginMethod) {
            EMAIL_VERIFICATION -> {
                // If the step-1 email field was never saved, nothing is sent.
                state.enrollData["enroll_step1_omv_email_edit_text"]?.let {
                    verifyEmail(it, tokenResult)
                }
            }
            ENROLL -> {
                // The token is written into the saved BpEnrollData object itself, and that object
                // is sent again.
                state.enrollmentData.captchaToken = tokenResult
                enroll(state.enrollmentData)
            }
            LOGIN_VERIFICATION -> {
                // If the step-1 login field is missing, no request is made.
                state.enrollData["enroll_step1_omv_login_edit_text"]?.let {
                    verifyLogin(it, tokenResult)
                }
            }
            else -> {
                //Do nothing
            }
        }
    }
}
