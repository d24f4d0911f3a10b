/*
 * Kodein type token for the nested BpPartnerSynchronizationInterval type used for partner
 * synchronization scheduling.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.util.synchronize.BpSynchronizationInterval
import com.github.salomonbrys.kodein.TypeReference

internal class BpPartnerSynchronizationIntervalType: TypeReference<BpSynchronizationInterval.BpPartnerSynchronizationInterval>()
