/*
 * Kodein type key for the Architecture.UiEventHandler built for the web component presenter.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class WebComponentUiEventHandlerToken : TypeReference<Architecture.UiEventHandler>()
