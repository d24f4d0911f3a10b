/*
 * Connects the biometric permission screen to its view model and turns the view model's results
 * into navigation, dialogs or a reCAPTCHA check. Password edits and confirm clicks from the view
 * go to the view model. New states come back through onViewStateChanged, where a successful login
 * closes the screen. An error whose cause asks for an OTP opens the code dialog with this
 * presenter as its listener, so the dialog's input returns through the listener overrides. A
 * captcha ApiError runs a SafetyNet check whose token restarts the login.
 */
package com.talronor.clm.mobile.bp.profile.presentation.permission.biometric

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.talronor.clm.mobile.bp.onetimepassword.BpOtpContract
import com.talronor.clm.mobile.bp.onetimepassword.presentation.BpOtpInsertCodeDialog
import com.talronor.clm.mobile.bp.profile.BpProfileContract
import com.talronor.clm.mobile.bp.profile.BpProfileContract.BiometricPermissionOtpSendCodeAgainSuccessResult
import com.talronor.clm.mobile.bp.profile.BpProfileContract.BiometricPermissionShowOtpResult
import com.talronor.clm.mobile.bp.profile.BpProfileContract.BpBiometricPermissionView
import com.talronor.clm.mobile.bp.profile.BpProfileContract.BpBiometricPermissionViewModel
import com.talronor.clm.mobile.bp.profile.BpProfileContract.BpBiometricPermissionViewState
import com.talronor.clm.mobile.bp.util.BpGoogleAnalyticsClassName
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.error.ApiError
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.core.presentation.ErrorResult
import com.talronor.clm.mobileapp.core.presentation.SuccessResult
import com.google.android.gms.safetynet.SafetyNet

import io.reactivex.rxkotlin.addTo

class BpBiometricPermissionPresenter(
    private val navigator: Architecture.Navigator<Architecture.Navigator.NavigationScreen>,
    val view: BpBiometricPermissionView,
    viewModel: BpBiometricPermissionViewModel,
    private val router: Architecture.Router,
    private val analytics: ClmAnalytics,
    val uiEventResolver: Architecture.UiEventResolver,
    uiEventHandler: Architecture.UiEventHandler

) : BasePresenter<BpBiometricPermissionViewState, BpBiometricPermissionViewModel>(viewModel, uiEventHandler),
   BpProfileContract.BpBiometricPermissionPresenter,
   BpOtpContract.BpOtpListener {

   /**
    * Both subscriptions are made once, at construction, and are added to the base presenter's
    * disposables. Each password edit sends the whole current text to the view model.
    */
   init {
      view.passwordChanged().subscribe {
         viewModel.passwordChanged(it)
      }.addTo(disposables)

      view.confirmPressed().subscribe {
         // Focus moves to the toolbar before the login request starts.
         view.requestToolbarFocus()
         viewModel.login()
      }.addTo(disposables)
   }

   /**
    * Logs a screen view each time the lifecycle reaches ON_START. The pair's first and second
    * values are the two arguments.
    */
   @OnLifecycleEvent(Lifecycle.Event.ON_START)
   fun onStart() {
      analytics.logView(
         BpGoogleAnalyticsClassName.CUSTOMER_PROFILE_BIOMETRIC_PERMISSION.first,
         BpGoogleAnalyticsClassName.CUSTOMER_PROFILE_BIOMETRIC_PERMISSION.second
      )
   }

   override fun onViewStateChanged(state: BpBiometricPermissionViewState) {

      // A successful state is never rendered: the keyboard and progress are hidden and the router
      // goes back. Every other state is passed whole to the view.
      if (state.loginSuccessful) {
         view.hideKeyboard()
         view.hideProgress()
         router.previousScreen()

      } else {
         view.render(state)
      }
   }

   override fun handleSuccessEvent(successResult: SuccessResult) {
      // A resend-code success reopens the OTP dialog with the flag true. Every other success goes
      // to the base handler.
      if (successResult is BiometricPermissionOtpSendCodeAgainSuccessResult) {
         navigator.showCLMDialog(BpOtpInsertCodeDialog.getInstance(this, true))
      } else {
         super.handleSuccessEvent(successResult)
      }
   }

   override fun handleErrorEvent(errorResult: ErrorResult) {
      // The request for an OTP arrives as an error cause and opens the dialog with the flag false.
      if (errorResult.cause is BiometricPermissionShowOtpResult) {
         navigator.showCLMDialog(BpOtpInsertCodeDialog.getInstance(this, false))
      } else {
         // Causes that are not ApiError, and ApiErrors with any other code, fall through to the
         // base handler.
         val cause = errorResult.cause as? ApiError
         if (cause != null) {
            // Captcha errors trigger a reCAPTCHA check and a retried login
            when (cause.error) {
               "RECAPTCHA_TOKEN_REQUIRED",
               "RECAPTCHA_INVALID" -> {
                  validateReCaptcha()
               }
               else -> {
                  super.handleErrorEvent(errorResult)
               }
            }
         } else {
            super.handleErrorEvent(errorResult)
         }
      }
   }

   /**
    * Uses the captcha public key from the current view model state. A success with a null token
    * does nothing. A failure only prints the stack trace, so no retry follows and no error is
    * shown.
    */
   private fun validateReCaptcha() {
      SafetyNet
      .getClient(view.getContext())
      .verifyWithRecaptcha(viewModel.state.captchaPublicKey)
      .addOnSuccessListener { recaptchaTokenResponse ->
         recaptchaTokenResponse.tokenResult?.let {
            viewModel.loginWithCaptcha(it)
         }
      }
      .addOnFailureListener { e ->
         e.printStackTrace()
      }
   }

   /**
    * The OTP dialog's code, verify and resend callbacks are forwarded unchanged to the view model.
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
    * Closing the dialog only hides progress and sends no request.
    */
   override fun onCloseClicked() {
      viewModel.hideProgress()
   }
}
