/*
 * Builds a two-button confirmation dialog. getInstance puts the title, message and labels into the
 * arguments bundle and keeps the callbacks in fields. getLayout, which overrides CLMDialog,
 * inflates the view, fills it from that bundle and wires the buttons. getInstance should create
 * the dialog so that both the arguments and the listeners are set, and the lateinit view fields
 * can be read only after getLayout has run.
 */
package com.talronor.clm.mobile.bp.component.dialog

import android.os.Bundle
import android.view.View
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobileapp.core.presentation.dialog.CLMDialog
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMLabel

class BpDialog : CLMDialog() {

    lateinit var dialogView: View
    lateinit var dialogTitle: CLMLabel
    lateinit var dialogMessage: CLMLabel
    lateinit var dialogButtonNo: CLMButton
    lateinit var dialogButtonYes: CLMButton
    var positiveListener: (() -> Unit)? = null
    var negativeListener: (() -> Unit)? = null

    companion object {
        /**
         * Each key is a class name followed by its own suffix, which keeps the four keys distinct.
         */
        val BUNDLE_TITLE = BpDialog.javaClass.canonicalName + "TITLE"
        val BUNDLE_MESSAGE = BpDialog.javaClass.canonicalName + "MESSAGE"
        val BUNDLE_POSITIVE_LABEL = BpDialog.javaClass.canonicalName + "POSITIVE_LABEL"
        val BUNDLE_NEGATIVE_LABEL = BpDialog.javaClass.canonicalName + "NEGATIVE_LABEL"

        /**
         * The empty label defaults keep the layout's button text, and a null listener hides its
         * button.
         */
        fun getInstance(
            title: String,
            message: CharSequence,
            positiveListener: (() -> Unit)? = null,
            positiveLabel: String = "",
            negativeListener: (() -> Unit)? = null,
            negativeLabel: String = ""
        ) : BpDialog {
            val instance = BpDialog()
            instance.positiveListener = positiveListener
            instance.negativeListener = negativeListener
            Bundle().also { bundle ->
                bundle.putString(BUNDLE_TITLE, title)
                bundle.putCharSequence(BUNDLE_MESSAGE, message)
                bundle.putCharSequence(BUNDLE_MESSAGE, message)
                bundle.putString(BUNDLE_POSITIVE_LABEL, positiveLabel)
                bundle.putString(BUNDLE_NEGATIVE_LABEL, negativeLabel)
                instance.arguments = bundle
            }
            return instance
        }
    }

    override fun getLayout(): View {
        // The !! throws if the dialog has no activity, because the inflate result is then null.
        dialogView = activity?.layoutInflater?.inflate(R.layout.simple_dialog_q8, null)!!
        dialogTitle = dialogView.findViewById(R.id.dialog_title)
        dialogMessage = dialogView.findViewById(R.id.dialog_message)
        dialogButtonNo = dialogView.findViewById(R.id.dialog_cancel_button)
        dialogButtonYes = dialogView.findViewById(R.id.dialog_confirm_button)

        // Missing arguments fall back to empty text instead of failing.
        val message = arguments?.getCharSequence(BUNDLE_MESSAGE) ?: ""
        val title = arguments?.getString(BUNDLE_TITLE) ?: ""
        val positiveLabel = arguments?.getString(BUNDLE_POSITIVE_LABEL) ?: ""
        val negativeLabel = arguments?.getString(BUNDLE_NEGATIVE_LABEL) ?: ""

        dialogTitle.text = title
        dialogMessage.text = message
        // Visibility depends only on whether a listener is set, so a label given without a
        // listener still leaves its button hidden.
        if (negativeListener == null) dialogButtonNo.visibility = View.GONE else dialogButtonNo.visibility = View.VISIBLE
        if (positiveListener == null) dialogButtonYes.visibility = View.GONE else dialogButtonYes.visibility = View.VISIBLE
        // A blank label, such as "" or "  ", leaves the layout's text unchanged.
        if (positiveLabel.isNotBlank()) {
            dialogButtonYes.text = positiveLabel
        }
        if (negativeLabel.isNotBlank()) {
            dialogButtonNo.text = negativeLabel
        }

        // Each click runs its callback, if one is set, and then dismisses the dialog.
        dialogButtonNo.setOnClickListener {
            negativeListener?.invoke()
            dismiss()
        }
        dialogButtonYes.setOnClickListener {
            positiveListener?.invoke()
            dismiss()
        }
        return dialogView
    }

}
