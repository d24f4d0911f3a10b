/*
 * Shows progress, snackbars and popups on behalf of a custom view, taking all context and
 * resources from that view. One progress dialog is built up front and reused: showProgress shows
 * and sizes it, and hideProgress hides it. The resource-id overloads resolve their strings and
 * hand off to the String overloads. Snackbars attach to a placeholder child when one exists and
 * get a shared look from configureSnackbar.
 */
package com.talronor.clm.mobileapp.core.presentation.error

import android.app.AlertDialog
import android.graphics.drawable.InsetDrawable
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.setMargins
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.google.android.material.snackbar.Snackbar

class DefaultUiEventResolver(val view: Architecture.CustomView) : Architecture.UiEventResolver {

    /**
     * Created once with the view's context, so the view must be able to supply a context when this
     * resolver is built.
     */
    var progressDialog: AlertDialog = AlertDialog.Builder(view.getContext()).run {
        setView(R.layout.dialog_progress_bar)
        create()
    }

    override fun showProgress() {
        // Falls back to 0 when resources are null, and each call re-reads the dimensions.
        val dialogWidth = view.getContext().resources?.getDimension(R.dimen.progress_dialog_width)?.toInt() ?: 0
        val dialogHeight = view.getContext().resources?.getDimension(R.dimen.progress_dialog_height)?.toInt() ?: 0

        progressDialog.show()
        // The size and background are set after show(), when the window is in place.
        progressDialog.window?.setLayout(dialogWidth, dialogHeight)

        // Offsets the rounded background 12 dp from the top, converted to pixels for this context.
        val inset = InsetDrawable(view.getContext().resources.getDrawable(R.drawable.dialog_rounded_margin), 0, CLMResourcesResolver.convertDpToPx(12, view.getContext()), 0, 0)
        progressDialog.window?.setBackgroundDrawable(inset)
    }

    override fun hideProgress() {
        // hide() keeps the dialog instance, so a later showProgress() can show it again.
        progressDialog.hide()
    }

    override fun showSnackbar(messageRes: Int, style: Architecture.UiEventResolver.Style, duration: Architecture.UiEventResolver.Duration, eventAction: UiEventAction?) {
        showSnackbar(view.getContext().getString(messageRes), style, duration, eventAction)
    }

    override fun showSnackbar(message: String, style: Architecture.UiEventResolver.Style, duration: Architecture.UiEventResolver.Duration, eventAction: UiEventAction?) {
        // Snackbars need a real View to attach to, so nothing is shown when the custom view is not
        // one.
        if (view is View) {
            val snackbarDuration = when (duration) {
                Architecture.UiEventResolver.Duration.SHORT -> Snackbar.LENGTH_SHORT
                Architecture.UiEventResolver.Duration.LONG -> Snackbar.LENGTH_LONG
                // PERMANENT maps to an indefinite snackbar that stays until dismissed or replaced.
                Architecture.UiEventResolver.Duration.PERMANENT -> Snackbar.LENGTH_INDEFINITE
            }

            val snackbarContainer = view.run {
                // The placeholder is looked up by name at runtime, and when the view has no such
                // child, the next line attaches the snackbar to the view itself.
                val id = resources.getIdentifier("snackbarPlaceholder", "id", context.packageName)
                findViewById<View>(id)
            }

            val snackbar = Snackbar.make(snackbarContainer ?: view, message, snackbarDuration)

            configureSnackbar(snackbar)

            if (eventAction != null) {
                // The action button is added only when an action is given, and pressing it calls
                // that action's listener.
                snackbar.setAction(eventAction.actionButtonText) { eventAction.listener.onActionButtonPressed() }
            }

            snackbar.show()
        }
    }

    override fun showPopup(titleRes: Int, messageRes: Int, style: Architecture.UiEventResolver.Style, eventAction: UiEventAction?) {
            showPopup(view.getContext().getString(titleRes), view.getContext().getString(messageRes), style, eventAction)
    }

    override fun showPopup(title: String, message: String, style: Architecture.UiEventResolver.Style, eventAction: UiEventAction?) {
        AlertDialog.Builder(view.getContext()).run {
            setTitle(title)
            setMessage(message)

            if(eventAction != null){
                // With an action, the positive button runs its listener. Without one, a plain OK
                // button only closes the popup.
                setPositiveButton(eventAction.actionButtonText) { _, _ -> eventAction.listener.onActionButtonPressed() }
            }else{
                setPositiveButton(R.string.labels_core_common_ok) { _, _ -> }
            }

            show()
        }
    }

    private fun configureSnackbar(snackbar: Snackbar) {
        snackbar.view.apply {
            val params = layoutParams as ViewGroup.MarginLayoutParams
            // Applies the same margin on all four sides, and the params are reassigned to the view
            // so the change takes effect.
            params.setMargins(context.resources.getDimension(R.dimen.snackbar_margin).toInt())
            layoutParams = params
            background = this.context.getDrawable(R.drawable.background_snackbar)
            ViewCompat.setElevation(this, 6f)
        }
    }
}
