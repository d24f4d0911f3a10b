/*
 * Captures JobExecutor as a Kodein type key by subclassing TypeReference.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.util.JobExecutor
import com.github.salomonbrys.kodein.TypeReference

internal class JobExecutorSingletonTypeRef: TypeReference<JobExecutor>()
