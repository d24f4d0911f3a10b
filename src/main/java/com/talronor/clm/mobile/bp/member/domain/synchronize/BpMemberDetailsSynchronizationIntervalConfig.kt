/*
 * Supplies a fixed member-details synchronization interval by returning the constructor's time
 * value unchanged.
 */
package com.talronor.clm.mobile.bp.member.domain.synchronize

import com.talronor.clm.mobile.bp.util.synchronize.BpSynchronizationInterval

class BpMemberDetailsSynchronizationIntervalConfig(val time: Long) : BpSynchronizationInterval.BpMemberDetailsSynchronizationInterval {

    override val interval: Long
        get() = time
}
