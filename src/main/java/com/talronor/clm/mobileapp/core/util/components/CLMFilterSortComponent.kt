/*
 * Hosts the filter and sort screen as a FrameLayout that inflates its layout and wires a large
 * toolbar, a show button, a collapsing app bar and a recycler list of filter rows. The show button
 * copies pending choices from CLMFilterSortDialog's shared index-keyed collections into the shared
 * filterArguments, marks each argument active or inactive, hands them with the sort predicate to
 * the list view model and then dismisses. The clear button resets every argument and redraws the
 * list. Callers must assign filterListener and call setViewModelAndAdapter before any button is
 * pressed, because the click handlers read those lateinit fields.
 */
package com.talronor.clm.mobileapp.core.util.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.data.model.ListItemData
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMDialogViewModel
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate.PredicateFilterDataAll
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate.PredicateFilterDataSingle
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate.TypeFilter
import com.talronor.clm.mobileapp.core.presentation.CLMListViewModel
import com.talronor.clm.mobileapp.core.presentation.adapter.BaseFilterAdapter
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbarBig
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.talronor.clm.mobileapp.core.util.components.styles.CLMButtonStyles
import com.talronor.clm.mobileapp.core.util.components.styles.CLMLabelStyles
import com.github.salomonbrys.kodein.instance
import com.google.android.material.appbar.AppBarLayout

