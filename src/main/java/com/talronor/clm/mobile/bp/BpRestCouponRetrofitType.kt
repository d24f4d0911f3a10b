/*
 * Kodein type token for the Retrofit instance that builds the coupon REST client.
 */
package com.talronor.clm.mobile.bp

import com.github.salomonbrys.kodein.TypeReference

import retrofit2.Retrofit

internal class BpRestCouponRetrofitType : TypeReference<Retrofit>()
