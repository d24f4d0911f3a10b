/*
 * Builds a full-screen dialog whose title depends on an integer type passed in the fragment
 * arguments. newInstance stores the type in a Bundle under TYPE_ID. getLayout reads it back while
 * inflating, sets the matching title and the shared description text, and wires the accept and
 * back controls to dismiss the dialog.
 */
package com.talronor.clm.mobileapp.enroll.presentation

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import com.talronor.clm.mobileapp.core.presentation.dialog.CLMDialog
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.talronor.clm.mobileapp.enroll.R

class CLMEnrollmentDialog : CLMDialog() {

    override val isFullScreen: Boolean
        get() = fullScreen

    private val fullScreen: Boolean = true
    private val TAG = "AKDialogFragment"


    companion object {

        var TYPE_ID: String = "typeId"

        /**
         * Use this factory instead of the constructor, because getLayout reads the type from the
         * arguments, and fragment arguments are kept when the fragment is re-created.
         */
        fun newInstance(typeId: Int): CLMEnrollmentDialog {
            val dialog = CLMEnrollmentDialog()
            val b = Bundle()
            b.putInt(TYPE_ID, typeId)
            dialog.arguments = b
            return dialog
        }
    }

    override fun getLayout(): View {
        // The !! throws if the dialog has no activity, so this must run only while the dialog is
        // attached.
        val view = activity?.layoutInflater?.inflate(R.layout.view_clm_fullscreen_dialog, null)!!
        // getInt returns 0 for a missing key, and 0 or any value other than 1, 2 or 3 matches no
        // branch, so the layout's own title stays.
        val typeId = arguments?.getInt(TYPE_ID)
        when (typeId) {
            1 -> {
                val title = view.findViewById<CLMLabel>(R.id.title)
                title.text = resources.getString(R.string.labels_enroll_enroll_dialog_termsConditions)
            }

            2 -> {
                val title = view.findViewById<CLMLabel>(R.id.title)
                title.text = resources.getString(R.string.labels_enroll_enroll_dialog_profiling)
            }

            // Type 3 also hides the buttonView container, along with setting its own title.
            3 -> {
                val gdpr = view.findViewById<LinearLayout>(R.id.buttonView)
                gdpr.visibility = View.GONE
                val title = view.findViewById<CLMLabel>(R.id.title)
                title.text = resources.getString(R.string.labels_enroll_enroll_dialog_gdpr)
            }
        }

        val title = view.findViewById<CLMLabel>(R.id.description)
        title.text = resources.getString(R.string.labels_core_common_lorem)

        view.findViewById<CLMButton>(R.id.buttonAccept).setOnClickListener {
            dismiss()
        }

        view.findViewById<CLMTintableImageView>(R.id.back).setOnClickListener {
            dismiss()
        }

        return view
    }
}
