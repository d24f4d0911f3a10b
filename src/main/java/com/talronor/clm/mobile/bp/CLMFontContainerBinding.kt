/*
 * Builds a CLMFontContainer for Kodein by resolving the untagged Application instance, passing it
 * to BpBaseFonts.getBaseFonts, and storing the returned fonts in a new container before returning
 * it.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.component.fonts.BpBaseFonts
import com.talronor.clm.mobileapp.core.util.components.resources.CLMFontContainer
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object CLMFontContainerBinding : (NoArgBindingKodein) -> CLMFontContainer {

    override fun invoke(noArgBindingKodein: NoArgBindingKodein): CLMFontContainer {
        val kodein = noArgBindingKodein.kodein
        val clmFontContainer =  CLMFontContainer()
        clmFontContainer.setFontsContainer(BpBaseFonts.getBaseFonts(kodein.Instance(
            CLMFontContainerBindingApplicationRef(),
            null
        )))
        return clmFontContainer
    }
}
