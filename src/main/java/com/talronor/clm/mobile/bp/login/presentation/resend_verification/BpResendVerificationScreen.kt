/*
 * A custom layout that acts as the resend-verification screen. inject gets the presenter from
 * Kodein, using this view and the hosting fragment as the argument. init sets up the toolbar and
 * the keyboard's action key. The two Observable methods supply user input to the presenter. render
 * turns each state into the progress bar's visibility and the email field's error text.
 */
package com.talronor.clm.mobile.bp.login.presentation.resend_verification

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.login.BpLoginContract
import com.talronor.clm.mobile.bp.login.BpLoginContract.BpResendVerificationView
import com.talronor.clm.mobile.bp.login.BpLoginContract.BpResetPasswordViewState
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

import kotlinx.android.synthetic.main.screen_resend_verification_omv.view.*

class BpResendVerificationScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), BpResendVerificationView {

    // Reading this before inject has run throws UninitializedPropertyAccessException.
    override lateinit var presenter: BpLoginContract.BpResendVerificationPresenter

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        val kodein = context.injector() as KodeinAwareBase
        // The view and fragment pair is the Kodein argument, so each screen instance gets a
        // presenter bound to itself.
        presenter = kodein.with(Pair<BpResendVerificationView, Fragment>(this, fragment)).instance()
    }

    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_resend_verification_omv)
    }

    override fun init() {
        super<BpResendVerificationView>.init()

        screen_resend_verification_toolbar.apply {
            setTitle(context.getString(R.string.resend_verification_title))
            setState(ToolbarContract.State.BACK)
        }

        // The keyboard's action key does the same focus move as a send press, then also hides the
        // keyboard.
        screen_resend_verification_email.setOnImeClick {
            requestToolbarFocus()
            hideKeyboard()
        }
    }

    // Each click emits one item, and the presenter turns each one into a resend request.
    override fun resendVerificationPressed(): Observable<Any> = RxView.clicks(screen_resend_verification_send_button)

    // skipInitialValue drops the current text that RxBinding emits on subscribe, so the view model
    // sees only real edits.
    override fun emailChanged(): Observable<String> =
        RxTextView.textChanges(
            screen_resend_verification_email
                .editInputText).skipInitialValue().map {
                    // Copies the CharSequence into a String, because the emitted text object
                    // changes on later edits.
                    it.toString()
                }

    override fun render(state: BpResetPasswordViewState) {

        // Any value other than true, including null, hides the bar.
        screen_resend_verification_progress_bar.visibility = if (state.showProgress == true )
            View.VISIBLE else
            View.GONE

        // This records whether a branch below set an error, so stale error text is cleared only
        // when none did.
        var setEmailError = false

        // An empty, unfocused field gets the "required" error; anything else invalid gets the "incorrect" one
        if (!state.isValidEmail) {
            // For example, an empty field that still has focus gets the "incorrect" text, not
            // "required".
            if (screen_resend_verification_email.editInputText.text.isNullOrEmpty() && !screen_resend_verification_email.editInputText.isFocused)
                screen_resend_verification_email.setError(context.getString(R.string.resend_verification_email_error))
            else
                screen_resend_verification_email.setError(context.getString(R.string.resend_verification_email_error_incorrect))
            setEmailError = true
        } else {
            // Even with a valid email, a non-empty message that is flagged for the mail field is
            // shown as the field's error.
            if (!state.message.isNullOrEmpty() && state.errorMessageForMailField) {
                screen_resend_verification_email.setError(state.message)
                setEmailError = true
            }
        }

        if (!setEmailError) {
            screen_resend_verification_email.error = null
        }
    }

    override fun hideKeyboard() {
        val inputManager = context
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // Hides the soft keyboard for this window using the root view's token, whichever child has
        // focus.
        inputManager.hideSoftInputFromWindow(rootView.windowToken, 0)
    }

    override fun requestToolbarFocus() {
        screen_resend_verification_toolbar.requestFocus()
    }
}
