/*
 * Type token for Fragment; it captures the same type as FragmentType.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

internal class SummaryFragmentType : TypeReference<Fragment>()
