/*
 * Declares the contracts for OTP-guarded actions: password change, customer edit and basket order.
 * The local repository performs each action with an optional OTP token and pairs it with a resend
 * of the verification code. The use cases expose the same actions to callers, and the listener
 * carries the OTP screen's user events.
 */
package com.talronor.clm.mobile.bp.onetimepassword

import com.talronor.clm.mobile.bp.onetimepassword.data.model.BpOtpDataContract
import com.talronor.clm.mobile.bp.redemption.basket.BpBasketContract
import com.talronor.clm.mobile.bp.redemption.basket.data.model.BpBasketDataContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.UserLoginDetails

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import kotlin.Pair

interface BpOtpContract {

    companion object {
        /**
         * Kept in the companion so every user of the contract refers to the same key string.
         */
        const val OTP_REQUIRED_KEY: String = "OTP_REQUIRED"
    }

    interface BpOtpLocalRepository : Architecture.LocalRepository {
        fun changePassword(
            otpToken: String? = null,
            data: BpOtpDataContract.Request.BpChangePassword
        ): Completable

        fun editCustomer(otpToken: String? = null, data: BpOtpDataContract.Request.BpSendCustomer): Completable

        fun changePasswordResendVerificationCode(): Completable

        fun editCustomerResendVerificationCode(): Completable

        /**
         * doSimulate and deliveryAddress exist only at this level, because the use case order
         * takes just the basket and token. The result pairs the transaction data with a String.
         */
        fun order(
            basketItems: List<BpBasketDataContract.BpBasketItem>,
            deliveryAddress: BpOtpDataContract.Request.BpOrderAddress?,
            doSimulate: Boolean,
            otpToken: String?
        ): Single<Pair<BpBasketDataContract.Response.BpBasketTransactionData, String>>

        fun orderResendVerificationCode(): Completable

        fun clearBasket(): Completable

        /**
         * Synchronous and nullable, unlike the reactive members, so callers must handle a missing
         * user.
         */
        fun getUserData(): UserLoginDetails?
    }

    interface BpOtpBasketUseCase : Architecture.UseCase {
        fun observeBasket(): Observable<List<BpBasketDataContract.BpBasketItem>>

        fun observeBasketTransactionSimulations(): Observable<BpBasketContract.BpBasketTransaction>

        /**
         * Returns a BpBasketTransaction rather than the repository's pair.
         */
        fun order(basketItems: List<BpBasketDataContract.BpBasketItem>, otpToken: String?): Single<BpBasketContract.BpBasketTransaction>

        fun orderResendVerificationCode(): Completable
    }

    interface BpOtpCustomerUseCase : Architecture.UseCase {
        /**
         * Unlike the repository method and editCustomer, otpToken has no default here, so every
         * caller passes it explicitly, with null allowed.
         */
        fun changePassword(
            otpToken: String?,
            changePassword: BpOtpDataContract.Request.BpChangePassword
        ): Completable

        fun editCustomer(otpToken: String? = null, data: BpOtpDataContract.Request.BpSendCustomer): Completable

        fun changePasswordResendVerificationCode(): Completable

        fun editCustomerResendVerificationCode(): Completable
    }

    /**
     * Callbacks from the OTP entry screen for code edits, verify, resend and close.
     */
    interface BpOtpListener {
        fun onSmsCodeChanged(smsCode: String)

        fun onVerifyClicked()

        fun onSendAgainClicked()

        fun onCloseClicked()
    }
}
