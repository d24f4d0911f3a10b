/*
 * Implements the change-password screen as a ConstraintLayout view. It gets its presenter from the
 * Kodein injector in inject. It exposes the two password fields and the send button as Rx streams,
 * and the presenter subscribes to them. render turns a view state into the progress bar's
 * visibility, red or black input text, and field error messages. The presenter also calls
 * hideKeyboard and requestToolbarFocus. Every child view is looked up by id on each call, so this
 * view holds no references to its children.
 */
package com.talronor.clm.mobile.bp.login.presentation.change_password

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.login.BpLoginContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMEditText
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable

class BpChangePasswordLinkScreen @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), BpLoginContract.BpChangePasswordLinkView {

    /**
     * Navigation entry for this screen, tied to the screen_change_password_link layout.
     */
    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout
                .screen_change_password_link)
    }

    /**
     * Set only in inject. Using it earlier throws UninitializedPropertyAccessException.
     */
    override lateinit var presenter: BpLoginContract.BpChangePasswordLinkPresenter

    /**
     * Calls the interface's default init first, then sets the toolbar title and removes the back
     * button.
     */
    override fun init(){
        super<BpLoginContract.BpChangePasswordLinkView>.init()
        val toolbar = findViewById<CLMToolbar>(R.id.screen_change_password_link_toolbar)
        toolbar.setTitle(context.getString(R.string.change_password_link_title))
        toolbar.hideBackButton()
    }
    /**
     * The presenter binding is looked up with this view and the hosting fragment as a Pair
     * argument. The injector therefore needs a binding for that exact pair type.
     */
    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        presenter = injector(context).with(
                Pair<BpLoginContract.BpChangePasswordLinkView, Fragment>(this, fragment)
        ).instance()
    }

    /**
     * Each call builds a new stream on the inner input field. RxBinding's textChanges emits the
     * current text as soon as it is subscribed, so the view model also receives the initial value,
     * for example an empty string.
     */
    override fun newPasswordChanged(): Observable<String> {
        return RxTextView.textChanges(findViewById<CLMEditText>(R.id.screen_change_password_link_new_password).editInputText).map { it.toString() }
    }

    override fun newConfirmPasswordChanged(): Observable<String> {
        return RxTextView.textChanges(findViewById<CLMEditText>(R.id.screen_change_password_link_retype_new_password).editInputText).map { it.toString() }
    }

    /**
     * Each click on the send button emits one item.
     */
    override fun onChangePasswordPressed(): Observable<Any> {
        return RxView.clicks(findViewById<CLMButton>(R.id.screen_change_password_link_send_button))
    }

    /**
     * The progress bar is GONE rather than INVISIBLE when hidden, so it takes no layout space.
     */
    override fun render(state: BpLoginContract.BpChangePasswordLinkViewState) {
        if(state.showProgress){
            findViewById<ProgressBar>(R.id.screen_change_password_link_progress_bar).visibility = View.VISIBLE
        } else {
            findViewById<ProgressBar>(R.id.screen_change_password_link_progress_bar).visibility = View.GONE
        }

        val newPasswordEditText = findViewById<CLMEditText>(R.id.screen_change_password_link_new_password)
        val retypePasswordEditText = findViewById<CLMEditText>(R.id.screen_change_password_link_retype_new_password)

        // Text colour follows validity on every render, even when showErrors is false. For
        // example, an invalid new password turns red before any error message is shown.
        if(!state.isValidNewPassword) {
            newPasswordEditText.editInputText.setTextColor(
                    ContextCompat.getColor(newPasswordEditText.context, R.color.on_surface_red_color))
        } else {
            newPasswordEditText.editInputText.setTextColor(
                    ContextCompat.getColor(newPasswordEditText.context, R.color.on_surface_black_color)
            )
        }

        if(!state.isValidConfirmNewPassword) {
            retypePasswordEditText.editInputText.setTextColor(
                    ContextCompat.getColor(retypePasswordEditText.context, R.color.on_surface_red_color))
        } else {
            retypePasswordEditText.editInputText.setTextColor(
                    ContextCompat.getColor(retypePasswordEditText.context, R.color.on_surface_black_color)
            )
        }

        // For an empty field, the fixed required-field message is shown. For a non-empty invalid
        // new password, the state's message is used only if it is non-empty; otherwise the current
        // error is left as it is. A non-empty invalid confirmation always gets the mismatch
        // message.
        if(state.showErrors) {
            if(!state.isValidNewPassword) {
                if(newPasswordEditText.editInputText?.text.isNullOrEmpty()) {
                    newPasswordEditText.setError(context.getString(R.string.change_password_link_new_password_error))
                } else if(!state.newPasswordErrorMessage.isNullOrEmpty()) {
                    newPasswordEditText.setError(state.newPasswordErrorMessage)
                }
            }

            if(!state.isValidConfirmNewPassword) {
                if(retypePasswordEditText.editInputText?.text.isNullOrEmpty()) {
                    retypePasswordEditText.setError(context.getString(R.string.change_password_link_retype_new_password_error))
                } else {
                    retypePasswordEditText.setError(context.getString(R.string.change_password_link_confirm_new_password_error_match))
                }
            }
        } else {
            // When showErrors is false, both error messages are removed, whatever the validity
            // flags say.
            newPasswordEditText.error = null
            retypePasswordEditText.error = null
        }
    }

    /**
     * Uses the root view's window token, so the keyboard closes for whichever field in the window
     * has it. The flags argument is 0.
     */
    override fun hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(rootView.windowToken, 0)
    }

    /**
     * Looks the toolbar up again by id and asks it to take focus.
     */
    override fun requestToolbarFocus() {
        val toolbar = findViewById<CLMToolbar>(R.id.screen_change_password_link_toolbar)
        toolbar.requestFocus()

    }
}
