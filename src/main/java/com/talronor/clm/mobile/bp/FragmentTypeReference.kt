/*
 * Subclassing Kodein's TypeReference keeps the AndroidX Fragment available as a runtime type
 * token.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

internal class FragmentTypeReference : TypeReference<Fragment>()
