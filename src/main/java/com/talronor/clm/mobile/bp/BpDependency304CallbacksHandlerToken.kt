/*
 * Kodein type token that captures the callbacks handler type through subclassing.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpDependency304CallbacksHandlerToken :
    TypeReference<Architecture.CLMCallbacksHandler>()
