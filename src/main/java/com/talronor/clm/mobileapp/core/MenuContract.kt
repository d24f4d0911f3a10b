/*
 * Declares the menu's view, use case and repository roles and the menu model types. A ClmMenu
 * groups MenuPosition arrays for normal and guest users, and each position carries its click
 * action and a view type. The more-menu screen follows the screen, presenter and view-model
 * pattern, rendering a MenuMoreViewState built from MenuParameter lists.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.model.MenuParameter
import com.talronor.clm.mobileapp.core.presentation.BaseView
import io.reactivex.Completable
import io.reactivex.Observable

interface MenuContract {

    /**
     * View type codes for MenuPosition.viewType; plain vals, not const, so each read goes through
     * the companion object.
     */
    companion object {
        val VIEW_TYPE_NORMAL = 0
        val VIEW_TYPE_SMALL = 1
        val VIEW_TYPE_ACCENT = 2
        val VIEW_TYPE_ACCENT_SMALL = 3
    }

    interface View {
        fun show()
        fun hide()
        fun setActive(id: Int)
        fun refreshMenu()
        fun supplyMenu(clmMenu: ClmMenu)
    }

    interface Presenter

    /**
     * Reads menu parameters as a stream and saves one at a time, with the save reported through a
     * Completable.
     */
    interface MenuUseCase : Architecture.UseCase {
        fun getMenuParameter(): Observable<List<MenuParameter>>
        fun saveMenuParameter(menuParameter: MenuParameter): Completable
    }

    interface MenuRepository : Architecture.Repository, Architecture.LocalRepository{
        /**
         * Get list of all menu parameters
         * @return [Observable] with menu parameters
         */
        fun getMenuParameter(): Observable<List<MenuParameter>>
    }

    /**
     * The guest list defaults to empty, but the last parameter has no default, so a caller that
     * skips menuPositionsGuest must pass moreMenuPositionsGuest by name.
     */
    class ClmMenu(
        val menuPositions: Array<MenuPosition>,
        val moreMenuPositions: Array<MenuPosition>,
        val menuPositionsGuest: Array<MenuPosition> = arrayOf(),
        val moreMenuPositionsGuest: Array<MenuPosition>
    )


    /**
     * Only text and onItemClicked are required; image defaults to 0 and viewType defaults to
     * VIEW_TYPE_NORMAL.
     */
    class MenuPosition(
        val text: Int,
        val onItemClicked: () -> Unit,
        val image: Int = 0,
        val tag: String = "",
        val viewType: Int = VIEW_TYPE_NORMAL
    )


    interface MenuMorePresenter : Architecture.Presenter

    interface MenuMoreView : Architecture.Screen<MenuMorePresenter>, BaseView {
        fun render(state: MenuMoreViewState)
    }

    interface MoreMenuViewModel: Architecture.ViewModel<MenuMoreViewState>

    data class MenuMoreViewState(
        val menuParameters: List<MenuParameter> = emptyList()
    )
}
