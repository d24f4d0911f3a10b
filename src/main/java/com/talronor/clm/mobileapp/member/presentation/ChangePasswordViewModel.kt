package com.talronor.clm.mobileapp.member.presentation

import android.app.Application
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.CLMCompletableObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.member.MemberContract
import com.talronor.clm.mobileapp.member.R
import com.talronor.clm.mobileapp.member.data.model.ChangePassword
import com.github.salomonbrys.kodein.instance

/**
 * Keeps the old and new password typed into the form and sends them to the member use case when
 * the change is requested.
 */
class ChangePasswordViewModel(val app: Application) :
    BaseViewModel<MemberContract.ChangePasswordViewState>(app),
    MemberContract.ChangePasswordViewModel {
    override fun oldPasswordChanged(it: String) {
        setState(getState().copy(oldPassword = it))
    }

    override fun newPasswordChanged(it: String) {
        setState(getState().copy(newPassword = it))
    }

    override fun newConfirmPasswordChanged(it: String) {

    }

    override fun onError(e: Throwable) {
        super.onError(e)
        // A throwable with no message is shown as an empty string. The dialog is shown as a
        // failure.
        setState(getState().copy(textDialog = e.message ?: "", showDialog = true, isSuccessChangePassword = false))
    }

    override fun onComplete() {
        super.onComplete()
        // On success, the dialog text is the "changes saved" label, not an error.
        // isSuccessChangePassword makes closing the dialog leave the screen.
        setState(getState().copy(isSuccessChangePassword = true, showDialog = true, textDialog = app.resources.getString(R.string.labels_core_common_changesSaved)))
    }

    override fun onChangePassword() {
        // Both fields must be non-empty before the request is made. Otherwise only the "field
        // required" dialog is shown, and no call reaches the use case.
        if (getState().newPassword != "" && getState().oldPassword != "") useCase.changePassword(ChangePassword(getState().oldPassword, getState().newPassword))
                .subscribe(CLMCompletableObserver(this))
        else setState(getState().copy(textDialog = app.resources.getString(R.string.labels_core_validation_fieldRequired), showDialog = true))
    }

    private val useCase: MemberContract.MemberUseCase = app.injector().kodein.instance()

    override fun getDefaultViewState(): MemberContract.ChangePasswordViewState = MemberContract.ChangePasswordViewState()

}
