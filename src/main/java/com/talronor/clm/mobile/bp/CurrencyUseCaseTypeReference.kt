package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.domain.currency.CurrencyContract
import com.github.salomonbrys.kodein.TypeReference

/**
 * Reusable type token for resolving CurrencyContract.CurrencyUseCase from the Kodein container.
 */
internal class CurrencyUseCaseTypeReference : TypeReference<CurrencyContract.CurrencyUseCase>()
