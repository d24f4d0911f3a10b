/*
 * Fragment type token that carries the fragment into the splash view model lookup.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

internal class BpSplashPresenterFragmentRef : TypeReference<Fragment>()
