package com.talronor.clm.mobileapp.core.presentation

/**
 * Filter for local repository lists: each PredicateFilterDataAll is one condition on a field (or
 * a group/negation marker through its logicPredicate), each PredicateFilterDataSingle one option
 * of it. RealmRepository turns the active conditions into a query.
 */
class CLMFilterPredicate {
    var typesFilter: ArrayList<PredicateFilterDataAll> = arrayListOf()

    /**
     * Adds an active condition on [fieldName] whose options are [values], all checked.
     */
    fun addCondition(fieldName: String, typeFilter: TypeFilter, values: List<String>): CLMFilterPredicate {
        // The same type goes to both the database and the dialog. Each value becomes a checked
        // option, so IN with ["A", "B"] gives two options; an empty list gives a condition with no
        // options.
        typesFilter.add(
            PredicateFilterDataAll(
                nameField = fieldName,
                isActive = true,
                typesFilter = ArrayList(values.map { PredicateFilterDataSingle(isChecked = true, fieldValue = it) }),
                typeFilterInDataBase = typeFilter,
                typeFilterInDialog = typeFilter
            )
        )
        // Returns this so calls can be chained, as in
        // CLMFilterPredicate().addCondition(...).addCondition(...).
        return this
    }

    enum class TypeFilter {
        EQUAL, NOTEQUAL, IN, NOTIN, EQUALLIST, BETWEEN, GREATERTHAN, LESSTHAN, CONTAINS, CATEGORY
    }

    enum class LogicPredicate {
        AND, OR, NOT, BEGIN_GROUP, END_GROUP
    }

    /**
     * One condition, ordered in the filter dialog by [position]; [isMultiSelect] lets the dialog
     * check several of its options at once. A related-class condition (foreignKeyField and relationClass set) is
     * evaluated on relationClass, and the main query is restricted to the primaryKeyField values
     * found there.
     */
    class PredicateFilterDataAll(
        var nameField: String = "",
        /**
         * Inactive conditions are left out of the query.
         */
        var isActive: Boolean = false,
        val foreignKeyField: String? = null,
        val relationClass: String? = null,
        val primaryKeyField: String? = null,
        var typesFilter: ArrayList<PredicateFilterDataSingle> = arrayListOf(),
        var typeFilterInDataBase: TypeFilter? = null,
        var typeFilterInDialog: TypeFilter? = null,
        var isMultiSelect: Boolean = false,
        var labelText: String? = null,
        var logicPredicate: LogicPredicate? = null,
        var position: Int = 0
    )

    /**
     * One option of a condition: a text value, a number (range bounds for BETWEEN) or a boolean,
     * with the options below it for tree-shaped filters. A null [nameField] or [subList] given
     * to the constructor stands for the empty one.
     */
    class PredicateFilterDataSingle(
        var isChecked: Boolean = false,
        var fieldValue: String = "",
        var typeFilterInDataBase: TypeFilter? = null,
        var labelText: String = "",
        var defaultValueBoolean: Boolean? = null,
        var startNumberValue: Double = 0.0,
        var defaultNumberValue: Double = 0.0,
        var endNumberValue: Double? = null,
        nameField: String? = "",
        var size: Int = 0,
        subList: ArrayList<PredicateFilterDataSingle>? = arrayListOf()
    ) {
        var nameField: String = nameField ?: ""
        var subList: ArrayList<PredicateFilterDataSingle> = subList ?: arrayListOf()
    }

    /**
     * One sort option of the filter dialog.
     */
    class PredicateSortData(
        var isChecked: Boolean = false,
        var labelText: String = "",
        var nameField: String = "",
        var order: CLMSortPredicate.Order = CLMSortPredicate.Order.ASCENDING
    )
}
