/*
 * Implements BpStrategy with reward validity dates hidden, always returning false.
 */
package com.talronor.clm.mobileapp.bpes.util.strategies

import com.talronor.clm.mobile.bp.util.strategies.BpStrategy

class BpEsStrategy: BpStrategy {
    override fun showRewardValidityDate(): Boolean = false
}
