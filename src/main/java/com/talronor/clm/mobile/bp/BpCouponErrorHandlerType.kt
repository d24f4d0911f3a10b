/*
 * Kodein type token that captures Architecture.ErrorHandler as a generic type for lookups.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpCouponErrorHandlerType : TypeReference<Architecture.ErrorHandler>()
