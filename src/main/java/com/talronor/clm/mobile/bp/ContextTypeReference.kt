/*
 * Reusable type token for Context, used to key container lookups and curried arguments.
 */
package com.talronor.clm.mobile.bp

import android.content.Context
import com.github.salomonbrys.kodein.TypeReference

internal class ContextTypeReference : TypeReference<Context>()
