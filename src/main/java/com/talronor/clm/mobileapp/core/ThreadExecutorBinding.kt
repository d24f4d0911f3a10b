/*
 * Captures the ThreadExecutor type so Kodein can bind or retrieve it.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.util.ThreadExecutor
import com.github.salomonbrys.kodein.TypeReference

internal class ThreadExecutorBinding : TypeReference<ThreadExecutor>()
