package com.talronor.clm.mobile.bp.login

import com.talronor.clm.mobile.bp.BpHost
import com.talronor.clm.mobile.bp.enroll.BpEnrollContract
import com.talronor.clm.mobile.bp.enroll.data.model.BpEnrollDataContract.Request.BpEnrollAddress
import com.talronor.clm.mobile.bp.enroll.data.model.BpEnrollDataContract.Request.BpEnrollData
import com.github.salomonbrys.kodein.instance
import io.reactivex.Completable
import io.reactivex.Single

/**
 * A member through the app's own use cases (the graph of the launched app): enrolment as the enrol
 * screen sends it, activation with the code the server e-mailed, sign-in as the login screen does.
 * Call after BpHost.launch().
 */
object BpSignIn {
    /**
     * The default password for every member these helpers create.
     */
    const val PASSWORD = "Secret123"

    private val kodein get() = BpHost.app.kodein

    fun enrol(email: String, password: String = PASSWORD) =
        kodein.instance<BpEnrollContract.BpEnrollUseCase>()
            .enroll(BpEnrollData(login = email, password = password, firstName = "Ana", address = BpEnrollAddress(email = email)))
            .await()

    fun activate(email: String) =
        kodein.instance<BpLoginContract.BpLoginUseCase>().activateAccount(BpHost.server.lastVerificationCode(email)!!).await()

    /** Signs in; true when the server waits for a one-time password first. */
    fun login(email: String, password: String = PASSWORD): Boolean =
        kodein.instance<BpLoginContract.BpLoginUseCase>().login(email, password, null, false, null, "test-device").await()

    /** Enrols and activates [email] (unless a run of the same test already did), then signs in. */
    fun signIn(email: String, password: String = PASSWORD) {
        // A negative point count is taken to mean the server does not know this member yet.
        if (BpHost.server.points(email) < 0) {
            enrol(email, password)
            activate(email)
        }
        // Fails with IllegalStateException when the server asks for a one-time code, because
        // signIn cannot supply one.
        check(!login(email, password))
    }

    /**
     * Maps completion to Unit so that the Single's polling await can be reused.
     */
    fun Completable.await() = toSingleDefault(Unit).await()

    /** Waits on the main looper (the use cases deliver there); rethrows the error. */
    fun <T> Single<T>.await(): T {
        var result: Result<T>? = null
        // The thread polls instead of blocking, because the result is delivered on the main
        // looper, which awaitMain has to keep running.
        subscribe({ result = Result.success(it) }, { result = Result.failure(it) })
        BpHost.awaitMain { result != null }
        return result!!.getOrThrow()
    }
}
