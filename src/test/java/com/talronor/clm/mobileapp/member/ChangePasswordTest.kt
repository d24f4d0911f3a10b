/*
 * Drives ChangePasswordViewModel against MemberTestApp. MemberTestApp.signIn enrols, activates and
 * signs in a member on the server, then stores the token in the local store. The change helper
 * fills in both fields, submits, and waits on the main looper until the view model shows its
 * dialog. Each test then checks the dialog state and asks the server directly, through
 * MemberTestApp.login, which password now signs in.
 */
package com.talronor.clm.mobileapp.member

import com.talronor.clm.mobileapp.member.presentation.ChangePasswordViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Change password: both fields are required, a wrong current password is refused, a good change signs in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MemberTestApp::class)
class ChangePasswordTest {
    private lateinit var app: MemberTestApp

    @Before
    fun setUp() {
        app = MemberTestApp.start()
    }

    @After
    fun tearDown() = MemberTestApp.stop()

    private fun change(old: String, new: String): ChangePasswordViewModel {
        // A new view model per change, built straight from the app.
        val viewModel = ChangePasswordViewModel(app)
        viewModel.oldPasswordChanged(old)
        viewModel.newPasswordChanged(new)
        viewModel.onChangePassword()
        // Every outcome, success or refusal, ends with showDialog set, so this wait covers all
        // three tests.
        MemberTestApp.awaitMain { viewModel.state.showDialog }
        return viewModel
    }

    @Test
    fun anEmptyFieldShowsFieldRequiredAndSendsNothing() {
        // signIn uses the default password secret123.
        MemberTestApp.signIn(app, "gil@example.com")
        val state = change("secret123", "").state

        assertTrue(state.showDialog)
        assertFalse(state.isSuccessChangePassword)
        // The required-field text comes from the app's own string resource.
        assertEquals(app.getString(R.string.labels_core_validation_fieldRequired), state.textDialog)
        // The old password still gets 200 from the server, so the empty field sent no change.
        assertEquals(200, MemberTestApp.login("gil@example.com", "secret123").first)
    }

    @Test
    fun aWrongCurrentPasswordIsRefused() {
        MemberTestApp.signIn(app, "hal@example.com")
        // The wrong current password is well-formed, so only the server can refuse it.
        val state = change("wrong-pass1", "newsecret9").state

        assertTrue(state.showDialog)
        assertFalse(state.isSuccessChangePassword)
        // A refused change leaves secret123 working.
        assertEquals(200, MemberTestApp.login("hal@example.com", "secret123").first)
    }

    @Test
    fun aGoodChangeIsSavedAndTheNewPasswordSignsIn() {
        MemberTestApp.signIn(app, "ida@example.com")
        val state = change("secret123", "newsecret9").state

        assertTrue(state.isSuccessChangePassword)
        // On success the dialog shows the changes-saved label.
        assertEquals(app.getString(R.string.labels_core_common_changesSaved), state.textDialog)
        // After the change, the server accepts newsecret9 with 200.
        assertEquals(200, MemberTestApp.login("ida@example.com", "newsecret9").first)
    }
}
