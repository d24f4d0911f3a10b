/*
 * A full-screen dialog where the user types a one-time-password code. It reports every user action
 * to a listener and closes after close, verify or send-again. getLayout inflates the view, keeps
 * it in dialogView and wires the toolbar, message label, code input and buttons through it. The
 * listener is set by getInstance. When that field is null, the getter falls back to the last
 * presenter of an attached fragment that implements the listener contract. The send-again flag
 * lives in the arguments Bundle, not in a field, so it outlives the instance.
 */
package com.talronor.clm.mobile.bp.onetimepassword.presentation

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat

import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.onetimepassword.BpOtpContract
import com.talronor.clm.mobile.bp.util.extension.setOnDebouncedClickListener
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.dialog.CLMDialog
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMEditText
import com.talronor.clm.mobileapp.core.util.components.CLMLabel

class BpOtpInsertCodeDialog : CLMDialog() {

    companion object {
        /**
         * Key under which the flag is stored in the arguments Bundle.
         */
        private const val SHOW_SEND_AGAIN_MESSAGE_KEY = "showSendAgainMessage"

        /**
         * The listener is set on the fresh instance; the flag is kept in its arguments, so a dialog
         * the system recreates shows the same message.
         */
        fun getInstance(listener: BpOtpContract.BpOtpListener, showSendAgainMessage: Boolean) =
            BpOtpInsertCodeDialog().apply {
                this.listener = listener
                this.showSendAgainMessage = showSendAgainMessage
            }
    }

    /**
     * Assigned in getLayout before any init method runs, and every init method looks up its views
     * through it.
     */
    private lateinit var dialogView: View
    // A dialog the system recreates has no listener set; it answers to the presenter of the shown
    // screen that opened it.
    private var listener: BpOtpContract.BpOtpListener? = null
        get() = field ?: activity?.supportFragmentManager?.fragments
            ?.mapNotNull { (it.view as? Architecture.Screen<*>)?.presenter as? BpOtpContract.BpOtpListener }?.lastOrNull()
    /**
     * The setter replaces the whole arguments Bundle with one that holds only this flag. With no
     * arguments, the getter yields false.
     */
    private var showSendAgainMessage: Boolean
        get() = arguments?.getBoolean(SHOW_SEND_AGAIN_MESSAGE_KEY) ?: false
        set(value) { arguments = Bundle().apply { putBoolean(SHOW_SEND_AGAIN_MESSAGE_KEY, value) } }
    override val isFullScreen = true

    /**
     * If the activity or the inflated view is null, the dialogView already assigned is returned.
     * Because dialogView is lateinit, this throws if it was never set.
     */
    override fun getLayout(): View =
        activity?.layoutInflater?.inflate(R.layout.dialog_one_time_password_insert_code_bp, null)
            ?.apply {
                // This must come first, because each init call below reads its views from
                // dialogView.
                dialogView = this
                initToolbar()
                initSendCodeAgainLabel()
                initSmsCodeInput()
                initVerifyButton()
                initSendAgainSms()
            } ?: dialogView

    private fun initToolbar() {
        dialogView.findViewById<CLMToolbar>(R.id.insert_code_toolbar).apply {
            hideBackButton()
            setTitle(R.string.labels_oneTimePassword_toolbar_title)
            // The second right icon acts as a close button. It notifies the listener, if one is
            // found, and always dismisses.
            onSecondRightIconClick = {
                listener?.onCloseClicked()
                dismiss()
            }
            val xIcon = ContextCompat.getDrawable(context, R.drawable.ic_x_icon)
            setSecondRightCustomIcon(xIcon)
        }
    }

    private fun initSendCodeAgainLabel() {
        if (showSendAgainMessage) {
            dialogView.findViewById<CLMLabel>(R.id.insert_code_code_send_again_message)
                .visibility = View.VISIBLE
        } else {
            dialogView.findViewById<CLMLabel>(R.id.insert_code_code_send_again_message)
                .visibility = View.GONE
        }
    }

    private fun initSmsCodeInput() {
        dialogView.findViewById<CLMEditText>(R.id.insert_code_verificationCodeEditText).apply {
            // Every text change is pushed to the listener. This is the only way the typed code
            // leaves the dialog, because verify passes no value.
            setTextListener {
                listener?.onSmsCodeChanged(it)
            }
        }
    }

    private fun initVerifyButton() {
        val userInput = dialogView.findViewById<CLMEditText>(R.id.insert_code_verificationCodeEditText)
        dialogView.findViewById<CLMButton>(R.id.confirm_verification_verify_button).apply {
            setOnDebouncedClickListener {
                // A null or empty input shows the error text and keeps the dialog open. For
                // example, "" shows the error, while "1234" calls onVerifyClicked and then
                // dismisses.
                if (userInput.editInputText.text.isNullOrEmpty()) {
                    dialogView.findViewById<CLMEditText>(R.id.insert_code_verificationCodeEditText)
                        .error =
                            this@BpOtpInsertCodeDialog.context?.getString(R.string.labels_oneTimePassword_editText_verificationCode_error)
                } else {
                    listener?.onVerifyClicked()
                    dismiss()
                }
            }
        }
    }

    private fun initSendAgainSms() {
        dialogView.findViewById<CLMButton>(R.id.confirm_verification_sendAgain_button).apply {
            setOnDebouncedClickListener {
                // The listener is told before dismiss, so it can react while the dialog is still
                // attached.
                listener?.onSendAgainClicked()
                dismiss()
            }
        }
    }
}
