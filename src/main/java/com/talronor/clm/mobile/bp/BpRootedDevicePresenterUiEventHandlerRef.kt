/*
 * UiEventHandler type token; the rooted-device presenter factory resolves it with a CustomView
 * argument.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpRootedDevicePresenterUiEventHandlerRef : TypeReference<Architecture.UiEventHandler>()
