/*
 * No-argument Kodein factory whose every invoke returns a new BpLabelStyles with default settings.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.util.style.BpLabelStyles
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object BpLabelStylesFactory: (NoArgBindingKodein) -> BpLabelStyles {

    override fun invoke(kodein: NoArgBindingKodein) = BpLabelStyles()
}
