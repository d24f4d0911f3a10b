/*
 * Kodein type token for the filter view model contract, resolved with a Fragment argument.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.github.salomonbrys.kodein.TypeReference

internal class BpLocationFilterViewModelType: TypeReference<BpLocationContract.BpLocationFilterViewModel>()
