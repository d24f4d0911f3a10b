/*
 * A full-screen dialog that shows a list of labels as radio buttons and reports the label the user
 * picks. getInstance puts the labels, title and preselected index into the arguments bundle and
 * keeps the listener in a field. getLayout later inflates the view, reads those arguments back,
 * sets the toolbar title and back button, and fills the radio group. Choosing an option passes the
 * checked label to the listener and then closes the dialog.
 */
package com.talronor.clm.mobile.bp.transactions.presentation

import android.os.Bundle
import android.view.View

import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.component.dialog.BpDialog
import com.talronor.clm.mobile.bp.util.component.BpRadioGroup
import com.talronor.clm.mobileapp.core.presentation.dialog.CLMDialog
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView

class BpTransactionDialog : CLMDialog() {

    private lateinit var dialogView: View
    private var listener: CheckListener? = null
    private val fullScreen = true

    interface CheckListener {
        fun onCheckListener(label: String?)
    }

    override val isFullScreen: Boolean
        get() = fullScreen

    override fun getLayout(): View {
        // With no activity the whole block is skipped, and the return then reads dialogView, a
        // lateinit field that was never set.
        activity?.layoutInflater?.inflate(R.layout.dialog_radio_group, null)?.let {
            dialogView = it
            // A missing label array throws here instead of producing an empty group.
            val array = arguments?.getStringArray(BUNDLE_ARRAY) ?: throw TypeCastException("null cannot be cast to non-null type kotlin.Array<kotlin.String>")
            // Falls back to 0, the first option, when there are no arguments or no stored
            // position.
            var position = 0
            this.arguments?.let { arguments ->
                position = arguments.getInt(BUNDLE_POSITION, 0)
            }
            it.findViewById<CLMToolbar>(R.id.screen_transactions_filter_q8_toolbar).let { toolbar ->
                toolbar.setTitle(arguments?.getString(BUNDLE_TITLE) ?: "")
            }

            it.findViewById<CLMToolbar>(R.id.screen_transactions_filter_q8_toolbar).let { toolbar ->
                toolbar.findViewById<CLMTintableImageView>(R.id.back).setOnClickListener {
                    dismiss()
                }
            }

            // One radio button is created per label, so three labels give three buttons.
            dialogView.findViewById<BpRadioGroup>(R.id.radioGroup).initRadioButtons(array.size, true, 0, true)
            dialogView.findViewById<BpRadioGroup>(R.id.radioGroup).initLabels(array)
            // -1 means no preselected option
            if (position != -1) {
                dialogView.findViewById<BpRadioGroup>(R.id.radioGroup).setCheckedButton(position)
            }
            // The dialog is dismissed on every selection, even when no listener was set.
            dialogView.findViewById<BpRadioGroup>(R.id.radioGroup).setListener {
                if(listener != null) {
                    listener?.onCheckListener(dialogView.findViewById<BpRadioGroup>(R.id.radioGroup).getCheckedButtonLabel())
                }
                dismiss()
            }
        }

        return dialogView
    }

    companion object {
        val BUNDLE_ARRAY = BpTransactionDialog.javaClass.canonicalName + "ARRAY"
        val BUNDLE_TITLE = BpTransactionDialog.javaClass.canonicalName + "TITLE"
        val BUNDLE_POSITION = BpDialog.javaClass.canonicalName + "POSITION"
        /**
         * Passing -1 as positionChecked leaves every option unchecked.
         */
        fun getInstance(title: String, positionChecked: Int, array: Array<String>, listener: CheckListener): BpTransactionDialog {
            val dialog = BpTransactionDialog()
            val bundle = Bundle().apply {
                putStringArray(BUNDLE_ARRAY, array)
                putString(BUNDLE_TITLE, title)
                putInt(BUNDLE_POSITION, positionChecked)
            }
            dialog.arguments = bundle
            // The listener is kept only as a field, not in the bundle; the dialog is retained
            // across configuration changes such as a rotation, so the field outlives them.
            dialog.retainInstance = true
            dialog.listener = listener
            return dialog
        }
    }
}
