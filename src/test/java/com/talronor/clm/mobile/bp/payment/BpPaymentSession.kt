package com.talronor.clm.mobile.bp.payment

import android.net.Uri
import android.webkit.WebResourceRequest
import com.talronor.clm.mobile.bp.BpHost
import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.talronor.clm.mobile.bp.login.BpSignIn.await
import com.talronor.clm.mobile.bp.payment.data.model.BpPaymentDataContract
import com.talronor.clm.mobile.bp.payment_identifier.BpPaymentIdentifierContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.github.salomonbrys.kodein.instance
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Cards enrolled for the app's payment identifiers of the member signed in (BpMemberApp), and
 * payments the app authorises with them.
 */
internal object BpPaymentSession {
    /**
     * Read through BpHost on every use, so after a relaunch the current app's graph is used, not
     * the first one's.
     */
    private val kodein get() = BpHost.app.kodein
    val payments: BpPaymentContract.BpPaymentUseCase get() = kodein.instance()
    /**
     * Fails with a NullPointerException until identifiers have been saved, because a fresh store
     * returns null.
     */
    val identifiers get() = kodein.instance<BpPaymentIdentifierContract.BpPaymentIdentifierUseCase>().getPaymentIdentifiers()!!
    /**
     * Redirects are not followed, so open gets the redirecting response itself and can read its
     * Location header.
     */
    private val http = OkHttpClient.Builder().followRedirects(false).build()

    /** Enrols a card of [type] for this device and opens the card issuer's page, as the web view does. */
    fun addCard(type: String, pan: String): Long {
        val ids = identifiers
        val enrolled = payments.enrollPaymentMethod(
            BpPaymentDataContract.Request.BpEnrollPaymentMethod(type, ids.uuidEncryption, ids.uuidApplication, pan = pan)).await()
        open(enrolled.payUrl)
        return enrolled.mopId
    }

    /** The stations stored, as station detection loads them before it hands one on to the payment details. */
    fun loadStations() {
        val locations = kodein.instance<BpLocationContract.BpLocationUseCase>()
        // An update the app already made is throttled (it then never completes): the stored stations tell.
        locations.updateLocations().subscribe({}, {})
        BpHost.awaitMain { locations.getLocationList(null as CLMFilterPredicate?, null).await().isNotEmpty() }
    }

    /** A payment the app authorised at pump [pump] of station 101, the way the payment details send it. */
    fun authorize(mopId: Long, pump: Long = 2): Long {
        val ids = identifiers
        return payments.paymentAuthorization(mopId, BpPaymentDataContract.Request.BpPaymentAuthorizationModel(
            siteCode = "101", pumpNumber = pump, selectedCoupons = mutableListOf(), unifiedProductCode = "DIESEL",
            uuidApp = ids.uuidApplication, uuidEnc = ids.uuidEncryption, returnUrl = "")).await().mobileTransactionId
    }

    fun status(mobileTransactionId: Long): String = payments.fetchSingleMobileTransactionFor(mobileTransactionId).await().status

    /** Loads [url] as the browser would; the address the page sends the browser on to (back to the app), if any. */
    fun open(url: String): String? = http.newCall(Request.Builder().url(url).build()).execute().use { it.header("Location") }

    /** The web view's request for [url], as a page redirecting the browser there makes it. */
    fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        // Marked as a main-frame GET redirect without a user gesture, which is the shape a page
        // redirect has.
        override fun isForMainFrame() = true
        override fun isRedirect() = true
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /**
     * The cast to S is unchecked, so a wrong S fails with ClassCastException only where the caller
     * uses the result, not here.
     */
    @Suppress("UNCHECKED_CAST")
    fun <S> stateOf(screen: Architecture.Screen<*>): S = (screen.presenter as BasePresenter<*, *>).viewModel.state as S
}
