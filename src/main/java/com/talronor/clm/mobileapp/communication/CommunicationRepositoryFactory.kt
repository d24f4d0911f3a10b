/*
 * Kodein factory that builds a CommunicationRepository, filling both constructor arguments from
 * the container.
 */
package com.talronor.clm.mobileapp.communication

import com.talronor.clm.mobileapp.communication.data.CommunicationRepository
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object CommunicationRepositoryFactory : Function1<NoArgBindingKodein, CommunicationRepository> {
    override fun invoke(kodein: NoArgBindingKodein) =
            CommunicationRepository(
                    kodein.instance(),
                    kodein.instance())
}
