/*
 * Combines a stored access token with remote calls for customer edits, password changes and reward
 * orders, and also clears the local basket. Each remote method gets a token from tokenRepository,
 * moves to the io scheduler, then passes the token header to BpOtpRemoteRepository. The edit,
 * change-password and order calls also pass the optional OTP token and a device-id cookie. Order
 * first builds its request from basket items and stored customer cards, all before any network
 * call. Local storage calls not overridden here are delegated to localRepository.
 */
package com.talronor.clm.mobile.bp.onetimepassword.data

import com.talronor.clm.mobile.bp.card.data.model.BpCustomerCardDataContract.BpCustomerCard
import com.talronor.clm.mobile.bp.onetimepassword.BpOtpContract
import com.talronor.clm.mobile.bp.onetimepassword.data.model.BpOtpDataContract
import com.talronor.clm.mobile.bp.onetimepassword.data.model.BpOtpDataContract.Request.BpOrderAddress
import com.talronor.clm.mobile.bp.onetimepassword.data.model.BpOtpDataContract.Request.BpOrderRequest
import com.talronor.clm.mobile.bp.onetimepassword.data.model.BpOtpDataContract.Request.BpOrderReward
import com.talronor.clm.mobile.bp.onetimepassword.data.model.BpOtpDataContract.Request.BpSendCustomer
import com.talronor.clm.mobile.bp.redemption.basket.data.model.BpBasketDataContract.BpBasketItem
import com.talronor.clm.mobile.bp.redemption.basket.data.model.BpBasketDataContract.Response.BpBasketTransactionData
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.EmptyRequestDataClass
import com.talronor.clm.mobileapp.core.data.model.UserLoginDetails
import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.talronor.clm.mobileapp.core.util.ThreadExecutor
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.Pair
import retrofit2.HttpException