class CLMFilterSortComponent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val resourcesResolver: CLMResourcesResolver =
        injector(context).instance<CLMResourcesResolver>()
    var toolbar: CLMToolbarBig
    lateinit var contentLayout: LinearLayout
    private var showButton: CLMButton
    private var viewManager: RecyclerView.LayoutManager
    private var recyclerView: RecyclerView
    var filterTitle: CLMLabel
    var appbar: AppBarLayout
    lateinit var adapter: BaseFilterAdapter
    /**
     * Read by the show, back and clear handlers; a click before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var filterListener: CLMFilterListener
    /**
     * Assigned only by setViewModelAndAdapter, and only when a BaseFragment is passed there.
     */
    lateinit var viewModel: CLMListViewModel

    /**
     * onDismiss is called by both the show and back buttons; onReset receives the same shared
     * argument list right after it has been reset.
     */
    interface CLMFilterListener {
        fun onDismiss()
        fun onReset(filterArgumets: ArrayList<PredicateFilterDataAll>)
    }

    init {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With attachToRoot true, inflate returns this component itself, so the lookups below
        // search its own children.
        val v = inflater.inflate(
            R.layout.dialog_filter_sort,
            this,
            true
        )
        filterTitle = v.findViewById(R.id.filterTitle)
        toolbar = v.findViewById(R.id.toolbar)

        toolbar.hideBackgroundImage()
        val close = toolbar.findViewById<CLMTintableImageView>(R.id.back)
        var layoutParams: RelativeLayout.LayoutParams
        // The cast assumes the back icon sits in a RelativeLayout; the existing params object is
        // changed in place to push the icon down by 32dp converted to pixels.
        layoutParams = close.layoutParams as RelativeLayout.LayoutParams
        layoutParams.topMargin = CLMResourcesResolver.convertDpToPx(32, context)
        toolbar.setHeightRoot(80)

        showButton = v.findViewById(R.id.show)
        showButton.setOnClickListener {
            CLMFilterSortDialog.filterArguments.forEachIndexed { _, _ -> }
            // The pending collections are keyed by the argument's position in filterArguments, so
            // index must line up with the dialog's ordering.
            CLMFilterSortDialog.filterArguments.forEachIndexed { index, argument ->
                var isActive = false
                argument.typesFilter.forEachIndexed { indexInner, typeFilter ->
                    when (argument.typeFilterInDialog) {
                        TypeFilter.IN -> {
                            // When no pending entry exists for this argument, the option keeps its
                            // current checked state.
                            typeFilter.isChecked =
                                CLMFilterSortDialog.filterArgumentsForEquals[index]?.get(
                                    indexInner
                                ) ?: typeFilter.isChecked

                            if (typeFilter.isChecked) {
                                isActive = true
                            }
                        }
                        // Several checked options each overwrite nameField and the database filter
                        // type in turn, so the last checked option in list order decides them.
                        TypeFilter.EQUAL -> {
                            typeFilter.isChecked =
                                CLMFilterSortDialog.filterArgumentsForEquals[index]?.get(
                                    indexInner
                                ) ?: typeFilter.isChecked

                            if (typeFilter.isChecked) {
                                if (argument.nameField != typeFilter.nameField) {
                                    argument.nameField = typeFilter.nameField

                                }
                                if (typeFilter.typeFilterInDataBase != null && argument.typeFilterInDataBase != typeFilter.typeFilterInDataBase) {
                                    argument.typeFilterInDataBase = typeFilter.typeFilterInDataBase!!
                                }
                                isActive = true

                            }
                        }
                        TypeFilter.BETWEEN -> {
                            // Element 0 of the pending range is the start value and element 1 the
                            // end value; a missing entry keeps the current values.
                            typeFilter.startNumberValue =
                                (CLMFilterSortDialog.filterArgumentsForRange[index] as ArrayList<Double>?)?.get(
                                    0
                                ) ?: typeFilter.startNumberValue

                            typeFilter.endNumberValue =
                                (CLMFilterSortDialog.filterArgumentsForRange[index] as ArrayList<Double>?)?.get(
                                    1
                                ) ?: typeFilter.endNumberValue
                            // The range counts as active unless it equals the reset state; with
                            // defaultNumberValue 100.0, a range of [0.0, 100.0] stays inactive
                            // while [10.0, 100.0] makes the argument active.
                            if (typeFilter.endNumberValue != typeFilter.defaultNumberValue || typeFilter.startNumberValue != 0.0) {
                                isActive = true
                            }

                        }
                        TypeFilter.EQUALLIST -> {
                            // The option tree is synced against this argument's pending item list,
                            // and it becomes active if any matched level holds a checked item with
                            // a non-empty code.
                            if (setOptionsCheckedInList(
                                    typeFilter,
                                    CLMFilterSortDialog.filterArgumentsForEqualList[index]?.subList!!.toList()
                                )
                            ) {
                                isActive = true
                            }
                            if (typeFilter.isChecked) {
                                isActive = true
                            }
                        }
                        else -> {

                        }
                    }
                }
                // Stored per argument so the view model and the list can tell which filters are in
                // use.
                argument.isActive = isActive
            }
            // Requires viewModel to have been set; the arguments are passed as the same shared
            // list, after the updates above.
            viewModel.setPredicates(
                CLMDialogViewModel.sortPredicate,
                CLMFilterSortDialog.filterArguments
            )
            filterListener.onDismiss()
        }

        // Back closes the screen without copying pending choices or updating the view model.
        toolbar.findViewById<CLMTintableImageView>(R.id.back)
            .setOnClickListener { filterListener.onDismiss() }

        // Clear resets the shared arguments themselves, then sets the adapter's reset flag and
        // redraws every row.
        toolbar.onRightCustomButtonClick = {
            CLMFilterSortDialog.filterArguments.forEach { filter ->
                filter.isActive = false
                resetSubList(filter.typesFilter)

            }

            filterListener.onReset(CLMFilterSortDialog.filterArguments)
            adapter.isReset = true
            adapter.notifyDataSetChanged()
        }

        toolbar.findViewById<CLMButton>(R.id.custom_btn_right)
            .setStyle(CLMButtonStyles.BUTTON_BORDERLESS_SECONDARY)
        toolbar.setCustomButton(context.resources.getString(R.string.labels_core_common_clear))
        viewManager = LinearLayoutManager(v.context)



        appbar = v.findViewById(R.id.appbar)

        // The offset grows more negative as the bar collapses; with a 120px title, an offset of
        // -119 gives 1, which switches to the collapsed state.
        appbar.addOnOffsetChangedListener { bar, offset ->
            if (filterTitle.height + offset <= 1) {
                // Collapsed: the large title fades out, the toolbar title fades in and the small
                // title gets the filter label and header style.
                filterTitle.animate().alpha(0.0f)
                toolbar.findViewById<CLMLabel>(R.id.toolbar_title).animate().alpha(1.0f)
                toolbar.setTitleSmall(context.getString(R.string.labels_core_filter))
                toolbar.findViewById<CLMLabel>(R.id.toolbar_title_small)
                    .setStyle(CLMLabelStyles.HEADER_2_ON_SURFACE_PRIMARY)
            } else {
                // Expanded: the small title is cleared and the large title is shown again.
                toolbar.findViewById<CLMLabel>(R.id.toolbar_title).animate().alpha(0.0f)
                toolbar.setTitleSmall("")
                filterTitle.animate().alpha(1.0f)
            }
        }
        recyclerView = v.findViewById(R.id.list)


    }

    /**
     * Binds the adapter and layout manager to the list and gets the list view model from the last
     * BaseFragment in fragments.
     */
    fun setViewModelAndAdapter(
        viewModelClass: Class<*>,
        fragments: List<Fragment>,
        adapter: BaseFilterAdapter
    ) {
        var fragment: Fragment? = null
        fragments.forEach {
            if (it is BaseFragment) {
                fragment = it
            }
        }
        this.adapter = adapter
        recyclerView.apply {
            layoutManager = viewManager
            this.adapter = adapter
        }
        fragment?.let {
            // The class must be a ViewModel subclass that is also a CLMListViewModel, or the casts
            // fail at runtime.
            val v = ViewModelProviders.of(it).get(viewModelClass as Class<ViewModel>) as CLMListViewModel
            viewModel = v
        }

    }


    /**
     * Walks one level of items, copying the checked state of the item whose code equals the
     * option's fieldValue into the option. It returns true if any item at this level, or in a
     * matched nested level, is checked with a non-empty code. For example, with items A (checked,
     * code "a") and B (unchecked, code "b") and fieldValue "b", the option is unchecked but the
     * call still returns true because of A.
     */
    private fun setOptionsCheckedInList(
        options: PredicateFilterDataSingle,
        itemData: List<ListItemData>
    ): Boolean {
        var isCodeNotNull = false
        itemData.forEach { item ->


            if (item.isChecked && item.code != "") {
                isCodeNotNull = true
            }
            if (options.fieldValue == item.code) {
                options.isChecked = item.isChecked
                // Every entry of options.subList is visited, and later items at this level are
                // still examined afterwards.
                if (options.subList.size > 0 && item.subList.size > 0) {
                    // each nested option is matched against the item's sub list
                    options.subList.forEach { option ->
                        if (setOptionsCheckedInList(option, item.subList)) {
                            isCodeNotNull = true
                        }
                    }
                }
            }
        }
        return isCodeNotNull
    }

    /**
     * Resets options depth-first to the same values the BETWEEN check treats as inactive:
     * unchecked, start 0.0 and end at the default.
     */
    private fun resetSubList(options: ArrayList<PredicateFilterDataSingle>) {
        options.forEach { option ->
            option.isChecked = false
            option.endNumberValue = option.defaultNumberValue
            option.startNumberValue = 0.0
            if (option.subList.size > 0) {
                resetSubList(option.subList)
            }
        }
    }

}
