/*
 * Backs a privacy-permission screen: on creation it loads the logged-in user, asks for a customer
 * refresh and subscribes to customer details, copying each result into the view state. The toggle
 * handlers change the permissions object held inside state.customerDetails in place, so edits wait
 * there until editCustomer sends them. If the server replies OTP_REQUIRED, an OTP prompt event is
 * posted. After that, onSmsCodeChanged stores the code, onVerifyClicked resends the details
 * through the OTP use case and then forces a customer refresh, and onSendAgainClicked asks for a
 * new code. Every subscription goes into disposables, and showProgress is raised on subscribe and
 * cleared on completion or error.
 */
package com.talronor.clm.mobile.bp.profile.presentation.privacy_permission

import android.app.Application
import com.talronor.clm.mobile.bp.login.BpLoginContract
import com.talronor.clm.mobile.bp.member.BpMemberContract
import com.talronor.clm.mobile.bp.member.data.model.BpMemberDataContract.BpCustomerDetails
import com.talronor.clm.mobile.bp.onetimepassword.BpOtpContract
import com.talronor.clm.mobile.bp.onetimepassword.data.model.BpOtpDataContract.Request.BpSendAddress
import com.talronor.clm.mobile.bp.onetimepassword.data.model.BpOtpDataContract.Request.BpSendCustomer
import com.talronor.clm.mobile.bp.onetimepassword.data.model.BpOtpDataContract.Request.BpSendPermissions
import com.talronor.clm.mobile.bp.profile.BpProfileContract
import com.talronor.clm.mobile.bp.profile.BpProfileContract.BpPrivacyPermissionViewState
import com.talronor.clm.mobileapp.core.data.model.error.ApiError
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelSingleObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.member.MemberContract.MemberUseCase
import com.talronor.clm.mobileapp.member.data.model.CustomerDetails
import com.github.salomonbrys.kodein.instance
import io.reactivex.exceptions.CompositeException
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.rxkotlin.addTo

/**
 * The view state type is BpPrivacyPermissionViewState, and getDefaultViewState supplies its
 * initial empty instance.
 */
