/*
 * Captures CLMProgressBarStyles as a Kodein type key by subclassing TypeReference with that type
 * argument.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.util.components.styles.CLMProgressBarStyles
import com.github.salomonbrys.kodein.TypeReference

internal class CLMProgressBarStylesSingletonTypeRef: TypeReference<CLMProgressBarStyles>()
