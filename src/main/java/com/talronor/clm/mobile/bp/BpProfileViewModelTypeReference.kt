/*
 * Captures the BpProfileViewModel type for Kodein lookups, keeping the generic argument available
 * at runtime.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.profile.BpProfileContract
import com.github.salomonbrys.kodein.TypeReference

internal class BpProfileViewModelTypeReference : TypeReference<BpProfileContract.BpProfileViewModel>()
