/*
 * Keeps the view state for the password-reset confirmation screen. It starts from a default state
 * and changes it only when the user asks to return to login.
 */
package com.talronor.clm.mobileapp.login.presentation

import android.app.Application
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.login.LoginContract
import com.talronor.clm.mobileapp.login.presentation.ConfirmationResettingPasswordScreen.ConfirmationResettingPasswordViewState

open class ConfirmationResettingPasswordViewModel(app: Application) :
    BaseViewModel<ConfirmationResettingPasswordViewState>(app),
    LoginContract.ConfirmationResettingPasswordViewModel {

    override fun getDefaultViewState() = ConfirmationResettingPasswordViewState()
    override fun goToLoginScreen() {
        // Only the flag changes here; the copy keeps every other field at its current value.
        setState(getState().copy(donePressed = true))
    }

}
