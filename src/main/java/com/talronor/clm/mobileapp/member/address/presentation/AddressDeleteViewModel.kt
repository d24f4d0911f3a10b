/*
 * Holds the deletion screen's state for a single address id. Construction immediately loads that
 * address into the state, and deleteAddress sends the deletion for the same id. A completed
 * deletion is reported as an AddressDeletedResult event, which the presenter turns into a
 * confirmation and a navigation back.
 */
package com.talronor.clm.mobileapp.member.address.presentation

import android.app.Application
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.presentation.ViewModelCompletableObserver
import com.talronor.clm.mobileapp.core.presentation.ViewModelSingleObserver
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.member.AddressContract
import com.talronor.clm.mobileapp.member.data.model.Address
import com.github.salomonbrys.kodein.instance
import io.reactivex.rxkotlin.addTo

class AddressDeleteViewModel(val app: Application, private val addressId: Long) : BaseViewModel<AddressContract.AddressDeleteViewState>(app), AddressContract.AddressDeleteViewModel {

    private val useCase = injector(app).kodein.instance<AddressContract.AddressUseCase>()

    init {
        useCase.getAddress(addressId = addressId)
            .subscribeWith(GetAddressObserver())
            .addTo(disposables)
    }

    /**
     * Each call starts a new request; repeated calls are limited only by the presenter taking the
     * first click.
     */
    override fun deleteAddress() {
        useCase.deleteAddress(addressId = addressId)
            .subscribeWith(DeleteAddressObserver())
            .addTo(disposables)
    }

    override fun getDefaultViewState() = AddressContract.AddressDeleteViewState(null)

    inner class DeleteAddressObserver : ViewModelCompletableObserver(this@AddressDeleteViewModel) {
        override fun onComplete() {
            postEvent(AddressContract.AddressDeletedResult())
            super.onComplete()
        }
    }

    inner class GetAddressObserver : ViewModelSingleObserver<Address>(this@AddressDeleteViewModel) {
        override fun onSuccess(t: Address) {
            super.onSuccess(t)
            // copy keeps the rest of the current state and replaces only the address, which the
            // screen then renders.
            setState(state.copy(address = t))
        }
    }
}
