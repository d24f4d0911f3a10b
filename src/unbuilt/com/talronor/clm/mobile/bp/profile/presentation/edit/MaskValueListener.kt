/*
 * Input-mask value listener whose callback ignores both the mask-filled flag and the extracted
 * value.
 */
package com.talronor.clm.mobile.bp.profile.presentation.edit

import com.redmadrobot.inputmask.MaskedTextChangedListener

class MaskValueListener : MaskedTextChangedListener.ValueListener {
    override fun onTextChanged(maskFilled: Boolean, extractedValue: String) {}
}
