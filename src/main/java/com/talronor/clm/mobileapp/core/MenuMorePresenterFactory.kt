/*
 * Kodein factory that assembles the "more" menu presenter from a view and fragment pair. The view
 * model comes from a binding keyed by the fragment, and the UI event handler comes from a binding
 * keyed by the view.
 */
package com.talronor.clm.mobileapp.core

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.presentation.menu.MenuMorePresenter
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.bindings.BindingKodein
import kotlin.Pair

object MenuMorePresenterFactory : (BindingKodein, Pair<MenuContract.MenuMoreView, Fragment>) -> MenuMorePresenter {
    override fun invoke(
        bindingKodein: BindingKodein,
        moreMenu: Pair<MenuContract.MenuMoreView, Fragment>
    ): MenuMorePresenter {
        // The view is cast to Architecture.CustomView and throws ClassCastException if it is not
        // one; the null tags select untagged bindings.
        return MenuMorePresenter(
            view = moreMenu.first,
            viewModel = bindingKodein.With(MenuFragmentTypeRef(), moreMenu.second).Instance(MoreMenuViewModelTypeRef(), null),
            uiEventHandler = bindingKodein.With(MenuCustomViewTypeRef(), moreMenu.first as Architecture.CustomView).Instance(MenuUiEventHandlerTypeRef(), null)
        )
    }
}
