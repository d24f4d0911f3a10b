/*
 * A custom ConstraintLayout that serves as the change-password view. It turns the two buttons and
 * the three password fields into Rx streams for the presenter, and draws each view state the
 * presenter passes to render. It also checks the new and confirm fields against the presenter's
 * password policy rules whenever either field loses focus. The presenter is a lateinit set in
 * inject; because the focus listeners read presenter.state, inject must have run before a field
 * can lose focus.
 */
package com.talronor.clm.mobile.bp.member.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.member.BpMemberContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMEditText
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable

class BpChangePasswordScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), BpMemberContract.BpChangePasswordView {

    companion object {
        /**
         * Navigation point that wraps this screen's layout resource, used to open the screen.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_change_password_omv)
    }

    /**
     * Assigned only in inject; reading it before then throws UninitializedPropertyAccessException.
     */
    override lateinit var presenter: BpMemberContract.BpChangePasswordPresenter

    override fun init() {
        // The qualified super call picks the BpChangePasswordView implementation of init.
        super<BpMemberContract.BpChangePasswordView>.init()
        findViewById<CLMToolbar>(R.id.screen_change_password_omv_toolbar).apply {
            setTitle(this@BpChangePasswordScreen.context.getString(R.string.change_password_title))
            setState(ToolbarContract.State.BACK)
        }
        val newPasswordEditText: CLMEditText = findViewById(R.id.screen_change_password_omv_new_password)
        val confirmNewPasswordEditText: CLMEditText = findViewById(R.id.screen_change_password_omv_confirm_new_password)

        // Moving focus to the toolbar takes focus away from the confirm field, so pressing the IME
        // action also runs that field's policy check below.
        confirmNewPasswordEditText.setOnImeClick {
            requestToolbarFocus()
            hideKeyboard()
        }
        // Check the entered password against every policy rule when the field loses focus
        newPasswordEditText.editText?.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus.not()) {
                // Each rule is tested against the whole text, in list order, and rules with a null
                // pattern are skipped. setError runs once for every failing rule, and a passing
                // rule never clears an earlier error. For example, with the rules ".{8,}" and
                // ".*\\d.*", the input "abc" fails both, so setError is called twice.
                for (i in presenter.state.passwordPolicyList) {
                    i.rule?.toRegex()?.let {
                        if (it.matches(newPasswordEditText.editText?.text.toString()).not()){
                            newPasswordEditText.setError(i.message)
                        }
                    }
                }

            }
        }

