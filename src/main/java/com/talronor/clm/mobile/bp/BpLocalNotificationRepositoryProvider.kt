/*
 * Creates a BpLocalNotificationRepository for a given Context by combining a context-bound local
 * repository with a REST offer repository.
 */
package com.talronor.clm.mobile.bp

import android.content.Context

import com.talronor.clm.mobile.bp.offers.data.BpRestOfferRepository
import com.talronor.clm.mobile.bp.util.realm.notification.BpLocalNotificationRepository
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.github.salomonbrys.kodein.bindings.BindingKodein

internal class BpLocalNotificationRepositoryProvider : (BindingKodein, Context) -> BpLocalNotificationRepository {
    override fun invoke(receiver: BindingKodein, arg: Context): BpLocalNotificationRepository {
        // Passing the context selects the local-repository binding scoped to that context.
        val localRepository = receiver.with(arg).instance<Architecture.LocalRepository>()
        // The offer repository is resolved without the context.
        val offerRepository = receiver.instance<BpRestOfferRepository>()
        return BpLocalNotificationRepository(localRepository, offerRepository)
    }
}
