/*
 * Type token for ThreadExecutor, used for Kodein type-keyed lookup.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.util.ThreadExecutor
import com.github.salomonbrys.kodein.TypeReference

internal class ThreadExecutorTypeRef237: TypeReference<ThreadExecutor>()
