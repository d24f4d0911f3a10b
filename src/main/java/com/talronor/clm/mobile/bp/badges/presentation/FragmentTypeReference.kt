/*
 * Kodein type key under which a Fragment argument is supplied.
 */
package com.talronor.clm.mobile.bp.badges.presentation

import androidx.fragment.app.Fragment

import com.github.salomonbrys.kodein.TypeReference

internal class FragmentTypeReference : TypeReference<Fragment>()
