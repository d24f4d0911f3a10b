/*
 * Supplies the bpEs flavor's configuration to Kodein by rebinding the REST endpoint, program
 * settings, build info, default location, payment URIs, card identifier type and strategy. Most
 * bindings are fixed instances. The OkHttpClient binding adds request headers to the injected
 * header interceptor and then builds the client from the injected builder.
 */
package com.talronor.clm.mobileapp.bpes

import com.talronor.clm.mobile.bp.card.BpCardContract
import com.talronor.clm.mobile.bp.config.BpBuildConfig
import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobile.bp.util.strategies.BpStrategy
import com.talronor.clm.mobileapp.bpes.util.strategies.BpEsStrategy
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.ProgramConfiguration
import com.talronor.clm.mobileapp.core.data.model.RestConfiguration
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import com.github.salomonbrys.kodein.singleton

import java.util.Locale

import okhttp3.OkHttpClient

/**
 * Because silent overrides are disabled, every binding that replaces an existing one has to say
 * so, which is why each bind below passes overrides = true.
 */
val bpEsDependency = Kodein.Module(allowSilentOverride = false) {
    // The base URL comes from the JVM system property "clm.api.url" and falls back to the given
    // default when the property is unset.
    bind<RestConfiguration>(overrides = true) with instance(RestConfiguration(url = System.getProperty("clm.api.url", "https://backend.example/")))
    bind<ProgramConfiguration>(overrides = true) with instance(ProgramConfiguration(programCode = "", uriCountryCode = "cz"))
    bind<BpBuildConfig>(overrides = true) with instance(
        BpBuildConfig(
            applicationId = "com.talronor.clm.mobileapp.bpes",
            debug = false,
            buildType = "release",
            flavor = "bpEs"
        )
    )
    bind<BpLocationContract.BpLocationConfiguration>(overrides = true) with instance(
        BpLocationContract.BpLocationConfiguration(
            unknownLatitude = 50.0598054,
            unknownLongitude = 14.3251983
        )
    )
    bind<BpPaymentContract.PaymentConfiguration>(overrides = true) with instance(
        BpPaymentContract.PaymentConfiguration(
            URI_PAYMENT_AUTHORIZATION = "appscheme://payments.example/payment/B2C",
            URI_CREDIT_PAYMENT_AUTHORIZATION = "appscheme://payments.example/payment/B2C/Credit",
            URI_DEBIT_PAYMENT_AUTHORIZATION = "appscheme://payments.example/payment/B2C/Debit",
            URI_PAYMENT_ENROLL_CARD = "appScheme://payments.example/payment-methods/add/B2C"
        )
    )
    // As a singleton, this block runs only on the first request for an OkHttpClient, so the
    // headers are added to the interceptor once, before the client is built.
    bind<OkHttpClient>(overrides = true) with singleton {
        val httpClientBuilder = instance<OkHttpClient.Builder>()
        val headerInterceptor = instance<Architecture.HeaderInterceptor>()
        // Only the language part of the tag (e.g. "en" from "en-US") is sent
        val language = Locale.getDefault().toLanguageTag().split("-")[0]
        headerInterceptor.addHeader(Pair("Accept-Language", language))
        // Read through the container, so the value comes from whichever ProgramConfiguration
        // binding is in effect.
        val programCode = instance<ProgramConfiguration>().programCode
        headerInterceptor.addHeader(Pair("X-CLM-Program-Code", programCode))
        headerInterceptor.addHeader(Pair("X-CLM-Channel", "O"))
        httpClientBuilder.build()
    }
    bind<BpCardContract.BpCardConfiguration>(overrides = true) with instance(BpCardContract.BpCardConfiguration(identifierTypeCode = "MVC"))
    // Unlike the instance and singleton bindings, provider creates a new BpEsStrategy on every
    // retrieval.
    bind<BpStrategy>(overrides = true) with provider { BpEsStrategy() }
}
