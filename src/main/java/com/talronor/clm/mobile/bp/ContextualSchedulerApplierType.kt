/*
 * Kodein type key for SchedulerApplier, used by the contextual use case provider without a
 * context.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class ContextualSchedulerApplierType : TypeReference<Architecture.SchedulerApplier>()
