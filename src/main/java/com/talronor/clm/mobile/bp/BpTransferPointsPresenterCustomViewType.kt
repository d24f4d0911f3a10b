/*
 * Gives Kodein a runtime type token for Architecture.CustomView by subclassing TypeReference.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpTransferPointsPresenterCustomViewType
		: TypeReference<Architecture.CustomView>()
