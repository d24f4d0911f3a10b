/*
 * Kodein type token for passing the Fragment type into a scoped lookup.
 */
package com.talronor.clm.mobile.bp.coupon.presentation.details

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

internal class FragmentType : TypeReference<Fragment>()
