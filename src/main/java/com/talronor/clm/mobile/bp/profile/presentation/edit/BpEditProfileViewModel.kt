/*
 * Backs the screen where a signed-in customer edits their profile, keeping all screen data in one
 * BpEditProfileViewState. Construction starts a customer refresh, a subscription to the customer's
 * details, lookups of dictionaries and validation parameters, and a region refresh; each result is
 * copied into the state as it arrives. Field handlers change the loaded details object in place
 * and raise isCustomerChanged. onEditCustomer uploads or deletes the photo first and then saves
 * the details; if the server answers OTP_REQUIRED, the screen is told to ask for a code. That code
 * is stored through onSmsCodeChanged and sent with the details by onVerifyClicked. Every
 * subscription is added to disposables.
 */
package com.talronor.clm.mobile.bp.profile.presentation.edit

import android.app.Application
import android.net.Uri
import com.talronor.clm.mobile.bp.member.BpMemberContract
import com.talronor.clm.mobile.bp.member.data.model.BpMemberDataContract
import com.talronor.clm.mobile.bp.onetimepassword.BpOtpContract
import com.talronor.clm.mobile.bp.onetimepassword.data.model.BpOtpDataContract
import com.talronor.clm.mobile.bp.profile.BpProfileContract
import com.talronor.clm.mobile.bp.util.extension.createAvatar
import com.talronor.clm.mobileapp.core.data.model.error.ApiError
import com.talronor.clm.mobileapp.core.domain.synchronize.SynchronizationContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelSingleObserver
import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.member.MemberContract
import com.github.salomonbrys.kodein.instance
import io.reactivex.Completable
import io.reactivex.exceptions.CompositeException
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.rxkotlin.addTo

/**
 * The state type parameter is the screen's single source of truth; each subscriber below either
 * replaces it with a copy or mutates fields of the current instance.
 */
