/*
 * Refresh-login view built on a ConstraintLayout that turns user input into RxJava Observables and
 * redraws itself from a BpLoginViewState. inject must run first: it gets the presenter from the
 * Kodein injector, keyed on this view and the hosting fragment, and hides the menu view. init then
 * sets up the toolbar and the password field's IME action. The presenter subscribes to the click
 * and text streams and pushes state back through render, which sets the progress bar, the
 * biometric card, the prefilled username and the field errors.
 */
package com.talronor.clm.mobile.bp.login.presentation.refresh

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.login.BpLoginContract
import com.talronor.clm.mobile.bp.util.extension.hide
import com.talronor.clm.mobile.bp.util.extension.show
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.MenuContract
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMEditText
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.login.presentation.LoginScreen
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable

class BpRefreshLoginScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), BpLoginContract.BpRefreshLoginView {

    companion object {
        /**
         * Navigation point that opens this screen through its layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_refresh_login_omv)
    }

    override lateinit var presenter: BpLoginContract.BpRefreshLoginPresenter

    override fun inject(fragment: BaseFragment){
        super.inject(fragment)
        // The presenter is built from the pair of this view and the fragment. Because the property
        // is lateinit, reading it before inject runs throws UninitializedPropertyAccessException.
        presenter = (context.injector() as KodeinAwareBase).with<Pair<BpLoginContract.BpRefreshLoginView, Fragment>>((this to fragment)).instance()
        (context.injector() as KodeinAwareBase).instance<MenuContract.View>().hide()
    }

    override fun init() {
        super<BpLoginContract.BpRefreshLoginView>.init()

        val toolbar = findViewById<CLMToolbar>(R.id.screen_refresh_login_omv_toolbar)
        toolbar.setTitle(context.getString(R.string.login_toolbar_title))
        toolbar.setState(ToolbarContract.State.BACK)

        val password = findViewById<CLMEditText>(R.id.screen_refresh_login_omv_password_edit_text)
        // The IME action on the password field moves focus to the toolbar and then hides the
        // keyboard, so the cursor leaves the field.
        password.setOnImeClick {
            requestToolbarFocus()
            hideKeyboard()
        }
    }

    override fun loginPressed(): Observable<Any> = RxView.clicks(findViewById<CLMButton>(R.id.screen_refresh_login_omv_button_login))
    override fun biometricPressed(): Observable<Any> = RxView.clicks(findViewById<CardView>(R.id.screen_refresh_login_biometric_card_view))

    override fun loginChanged(): Observable<String> =
            RxTextView.textChanges(findViewById<CLMEditText>(R.id.screen_refresh_login_omv_email_edit_text).editInputText)
                    .skip(1)
                    .map { it.toString().trim() }

    override fun passwordChanged(): Observable<String> =
            RxTextView.textChanges(findViewById<CLMEditText>(R.id.screen_refresh_login_omv_password_edit_text).editInputText)
                    .map { it.toString().trim() }

    override fun resetPasswordPressed(): Observable<Any> = RxView.clicks(findViewById<CLMButton>(R.id.screen_refresh_login_omv_button_forgot_password))

    override fun facebookPressed(): Observable<Any> = RxView.clicks(findViewById<CardView>(R.id.screen_refresh_login_omv_facebook_card_view))

    override fun googlePressed(): Observable<Any> = RxView.clicks(findViewById<CardView>(R.id.screen_refresh_login_omv_google_card_view))

    override fun hideKeyboard() {
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the root view's window token, so the keyboard hides whichever field has focus; flag
        // 0 means no extra hide conditions.
        inputMethodManager.hideSoftInputFromWindow(rootView.windowToken, 0)
    }

    override fun requestToolbarFocus() {
        findViewById<CLMToolbar>(R.id.screen_refresh_login_omv_toolbar).requestFocus()
    }

    override fun resendActivationPressed(): Observable<Any> = RxView.clicks(findViewById<CLMButton>(R.id.screen_refresh_login_omv_button_resend_activation))

    override fun render(state: BpLoginContract.BpLoginViewState) {
        handleBiometricAuthVisibility(state)
        if (state.showProgress) {
            findViewById<ProgressBar>(R.id.screen_refresh_login_omv_progress_bar).show()
        } else {
            findViewById<ProgressBar>(R.id.screen_refresh_login_omv_progress_bar).hide()
        }

        val mark = state.fieldType
        val loginField = findViewById<CLMEditText>(R.id.screen_refresh_login_omv_email_edit_text)
        val passwordField = findViewById<CLMEditText>(R.id.screen_refresh_login_omv_password_edit_text)

        // The username is filled in only while the field is empty, and the field is then disabled.
        // If state.username is "x" and the field is empty, the field shows "x" and is locked. If
        // the field already has text, it keeps that text and stays editable.
        if (state.username.isNotEmpty()) {
            if (loginField.editInputText.text.isNullOrEmpty()) {
                loginField.editInputText.setText(state.username, TextView.BufferType.EDITABLE)
                loginField.editInputText.isEnabled = false
            }
        }

        // For the marked field, showInternalError takes priority over message. The internal error
        // text appears only when that field is empty, and otherwise state.message is shown if
        // present. Marking LOGIN does not clear an error already on the password field, or the
        // other way round. Any other field type clears both errors.
        when (mark) {
            BpLoginContract.LoginFieldType.LOGIN -> {
                if (state.showInternalError) {
                    if (loginField.editInputText.text.isNullOrEmpty()) {
                        loginField.error = context.getString(R.string.login_email_label_error)
                    }
                } else if (!state.message.isNullOrEmpty()) {
                    loginField.error = state.message
                }
            }
            BpLoginContract.LoginFieldType.PASSWORD -> {
                if (state.showInternalError) {
                    if (passwordField.editInputText.text.isNullOrEmpty()) {
                        passwordField.error = context.getString(R.string.login_password_label_error)
                    }
                } else if (!state.message.isNullOrEmpty()) {
                    passwordField.error = state.message
                }
            }
            else -> {
                loginField.error = null
                passwordField.error = null
            }
        }
    }

    /**
     * Hides the bar apart from render, so a later render with showProgress true shows it again.
     */
    override fun hideProgress() {
        findViewById<ProgressBar>(R.id.screen_refresh_login_omv_progress_bar).hide()
    }

    private fun handleBiometricAuthVisibility(state: BpLoginContract.BpLoginViewState) {
        // All three conditions must hold for the card to appear. The nullable permission is
        // compared with true, so a null value hides the card just as false does.
        if (state.supportBiometric && state.hasEncryptedPassword
            && state.grantedUserBiometricPermission == true) {
            findViewById<CardView>(R.id.screen_refresh_login_biometric_card_view).visibility = View.VISIBLE
        } else {
            findViewById<CardView>(R.id.screen_refresh_login_biometric_card_view).visibility = View.GONE
        }
    }

    // This screen only renders BpLoginViewState
    override fun render(state: LoginScreen.LoginViewState) {
    }

}
