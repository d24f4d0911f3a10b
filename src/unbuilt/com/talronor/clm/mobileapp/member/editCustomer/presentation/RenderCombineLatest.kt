/*
 * Reduces an array of latest emissions to true if any element is true. An empty array gives false,
 * and a non-Boolean element throws a cast exception.
 */
package com.talronor.clm.mobileapp.member.editCustomer.presentation

import io.reactivex.functions.Function

private class RenderCombineLatest : Function<Array<Any>, Boolean> {

    override fun apply(values: Array<Any>): Boolean {
        return values.asList().map {
            it as Boolean
        }.any { it }
    }
}
