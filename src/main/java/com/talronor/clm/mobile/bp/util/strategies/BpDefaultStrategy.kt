/*
 * Default strategy: the reward validity date is always shown.
 */
package com.talronor.clm.mobile.bp.util.strategies

class BpDefaultStrategy: BpStrategy {
    override fun showRewardValidityDate(): Boolean {
        return true
    }
}
