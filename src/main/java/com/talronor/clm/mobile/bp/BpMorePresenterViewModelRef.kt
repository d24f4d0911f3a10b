/*
 * An empty Kodein TypeReference that captures BpMoreContract.BpMoreViewModel as a container lookup
 * key.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.more.BpMoreContract
import com.github.salomonbrys.kodein.TypeReference

internal class BpMorePresenterViewModelRef: TypeReference<BpMoreContract.BpMoreViewModel>()
