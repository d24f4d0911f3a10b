/*
 * Kodein type token for Fragment, used as a factory argument type.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment

import com.github.salomonbrys.kodein.TypeReference

class FragmentTypeRef : TypeReference<Fragment>()
