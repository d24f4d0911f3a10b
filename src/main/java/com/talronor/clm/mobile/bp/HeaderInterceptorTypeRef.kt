/*
 * Kodein type token for looking up an Architecture.HeaderInterceptor binding.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class HeaderInterceptorTypeRef : TypeReference<Architecture.HeaderInterceptor>()
