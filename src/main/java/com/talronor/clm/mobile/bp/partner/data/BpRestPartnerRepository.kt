/*
 * Retrofit declarations of three partner endpoints, each returning a Single of realm model objects
 * that the repository saves without conversion.
 */
package com.talronor.clm.mobile.bp.partner.data

import com.talronor.clm.mobile.bp.partner.data.model.realm.BpPartner
import com.talronor.clm.mobile.bp.partner.data.model.realm.BpPartnerAttribute
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface BpRestPartnerRepository {

    /**
     * includeAttributes is sent as true unless a caller passes false.
     */
    @GET("/b2c/partners")
    fun getPartners(@Query("includeAttributes") withDetails: Boolean = true): Single<List<BpPartner>>

    @GET("/b2c/partner-attributes")
    fun getPartnerAttributes(): Single<List<BpPartnerAttribute>>

    @GET("/b2c/partners/{code}")
    fun getPartner(@Header("Authorization") authorization: String, @Path("code") partnerCode: String): Single<BpPartner>
}
