/*
 * Kodein binding function that builds a new ClmAnalyticsManger each time it is invoked, with no
 * dependencies taken from the container.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalyticsManger
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object AnalyticsMangerFactory: (NoArgBindingKodein) -> ClmAnalyticsManger {
    override fun invoke(kodein: NoArgBindingKodein): ClmAnalyticsManger {
        return ClmAnalyticsManger()
    }
}
