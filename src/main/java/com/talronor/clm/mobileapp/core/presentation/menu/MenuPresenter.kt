/*
 * When it is created, it hides the view and gives it the router's bottom menu; it does nothing
 * else.
 */
package com.talronor.clm.mobileapp.core.presentation.menu

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.MenuContract

class MenuPresenter (view: MenuContract.View, router: Architecture.Router): MenuContract.Presenter {

    init {
        view.hide()
        view.supplyMenu(router.getBottomMenu())
    }

}
