/*
 * Runs the edit-profile screen. It feeds each text field's change stream from the view into the
 * view model and renders every state the view model publishes. It validates the form before asking
 * the view model to save the customer. Spinner selections and the birthday are not streamed, so
 * they are read from the view and pushed into the view model just before saving or before the
 * unsaved-changes check. Save outcomes return through handleSuccessEvent and handleErrorEvent, and
 * an OTP request opens a code dialog whose callbacks come back to this presenter. Avatar changes
 * pass through the change-avatar dialog, the permission checks on mediaProvider and the camera or
 * gallery flow of mediaController, which returns the image through onUri.
 */
package com.talronor.clm.mobile.bp.profile.presentation.edit

import android.app.AlertDialog
import android.net.Uri
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.config.BpBuildConfig
import com.talronor.clm.mobile.bp.member.BpMemberContract
import com.talronor.clm.mobile.bp.onetimepassword.BpOtpContract
import com.talronor.clm.mobile.bp.onetimepassword.presentation.BpOtpInsertCodeDialog
import com.talronor.clm.mobile.bp.profile.BpProfileContract
import com.talronor.clm.mobile.bp.profile.presentation.edit.avatar.BpChangeAvatarDialog
import com.talronor.clm.mobile.bp.profile.util.BpProfileUtils
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.Architecture.UiEventResolver
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.talronor.clm.mobileapp.core.presentation.SuccessResult
import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.media.MediaContract
import com.talronor.clm.mobileapp.media.MediaController
import com.github.salomonbrys.kodein.instance
import io.reactivex.Completable
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit

/**
 * Implements the camera, read, cropper and OTP listener contracts so it can pass itself as the
 * callback target to mediaProvider, mediaController and BpOtpInsertCodeDialog.
 */
