/*
 * A Kodein type token for the BpProfileContract edit profile view model interface.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.profile.BpProfileContract
import com.github.salomonbrys.kodein.TypeReference

internal class BpEditProfileViewModelTypeRef : TypeReference<BpProfileContract.BpEditProfileViewModel>()
