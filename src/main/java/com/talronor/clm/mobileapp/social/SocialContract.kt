/*
 * Defines the contracts for social sign-in. A delegates manager resolves a domain string to a
 * provider delegate, which reports profile fetch, login and logout through success, cancel or
 * error callbacks. The use case and repository describe the same flows as Rx Single, Maybe and
 * Completable streams. A login result carries a user id, a token and a domain, and an enroll
 * attempt ends in success, incomplete data or an error.
 */
package com.talronor.clm.mobileapp.social

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.TokenModel
import com.talronor.clm.mobileapp.core.data.model.UserLoginDetails
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

interface SocialContract {

    interface SocialDelegatesManager {
        val delegates: List<SocialDelegate>

        fun getDelegate(socialDomain: String): SocialDelegate
        fun registerDelegate(socialDelegate: SocialDelegate)
    }

    /**
     * Always carries the same fixed message, so a handler can only tell it apart by its type.
     */
    class SocialProfileFetchError :
        Throwable("Failed to fetch user profile - no active social account.")

    data class SocialProfile(
        val firstName: String,
        val lastName: String,
        val email: String? = null,
        val birthday: String? = null
    )

    data class SocialLoginResult(
        val userId: String,
        val token: String,
        val domain: String
    )

    /**
     * Sealed, so a `when` over the three outcomes can be exhaustive without an else branch.
     */
    sealed class SocialEnrollResult {
        object SocialEnrollSuccess : SocialEnrollResult()

        /**
         * Holds the structured response data object, not a raw JSON string.
         */
        class SocialEnrollIncompleteData(val registrationFormJson: SocialResponseData) :
            SocialEnrollResult()

        class SocialEnrollError(val error: Throwable) : SocialEnrollResult()
    }

    interface SocialCallback<T> {
        fun onSuccess(result: T)
        fun onCancel()
        fun onError(error: Throwable)
    }

    interface SocialDelegate {
        val typeTag: String

        fun fetchProfile(callback: SocialCallback<SocialProfile>)

        fun login(callback: SocialCallback<SocialLoginResult>)

        fun logOut(callback: SocialCallback<Unit>)
    }

    interface SocialUseCase : Architecture.UseCase {
        fun fetchProfile(socialDomain: String, token: String): Single<SocialProfile>
        fun login(socialDomain: String, programId: Long?): Maybe<Any>
        fun enroll(socialDomain: String): Maybe<Any>
        fun removeLocalData()
    }

    interface SocialRepository : Architecture.LocalRepository {
        fun login(socialLoginResult: SocialLoginResult, programId: Long?): Single<Pair<TokenModel, UserLoginDetails>>
        fun enroll(socialToken: String, socialDomain: String): Completable
    }

    data class SocialResponseAddressData(
        val email: String?
    )

    /**
     * The first four fields are nullable. If address is left out, it becomes an address whose
     * email is null, but callers can still pass null explicitly.
     */
    data class SocialResponseData(
        val firstName: String?,
        val lastName: String?,
        val socialChannel: String?,
        val token: String?,
        val address: SocialResponseAddressData? = SocialResponseAddressData(email = null)
    )
}
