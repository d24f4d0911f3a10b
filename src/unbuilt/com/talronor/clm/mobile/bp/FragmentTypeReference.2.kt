/*
 * Type token so Kodein can bind or resolve androidx Fragment instances.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

class FragmentTypeReference : TypeReference<Fragment>()
