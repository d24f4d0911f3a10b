/*
 * Builds a one-button dialog that shows a title and a message and runs a callback supplied by the
 * caller. getInstance puts both strings into the fragment's argument Bundle under the companion
 * keys and sets the listener field directly. getLayout inflates the view, binds the two labels and
 * the button, and fills the labels from those arguments.
 */
package com.talronor.clm.mobileapp.enroll.presentation

import android.os.Bundle
import android.view.View
import com.talronor.clm.mobileapp.core.presentation.dialog.CLMDialog
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.enroll.R

class EnrollResponseDialog: CLMDialog() {

    lateinit var dialogView: View
    lateinit var dialogMessage: CLMLabel
    lateinit var dialogName: CLMLabel
    lateinit var dialogButton: CLMButton

    companion object {

        /**
         * Use this factory so that the arguments and the listener are both set; the title is
         * stored under BUNDLE_NAME.
         */
        fun getInstance(
            title: String,
            message: String,
            listener: () -> Unit
        ): EnrollResponseDialog {
            val dialog = EnrollResponseDialog()
            dialog.listener = listener
            val bundle = Bundle()
            bundle.putString(BUNDLE_MESSAGE, message)
            bundle.putString(BUNDLE_NAME, title)
            dialog.arguments = bundle
            return dialog
        }

        // Argument keys are prefixed with the companion's canonical name
        val BUNDLE_MESSAGE = javaClass.canonicalName + "MESSAGE"
        val BUNDLE_NAME = javaClass.canonicalName + "NAME"
    }

    var listener: (() -> Unit)? = null

    override fun getLayout(): View {
        // The !! throws if no activity is attached, so getLayout only works while the dialog is
        // attached.
        dialogView = activity?.layoutInflater?.inflate(
            R.layout.enroll_error_dialog, null
        )!!

        dialogMessage = dialogView.findViewById(R.id.dialogDescription)
        dialogName = dialogView.findViewById(R.id.dialogName)
        dialogButton = dialogView.findViewById(R.id.dialogStartButton)

        // If the arguments or a key are missing, the label shows an empty string instead of null.
        dialogMessage.text = arguments?.getString(BUNDLE_MESSAGE) ?: ""
        dialogName.text = arguments?.getString(BUNDLE_NAME) ?: ""

        // The listener runs before dismiss(); with no listener set, a tap only closes the dialog.
        dialogButton.setOnClickListener {
            listener?.invoke()
            dismiss()
        }

        return dialogView
    }

    override fun dialogCancelText(): Int = 0
}
