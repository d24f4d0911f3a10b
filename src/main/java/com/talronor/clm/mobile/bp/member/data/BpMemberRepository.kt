/*
 * Connects member operations to a remote API and a local store, and forwards any unoverridden
 * LocalRepository calls to localRepository. Each remote write first takes a token from
 * tokenRepository and then runs the remote call on the io scheduler. Reads come from the local
 * store; the single read calls updateCustomerDetails when nothing is stored yet. A refresh keeps
 * the stored avatar timestamp and applies any Set-Cookie value to the shared header interceptor
 * and to the user's deviceId. It then persists the results on a scheduler built from
 * threadExecutor.
 */
package com.talronor.clm.mobile.bp.member.data

import android.app.Application

import com.talronor.clm.mobile.bp.member.data.model.BpMemberDataContract
import com.talronor.clm.mobile.bp.member.data.model.realm.BpCustomerDetails
import com.talronor.clm.mobile.bp.member.data.model.realm.BpCustomerDetailsPermissions
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.UserLoginDetails
import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.core.util.ThreadExecutor
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.member.MemberContract
import com.talronor.clm.mobileapp.member.data.model.ChangePassword
import com.talronor.clm.mobileapp.member.data.model.CountryRegions
import com.talronor.clm.mobileapp.member.data.model.CustomerDetails
import com.talronor.clm.mobileapp.member.data.model.FirebaseToken
import com.talronor.clm.mobileapp.member.data.model.Permissions
import com.github.salomonbrys.kodein.instance

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import okhttp3.MultipartBody

import retrofit2.HttpException

