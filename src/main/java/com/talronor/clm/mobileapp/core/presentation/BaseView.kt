/*
 * Default Snackbar and Toast helpers for custom views, each shown with the short duration.
 */
package com.talronor.clm.mobileapp.core.presentation

import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import com.talronor.clm.mobileapp.core.Architecture
import com.google.android.material.snackbar.Snackbar

interface BaseView : Architecture.CustomView {

    override fun showSnackbar(@StringRes messageRes: Int, view: View) {
        Snackbar.make(view, messageRes, Snackbar.LENGTH_SHORT).show()
    }

    override fun showSnackbar(message: String, view: View) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun showToast(message: String) {
        // Uses getContext() of the implementing type, which has to supply a context for the toast.
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show()
    }
}
