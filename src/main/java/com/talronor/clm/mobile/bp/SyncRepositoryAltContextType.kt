/*
 * Kodein type token that captures android.content.Context as a type argument readable at runtime.
 */
package com.talronor.clm.mobile.bp

import android.content.Context
import com.github.salomonbrys.kodein.TypeReference

internal class SyncRepositoryAltContextType : TypeReference<Context>()
