/*
 * Reduces an array of Boolean flags to true only when every element is true; an empty array yields
 * true.
 */
package com.talronor.clm.mobileapp.enroll.presentation

import io.reactivex.functions.Function

/**
 * All true function
 *
 */
internal class AllTrueFunction : Function<Array<Any>, Boolean> {
    override fun apply(it: Array<Any>): Boolean {
        // Each element is cast to Boolean, so a non-Boolean element throws instead of counting as
        // false.
        return it.asList().map { it as Boolean }.all { it }
    }
}
