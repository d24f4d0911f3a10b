/*
 * Kodein provider that builds a ClmDateFormatter with only its trailing pattern set to
 * "dd.MM.yyyy", leaving other parameters at their defaults.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object ClmDateFormatterFactory : (NoArgBindingKodein) -> ClmDateFormatter {
    override fun invoke(kodein: NoArgBindingKodein): ClmDateFormatter = ClmDateFormatter(trailingFormatterPattern = DEFAULT_FORMATTER_PATTERN)

    private const val DEFAULT_FORMATTER_PATTERN = "dd.MM.yyyy"
}
