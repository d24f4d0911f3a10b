/*
 * Builds a ThemingUseCase by resolving three untagged dependencies from the container: a color
 * container, a local repository and a synchronization repository. It then passes them to the
 * constructor in that order.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.Architecture.LocalRepository
import com.talronor.clm.mobileapp.core.Architecture.SynchronizationRepository
import com.talronor.clm.mobileapp.core.domain.theme.ThemingUseCase
import com.talronor.clm.mobileapp.core.util.components.resources.CLMColorContainer
import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object ThemingUseCaseBinding : (NoArgBindingKodein) -> ThemingUseCase {
    override fun invoke(noArgKodein: NoArgBindingKodein): ThemingUseCase {
        // Each anonymous TypeReference subclass keeps its full type for Kodein, so each dependency
        // needs an untagged binding for exactly that type.
        val colorContainer = noArgKodein.kodein.Instance<CLMColorContainer>(object : TypeReference<CLMColorContainer>() {}, null)
        val localRepository = noArgKodein.kodein.Instance<LocalRepository>(object : TypeReference<LocalRepository>() {}, null)
        val synchronizationRepository = noArgKodein.kodein.Instance<SynchronizationRepository>(object : TypeReference<SynchronizationRepository>() {}, null)
        return ThemingUseCase(colorContainer,localRepository,synchronizationRepository)
    }
}
