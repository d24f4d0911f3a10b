package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.redemption.basket.BpBasketContract
import com.github.salomonbrys.kodein.TypeReference

/**
 * Keeps the generic type so Kodein can resolve BpBasketContract.BpBasketRepository.
 */
internal class BpBasketRepositoryTypeReference :
    TypeReference<BpBasketContract.BpBasketRepository>()
