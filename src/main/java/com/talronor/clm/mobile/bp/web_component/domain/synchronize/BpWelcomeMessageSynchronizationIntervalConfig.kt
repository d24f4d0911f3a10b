/*
 * Holds the welcome message synchronization interval; its getter returns the constructor's time
 * value as is.
 */
package com.talronor.clm.mobile.bp.web_component.domain.synchronize

import com.talronor.clm.mobile.bp.util.synchronize.BpSynchronizationInterval

class BpWelcomeMessageSynchronizationIntervalConfig(val time: Long): BpSynchronizationInterval.BpWelcomeMessageSynchronizationInterval {
    override val interval: Long
        get() = time

}
