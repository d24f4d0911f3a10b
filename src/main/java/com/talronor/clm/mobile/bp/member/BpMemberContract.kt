/*
 * Declares the contract for a member change-password screen. It holds one immutable view state,
 * presenter, view-model and view interfaces, a set of result marker classes, and shared string
 * constants. The view exposes its input as Observables and draws a whole BpChangePasswordViewState
 * through render. The view model has one handler per input field plus action and OTP handlers.
 * Success outcomes extend SuccessResult, while the two ShowOtp results extend Exception.
 */
package com.talronor.clm.mobile.bp.member

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.PasswordPolicy
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.SuccessResult
import com.talronor.clm.mobileapp.member.data.model.ChangePassword
import io.reactivex.Observable

interface BpMemberContract {

    /**
     * Validity flags default to true and error messages to empty strings, so a fresh state marks
     * no field invalid. The error messages are nullable, unlike the password fields. otpToken is
     * the only var, so it can change in place without copy().
     */
    data class BpChangePasswordViewState(
            override val stateNetwork: String = "",
            override val stateSync: String = "",
            val changePassword: ChangePassword = ChangePassword(),
            val isSuccessChangePassword: Boolean = false,

            val oldPassword: String = "",
            val newPassword: String = "",
            val newConfirmPassword: String = "",

            val isValidOldPassword: Boolean = true,
            val isValidNewPassword: Boolean = true,
            val isValidConfirmNewPassword: Boolean = true,

            val oldPasswordErrorMessage: String? = "",
            val newPasswordErrorMessage: String? = "",

            val showErrors: Boolean = true,
            val showProgress: Boolean = false,
            var otpToken: String? = null,
            val passwordPolicyList: List<PasswordPolicy> = emptyList()
    ) : BaseViewModel.ApplicationViewState

    interface BpConfirmationChangePasswordPresenter : Architecture.Presenter

    /**
     * The confirmation screen's only input is the continue button.
     */
    interface BpConfirmationChangePasswordView :
            Architecture.Screen<BpConfirmationChangePasswordPresenter>,
            BaseView {
        fun buttonContinuePressed(): Observable<Any>
    }

    interface BpChangePasswordPresenter : Architecture.Presenter {
        /**
         * Read-only access to the current state.
         */
        val state: BpChangePasswordViewState
    }

    interface BpChangePasswordViewModel :
            Architecture.ViewModel<BpChangePasswordViewState> {
        /**
         * Each field handler takes the raw text of one input, matching the view's three change
         * Observables.
         */
        fun oldPasswordChanged(oldPassword: String)
        fun newPasswordChanged(newPassword: String)
        fun newConfirmPasswordChanged(newConfirmPassword: String)

        fun onChangePassword()
        fun hideProgress()

        fun rendered()

        fun onVerifyClicked()
        fun onSmsCodeChanged(code: String)
        fun onSendAgainClicked()
    }

    interface BpChangePasswordView : Architecture.Screen<BpChangePasswordPresenter>, BaseView {

        fun requestToolbarFocus()
        fun hideKeyboard()

        /**
         * Button presses are emitted as Observable<Any>, so only the event matters, not its value.
         */
        fun onCancelPressed(): Observable<Any>
        fun onChangePasswordPressed(): Observable<Any>

        fun oldPasswordChanged(): Observable<String>
        fun newPasswordChanged(): Observable<String>
        fun newConfirmPasswordChanged(): Observable<String>

        /**
         * Receives the full state each time, not a diff.
         */
        fun render(state: BpChangePasswordViewState)
    }

    class ChangePasswordSuccessResult: SuccessResult()

    /**
     * Because it extends Exception rather than SuccessResult, this can be thrown or emitted as an
     * error.
     */
    class ChangePasswordShowOtpResult: Exception()

    class ChangePasswordOtpSendCodeAgainSuccessResult: SuccessResult()

    class EditProfileSuccessResult: SuccessResult()

    class EditProfileOtpSuccessResult: SuccessResult()

    class EditProfileShowOtpResult: Exception()

    class EditProfileOtpSendCodeAgainSuccessResult: SuccessResult()

    companion object {
        /**
         * A relative path, not a full URL.
         */
        const val AVATAR_URL = "b2c/me/avatar"
        /**
         * Three date patterns differ only in separator or order, e.g. day-month-year with dots
         * versus year-month-day with dashes.
         */
        const val APP_DATE_FORMAT = "dd.MM.yyyy"
        const val APP_DATE_FORMAT_2 = "dd/MM/yyyy"
        const val APP_DATE_FORMAT_3 = "yyyy-MM-dd"

        /**
         * These hold their own names as values and serve as keys, not date patterns.
         */
        const val OMV_DATE_FORMATTER = "OMV_DATE_FORMATTER"
        const val OMV_DATE_FORMATTER_2 = "OMV_DATE_FORMATTER_2"
        const val OMV_DATE_FORMATTER_3 = "OMV_DATE_FORMATTER_3"
        const val OMV_DATE_FORMATTER_4 = "OMV_DATE_FORMATTER_4"
    }
}
