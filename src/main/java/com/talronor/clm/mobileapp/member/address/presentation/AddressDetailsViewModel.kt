/*
 * Holds the address form state for both adding and editing and passes it to the address use case.
 * When built with an id other than NO_ADDRESS_ID, it loads that address and fills the state from
 * it. Each change method copies the state with one field replaced. saveAddress sends the current
 * state as an edit or an add, chosen by the id, and flags saved once the write completes.
 */
package com.talronor.clm.mobileapp.member.address.presentation

import android.app.Application
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelSingleObserver
import com.talronor.clm.mobileapp.core.util.SINGLETON_ID
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.member.AddressContract
import com.talronor.clm.mobileapp.member.data.model.realm.Address
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo

class AddressDetailsViewModel(
    val app: Application,
    val addressId: Long = NO_ADDRESS_ID
) : BaseViewModel<AddressContract.AddressDetailsViewState>(app), AddressContract.AddressDetailsViewModel {
    companion object {
        /**
         * Marks a new address; when adding, it is also used as the id of the Address that gets
         * built.
         */
        const val NO_ADDRESS_ID: Long = -1L
    }

    private val useCase: AddressContract.AddressUseCase = app.injector().instance()

    /**
     * The load starts at construction, so the state is filled after the default state has been
     * set, and its subscription is tied to disposables.
     */
    init {
        if (addressId != NO_ADDRESS_ID) {
            useCase.getAddress(addressId)
                .subscribeWith(GetAddressObserver())
                .addTo(disposables)
        }
    }

    override fun nameChanged(name: String) {
        setState(state.copy(name = name))
    }

    override fun addressChanged(address: String) {
        setState(state.copy(address = address))
    }

    override fun cityChanged(city: String) {
        setState(state.copy(city = city))
    }

    override fun postalCodeChanged(postalCode: String) {
        setState(state.copy(postCode = postalCode))
    }

    override fun saveAddress() {
        // The state's address field becomes street and postCode becomes postalCode in the stored
        // Address.
        val address = Address(id = addressId, name = state.name, street = state.address, postalCode = state.postCode, city = state.city)
        if (addressId != NO_ADDRESS_ID) {
            useCase.editAddress(address)
                .subscribeWith(SaveAddressObserver())
        } else {
            useCase.addAddress(address)
                .subscribeWith(SaveAddressObserver())
        }
    }

    override fun getDefaultViewState(): AddressContract.AddressDetailsViewState {
        return AddressContract.AddressDetailsViewState()
    }

    /**
     * Copies the loaded address fields into the view state.
     */
    inner class GetAddressObserver : ViewModelSingleObserver<com.talronor.clm.mobileapp.member.data.model.Address>(this@AddressDetailsViewModel) {
        override fun onSuccess(t: com.talronor.clm.mobileapp.member.data.model.Address) {
            super.onSuccess(t)
            // An address whose id equals SINGLETON_ID is flagged as the default address, and the
            // screen then disables its name field.
            if (t.id == SINGLETON_ID) {
                setState(state.copy(name = t.name,
                        address = t.street,
                        city = t.city,
                        postCode = t.postalCode, isDefaultAddress = true))
            } else {
                setState(state.copy(name = t.name,
                        address = t.street,
                        city = t.city,
                        postCode = t.postalCode))
            }
        }
    }

    inner class SaveAddressObserver : ViewModelCompletableObserver(this@AddressDetailsViewModel) {
        override fun onComplete() {
            super.onComplete()
            // saved is set only on success; an error leaves it false.
            setState(state.copy(saved = true))
        }
    }
}
