/*
 * Connects the address selection view to its view model and router. Tapping an address passes it
 * to the view model. Edit and delete taps become navigation routes that carry only the address id,
 * and an add tap becomes a route with no arguments. The done button returns to the previous
 * screen. Each view state that arrives through onViewStateChanged goes straight to the view's
 * render.
 */
package com.talronor.clm.mobileapp.member.address.presentation

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.member.AddressContract
import com.talronor.clm.mobileapp.member.data.model.Address
import io.reactivex.rxkotlin.addTo

class AddressSelectPresenter(
    private val view: AddressContract.AddressSelectView,
    viewModel: AddressContract.AddressSelectViewModel,
    val router: Architecture.Router,
    uiEventHandler: Architecture.UiEventHandler
) : BasePresenter<AddressContract.AddressSelectViewState, AddressContract.AddressSelectViewModel>(viewModel, uiEventHandler), AddressContract.AddressSelectPresenter {

    /**
     * The done-click subscription is made once at construction. It is added to disposables, so
     * clearing that collection ends it.
     */
    init {
        view.doneClicks().subscribe {
            router.previousScreen()
        }.addTo(disposables)
    }

    override fun onAddressClicked(address: Address) {
        viewModel.selectAddress(address)
    }

    override fun onEditAddressClicked(address: Address) {
        router.nextScreen(AddressContract.AddressRoute.EditRoute(address.id))
    }

    override fun onDeleteAddressClicked(address: Address) {
        router.nextScreen(AddressContract.AddressRoute.DeleteRoute(address.id))
    }

    override fun onAddAddressClicked() {
        router.nextScreen(AddressContract.AddressRoute.AddRoute())
    }

    override fun onViewStateChanged(state: AddressContract.AddressSelectViewState) {
        view.render(state)
    }

}
