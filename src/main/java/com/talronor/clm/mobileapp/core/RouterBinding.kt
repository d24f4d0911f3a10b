/*
 * Supplies a Router as an anonymous object that overrides nothing, so only the interface's own
 * members apply.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.Architecture.Router
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object RouterBinding: (NoArgBindingKodein)->Router{
    override fun invoke(kodein: NoArgBindingKodein): Router {
        return object : Router{}
    }
}
