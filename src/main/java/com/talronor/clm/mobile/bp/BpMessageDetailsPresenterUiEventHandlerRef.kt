/*
 * Kodein TypeReference that captures Architecture.UiEventHandler, which is resolved with a
 * CustomView argument.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpMessageDetailsPresenterUiEventHandlerRef : TypeReference<Architecture.UiEventHandler>()
