/*
 * Kodein type key for the survey synchronization interval, a nested member of
 * BpSynchronizationInterval.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.util.synchronize.BpSynchronizationInterval
import com.github.salomonbrys.kodein.TypeReference

internal class BpSurveySynchronizationIntervalType : TypeReference<BpSynchronizationInterval.BpSurveySynchronizationInterval>()
