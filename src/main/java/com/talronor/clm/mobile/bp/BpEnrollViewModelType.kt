/*
 * Kodein type key that resolves the enroll view model by its contract type.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.enroll.BpEnrollContract
import com.github.salomonbrys.kodein.TypeReference

internal class BpEnrollViewModelType : TypeReference<BpEnrollContract.BpEnrollViewModel>()
