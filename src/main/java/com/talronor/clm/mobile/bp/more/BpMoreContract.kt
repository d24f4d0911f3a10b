/*
 * Groups the types shared by the More screen. The view renders a BpMoreViewState. The presenter
 * takes user actions such as login, register, logout and opening offers or a privilege URL. The
 * view model owns the state and refreshes balance and customer data. Navigation targets are
 * Serializable singleton route objects, and the companion holds string tags and a parameter key.
 */
package com.talronor.clm.mobile.bp.more

import com.talronor.clm.mobile.bp.member.data.model.BpMemberDataContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.MenuContract
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel

import java.io.Serializable

interface BpMoreContract {

    interface BpMoreView : Architecture.Screen<BpMorePresenter>, BaseView{
        fun render(state: BpMoreViewState): Unit
    }


    interface BpMorePresenter: Architecture.Presenter{
        fun goToLoginScreen()
        fun goToRegisterScreen()
        fun onLogoutClick()
        fun openPrivilegeWebsite(privilegeUrl: String?): Unit
        fun openOffersScreen(): Unit
    }

    interface BpMoreViewModel : Architecture.ViewModel<BpMoreViewState>{
        fun logout(): Unit
        fun updateBalance()
        /**
         * forced defaults to false, so callers may omit it.
         */
        fun updateCustomer(forced: Boolean = false)
    }

    sealed class BpMoreRoutes : Serializable {
        object BpMoreLoginRoute : BpMoreRoutes()
        object BpMoreRegisterRoute : BpMoreRoutes()
        object BpMoreLogoutRoute : BpMoreRoutes()
        object BpMoreOffersRoute: BpMoreRoutes()
    }

    interface BpMoreMenu {
        val moreMenu: Array<MenuContract.MenuPosition>
    }

    /**
     * Every field has a default, so BpMoreViewState() gives an empty state; logouted and
     * privilegeUrl are var, so unlike the val fields they can change on an existing instance.
     */
    data class BpMoreViewState(
        val customer: BpMemberDataContract.BpCustomerDetails? = null,
        val balanceGroups: List<BalanceGroup> = listOf(),
        val mainPointsBalance: Double = 0.0,
        val basketItemsCount: Int = 0,
        var logouted: Boolean =  false,
        var privilegeUrl: String? = null,
        override val stateNetwork: String = "",
        override val stateSync: String = ""
    ) : BaseViewModel.ApplicationViewState

    /**
     * displayOrder alone may be null; every other field defaults to an empty string, zero or
     * false.
     */
    data class BalanceGroup (
        val balanceGroupName: String = "",
        val balanceGroupValue: Double = 0.0,
        val isDefault: Boolean = false,
        val pointsExpiryAmount: Double = 0.0,
        val pointsExpiryDate: String = "",
        val decimal: Boolean = false,
        val displayOrder: Long? = null
    )

    companion object {
        const val MENU_MORE_LOGOUT_TAG = "MenuMoreLogoutTag"
        const val MENU_MORE_PRIVILEGE_TAG = "MenuMorePrivilegeTag"
        const val BASKET_TAG = "BasketTag"
        const val PRIVILEGE_URL_PARAMETER = "PRIVILEGES_PORTAL_URL"
    }
}
