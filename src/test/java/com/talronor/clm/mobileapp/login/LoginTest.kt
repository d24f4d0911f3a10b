/*
 * Tests login against LoginTestApp, where the core, enrol, login and social modules talk to
 * StubServer. Before signing in, each server test enrols and activates a member with enrolActive,
 * so the server has an active account to check. One test calls LoginUseCase directly and inspects
 * what it leaves in the local store. Another drives LoginViewModel and waits on the main looper
 * for its state. The last inflates the login screen and checks when its button is enabled.
 */
package com.talronor.clm.mobileapp.login

import android.view.LayoutInflater
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.realm.TokenModel
import com.talronor.clm.mobileapp.core.data.model.realm.UserLoginDetails
import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.login.presentation.LoginScreen
import com.talronor.clm.mobileapp.login.presentation.LoginViewModel
import com.github.salomonbrys.kodein.instance
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = LoginTestApp::class)
class LoginTest {
    private lateinit var app: LoginTestApp

    @Before
    fun setUp() {
        app = LoginTestApp.start()
    }

    @After
    fun tearDown() = LoginTestApp.stop()

    @Test
    fun goodLoginKeepsTheTokenAndMarksTheUserLoggedIn() {
        LoginTestApp.enrolActive(app, "ana@example.com", "secret123")

        // No third argument, captcha token or IMEI are given; blockingGet waits for the whole
        // login.
        app.kodein.instance<LoginContract.LoginUseCase>()
            .login("ana@example.com", "secret123", null, captchaToken = null, imei = null).blockingGet()

        val local = app.kodein.instance<Architecture.LocalRepository>()
        // The stored token carries the "Bearer " prefix, ready for use as an Authorization header.
        assertTrue(local.get(TokenModel::class.java).token.startsWith("Bearer "))
        val user = local.get(UserLoginDetails::class.java)
        assertEquals("ana@example.com", user.login)
        assertTrue(user.loggedIn)
    }

    @Test
    fun wrongPasswordIsAnInvalidGrantShownOnTheForm() {
        LoginTestApp.enrolActive(app, "ben@example.com", "secret123")
        // The view model is built straight from the app, with no owner or store.
        val viewModel = LoginViewModel(app)
        viewModel.loginChanged("ben@example.com")
        viewModel.passwordChanged("wrong-pass1")

        viewModel.login()
        // awaitMain idles the main looper for up to 10 seconds until a message appears; if none
        // arrives, the assertions below fail.
        LoginTestApp.awaitMain { viewModel.state.message != null }

        // Only an invalid grant (the server's wrong login or password) marks the password wrong.
        assertTrue(viewModel.state.wrongPassword)
        assertFalse(viewModel.state.loginSuccessful)
        assertEquals("Wrong login or password", viewModel.state.message)
    }

    @Test
    fun loginButtonIsEnabledOnlyWithLoginAndPassword() {
        val activity = app.kodein.instance<ActivityWrapper>().activity!!
        // The activity serves as the inflation context, and no parent is given.
        val screen = LayoutInflater.from(activity).inflate(R.layout.screen_login, null) as LoginScreen
        val button = screen.findViewById<CLMButton>(R.id.login)!!

        // A username with an empty password leaves the button disabled.
        screen.render(LoginScreen.LoginViewState(username = "ana@example.com", password = ""))
        assertFalse(button.isEnabled)
        screen.render(LoginScreen.LoginViewState(username = "ana@example.com", password = "secret123"))
        assertTrue(button.isEnabled)
    }
}
