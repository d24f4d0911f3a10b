package com.talronor.clm.mobileapp.core.util.components

import android.view.View
import com.talronor.clm.mobileapp.core.presentation.dialog.CLMDialog

class CLMSearchDialog : CLMDialog() {
    override fun getLayout(): View = TODO("not implemented")

    companion object {
        // getLayout() throws when it is called, so any use of this dialog's layout fails.
        fun getInstance() = CLMSearchDialog()
    }
}
