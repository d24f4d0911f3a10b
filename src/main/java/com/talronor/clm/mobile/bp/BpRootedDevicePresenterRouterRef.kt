/*
 * Router type token resolved untagged by the rooted-device presenter factory.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpRootedDevicePresenterRouterRef : TypeReference<Architecture.Router>()
