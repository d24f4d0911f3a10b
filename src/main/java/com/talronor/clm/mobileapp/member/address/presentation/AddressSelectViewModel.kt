/*
 * Holds the view state for address selection, starting with an empty address list. At construction
 * it asks the use case for the customer's addresses and stores the result in state. selectAddress
 * asks the use case to select an address and, when that completes, sets the current state again.
 * Both subscriptions are added to disposables.
 */
package com.talronor.clm.mobileapp.member.address.presentation

import android.app.Application
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelSingleObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.member.AddressContract
import com.talronor.clm.mobileapp.member.data.model.Address
import com.github.salomonbrys.kodein.KodeinAwareBase
import io.reactivex.rxkotlin.addTo

class AddressSelectViewModel(app: Application) : BaseViewModel<AddressContract.AddressSelectViewState>(app), AddressContract.AddressSelectViewModel {

    /**
     * This property initializer runs before the init block below because it is declared first.
     * Moving it after init would leave useCase unset when the fetch starts.
     */
    private val useCase: AddressContract.AddressUseCase = (injector(app) as KodeinAwareBase).kodein.Instance(AddressSelectViewModelInstanceToken())

    init {
        useCase.getCustomerAddresses().subscribeWith(GetAddressesObserver()).addTo(disposables)
    }

    override fun getDefaultViewState(): AddressContract.AddressSelectViewState {
        return AddressContract.AddressSelectViewState(emptyList())
    }

    override fun selectAddress(address: Address) {
        useCase.selectAddress(address).subscribeWith(SelectAddress()).addTo(disposables)
    }

    inner class GetAddressesObserver : ViewModelSingleObserver<List<Address>>(this@AddressSelectViewModel) {
        override fun onSuccess(t: List<Address>) {
            super.onSuccess(t)
            // copy replaces only the address list and leaves any other state fields as they were.
            setState(state.copy(customerAddresses = t))
        }
    }

    inner class SelectAddress : ViewModelCompletableObserver(this@AddressSelectViewModel) {
        override fun onComplete() {
            super.onComplete()
            // Sets the existing state object again without fetching the list again, so the active
            // flags stay as they were before the selection.
            setState(state)
        }
    }

}
