/*
 * Kodein provider that ignores the binding context and constructs a new JobExecutor each time it
 * is invoked.
 */
package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.util.JobExecutor
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

object JobExecutorFactory : (NoArgBindingKodein) -> JobExecutor {
    override fun invoke(binding: NoArgBindingKodein): JobExecutor {
        return JobExecutor()
    }
}
