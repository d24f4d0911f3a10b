/*
 * Supplies a fresh BpToolbarStyles for a no-argument binding without reading anything from the
 * container.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.util.style.BpToolbarStyles
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object BpToolbarStylesProvider :
    (NoArgBindingKodein) -> BpToolbarStyles {
    override fun invoke(receiver: NoArgBindingKodein) =
        BpToolbarStyles()

}
