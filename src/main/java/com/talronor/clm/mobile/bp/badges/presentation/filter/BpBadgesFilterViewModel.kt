/*
 * Holds the badge-category filter the user is editing and publishes it to a shared filter
 * predicate. On creation it shows progress, asks the use case to refresh categories, and fills the
 * view state with the category list sorted by display priority. It also copies any active category
 * filter from the shared singleton into a local working entry. Check and clear calls edit only
 * that working entry. setPredicate then swaps it into the shared list.
 */
package com.talronor.clm.mobile.bp.badges.presentation.filter

import android.app.Application
import com.talronor.clm.mobile.bp.badges.BpBadgesContract
import com.talronor.clm.mobile.bp.badges.BpBadgesContract.BpBadgesUseCase
import com.talronor.clm.mobile.bp.badges.BpBadgesContract.BpBadgesViewState
import com.talronor.clm.mobile.bp.badges.BpBadgesContract.TypeFilter
import com.talronor.clm.mobile.bp.badges.data.model.BpBadgeDataContract.BpBadgeCategory
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate.PredicateFilterDataAll
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate.PredicateFilterDataSingle
import com.talronor.clm.mobileapp.core.presentation.CLMSortPredicate
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo

/**
 * Field name that marks the category entry within the shared filter list, together with position
 * 0.
 */
private const val CATEGORY_CODE = "category.code"

class BpBadgesFilterViewModel(val app: Application): BaseViewModel<BpBadgesViewState>(app),
    BpBadgesContract.BpBadgesFilterViewModel {

    /**
     * onCheckListener and clearFilter do nothing unless this is CATEGORY.
     */
    override var typeFilter: TypeFilter = TypeFilter.CATEGORY
    private val badgeUseCase: BpBadgesUseCase = app.injector().instance()
    /**
     * Working entry with a single value slot at position 0; it starts inactive and unchecked, and
     * changes here do not reach the shared singleton until setPredicate.
     */
    var badgesTypesFilter =  mutableListOf(PredicateFilterDataAll(
        CATEGORY_CODE, false, null, null, null, arrayListOf(
            PredicateFilterDataSingle(false, "", null, "")
        ), CLMFilterPredicate.TypeFilter.EQUAL, null, false, null, null, 0
    ))

    init {
        // Progress is hidden again on the first category emission or on a stream error.
        setState(getState().copy(showProgress = true))
        badgeUseCase.updateBadgesCategories().subscribeWith(ViewModelCompletableObserver(this)).addTo(disposables)
        badgeUseCase.getBadgesCategories().doOnError {setState(getState().copy(showProgress = false)) }.subscribeWith(ViewModelObserver<List<BpBadgeCategory>>(this, onNext = { list ->
            setState(getState().copy(showProgress = false, badgesCategories = list.sortedBy { it.displayPriority }))
        })
        ).addTo(disposables)

        // Only an active category entry at position 0 is restored, and its values are copied field
        // by field into the working entry rather than sharing the object.
        singleton.filterPredicate.typesFilter.find { it.isActive && it.nameField == CATEGORY_CODE && it.position == 0 }?.let {
            badgesTypesFilter[0].typesFilter[0].fieldValue = it.typesFilter[0].fieldValue
            badgesTypesFilter[0].typesFilter[0].labelText = it.typesFilter[0].labelText
            badgesTypesFilter[0].labelText = it.labelText
            badgesTypesFilter[0].typesFilter[0].isChecked = it.typesFilter[0].isChecked
            badgesTypesFilter[0].isActive = it.isActive
            setState(getState().copy(badgesCategory = it.typesFilter[0].labelText))
        }

    }

    override fun getDefaultViewState(): BpBadgesViewState = BpBadgesViewState()

    override fun onCheckListener(label: String?) {
        if(typeFilter == TypeFilter.CATEGORY){
            badgesTypesFilter.first { it.position == 0 }.let {

                it.typesFilter[0].apply {
                    // The label is matched by name against the loaded categories, and the first
                    // match supplies both the stored code and the name.
                    fieldValue = getState().badgesCategories.filter{ it.name == label}[0].code
                    labelText = getState().badgesCategories.filter{ it.name == label}[0].name
                }.isChecked = true
                it.isActive = true
                // A null label is stored and shown as an empty string.
                it.labelText = when(label){
                    null -> ""
                    else -> label
                }
                setState(getState().copy(badgesCategory = when(label){
                    null -> ""
                    else -> label
                }))
            }
        }
    }

    override fun clearAllFilter() {
        // A fresh inactive entry replaces the whole working list; the shared predicates keep their
        // old values until setPredicate runs.
        badgesTypesFilter = mutableListOf(PredicateFilterDataAll(
            CATEGORY_CODE, false, null, null, null, arrayListOf(
                PredicateFilterDataSingle(false, "", null, "")
            ), CLMFilterPredicate.TypeFilter.EQUAL, null, false, null, null, 0
        ))
        setState(getState().copy(badgesCategory = ""))
    }

    override fun setPredicate(){
        // Removing every shared entry at position 0 before appending keeps repeated calls from
        // piling up category entries, while entries at other positions are kept.
        singleton.filterPredicate.typesFilter.removeAll(singleton.filterPredicate.typesFilter.filter { it.position == 0 })
        singleton.filterPredicate.typesFilter.addAll(badgesTypesFilter)
        setPredicates(CLMSortPredicate(), singleton.filterPredicate.typesFilter)
    }

    override fun clearFilter() {
        if(typeFilter == TypeFilter.CATEGORY) {
            // The value, check mark and active flag are reset, but both label texts stay on the
            // entry; only the displayed category in the state is cleared.
            badgesTypesFilter.filter { it.position == 0 }[0].let {
                it.typesFilter[0].fieldValue = ""
                it.typesFilter[0].isChecked = false
                it.isActive = false
            }.also {
                setState(getState().copy(badgesCategory = ""))
            }
        }
    }

}
