/*
 * Supplies the survey synchronization interval configuration with a fixed period of thirty
 * minutes.
 */
package com.talronor.clm.mobile.bp

import android.text.format.DateUtils
import com.talronor.clm.mobile.bp.survey.domain.synchronize.BpSurveySynchronizationIntervalConfig
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object BpSurveySynchronizationIntervalConfigBinding : (NoArgBindingKodein) -> BpSurveySynchronizationIntervalConfig {
    /**
     * DateUtils.MINUTE_IN_MILLIS is 60,000, so the value passed is 30 × 60,000 = 1,800,000
     * milliseconds. The binding argument is not read.
     */
    override fun invoke(binding: NoArgBindingKodein): BpSurveySynchronizationIntervalConfig = BpSurveySynchronizationIntervalConfig(30 * DateUtils.MINUTE_IN_MILLIS)
}
