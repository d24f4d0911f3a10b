/*
 * Builds a CLMFontContainer that is already filled with the base font set, loading those fonts
 * through the Application instance held by the Kodein container.
 */
package com.talronor.clm.mobileapp.core

import android.app.Application
import com.talronor.clm.mobileapp.core.util.components.resources.CLMBaseFonts
import com.talronor.clm.mobileapp.core.util.components.resources.CLMFontContainer
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

object FontContainerFactory: (NoArgBindingKodein) -> CLMFontContainer {
    override fun invoke(kodein: NoArgBindingKodein): CLMFontContainer {
        return CLMFontContainer().apply {
            // Casting to KodeinAwareBase reaches the enclosing container; an Application binding
            // must exist, or this lookup fails before the fonts are set.
            val application = (kodein as KodeinAwareBase).kodein.instance<Application>()
            setFontsContainer(CLMBaseFonts.getBaseFonts(application))
        }
    }
}
