/*
 * Kodein type token for Fragment, captured through TypeReference's generic argument.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment

import com.github.salomonbrys.kodein.TypeReference

internal class BpVirtualPotPresenterFactoryFragmentType: TypeReference<Fragment>()
