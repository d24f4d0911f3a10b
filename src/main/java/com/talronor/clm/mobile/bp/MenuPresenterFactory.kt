/*
 * Factory binding keyed by a MenuContract.View: each call builds a new MenuPresenter for that
 * view, paired with the untagged Architecture.Router resolved from the container.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.MenuContract
import com.talronor.clm.mobileapp.core.presentation.menu.MenuPresenter
import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal object MenuPresenterFactory : (BindingKodein, MenuContract.View) -> MenuPresenter {

    override fun invoke(bindingKodein: BindingKodein, view: MenuContract.View): MenuPresenter =
        MenuPresenter(view, bindingKodein.kodein.Instance(object : TypeReference<Architecture.Router>() {}, null))
}
