/*
 * A Kodein type token for Fragment, used to key edit profile bindings.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

internal class BpEditProfileFragmentTypeRef : TypeReference<Fragment>()
