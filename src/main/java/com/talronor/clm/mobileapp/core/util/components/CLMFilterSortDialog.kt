/*
 * Shows a full-screen filter and sort dialog, and keeps the filter state it edits in
 * companion-object fields that every instance shares. newInstance stores the view-model class name
 * in the arguments and calls setFilter, which rebuilds the per-kind maps keyed by each filter's
 * index. A reset from the embedded CLMFilterSortComponent rebuilds those maps again through
 * onReset. When the view is created, setValueFilterAdapter builds one adapter row per sort or
 * filter kind from CLMDialogViewModel. The component then receives this listener, the view-model
 * class, the activity's fragments and that adapter, and onDismiss from the component closes the
 * dialog.
 */
package com.talronor.clm.mobileapp.core.util.components

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.data.model.ListItemData
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.CLMDialogViewModel
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.talronor.clm.mobileapp.core.presentation.adapter.BaseFilterAdapter
import com.talronor.clm.mobileapp.core.presentation.adapter.CLMFilterAdapter

class CLMFilterSortDialog : DialogFragment(), CLMFilterSortComponent.CLMFilterListener {


    /**
     * Created in setValueFilterAdapter during onCreateView; it must be set before it is handed to
     * the component, because reading an unset lateinit throws.
     */
    lateinit var adapter: CLMFilterAdapter

    /**
     * Called by the component on reset; it replaces all shared filter state with the given list
     * through the companion setFilter.
     */
    override fun onReset(filterArgumets: ArrayList<CLMFilterPredicate.PredicateFilterDataAll>) {
        setFilter(filterArgumets)
    }

