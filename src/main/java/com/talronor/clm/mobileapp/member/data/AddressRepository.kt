/*
 * Keeps the member's addresses in the local store and wraps each operation in an RxJava type, so
 * nothing runs until a caller subscribes. The `active` flag marks the selected address: new
 * addresses start with it cleared, selection sets it on exactly one stored address, and observing
 * selection emits the flagged one whenever the stored list changes. The address whose id equals
 * SINGLETON_ID is the only one that is sent to the server, inside a full customer update that
 * needs a token first. That same address cannot be deleted.
 */
package com.talronor.clm.mobileapp.member.data

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.SINGLETON_ID
import com.talronor.clm.mobileapp.member.AddressContract
import com.talronor.clm.mobileapp.member.data.model.Address
import com.talronor.clm.mobileapp.member.data.model.CustomerDetails
import com.talronor.clm.mobileapp.member.data.model.SendAddress
import com.talronor.clm.mobileapp.member.data.model.SendAttributes
import com.talronor.clm.mobileapp.member.data.model.SendCustomer
import com.talronor.clm.mobileapp.member.data.model.SendPermissions

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AddressRepository(
    private val localRepository: Architecture.LocalRepository,
    private val remoteRepository: RestMemberRepository,
    private val tokenRepository: Architecture.TokenRepository
) : AddressContract.AddressRepository {

    init {
        // The local store is told which persistence class backs Address before any read or write
        // below uses it.
        localRepository.registerType(
            Address::class.java,
            com.talronor.clm.mobileapp.member.data.model.realm.Address::class.java
        )
    }

    override fun getAddressSimple(addressId: Long): Address? {
        return localRepository.getByField(Address::class.java, addressId, "id")
    }

    // A new address gets the id following the highest stored one.
    override fun addAddress(address: Address): Completable = Completable.fromCallable {
        // With stored ids 1 and 4, the new address gets id 5. With no stored addresses it gets
        // SINGLETON_ID.
        val lastId = localRepository.getList(Address::class.java).sortedByDescending { it.id }.firstOrNull()
        address.id = if (lastId != null) lastId.id + 1L else SINGLETON_ID
        address.active = false
        saveLocalAddress(address)
    }

    // Only the main (singleton) address is sent to the server as part of the customer.
    override fun editAddress(address: Address): Completable = if (address.id == SINGLETON_ID) {
        // The request is built from the stored customer when editAddress is called, not when the
        // Completable is subscribed to.
        val customer = localRepository.get(CustomerDetails::class.java) ?: throw TypeCastException("null cannot be cast to non-null type com.talronor.clm.mobileapp.member.data.model.CustomerDetails")
        val requestPermissions = with(customer.permissions!!) {
            SendPermissions(adverts, email, facebook, info, post, sms, phone)
        }
        val requestAddress = with(address) {
            // The email comes from the stored customer, not from the edited address, and any null
            // field is sent as an empty string.
            SendAddress(customer.address?.email ?: "", street ?: "", postalCode ?: "", city ?: "", phone ?: "")
        }
        val requestAttributes = customer.attributes.orEmpty().map {
            SendAttributes(it.code, it.value)
        }
        val requestCustomer = with(customer) {
            SendCustomer(
                requestAddress,
                firstName,
                lastName ?: "",
                gender,
                birthDate,
                login,
                mainIdentifier,
                requestPermissions,
                pointExpirationDisabled,
                preferredChannel,
                title,
                requestAttributes
            )
        }

        // The token is fetched first, and the network call then runs on the io scheduler. Other
        // addresses complete at once and are not saved locally here.
        tokenRepository.getToken()
            .observeOn(Schedulers.io())
            .flatMapCompletable {
                remoteRepository.editCustomer(it.token, requestCustomer)
            }
    }
    else Completable.complete()

    override fun getAddresses(): Single<List<Address>> = Single.fromCallable {
        localRepository.getList(Address::class.java)
    }

    override fun getAddress(addressId: Long): Single<Address> = Single.fromCallable {
        val address = localRepository.getByField(Address::class.java, addressId, "id")
        address
    }

    override fun observeSelectedAddress(): Observable<Address> =
            localRepository.getObservableList(Address::class.java)
            .map{ list: List<Address> ->
                list.first { address ->
                    address.active
                }
            }

    override fun deleteAddress(address: Address): Completable = if (address.id == SINGLETON_ID)
        Completable.error(AddressContract.ForbiddenAddressModificationException())
    else
        Completable.fromCallable {
            // Before an active address is removed, the address returned by the store's single-item
            // lookup is flagged active and saved.
            if (address.active) {
                localRepository
                    .get(Address::class.java)
                    ?.let {
                        it.active = true
                        saveLocalAddress(it)
                    }
            }
            localRepository.delete(address)
        }

    override fun saveLocalAddress(address: Address) {
        localRepository.save(address)
    }

    override fun selectAddress(address: Address): Completable = Completable.fromCallable {
            // Flags are changed on copies, then the whole list is saved in one call. If no id
            // matches, every address is saved as inactive.
            val allSelectableAddresses = localRepository.getListCopy(Address::class.java)

            allSelectableAddresses.forEach {
                it.active = false
            }

            allSelectableAddresses.firstOrNull { it.id == address.id }?.let {
                it.active = true
            }

            localRepository.save(allSelectableAddresses)
        }
    //todo - instead of subscribeOn do run on Main thread in view model.
            .subscribeOn(AndroidSchedulers.mainThread())
}
