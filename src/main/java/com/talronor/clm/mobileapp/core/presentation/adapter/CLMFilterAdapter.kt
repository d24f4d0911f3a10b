/*
 * Binds the rows of a sort-and-filter dialog list: an optional sort row, then one row per filter,
 * drawn as a button strip, an expandable list or a range seekbar depending on the row type.
 * Selection state is not kept in the holders. It lives in shared collections on
 * CLMFilterSortDialog and in CLMDialogViewModel's sort and filter predicates, indexed by filter
 * position. Each click handler changes that shared state and then calls notifyDataSetChanged, so
 * every row is rebound and every button restyles from the updated flags. The createType methods
 * inflate layouts into the inner holders, and the logicItemType methods cast the holder to the
 * matching inner type and fill it.
 */
package com.talronor.clm.mobileapp.core.presentation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import androidx.recyclerview.widget.RecyclerView
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.data.model.ListItemData
import com.talronor.clm.mobileapp.core.presentation.CLMDialogViewModel
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate.PredicateFilterDataAll
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.CLMSortPredicate
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMFilterSortDialog
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMRangeSeekbar
import com.talronor.clm.mobileapp.core.util.components.OnRangeSeekbarChangeListener
import com.talronor.clm.mobileapp.core.util.components.styles.CLMButtonStyles
import java.util.Locale

/**
 * Passes the context and filter list straight to BaseFilterAdapter; context and isReset, used
 * below, come from the base adapter.
 */
