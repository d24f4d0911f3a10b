/*
 * A factory binding that builds a MenuPresenter for the supplied view and resolves its
 * Architecture.Router from the same Kodein container on each call.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.presentation.menu.MenuPresenter
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object MenuPresenterBinding : (BindingKodein, MenuContract.View) -> MenuPresenter {
    override fun invoke(receiver: BindingKodein, view: MenuContract.View): MenuPresenter {
        return MenuPresenter(view, receiver.kodein.Instance(ArchitectureRouterInstanceTypeRef(), null))
    }
}
