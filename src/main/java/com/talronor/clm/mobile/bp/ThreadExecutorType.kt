/*
 * Kodein type token for ThreadExecutor, injected into BpSocialUseCase.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.util.ThreadExecutor
import com.github.salomonbrys.kodein.TypeReference

internal class ThreadExecutorType : TypeReference<ThreadExecutor>()
