/*
 * Fragment type token that keys the send-error view model factory.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment

import com.github.salomonbrys.kodein.TypeReference

internal class BpVirtualPotSendErrorFragmentTypeRef : TypeReference<Fragment>()
