package com.talronor.clm.mobile.bp.member

import com.talronor.clm.mobileapp.core.data.repository.local.RealmListJsonAdapterFactory
import com.talronor.clm.stubserver.StubServer
import com.squareup.moshi.Moshi
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The stand-in server with a signed-in member, and Retrofit built as bp's graph builds it, for the
 * profile part's REST tests.
 */
object BpServerSession {
    val server: StubServer by lazy { StubServer.start(0) }

    val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(server.baseUrl())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(RealmListJsonAdapterFactory()).build()))
            .build()
    }

    /** Enrols and activates [email], signs in; returns the Authorization header value. */
    fun signIn(email: String, password: String = "secret123"): String {
        call("b2c/enrollment", json("""{"login":"$email","password":"$password","address":{"email":"$email"}}"""))
        call("b2c/enrollment/customer-activation", json("{\"token\":\"${server.lastVerificationCode(email)}\"}"))
        val body = login(email, password).second
        return "Bearer " + Regex("\"access_token\"\\s*:\\s*\"([^\"]+)\"").find(body)!!.groupValues[1]
    }

    /** The server's answer code to a password sign-in. */
    fun login(email: String, password: String): Pair<Int, String> =
        call("b2c/login", RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"),
            "grant_type=password&username=$email&password=$password"))

    private fun json(text: String): RequestBody = RequestBody.create(MediaType.parse("application/json"), text)

    private fun call(path: String, body: RequestBody): Pair<Int, String> =
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + path).post(body).build()).execute()
            .use { it.code() to (it.body()?.string() ?: "") }
}
