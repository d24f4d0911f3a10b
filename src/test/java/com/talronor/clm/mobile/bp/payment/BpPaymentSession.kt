package com.talronor.clm.mobile.bp.payment

import android.app.Activity
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import com.talronor.clm.mobile.bp.BpHost
import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.talronor.clm.mobile.bp.login.BpLoginContract
import com.talronor.clm.mobile.bp.payment.data.model.BpPaymentDataContract
import com.talronor.clm.mobile.bp.payment_identifier.BpPaymentIdentifierContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.core.presentation.CLMFilterPredicate
import com.github.salomonbrys.kodein.instance
import io.reactivex.Single
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

/**
 * A member of the stand-in server signed in through the app's own login use case, with cards
 * enrolled for the app's payment identifiers, and the screen the app shows.
 */
internal object BpPaymentSession {
    private val kodein get() = BpHost.app.kodein
    val payments: BpPaymentContract.BpPaymentUseCase get() = kodein.instance()
    val identifiers get() = kodein.instance<BpPaymentIdentifierContract.BpPaymentIdentifierUseCase>().getPaymentIdentifiers()!!
    private val http = OkHttpClient.Builder().followRedirects(false).build()

    /**
     * Enrols (consents answered, so the app asks for no missing data) and activates [email] on the
     * server (job 5's part), then signs in as the login screen does.
     */
    fun signIn(email: String, password: String = "secret123") {
        post("b2c/enrollment", """{"login":"$email","password":"$password","address":{"email":"$email"},""" +
            """"termAndConditionAcceptance":true,"permissions":{"adverts":false,"analytics":false,"geoLocation":true}}""")
        post("b2c/enrollment/customer-activation", "{\"token\":\"${BpHost.server.lastVerificationCode(email)}\"}")
        await(kodein.instance<BpLoginContract.BpLoginUseCase>().login(email, password, null, true, null, null))
    }

    /** Enrols a card of [type] for this device and opens the card issuer's page, as the web view does. */
    fun addCard(type: String, pan: String): Long {
        val ids = identifiers
        val enrolled = await(payments.enrollPaymentMethod(
            BpPaymentDataContract.Request.BpEnrollPaymentMethod(type, ids.uuidEncryption, ids.uuidApplication, pan = pan)))
        open(enrolled.payUrl)
        return enrolled.mopId
    }

    /** The stations stored, as station detection loads them before it hands one on to the payment details. */
    fun loadStations() {
        val locations = kodein.instance<BpLocationContract.BpLocationUseCase>()
        // An update the app already made is throttled (it then never completes): the stored stations tell.
        locations.updateLocations().subscribe({}, {})
        BpHost.awaitMain { await(locations.getLocationList(null as CLMFilterPredicate?, null)).isNotEmpty() }
    }

    /** A payment the app authorised at pump [pump] of station 101, the way the payment details send it. */
    fun authorize(mopId: Long, pump: Long = 2): Long {
        val ids = identifiers
        return await(payments.paymentAuthorization(mopId, BpPaymentDataContract.Request.BpPaymentAuthorizationModel(
            siteCode = "101", pumpNumber = pump, selectedCoupons = mutableListOf(), unifiedProductCode = "DIESEL",
            uuidApp = ids.uuidApplication, uuidEnc = ids.uuidEncryption, returnUrl = ""))).mobileTransactionId
    }

    fun status(mobileTransactionId: Long): String = await(payments.fetchSingleMobileTransactionFor(mobileTransactionId)).status

    /** Loads [url] as the browser would; the address the page sends the browser on to (back to the app), if any. */
    fun open(url: String): String? = http.newCall(Request.Builder().url(url).build()).execute().use { it.header("Location") }

    /** The web view's request for [url], as a page redirecting the browser there makes it. */
    fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = true
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    fun <T> await(single: Single<T>): T {
        val observer = single.test()
        BpHost.awaitMain { observer.valueCount() + observer.errorCount() > 0 }
        observer.assertNoErrors()
        return observer.values()[0]
    }

    /** The screen view of [type] that the activity shows, or null. */
    fun <T> screen(activity: Activity, type: Class<T>): T? = find(activity.window.decorView, type)

    @Suppress("UNCHECKED_CAST")
    fun <S> stateOf(screen: Architecture.Screen<*>): S = (screen.presenter as BasePresenter<*, *>).viewModel.state as S

    private fun <T> find(view: View, type: Class<T>): T? {
        if (type.isInstance(view) && view.isAttachedToWindow) return type.cast(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), type)?.let { return it }
        return null
    }

    private fun post(path: String, json: String) {
        http.newCall(Request.Builder().url(BpHost.server.baseUrl() + path)
            .post(RequestBody.create(MediaType.parse("application/json"), json)).build()).execute().close()
    }
}
