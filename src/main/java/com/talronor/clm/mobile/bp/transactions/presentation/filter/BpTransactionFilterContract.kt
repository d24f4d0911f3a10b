/*
 * Defines the contract for the transaction filter screen: a view state, plus view, presenter and
 * view model interfaces. The view renders a state and exposes update and clear taps as
 * observables. The presenter takes filter edits from the screen: adding and removing predicates,
 * reading active filter values and setting custom dates. The view model has matching operations
 * plus applyFilter and clearAllFilter, and publishes the state the view renders.
 */
package com.talronor.clm.mobile.bp.transactions.presentation.filter

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.Dictionary
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import io.reactivex.Observable
import java.util.Date

interface BpTransactionFilterContract {

    companion object {
        /**
         * Default for the stateNetwork and stateSync strings in the view state.
         */
        const val EMPTY_STRING_KEY = ""
        const val DELIMITER_KEY = "|"
        const val START_DATE_KEY = "startDate"
        const val END_DATE_KEY = "endDate"
    }

    /**
     * Each filter entry is a Triple of a String, a Boolean and a Predicate paired with its list of
     * string values; initFilter has the same shape. filterList is a var, so it can be reassigned
     * on an existing state object, while the other fields are fixed once built.
     */
    data class BpTransactionFilterViewState(
            override val stateNetwork: String = EMPTY_STRING_KEY,
            override val stateSync: String = EMPTY_STRING_KEY,
            val transactionTypes: List<Dictionary> = listOf(),
            val showProgress: Boolean = false,
            var filterList: List<Triple<String, Boolean, Pair<Predicate, List<String>>>> = listOf(),
            val initFilter: List<Triple<String, Boolean, Pair<Predicate, List<String>>>> = listOf(),
            val isCleared: Boolean = false

    ) : BaseViewModel.ApplicationViewState

    //Architecture:
    interface BpTransactionFilterView : Architecture.Screen<BpTransactionFilterPresenter>, BaseView {
        fun render(state: BpTransactionFilterViewState)
        fun onUpdatePressed(): Observable<Any>
        fun onClearPressed(): Observable<Any>
    }

    interface BpTransactionFilterPresenter : Architecture.Presenter {
        fun addTypePredicate(code: String, value: String)
        /**
         * Only the presenter defaults code to an empty string; the view model's matching methods
         * need both arguments.
         */
        fun removePredicate(type: String, code: String = "")
        fun getActiveFilter(type: String, code: String = ""): List<String>
        fun setCustomDate(isStart: Boolean = false, date: Date?)
    }

    interface BpTransactionFilterViewModel : Architecture.ViewModel<BpTransactionFilterViewState> {
        fun addPredicate(code: String, value: String)
        fun removePredicate(code: String, value: String)
        fun getActiveFilter(type: String, code: String): List<String>
        fun applyFilter()
        fun clearAllFilter()
        fun setCustomDate(isStart: Boolean, date: Date?)
    }
}
