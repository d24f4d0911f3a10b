/*
 * Assembles a CLMResourcesResolver from four collaborators pulled out of the Kodein container: the
 * color container, the font container, the font cache and a Context. All four types must be bound
 * before this factory is invoked.
 */
package com.talronor.clm.mobileapp.core

import android.content.Context
import com.talronor.clm.mobileapp.core.util.components.resources.CLMColorContainer
import com.talronor.clm.mobileapp.core.util.components.resources.CLMFontCache
import com.talronor.clm.mobileapp.core.util.components.resources.CLMFontContainer
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

object ResourcesResolverFactory: (NoArgBindingKodein) -> CLMResourcesResolver {
    override fun invoke(kodein: NoArgBindingKodein): CLMResourcesResolver {
        // Each lookup casts the binding receiver to KodeinAwareBase to reach the container; a
        // receiver of any other type throws ClassCastException.
        val colorsContainer = (kodein as KodeinAwareBase).kodein.instance<CLMColorContainer>()
        val fontsContainer = (kodein as KodeinAwareBase).kodein.instance<CLMFontContainer>()
        val fontsCache = (kodein as KodeinAwareBase).kodein.instance<CLMFontCache>()
        val context = (kodein as KodeinAwareBase).kodein.instance<Context>()

        return CLMResourcesResolver(colorsContainer, fontsContainer, fontsCache, context)
    }
}