class BpEditProfileViewModel(val app: Application) :
    BaseViewModel<BpProfileContract.BpEditProfileViewState>(app),
    BpProfileContract.BpEditProfileViewModel {

    /**
     * All collaborators are resolved from the application's injector when the instance is created.
     */
    private val memberUseCase =
        app.injector().instance<MemberContract.MemberUseCase>()
    private val synchronizationUseCase: SynchronizationContract.SynchronizationUseCase =
        app.injector().instance<SynchronizationContract.SynchronizationUseCase>()

    private val otpCustomerUseCase =
        app.injector().instance<BpOtpContract.BpOtpCustomerUseCase>()

    /**
     * Two formatters with different tags: dateFormatter2 parses the birthday as the view sends it,
     * and dateFormatter serializes it into the form kept in customerDetails.birthDate.
     */
    private val dateFormatter =
        app.injector().instance<ClmDateFormatter>("OMV_DATE_FORMATTER")

    private val dateFormatter2 =
        app.injector().instance<ClmDateFormatter>("OMV_DATE_FORMATTER_2")

    /**
     * The state starts empty; customer details, dictionaries and patterns stay unset until their
     * sources emit.
     */
    override fun getDefaultViewState(): BpProfileContract.BpEditProfileViewState =
        BpProfileContract.BpEditProfileViewState()

    /**
     * These four calls run once per instance, in this order, and all use the view model's
     * disposables.
     */
    init {
        updateCustomer()
        getCustomerSingle()
        getParametersAndDictionaries()
        getCountryRegions()
    }


    /**
     * Errors from this refresh are not shown to the user (showError = false).
     */
    override fun updateCustomer(forceUpdate: Boolean) {
        memberUseCase.updateCustomer(forceUpdate)
            .subscribeWith(ViewModelCompletableObserver(viewModel = this, showError = false))
            .addTo(disposables)
    }

    private fun getCustomerSingle() {
        memberUseCase.getCustomerSingle()
            .subscribeWith(ViewModelSingleObserver(viewModel = this, showError = false) { details ->
                state = state.copy(customerDetails = details as? BpMemberDataContract.BpCustomerDetails)
            })
            .addTo(disposables)
    }

    private fun getParametersAndDictionaries() {
        // Each dictionary and parameter is a separate observable subscription, so every emission
        // replaces only its own field in the state, and sources can arrive in any order.
        synchronizationUseCase.getDictionary(
            "GENDERS"
        )
            .subscribeWith(ViewModelObserver(viewModel = this, showError = false) {
                state = state.copy(genders = it)
            })
            .addTo(disposables)

        synchronizationUseCase.getDictionary(
            "COUNTRIES"
        )
            .subscribeWith(ViewModelObserver(viewModel = this, showError = false) {
                state = state.copy(countries = it)
            })
            .addTo(disposables)
        synchronizationUseCase.getDictionary(
            "DOCUMENT_TYPES"
        )
            .subscribeWith(ViewModelObserver(viewModel = this, showError = false) {
                state = state.copy(documentTypes = it)
            })
            .addTo(disposables)
        synchronizationUseCase.getDictionary(
            "TITLES"
        )
            .subscribeWith(ViewModelObserver(viewModel = this, showError = false) {
                state = state.copy(title = it)
            })
            .addTo(disposables)
        synchronizationUseCase.getParameter(
            "EMAIL_PATTERN"
        )
            .subscribeWith(ViewModelObserver(viewModel = this, showError = false) {
                // Only a present parameter value is applied; an empty emission leaves the previous
                // pattern in the state.
                it.value?.let { param ->
                    state = state.copy(emailPattern = param.value)
                }
            })
            .addTo(disposables)

        synchronizationUseCase.getParameter(
            "MOBILE_PATTERN"
        )
            .subscribeWith(ViewModelObserver(viewModel = this, showError = false) {
                it.value?.let { param ->
                    state = state.copy(mobilePattern = param.value)
                }
            })
            .addTo(disposables)


        synchronizationUseCase.getParameter(
            "PHONE_PATTERN"
        )
            .subscribeWith(ViewModelObserver(viewModel = this, showError = false) {
                it.value?.let { param ->
                    state = state.copy(phonePattern = param.value)
                }
            })
            .addTo(disposables)

        synchronizationUseCase.getParameter(
            "ZIP_CODE_PATTERN"
        )
            .subscribeWith(ViewModelObserver(viewModel = this, showError = false) {
                it.value?.let { param ->
                    state = state.copy(postalPattern = param.value)
                }
            })
            .addTo(disposables)

        synchronizationUseCase.getParameter(
            "CUSTOMER_MIN_AGE"
        )
            .subscribeWith(ViewModelObserver(viewModel = this, showError = false) {
                it.value?.let { param ->
                    state = state.copy(minimalAge = param.value)
                }
            })
            .addTo(disposables)

    }

    private fun getCountryRegions() {
        // The region refresh and the region subscription use the observer's default error handling
        // instead of passing showError = false, unlike the loads above.
        memberUseCase.updateCountryRegions()
            .subscribeWith(ViewModelCompletableObserver(viewModel = this))
            .addTo(disposables)

        memberUseCase.getCountryRegions()
            .subscribeWith(ViewModelObserver(viewModel = this) {
                state = state.copy(regions = it)
            })
            .addTo(disposables)
    }

    /**
     * Clearing deleteAvatar means a later onEditCustomer uploads this image instead of deleting
     * the photo; newAvatar is also checked first there.
     */
    override fun onAvatarChanged(uri: Uri) {
        state.newAvatar = uri
        state.deleteAvatar = false
        setCustomerChanged(true)
    }

    /**
     * Clearing newAvatar drops any photo picked earlier, so onEditCustomer takes the delete
     * branch.
     */
    override fun deleteAvatar() {
        state.newAvatar = null
        state.deleteAvatar = true
        setCustomerChanged(true)
    }

    /**
     * Each field handler below follows the same rule. The details object is changed in place and
     * isCustomerChanged is set only when the value really differs. If customerDetails or its address
     * is null, the assignment is skipped but the flag is still set.
     */
    override fun onLoginChanged(newLogin: String) {
        if (newLogin != state.customerDetails?.login) {
            state.customerDetails?.login = newLogin
            setCustomerChanged(true)
        }
    }

    override fun onNameChanged(newName: String) {
        if (newName != state.customerDetails?.firstName) {
            state.customerDetails?.firstName = newName
            setCustomerChanged(true)
        }
    }

    override fun onSurnameChanged(newSurname: String) {
        if (newSurname != state.customerDetails?.lastName) {
            state.customerDetails?.lastName = newSurname
            setCustomerChanged(true)
        }
    }

    override fun onMobileNumberChanged(newMobileNumber: String) {
        if (newMobileNumber != state.customerDetails?.address?.mobile) {
            state.customerDetails?.address?.mobile = newMobileNumber
            setCustomerChanged(true)
        }
    }

    override fun onTitleChanged(newTitleCode: String) {
        if (newTitleCode != state.customerDetails?.title) {
            state.customerDetails?.title = newTitleCode
            setCustomerChanged(true)
        }
    }

    override fun onGenderChanged(newGenderCode: String) {
        if (newGenderCode != state.customerDetails?.gender) {
            state.customerDetails?.gender = newGenderCode
            setCustomerChanged(true)
        }
    }

    /**
     * The input is normalised before it is compared, so a birthday entered again in the same
     * display form, once converted to the stored form, matches and does not mark the customer as
     * changed.
     */
    override fun onBirthdayChanged(newBirthday: String) {
        val parsedDate = dateFormatter2.parseDate(newBirthday)
        val newSerializedDate = dateFormatter.serializeDate(parsedDate)
        if (newSerializedDate != state.customerDetails?.birthDate) {
            state.customerDetails?.birthDate = newSerializedDate
            setCustomerChanged(true)
        }
    }

    override fun onEmailChanged(newEmail: String) {
        if (newEmail != state.customerDetails?.address?.email) {
            state.customerDetails?.address?.email = newEmail
            setCustomerChanged(true)
        }
    }

    override fun onPhoneChanged(newPhone: String) {
        if (newPhone != state.customerDetails?.address?.phone) {
            state.customerDetails?.address?.phone = newPhone
            setCustomerChanged(true)
        }
    }

    override fun onCountryChanged(newCountryCode: String) {
        if (newCountryCode != state.customerDetails?.address?.country) {
            state.customerDetails?.address?.country = newCountryCode
            setCustomerChanged(true)
        }
    }

    override fun onCityChanged(newCity: String) {
        if (newCity != state.customerDetails?.address?.city) {
            state.customerDetails?.address?.city = newCity
            setCustomerChanged(true)
        }
    }

    override fun onPostcodeChanged(newPostcode: String) {
        if (newPostcode != state.customerDetails?.address?.postalCode) {
            state.customerDetails?.address?.postalCode = newPostcode
            setCustomerChanged(true)
        }
    }

    override fun onStreetNameChanged(newStreetName: String) {
        if (newStreetName != state.customerDetails?.address?.street) {
            state.customerDetails?.address?.street = newStreetName
            setCustomerChanged(true)
        }
    }

    override fun onRegionChanged(newRegionCode: String) {
        // Picking a region also sets the country: every region whose code matches passes its
        // countryCode to onCountryChanged, which marks a change only if the country differs. If no
        // region matches, the country is left alone. If several match, the last one wins.
        if(newRegionCode != state.customerDetails?.address?.region){
            state.customerDetails?.address?.region = newRegionCode
            setCustomerChanged(true)
        }
        state.regions?.forEach { region ->
            if(region.code == newRegionCode){
                onCountryChanged(region.countryCode)
            }
        }
    }

    override fun onDocumentTypesChanged(newDocumentTypeCode: String) {
        if (newDocumentTypeCode != state.customerDetails?.documentType) {
            state.customerDetails?.documentType = newDocumentTypeCode
            setCustomerChanged(true)
        }
    }

    override fun onDocumentNumberChanged(newDocumentNumber: String) {
        if (newDocumentNumber != state.customerDetails?.documentNo) {
            state.customerDetails?.documentNo = newDocumentNumber
            setCustomerChanged(true)
        }
    }

    /**
     * The code is only stored here; it is not checked and does not mark the customer as changed.
     */
    override fun onSmsCodeChanged(smsCode: String) {
        state.otpToken = smsCode
    }

    /**
     * Meant to follow an OTP_REQUIRED answer from onEditCustomer, since only then has the screen
     * been asked to collect a code.
     */
    override fun onVerifyClicked() {
        editCustomerWithOtpToken(state.otpToken)
    }

    override fun onSendAgainClicked() {
        resendEditCustomerVerificationCode()
    }

    /**
     * Lets the view clear the progress indicator itself, for example after it has shown an error.
     */
    override fun hideProgress() {
        state = state.copy(showProgress = false)
    }

    /**
     * addData becomes true when the photo is uploaded or deleted, and that flag goes to
     * editCustomer together with the details.
     */
    override fun onEditCustomer() {
        var addData = false
        val photoUploadOrDelete = if (state.newAvatar != null) {
            addData = true
            // An upload error stops the chain before editCustomer, and the error reaches onError
            // below.
            memberUseCase.updateCustomerPhoto(
                state.newAvatar!!.createAvatar(app.applicationContext)
            )
        } else if (state.deleteAvatar) {
            addData = true
            // A failed delete is turned into completion, so the profile save still goes ahead even
            // when the photo could not be removed.
            memberUseCase.deleteCustomerPhoto()
                .onErrorComplete()
        } else {
            Completable.complete()
        }

        // The photo step always finishes before the details are saved. doOnError clears
        // showProgress before onError runs, whichever branch onError takes.
        photoUploadOrDelete
            .andThen(
                memberUseCase.editCustomer(
                    state.customerDetails, addData
                )
            )
            .doOnSubscribe { state = state.copy(showProgress = true) }
            .doOnError { state = state.copy(showProgress = false) }
            .subscribeWith(
                object : DisposableCompletableObserver() {
                    // isCustomerChanged is reset to false, not set, on success. Completion is signalled
                    // only through the posted event.
                    override fun onComplete() {
                        state = state.copy(showProgress = false, isCustomerChanged = false)
                        postEvent(BpMemberContract.EditProfileSuccessResult())
                    }

                    override fun onError(e: Throwable) {
                        // An ApiError whose error is OTP_REQUIRED wraps EditProfileShowOtpResult
                        // in an ErrorResult; that result sends the screen into the code-entry
                        // flow. Any other ApiError shows the first violation's message, then the
                        // error's message, and an empty string if both are null.
                        if (e is ApiError) {
                            if (e.error.equals("OTP_REQUIRED")) {
                                state = state.copy(showProgress = false)
                                postEvent(ErrorResult(BpMemberContract.EditProfileShowOtpResult()))
                            } else {
                                state = state.copy(showProgress = false)
                                postEvent(
                                    ErrorResult(
                                        (e.violations?.firstOrNull()?.message ?: e.message).orEmpty()
                                    )
                                )
                            }
                        } else if (e is CompositeException) {
                            // Only the first inner exception is checked. For example, a
                            // CompositeException holding [IOException, ApiError] has a
                            // non-ApiError first entry, so the whole composite is posted as the
                            // error.
                            state = state.copy(showProgress = false)
                            when (val e2 = e.exceptions.firstOrNull()) {
                                is ApiError -> {
                                    if (e2.error == "OTP_REQUIRED") {
                                        state = state.copy(showProgress = false)
                                        postEvent(ErrorResult(BpMemberContract.EditProfileShowOtpResult()))
                                    } else {
                                        // In this branch the first exception is already known to
                                        // be an ApiError, so the cast yields e2 and the composite
                                        // itself is never posted here.
                                        postEvent(ErrorResult(e.exceptions.firstOrNull() as? ApiError ?: e))
                                    }
                                }
                                else -> {
                                    postEvent(ErrorResult(e.exceptions.firstOrNull() as? ApiError ?: e))
                                }
                            }
                        } else {
                            // Any other failure is posted as-is and wrapped in ErrorResult.
                            state = state.copy(showProgress = false)
                            postEvent(ErrorResult(e))
                        }
                    }
                }
            )
            .addTo(disposables)
    }

    /**
     * Writes the flag on the current state instance instead of assigning a copied state, as the
     * handlers do with the details fields.
     */
    private fun setCustomerChanged(value: Boolean) {
        state.isCustomerChanged = value
    }


    /**
     * Does nothing, with no progress and no event, when no customer details are loaded. The
     * request is rebuilt from the details as they now stand after in-place editing.
     */
    private fun editCustomerWithOtpToken(otpToken: String?) {
        state.customerDetails?.let {
            // Permissions become null in the request when the customer has none; the address
            // object, however, is always built, and its fields are null when the customer has no
            // address.
            val permissions = it.permissions?.let { p ->
                BpOtpDataContract.Request.BpSendPermissions(
                    p.adverts,
                    p.email,
                    p.info,
                    p.post,
                    p.sms,
                    p.phone,
                    p.push,
                    p.publOnline,
                    p.geoLocation,
                    p.thirdPartyAdverts,
                    p.analytics
                )
            }
            val address = BpOtpDataContract.Request.BpSendAddress(
                it.address?.email,
                it.address?.street,
                it.address?.postalCode,
                it.address?.city,
                it.address?.phone,
                it.address?.mobile,
                it.address?.region,
                it.address?.country
            )
            val customer = BpOtpDataContract.Request.BpSendCustomer(
                it.login,
                it.firstName,
                it.lastName,
                it.birthDate,
                it.gender,
                it.title,
                it.documentNo,
                it.documentType,
                address,
                permissions
            )
            // The customer refresh is forced only after the edit with the code succeeds; a refresh
            // failure also reaches onError below, even though the edit itself went through.
            otpCustomerUseCase.editCustomer(otpToken, customer)
                .andThen(memberUseCase.updateCustomer(true))
                .doOnSubscribe { state = state.copy(showProgress = true) }
                .doOnError { state = state.copy(showProgress = false) }
                .subscribeWith(
                    object : DisposableCompletableObserver() {
                        override fun onComplete() {
                            // Success resets isCustomerChanged and posts the OTP-specific success
                            // event, not the one used by onEditCustomer.
                            state = state.copy(showProgress = false, isCustomerChanged = false)
                            postEvent(BpMemberContract.EditProfileOtpSuccessResult())
                        }

                        override fun onError(e: Throwable) {
                            // A direct ApiError here always becomes a message, even when its error
                            // is OTP_REQUIRED; only an OTP_REQUIRED ApiError found first inside a
                            // CompositeException asks for a code again.
                            if (e is ApiError) {
                                state = state.copy(showProgress = false)
                                postEvent(
                                    ErrorResult(
                                        (e.violations?.firstOrNull()?.message ?: e.message).orEmpty()
                                    )
                                )
                            } else if (e is CompositeException) {
                                state = state.copy(showProgress = false)
                                when (val e2 = e.exceptions.firstOrNull()) {
                                    is ApiError -> {
                                        if (e2.error == "OTP_REQUIRED") {
                                            state = state.copy(showProgress = false)
                                            postEvent(ErrorResult(BpMemberContract.EditProfileShowOtpResult()))
                                        } else {
                                            postEvent(ErrorResult(e.exceptions.firstOrNull() as? ApiError ?: e))
                                        }
                                    }
                                    else -> {
                                        postEvent(ErrorResult(e.exceptions.firstOrNull() as? ApiError ?: e))
                                    }
                                }
                            } else {
                                // showProgress needs no reset here because doOnError above has
                                // already cleared it.
                                postEvent(ErrorResult(e))
                            }
                        }
                    }
                )
                .addTo(disposables)
        }
    }

    private fun resendEditCustomerVerificationCode() {
        // Asks for a new code for the pending edit. Success hides progress and posts the
        // send-again event, and failures go to the observer's default handling after doOnError
        // clears progress.
        otpCustomerUseCase.editCustomerResendVerificationCode()
            .doOnSubscribe { state = state.copy(showProgress = true) }
            .doOnError { state = state.copy(showProgress = false) }
            .subscribeWith(ViewModelCompletableObserver(viewModel = this) {
                state = state.copy(showProgress = false)
                postEvent(BpMemberContract.EditProfileOtpSendCodeAgainSuccessResult())
            })
            .addTo(disposables)
    }
}
