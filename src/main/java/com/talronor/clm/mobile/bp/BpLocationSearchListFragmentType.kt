/*
 * Kodein type token under which the search list binding passes its Fragment.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

internal class BpLocationSearchListFragmentType: TypeReference<Fragment>()
