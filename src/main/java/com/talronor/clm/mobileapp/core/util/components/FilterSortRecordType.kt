/*
 * Lists the five kinds of filter and sort records these components tell apart.
 */
package com.talronor.clm.mobileapp.core.util.components

enum class FilterSortRecordType {
    SORT,
    FILTER_RANGE,
    FILTER_EQUAL,
    FILTER_IN,
    EQUAL_LIST_VIEW
}
