/*
 * Type token for androidx Fragment, used for Kodein type-keyed lookup.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

internal class FragmentTypeRef24: TypeReference<Fragment>()
