/*
 * Kodein type key used to look up the ThreadExecutor binding.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.util.ThreadExecutor
import com.github.salomonbrys.kodein.TypeReference

internal class ThreadExecutorToken : TypeReference<ThreadExecutor>()
