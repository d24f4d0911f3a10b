/*
 * Kodein type key used to retrieve the badge list presenter by its interface.
 */
package com.talronor.clm.mobile.bp.badges.presentation

import com.talronor.clm.mobile.bp.badges.BpBadgesContract
import com.github.salomonbrys.kodein.TypeReference

internal class BpBadgesListPresenterTypeReference : TypeReference<BpBadgesContract.BpBadgesListPresenter>()
