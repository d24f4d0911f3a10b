/*
 * Subclass of Kodein's TypeReference that keeps the SchedulerApplier generic type for binding
 * lookups.
 */
package com.talronor.clm.mobileapp.core

import com.github.salomonbrys.kodein.TypeReference

internal class SchedulerApplierTypeRef : TypeReference<Architecture.SchedulerApplier>()
