/*
 * A login screen view that turns its clicks and text edits into Rx streams and redraws itself from
 * state objects. inject gets a presenter from the Kodein injector, bound to this view and its
 * fragment. init then sets up the toolbar, the two input fields and the biometric permission
 * checkbox. The presenter subscribes to the action streams and calls render to set progress,
 * biometric visibility and field errors. The checkbox listener reads presenter when tapped, so
 * inject must run before any tap.
 */
package com.talronor.clm.mobile.bp.login

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.util.extension.disableCopyPaste
import com.talronor.clm.mobile.bp.util.extension.hide
import com.talronor.clm.mobile.bp.util.extension.show
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.login.presentation.LoginScreen
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable
import kotlinx.android.synthetic.main.screen_login_omv.view.*

class BpLoginScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), BpLoginContract.BpLoginView{

    companion object {
        /**
         * Navigation point built from this screen's layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_login_omv)
    }

    // Assigned in inject; reading it earlier throws UninitializedPropertyAccessException.
    override lateinit var presenter: BpLoginContract.BpLoginPresenter

    override fun inject(fragment: BaseFragment) {
        // Runs the interface's default inject before the presenter is resolved.
        super<BpLoginContract.BpLoginView>.inject(fragment)
        val injector = context.injector() as KodeinAwareBase
        // The Pair of this view and the fragment is the context for the Kodein lookup, so the
        // binding can build a presenter for this exact view and fragment.
        presenter = injector.with(Pair<BpLoginContract.BpLoginView, Fragment>(this, fragment)).instance()
    }

    override fun init() {
        super<BpLoginContract.BpLoginView>.init()
        screen_login_omv_toolbar.apply {
            setTitle(context.getString(R.string.login_toolbar_title))
            setState(ToolbarContract.State.BACK)
        }
        initBiometricPermissionCheckBox()
        // Copy and paste are blocked on both the email and password inputs.
        screen_login_omv_email_edit_text.editInputText.disableCopyPaste()
        screen_login_omv_password_edit_text.editInputText.disableCopyPaste()

        // On the password keyboard action, focus moves to the toolbar before the keyboard hides,
        // so neither input keeps focus.
        screen_login_omv_password_edit_text.setOnImeClick {
            requestToolbarFocus()
            hideKeyboard()
        }
    }

    override fun biometricPressed(): Observable<Any> = RxView.clicks(screen_login_biometric_card_view)

    override fun loginPressed(): Observable<Any> = RxView.clicks(screen_login_omv_button_login)

    // Text is trimmed before it is emitted, so "  a@b " arrives as "a@b" and input of only spaces
    // arrives as empty. RxBinding also emits the current text on subscribe.
    override fun loginChanged(): Observable<String> = RxTextView.textChanges(screen_login_omv_email_edit_text.editInputText).map { text -> text.toString().trim() }

    override fun passwordChanged(): Observable<String> = RxTextView.textChanges(screen_login_omv_password_edit_text.editInputText).map { text -> text.toString().trim() }

    override fun resetPasswordPressed(): Observable<Any> = RxView.clicks(screen_login_omv_button_forgot_password)

    override fun resendActivationPressed(): Observable<Any> = RxView.clicks(screen_login_omv_button_resend_activation)

    override fun facebookPressed(): Observable<Any> = RxView.clicks(screen_login_omv_facebook_card_view)

    override fun googlePressed(): Observable<Any> = RxView.clicks(screen_login_omv_google_card_view)

    override fun hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the root view's window token; flag 0 applies no extra hide conditions.
        imm.hideSoftInputFromWindow(this.rootView.windowToken, 0)
    }

    override fun requestToolbarFocus() {
        screen_login_omv_toolbar.requestFocus()
    }

    override fun render(state: BpLoginContract.BpLoginViewState) {
        handleBiometricAuthVisibility(state)
        handleBiometricPermissionVisibility(state)
        if (state.showProgress)
            show(screen_login_omv_progress_bar)
        else
            hide(screen_login_omv_progress_bar)

        // fieldType picks which inputs get errors. With showInternalError, a local error is set
        // only on empty inputs. Otherwise a non-empty state.message is shown. Neither branch
        // clears an error that is already set.
        when (state.fieldType) {
            BpLoginContract.LoginFieldType.LOGIN -> {
                if (state.showInternalError){
                    if (screen_login_omv_email_edit_text.editInputText.text.isNullOrEmpty())
                        screen_login_omv_email_edit_text.error = context.getString(R.string.login_email_label_error)
                }
                else
                    if (!state.message.isNullOrEmpty())
                        screen_login_omv_email_edit_text.error = state.message
            }
            BpLoginContract.LoginFieldType.PASSWORD -> {
                if (state.showInternalError) {
                    if (screen_login_omv_password_edit_text.editInputText.text.isNullOrEmpty())
                        screen_login_omv_password_edit_text.error = context.getString(R.string.login_password_label_error)
                }
                else
                    if (!state.message.isNullOrEmpty())
                        screen_login_omv_password_edit_text.error = state.message
            }

            // BOTH uses only the local empty-field errors and ignores state.message.
            BpLoginContract.LoginFieldType.BOTH -> {
                if (state.showInternalError && screen_login_omv_email_edit_text.editInputText.text.isNullOrEmpty())
                    screen_login_omv_email_edit_text.error = context.getString(R.string.login_email_label_error)
                if (state.showInternalError && screen_login_omv_password_edit_text.editInputText.text.isNullOrEmpty())
                    screen_login_omv_password_edit_text.error = context.getString(R.string.login_password_label_error)
            }
            else -> {
                // Any other field type clears both errors.
                screen_login_omv_email_edit_text.error = null
                screen_login_omv_password_edit_text.error = null
            }
        }
    }

    // Clears both inputs' errors without touching the progress bar or biometric views.
    override fun hideErrors() {
        screen_login_omv_email_edit_text.error = null
        screen_login_omv_password_edit_text.error = null
    }

    override fun hideProgress() {
        hide(screen_login_omv_progress_bar)
    }

    // The base LoginScreen state is ignored; this screen draws only BpLoginViewState.
    override fun render(state: LoginScreen.LoginViewState) {}

    private fun handleBiometricAuthVisibility(state: BpLoginContract.BpLoginViewState) {
        // grantedUserBiometricPermission is compared with true, so null and false both hide the
        // card. Device support true, stored password true and permission null still gives GONE.
        if (state.supportBiometric && state.hasEncryptedPassword && state.grantedUserBiometricPermission == true)
            screen_login_biometric_card_view.visibility = View.VISIBLE
        else
            screen_login_biometric_card_view.visibility = View.GONE
    }

    private fun handleBiometricPermissionVisibility(state: BpLoginContract.BpLoginViewState) {
        // The checkbox shows only while permission is null (not yet answered). Once it is true or
        // false, the checkbox stays hidden.
        if (state.supportBiometric && state.grantedUserBiometricPermission == null)
            screen_login_omv_biometric_permission_check.visibility = View.VISIBLE
        else
            screen_login_omv_biometric_permission_check.visibility = View.GONE
    }

    private fun initBiometricPermissionCheckBox() {
        with(screen_login_omv_biometric_permission_check){
            // Any old listener is cleared before the new one is set. Each toggle passes the
            // selected state to the presenter.
            clickListener = null
            clickListener = { _, isSelected ->
                presenter.setBiometricPermission(isSelected)
            }
        }
    }
}
