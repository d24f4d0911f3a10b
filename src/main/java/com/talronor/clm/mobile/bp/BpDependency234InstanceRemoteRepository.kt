/*
 * Type token used to resolve the BpPaymentRemoteRepository binding from Kodein by type.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.payment.data.BpPaymentRemoteRepository
import com.github.salomonbrys.kodein.TypeReference

internal class BpDependency234InstanceRemoteRepository: TypeReference<BpPaymentRemoteRepository>()
