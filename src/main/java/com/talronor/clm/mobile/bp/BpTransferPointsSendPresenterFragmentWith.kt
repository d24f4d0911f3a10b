/*
 * Kodein type token for the Fragment argument that keys the view model lookup.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment

import com.github.salomonbrys.kodein.TypeReference

internal class BpTransferPointsSendPresenterFragmentWith : TypeReference<Fragment>()
