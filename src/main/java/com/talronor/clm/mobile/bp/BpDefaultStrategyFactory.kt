/*
 * Kodein provider that ignores the container and returns a new BpDefaultStrategy on each call.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.util.strategies.BpDefaultStrategy
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object BpDefaultStrategyFactory : (NoArgBindingKodein) -> BpDefaultStrategy {
    override fun invoke(kodein: NoArgBindingKodein): BpDefaultStrategy {
        return BpDefaultStrategy()
    }
}
