/*
 * Drives a screen that asks a member to settle consents that are still incomplete. On creation it
 * refreshes and loads the customer, clears the flagged consents and, for the bpPt flavor, unticks
 * terms and conditions. Switch handlers edit the loaded customer's permissions in place and mark
 * each group as touched; editCustomer then submits them. If the server answers OTP_REQUIRED, the
 * screen is told to ask for a code. onSmsCodeChanged stores it, onVerifyClicked resends the edit
 * with it, and onSendAgainClicked asks for a new code. Every request is added to disposables.
 */
package com.talronor.clm.mobile.bp.incomplete_permissions

import android.app.Application
import com.talronor.clm.mobile.bp.config.BpBuildConfig
import com.talronor.clm.mobile.bp.member.BpMemberContract
import com.talronor.clm.mobile.bp.member.data.model.BpMemberDataContract
import com.talronor.clm.mobile.bp.onetimepassword.BpOtpContract
import com.talronor.clm.mobile.bp.onetimepassword.data.model.BpOtpDataContract
import com.talronor.clm.mobileapp.core.data.model.error.ApiError
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelSingleObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.member.MemberContract
import com.github.salomonbrys.kodein.instance
import io.reactivex.exceptions.CompositeException
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.rxkotlin.addTo

class BpIncompletePermissionsViewModel(val app: Application,
                                       val bpIncompletePermissions: BpIncompletePermissionsContract.BpIncompletePermissions) :
        BaseViewModel<BpIncompletePermissionsContract.BpIncompletePermissionsViewState>(app), BpIncompletePermissionsContract.BpIncompletePermissionsViewModel {

    /**
     * This is the starting state. init then overwrites incompletePermissions and, for bpPt,
     * termsAndConditionsSelected.
     */
    override fun getDefaultViewState() = BpIncompletePermissionsContract.BpIncompletePermissionsViewState()

    /**
     * Property initialisers and init blocks run in textual order, so both use cases must be
     * declared above init, which calls methods that use them.
     */
    private val memberUseCase: MemberContract.MemberUseCase = injector(app).instance()
    private val otpCustomerUseCase: BpOtpContract.BpOtpCustomerUseCase = injector(app).instance()

    /**
     * The order matters: the incomplete flags go into state before setFalsePermissions reads them.
     * getCustomerSingle is asynchronous, so setFalsePermissions changes permissions only if
     * customerDetails is already set when it runs; otherwise its let block is skipped.
     */
    init {
        state = state.copy(incompletePermissions = bpIncompletePermissions)
        // Called without an argument, so forceUpdate takes the default declared in the contract
        // interface, because an override cannot declare its own.
        updateCustomer()
        getCustomerSingle()
        setFalsePermissions()
        val bpBuildConfig: BpBuildConfig = injector(app.baseContext).instance()
        // With bpPt, terms and conditions start unticked, so the user must tick them through
        // onTAndCPermissionChecked.
        if (bpBuildConfig.flavor == "bpPt") state = state.copy(termsAndConditionsSelected = false)
    }

    /**
     * Errors are not shown to the user here (showError = false), because this refresh runs in the
     * background from init and after an OTP edit.
     */
    override fun updateCustomer(forceUpdate: Boolean) {
        memberUseCase.updateCustomer(forceUpdate)
                .subscribeWith(ViewModelCompletableObserver(this, "updateCustomer", showError = false))
                .addTo(disposables)
    }

    override fun editCustomer() {
        // Sends the customerDetails object that the switch handlers mutated in place, so every
        // toggle made so far is included.
        memberUseCase.editCustomer(state.customerDetails)
                .doOnSubscribe {
                    state = state.copy(showProgress = true)
                }
                .doOnError {
                    state = state.copy(showProgress = false)
                }
                .subscribeWith(object : DisposableCompletableObserver() {
                    override fun onComplete() {
                        state = state.copy(showProgress = false)
                        postEvent(BpIncompletePermissionsContract.PermissionSuccessUpdate())
                    }

                    override fun onError(e: Throwable) {
                        when (e) {
                            is ApiError -> {
                                // OTP_REQUIRED is sent as an ErrorResult that wraps
                                // EditProfileShowOtpResult rather than as a message, so the screen
                                // starts the code flow. The code is later submitted through
                                // onVerifyClicked.
                                if (e.error == "OTP_REQUIRED") {
                                    state = state.copy(showProgress = false)
                                    postEvent(ErrorResult((BpMemberContract.EditProfileShowOtpResult())))
                                } else {
                                    state = state.copy(showProgress = false)
                                    // The message falls back in order: the first violation's
                                    // message, then the error's own message, then an empty string,
                                    // so a null never reaches ErrorResult.
                                    postEvent(ErrorResult((e.violations?.firstOrNull()?.message
                                            ?: e.message).orEmpty()))
                                }

                            }
                            is CompositeException -> {
                                state = state.copy(showProgress = false)
                                // Only the first wrapped exception is checked. For example,
                                // CompositeException(ApiError with error OTP_REQUIRED,
                                // IOException) still opens the OTP flow.
                                if (e.exceptions.firstOrNull() is ApiError) {
                                    if ((e.exceptions.firstOrNull() as ApiError).error == "OTP_REQUIRED") {
                                        state = state.copy(showProgress = false)
                                        postEvent(ErrorResult((BpMemberContract.EditProfileShowOtpResult())))
                                    } else {
                                        postEvent(ErrorResult((e.exceptions.firstOrNull() as? ApiError
                                                ?: e)))
                                    }
                                } else {
                                    postEvent(ErrorResult((e.exceptions.firstOrNull() as? ApiError
                                            ?: e)))
                                }
                            }
                            else -> {
                                state = state.copy(showProgress = false)
                                postEvent(ErrorResult(e))
                            }
                        }

                    }
                })
                .addTo(disposables)
    }

    override fun onAdvertsPermissionSwitched(value: Boolean) {
        // Nothing is changed when the switch already matches the stored value. The selected flag
        // below is still set, so the group counts as answered either way.
        if (state.customerDetails?.permissions?.adverts != value) {
            // The adverts consent switches all contact channels together
            state.customerDetails?.permissions?.apply {
                // For example, turning adverts off with all channels on sets adverts, email, sms,
                // push, post and phone to false. With bpPt, publOnline is also set to false.
                adverts = value
                email = value
                sms = value
                push = value
                post = value
                phone = value
                val bpBuildConfig: BpBuildConfig = injector(app.baseContext).instance()
                if (bpBuildConfig.flavor == "bpPt") {
                    publOnline = value
                }
            }
        }
        // advertsSelected records that the user has interacted with this switch, not its value.
        // The other three handlers do the same for their own groups.
        state = state.copy(advertsSelected = true)
    }

    override fun onGeoLocationPermissionSwitched(value: Boolean) {
        // As with adverts, only the one permission object held inside customerDetails is changed,
        // and nothing happens if customerDetails or permissions is null.
        if (state.customerDetails?.permissions?.geoLocation != value) {
            state.customerDetails?.permissions?.run {
                geoLocation = value
            }
        }
        state = state.copy(geoLocationSelected = true)

    }

    override fun onAnalyticsPermissionSwitched(value: Boolean) {
        if (state.customerDetails?.permissions?.analytics != value) {
            state.customerDetails?.permissions?.run {
                analytics = value

            }
        }
        state = state.copy(analyticsSelected = true)

    }

    override fun onThirdPartyAdvertsPermissionSwitched(value: Boolean) {
        if (state.customerDetails?.permissions?.thirdPartyAdverts != value) {
            state.customerDetails?.permissions?.run {
                thirdPartyAdverts = value
            }
        }
        state = state.copy(thirdPartyAdvertsSelected = true)

    }

    override fun onTAndCPermissionChecked(value: Boolean) {
        // Unlike the permission switches, this stores the checked value itself, so unticking sets
        // it back to false.
        state = state.copy(termsAndConditionsSelected = value)
    }

    override fun onSmsCodeChanged(smsCode: String) {
        // The token is assigned on the current state object instead of going through copy, and
        // onVerifyClicked reads it back from there.
        state.otpToken = smsCode
    }

    override fun onVerifyClicked() {
        editCustomerWithOtpToken(state.otpToken)
    }

    override fun onSendAgainClicked() {
        resendEditCustomerVerificationCode()

    }
    override fun hideProgress() {
        state = state.copy(showProgress = false)

    }

    /**
     * Does nothing when customerDetails is null. Otherwise it rebuilds the customer as an OTP
     * request body from the details held in state.
     */
    private fun editCustomerWithOtpToken(otpToken: String?) {
        state.customerDetails?.run {
            // permission is null when the customer has no permissions object, and is then sent as
            // null.
            val permission = permissions?.let { it ->
                BpOtpDataContract.Request.BpSendPermissions(
                        it.adverts, it.email, it.info, it.post, it.sms, it.phone, it.push,
                        it.publOnline, it.geoLocation, it.thirdPartyAdverts, it.analytics
                ) }
            // The address object is always built, even when address is null, in which case every
            // field is null.
            val address = BpOtpDataContract.Request.BpSendAddress(
                    address?.email, address?.street, address?.postalCode, address?.city,
                    address?.phone, address?.mobile, address?.region, address?.country
            )
            val customer = BpOtpDataContract.Request.BpSendCustomer(
                    login,
                    firstName,
                    lastName,
                    if (birthDate.isNotEmpty()) birthDate else null,
                    gender,
                    title,
                    documentNo,
                    documentType,
                    address,
                    permission
            )
            // andThen runs a forced updateCustomer only after the OTP edit completes. A failure in
            // either step reaches the same onError, and completion means both steps succeeded.
            otpCustomerUseCase.editCustomer(otpToken, customer)
                    .andThen(memberUseCase.updateCustomer(true))
                    .doOnSubscribe {
                        state = state.copy(showProgress = true)
                    }
                    .doOnError {
                        state = state.copy(showProgress = false)
                    }
                    .subscribeWith(object : DisposableCompletableObserver() {
                        override fun onComplete() {
                            state = state.copy(showProgress = false)
                            postEvent(BpIncompletePermissionsContract.PermissionSuccessUpdate())
                        }

                        override fun onError(e: Throwable) {
                            when (e) {
                                is ApiError -> {
                                    state = state.copy(showProgress = false)
                                    postEvent(ErrorResult((e.violations?.firstOrNull()?.message
                                            ?: e.message).orEmpty()))
                                }
                                is CompositeException -> {
                                    state = state.copy(showProgress = false)
                                    if (e.exceptions.firstOrNull() is ApiError) {
                                        // A composite whose first exception is an ApiError with
                                        // OTP_REQUIRED asks for a code again. Any other composite
                                        // is reported with its first ApiError if there is one, or
                                        // else with the composite itself.
                                        if ((e.exceptions.firstOrNull() as ApiError).error == "OTP_REQUIRED") {
                                            state = state.copy(showProgress = false)
                                            postEvent(ErrorResult((BpMemberContract.EditProfileShowOtpResult())))
                                        } else {
                                            postEvent(ErrorResult((e.exceptions.firstOrNull() as? ApiError
                                                    ?: e)))
                                        }
                                    } else {
                                        postEvent(ErrorResult((e.exceptions.firstOrNull() as? ApiError
                                                ?: e)))

                                    }
                                }
                                else -> {
                                    // Unlike the other branches, this one does not reset showProgress
                                    // here. It relies on the doOnError above having already
                                    // cleared it.
                                    postEvent(ErrorResult(e))
                                }
                            }
                        }
                    })
                    .addTo(disposables)
        }
    }

    private fun resendEditCustomerVerificationCode() {
        // Progress is shown on subscribe and cleared on error or success. Error reporting is left
        // to ViewModelCompletableObserver.
        otpCustomerUseCase.editCustomerResendVerificationCode()
                .doOnSubscribe {
                    state = state.copy(showProgress = true)
                }
                .doOnError {
                    state = state.copy(showProgress = false)
                }
                .subscribeWith(ViewModelCompletableObserver(this) {
                    state = state.copy(showProgress = false)
                    // Tells the screen that a new code was sent. The user then enters it through
                    // onSmsCodeChanged.
                    postEvent(BpMemberContract.EditProfileOtpSendCodeAgainSuccessResult())
                })
                .addTo(disposables)
    }

    private fun getCustomerSingle() {
        memberUseCase.getCustomerSingle()
                .subscribeWith(ViewModelSingleObserver(this, showError = false) { details ->
                    state = state.copy(customerDetails = details as? BpMemberDataContract.BpCustomerDetails)
                })
                .addTo(disposables)
    }

    /**
     * Turns off each of the four permissions that bpIncompletePermissions flags with true. For
     * example, analytics flagged true sets it false, while a null or false flag leaves it
     * unchanged, because of the == true check on a nullable value.
     */
    private fun setFalsePermissions() {
        state.customerDetails?.permissions?.let {
            if (bpIncompletePermissions.adverts == true) {
                it.adverts = false
            }
            if (bpIncompletePermissions.analytics == true) {
                it.analytics = false
            }
            if (bpIncompletePermissions.thirdPartyAdverts == true) {
                it.thirdPartyAdverts = false
            }
            if (bpIncompletePermissions.geoLocation == true) {
                it.geoLocation = false
            }
        }
    }
}
