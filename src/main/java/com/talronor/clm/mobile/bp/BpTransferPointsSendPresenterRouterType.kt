/*
 * Kodein type token for the Architecture.Router given to the send presenter.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpTransferPointsSendPresenterRouterType : TypeReference<Architecture.Router>()
