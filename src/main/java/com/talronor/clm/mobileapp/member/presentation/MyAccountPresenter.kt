/*
 * Connects the My Account screen's view to its view model and to navigation. At construction it
 * prepares the view's list and subscribes to the customer-data and picture presses; other user
 * actions arrive as presenter calls. Row clicks and buttons go to named routes through the router,
 * and editing customer data goes through the navigator. Picture, avatar and error-dialog actions
 * are passed on to the view model. Each new view state from the view model is handed straight to
 * the view to render.
 */
package com.talronor.clm.mobileapp.member.presentation

import android.net.Uri
import com.talronor.clm.mobileapp.core.Architecture.Navigator
import com.talronor.clm.mobileapp.core.Architecture.Navigator.BackstackOption.WITH
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationScreen
import com.talronor.clm.mobileapp.core.Architecture.Navigator.TransistionOption.DEFAULT
import com.talronor.clm.mobileapp.core.Architecture.Router
import com.talronor.clm.mobileapp.core.Architecture.UiEventHandler
import com.talronor.clm.mobileapp.core.presentation.BasePresenter
import com.talronor.clm.mobileapp.member.MemberContract.CustomerDetailsPresenter
import com.talronor.clm.mobileapp.member.MemberContract.CustomerDetailsView
import com.talronor.clm.mobileapp.member.MemberContract.CustomerDetailsViewModel
import com.talronor.clm.mobileapp.member.MemberContract.CustomerDetailsViewState
import com.talronor.clm.mobileapp.member.MemberContract.MyAccountRoute.*
import com.talronor.clm.mobileapp.member.data.MyAccoundDetailsRecordTag
import com.talronor.clm.mobileapp.member.data.MyAccoundDetailsRecordTag.*
import com.talronor.clm.mobileapp.member.editCustomer.presentation.EditCustomerScreen
import io.reactivex.Completable
import io.reactivex.rxkotlin.addTo

open class MyAccountPresenter(
    val view: CustomerDetailsView,
    viewModel: CustomerDetailsViewModel,
    val navigator: Navigator<NavigationScreen>,
    val router: Router,
    val uiEventHandler: UiEventHandler
) :
    BasePresenter<CustomerDetailsViewState, CustomerDetailsViewModel>(viewModel, uiEventHandler),
    CustomerDetailsPresenter {

    /**
     * These run in the constructor, so the view's press streams must be ready when the presenter
     * is created; each subscription is added to disposables.
     */
    init {
        view.initList()
        view.customerDataPressed()
            .subscribe {
                sendToEditCustomer()
            }.addTo(disposables)

        view.customerPicturePressed()
            .subscribe {
                // A picture press only sets the dialog flag in the view model;
                // dismissDialogPicture clears it again.
                viewModel.showPictureDialog(true)
            }.addTo(disposables)
    }


    override fun onChangePasswordClicked() {
        router.nextScreen(CHANGE_PASSWORD_ROUTE)
    }

    override fun onLogout() {
        router.nextScreen(LOGOUT_ROUTE)
    }

    override fun dismissDialogPicture() {
        viewModel.showPictureDialog(false)
    }

    override fun showErrorDialog(erroMessage: String) {
        viewModel.showErrorDialog(erroMessage)
    }


    override fun sendAvatar(uri: Uri?) {
        viewModel.sendAvatar(uri)
    }

    override fun setUpdateCustomerPhoto(updatePhotoCompletable: Completable) {
        viewModel.setUpdateCustomerPhoto(updatePhotoCompletable)
    }

    /**
     * Each known row tag maps to one fixed route; dynamicAttribute is read only for
     * DYNAMIC_ATTRIBUTE rows.
     */
    override fun onItemClick(tag: MyAccoundDetailsRecordTag, dynamicAttribute:String?) {
        when (tag) {
            USERNAME -> {
                router.nextScreen(USERNAME_ROUTE)
            }
            FULL_NAME -> {
                router.nextScreen(FULLNAME_ROUTE)
            }
            CHANGE_EMAIL -> {
                router.nextScreen(CHANGE_EMAIL_ROUTE)
            }
            PHONE_NUMBER -> {
                router.nextScreen(PHONE_NUMBER_ROUTE)
            }
            GENDER -> {
                router.nextScreen(GENDER_ROUTE)
            }
            BIRTDAY -> {
                router.nextScreen(BIRTHDAY_ROUTE)
            }
            CHOOSE_PICTURE -> {
                router.nextScreen(CHOOSE_PICTURE_ROUTE)
            }
            SALUTION_TYPE -> {
                router.nextScreen(SALUTION_TYPE_ROUTE)
            }
            DYNAMIC_ATTRIBUTE -> {
                // The caller's string is used as the route itself, and it is passed on even when
                // null.
                router.nextScreen(dynamicAttribute)
            }
            // Address, password and logout rows have their own presenter calls.
            else -> {}
        }

    }



    override fun onViewStateChanged(state: CustomerDetailsViewState) {
        view.render(state)
    }

    override fun backToMenu() {
        router.previousScreen()
    }

    override fun onAddAddressClicked() {
        router.nextScreen(ADD_ADDRESS_ROUTE)
    }

    /**
     * Editing customer data uses the navigator with the WITH backstack option and the default
     * transition, unlike the other destinations, which go through the router.
     */
    private fun sendToEditCustomer() {
        navigator.navigate(NavigationScreen(EditCustomerScreen.ENTRY, WITH, DEFAULT))
    }

}
