/*
 * Captures CLMRangeSeekbarStyle as a Kodein type key by subclassing TypeReference with that type
 * argument.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.util.components.styles.CLMRangeSeekbarStyle
import com.github.salomonbrys.kodein.TypeReference

internal class CLMRangeSeekbarStyleSingletonTypeRef: TypeReference<CLMRangeSeekbarStyle>()
