/*
 * Type token that lets Kodein resolve the checkout view model contract, not the concrete class.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.redemption.basket.BpBasketContract
import com.github.salomonbrys.kodein.TypeReference

internal class CheckoutViewModelType : TypeReference<BpBasketContract.BpBasketCheckoutViewModel>()
