/*
 * Type token for the androidx Fragment, the argument type for fragment-keyed lookups.
 */
package com.talronor.clm.mobileapp.member

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

internal class FragmentTypeToken : TypeReference<Fragment>()
