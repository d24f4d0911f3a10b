/*
 * Kodein type token for the UiEventHandler resolved with the search list view.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpLocationSearchListUiEventHandlerType: TypeReference<Architecture.UiEventHandler>()
