/*
 * CustomView type token; the rooted-device presenter factory binds the view argument under it.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpRootedDevicePresenterCustomViewRef : TypeReference<Architecture.CustomView>()
