/*
 * Type token for Architecture.SchedulerApplier, used when resolving Kodein dependencies by type.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class SchedulerApplierTypeRef : TypeReference<Architecture.SchedulerApplier>()
