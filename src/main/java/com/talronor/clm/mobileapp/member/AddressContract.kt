/*
 * Declares the contracts for three address screens: select, details and delete. Each screen has a
 * view that exposes user events as Rx Observables and a render method, a presenter, and a view
 * model that produces the state to render. An AddressUseCase and an AddressRepository returning
 * Single or Completable results sit below them, beside shared routes, an exception and a success
 * result.
 */
package com.talronor.clm.mobileapp.member

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.SuccessResult
import com.talronor.clm.mobileapp.member.data.model.Address

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import java.io.Serializable

interface AddressContract {

    companion object {
        val ADDRESS_TAG = "Address"
    }

    /**
     * Apart from the done clicks, address taps and the add, edit and delete actions reach the
     * presenter through its methods rather than as Observables.
     */
    interface AddressSelectView : Architecture.Screen<AddressSelectPresenter>, BaseView {
        fun doneClicks(): Observable<Any>

        fun render(viewState: AddressSelectViewState)
    }

    interface AddressSelectPresenter : Architecture.Presenter {
        fun onAddressClicked(address: Address)

        fun onAddAddressClicked()

        fun onDeleteAddressClicked(address: Address)

        fun onEditAddressClicked(address: Address)
    }

    interface AddressSelectViewModel : Architecture.ViewModel<AddressSelectViewState> {
        fun selectAddress(address: Address)
    }

    data class AddressSelectViewState(
            val customerAddresses: List<Address>
    )



    interface AddressDetailsView : Architecture.Screen<AddressDetailsPresenter>, BaseView {
        fun saveClicks(): Observable<Any>

        fun nameChanges(): Observable<String>

        fun addressChanges(): Observable<String>

        fun postalCodeChanges(): Observable<String>

        fun cityChanges(): Observable<String>

        fun render(viewState: AddressDetailsViewState)
    }

    interface AddressDetailsPresenter : Architecture.Presenter

    interface AddressDetailsViewModel : Architecture.ViewModel<AddressDetailsViewState> {

        fun nameChanged(name: String)

        fun addressChanged(address: String)

        fun postalCodeChanged(postalCode: String)

        fun cityChanged(city: String)

        fun saveAddress()
    }

    /**
     * With the defaults, a state built with no arguments describes a blank, unsaved address; saved
     * and message are var, so they can change on an existing instance.
     */
    data class AddressDetailsViewState(
            val name: String = "",
            val address: String = "",
            val city: String = "",
            val postCode: String = "",
            var saved: Boolean = false,
            var message: String? = null,
            val isDefaultAddress: Boolean = false
    )



    interface AddressDeleteView : Architecture.Screen<AddressDeletePresenter>, BaseView {
        fun deleteClicks(): Observable<Any>

        fun render(state: AddressDeleteViewState)
    }

    interface AddressDeletePresenter : Architecture.Presenter

    interface AddressDeleteViewModel : Architecture.ViewModel<AddressDeleteViewState> {
        fun deleteAddress()
    }

    /**
     * The address is nullable, so render must handle a state without an address.
     */
    data class AddressDeleteViewState(
            var address: Address?)


    /**
     * Gets and deletes an address by id, while the repository's deleteAddress takes a whole
     * Address.
     */
    interface AddressUseCase : Architecture.UseCase {
        fun getCustomerAddresses(): Single<List<Address>>

        fun selectAddress(address: Address): Completable

        fun getAddress(addressId: Long): Single<Address>

        fun deleteAddress(addressId: Long): Completable

        fun addAddress(address: Address): Completable

        fun editAddress(address: Address): Completable

    }

    interface AddressRepository : Architecture.Repository {
        fun getAddresses(): Single<List<Address>>

        fun observeSelectedAddress(): Observable<Address>

        fun selectAddress(address: Address): Completable

        fun getAddress(addressId: Long): Single<Address>

        /**
         * Unlike getAddress, this returns at once and can report no address as null rather than
         * through a Single.
         */
        fun getAddressSimple(addressId: Long): Address?

        fun saveLocalAddress(address: Address)

        fun deleteAddress(address: Address): Completable

        fun addAddress(address: Address): Completable

        fun editAddress(address: Address): Completable
    }

    /**
     * AddRoute carries no id, while EditRoute and DeleteRoute carry the Long id that getAddress
     * and deleteAddress take; because the class is sealed, a when over a route can cover all three
     * cases without else.
     */
    sealed class AddressRoute : Serializable {
        class AddRoute : AddressRoute()
        class EditRoute(val id: Long) : AddressRoute()

        class DeleteRoute(val id: Long) : AddressRoute()
    }

    class ForbiddenAddressModificationException : Exception()

    class AddressDeletedResult : SuccessResult()
}
