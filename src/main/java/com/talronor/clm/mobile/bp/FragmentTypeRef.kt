/*
 * Type token for the AndroidX Fragment, used as a Kodein factory argument.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

internal class FragmentTypeRef : TypeReference<Fragment>()
