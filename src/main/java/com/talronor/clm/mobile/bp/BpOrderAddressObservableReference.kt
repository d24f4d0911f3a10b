/*
 * Captures the full generic type Observable of BpOrderAddress as a Kodein type token, keeping the
 * element type despite erasure.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.onetimepassword.data.model.BpOtpDataContract
import com.github.salomonbrys.kodein.TypeReference
import io.reactivex.Observable

internal class BpOrderAddressObservableReference : TypeReference<Observable<BpOtpDataContract.Request.BpOrderAddress>>()
