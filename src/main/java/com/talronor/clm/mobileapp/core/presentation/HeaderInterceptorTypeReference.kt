/*
 * Kodein type token that lets BaseFragment look up the header interceptor binding.
 */
package com.talronor.clm.mobileapp.core.presentation

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class HeaderInterceptorTypeReference : TypeReference<Architecture.HeaderInterceptor>()
