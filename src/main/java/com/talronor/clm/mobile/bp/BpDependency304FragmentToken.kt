/*
 * Kodein type token that holds the Fragment type for bindings and lookups.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

internal class BpDependency304FragmentToken :
    TypeReference<Fragment>()
