/*
 * Subclassing captures the generic Architecture.ViewModel<Any>, which a plain class literal would
 * erase.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference

internal class BpConfirmationChangePasswordViewModelType :
    TypeReference<Architecture.ViewModel<Any>>()
