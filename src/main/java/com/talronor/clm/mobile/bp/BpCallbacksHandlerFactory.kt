/*
 * Builds a BpCallbacksHandler whenever Kodein invokes it, by resolving the untagged Context
 * binding and passing it to the handler's constructor.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.util.BpCallbacksHandler
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object BpCallbacksHandlerFactory : (NoArgBindingKodein) -> BpCallbacksHandler {
    override fun invoke(p: NoArgBindingKodein): BpCallbacksHandler {
        return BpCallbacksHandler(p.kodein.Instance(BpCallbacksHandlerContextRef(), null))
    }
}
