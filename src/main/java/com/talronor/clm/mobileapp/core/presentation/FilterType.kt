/*
 * Filter kinds; FilterSingleton keys its stored FilterData by these values.
 */
package com.talronor.clm.mobileapp.core.presentation

enum class FilterType {
    LOCATIONS,
    REWARDS,
    DEFAULT,
    TRANSACTIONS
}
