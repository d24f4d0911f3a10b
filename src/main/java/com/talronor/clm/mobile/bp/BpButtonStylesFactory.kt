/*
 * Kodein provider that builds a fresh BpButtonStyles with no arguments, ignoring the injector it
 * receives.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.util.style.BpButtonStyles
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object BpButtonStylesFactory : (NoArgBindingKodein) -> BpButtonStyles {
    override fun invoke(kodein: NoArgBindingKodein): BpButtonStyles {
        return BpButtonStyles()
    }
}
