/*
 * Defines how the discounts screen's parts connect. The view draws a BpDiscountsViewState, the
 * view model publishes that same state type, and the presenter is a plain Architecture.Presenter
 * that joins them.
 */
package com.talronor.clm.mobile.bp.discounts

import com.talronor.clm.mobile.bp.more.BpMoreContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel

interface BpDiscountsContract {

    interface BpDiscountsView: Architecture.Screen<BpDiscountsPresenter>, BaseView{

        fun render(state: BpDiscountsViewState)

    }

    interface BpDiscountsViewModel: Architecture.ViewModel<BpDiscountsViewState>{


    }

    interface BpDiscountsPresenter: Architecture.Presenter



    /**
     * Holds the balance groups to display, plus a progress flag. defaultBalanceGroupParameter is a
     * var, so it can be changed on an existing state instance, unlike the other fields.
     */
    data class BpDiscountsViewState(
        override val stateSync: String? = null,
        override val stateNetwork: String? = null,
        val balanceGroups: List<BpMoreContract.BalanceGroup> = emptyList(),
        var defaultBalanceGroupParameter: String? = null,
        val showProgress : Boolean = false
        ) : BaseViewModel.ApplicationViewState

    companion object {
        /**
         * The constant's value is the same as its own name.
         */
        const val SYS_BP_POINT_TYPE_GROUP = "SYS_BP_POINT_TYPE_GROUP"
    }
}
