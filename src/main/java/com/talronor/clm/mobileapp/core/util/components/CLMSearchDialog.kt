package com.talronor.clm.mobileapp.core.util.components

import android.view.View
import com.talronor.clm.mobileapp.core.presentation.dialog.CLMDialog

class CLMSearchDialog : CLMDialog() {
    override val layout: View
        get() = TODO("not implemented")

    companion object {
        // The layout getter throws when it is read, so any use of this dialog's layout fails.
        fun getInstance() = CLMSearchDialog()
    }
}
