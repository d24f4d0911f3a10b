/*
 * Kodein provider that builds a new color container and gives it the default palette produced from
 * the Application instance bound in the container.
 */
package com.talronor.clm.mobileapp.core

import android.app.Application
import com.talronor.clm.mobileapp.core.util.components.resources.CLMColorContainer
import com.talronor.clm.mobileapp.core.util.components.resources.CLMColorPalette
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance

object CLMColorContainerFactory : (NoArgBindingKodein) -> CLMColorContainer {
    override fun invoke(binding: NoArgBindingKodein): CLMColorContainer {
        return CLMColorContainer().apply {
            // The default palette is looked up through the Application, so an Application binding
            // must be registered before this provider runs.
            setColorPalette(
                CLMColorPalette.getDefaultColorPalette(binding.kodein.instance<Application>()))
        }
    }
}
