/*
 * Captures the card use-case contract type as a Kodein lookup key.
 */
package com.talronor.clm.mobile.bp.card.presentation.link

import com.talronor.clm.mobile.bp.card.BpCardContract
import com.github.salomonbrys.kodein.TypeReference

internal class BpCardUseCaseType : TypeReference<BpCardContract.BpCardUseCase>()
