/*
 * Turns UI event requests into on-screen feedback for an Architecture.CustomView: snackbars
 * dressed in custom success or error layouts, and alert dialogs. The resource-id overloads resolve
 * their strings through the view's context and then hand off to the String overloads, which do all
 * the drawing. An optional UiEventAction becomes either the snackbar's action or the dialog's
 * positive button, and pressing it calls the action's listener. Progress calls are accepted but
 * show nothing.
 */
package com.talronor.clm.mobile.bp.util.error

import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobile.bp.util.extension.makeInvisible
import com.talronor.clm.mobileapp.core.presentation.error.UiEventAction
import com.google.android.material.snackbar.Snackbar

/**
 * The wrapped CustomView supplies the Context for strings, inflation and dialogs, and, when it is
 * also an Android View, the anchor for snackbars.
 */
class BpUiEventResolver(
    val view: Architecture.CustomView
) : Architecture.UiEventResolver {

    override fun showSnackbar(
        @StringRes messageRes: Int,
        style: Architecture.UiEventResolver.Style,
        duration: Architecture.UiEventResolver.Duration,
        eventAction: UiEventAction?
    ){
        showSnackbar(
            message = view.getContext().getString(messageRes),
            style = style,
            duration = duration,
            eventAction = eventAction
        )
    }

    override fun showPopup(
        @StringRes titleRes: Int,
        @StringRes messageRes: Int,
        style: Architecture.UiEventResolver.Style,
        eventAction: UiEventAction?
    ){
        showPopup(
            title = view.getContext().getString(titleRes),
            message = view.getContext().getString(messageRes),
            style = style,
            eventAction = eventAction
        )
    }

    override fun showProgress(){}

    override fun hideProgress(){}

    override fun showSnackbar(
        message: String,
        style: Architecture.UiEventResolver.Style,
        duration: Architecture.UiEventResolver.Duration,
        eventAction: UiEventAction?
    ) {
        // A CustomView that is not an Android View gets no snackbar; the call returns without
        // effect.
        if (view is View){
            // The snackbar is always created with LENGTH_LONG; the duration argument is not read
            // here.
            Snackbar.make(view, message, Snackbar.LENGTH_LONG).apply{
                // Inside apply, view is the Snackbar's own layout rather than the resolver's
                // CustomView, so the padding and child changes act on the snackbar.
                view.setPadding(0, 0, 0, 0)

                // Hide the default snackbar content; a custom layout is added in its place
                ((view as ViewGroup).getChildAt(0))?.makeInvisible()

                // Only SUCCESS and ERROR add a layout; any other style leaves just the hidden
                // default content.
                when(style){
                    Architecture.UiEventResolver.Style.SUCCESS -> {
                        // The qualified this reaches the resolver's view for the context, and the
                        // layout is added at index 0, before the hidden default child.
                        val snackbarView = LayoutInflater.from(this@BpUiEventResolver.view.context).inflate(
                            R.layout.view_snackbar_success_q8,
                            null
                        )
                        snackbarView.findViewById<TextView>(R.id.view_snackbar_success_q8_description).text = message
                        (view as ViewGroup).addView(snackbarView, 0)
                    }
                    Architecture.UiEventResolver.Style.ERROR -> {
                        val snackbarView = LayoutInflater.from(this@BpUiEventResolver.view.context).inflate(
                            R.layout.view_snackbar_error_q8,
                            null
                        )
                        snackbarView.findViewById<TextView>(R.id.view_snackbar_error_q8_description).text = message
                        (view as ViewGroup).addView(snackbarView, 0)
                    }
                    else -> {}
                }

                // Without an action the snackbar carries only the message.
                if (eventAction != null){
                    setAction(eventAction.actionButtonText) {
                        eventAction.listener.onActionButtonPressed()
                    }
                }
            }.show()
        }
    }

    override fun showPopup(
        title: String,
        message: String,
        style: Architecture.UiEventResolver.Style,
        eventAction: UiEventAction?
    ) {
        // Both buttons close the dialog through AlertDialog's default button handling after their
        // click code runs.
        AlertDialog.Builder(view.getContext()).apply {
            setTitle(title).setMessage(message)
            if (eventAction != null){
                setPositiveButton(eventAction.actionButtonText) { dialog, _ ->
                    eventAction.listener.onActionButtonPressed()
                }
            } else {
                // With no action, a plain OK button only dismisses the dialog.
                setPositiveButton(R.string.labels_core_common_ok) { dialog, _ ->
                }
            }
        }.show()
    }

}
