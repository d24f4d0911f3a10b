/*
 * Business operations for customer addresses that pass through to the address repository. Only
 * editing adds extra steps: it merges stored fields into the edited address, moves the work onto
 * background threads, saves the result locally after the server accepts it, and reports the call
 * to the application sync state. Adding sets the same fixed house value as editing. Every other
 * call returns the repository's stream as it is.
 */
package com.talronor.clm.mobileapp.member.domain

import com.talronor.clm.mobileapp.core.ApplicationContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.domain.UseCase
import com.talronor.clm.mobileapp.member.AddressContract
import com.talronor.clm.mobileapp.member.data.model.Address

import io.reactivex.Completable
import io.reactivex.Single

class AddressUseCase(
    val addressRepository: AddressContract.AddressRepository,
    private val schedulerApplier: Architecture.SchedulerApplier,
    private val applicationState: ApplicationContract.ApplicationState
) : AddressContract.AddressUseCase, UseCase(schedulerApplier, applicationState) {

    override fun editAddress(address: Address): Completable {
        // The house value is overwritten with a fixed value before anything else, so any value
        // supplied by the caller is lost.
        address.house = "A"
        // Keep fields the edit form does not touch from the locally stored address
        addressRepository.getAddressSimple(address.id)?.let {
            address.active = it.active
            address.email = it.email
            address.region = it.region
            address.phone = it.phone
            address.mobile = it.mobile
        }
        // The local copy is saved only after the remote edit completes, so a failed edit leaves
        // the stored address as it was.
        return addressRepository.editAddress(address)
            .compose(schedulerApplier.changeToForeground())
            .doOnComplete { addressRepository.saveLocalAddress(address) }
            .compose(schedulerApplier.startOnBackgroundCompletable())
            .compose(applicationState.handleOnSyncCompletable())
    }

    override fun deleteAddress(addressId: Long): Completable {
        // The delete runs only if the lookup emits an address; a lookup error ends the Completable
        // and nothing is deleted.
        return addressRepository.getAddress(addressId).flatMapCompletable {
            addressRepository.deleteAddress(it)
        }
    }

    override fun getCustomerAddresses(): Single<List<Address>> {
        return addressRepository.getAddresses()
    }

    override fun getAddress(addressId: Long): Single<Address> {
        return addressRepository.getAddress(addressId)
    }

    override fun selectAddress(address: Address): Completable {
        return addressRepository.selectAddress(address)
    }

    override fun addAddress(address: Address): Completable {
        // This uses the same fixed house value as editAddress, but it does not merge stored fields
        // or save locally.
        address.house = "A"
        return addressRepository.addAddress(address)

    }
}
