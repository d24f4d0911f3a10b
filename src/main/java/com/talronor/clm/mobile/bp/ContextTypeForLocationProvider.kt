/*
 * Context key the location-provider factory uses to fetch its Context.
 */
package com.talronor.clm.mobile.bp

import android.content.Context

import com.github.salomonbrys.kodein.TypeReference

internal class ContextTypeForLocationProvider : TypeReference<Context>()
