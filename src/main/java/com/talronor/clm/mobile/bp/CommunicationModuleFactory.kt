/*
 * Builds CommunicationModuleImpl from two untagged Kodein lookups, a notification handler and then
 * a CLM callbacks handler, passed in that order; if either binding is missing, construction fails.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.communication.CommunicationModuleImpl
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object CommunicationModuleFactory : (NoArgBindingKodein) -> CommunicationModuleImpl {
    override fun invoke(p: NoArgBindingKodein): CommunicationModuleImpl {
        return CommunicationModuleImpl(p.kodein.Instance(CommunicationModuleNotificationHandlerRef(), null), p.kodein.Instance(CommunicationModuleCallbacksHandlerRef(), null))
    }
}
