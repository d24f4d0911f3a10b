/*
 * Holds the editing state of a transaction filter screen, where each filter entry is a triple of a
 * field key, an active flag, and a pair of a repository predicate with the value strings the user
 * chose. The init block loads a visible-types parameter and then the transaction-type dictionary.
 * It seeds the working list by merging fresh defaults with any saved transaction filters.
 * addPredicate, removePredicate and setCustomDate rewrite entries of that list in state, and
 * applyFilter or clearAllFilter pass it, or the initial defaults, to setFilterPredicates under
 * FilterType.TRANSACTIONS.
 */
package com.talronor.clm.mobile.bp.transactions.presentation.filter

import android.app.Application
import com.talronor.clm.mobile.bp.transactions.presentation.filter.BpTransactionFilterContract.BpTransactionFilterViewState
import com.talronor.clm.mobileapp.core.data.repository.filter.Predicate
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.talronor.clm.mobileapp.core.domain.synchronize.SynchronizationContract
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.FilterType
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.setTimeToMidnight
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo
import java.util.Date

/**
 * Collaborators are looked up from the application's Kodein injector when the instance is
 * constructed, so their bindings must exist before this view model is created.
 */
class BpTransactionFilterViewModel(val app: Application) :
    BaseViewModel<BpTransactionFilterViewState>(app),
    BpTransactionFilterContract.BpTransactionFilterViewModel {

    /**
     * Dictionary key passed to getDictionary to load the transaction types.
     */
    private val TRANSACTION_TYPES = "TRANSACTION_TYPES"

    private val synchronizationUseCase: SynchronizationContract.SynchronizationUseCase =
        injector(app).instance()

    private val predicateFactory: PredicateFactory = injector(app).instance()

    /**
     * Formats the date part of the "startDate|" and "endDate|" value strings that setCustomDate
     * stores.
     */
    private val dateFormatter: ClmDateFormatter = injector(app).instance("OMV_DATE_FORMATTER")

    /**
     * Parses those stored date strings back to millis; setCustomDate falls back to a default bound
     * when it returns null.
     */
    private val dateFormatter2: ClmDateFormatter =
        injector(app).instance("OMV_DATE_FORMATTER_2")

    init {
        // The dictionary request sits inside the parameter's onNext, so it runs only after the
        // parameter emits and again on every later emission; both subscriptions are added to
        // disposables.
        synchronizationUseCase.getParameter("SYS_CWA_VISIBLE_TRN_TYPES")
            .subscribeWith(ViewModelObserver(this,
                onNext = {
                    synchronizationUseCase.getDictionary(TRANSACTION_TYPES)
                        .subscribeWith(ViewModelObserver(this@BpTransactionFilterViewModel,
                            onNext = { dictionary ->
                                val newFilterList = initPredicateList()
                                val curFilterListToRestore =
                                    filterSingleton.filters[FilterType.TRANSACTIONS]?.data
                                val newFilterListToRestore = mutableListOf<Triple<String, Boolean, Pair<Predicate, List<String>>>>()
                                if (curFilterListToRestore.isNullOrEmpty())
                                    newFilterListToRestore.addAll(newFilterList)
                                else {
                                    // Merges saved entries into the fresh defaults by key: a saved
                                    // entry is kept only when its active flag differs from the
                                    // default's, otherwise the default is used. A key found in
                                    // only one of the two lists is left out, and a key saved twice
                                    // yields two entries. For example, saved ("type", true, …)
                                    // against default ("type", false, …) keeps the saved triple
                                    // with its chosen codes.
                                    for (nft in newFilterList) {
                                        for (ft in curFilterListToRestore) {
                                            if (ft.first == nft.first) {
                                                if (ft.second != nft.second)
                                                    newFilterListToRestore.add(ft)
                                                else
                                                    newFilterListToRestore.add(nft)
                                            }
                                        }
                                    }
                                }
                                // Visible transaction types come from the parameter, with a fixed fallback set
                                val trnTypeCodes =
                                    it.value?.value?.split(",")?.toTypedArray() ?: arrayOf(
                                        "ER",
                                        "EF",
                                        "BR",
                                        "RF",
                                        "PC",
                                        "PE"
                                    )
                                val tmpList =
                                    dictionary.filter { dict -> trnTypeCodes.contains(dict.code) }

                                state = state.copy(
                                    transactionTypes = tmpList,
                                    filterList = newFilterListToRestore,
                                    initFilter = newFilterList
                                )
                            })
                        ).addTo(disposables)
                })
        ).addTo(disposables)
    }

    override fun getDefaultViewState(): BpTransactionFilterViewState = BpTransactionFilterViewState()

    /**
     * Builds the inactive defaults: an equality on type with an empty value and a between on
     * dateLongWithoutTime from 0 to 0, both with no chosen values; the init block stores this as
     * initFilter for clearAllFilter.
     */
    private fun initPredicateList(): List<Triple<String, Boolean, Pair<Predicate, List<String>>>> {
        return listOf(
            Triple(
                "type", false, Pair(
                    predicateFactory.equal("type", ""), emptyList()
                )
            ),
            Triple(
                "dateLongWithoutTime", false, Pair(
                    predicateFactory.between("dateLongWithoutTime", 0L, 0L), emptyList()
                )
            )
        )
    }

    /**
     * Marks the entry keyed by code active. A non-blank value makes the predicate an equality on
     * that single value while the value list keeps earlier choices: with ["ER"], adding "RF" gives
     * type == "RF" and values ["RF", "ER"]. A blank value only sets the flag.
     */
    override fun addPredicate(code: String, value: String) {
        val tmpList = state.filterList.map {
            if (code == it.first) {
                if (value.isNotBlank()) {
                    Triple(
                        code, true, Pair(
                            predicateFactory.equal(code, value),
                            prepareAddValuesList(value, it.third.second)
                        )
                    )
                } else {
                    Triple(it.first, true, it.third)
                }
            } else {
                it
            }
        }
        // Writes the field on the current state object instead of replacing state through copy as
        // setCustomDate does.
        state.filterList = tmpList
    }

    /**
     * Puts the new code at the front, moving it there when it is already present. For example,
     * "RF" with ["ER"] gives ["RF", "ER"], and "ER" with ["RF", "ER"] gives ["ER", "RF"].
     */
    private fun prepareAddValuesList(code: String, oldCodes: List<String>): List<String> {
        val tmpList = mutableListOf<String>()
        tmpList.add(code)
        tmpList.addAll(oldCodes - code)
        return tmpList.toList()
    }

    /**
     * Acts only on an active entry with the given key. A non-blank value is taken out of the value
     * list, the predicate becomes an equality on that removed value, and the entry is marked
     * inactive whatever values remain. A blank value only clears the flag.
     */
    override fun removePredicate(code: String, value: String) {
        val tmpList = state.filterList.map {
            if (code == it.first && it.second) {
                if (value.isNotBlank()) {
                    Triple(
                        code, false, Pair(
                            predicateFactory.equal(code, value),
                            prepareRemoveValuesList(value, it.third.second)
                        )
                    )
                } else {
                    Triple(it.first, false, it.third)
                }
            } else {
                it
            }
        }
        state.filterList = tmpList
    }

    /**
     * Removes only the first occurrence, and a code not in the list leaves it unchanged; "ER" from
     * ["RF", "ER"] gives ["RF"].
     */
    private fun prepareRemoveValuesList(code: String, oldCodes: List<String>): List<String> {
        val tmpList = oldCodes.toMutableList()
        tmpList.remove(code)
        return tmpList.toList()
    }

    /**
     * Returns the value list of the first active entry whose key equals type, or an empty list
     * when no such active entry exists.
     */
    override fun getActiveFilter(type: String, code: String): List<String> =
        state.filterList.find { it.first == type && it.second }?.third?.second ?: emptyList()

    override fun setCustomDate(isStart: Boolean, date: Date?) {
        // A null date gives 0; otherwise setTimeToMidnight supplies the millis used as this bound.
        val dateMillis = date?.run { this.setTimeToMidnight() } ?: 0L
        // Found regardless of its active flag, so a bound kept on an inactive date entry is
        // reused.
        val oldFilter =
            state.filterList.find { it.first == "dateLongWithoutTime" }
        if (isStart) {
            // The other bound is recovered from its tagged string by parsing the text after "|"
            // with dateFormatter2. When nothing is stored or parsing returns null, the end
            // defaults to the current time.
            val endDate = oldFilter?.third?.second?.find { it.contains("endDate") } ?: ""
            val endDateToMillis =
                dateFormatter2.parseDate(endDate.substringAfter("|"))?.time ?: System.currentTimeMillis()
            val startDate = "startDate|${dateFormatter.formatDate(Date(dateMillis))}"
            val newValuesList =
                if (endDate.isNotBlank())
                    listOf(startDate, endDate)
                else
                    listOf(startDate)
            // Removing the old date entry and appending the new one moves it to the end of the
            // list, and the new entry is always active.
            val tmpFilter = state.filterList.toMutableList()
            val oldDateTriple = tmpFilter.find { it.first == "dateLongWithoutTime" }
            if (oldDateTriple != null)
                tmpFilter.remove(oldDateTriple)
            tmpFilter.add(
                Triple(
                    "dateLongWithoutTime", true, Pair(
                        predicateFactory.between(
                            "dateLongWithoutTime",
                            dateMillis,
                            endDateToMillis
                        ), newValuesList
                    )
                )
            )
            state = state.copy(filterList = tmpFilter.toList())
        } else {
            // Mirrors the start branch, but a missing or unparsable start falls back to 0, so the
            // range runs from the epoch to the chosen end. Either branch stores values in the
            // order [startDate, endDate] when both exist.
            val startDate = oldFilter?.third?.second?.find { it.contains("startDate") } ?: ""
            val endDate = "endDate|${dateFormatter.formatDate(Date(dateMillis))}"
            val startDateToMillis =
                dateFormatter2.parseDate(startDate.substringAfter("|"))?.time ?: 0L
            // Wrapping the list in listOf and flattening yields the same single list.
            val newValuesList =
                listOf(
                    if (startDate.isNotBlank())
                        listOf(startDate, endDate)
                    else
                        listOf(endDate)
                ).flatten()
            val tmpFilter = state.filterList.toMutableList()
            val oldDateTriple = tmpFilter.find { it.first == "dateLongWithoutTime" }
            if (oldDateTriple != null)
                tmpFilter.remove(oldDateTriple)
            tmpFilter.add(
                Triple(
                    "dateLongWithoutTime", true, Pair(
                        predicateFactory.between(
                            "dateLongWithoutTime",
                            startDateToMillis,
                            dateMillis
                        ), newValuesList
                    )
                )
            )
            state = state.copy(filterList = tmpFilter.toList())
        }
    }

    /**
     * Passes the working list as it stands, with an empty second argument, under the same
     * FilterType key the init block restores from filterSingleton.
     */
    override fun applyFilter() {
        setFilterPredicates(
            FilterType.TRANSACTIONS,
            listOf(),
            state.filterList
        )
    }

    override fun clearAllFilter() {
        // isCleared is true only while setFilterPredicates runs, and it is reset in the same copy
        // that restores the working list to the defaults.
        state = state.copy(isCleared = true)
        // initFilter is set by the init block, so clearing before the dictionary load completes
        // uses whatever the default view state holds.
        val initList = state.initFilter
        setFilterPredicates(
            FilterType.TRANSACTIONS,
            listOf(),
            initList
        )
        state = state.copy(isCleared = false, filterList = initList)
    }
}
