/*
 * Kodein type token under which the filter presenter binding passes its Fragment as a With
 * argument.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

internal class BpLocationFilterFragmentType: TypeReference<Fragment>()
