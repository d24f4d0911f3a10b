/*
 * UiEventHandler type token; the splash presenter factory resolves it with a CustomView argument.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpSplashPresenterUiEventHandlerRef : TypeReference<Architecture.UiEventHandler>()
