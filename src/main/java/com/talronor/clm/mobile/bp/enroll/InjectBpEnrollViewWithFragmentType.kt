/*
 * Kodein type token for a pair of BpEnrollView and Fragment, keeping both type arguments.
 */
package com.talronor.clm.mobile.bp.enroll

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

internal class InjectBpEnrollViewWithFragmentType : TypeReference<Pair<BpEnrollContract.BpEnrollView, Fragment>>()
