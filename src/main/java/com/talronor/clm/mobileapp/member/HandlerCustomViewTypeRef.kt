/*
 * Captures Architecture.CustomView as a Kodein type token, named for handlers.
 */
package com.talronor.clm.mobileapp.member

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class HandlerCustomViewTypeRef : TypeReference<Architecture.CustomView>()
