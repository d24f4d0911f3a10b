/*
 * Supplies a ClmDateFormatter to a no-argument Kodein binding, and each invoke builds a new one.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object BpDateFormatterFactory: (NoArgBindingKodein) -> ClmDateFormatter {
    override fun invoke(kodein: NoArgBindingKodein): ClmDateFormatter {
        // A day-first display pattern is paired with a year-month-day pattern for values sent to
        // or read from the API.
        return ClmDateFormatter("dd/MM/yyyy", apiFormat = "yyyy-MM-dd")
    }
}
