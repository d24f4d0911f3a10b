/*
 * Supplies Kodein with a BpSwitchStyles from its no-argument constructor, needing nothing from the
 * container.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.util.style.BpSwitchStyles
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object BpSwitchStylesFactory: (NoArgBindingKodein) -> BpSwitchStyles {

    override fun invoke(key: NoArgBindingKodein): BpSwitchStyles =
        BpSwitchStyles()

}
