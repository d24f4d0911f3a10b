/*
 * Fragment type token that keys the station detection view model factory.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment

import com.github.salomonbrys.kodein.TypeReference

internal class BpStationDetectionFragmentTypeRef : TypeReference<Fragment>()
