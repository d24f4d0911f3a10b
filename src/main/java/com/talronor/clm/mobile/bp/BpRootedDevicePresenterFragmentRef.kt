/*
 * Fragment type token that carries the fragment into the rooted-device view model lookup.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

internal class BpRootedDevicePresenterFragmentRef : TypeReference<Fragment>()
