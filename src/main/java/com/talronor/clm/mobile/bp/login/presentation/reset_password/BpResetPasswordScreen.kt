/*
 * Implements the reset-password view as a ConstraintLayout. Its button clicks and trimmed
 * text-change streams are the inputs the presenter subscribes to. render maps each view state onto
 * the progress bar and the error text of the login and email fields, with the fields chosen by
 * fieldType. The presenter is resolved through Kodein in inject, which must run before anything
 * reads presenter.
 */
package com.talronor.clm.mobile.bp.login.presentation.reset_password

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.login.BpLoginContract.BpResetPasswordPresenter
import com.talronor.clm.mobile.bp.login.BpLoginContract.BpResetPasswordView
import com.talronor.clm.mobile.bp.login.BpLoginContract.BpResetPasswordViewState
import com.talronor.clm.mobile.bp.login.BpLoginContract.ResetPasswordFieldType
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView

import io.reactivex.Observable

import kotlinx.android.synthetic.main.screen_reset_password_omv.view.*

class BpResetPasswordScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr), BpResetPasswordView {

  // Assigned only in inject; reading it earlier throws UninitializedPropertyAccessException.
  override lateinit var presenter: BpResetPasswordPresenter;

  companion object {
    val ENTRY: Architecture.Navigator.NavigationPoint = Architecture.Navigator.NavigationPoint(R.layout.screen_reset_password_omv)
  }

  override fun init() {
    super<BpResetPasswordView>.init()
    screen_reset_password_toolbar.let {
      it.setTitle(context.getString(R.string.reset_password_title))
      it.setState(ToolbarContract.State.BACK)
    }

    // The keyboard action on the email field only drops focus and hides the keyboard; it does not
    // send the request.
    screen_reset_password_email.setOnImeClick({ requestToolbarFocus();hideKeyboard() })
  }

  override fun inject(fragment: BaseFragment) {
    super.inject(fragment)
    // The pair of this view and its host fragment is passed as the Kodein factory argument, so the
    // presenter is built for this exact view. The cast throws if injector does not return a
    // KodeinAwareBase.
    presenter = Pair<BpResetPasswordView, Fragment>(this, fragment)
            .let {
              (injector(context) as KodeinAwareBase).with(it).instance()
            }
  }

  override fun resetPasswordPressed(): Observable<Any> = RxView.clicks(screen_reset_password_send_button)

  // skipInitialValue drops the text present at subscription, so only later edits are emitted. Each
  // value is trimmed, for example " abc " becomes "abc".
  override fun loginChanged(): Observable<String> = RxTextView.textChanges(screen_reset_password_login.editInputText).skipInitialValue().map { it.toString().trim() }

  override fun emailChanged(): Observable<String> = RxTextView.textChanges(screen_reset_password_email.editInputText).skipInitialValue().map { it.toString().trim() }

  override fun render(state: BpResetPasswordViewState) {
    if (state.showProgress) {
      screen_reset_password_progress_bar.visibility = View.VISIBLE
    } else {
      screen_reset_password_progress_bar.visibility = View.GONE
    }

    // With BOTH, the same state.message is applied to both fields. The login internal error is set
    // only while the login field is empty. When that field has text, its previous error is left as
    // it was.
    when (state.fieldType) {
      ResetPasswordFieldType.BOTH -> {
        if (state.showInternalLoginError) {
          if (screen_reset_password_login.editInputText.text.isNullOrEmpty())
            screen_reset_password_login.setError(this.context.getString(R.string.login_email_label_error))
        } else {
          if (state.message.isNullOrEmpty())
            screen_reset_password_login.error = null
          else
            screen_reset_password_login.setError(state.message)
        }
        if (state.showInternalEmailError) {
          // An empty, unfocused email field gets the reset_password_email_error text. A non-empty
          // or focused field gets the _incorrect variant instead.
          if (screen_reset_password_email.editInputText.text.isNullOrEmpty() && !screen_reset_password_email.editInputText.isFocused)
            screen_reset_password_email.setError(this.context.getString(R.string.reset_password_email_error))
          else
            screen_reset_password_email.setError(this.context.getString(R.string.reset_password_email_error_incorrect))
        } else {
          if (state.message.isNullOrEmpty())
            screen_reset_password_email.error = null
          else
            screen_reset_password_email.setError(state.message)
        }
      }
      ResetPasswordFieldType.EMAIL -> {
        if (state.showInternalEmailError) {
          if (screen_reset_password_email.editInputText.text.isNullOrEmpty() && !screen_reset_password_email.editInputText.isFocused)
            screen_reset_password_email.setError(this.context.getString(R.string.reset_password_email_error))
          else
            screen_reset_password_email.setError(this.context.getString(R.string.reset_password_email_error_incorrect))
        } else {
          if (state.message.isNullOrEmpty())
            screen_reset_password_email.error = null
          else
            screen_reset_password_email.setError(state.message)
        }
      }
      // Same login handling as in BOTH, but the email field's error is left untouched.
      ResetPasswordFieldType.LOGIN -> {
        if (state.showInternalLoginError) {
          if (screen_reset_password_login.editInputText.text.isNullOrEmpty())
            screen_reset_password_login.setError(this.context.getString(R.string.login_email_label_error))
        } else {
          if (state.message.isNullOrEmpty())
            screen_reset_password_login.error = null
          else
            screen_reset_password_login.setError(state.message)
        }
      }
      else -> {
        screen_reset_password_login.error = null
        screen_reset_password_email.error = null
      }
    }
  }

  override fun hideKeyboard() {
    val imm: InputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // The keyboard is dismissed using the window token of this view's root view.
    imm.hideSoftInputFromWindow(rootView.windowToken, 0)
  }

  override fun hideErrors() {
    screen_reset_password_login.error = null
    screen_reset_password_email.error = null
  }

  override fun requestToolbarFocus() {
    // Moving focus to the toolbar takes it away from the edit texts. The email error choice in
    // render depends on that focus.
    screen_reset_password_toolbar.requestFocus()
  }

}
