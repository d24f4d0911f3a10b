/*
 * Captures CLMSwitchStyles as a Kodein type key by subclassing TypeReference with it.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.util.components.styles.CLMSwitchStyles
import com.github.salomonbrys.kodein.TypeReference

internal class CLMSwitchStylesSingletonTypeRef: TypeReference<CLMSwitchStyles>()
