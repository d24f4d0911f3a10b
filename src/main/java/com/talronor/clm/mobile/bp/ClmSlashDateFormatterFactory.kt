/*
 * Kodein provider that builds a ClmDateFormatter using the slash pattern "dd/MM/yyyy" for both its
 * leading and trailing patterns, so input and output share one format.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object ClmSlashDateFormatterFactory : (NoArgBindingKodein) -> ClmDateFormatter {
    override fun invoke(kodein: NoArgBindingKodein): ClmDateFormatter = ClmDateFormatter(
        leadingFormatterPattern = SLASH_DATE_PATTERN,
        trailingFormatterPattern = SLASH_DATE_PATTERN
    )

    private const val SLASH_DATE_PATTERN = "dd/MM/yyyy"
}
