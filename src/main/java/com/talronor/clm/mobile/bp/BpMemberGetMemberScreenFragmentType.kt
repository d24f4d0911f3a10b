/*
 * Kodein type token capturing the androidx Fragment type for bindings.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

internal class BpMemberGetMemberScreenFragmentType :
    TypeReference<Fragment>()
