/*
 * Supplies the help synchronization interval; the interval getter returns the constructor's time
 * value unchanged.
 */
package com.talronor.clm.mobile.bp.web_component.domain.synchronize

import com.talronor.clm.mobile.bp.util.synchronize.BpSynchronizationInterval

class BpHelpSynchronizationIntervalConfig(val time: Long): BpSynchronizationInterval.BpHelpSynchronizationInterval {
    override val interval: Long
        get() = time

}
