package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

/**
 * Type token for the router used by change password.
 */
class BpChangePasswordRouterTypeRef : TypeReference<Architecture.Router>()
