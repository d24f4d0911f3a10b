/*
 * Kodein type token for the nested ApplicationContract.ApplicationState, kept at runtime via
 * TypeReference.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.ApplicationContract
import com.github.salomonbrys.kodein.TypeReference

internal class BpVirtualPotUseCaseFactoryApplicationStateType: TypeReference<ApplicationContract.ApplicationState>()
