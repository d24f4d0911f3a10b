/*
 * Captures the generic type Pair of BpEditProfileView and Fragment in a Kodein TypeReference, so
 * both type arguments survive erasure and can serve as one binding key.
 */
package com.talronor.clm.mobile.bp.profile.presentation.edit

import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.profile.BpProfileContract
import com.github.salomonbrys.kodein.TypeReference
import kotlin.Pair

class EditProfileViewWithFragmentReference : TypeReference<Pair<BpProfileContract.BpEditProfileView, Fragment>>()
