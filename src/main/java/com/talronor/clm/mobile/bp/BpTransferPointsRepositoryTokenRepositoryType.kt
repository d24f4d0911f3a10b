/*
 * Gives Kodein a runtime type token for Architecture.TokenRepository by subclassing TypeReference.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpTransferPointsRepositoryTokenRepositoryType
		: TypeReference<Architecture.TokenRepository>()
