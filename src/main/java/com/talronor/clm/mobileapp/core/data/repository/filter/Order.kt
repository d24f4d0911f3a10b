/*
 * The two sort directions that PredicateFactory.sort accepts for each sorted field.
 */
package com.talronor.clm.mobileapp.core.data.repository.filter

enum class Order {
    ASCENDING,
    DESCENDING
}
