/*
 * Type token for the Architecture.SchedulerApplier, the third argument of the use case.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpMemberGetMemberUseCaseSchedulerApplierType :
    TypeReference<Architecture.SchedulerApplier>()
