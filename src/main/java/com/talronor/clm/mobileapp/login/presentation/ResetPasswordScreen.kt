/*
 * Custom Android layout for the reset-password screen that turns user input into RxJava streams
 * and draws the view states it is handed. Email text changes and recovery-button clicks leave as
 * Observables. render maps each ResetPasswordViewState onto a toast, the progress bar and an error
 * label. The presenter is set only in inject, so that call must come before anything reads it.
 */
package com.talronor.clm.mobileapp.login.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbarBig
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMEditText
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMRelativeLayout
import com.talronor.clm.mobileapp.login.LoginContract
import com.talronor.clm.mobileapp.login.R
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.google.android.material.appbar.AppBarLayout
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView

import io.reactivex.Observable

class ResetPasswordScreen(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : CLMRelativeLayout (context, attrs!!, defStyleAttr), LoginContract.ResetPasswordView{

    override lateinit var presenter: LoginContract.ResetPasswordPresenter

    companion object {
        /**
         * Navigation target that points at this screen's layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_reset_password)
    }

    override fun showToolbar() {
        val toolbar = findViewById<CLMToolbarBig>(R.id.clm_collapsing_toolbar)
        toolbar.hideBackgroundImage()
        val title = findViewById<CLMLabel>(R.id.title)
        title.setText(R.string.labels_login_forgotPassword_title)
    }

    override fun render(state: ResetPasswordViewState) {
        // A non-null message appears as a short toast here and, further down, also as the error
        // label's text.
        state.message?.let {
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
        }

        if (state.showProgress){
            findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
        } else {
            findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
        }

        // The label hides only when the email is valid and no message is set. Otherwise it shows
        // the message, or the field-required text when message is null. For example,
        // isValidEmail=false with message=null shows field-required.
        if(state.isValidEmail && state.message == null){
            findViewById<CLMLabel>(R.id.wrongPasswordMessage).visibility = View.GONE
        } else {
            findViewById<CLMLabel>(R.id.wrongPasswordMessage).apply {
                visibility = View.VISIBLE
                text = state.message ?: resources.getString(R.string.labels_login_validation_fieldRequired)
            }
        }

        // This runs on every render, and each call replaces the earlier listener. Focusing the
        // email field collapses the app bar.
        findViewById<CLMEditText>(R.id.reset_password_mail).editInputText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus){
                findViewById<AppBarLayout>(R.id.reset_password_appbar).setExpanded(false)
            }
        }

    }

    /**
     * Immutable state that the view model copies. The defaults describe an idle screen with an
     * empty email still marked valid and no message.
     */
    data class ResetPasswordViewState(
            override val stateNetwork: String? = "",
            override val stateSync: String? = "",
            val email: String = "",
            val message: String? = null,
            val showProgress: Boolean = false,
            val isValidEmail: Boolean = true,
            val resetPasswordSuccessful: Boolean = false
    ) : BaseViewModel.ApplicationViewState

    override fun emailChanged(): Observable<String> {
        // skipInitialValue drops the text present at subscription, so only later changes are
        // emitted, converted to plain Strings.
        return RxTextView.textChanges(findViewById<CLMEditText>(R.id.reset_password_mail).editInputText)
                .skipInitialValue()
                .map { it.toString() }
    }

    override fun resetPasswordPressed(): Observable<Any> {
        // Emits one item for each click on the recovery button.
        return findViewById<CLMButton>(R.id.passwordRecovery).let(RxView::clicks)
    }

    override fun inject(fragment: BaseFragment) {
        // Runs the contract's default inject first. It then resolves the presenter from Kodein,
        // passing this view and the fragment as one Pair argument.
        super<LoginContract.ResetPasswordView>.inject(fragment)

        presenter = injector(context)
                .with<Pair<LoginContract.ResetPasswordView, Fragment>>(this to fragment)
                .instance()
    }

    override fun hideKeyboard(){
        // Hides the soft keyboard for the window that owns the root view's token. A flags value of
        // 0 requests no special hide behaviour.
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(rootView.windowToken, 0)
    }

}
