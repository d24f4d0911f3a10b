/*
 * Type token naming Fragment as the argument of view model factory lookups.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

class FragmentTypeRef : TypeReference<Fragment>()