class CLMFilterAdapter(context: Context, listFilter: MutableList<FilterSortType>) :
    BaseFilterAdapter(context, listFilter) {

    /**
     * Shows the filter's label and an ExpandableListView whose adapter wraps this position's
     * ListItemData from filterArgumentsForEqualList. The identity check below keeps the existing
     * adapter when the holder is rebound to the same data, so notifyDataSetChanged does not
     * rebuild the list.
     */
    override fun logicItemTypeEqualListFilter(holder: RecyclerView.ViewHolder, filterPosition: Int) {
        // Casts holder for the rest of the method; only ViewHolderInfinityList holders may reach
        // here, since any other type throws ClassCastException.
        holder as ViewHolderInfinityList
        val option: PredicateFilterDataAll =
            CLMFilterSortDialog.filterArguments[filterPosition]
        holder.header.text = option.labelText

        // The adapter is rebuilt whenever the holder's adapter does not hold this position's list
        // data: a new holder, a holder recycled from another filter, or new data after a reset.
        if((holder.expandList.expandableListAdapter as ListAdapter?)?.itemData !== CLMFilterSortDialog.filterArgumentsForEqualList[filterPosition] || isReset) {
            if (CLMFilterSortDialog.filterArgumentsForEqualList[filterPosition] != null)
                holder.expandList.setAdapter(ListAdapter(
                    context,
                    CLMFilterSortDialog.filterArgumentsForEqualList[filterPosition] as ListItemData,
                    0
                ))

            // The shared flag is cleared by the first equal-list row bound after it was set, so
            // later rows rebuild only when the data identity differs.
            isReset = false
        }
    }

    /**
     * Restores the seekbar from filterArgumentsForRange[filterPosition], read as [selected
     * minimum, selected maximum, myBalance value], and writes slider moves back to it. The upper
     * limit comes from defaultNumberValue of the first type in the matching filterPredicate entry.
     */
    override fun logicItemTypeRangeFilter(holder: RecyclerView.ViewHolder, filterPosition: Int) {
        val minValue: Double? =
            (CLMFilterSortDialog.filterArgumentsForRange[filterPosition] as ArrayList<Double>?)?.get(
                0
            )

        val maxValue: Double? =
            (CLMFilterSortDialog.filterArgumentsForRange[filterPosition] as ArrayList<Double>?)?.get(
                1
            )

        // Read once at bind time; the myBalance click below uses this captured value, not anything
        // stored later.
        var myBalanceMax: Double? =
            (CLMFilterSortDialog.filterArgumentsForRange[filterPosition] as ArrayList<Double>?)?.get(
                2
            )


        holder as ViewHolderRange

        // With no stored range (min or max null), the seekbar and labels keep whatever state the
        // layout or a recycled row left in them.
        if (maxValue != null && minValue != null) {
            // The setters chain and take effect together through apply(); start values come from
            // the stored range and the limit from defaultNumberValue.
            holder.rangeSeekbar.setMinStartValue(minValue.toFloat())
                .setMaxStartValue(maxValue.toFloat()).setMaxValue_2(
                    CLMDialogViewModel.filterPredicate.typesFilter[filterPosition].typesFilter[0].defaultNumberValue.toFloat()
                ).apply()

            // Labels use Double formatting, so a stored 150.0 shows as "150.0".
            holder.startPoint.text = minValue.toString()
            holder.endPoint.text = maxValue.toString()
        }

        // Moves only the upper thumb. Example: with a seekbar maximum of 1000 and a myBalance
        // value of 1500 the thumb goes to 1000; with 320 it goes to 320.
        holder.myBalance.setOnClickListener {
            // The seekbar cannot go past its maximum, so the balance is clamped to it
            if (myBalanceMax!!.toFloat() > holder.rangeSeekbar.maxValue) {
                holder.rangeSeekbar.setMaxStartValue(holder.rangeSeekbar.maxValue)
                    .apply()
            } else {
                holder.rangeSeekbar.setMaxStartValue(myBalanceMax!!.toFloat())
                    .apply()
            }
        }

        // Replaced on every bind so a recycled holder writes to the current filterPosition rather
        // than the one it was first bound to.
        holder.rangeSeekbar.setOnRangeSeekbarChangeListener(object : OnRangeSeekbarChangeListener {
            override fun valueChanged(minValue: Number, maxValue: Number) {
                holder.endPoint.text = maxValue.toString()
                holder.startPoint.text = minValue.toString()
                // Replaces the stored list but carries element 2 over, so dragging never loses the
                // myBalance value. Example: [10.0, 500.0, 320.0] dragged to 20 and 400 becomes
                // [20.0, 400.0, 320.0].
                CLMFilterSortDialog.filterArgumentsForRange[filterPosition] = arrayListOf(minValue.toDouble(),maxValue.toDouble(),CLMFilterSortDialog.filterArgumentsForRange[filterPosition]?.get(2))
            }
        })
    }

    /**
     * Binds one option button of a multi-select strip. Button position p shows option p - 1 and
     * its flag tempFilterForEqual[p - 1] because position 0 is the All button; with options A, B,
     * C, button 2 is B at index 1. A click flips only that flag and rebinds every row, so this
     * button and All both restyle.
     */
    private fun allItemsInListHorizontalFilterWithoutFirstItem(
        btn: CLMButton,
        optionsFilter: PredicateFilterDataAll,
        position: Int,
        tempFilterForEqual: ArrayList<Boolean>?,
    ) {
        btn.text = optionsFilter.typesFilter[position - 1].labelText
        val isActive = tempFilterForEqual?.get(position - 1) as Boolean
        // The outlined secondary style marks a selected option, the disabled variant an unselected
        // one.
        if (isActive) btn.setStyle(
            CLMButtonStyles.BUTTON_VARIANT_OUTLINED_SECONDARY
        )
        else btn.setStyle(
            CLMButtonStyles.BUTTON_VARIANT_OUTLINED_SECONDARY_DISABLED
        )
        btn.setOnClickListener {
            for (i in tempFilterForEqual!!.indices) {
                if (i == position - 1) {
                    tempFilterForEqual[i] = !tempFilterForEqual[i]
                }
            }
            notifyDataSetChanged()
        }
    }

    // The "All" button is active while no single option is selected; clicking it clears the selection
    fun firstItemInListHorizontalFilter(btn: CLMButton, tempFilterForEqual: ArrayList<Boolean>?) {
        // The label is upper-cased with the device's default locale.
        btn.text = context.resources.getString(com.talronor.clm.mobileapp.core.R.string.labels_core_common_all).uppercase(Locale.getDefault())
        // Example: flags [false, true, false] make All inactive; [false, false, false] or a null
        // list make it active.
        var isActive = true
        tempFilterForEqual?.forEach {
          if(it) isActive = false
        }
        if (isActive) btn.setStyle(
            CLMButtonStyles.BUTTON_VARIANT_OUTLINED_SECONDARY
        )
        else btn.setStyle(
            CLMButtonStyles.BUTTON_VARIANT_OUTLINED_SECONDARY_DISABLED
        )
        btn.setOnClickListener {
            // Clicking All while it is already active changes nothing and skips the rebind.
            if (!isActive) {
                if (tempFilterForEqual != null) {
                    for (i in tempFilterForEqual.indices) {
                        tempFilterForEqual[i] = false
                    }
                }
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Renders a multi-select button strip whose first button is All and whose others come from the
     * filter's typesFilter, all bound to the Boolean flags in
     * filterArgumentsForEquals[filterPosition].
     */
    override fun logicItemTypeInFilter(holder: RecyclerView.ViewHolder, filterPosition: Int) {
        holder as ViewHolderFilterIn
        holder.header.text =
            CLMFilterSortDialog.filterArguments[filterPosition].labelText
        holder.list.render(object : Architecture.CLMListView.Renderable {
            // One extra slot for All, so three options give four buttons; the count is fixed when
            // this Renderable is created on each bind.
            override val size: Int =
                CLMFilterSortDialog.filterArguments[filterPosition].typesFilter.size + 1

            override fun bindView(view: View, position: Int) {
                val optionsFilter =
                    CLMFilterSortDialog.filterArguments[filterPosition]
                // Flags are re-read from the shared store on every bindView, so buttons reflect
                // clicks made since the strip was rendered.
                val tempFilterForEqual: ArrayList<Boolean>? =
                    CLMFilterSortDialog.filterArgumentsForEquals[filterPosition]
                val btn = view.findViewById<CLMButton>(R.id.btn)
                when (position) {
                    0 -> {
                        firstItemInListHorizontalFilter(btn, tempFilterForEqual)
                    }
                    else -> {
                        allItemsInListHorizontalFilterWithoutFirstItem(
                            btn,
                            optionsFilter,
                            position,
                            tempFilterForEqual
                        )
                    }
                }
            }
        })
    }

    /**
     * Same strip as logicItemTypeInFilter, except that option clicks keep at most one flag set.
     */
    override fun logicItemTypeEqualFilter(holder: RecyclerView.ViewHolder, filterPosition: Int) {
        holder as ViewHolderFilterEqual
        holder.header.text =
            CLMFilterSortDialog.filterArguments[filterPosition].labelText
        holder.list.render(object : Architecture.CLMListView.Renderable {
            override val size: Int =
                CLMFilterSortDialog.filterArguments[filterPosition].typesFilter.size + 1

            override fun bindView(view: View, position: Int) {
                val optionsFilter =
                    CLMFilterSortDialog.filterArguments[filterPosition]
                val tempFilterForEqual: ArrayList<Boolean>? =
                    CLMFilterSortDialog.filterArgumentsForEquals[filterPosition]

                val btn = view.findViewById<CLMButton>(R.id.btn)
                when (position) {
                    0 -> {
                        firstItemInListHorizontalFilter(btn, tempFilterForEqual)
                    }

                    else -> {
                        btn.text = optionsFilter.typesFilter[position - 1].labelText
                        if (tempFilterForEqual?.get(position - 1) as Boolean) btn.setStyle(
                            CLMButtonStyles.BUTTON_VARIANT_OUTLINED_SECONDARY
                        )
                        else btn.setStyle(
                            CLMButtonStyles.BUTTON_VARIANT_OUTLINED_SECONDARY_DISABLED
                        )

                        // Single choice: selecting one option clears all the others
                        btn.setOnClickListener {
                            for (i in tempFilterForEqual!!.indices) {
                                if (i == position - 1) {
                                    // Example: flags [true, false, false] and a click on the third
                                    // button give [false, false, true]; clicking it again gives
                                    // all false, which turns All active.
                                    tempFilterForEqual[i] = !tempFilterForEqual[i]
                                } else tempFilterForEqual[i] = false
                            }
                            notifyDataSetChanged()
                        }
                    }
                }
            }
        })
    }

    /**
     * Renders one button per sort type from CLMDialogViewModel.sortPredicate, with no All button,
     * each styled by its isChecked.
     */
    override fun logicItemTypeSort(holder: RecyclerView.ViewHolder) {
        holder as ViewHolderSort
        val sort: CLMSortPredicate = CLMDialogViewModel.sortPredicate
        holder.list.render(object : Architecture.CLMListView.Renderable {
            override val size: Int = CLMDialogViewModel.sortPredicate.typesSort.size

            override fun bindView(view: View, position: Int) {
                val btn = view.findViewById<CLMButton>(R.id.btn)
                btn.text = CLMDialogViewModel.sortPredicate.typesSort[position].labelText
                if (CLMDialogViewModel.sortPredicate.typesSort[position].isChecked) btn.setStyle(
                    CLMButtonStyles.BUTTON_VARIANT_OUTLINED_SECONDARY
                )
                else btn.setStyle(
                    CLMButtonStyles.BUTTON_VARIANT_OUTLINED_SECONDARY_DISABLED
                )
                btn.setOnClickListener {
                    // Only the clicked type ends checked, even if it was already checked, so
                    // sorting cannot be switched off here; its order and nameField are copied into
                    // the predicate's order and sortFieldName.
                    for (index in sort.typesSort.indices) {
                        sort.typesSort[index].isChecked = index == position
                        if (sort.typesSort[index].isChecked) {
                            sort.order = CLMDialogViewModel.sortPredicate.typesSort[index].order
                            sort.sortFieldName = sort.typesSort[index].nameField
                        }
                    }
                    notifyDataSetChanged()
                }
            }
        })
    }


    /**
     * Example: two sort types and three filters give four rows; no sort types and three filters
     * give three.
     */
    override fun getItemCount(): Int {
        // One row for sorting, if any sort types exist, plus one row per filter
        return (if (CLMDialogViewModel.sortPredicate.typesSort.isEmpty()) 0 else 1) +
                CLMDialogViewModel.filterPredicate.typesFilter.size
    }

    override fun createTypeSortHolder(parent: ViewGroup): ViewHolderSort {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.sort_item, parent, false)
        return ViewHolderSort(itemView)
    }

    /**
     * Inflates the same layout as createTypeEqualFilter; only the holder class differs, matching
     * the cast in logicItemTypeInFilter.
     */
    override fun createTypeInFilter(parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.filter_equal_item, parent, false)
        return ViewHolderFilterIn(itemView)
    }

    override fun createTypeEqualListFilter(parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.filter_expand_list_item, parent, false)
        return ViewHolderInfinityList(itemView)
    }

    override fun createTypeRangeFilter(parent: ViewGroup): ViewHolderRange {
        val itemView =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.filter_range_item, parent, false)
        return ViewHolderRange(itemView)
    }

    override fun createTypeEqualFilter(parent: ViewGroup): ViewHolderFilterEqual {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.filter_equal_item, parent, false)
        return ViewHolderFilterEqual(itemView)
    }

    /**
     * This holder and the two strip holders below set up their CLMListView once at creation,
     * setting the item layout and calling toggleOrientantionMode, so binding only has to call
     * render.
     */
    inner class ViewHolderSort(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val header = itemView.findViewById<CLMLabel>(R.id.titleLabel)
        val list: CLMListView = itemView.findViewById<CLMListView>(R.id.list).apply {
            setLayout(R.layout.item_sort_list)
            toggleOrientantionMode()
        }
    }

    inner class ViewHolderFilterIn(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val header: CLMLabel = itemView.findViewById(R.id.titleLabel)
        val list: CLMListView = itemView.findViewById<CLMListView>(R.id.list).apply {
            setLayout(R.layout.item_sort_list)
            toggleOrientantionMode()
        }
    }

    inner class ViewHolderFilterEqual(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val header: CLMLabel = itemView.findViewById(R.id.titleLabel)
        val list: CLMListView = itemView.findViewById<CLMListView>(R.id.list).apply {
            setLayout(R.layout.item_sort_list)
            toggleOrientantionMode()
        }
    }

    inner class ViewHolderInfinityList(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val expandList: ExpandableListView = itemView.findViewById(R.id.expandList)
        val header: CLMLabel = itemView.findViewById(R.id.header)
    }

    /**
     * Views for the range row; logicItemTypeRangeFilter replaces their listeners on every bind.
     */
    inner class ViewHolderRange(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val endPoint =
            itemView.findViewById<CLMLabel>(R.id.endPoint)
        val startPoint =
            itemView.findViewById<CLMLabel>(R.id.startPoint)
        val rangeSeekbar: CLMRangeSeekbar =
            itemView.findViewById(R.id.rangeSeekbar)
        val myBalance: CLMButton =
            itemView.findViewById(R.id.myBalance)
    }
}
