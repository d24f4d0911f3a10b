/*
 * Captures CLMButtonStyles as a Kodein type key through the generic superclass of TypeReference.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.util.components.styles.CLMButtonStyles
import com.github.salomonbrys.kodein.TypeReference

internal class CLMButtonStylesSingletonTypeRef: TypeReference<CLMButtonStyles>()
