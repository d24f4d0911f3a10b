/*
 * Captures the concrete HeaderInterceptorImpl as a Kodein type key by subclassing TypeReference
 * with it.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.headers.HeaderInterceptorImpl
import com.github.salomonbrys.kodein.TypeReference

internal class HeaderInterceptorImplSingletonTypeRef: TypeReference<HeaderInterceptorImpl>()
