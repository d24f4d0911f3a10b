/*
 * Kodein type key that resolves the ThreadExecutor binding used by the survey repository.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.util.ThreadExecutor
import com.github.salomonbrys.kodein.TypeReference

class ThreadExecutorType : TypeReference<ThreadExecutor>()
