/*
 * Captures CLMDatePickerDialogStyle as a Kodein type key by subclassing TypeReference with that
 * exact type argument.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.util.components.styles.CLMDatePickerDialogStyle
import com.github.salomonbrys.kodein.TypeReference

internal class CLMDatePickerDialogStyleSingletonTypeRef: TypeReference<CLMDatePickerDialogStyle>()
