/*
 * Captures the same ApplicationState type as BpBalanceUseCaseApplicationStateRef, so an untagged
 * lookup reaches the same binding.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.ApplicationContract
import com.github.salomonbrys.kodein.TypeReference

internal class BpBalanceUseCaseSecondApplicationStateRef : TypeReference<ApplicationContract.ApplicationState>()
