/*
 * Implements the biometric permission view as a ConstraintLayout. It exposes confirm clicks and
 * password text as Rx streams and draws each state onto the progress bar and the password field's
 * error. inject resolves the presenter from the injector, and init sets up the toolbar and the
 * keyboard action. Every child is looked up by id on each call, so the layout named in ENTRY must
 * contain all of these ids.
 */
package com.talronor.clm.mobile.bp.profile.presentation.permission.biometric

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.profile.BpProfileContract
import com.talronor.clm.mobile.bp.profile.BpProfileContract.BpBiometricPermissionView
import com.talronor.clm.mobile.bp.profile.BpProfileContract.BpBiometricPermissionViewState
import com.talronor.clm.mobile.bp.util.extension.hide
import com.talronor.clm.mobile.bp.util.extension.show
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMEditText
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView

import io.reactivex.Observable

class BpBiometricPermissionScreen @JvmOverloads constructor(
   context: Context,
   attrs: AttributeSet? = null,
   defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), BpBiometricPermissionView {

   /**
    * Set only in inject. Reading it before inject has run throws
    * UninitializedPropertyAccessException.
    */
   override lateinit var presenter: BpProfileContract.BpBiometricPermissionPresenter

   override fun init() {
      // Runs the view interface's default init before the screen's own setup.
      super<BpBiometricPermissionView>.init()
      val toolbar = findViewById<CLMToolbar>(R.id.screen_permission_biometric_toolbar)
      toolbar.setTitle((context.getString(R.string.permission_biometric_authentication_title)))
      toolbar.setState(ToolbarContract.State.BACK)

      // The keyboard action only moves focus and hides the keyboard. It does not confirm; login
      // starts only from the button.
      findViewById<CLMEditText>(R.id.screen_permission_biometric_password).setOnImeClick {
         requestToolbarFocus()
         hideKeyboard()
      }
   }

   override fun inject(fragment: BaseFragment) {
      super.inject(fragment)
      // Resolved after the base inject, keyed by a pair of this view and its hosting fragment.
      presenter = injector(context)
         .with(Pair<BpBiometricPermissionView, Fragment>(this, fragment))
         .instance()
   }

   /**
    * Each call creates a new click stream. The presenter subscribes to it once.
    */
   override fun confirmPressed(): Observable<Any> =
      RxView.clicks(findViewById<CLMButton>(R.id.screen_permission_biometric_confirm_button))

   /**
    * RxBinding's textChanges emits the current text when subscribed and again on each edit.
    * Mapping to String passes the presenter a snapshot rather than the live CharSequence.
    */
   override fun passwordChanged(): Observable<String> =
      RxTextView.textChanges(findViewById<CLMEditText>(R.id.screen_permission_biometric_password).editInputText)
         .map { it.toString() }

   override fun render(state: BpBiometricPermissionViewState) {
      if (state.showProgress) showProgress() else hideProgress()

      // The error is cleared first. With showInternalError, an error appears only while the field
      // is empty, so typing "abc" shows none. Otherwise state.message is shown, and a null or
      // empty message leaves the field clear.
      with(findViewById<CLMEditText>(R.id.screen_permission_biometric_password)) {
         setError(null)
         if (state.showInternalError) {
            if (editInputText.text.isNullOrEmpty())
               setError(context.getString(R.string.permission_biometric_password_label_error))
         } else {
            if (state.message.isNullOrEmpty())
               setError(null)
            else
               setError(state.message)
         }
      }

   }

   override fun hideProgress() {
      findViewById<ProgressBar>(R.id.screen_permission_biometric_progress_bar).hide()
   }

   private fun showProgress() {
      findViewById<ProgressBar>(R.id.screen_permission_biometric_progress_bar).show()
   }

   /**
    * Hides the soft keyboard through the root view's window token, with no flags.
    */
   override fun hideKeyboard() {
      val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
      imm.hideSoftInputFromWindow(rootView.windowToken, 0)
   }

   override fun requestToolbarFocus() {
      findViewById<CLMToolbar>(R.id.screen_permission_biometric_toolbar).requestFocus()
   }

   companion object {

      /**
       * Navigation point that opens this screen from its layout resource.
       */
      val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_permission_biometric_omv)
   }
}
