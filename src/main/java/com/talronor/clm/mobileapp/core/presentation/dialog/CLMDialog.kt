/*
 * Shows a subclass's layout as a dialog fragment in one of two modes chosen by isFullScreen. In
 * full-screen mode, onCreate applies the FullScreenDialog style, onCreateView returns getLayout()
 * and onStart stretches the window. Otherwise onCreateDialog wraps getLayout() in an AlertDialog
 * with a title and up to three buttons, and keeps it in alertDialog. Subclasses override the text
 * ids, button callbacks and modifyDialog.
 */
package com.talronor.clm.mobileapp.core.presentation.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.talronor.clm.mobileapp.core.R

abstract class CLMDialog : DialogFragment(){

    /**
     * Assigned only on the non-full-screen path, so it stays null in full-screen mode unless a
     * subclass calls setAlertDialog.
     */
    private var alertDialog: AlertDialog? = null

    open val isFullScreen: Boolean = false
    open val isRoundDialog: Boolean = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        return if(isFullScreen){
            super.onCreateDialog(savedInstanceState)
        }else {
            // The builder's show() creates and displays the dialog, so its window exists when the
            // rounded background and modifyDialog() are applied.
            alertDialog = prepareDialog().show()
            if(isRoundDialog) {
                alertDialog?.window?.setBackgroundDrawable(resources.getDrawable(R.drawable.dialog_rounded_margin))
            }
            modifyDialog()
            alertDialog as AlertDialog
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return if (isFullScreen) {
            getLayout()
        } else {
            super.onCreateView(inflater, container, savedInstanceState)
        }
    }

    override fun onStart() {
        super.onStart()


        // Runs once the window exists, so the full-screen dialog fills the screen in both
        // directions.
        if (dialog != null && isFullScreen) {
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT
            dialog?.window?.setLayout(width, height)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFullScreen) {
            setStyle(STYLE_NORMAL, R.style.FullScreenDialog)
        }
    }

    protected abstract fun getLayout() : View
    protected fun getAlertDialog() : AlertDialog? {
        return alertDialog
    }
    protected fun setAlertDialog(dialog: AlertDialog?) {
        alertDialog = dialog
    }

    open fun modifyDialog(){

    }

    private fun prepareDialog(): AlertDialog.Builder {

        // Throws when the fragment has no activity, because the builder needs it as context.
        val builder = AlertDialog.Builder(activity ?: throw NullPointerException())
            .setView(getLayout())
            .setCancelable(isCancelable)

        // A text id of 0 leaves the title or button out, and each default below returns 0, so a
        // subclass that overrides none gets only its layout.
        if(dialogTitleText() != 0){
            builder.setTitle(dialogTitleText())
        }

        if(dialogOkText() != 0){
            // Each button calls its open callback, which by default just dismisses the fragment.
            builder.setPositiveButton(dialogOkText(), { dialogInterface: DialogInterface, i: Int ->
                submit()
            })
        }

        if(dialogCancelText() != 0){
            builder.setNegativeButton(dialogCancelText(), { dialogInterface: DialogInterface, i: Int ->
                cancel()
            })
        }

        if(dialogNeutralText() != 0){
            builder.setNeutralButton(dialogNeutralText(), { dialogInterface: DialogInterface, i: Int ->
                neutral()
            })
        }

        return builder
    }

    open fun submit() {
        dismiss()
    }

    open fun cancel() {
        dismiss()
    }

    open fun neutral() {
        dismiss()
    }

    open fun dialogTitleText(): Int {
        return 0
    }

    open fun dialogOkText(): Int{
        return 0
    }

    open fun dialogCancelText(): Int{
        return 0
    }

    open fun dialogNeutralText(): Int{
        return 0
    }

}
