/*
 * Type token keying the Fragment argument for the message board view model factory.
 */
package com.talronor.clm.mobileapp.communication

import androidx.fragment.app.Fragment

import com.github.salomonbrys.kodein.TypeReference

internal class FragmentType : TypeReference<Fragment>()
