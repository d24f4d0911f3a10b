package com.talronor.clm.mobile.bp.enroll

import com.redmadrobot.inputmask.MaskedTextChangedListener

/**
 * The value listener must be supplied, but masked value changes are deliberately ignored.
 */
class InitStep2MaskValueListener internal constructor() : MaskedTextChangedListener.ValueListener {
    override fun onTextChanged(maskFilled: Boolean, extractedValue: String) {
        // Masked input changes need no handling here.
    }
}
