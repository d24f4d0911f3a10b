/*
 * Kodein TypeReference subclass that captures Architecture.UiEventHandler as a runtime type token.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class SearchPresenterUiEventHandlerTypeRef : TypeReference<Architecture.UiEventHandler>()
