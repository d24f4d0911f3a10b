/*
 * Supplies a fresh edit-text style holder on every call, taking nothing from the container.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.util.style.BpEditTextStyles
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object BpEditTextStylesFactory : (NoArgBindingKodein) -> BpEditTextStyles {

    override fun invoke(kodein: NoArgBindingKodein): BpEditTextStyles = BpEditTextStyles()
}