        // The confirm field is checked against the same policy rules, not against the new
        // password; a mismatch is only reported by render.
        confirmNewPasswordEditText.editText?.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus.not()) {
                for (i in presenter.state.passwordPolicyList) {
                    i.rule?.toRegex()?.let {
                        if (it.matches(confirmNewPasswordEditText.editText?.text.toString()).not()){
                            confirmNewPasswordEditText.setError(i.message)
                        }
                    }
                }
            }
        }
    }

    override fun requestToolbarFocus() {
        findViewById<CLMToolbar>(R.id.screen_change_password_omv_toolbar).requestFocus()
    }

    /**
     * Emits once per click on the confirm button.
     */
    override fun onChangePasswordPressed(): Observable<Any> =
            RxView.clicks(findViewById<CLMButton>(R.id.screen_change_password_omv_confirm_button))

    override fun onCancelPressed(): Observable<Any> =
            RxView.clicks(findViewById<CLMButton>(R.id.screen_change_password_omv_cancel_button))

    /**
     * RxTextView.textChanges emits the current text on subscription and again on every edit;
     * mapping to String hands the presenter a fixed copy instead of the live CharSequence.
     */
    override fun oldPasswordChanged(): Observable<String> =
            RxTextView.textChanges(findViewById<CLMEditText>(R.id.screen_change_password_omv_old_password)
                    .editInputText).map { it.toString() }

    override fun newPasswordChanged(): Observable<String> =
            RxTextView.textChanges(findViewById<CLMEditText>(R.id.screen_change_password_omv_new_password)
                    .editInputText).map { it.toString() }

    override fun newConfirmPasswordChanged(): Observable<String> =
            RxTextView.textChanges(findViewById<CLMEditText>(R.id.screen_change_password_omv_confirm_new_password)
                    .editInputText).map { it.toString() }

    /**
     * Handles three things in order: progress visibility, text colour as live validity feedback,
     * and error messages, which appear only when showErrors is set.
     */
    override fun render(state: BpMemberContract.BpChangePasswordViewState) {
        if(state.showProgress) {
            findViewById<ProgressBar>(R.id.screen_change_password_omv_progress_bar).visibility = View.VISIBLE
        } else {
            findViewById<ProgressBar>(R.id.screen_change_password_omv_progress_bar).visibility = View.GONE
        }

        val oldPasswordEditText: CLMEditText = findViewById<CLMEditText>(R.id.screen_change_password_omv_old_password)
        val newPasswordEditText: CLMEditText = findViewById<CLMEditText>(R.id.screen_change_password_omv_new_password)
        val confirmNewPasswordEditText: CLMEditText =
                findViewById<CLMEditText>(R.id.screen_change_password_omv_confirm_new_password)

        // The red or black colour follows validity even when showErrors is false.
        if (!state.isValidNewPassword) {
            newPasswordEditText.editInputText.setTextColor(ContextCompat.getColor(newPasswordEditText.context, R.color.on_surface_red_color))
        } else {
            newPasswordEditText.editInputText.setTextColor(ContextCompat.getColor(newPasswordEditText.context, R.color.on_surface_black_color))
        }
        if (!state.isValidConfirmNewPassword) {
            confirmNewPasswordEditText.editInputText.setTextColor(ContextCompat.getColor(confirmNewPasswordEditText.context, R.color.on_surface_red_color))
        } else {
            confirmNewPasswordEditText.editInputText.setTextColor(ContextCompat.getColor(confirmNewPasswordEditText.context, R.color.on_surface_black_color))
        }

        // An empty field gets a fixed resource message. A non-empty old or new password shows the
        // state's message, and if that message is empty setError isn't called, so the field keeps
        // whatever it already shows.
        if (state.showErrors) {
            if (!state.isValidOldPassword) {
                if (oldPasswordEditText.editInputText.text.isNullOrEmpty()) {
                    oldPasswordEditText.setError(context.getString(R.string.change_password_old_password_error))
                } else if (!state.oldPasswordErrorMessage.isNullOrEmpty()) {
                    oldPasswordEditText.setError(state.oldPasswordErrorMessage)
                }
            }

            if (!state.isValidNewPassword) {
                 if (newPasswordEditText.editInputText.text.isNullOrEmpty()) {
                    newPasswordEditText.setError(context.getString(R.string.change_password_new_password_error))
                 } else if (!state.newPasswordErrorMessage.isNullOrEmpty()) {
                    newPasswordEditText.setError(state.newPasswordErrorMessage)
                } 
            }

            if (!state.isValidConfirmNewPassword) {
                if (confirmNewPasswordEditText.editInputText.text.isNullOrEmpty()) {
                    confirmNewPasswordEditText.setError(context.getString(R.string.change_password_confirm_new_password_error))
                } else {
                    // An invalid confirm field that isn't empty is always reported with the
                    // mismatch message.
                    confirmNewPasswordEditText.setError(context.getString(R.string.change_password_confirm_new_password_error_match))
                }
            }
        } else {
            // These calls also clear any errors set by the focus listeners in init.
            oldPasswordEditText.setError(null)
            newPasswordEditText.setError(null)
            confirmNewPasswordEditText.setError(null)
        }
    }

    /**
     * Kodein resolves the presenter from a factory that takes this view paired with the hosting
     * fragment.
     */
    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        presenter = injector(context)
                .with(Pair<BpMemberContract.BpChangePasswordView, Fragment>(this, fragment))
                .instance()
    }

    override fun hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flag 0 hides the keyboard unconditionally, and the root view's window token targets the
        // window this screen is in.
        imm.hideSoftInputFromWindow(rootView.windowToken, 0)
    }
}
