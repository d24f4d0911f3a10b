/*
 * Contract for deciding whether a reward's validity date is displayed.
 */
package com.talronor.clm.mobile.bp.util.strategies

interface BpStrategy {
    fun showRewardValidityDate(): Boolean
}
