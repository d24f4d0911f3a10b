/*
 * Kodein binding function that returns a newly constructed CLMFontCache on every call, with no
 * dependencies taken from the container.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.util.components.resources.CLMFontCache
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object FontCacheFactory: (NoArgBindingKodein) -> CLMFontCache {
    override fun invoke(kodein: NoArgBindingKodein): CLMFontCache {
        return CLMFontCache()
    }
}
