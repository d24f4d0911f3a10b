/*
 * Kodein type token for the Pair of view and Fragment that AddressSelectScreen passes as the With
 * argument when it requests its presenter.
 */
package com.talronor.clm.mobileapp.member.address.presentation

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.member.AddressContract
import com.github.salomonbrys.kodein.TypeReference
import kotlin.Pair

internal class AddressSelectScreenInjectWithToken : TypeReference<Pair<AddressContract.AddressSelectView, Fragment>>()
