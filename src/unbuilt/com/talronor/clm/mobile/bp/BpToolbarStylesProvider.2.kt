/*
 * Supplies a new BpToolbarStyles instance on each call, with nothing resolved from the Kodein
 * receiver.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.util.style.BpToolbarStyles
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal class BpToolbarStylesProvider : (NoArgBindingKodein) -> BpToolbarStyles {
    override fun invoke(receiver: NoArgBindingKodein): BpToolbarStyles = BpToolbarStyles()
}
