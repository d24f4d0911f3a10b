/*
 * Captures the view-and-fragment Pair type that keys the argument passed through With when
 * resolving the confirmation presenter.
 */
package com.talronor.clm.mobile.bp.card.presentation.link.confirmation

import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.card.BpCardContract
import com.github.salomonbrys.kodein.TypeReference

import kotlin.Pair

internal class BpLinkCardConfirmationViewPairType : TypeReference<Pair<BpCardContract.BpLinkCardConfirmationView, Fragment>>()
