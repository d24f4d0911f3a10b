/*
 * Hands BpRouter the Kodein container that resolves this binding, as a function Kodein can call.
 */
package com.talronor.clm.mobile.bp

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object BpRouterBinding : (NoArgBindingKodein) -> BpRouter {
    override fun invoke(kodein: NoArgBindingKodein): BpRouter {
        return BpRouter(kodein)
    }
}
