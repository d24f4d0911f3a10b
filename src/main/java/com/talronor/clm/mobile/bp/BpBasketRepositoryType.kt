package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.redemption.basket.BpBasketContract
import com.github.salomonbrys.kodein.TypeReference

/**
 * Kodein type token that keeps the generic basket repository type at runtime for instance lookup.
 */
internal class BpBasketRepositoryType : TypeReference<BpBasketContract.BpBasketRepository>()
