/*
 * Type token whose subclass keeps the Observable's element type through erasure, so Kodein can
 * match order-address streams.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.redemption.basket.data.model.BpBasketDataContract
import com.github.salomonbrys.kodein.TypeReference
import io.reactivex.Observable

internal class BpOrderAddressesType : TypeReference<Observable<BpBasketDataContract.Request.BpOrderAddress>>()
