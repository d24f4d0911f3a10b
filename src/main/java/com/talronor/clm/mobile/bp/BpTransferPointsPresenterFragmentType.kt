/*
 * Gives Kodein a runtime type token for the AndroidX Fragment type.
 */
package com.talronor.clm.mobile.bp

import androidx.fragment.app.Fragment
import com.github.salomonbrys.kodein.TypeReference

internal class BpTransferPointsPresenterFragmentType
		: TypeReference<Fragment>()
