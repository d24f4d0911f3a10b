/*
 * Context key used when resolving the application state for a given context.
 */
package com.talronor.clm.mobile.bp

import android.content.Context

import com.github.salomonbrys.kodein.TypeReference

internal class ContextTypeForApplicationState : TypeReference<Context>()
