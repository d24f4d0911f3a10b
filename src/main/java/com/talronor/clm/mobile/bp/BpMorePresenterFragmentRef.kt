/*
 * An empty Kodein TypeReference that captures Fragment as a lookup key.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment

import com.github.salomonbrys.kodein.TypeReference

internal class BpMorePresenterFragmentRef: TypeReference<Fragment>()
