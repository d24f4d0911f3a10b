/*
 * Type token for ThreadExecutor, used when resolving Kodein dependencies by type.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.util.ThreadExecutor
import com.github.salomonbrys.kodein.TypeReference

internal class ThreadExecutorTypeRef : TypeReference<ThreadExecutor>()