    override fun onDismiss() {
        dismiss()
    }
    companion object {
        const val FILTER_SORT_DIALOG = "filter_sort_dialog"
        /**
         * These three maps are keyed by each filter's position in the list passed to setFilter.
         * They stay unset until setFilter first runs, so reading them earlier throws.
         */
        lateinit var filterArgumentsForEquals : HashMap<Int, ArrayList<Boolean>>
        lateinit var filterArgumentsForRange : HashMap<Int, ArrayList<Double?>>
        lateinit var filterArgumentsForEqualList : HashMap<Int, ListItemData>
        var filterArguments: ArrayList<CLMFilterPredicate.PredicateFilterDataAll> = ArrayList()
        var singleton: CLMDialogViewModel = CLMDialogViewModel

        /**
         * The class name is resolved again with Class.forName in onCreateView, so it must be the
         * fully qualified name of a BaseViewModel subclass.
         */
        fun newInstance(viewModelClass: String, filterArgumets: ArrayList<CLMFilterPredicate.PredicateFilterDataAll>): CLMFilterSortDialog {
            return CLMFilterSortDialog().apply {
                arguments = Bundle().apply { putString("modelClass", viewModelClass) }
                setFilter(filterArgumets)
            }
        }

        /**
         * Clears and refills every shared field. Each entry goes into at most one map, chosen by
         * its dialog filter type: EQUAL and IN both store one checked flag per option, BETWEEN
         * stores numbers, and EQUALLIST stores an option tree. Other types get only an entry in
         * filterArguments.
         */
        fun setFilter( filterArgumets: ArrayList<CLMFilterPredicate.PredicateFilterDataAll>) {
            filterArgumentsForEquals = HashMap<Int, ArrayList<Boolean>>()
            filterArgumentsForRange = HashMap<Int, ArrayList<Double?>>()
            filterArgumentsForEqualList = HashMap<Int, ListItemData>()
            filterArguments = ArrayList()

            // i counts entries in the order of the given list, so the map keys follow that order.
            var i = 0
            filterArgumets.sortedBy { it.position }

            for (dataFilterSingle in filterArgumets) {
                filterArguments.add(dataFilterSingle)
                val arrayData = arrayListOf<Boolean>()
                val arrayDataFilter = ArrayList<Double?>()
                var countItem = 0
                for (dataFilterAll in dataFilterSingle.typesFilter) {
                    if (dataFilterAll.isChecked)
                        arrayData.add(true)
                    else
                        arrayData.add(false)


                    // Three slots are stored per option: start, end, and the field value as a
                    // number, or null when it does not parse. With two options the list holds six
                    // values, and option k starts at index 3k.
                    arrayDataFilter.add(dataFilterAll.startNumberValue)
                    arrayDataFilter.add(dataFilterAll.endNumberValue)
                    arrayDataFilter.add(dataFilterAll.fieldValue.toDoubleOrNull())
                    // Sum of all option sizes; options of size 3 and 5 give the label ALL (8).
                    countItem+=dataFilterAll.size

                }


                val addAllData = ListItemData(
                    name = "ALL ($countItem)"
                )
                if (dataFilterSingle.typeFilterInDialog == CLMFilterPredicate.TypeFilter.EQUAL){
                    filterArgumentsForEquals[i] = arrayData

                }else if (dataFilterSingle.typeFilterInDialog == CLMFilterPredicate.TypeFilter.IN){
                    filterArgumentsForEquals[i] = arrayData
                }else  if (dataFilterSingle.typeFilterInDialog == CLMFilterPredicate.TypeFilter.BETWEEN){
                    filterArgumentsForRange[i] = arrayDataFilter
                }else if (dataFilterSingle.typeFilterInDialog == CLMFilterPredicate.TypeFilter.EQUALLIST){

                    // Builds a tree rooted at the ALL item, with one child per option and nested
                    // children taken from each option's own sub-list.
                    val valueOfSubList = addedSubList(addAllData,dataFilterSingle.typesFilter)
                    filterArgumentsForEqualList[i] = valueOfSubList

                }
                i++
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set here, before the dialog is created, so that the full-screen theme
        // applies to it.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog)
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {

            dialog?.window?.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            dialog?.window?.attributes?.verticalMargin = 30f
            dialog?.window?.attributes?.horizontalMargin = 30f
            // A transparent window background leaves only the layout's own drawing visible.
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View{
        val view = inflater.inflate(R.layout.dialog_filter_new, container)
        val viewModelClass: Class<out BaseViewModel<*>>? = arguments?.getString("modelClass")?.let { Class.forName(it) as Class<out BaseViewModel<*>> }
        val fM = activity?.supportFragmentManager
        // Runs before the component is wired, so the lateinit adapter exists when it is passed on.
        setValueFilterAdapter()
        view.findViewById<CLMFilterSortComponent>(R.id.filterSort).filterListener = this
        // Without a modelClass argument, the component gets only the listener, with no view model
        // or adapter.
        viewModelClass?.let {

            view.findViewById<CLMFilterSortComponent>(R.id.filterSort).setViewModelAndAdapter(it, fM?.fragments!!.toList(), adapter)


        }
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return view
    }


    private fun setValueFilterAdapter() {
        val listAdapterValueFilter: ArrayList<BaseFilterAdapter.FilterSortType> = arrayListOf()
        // Rows are ordered: a single sort row comes first when any sort types exist, then one row
        // per filter in order. Filter types outside the four handled here add no row.
        if (CLMDialogViewModel.sortPredicate.typesSort.isNotEmpty()) {
            listAdapterValueFilter.add(BaseFilterAdapter.FilterSortType(FilterSortRecordType.SORT))
        }
        CLMDialogViewModel.filterPredicate.typesFilter.forEach {
            when {
                it.typeFilterInDialog == CLMFilterPredicate.TypeFilter.EQUAL -> {
                    listAdapterValueFilter.add(BaseFilterAdapter.FilterSortType(FilterSortRecordType.FILTER_EQUAL))
                }
                it.typeFilterInDialog == CLMFilterPredicate.TypeFilter.IN -> {
                    listAdapterValueFilter.add(BaseFilterAdapter.FilterSortType(FilterSortRecordType.FILTER_IN))
                }
                it.typeFilterInDialog == CLMFilterPredicate.TypeFilter.BETWEEN -> {
                    listAdapterValueFilter.add(BaseFilterAdapter.FilterSortType(FilterSortRecordType.FILTER_RANGE))
                }
                it.typeFilterInDialog == CLMFilterPredicate.TypeFilter.EQUALLIST -> {
                    listAdapterValueFilter.add(BaseFilterAdapter.FilterSortType(FilterSortRecordType.EQUAL_LIST_VIEW))
                }
            }

        }
        adapter = CLMFilterAdapter(
            context ?: throw TypeCastException("null cannot be cast to non-null type android.content.Context"),
            listAdapterValueFilter
        )
    }
}
