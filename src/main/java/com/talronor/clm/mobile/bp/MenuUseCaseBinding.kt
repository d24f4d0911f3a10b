/*
 * Builds MenuUseCase from a scheduler applier, the application state and the menu repository, each
 * resolved from Kodein by its type token.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.domain.menu.MenuUseCase
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object MenuUseCaseBinding {
    fun getProvider(): NoArgBindingKodein.() -> MenuUseCase {
        // This order differs from BpTransferPointsUseCase's and must match MenuUseCase's
        // constructor.
        return { MenuUseCase(
            this.kodein.Instance(MenuUseCaseApplierType()),
            this.kodein.Instance(MenuUseCaseStateType()),
            this.kodein.Instance(MenuUseCaseRepositoryType())
        ) }
    }
}
