/*
 * An empty Kodein TypeReference that captures Architecture.UiEventHandler as a container lookup
 * key.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpMorePresenterUiEventHandlerRef: TypeReference<Architecture.UiEventHandler>()
