/*
 * TypeReference that gives Kodein the Architecture.SchedulerApplier type.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

class SchedulerApplierTypeReference : TypeReference<Architecture.SchedulerApplier>()
