/*
 * Provides the payment remote repository by resolving the untagged Retrofit binding from Kodein
 * and having Retrofit generate an implementation of the interface.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.payment.data.BpPaymentRemoteRepository
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object BpDependency233: Function1<NoArgBindingKodein, BpPaymentRemoteRepository> {

    /**
     * Retrofit.create runs each time this provider is invoked.
     */
    override fun invoke(kodein: NoArgBindingKodein): BpPaymentRemoteRepository
    = (kodein as KodeinAwareBase).kodein.Instance(BpDependency233InstanceRetrofit(), null).create(BpPaymentRemoteRepository::class.java)

}
