package com.talronor.clm.mobileapp.core.presentation

/**
 * Object for storing [FilterData] for different [FilterType]s
 */
object FilterSingleton {
    /**
     * Process-wide and mutable, so filter state outlives screens and is shared by every caller
     * using the same type.
     */
    val filters: MutableMap<FilterType, FilterData> = mutableMapOf()
}