class BpPrivacyPermissionViewModel(app: Application) : BaseViewModel<BpPrivacyPermissionViewState>(app),
    BpProfileContract.BpPrivacyPermissionViewModel {

    /**
     * Property initializers run in textual order before the init block below, so all three use
     * cases are resolved from the application injector before any call uses them.
     */
    private val memberUseCase: MemberUseCase = app.injector().instance()
    private val loginUseCase: BpLoginContract.BpLoginUseCase = app.injector().instance()
    private val otpCustomerUseCase: BpOtpContract.BpOtpCustomerUseCase = app.injector().instance()

    /**
     * The three requests start at once and their results may arrive in any order. updateCustomer
     * is called without an argument, so forceUpdate takes the default declared on the contract.
     */
    init {
        getUserLoginDetails()
        updateCustomer()
        getCustomerSingle()
    }

    override fun getDefaultViewState(): BpPrivacyPermissionViewState = BpPrivacyPermissionViewState()

    private fun getUserLoginDetails() {
        // Only a non-null value is stored; a null value leaves the previous userLoginDetails
        // unchanged.
        loginUseCase.getUser()
            .subscribeWith(ViewModelSingleObserver(this, "getUserLoginDetails()", onSuccess = {
                it.value?.let { value ->
                    state = state.copy(userLoginDetails = value)
                }
            }))
            .addTo(disposables)
    }

    private fun getCustomerSingle() {
        // Errors are not shown. The safe cast turns any details that are not BpCustomerDetails
        // into null, and with null customerDetails every toggle handler and the OTP resubmit do
        // nothing.
        memberUseCase.getCustomerSingle()
            .subscribeWith(ViewModelSingleObserver(this, showError = false, onSuccess = { customerDetails ->
                state = state.copy(customerDetails = customerDetails as? BpCustomerDetails)
            }))
            .addTo(disposables)
    }

    override fun updateCustomer(forceUpdate: Boolean) {
        // Completes without a result; this screen's details arrive through the getCustomerSingle
        // subscription, and errors here are not shown.
        memberUseCase.updateCustomer(forceUpdate)
            .subscribeWith(ViewModelCompletableObserver(this, "updateCustomer", showError = false))
            .addTo(disposables)
    }

    /**
     * state is not reassigned here; the flag is written straight into the permissions object
     * inside the current state. If customerDetails or permissions is null, the toggle is dropped.
     * The inequality check only skips writing a value that is already set.
     */
    override fun onAdvertsPermissionSwitched(value: Boolean) {
        state.customerDetails?.permissions?.let {
            if (it.adverts != value) {
                it.adverts = value
            }
        }
    }

    /**
     * Same in-place pattern as the adverts switch, applied to the email flag.
     */
    override fun onEmailPermissionChecked(value: Boolean) {
        state.customerDetails?.permissions?.let {
            if (it.email != value) {
                it.email = value
            }
        }
    }

    override fun onSmsPermissionChecked(value: Boolean) {
        state.customerDetails?.permissions?.let {
            if (it.sms != value) {
                it.sms = value
            }
        }
    }

    override fun onPhonePermissionChecked(value: Boolean) {
        state.customerDetails?.permissions?.let {
            if (it.phone != value) {
                it.phone = value
            }
        }
    }

    override fun onPostPermissionChecked(value: Boolean) {
        state.customerDetails?.permissions?.let {
            if (it.post != value) {
                it.post = value
            }
        }
    }

    override fun onPushPermissionChecked(value: Boolean) {
        state.customerDetails?.permissions?.let {
            if (it.push != value) {
                it.push = value
            }
        }
    }

    /**
     * Same in-place pattern, for the publOnline flag.
     */
    override fun onPublOnlinePermissionChecked(value: Boolean) {
        state.customerDetails?.permissions?.let {
            if (it.publOnline != value) {
                it.publOnline = value
            }
        }
    }

    /**
     * Same in-place pattern, for the geoLocation flag.
     */
    override fun onGeoLocationPermissionSwitched(value: Boolean) {
        state.customerDetails?.permissions?.let {
            if (it.geoLocation != value) {
                it.geoLocation = value
            }
        }
    }

    override fun onThirdPartyAdvertsPermissionSwitched(value: Boolean) {
        state.customerDetails?.permissions?.let {
            if (it.thirdPartyAdverts != value) {
                it.thirdPartyAdverts = value
            }
        }
    }

    /**
     * The cast with a nullable target lets a null customerDetails pass through as null. A non-null
     * value is sent with whatever flags the handlers above have changed.
     */
    override fun editCustomer() {
        memberUseCase.editCustomer(state.customerDetails as CustomerDetails?)
            .doOnSubscribe { state = state.copy(showProgress = true) }
            .doOnError { state = state.copy(showProgress = false) }
            .subscribeWith(object : DisposableCompletableObserver() {
                override fun onComplete() {
                    state = state.copy(showProgress = false)
                    postEvent(BpMemberContract.EditProfileSuccessResult())
                }

                // doOnError has already cleared showProgress before this runs. Errors are mapped
                // this way: an ApiError with error OTP_REQUIRED posts the OTP prompt. Any other
                // ApiError posts its first violation message, or else its message, or else an
                // empty string. A CompositeException is judged by its first inner exception. For
                // example, a CompositeException holding [ApiError "X", an IOException] posts
                // ErrorResult of that ApiError "X".
                override fun onError(e: Throwable) {
                    if (e is ApiError) {
                        if (e.error == "OTP_REQUIRED") {
                            state = state.copy(showProgress = false)
                            postEvent(ErrorResult(BpMemberContract.EditProfileShowOtpResult()))
                        } else {
                            state = state.copy(showProgress = false)
                            postEvent(ErrorResult((e.violations?.firstOrNull()?.message ?: e.message).orEmpty()))
                        }
                    } else if (e is CompositeException) {
                        state = state.copy(showProgress = false)
                        val el = e.exceptions.firstOrNull()
                        if (el is ApiError) {
                            if (el.error == "OTP_REQUIRED") {
                                state = state.copy(showProgress = false)
                                postEvent(ErrorResult(BpMemberContract.EditProfileShowOtpResult()))
                            } else {
                                // Unlike the plain ApiError branch, this posts the inner ApiError
                                // object itself rather than a message string.
                                postEvent(ErrorResult((e.exceptions.firstOrNull() as? ApiError) ?: e))
                            }
                        } else {
                            postEvent(ErrorResult((e.exceptions.firstOrNull() as? ApiError) ?: e))
                        }
                    } else {
                        state = state.copy(showProgress = false)
                        postEvent(ErrorResult(e))
                    }
                }
            })
            .addTo(disposables)
    }

    /**
     * The code is written directly onto the current state object without a copy, so it is kept
     * until the state is next replaced by a copy that drops it.
     */
    override fun onSmsCodeChanged(smsCode: String) {
        state.otpToken = smsCode
    }

    /**
     * Submits whatever code onSmsCodeChanged stored last.
     */
    override fun onVerifyClicked() {
        editCustomerWithOtpToken(state.otpToken)
    }

    override fun onSendAgainClicked() {
        resendEditCustomerVerificationCode()
    }

    /**
     * Only lowers the flag; any running request keeps its subscription in disposables.
     */
    override fun hideProgress() {
        state = state.copy(showProgress = false)
    }

    /**
     * With no customerDetails nothing is sent and no event is posted. Otherwise a snapshot is
     * built from the current details. An empty birthDate is sent as null, while a non-empty one
     * passes unchanged. The address is always built, so a missing address yields one with every
     * field null, and the region field is sent as province. The edit is chained with andThen to a
     * forced updateCustomer, which starts only if the edit completes.
     */
    private fun editCustomerWithOtpToken(otpToken: String?) {
        state.customerDetails?.let { customerDetails ->
            otpCustomerUseCase.editCustomer(
                otpToken,
                BpSendCustomer(
                    login = customerDetails.login,
                    firstName = customerDetails.firstName,
                    lastName = customerDetails.lastName,
                    birthDate = customerDetails.birthDate.ifEmpty { null },
                    gender = customerDetails.gender,
                    title = customerDetails.title,
                    documentNo = customerDetails.documentNo,
                    documentType = customerDetails.documentType,
                    address = BpSendAddress(
                        email = customerDetails.address?.email,
                        street = customerDetails.address?.street,
                        postalCode = customerDetails.address?.postalCode,
                        city = customerDetails.address?.city,
                        phone = customerDetails.address?.phone,
                        mobile = customerDetails.address?.mobile,
                        province = customerDetails.address?.region,
                        country = customerDetails.address?.country
                    ),
                    permissions = customerDetails.permissions?.let {
                        // Copies every flag, including info and analytics, which no handler on
                        // this screen changes, so they go back as they were loaded.
                        BpSendPermissions(
                            adverts = it.adverts,
                            email = it.email,
                            info = it.info,
                            post = it.post,
                            sms = it.sms,
                            phone = it.phone,
                            push = it.push,
                            publOnline = it.publOnline,
                            thirdPartyAdverts = it.thirdPartyAdverts,
                            geoLocation = it.geoLocation,
                            analytics = it.analytics
                        )
                    }
                )
            )
                .andThen(memberUseCase.updateCustomer(true))
                .doOnSubscribe { state = state.copy(showProgress = true) }
                .doOnError { state = state.copy(showProgress = false) }
                .subscribeWith(object : DisposableCompletableObserver() {
                    // Reached only after both the OTP edit and the forced refresh have completed.
                    override fun onComplete() {
                        state = state.copy(showProgress = false)
                        postEvent(BpMemberContract.EditProfileSuccessResult())
                    }

                    // A plain ApiError here is never checked for OTP_REQUIRED; it always posts its
                    // first violation message, or else its message, or else an empty string. Only
                    // a CompositeException whose first inner error is OTP_REQUIRED brings the
                    // prompt back.
                    override fun onError(e: Throwable) {
                        if (e is ApiError) {
                            state = state.copy(showProgress = false)
                            postEvent(ErrorResult((e.violations?.firstOrNull()?.message ?: e.message).orEmpty()))
                        } else if (e is CompositeException) {
                            state = state.copy(showProgress = false)
                            val el = e.exceptions.firstOrNull()

                            if (el is ApiError) {
                                if (el.error == "OTP_REQUIRED") {
                                    state = state.copy(showProgress = false)
                                    postEvent(ErrorResult(BpMemberContract.EditProfileShowOtpResult()))
                                } else {
                                    postEvent(ErrorResult((e.exceptions.firstOrNull() as? ApiError) ?: e))
                                }
                            } else {
                                postEvent(ErrorResult((e.exceptions.firstOrNull() as? ApiError) ?: e))
                            }
                        } else {
                            // This branch does not set showProgress itself and relies on doOnError
                            // having cleared it.
                            postEvent(ErrorResult(e))
                        }
                    }
                })
                .addTo(disposables)
        }
    }

    /**
     * Requests a new OTP for the pending edit. On success it clears progress and posts the
     * send-again event. Errors clear progress through doOnError and are left to
     * ViewModelCompletableObserver's default handling.
     */
    private fun resendEditCustomerVerificationCode() {
        otpCustomerUseCase.editCustomerResendVerificationCode()
            .doOnSubscribe { state = state.copy(showProgress = true) }
            .doOnError { state = state.copy(showProgress = false) }
            .subscribeWith(ViewModelCompletableObserver(this, onComplete = {
                state = state.copy(showProgress = false)
                postEvent(BpMemberContract.EditProfileOtpSendCodeAgainSuccessResult())
            }))
            .addTo(disposables)
    }
}
