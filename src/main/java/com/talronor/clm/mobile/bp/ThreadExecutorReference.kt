/*
 * A Kodein type token for the core ThreadExecutor utility, created by subclassing TypeReference.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.util.ThreadExecutor
import com.github.salomonbrys.kodein.TypeReference

internal class ThreadExecutorReference : TypeReference<ThreadExecutor>()