class BpOtpLocalRepository(
    private val localRepository: Architecture.LocalRepository,
    private val remoteRepository: BpOtpRemoteRepository,
    private val tokenRepository: Architecture.TokenRepository,
    private val userRepository: UserContract.UserRepository,
    private val threadExecutor: ThreadExecutor
) : BpOtpContract.BpOtpLocalRepository, Architecture.LocalRepository by localRepository {

    override fun getUserData(): UserLoginDetails? = userRepository.getUserData()

    // The device id is sent as the cookie value, when present.
    private fun getUserDataCookie(): String? {
        // User data is looked up twice. A null or empty deviceId gives null, so an empty string is
        // never sent as the cookie.
        return if (getUserData()?.deviceId.isNullOrEmpty().not()) getUserData()?.deviceId
        else null
    }

    override fun editCustomer(otpToken: String?, data: BpSendCustomer): Completable {
        // The cookie is read when the method is called, not when the Completable is subscribed. A
        // device id that changes in between is not picked up.
        val cookie = getUserDataCookie()
        // observeOn(io) makes the token handling and the remote call start on an io thread once
        // the token emits.
        return tokenRepository.getToken()
            .observeOn(Schedulers.io())
            .flatMapCompletable { token ->
                remoteRepository.editCustomer(
                    tokenHeader = token.token,
                    otpToken = otpToken,
                    cookie = cookie,
                    obj = data
                )
            }
    }

    /**
     * Resend calls send only the token header and an empty body, with no OTP token or cookie.
     */
    override fun editCustomerResendVerificationCode(): Completable {
        return tokenRepository.getToken()
            .observeOn(Schedulers.io())
            .flatMapCompletable { token ->
                remoteRepository.editCustomerResendVerificationCode(
                    tokenHeader = token.token,
                    obj = EmptyRequestDataClass()
                )
            }
    }

    override fun changePassword(
        otpToken: String?,
        data: BpOtpDataContract.Request.BpChangePassword
    ): Completable {
        val cookie = getUserDataCookie()
        return tokenRepository.getToken()
            .observeOn(Schedulers.io())
            .flatMapCompletable { token ->
                remoteRepository.changePassword(
                    tokenHeader = token.token,
                    otpToken = otpToken,
                    cookie = cookie,
                    obj = data
                )
            }
    }

    override fun changePasswordResendVerificationCode(): Completable {
        return tokenRepository.getToken()
            .observeOn(Schedulers.io())
            .flatMapCompletable { token ->
                remoteRepository.changePasswordResendVerificationCode(
                    tokenHeader = token.token,
                    obj = EmptyRequestDataClass()
                )
            }
    }


    override fun order(
        basketItems: List<BpBasketItem>,
        deliveryAddress: BpOrderAddress?,
        doSimulate: Boolean,
        otpToken: String?
    ): Single<Pair<BpBasketTransactionData, String>> {

        // Both card fields stay null unless some basket reward uses delivery method "M".
        var customerCardNumber: String? = null
        var customerCardNumberSecret: String? = null

        // Rewards with delivery method "M" are delivered to the active "MVC" card.
        if (basketItems.any { it.reward?.deliveryMethod == "M" }) {
            // Only the first card with status "A" and type "MVC" is used. If there is none, both
            // card fields stay null and the order is still sent.
            val customerCol =
                localRepository.getList(BpCustomerCard::class.java)
                    .filter { it.status == "A" }
                    .find { it.identifierTypeCode == "MVC" }

            customerCardNumber = customerCol?.identifierNo
            customerCardNumberSecret = customerCol?.identifierSecretNo
        }

        val cookie = getUserDataCookie()

        // Items with a quantity of zero or less are left out of the order.
        val orderRewards = basketItems
            .filter { it.quantity > 0}
            .map { item ->
                val pricePlan = item.reward?.pricePlans?.find { it.id == item.id }

                // For paymentVariant "D", the user's dynamic setting wins over plan points. For
                // example, a setting of 150, plan points of 100 and quantity 2 give 300. Without
                // the setting they give 200.
                val points = ((
                        if (pricePlan?.paymentVariant == "D") {
                            pricePlan.pointsDynamicPricePlanUserSetting
                                ?: pricePlan.points
                                ?: 0L
                        } else {
                            pricePlan?.points
                                ?: 0L
                        }
                        ) * item.quantity)

                BpOrderReward(
                    rewardPricePlanId = item.id,
                    quantity = item.quantity,
                    pointsAmount = points
                )
            }

        // With no positive-quantity items, this returns an empty transaction and an empty cookie.
        // No token is fetched and no request is sent.
        if (orderRewards.isEmpty()) return Single.just(BpBasketTransactionData() to "")

        return tokenRepository.getToken()
            .observeOn(Schedulers.io())
            .flatMap { token ->
                remoteRepository.order(
                    tokenHeader = token.token,
                    otpToken = otpToken,
                    cookie = cookie,
                    doSimulate = doSimulate,
                    BpOrderRequest(
                        deliveryAddress = deliveryAddress,
                        basketItems = orderRewards,
                        customerCardNumberSecret = customerCardNumberSecret,
                        customerCardNumber = customerCardNumber
                    )
                )
            }.map {
                // A successful response with no body yields a default transaction, paired with the
                // Set-Cookie header or "". Any unsuccessful response is turned into an
                // HttpException error.
                if (it.isSuccessful) (it.body() ?: BpBasketTransactionData()) to it.headers()["Set-Cookie"].orEmpty()
                else throw HttpException(it)
            }
    }

    override fun orderResendVerificationCode(): Completable {
        return tokenRepository.getToken()
            .observeOn(Schedulers.io())
            .flatMapCompletable {
                remoteRepository.orderResendVerificationCode(
                    tokenHeader = it.token,
                    EmptyRequestDataClass()
                )
            }
    }

    override fun clearBasket(): Completable {
        // The stored basket items are deleted on threadExecutor, and completion is delivered on
        // the main thread, unlike the remote calls, which stay on io.
        return Completable.fromCallable {
            localRepository.deleteAll(BpBasketItem::class.java)
        }
            .subscribeOn(Schedulers.from(threadExecutor))
            .observeOn(AndroidSchedulers.mainThread())
    }

}
