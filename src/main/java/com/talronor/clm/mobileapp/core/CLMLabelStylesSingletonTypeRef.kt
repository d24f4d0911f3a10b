/*
 * Captures CLMLabelStyles as a Kodein type key by subclassing TypeReference with it.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.util.components.styles.CLMLabelStyles
import com.github.salomonbrys.kodein.TypeReference

internal class CLMLabelStylesSingletonTypeRef: TypeReference<CLMLabelStyles>()
