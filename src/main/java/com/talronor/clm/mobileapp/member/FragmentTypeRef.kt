/*
 * Captures androidx Fragment as a Kodein type token for bindings.
 */
package com.talronor.clm.mobileapp.member

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

internal class FragmentTypeRef : TypeReference<Fragment>()
