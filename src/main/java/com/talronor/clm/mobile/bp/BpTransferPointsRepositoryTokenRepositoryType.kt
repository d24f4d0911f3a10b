package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

/**
 * Type token for the repository's TokenRepository dependency.
 */
class BpTransferPointsRepositoryTokenRepositoryType
		: TypeReference<Architecture.TokenRepository>()
