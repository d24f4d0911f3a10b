/*
 * A custom layout that serves as the login view. It renders LoginViewState snapshots onto its
 * form, toolbar and biometric icon, and hands user input to the presenter as RxJava streams of
 * text changes and clicks. init sets up the toolbar and title. inject resolves the presenter from
 * the injector, keyed by this view together with its fragment. From then on the presenter reads
 * input through the stream methods, and render draws each new state.
 */
package com.talronor.clm.mobileapp.login.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.Toast
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbarBig
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.setTextIfNotSame
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMEditText
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMRelativeLayout
import com.talronor.clm.mobileapp.login.LoginContract
import com.talronor.clm.mobileapp.login.R
import com.talronor.clm.mobileapp.login.data.Program
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.google.android.material.appbar.AppBarLayout
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import androidx.fragment.app.Fragment
import io.reactivex.Observable
import kotlin.Pair

open class LoginScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CLMRelativeLayout(context, attrs!!, defStyleAttr), LoginContract.LoginView {

    /**
     * One snapshot of the login form. With its defaults it describes an empty form: no message, no
     * progress, the biometric icon hidden and, through handleLoginButtonAbility, a disabled login
     * button. programId is the only var. stateNetwork and stateSync are required by
     * ApplicationViewState.
     */
    data class LoginViewState(
        val loginSuccessful: Boolean = false,
        val wrongPassword: Boolean = false,
        val username: String = "",
        val password: String = "",
        val message: String? = null,
        val showProgress: Boolean = false,
        var programId: Long? = null,
        val programs: List<Program> = emptyList(),
        override val stateNetwork: String? = null,
        override val stateSync: String = "",
        val doShowBiometricAuth: Boolean = false,
    ) : BaseViewModel.ApplicationViewState

    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_login)
    }

    /**
     * Assigned in inject; reading it before inject runs throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var presenter: LoginContract.LoginPresenter
    lateinit var fragment: BaseFragment

    /**
     * The custom toolbar button labelled here with the forgot-password question is the view whose
     * clicks resetPasswordPressed returns.
     */
    override fun init() {
        super.init()

        findViewById<CLMToolbarBig>(R.id.clm_collapsing_toolbar).hideBackgroundImage()
        findViewById<CLMToolbarBig>(R.id.clm_collapsing_toolbar).setCustomButton(context.getString(R.string.labels_login_forgotPassword_title_question))
        findViewById<CLMLabel>(R.id.title).setText(R.string.labels_login_title)
    }

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        // The injector gets the (view, fragment) pair as its argument, so the resolved presenter
        // is tied to this screen and the fragment passed in.
        this.presenter = context.injector().with(
            Pair<LoginContract.LoginView, Fragment>(this, fragment)
        ).instance()
    }

    /**
     * setTextIfNotSame is used so that a state carrying the text the user just typed does not
     * write that text back into the fields.
     */
    override fun render(state: LoginViewState) {

        findViewById<CLMEditText>(R.id.mail).editInputText.setTextIfNotSame(state.username)
        findViewById<CLMEditText>(R.id.password).editInputText.setTextIfNotSame(state.password)

        // The toast appears on every render whose message is non-null, so rendering the same state
        // twice shows it twice.
        state.message?.let { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() }

        handlePasswordValidation(state)

        handleLoginButtonAbility(state)

        // The focus listener below is reassigned on each render; the new one replaces the old, so
        // listeners do not pile up.
        handleBiometricVisibility(state)

        // Collapse the app bar while the login field is being edited
        findViewById<CLMEditText>(R.id.mail).editInputText.setOnFocusChangeListener { _: View, hasFocus: Boolean ->
            if(hasFocus) {
                findViewById<AppBarLayout>(R.id.appbar).setExpanded(false)
            }
        }
    }

    private fun handleBiometricVisibility(state: LoginViewState) {
        if (state.doShowBiometricAuth) {
            findViewById<ImageView>(R.id.biometric).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.biometric).visibility = View.GONE
        }
    }

    /**
     * Only ever sets the warning and the field errors; a later state with wrongPassword false does
     * not clear them here.
     */
    private fun handlePasswordValidation(state: LoginViewState) {
        if (state.wrongPassword) {
            showWarning(state.message)
            findViewById<CLMEditText>(R.id.password).setError()
            findViewById<CLMEditText>(R.id.mail).setError()
        }
    }

    /**
     * Both trimmed fields must be non-empty. For example, username "a" with password "" gives
     * alpha 0.5 and a disabled button, while "a" and "b" give alpha 1 and an enabled button.
     */
    private fun handleLoginButtonAbility(state: LoginViewState) {
        if (state.username.isNotEmpty() && state.password.isNotEmpty()) {
            findViewById<CLMButton>(R.id.login).alpha = 1F
            findViewById<CLMButton>(R.id.login).isEnabled = true
        } else {
            findViewById<CLMButton>(R.id.login).alpha = .5F
            findViewById<CLMButton>(R.id.login).isEnabled = false
        }
    }

    private fun showWarning(text: String?) {
        findViewById<ImageView>(R.id.background_image).setImageDrawable(context.getDrawable(R.drawable.red_background))
        // A null message leaves the label empty but still visible.
        findViewById<CLMLabel>(R.id.wrongPasswordMessage).text = text ?: ""
        findViewById<CLMLabel>(R.id.wrongPasswordMessage).visibility = View.VISIBLE
    }

    /**
     * Emits the current text as soon as it is subscribed, then on every edit, trimmed so that " pw
     * " becomes "pw".
     */
    override fun passwordChanged(): Observable<String> {
        return RxTextView.textChanges(findViewById<CLMEditText>(R.id.password).editInputText)
            .map { return@map it.toString().trim() }
    }

    /**
     * Unlike passwordChanged, skipInitialValue drops the text present at subscription, so only
     * edits are emitted.
     */
    override fun loginChanged(): Observable<String> {
        return RxTextView.textChanges(findViewById<CLMEditText>(R.id.mail).editInputText)
            .skipInitialValue()
            .map { return@map it.toString().trim() }
    }

    /**
     * The keyboard is hidden through the root view's window token, which covers whichever field
     * has focus; the password visibility toggle is then switched off.
     */
    override fun hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(rootView.windowToken, 0)
        findViewById<CLMEditText>(R.id.password).passwordVisibilityToggleEnabled = false
    }

    override fun resetPasswordPressed(): Observable<Any> {
        // Looks up custom_btn_right inside the toolbar, which is the button that init labels.
        return RxView.clicks(findViewById<CLMToolbarBig>(R.id.clm_collapsing_toolbar).findViewById<View>(R.id.custom_btn_right))
    }

    override fun biometricPressed(): Observable<Any> {
        return RxView.clicks(findViewById<ImageView>(R.id.biometric))
    }
    override fun loginPressed(): Observable<Any> {
        return RxView.clicks(findViewById<CLMButton>(R.id.login))
    }

    override fun viewName(): String {
        return "login screen"
    }
}
