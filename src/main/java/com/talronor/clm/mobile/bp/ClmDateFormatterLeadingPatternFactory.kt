/*
 * Kodein provider that passes "dd.MM.yyyy" as ClmDateFormatter's first positional constructor
 * argument, leaving the rest at defaults.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object ClmDateFormatterLeadingPatternFactory : (NoArgBindingKodein) -> ClmDateFormatter {
    override fun invoke(kodein: NoArgBindingKodein) = ClmDateFormatter("dd.MM.yyyy")
}