class BpMemberRepository(
    private val localRepository: Architecture.LocalRepository,
    private val remoteRepository: BpMemberRemoteRepository,
    private val tokenRepository: Architecture.TokenRepository,
    private val threadExecutor: ThreadExecutor,
    private val userRepository: UserContract.UserRepository,
    private val app: Application
) : MemberContract.MemberRepository, Architecture.LocalRepository by localRepository {


    /**
     * Registers the realm class for each interface model type, so later get, save and observe
     * calls that pass CustomerDetails, Permissions or CountryRegions classes map onto these realm
     * classes.
     */
    init {
        localRepository.registerType(CustomerDetails::class.java, BpCustomerDetails::class.java)
        localRepository.registerType(Permissions::class.java, BpCustomerDetailsPermissions::class.java)
        // The realm CountryRegions is fully qualified because its simple name clashes with the
        // imported member model CountryRegions.
        localRepository.registerType(CountryRegions::class.java, com.talronor.clm.mobileapp.member.data.model.realm.CountryRegions::class.java)
    }

    /**
     * Asks userRepository on every call, so changes to deviceId show up without any caching here.
     */
    private fun getUserData(): UserLoginDetails? = userRepository.getUserData()

    /**
     * Returns deviceId as the cookie, but turns both null and an empty string into null, so remote
     * calls never receive an empty cookie.
     */
    private fun getUserDataCookie() =
        if (getUserData()?.deviceId.isNullOrEmpty()) null
        else
            getUserData()?.deviceId

    override fun updateCustomerPhoto(avatar: MultipartBody.Part): Completable {
        // Only the work after observeOn runs on io, which means the remote call but not the token
        // lookup itself.
        return tokenRepository.getToken().observeOn(Schedulers.io()).flatMapCompletable { token ->
            remoteRepository.sendAvatar(token.token, avatar)
        }
    }

    override fun deleteCustomerPhoto(): Completable {
        return tokenRepository.getToken().observeOn(Schedulers.io()).flatMapCompletable { token ->
            remoteRepository.removeAvatar(token.token)
        }
    }

    override fun deleteCustomerDetails(): Completable {
        return tokenRepository.getToken().observeOn(Schedulers.io()).flatMapCompletable { token ->
            remoteRepository.removeCustomer(token.token)
        }
    }

    override fun changePassword(changePassword: ChangePassword): Completable {
        // The cookie is read when this method is called, not when the Completable is subscribed,
        // so a later cookie refresh does not reach an already built request.
        val cookie = getUserDataCookie()
        return tokenRepository.getToken().observeOn(Schedulers.io()).flatMapCompletable { token ->
            remoteRepository.changePassword(token.token, cookie, changePassword)
        }
    }

    override fun editCustomer(
        customerDetails: CustomerDetails,
        isUpdateAvatar: Boolean
    ): Completable {
        val cookie = getUserDataCookie()
        // Any CustomerDetails that is not the Bp variant fails at once, without a token request or
        // a network call.
        return if (customerDetails is BpMemberDataContract.BpCustomerDetails) {
            // When permissions is null, sendPermissions is null and the request carries no
            // permission block.
            val sendPermissions = customerDetails.permissions?.run {
                BpMemberDataContract.Request.BpSendPermissions(
                    this.adverts,
                    this.email,
                    this.info,
                    this.post,
                    this.sms,
                    this.phone,
                    this.push,
                    this.publOnline,
                    this.geoLocation,
                    this.thirdPartyAdverts,
                    this.analytics
                )
            }
            // The address is always sent, with empty fields when the customer has none
            val sendAddress = customerDetails.address.run {
                BpMemberDataContract.Request.BpSendAddress(
                    this?.email,
                    this?.street,
                    this?.postalCode,
                    this?.city,
                    this?.phone,
                    this?.mobile,
                    this?.house,
                    this?.region,
                    this?.country
                )
            }
            // The request is built from the current field values before the token is fetched, so
            // edits made to customerDetails after this call are not sent.
            val sendCustomer = customerDetails.run {
                BpMemberDataContract.Request.BpSendCustomer(
                    this.login,
                    this.firstName,
                    this.lastName,
                    this.birthDate,
                    this.gender,
                    this.title,
                    this.documentNo,
                    this.documentType,
                    sendAddress,
                    sendPermissions
                )
            }
            // andThen runs the local save only after the remote edit completes; if the remote call
            // fails, nothing is saved locally.
            tokenRepository.getToken().observeOn(Schedulers.io()).flatMapCompletable { token ->
                remoteRepository.editCustomer(token.token, cookie, sendCustomer)
            }.observeOn(Schedulers.from(threadExecutor)).andThen(
                Completable.fromCallable {
                    localRepository.save(
                        if (isUpdateAvatar)
                            customerDetails.apply {
                                // Mutates the caller's object in place, stamping it with epoch
                                // milliseconds, before it is saved.
                                this.sendAvatarTimestamp = System.currentTimeMillis()
                            }
                        else customerDetails
                    )
                }.subscribeOn(Schedulers.from(threadExecutor))
            )
        } else Completable.error(Throwable("invalid customer"))
    }

    override fun editCustomer(
        authorizationToken: String,
        firebaseToken: FirebaseToken
    ): Completable {
        // Unlike the other remote calls, this one takes the authorization token from the caller
        // instead of tokenRepository.
        return remoteRepository.editCustomer(authorizationToken, firebaseToken)
    }

    override fun saveLocalCustomer(customerDetails: CustomerDetails): Completable {
        return Completable.error(RuntimeException("OMGException"))
    }

    override fun getCustomerDetails(): Observable<ClmOptional<CustomerDetails>> {
        return localRepository.getObservable(CustomerDetails::class.java)
    }

    override fun getCustomerDetailsSingle(): Single<CustomerDetails> {
        // Wraps the local read so that a missing record becomes an empty optional rather than a
        // null inside a Single.
        return Single.fromCallable {
            ClmOptional.of(
                localRepository.get(
                    CustomerDetails::class.java
                )
            )
        }.flatMap { customerDetails ->
            customerDetails.value.let { nullableCustomerDetails ->
                if (nullableCustomerDetails == null)
                    // When nothing is stored, the remote refresh runs first; the record it saved
                    // is then read back and emitted.
                    updateCustomerDetails().toSingle {
                        localRepository.get(
                            CustomerDetails::class.java
                        )
                    }
                else Single.just(nullableCustomerDetails)
            }
        }
    }

    override fun updateCustomerDetails(): Completable {
        val cookie = getUserDataCookie()
        // getCustomerDetails yields the raw HTTP response, so the success check below is done here
        // instead of by the remote layer.
        return tokenRepository.getToken().observeOn(Schedulers.io())
            .flatMap { token -> remoteRepository.getCustomerDetails(token.token, cookie) }
            .observeOn(AndroidSchedulers.mainThread()).map { response ->
                when {
                    // The success branch reads the local store and rewrites the response body on
                    // the main thread, before the move to threadExecutor.
                    response.isSuccessful -> {
                        val customerDetails: BpMemberDataContract.BpCustomerDetails? =
                            localRepository.get(CustomerDetails::class.java) as? BpMemberDataContract.BpCustomerDetails
                        val user = localRepository.get(UserLoginDetails::class.java)
                        // Keeps the stored avatar timestamp when a record exists, so a refresh
                        // does not change it; on the first load the current time is used.
                        if (customerDetails != null)
                            response.body()?.sendAvatarTimestamp =
                                customerDetails.sendAvatarTimestamp
                        else {
                            (response.body())?.sendAvatarTimestamp =
                                System.currentTimeMillis()
                        }
                        // The Set-Cookie value becomes a Cookie header on the injected interceptor
                        // for later requests. It is also stored as deviceId, which
                        // getUserDataCookie then returns.
                        response.headers()["Set-Cookie"]?.let { cookie ->
                            app.injector().instance<Architecture.HeaderInterceptor>()
                                .addHeader(Pair("Cookie", cookie))
                            user?.deviceId = cookie
                        }

                        // Passes the body and the user on together; either may be null, and the
                        // next step saves only the values that are present.
                        return@map Pair(response.body(), user)
                    }
                    else -> throw HttpException(response)
                }
            }.observeOn(Schedulers.from(threadExecutor)).map { pairResult ->
                pairResult.first?.let { customerDetails ->
                    localRepository.deleteAll(com.talronor.clm.mobileapp.member.data.model.realm.Address::class.java)
                    // All stored Address rows are deleted just before this save, so addresses from
                    // earlier refreshes do not remain.
                    localRepository.save(customerDetails)
                }
                pairResult.second?.let {
                    // Saving the user keeps the deviceId set from the cookie above.
                    localRepository.save(it)
                }
            }.observeOn(AndroidSchedulers.mainThread()).toCompletable()
    }

    override fun updateCountryRegions(): Completable {
        // Fetches on io and writes on threadExecutor. Stored regions missing from the new list are
        // deleted first, then the whole list is saved.
        return remoteRepository.getCountryRegions()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.from(threadExecutor))
            .map { countryRegions ->
                localRepository.deleteNotExistingIn<com.talronor.clm.mobileapp.member.data.model.realm.CountryRegions, Any>(
                    countryRegions,
                    com.talronor.clm.mobileapp.member.data.model.realm.CountryRegions::class.java
                )
                localRepository.save(countryRegions)
            }
            .toCompletable()
    }

    override fun getCountryRegions(): Observable<List<CountryRegions>> {
        // Reads only the local store, which updateCountryRegions fills.
        return localRepository.getObservableList(CountryRegions::class.java)
    }

}
