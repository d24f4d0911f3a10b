/*
 * Kodein provider that returns the MockCommunicationModule object itself, so every call yields the
 * same singleton instance.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.util.communication.MockCommunicationModule
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object MockCommunicationModuleFactory : (NoArgBindingKodein) -> MockCommunicationModule {
    override fun invoke(bindingKodein: NoArgBindingKodein): MockCommunicationModule {
        return MockCommunicationModule
    }
}
