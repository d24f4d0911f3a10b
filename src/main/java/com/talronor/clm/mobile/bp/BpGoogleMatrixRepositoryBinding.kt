/*
 * Exposes BpGoogleMatrixRepository as one shared implementation that Retrofit generates on first
 * request.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.location.data.BpGoogleMatrixRepository
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.singleton
import retrofit2.Retrofit

internal val googleMatrixRepositoryBinding = Kodein.Module {
    // Uses the untagged Retrofit binding, and Retrofit.create only accepts an interface type.
    bind<BpGoogleMatrixRepository>() with singleton { instance<Retrofit>().create(BpGoogleMatrixRepository::class.java) }
}
