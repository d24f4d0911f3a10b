/*
 * Captures the confirmation presenter's contract type as the Kodein key used by the screen's
 * inject step.
 */
package com.talronor.clm.mobile.bp.card.presentation.link.confirmation

import com.talronor.clm.mobile.bp.card.BpCardContract
import com.github.salomonbrys.kodein.TypeReference

internal class BpLinkCardConfirmationPresenterType : TypeReference<BpCardContract.BpLinkCardConfirmationPresenter>()
