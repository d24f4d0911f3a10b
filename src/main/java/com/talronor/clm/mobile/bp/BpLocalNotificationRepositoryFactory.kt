/*
 * Builds a new BpLocalNotificationRepository on every call from two untagged container lookups,
 * the Architecture.LocalRepository and the BpRestOfferRepository, passed in that order.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.offers.data.BpRestOfferRepository
import com.talronor.clm.mobile.bp.util.realm.notification.BpLocalNotificationRepository
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object BpLocalNotificationRepositoryFactory : (NoArgBindingKodein) -> BpLocalNotificationRepository {

    override fun invoke(bindingKodein: NoArgBindingKodein): BpLocalNotificationRepository =
        BpLocalNotificationRepository(
            bindingKodein.kodein.Instance(object : TypeReference<Architecture.LocalRepository>() {}, null),
            bindingKodein.kodein.Instance(object : TypeReference<BpRestOfferRepository>() {}, null)
        )
}
