/*
 * Kodein type token for Context, letting factories look up the Context binding.
 */
package com.talronor.clm.mobile.bp

import android.content.Context
import com.github.salomonbrys.kodein.TypeReference

internal class BpCallbacksHandlerContextRef : TypeReference<Context>()
