/*
 * Serves member data by combining a local store, a REST client and a token source. The constructor
 * registers model-to-Realm class pairs with the local store before any method runs. Reads come
 * from that store, and getCustomerDetailsSingle falls back to updateCustomerDetails when nothing
 * is stored yet. Each remote call first gets a token from tokenRepository, moves to the io
 * scheduler, and passes that token to the matching RestMemberRepository method. LocalRepository
 * calls not overridden here go straight to localRepository through delegation.
 */
package com.talronor.clm.mobileapp.member.data

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.core.util.SINGLETON_ID
import com.talronor.clm.mobileapp.member.MemberContract
import com.talronor.clm.mobileapp.member.data.model.Address
import com.talronor.clm.mobileapp.member.data.model.ChangePassword
import com.talronor.clm.mobileapp.member.data.model.CountryRegions
import com.talronor.clm.mobileapp.member.data.model.CustomerDetails
import com.talronor.clm.mobileapp.member.data.model.FirebaseToken
import com.talronor.clm.mobileapp.member.data.model.SendAddress
import com.talronor.clm.mobileapp.member.data.model.SendAttributes
import com.talronor.clm.mobileapp.member.data.model.SendCustomer
import com.talronor.clm.mobileapp.member.data.model.SendPermissions
import com.talronor.clm.mobileapp.member.data.model.realm.Address as RealmAddress
import com.talronor.clm.mobileapp.member.data.model.realm.CountryRegions as RealmCountryRegions
import com.talronor.clm.mobileapp.member.data.model.realm.CustomerDetails as RealmCustomerDetails
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MultipartBody

