/*
 * Kodein TypeReference that captures BpProfileContract.BpEditProfilePresenter as a type key for
 * injection.
 */
package com.talronor.clm.mobile.bp.profile.presentation.edit

import com.talronor.clm.mobile.bp.profile.BpProfileContract
import com.github.salomonbrys.kodein.TypeReference

class EditProfilePresenterReference : TypeReference<BpProfileContract.BpEditProfilePresenter>()
