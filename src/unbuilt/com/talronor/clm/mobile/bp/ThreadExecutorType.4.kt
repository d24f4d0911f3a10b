/*
 * Kodein type token for the ThreadExecutor injected into BpPartnerRepository.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.util.ThreadExecutor
import com.github.salomonbrys.kodein.TypeReference

class ThreadExecutorType: TypeReference<ThreadExecutor>()
