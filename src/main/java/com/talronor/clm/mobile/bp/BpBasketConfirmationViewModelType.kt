/*
 * Kodein type key that resolves the basket confirmation view model by its full generic contract
 * type.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.redemption.basket.BpBasketContract
import com.github.salomonbrys.kodein.TypeReference

internal class BpBasketConfirmationViewModelType : TypeReference<BpBasketContract.BpBasketConfirmationViewModel>()
