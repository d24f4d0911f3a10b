package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object ClmDateFormatterBinding: (NoArgBindingKodein) -> ClmDateFormatter {
    /**
     * Storage formats; the ISO form puts a literal T between date and time, and Z gives a numeric
     * offset.
     */
    private val dateFormat = "yyyy-MM-dd"
    private val dateFormatIso8601 = "yyyy-MM-dd'T'HH:mm:ssZ"

    //Defaults
    private val dateFormatForUiDefault = "dd/MM/yyyy"
    /**
     * Default display patterns; a date and time shows the time before the date, for example
     * 14:05 03/07/2021.
     */
    private val dateTimeFormatForUiDefault = "dd/MM/yyyy"

    override fun invoke(kodein: NoArgBindingKodein) = ClmDateFormatter(
        leadingFormatterPattern = dateFormatForUiDefault,
        trailingFormatterPattern = dateTimeFormatForUiDefault,
        apiFormat = dateFormat,
        apiFormatIso8601 = dateFormatIso8601
    )
}
