/*
 * Kodein type token for the UiEventHandler resolved with the filter view as its argument.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpLocationFilterUiEventHandlerType: TypeReference<Architecture.UiEventHandler>()
