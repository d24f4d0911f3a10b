/*
 * Kodein type token for the Architecture.Router handed to the confirmation presenter.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpConfirmationChangePasswordRouterType :
    TypeReference<Architecture.Router>()
