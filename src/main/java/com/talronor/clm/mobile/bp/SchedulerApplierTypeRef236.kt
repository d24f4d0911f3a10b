/*
 * Type token for Architecture.SchedulerApplier, used for Kodein type-keyed lookup.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class SchedulerApplierTypeRef236: TypeReference<Architecture.SchedulerApplier>()
