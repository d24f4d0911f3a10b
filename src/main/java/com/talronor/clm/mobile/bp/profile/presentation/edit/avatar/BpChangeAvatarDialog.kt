/*
 * Shows a rounded dialog with camera, gallery and delete choices for the avatar. getLayout
 * inflates the view and wires each button to forward the tap to the listener and then dismiss.
 * getInstance is where the listener is attached, so it must be used to build the dialog. Without a
 * listener, the buttons still close the dialog.
 */
package com.talronor.clm.mobile.bp.profile.presentation.edit.avatar

import android.view.View

import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobileapp.core.presentation.dialog.CLMDialog
import kotlinx.android.synthetic.main.dialog_change_avatar.view.*

class BpChangeAvatarDialog : CLMDialog() {
    private lateinit var dialogView: View
    // Set only through getInstance, since it is private. A dialog built with the plain constructor
    // has none, so taps only dismiss it.
    private var listener: SelectedListener? = null
    override val isRoundDialog = true

    override fun getLayout(): View {
        activity?.layoutInflater?.inflate(R.layout.dialog_change_avatar, null)?.let {
            dialogView = it

            // Each handler calls the listener before dismiss(), so the callback runs while the
            // dialog is still showing.
            dialogView.dialog_change_avatar_camera.setOnClickListener {
                listener?.onCameraClick()
                dismiss()
            }

            dialogView.dialog_change_avatar_gallery.setOnClickListener {
                listener?.onGalleryClick()
                dismiss()
            }

            dialogView.dialog_change_avatar_delete.setOnClickListener {
                listener?.onDeleteAvatarClick()
                dismiss()
            }
        }

        return dialogView
    }

    companion object {
        fun getInstance(listener: SelectedListener): BpChangeAvatarDialog {
            val dialog = BpChangeAvatarDialog()
            dialog.listener = listener
            return dialog
        }
    }

    interface SelectedListener {
        fun onCameraClick()
        fun onGalleryClick()
        fun onDeleteAvatarClick()
    }
}