class MemberRepository(
    private val localRepository: Architecture.LocalRepository,
    private val remoteRepository: RestMemberRepository,
    private val tokenRepository: Architecture.TokenRepository
) : MemberContract.MemberRepository, Architecture.LocalRepository by localRepository {

    /**
     * Runs once per instance, so these three model classes are paired with their Realm classes
     * before any get, save or deleteAll call on them.
     */
    init {
        localRepository.registerType(CustomerDetails::class.java, RealmCustomerDetails::class.java)
        localRepository.registerType(Address::class.java, RealmAddress::class.java)
        localRepository.registerType(CountryRegions::class.java, RealmCountryRegions::class.java)
    }

    /**
     * The upload starts on the io scheduler after the token arrives; an error from either the
     * token call or the upload fails the Completable.
     */
    override fun updateCustomerPhoto(avatar: MultipartBody.Part): Completable = tokenRepository.getToken()
        .observeOn(Schedulers.io())
        .flatMapCompletable { tokenModel ->
            remoteRepository.sendAvatar(tokenModel.token, avatar)
        }

    override fun deleteCustomerPhoto(): Completable {
        TODO("not implemented")
    }

    override fun getCountryRegions(): Observable<List<CountryRegions>> {
        TODO("Not yet implemented")
    }

    override fun updateCountryRegions(): Completable {
        TODO("Not yet implemented")
    }

    override fun changePassword(changePassword: ChangePassword): Completable = tokenRepository.getToken()
        .observeOn(Schedulers.io())
        .flatMapCompletable { tokenModel ->
            remoteRepository.changePassword(tokenModel.token, changePassword)
        }

    /**
     * The delete runs right away, before anyone subscribes; the returned Completable only reports
     * that it has already happened.
     */
    override fun deleteCustomerDetails(): Completable {
        localRepository.deleteAll(CustomerDetails::class.java)

        return Completable.complete()
    }

    /**
     * Same pattern as deleteCustomerDetails: the save happens right away and the Completable only
     * signals completion.
     */
    override fun saveLocalCustomer(customerDetails: CustomerDetails): Completable {
        localRepository.save(customerDetails)

        return Completable.complete()
    }

    /**
     * Throws if customerDetails has no permissions (!!); a null customerDetails already fails the
     * cast in the use case. isUpdateAvatar is not read.
     */
    override fun editCustomer(
        customerDetails: CustomerDetails,
        isUpdateAvatar: Boolean,
    ): Completable {
        // Assigned once inside run, which copies the seven permission flags one to one.
        val sendPermissions: SendPermissions
        customerDetails.permissions!!.run {
            sendPermissions = SendPermissions(
                adverts = adverts,
                email = email,
                facebook = facebook,
                info = info,
                phone = phone,
                post = post,
                sms = sms,
            )
        }
        // A null address or null field is sent as an empty string, so no SendAddress field is null
        // here.
        val sendAddress = SendAddress(
            email = customerDetails.address?.email ?: "",
            street = customerDetails.address?.street ?: "",
            postalCode = customerDetails.address?.postalCode ?: "",
            city = customerDetails.address?.city ?: "",
            phone = customerDetails.address?.phone ?: "",
        )
        // Null attributes give an empty list, never null; each entry keeps only its code and
        // value.
        val sendAttribute = mutableListOf<SendAttributes>()
        customerDetails.attributes?.forEach {
            sendAttribute.add(SendAttributes(code = it.code, value = it.value))
        }

        // Built as soon as editCustomer is called, so later field changes on customerDetails are
        // not sent.
        val sendCustomer = SendCustomer(
            address = sendAddress,
            firstName = customerDetails.firstName,
            lastName = customerDetails.lastName ?: "",
            gender = customerDetails.gender,
            birthDate = customerDetails.birthDate,
            login = customerDetails.login,
            mainIdentifier = customerDetails.mainIdentifier,
            permissions = sendPermissions,
            pointExpirationDisabled = customerDetails.pointExpirationDisabled,
            preferredChannel = customerDetails.preferredChannel,
            title = customerDetails.title,
            attributes = sendAttribute
        )

        // Only the token fetch and network call wait for subscription; nothing is sent if the
        // Completable is never subscribed.
        return tokenRepository.getToken()
            .observeOn(Schedulers.io())
            .flatMapCompletable {
                remoteRepository.editCustomer(it.token, sendCustomer)
            }
    }

    override fun editCustomer(
        authorizationToken: String,
        firebaseToken: FirebaseToken
    ): Completable {
        TODO("not implemented")
    }

    /**
     * A stored customer wins; otherwise updateCustomerDetails fetches and saves one, and the store
     * is read again after it completes.
     */
    override fun getCustomerDetailsSingle(): Single<CustomerDetails> {
        val customerDetails = localRepository.get(CustomerDetails::class.java)
        return if (customerDetails == null) updateCustomerDetails().toSingle {
            localRepository.get(CustomerDetails::class.java)
        } else Single.just(customerDetails)
    }

    override fun updateCustomerDetails(): Completable {
        return tokenRepository.getToken()
            .observeOn(Schedulers.io())
            .flatMap { tokenModel ->
                remoteRepository
                    .getCustomerDetails(tokenModel.token)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { customer ->
                        // Mark the fetched address active when no real stored address is active yet
                        if ((localRepository.getList(Address::class.java)
                                .find { addressContent -> addressContent.active }?.id ?: SINGLETON_ID) == SINGLETON_ID
                        ) {
                            // Example: if no stored address is active, or only the one whose id is
                            // SINGLETON_ID is active, the fetched address becomes active.
                            customer.address?.active = true
                        }

                        val customerTmp = localRepository.get(CustomerDetails::class.java)

                        customer.address?.apply {
                            // The first and last names are joined with one space.
                            name = customer.firstName + ' ' + customer.lastName
                            house = "A"
                        }

                        // toCompletable drops the mapped result, so the caller sees only success
                        // or error, and later local reads return this customer.
                        localRepository.save(customer)
                    }
            }
            .toCompletable()

    }

    /**
     * Reads only the local store and never fetches remotely; a refresh needs
     * updateCustomerDetails, whose save this stream then reflects.
     */
    override fun getCustomerDetails(): Observable<ClmOptional<CustomerDetails>> = localRepository
        .getObservable(CustomerDetails::class.java)


    /**
     * Shuts down only the local store; tokenRepository and remoteRepository are not touched.
     */
    override fun deInit() {
        localRepository.deInit()
    }
}
