/*
 * Kodein type key that keeps both generic arguments of the view-and-fragment Pair passed when
 * building the presenter.
 */
package com.talronor.clm.mobile.bp.badges.presentation

import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.badges.BpBadgesContract
import com.github.salomonbrys.kodein.TypeReference

import kotlin.Pair

internal class ViewFragmentPairTypeReference: TypeReference<Pair<BpBadgesContract.BpBadgesListView, Fragment>>()