class BpEditProfilePresenter(private val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen>,
                             private val view: BpProfileContract.BpEditProfileView,
                             viewModel: BpProfileContract.BpEditProfileViewModel,
                             private val router: Architecture.Router,
                             private val analytics: ClmAnalytics,
                             uiEventHandler: Architecture.UiEventHandler,
                             val uiEventResolver: Architecture.UiEventResolver,
                             val mediaProvider: MediaContract.MediaProvider,
                             val mediaController: MediaController,
                             val callbacksHandler: Architecture.CLMCallbacksHandler) :
    BasePresenter<BpProfileContract.BpEditProfileViewState, BpProfileContract.BpEditProfileViewModel>(viewModel, uiEventHandler),
        BpProfileContract.BpEditProfilePresenter, MediaContract.MediaProvider.CameraListener, MediaController.CropperListener, MediaContract.MediaProvider.ReadListener,
        BpOtpContract.BpOtpListener {

    /**
     * Resolved once at construction from the injector of the view's context, under a tag, so
     * view.getContext() must already work when the presenter is built.
     */
    private val dateFormatter: ClmDateFormatter = view.getContext().injector().kodein.instance<ClmDateFormatter>("OMV_DATE_FORMATTER")

    /**
     * Each subscription goes into the inherited disposables collection. Text-field streams update
     * the view model's customer details as values arrive, so validate() can read them straight
     * from viewModel.state.
     */
    init {
        view.loginChanged()
                .subscribe { viewModel.onLoginChanged(it) }
                .addTo(disposables)

        view.nameChanged()
                .subscribe { viewModel.onNameChanged(it) }
                .addTo(disposables)

        view.surnameChanged()
                .subscribe { viewModel.onSurnameChanged(it) }
                .addTo(disposables)

        view.mobileNumberChanged()
                .subscribe { viewModel.onMobileNumberChanged(it) }
                .addTo(disposables)

        view.birthdayChanged()
                .subscribe { viewModel.onBirthdayChanged(it) }
                .addTo(disposables)

        view.emailChanged()
                .subscribe { viewModel.onEmailChanged(it) }
                .addTo(disposables)

        view.phoneChanged()
                .subscribe { viewModel.onPhoneChanged(it) }
                .addTo(disposables)

        view.streetNameChanged()
                .subscribe { viewModel.onStreetNameChanged(it) }
                .addTo(disposables)

        view.cityChanged()
                .subscribe { viewModel.onCityChanged(it) }
                .addTo(disposables)

        view.postcodeChanged()
                .subscribe { viewModel.onPostcodeChanged(it) }
                .addTo(disposables)

        view.documentNumberChanged()
                .subscribe { viewModel.onDocumentNumberChanged(it) }
                .addTo(disposables)

        // Save shares the onEditPressed path with the positive button of the unsaved-changes
        // dialog.
        view.onSavePressed()
                .subscribe { onEditPressed() }
                .addTo(disposables)

        view.onCancelPressed()
                .subscribe { previousScreen() }
                .addTo(disposables)

        view.onChangeAvatarPressed()
                .subscribe { showAvatarDialog() }
                .addTo(disposables)
    }

    /**
     * The add here and the remove in onDestroy must stay paired, so mediaProvider is not left
     * registered with callbacksHandler after the screen is gone.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        callbacksHandler.addCallback(mediaProvider)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        callbacksHandler.removeCallback(mediaProvider)
    }

    /**
     * Every state the view model emits is passed whole to the view; the presenter keeps no copy of
     * its own.
     */
    override fun onViewStateChanged(state: BpProfileContract.BpEditProfileViewState) {
        view.render(state)
    }

    /**
     * The spinner values and birthday are pushed first because validate() reads viewModel.state,
     * not the view. If the order were reversed, it would check stale selections. Only a valid form
     * hides the keyboard, moves focus and triggers onEditCustomer; the result arrives later as a
     * success or error event.
     */
    override fun onEditPressed() {
        onTitleChanged()
        onGenderChanged()
        onRegionChanged()
        onDocumentTypesChanged()
        onBirthdayChanged()

        if (validate()) {
            view.hideKeyboard()
            view.requestToolbarFocus()
            viewModel.onEditCustomer()
        }
    }

    override fun onGenderChanged() {
        viewModel.onGenderChanged(view.genderSpinnerCode)
    }

    override fun onTitleChanged() {
        viewModel.onTitleChanged(view.titleSpinnerCode)
    }

    override fun onBirthdayChanged() {
        viewModel.onBirthdayChanged(view.birthdayInput)
    }

    override fun onRegionChanged() {
        viewModel.onRegionChanged(view.regionSpinnerCode)
    }

    override fun onDocumentTypesChanged() {
        viewModel.onDocumentTypesChanged(view.documentTypeSpinnerCode)
    }

    override fun handleSuccessEvent(successResult: SuccessResult) {
        when (successResult) {
            is BpMemberContract.EditProfileSuccessResult -> {
                // Both edit success results lead to the same message, then the screen closes
                // through the router.
                uiEventResolver.showSnackbar(R.string.edit_profile_success, UiEventResolver.Style.SUCCESS, UiEventResolver.Duration.LONG)
                previousScreen()
            }
            is BpMemberContract.EditProfileOtpSuccessResult -> {
                uiEventResolver.showSnackbar(R.string.edit_profile_success, UiEventResolver.Style.SUCCESS, UiEventResolver.Duration.LONG)
                previousScreen()
            }
            is BpMemberContract.EditProfileOtpSendCodeAgainSuccessResult -> {

                // After a resend, the code dialog opens again with showSendAgainMessage = true.
                uiEventResolver.showSnackbar(R.string.labels_oneTimePassword_verificationCode_send_again, UiEventResolver.Style.SUCCESS, UiEventResolver.Duration.LONG)
                Completable.timer(3000, TimeUnit.MILLISECONDS)
                navigator.showCLMDialog(BpOtpInsertCodeDialog.getInstance(this, showSendAgainMessage = true))
            }
            else -> super.handleSuccessEvent(successResult)
        }
    }

    override fun handleErrorEvent(errorResult: ErrorResult) {
        // The need for a one-time code arrives as the cause of an ErrorResult. It is caught here
        // before the base class's generic error handling and becomes the code dialog instead.
        if (errorResult.cause is BpMemberContract.EditProfileShowOtpResult) {
            // This first opening uses showSendAgainMessage = false, while reopening after "send again" uses
            // showSendAgainMessage = true.
            navigator.showCLMDialog(BpOtpInsertCodeDialog.getInstance(this, showSendAgainMessage = false))
        }
        else {
            super.handleErrorEvent(errorResult)
        }
    }


    // Shows or hides the field errors and returns whether all checked fields are valid
    private fun validate(): Boolean {
        // isFormValid starts true and can only turn false, so every check runs and each field's
        // error is shown or hidden in one pass. If customerDetails is null, no check runs and the
        // form counts as valid.
        var isFormValid = true

        viewModel.state.customerDetails?.let { customer ->

            if (customer.login.isEmpty()) {
                view.showEmptyLoginError()
                isFormValid = false
            }
            else {
                view.hideLoginError()
            }

            if (customer.firstName.isEmpty()) {
                view.showEmptyNameError()
                isFormValid = false
            }
            else {
                view.hideNameError()
            }

            // lastName is checked with isNullOrEmpty, so a null surname counts as missing just
            // like an empty one.
            if (customer.lastName.isNullOrEmpty()) {
                view.showEmptySurnameError()
                isFormValid = false
            }
            else {
                view.hideSurnameError()
            }

            // Mobile is required: a null address or an empty number shows the empty error. A
            // non-empty number must match the whole pattern. For example, a pattern of nine digits
            // accepts "612345678" but rejects "612 345 678". If mobilePattern is null, the error
            // display is left as it was.
            customer.address?.mobile.let {
                if (it.isNullOrEmpty()) {
                    view.showEmptyMobileNumberError()
                    isFormValid = false
                }
                else viewModel.state.mobilePattern?.let { pattern ->
                    if (Regex(pattern).matches(customer.address?.mobile ?: "")) {
                        view.hideMobileNumberError()
                    }
                    else {
                        view.showIncorrectMobileError()
                        isFormValid = false
                    }
                }
            }

            // Email follows the same rules as mobile: it is required and must fully match
            // emailPattern when that pattern is present.
            customer.address?.email.let {
                if (it.isNullOrEmpty()) {
                    view.showEmptyEmailError()
                    isFormValid = false
                }
                else viewModel.state.emailPattern?.let { pattern ->
                    if (Regex(pattern).matches(customer.address?.email ?: "")) {
                        view.hideEmailError()
                    }
                    else {
                        view.showIncorrectEmailError()
                        isFormValid = false
                    }
                }
            }

            // Phone is optional: an empty value hides the error and does not affect validity, and
            // only a non-empty value is checked against phonePattern.
            customer.address?.phone.let {
                if (it.isNullOrEmpty()) {
                    view.hidePhoneError()
                }
                else viewModel.state.phonePattern?.let { pattern ->
                    if (Regex(pattern).matches(customer.address?.phone ?: "")) {
                        view.hidePhoneError()
                    }
                    else {
                        view.showIncorrectPhoneError()
                        isFormValid = false
                    }
                }
            }

            // Postcode is optional as well. An empty pattern skips the check, because Regex("")
            // matches only the empty string and would reject every non-empty postcode.
            customer.address?.postalCode.let {
                if (it.isNullOrEmpty()) {
                    view.hidePostcodeError()
                }
                else viewModel.state.postalPattern?.let { pattern ->
                    if (pattern.isNotEmpty()) {
                        if (Regex(pattern).matches(customer.address?.postalCode ?: "")) {
                            view.hidePostcodeError()
                        }
                        else {
                            view.showIncorrectPostcodeError()
                            isFormValid = false
                        }
                    }
                }
            }

            // Because && binds tighter than ||, this reads: the type is filled, or the number is
            // non-null and non-empty. For example, type empty with number "123" shows the
            // empty-type error, while both empty hides it.
            if (!customer.documentType.isNullOrEmpty() || customer.documentNo != null && customer.documentNo!!.isNotEmpty()) {
                if (customer.documentType.isNullOrEmpty()) {
                    view.showEmptyDocumentTypeError()
                    isFormValid = false
                }
                else {
                    view.hideDocumentTypeError()
                }
            }
            else {
                view.hideDocumentTypeError()
            }

            // NIF document numbers are checked according to the build flavor
            if (customer.documentType == "N") {
                // The build config is looked up from the injector on every validation that reaches
                // this branch.
                val bpBuildConfig: BpBuildConfig = view.getContext().injector().kodein.instance()
                when(bpBuildConfig.flavor) {
                    "bpEs" -> {
                        if (BpProfileUtils.isNifEsp(customer.documentNo)) {
                            view.hideDocumentNumberError()
                        }
                        else {
                            view.showIncorrectDocumentNumberError()
                            isFormValid = false
                        }
                    }
                    "bpPt" -> {
                        if (BpProfileUtils.isNifPt(customer.documentNo)) {
                            view.hideDocumentNumberError()
                        }
                        else {
                            view.showIncorrectDocumentNumberError()
                            isFormValid = false
                        }
                    }
                    else -> {
                        // other flavors don't check the document number
                    }
                }
            }
            else {
                // For any type other than "N", the number error is hidden without checking the
                // number. For "N" under an unlisted flavor, neither show nor hide runs.
                view.hideDocumentNumberError()
            }
        }

        return isFormValid
    }

    /**
     * The spinner values are pushed before isCustomerChanged is read, so a change made only in a
     * spinner still triggers the discard prompt.
     */
    override fun onBackClick() {
        onTitleChanged()
        onGenderChanged()
        onRegionChanged()
        onDocumentTypesChanged()

        if (viewModel.state.isCustomerChanged) {
            view.hideKeyboard()
            showCustomerChangedDialog()
        }
        else {
            previousScreen()
        }
    }

    private fun previousScreen() {
        router.previousScreen()
    }

    /**
     * Negative leaves without saving. Positive runs the full save path, so if validation fails the
     * dialog closes and the screen stays open with the field errors shown.
     */
    private fun showCustomerChangedDialog() {
        AlertDialog.Builder(view.getContext(), R.style.BpDialogStyle)
                .setTitle(R.string.edit_profile_dialog_title)
                .setMessage(R.string.edit_profile_dialog_description)
                .setNegativeButton(R.string.edit_profile_dialog_nagative_label) { _, _ ->
                    previousScreen()
                }.setPositiveButton(R.string.edit_profile_dialog_positive_label) { _, _ ->
                    onEditPressed()
                }.show()
    }

    private fun showAvatarDialog() {
        // The anonymous listener maps the dialog's three choices to camera, gallery or deleting
        // the avatar.
        navigator.showCLMDialog(BpChangeAvatarDialog.getInstance(object : BpChangeAvatarDialog.SelectedListener {
            override fun onCameraClick() {
                showPermissionIfNeededOrShowCameraView()
            }

            override fun onGalleryClick() {
                showPermissionIfNeededOrShowGalleryView()
            }

            override fun onDeleteAvatarClick() {
                deleteAvatar()
            }
        }))
    }

    private fun showPermissionIfNeededOrShowCameraView() {
        // With permission already granted, the camera opens at once. Otherwise the request passes
        // this presenter as listener, and the flow continues in onCameraPermissionGranted.
        if(mediaProvider.isCameraPermissionGranted()) {
            startCameraActivity()
        } else {
            showCameraPermissionView()
        }
    }

    private fun showPermissionIfNeededOrShowGalleryView() {
        // Same pattern as the camera, using the read-external permission and
        // onReadExternalPermissionGranted.
        if(mediaProvider.isReadExternalPermissionGranted()) {
            startGalleryActivity()
        } else {
            showGalleryPermissionView()
        }
    }

    override fun onCameraPermissionGranted() {
        startCameraActivity()
    }

    override fun onReadExternalPermissionGranted() {
        startGalleryActivity()
    }

    /**
     * A denied permission leaves the screen as it is; no camera or gallery is opened.
     */
    override fun onCameraPermissionDenied() {
        //don't handle in this view
    }

    override fun onReadExternalPermissionDenied() {
        //don't handle in this view
    }

    private fun showCameraPermissionView() {
        mediaProvider.requestCameraPermission(this)
    }

    private fun showGalleryPermissionView() {
        mediaProvider.requestReadExternalPermission(this)
    }

    private fun startCameraActivity() {
        // This starts the camera without a further permission prompt, which relies on the check
        // already done in showPermissionIfNeededOrShowCameraView or the granted callback.
        mediaController.startCameraActivityWithoutAskingOnPermission(this)
    }

    private fun startGalleryActivity() {
        mediaController.startGalleryActivityWithoutAskingOnPermission(this)
    }

    override fun onUri(uri: Uri) {
       // The view gets the file path to display, while the view model gets the full Uri. A Uri
       // with a null path is ignored entirely, so neither is updated.
       uri.path?.let {
           view.showNewAvatar(it, viewModel.state.customerDetails)
           viewModel.onAvatarChanged(uri)
       }
    }

    override fun onError(errorMessage: String) { }

    private fun deleteAvatar() {
        // Passing a null path makes the view show the customer without the chosen image, before
        // the view model records the deletion.
        view.showNewAvatar(null, viewModel.state.customerDetails)
        viewModel.deleteAvatar()
    }

    /**
     * The OTP dialog forwards the typed code and its button presses straight to the view model,
     * which holds the code and starts verification or a resend.
     */
    override fun onSmsCodeChanged(smsCode: String) {
        viewModel.onSmsCodeChanged(smsCode)
    }

    override fun onVerifyClicked() {
        viewModel.onVerifyClicked()
    }

    override fun onSendAgainClicked() {
        viewModel.onSendAgainClicked()
    }

    /**
     * Closing the code dialog only hides the progress indicator and sends nothing further.
     */
    override fun onCloseClicked() {
        viewModel.hideProgress()
    }
}
