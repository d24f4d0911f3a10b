/*
 * Kodein type token for the AndroidX Fragment class in lookups.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

class FragmentTypeReference : TypeReference<Fragment>()
