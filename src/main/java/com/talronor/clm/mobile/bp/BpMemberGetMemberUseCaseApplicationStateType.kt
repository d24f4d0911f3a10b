/*
 * Type token for ApplicationContract.ApplicationState, the last argument of the use case provider.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.ApplicationContract
import com.github.salomonbrys.kodein.TypeReference

internal class BpMemberGetMemberUseCaseApplicationStateType :
    TypeReference<ApplicationContract.ApplicationState>()
