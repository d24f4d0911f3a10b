/*
 * Turns a list of sort and filter records into RecyclerView rows, while subclasses supply the
 * layouts and the binding. getItemViewType maps each record's recordType to one of the companion's
 * view-type codes. onCreateViewHolder sends that code to a create* factory, and onBindViewHolder
 * sends it to a logic* method. Before a filter row is bound, its adapter position is turned into a
 * filter index by subtracting one when a SORT record sits at or before that row, so the index
 * passed on skips the sort row.
 */
package com.talronor.clm.mobileapp.core.presentation.adapter

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.talronor.clm.mobileapp.core.util.components.FilterSortRecordType

abstract class BaseFilterAdapter(
    var context: Context,
    private val listFilter: List<FilterSortType>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    var isReset: Boolean = false

    companion object {
        val ITEM_TYPE_SORT: Int = 1
        val ITEM_TYPE_FILTER_RANGE: Int = 2
        val ITEM_TYPE_FILTER_EQUAL: Int = 3
        val ITEM_TYPE_FILTER_IN: Int = 4
        val ITEM_TYPE_LABEL_EQUAL_LIST_VIEW: Int = 5
    }

    data class FilterSortType(
        val recordType: FilterSortRecordType? = null
    )

    /**
     * Any other code, including the 0 that getItemViewType returns for a null or unmapped
     * recordType, falls back to the equal-filter holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_TYPE_SORT ->  createTypeSortHolder(parent)
            ITEM_TYPE_FILTER_EQUAL -> createTypeEqualFilter(parent)
            ITEM_TYPE_FILTER_RANGE -> createTypeRangeFilter(parent)
            ITEM_TYPE_LABEL_EQUAL_LIST_VIEW -> createTypeEqualListFilter(parent)
            ITEM_TYPE_FILTER_IN -> createTypeInFilter(parent)
            else -> createTypeEqualFilter(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, mainPosition: Int) {
        val viewType = getItemViewType(mainPosition)

        var position = mainPosition
        var isFilterSorting = false

        // A sort row at or before this position shifts the filter index by one
        if (mainPosition >= 0) {
            // Scans indices 0 through mainPosition inclusive, because the while test compares id
            // before it is incremented; for records [SORT, FILTER_EQUAL, FILTER_RANGE] at row 2,
            // indices 0, 1 and 2 are checked, SORT is found, and the range filter is bound with
            // position 1.
            var id = 0

            do {
                if (listFilter[id].recordType == FilterSortRecordType.SORT) {
                    isFilterSorting = true
                }
            } while(id++ != mainPosition)
        }

        if (isFilterSorting) {
            // Only one is subtracted, however many SORT records come before the row.
            --position
        }

        // A view type of 0 matches no branch here, so such a row gets a holder but no logic call.
        when (viewType) {
            ITEM_TYPE_SORT -> {
                // Sort rows are bound without a position.
                logicItemTypeSort(holder)
            }
            ITEM_TYPE_FILTER_EQUAL -> {
                logicItemTypeEqualFilter(holder, position)
            }
            ITEM_TYPE_FILTER_IN -> {
                logicItemTypeInFilter(holder, position)
            }
            ITEM_TYPE_FILTER_RANGE -> {
                logicItemTypeRangeFilter(holder, position)
            }
            ITEM_TYPE_LABEL_EQUAL_LIST_VIEW->{
                logicItemTypeEqualListFilter(holder,position)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // An empty list yields 0 without indexing; otherwise position must lie within listFilter.
        return if (listFilter.isNotEmpty()) {
            when (listFilter[position].recordType) {
                FilterSortRecordType.SORT -> ITEM_TYPE_SORT
                FilterSortRecordType.FILTER_RANGE -> ITEM_TYPE_FILTER_RANGE
                FilterSortRecordType.FILTER_EQUAL -> ITEM_TYPE_FILTER_EQUAL
                FilterSortRecordType.FILTER_IN -> ITEM_TYPE_FILTER_IN
                FilterSortRecordType.EQUAL_LIST_VIEW -> ITEM_TYPE_LABEL_EQUAL_LIST_VIEW
                else -> 0
            }
        } else {
            0
        }
    }

    abstract fun createTypeSortHolder(parent: ViewGroup): RecyclerView.ViewHolder

    abstract fun createTypeEqualFilter(parent: ViewGroup): RecyclerView.ViewHolder

    abstract fun createTypeRangeFilter(parent: ViewGroup): RecyclerView.ViewHolder

    abstract fun createTypeInFilter(parent: ViewGroup): RecyclerView.ViewHolder

    abstract fun createTypeEqualListFilter(parent: ViewGroup): RecyclerView.ViewHolder

    abstract fun logicItemTypeSort(holder: RecyclerView.ViewHolder)

    abstract fun logicItemTypeRangeFilter(holder: RecyclerView.ViewHolder, position: Int)

    abstract fun logicItemTypeInFilter(holder: RecyclerView.ViewHolder, position: Int)

    abstract fun logicItemTypeEqualFilter(holder: RecyclerView.ViewHolder, position: Int)

    abstract fun logicItemTypeEqualListFilter(holder: RecyclerView.ViewHolder, filterPosition: Int)

}
