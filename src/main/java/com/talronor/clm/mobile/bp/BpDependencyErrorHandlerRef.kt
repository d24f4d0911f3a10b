/*
 * An empty Kodein TypeReference that captures Architecture.ErrorHandler as a lookup key.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpDependencyErrorHandlerRef: TypeReference<Architecture.ErrorHandler>()
