/*
 * Hands the interval value given to the constructor to the offer use case unchanged, where
 * updateOffers passes it to the synchronization check.
 */
package com.talronor.clm.mobile.bp.offers.domain.synchronize

import com.talronor.clm.mobile.bp.util.synchronize.BpSynchronizationInterval

class BpOfferSynchronizationIntervalConfig(val time: Long) : BpSynchronizationInterval.BpOfferSynchronizationInterval {

    override val interval: Long
        get() = time

}
