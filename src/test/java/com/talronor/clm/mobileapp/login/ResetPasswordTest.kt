/*
 * Checks password reset on LoginTestApp: the use case for an enrolled member, then
 * ResetPasswordViewModel's validation and error paths. StubServer records the reset token per
 * e-mail address, and the first test reads it back from there.
 */
package com.talronor.clm.mobileapp.login

import com.talronor.clm.mobileapp.login.presentation.ResetPasswordViewModel
import com.github.salomonbrys.kodein.instance
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = LoginTestApp::class)
class ResetPasswordTest {
    private lateinit var app: LoginTestApp

    @Before
    fun setUp() {
        app = LoginTestApp.start()
    }

    @After
    fun tearDown() = LoginTestApp.stop()

    @Test
    fun resetPasswordRequestMailsAResetLink() {
        LoginTestApp.enrolActive(app, "carla@example.com", "secret123")

        app.kodein.instance<LoginContract.ResetPasswordUseCase>().resetPassword("carla@example.com").blockingAwait()

        // A non-null token shows the server issued a reset for this address.
        assertNotNull(LoginTestApp.server.lastPasswordResetToken("carla@example.com"))
    }

    @Test
    fun emptyEmailIsInvalidAndUnknownEmailShowsTheServerMessage() {
        val viewModel = ResetPasswordViewModel(app)

        viewModel.resetPassword()
        // This is read without waiting, so an empty e-mail is rejected at once, before any server
        // call.
        assertFalse(viewModel.state.isValidEmail)

        viewModel.emailChanged("nobody@example.com")
        viewModel.resetPassword()
        // A well-formed but unknown address does reach the server, so the test waits for the
        // message.
        LoginTestApp.awaitMain { viewModel.state.message != null }
        assertTrue(viewModel.state.isValidEmail)
        assertFalse(viewModel.state.resetPasswordSuccessful)
        // The server's own text is shown unchanged.
        assertEquals("No customer with this e-mail address", viewModel.state.message)
    }
}
