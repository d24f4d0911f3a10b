/*
 * Declares the contract for the member account feature: the routes the account screen can open,
 * the use-case and repository interfaces for customer data, and the view, presenter and view-model
 * interfaces of the header, customer details, edit customer and change password screens, each with
 * its view state. View models expose a state type that the matching view draws in render, while
 * views expose user taps as Observable streams for presenters to subscribe to. Writes that only
 * succeed or fail return Completable, and reads return Observable for ongoing updates or Single
 * for a one-shot value.
 */
package com.talronor.clm.mobileapp.member

import android.net.Uri
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.data.model.Attribute
import com.talronor.clm.mobileapp.core.data.model.Dictionary
import com.talronor.clm.mobileapp.core.data.model.Parameter
import com.talronor.clm.mobileapp.core.presentation.BaseView
import com.talronor.clm.mobileapp.core.presentation.BaseViewModel
import com.talronor.clm.mobileapp.core.util.ClmOptional
import com.talronor.clm.mobileapp.member.data.MyAccoundDetailsRecordTag
import com.talronor.clm.mobileapp.member.data.model.ChangePassword
import com.talronor.clm.mobileapp.member.data.model.CountryRegions
import com.talronor.clm.mobileapp.member.data.model.CustomerDetails
import com.talronor.clm.mobileapp.member.data.model.FirebaseToken
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.io.Serializable
import okhttp3.MultipartBody

interface MemberContract {

    /**
     * The private constructor lets only the nested objects below be instances, so the set of
     * routes is closed. routeDetails ties a route to a record tag. The dynamicAttribute parameter
     * is not stored as a property. Serializable lets a route object be placed in a Bundle or
     * Intent extra.
     */
    abstract class MyAccountRoute private constructor(
            val routeDetails: MyAccoundDetailsRecordTag? = null,
            dynamicAttribute: String = "") : Serializable {
        /**
         * These three routes keep the default null routeDetails because they are actions, not a
         * detail record.
         */
        object ADD_ADDRESS_ROUTE : MyAccountRoute()
        object LOGOUT_ROUTE : MyAccountRoute()
        object CHANGE_PASSWORD_ROUTE : MyAccountRoute()
        /**
         * Each route from here on wraps exactly one MyAccoundDetailsRecordTag, passed as
         * routeDetails.
         */
        object GENDER_ROUTE : MyAccountRoute(MyAccoundDetailsRecordTag.GENDER)
        object BIRTHDAY_ROUTE : MyAccountRoute(MyAccoundDetailsRecordTag.BIRTDAY)
        object USERNAME_ROUTE : MyAccountRoute(MyAccoundDetailsRecordTag.USERNAME)
        object FULLNAME_ROUTE : MyAccountRoute(MyAccoundDetailsRecordTag.FULL_NAME)
        object CHANGE_EMAIL_ROUTE : MyAccountRoute(MyAccoundDetailsRecordTag.CHANGE_EMAIL)
        object PHONE_NUMBER_ROUTE : MyAccountRoute(MyAccoundDetailsRecordTag.PHONE_NUMBER)
        object CHOOSE_PICTURE_ROUTE : MyAccountRoute(MyAccoundDetailsRecordTag.CHOOSE_PICTURE)
        object SALUTION_TYPE_ROUTE : MyAccountRoute(MyAccoundDetailsRecordTag.SALUTION_TYPE)
    }
    interface MemberUseCase : Architecture.UseCase {
        /**
         * Wrapping the customer in ClmOptional lets the stream signal that no customer exists
         * without emitting null. RxJava 2 streams reject null values.
         */
        fun getCustomer(): Observable<ClmOptional<CustomerDetails>>
        fun getCustomerSingle(): Single<CustomerDetails>
        /**
         * forceUpdate defaults to false, so a plain updateCustomer() call leaves the choice of
         * whether to refresh to the implementation.
         */
        fun updateCustomer(forceUpdate: Boolean = false): Completable
        /**
         * The default body emits one Balance with an empty balance string and then completes, so
         * implementers without balance data need not override it.
         */
        fun getMainBalance(): Observable<Balance> {
            return Observable.just(Balance(""))
        }
        /**
         * customerDetails is nullable here but non-null in MemberRepository.editCustomer. An
         * implementation has to deal with null before delegating to the repository.
         */
        fun editCustomer(customerDetails: CustomerDetails?, isUpdateAvatar: Boolean = false): Completable
        fun updateCustomerPhoto(avatar: MultipartBody.Part): Completable
        fun deleteCustomerPhoto(): Completable
        fun updateCountryRegions(): Completable
        fun getCountryRegions(): Observable<List<CountryRegions>>
        fun changePassword(changePassword: ChangePassword): Completable
        fun deleteCustomerDetails(): Completable
    }

    /**
     * Extends both Repository and LocalRepository, so one implementation serves remote calls and
     * local storage such as saveLocalCustomer.
     */
    interface MemberRepository : Architecture.Repository, Architecture.LocalRepository {
        fun getCustomerDetails(): Observable<ClmOptional<CustomerDetails>>
        fun getCustomerDetailsSingle(): Single<CustomerDetails>
        fun updateCustomerDetails(): Completable
        fun editCustomer(customerDetails: CustomerDetails, isUpdateAvatar: Boolean = false): Completable
        /**
         * This overload sends a FirebaseToken together with an authorization token. It is separate
         * from the customer-details edit above.
         */
        fun editCustomer(authorizationToken: String, firebaseToken: FirebaseToken): Completable
        fun updateCustomerPhoto(avatar: MultipartBody.Part): Completable
        fun deleteCustomerPhoto(): Completable
        fun updateCountryRegions(): Completable
        fun getCountryRegions(): Observable<List<CountryRegions>>
        fun changePassword(changePassword: ChangePassword): Completable
        fun saveLocalCustomer(customerDetails: CustomerDetails): Completable
        fun deleteCustomerDetails(): Completable
    }

    interface MemberHeaderViewModel : Architecture.ViewModel<MemberHeaderViewState>

    /**
     * accountDetailsPressed and virtualCardPressed emit Any because only the fact of a tap
     * matters, not a value.
     */
    interface MemberHeaderView : Architecture.Screen<MemberHeaderPresenter>, BaseView {
        fun render(state: MemberHeaderViewState)
        fun accountDetailsPressed(): Observable<Any>
        fun virtualCardPressed(): Observable<Any>

    }

    interface MemberHeaderPresenter : Architecture.Presenter

    /**
     * sendAvatar takes a nullable Uri, so callers may pass the result of a picker that returned
     * nothing.
     */
    interface CustomerDetailsViewModel : Architecture.ViewModel<CustomerDetailsViewState> {
        fun showErrorDialog(errorMessage: String)
        fun setUpdateCustomerPhoto(updatePhotoCompletable: Completable)
        fun showPictureDialog(isShow: Boolean)
        fun sendAvatar(uri: Uri?)}

    interface CustomerDetailsView : Architecture.Screen<CustomerDetailsPresenter>, BaseView {
        fun render(state: CustomerDetailsViewState)
        fun customerDataPressed(): Observable<Any>
        fun initList()
        fun dialogPictureBtnPressed(): Observable<Any>
        fun customerPicturePressed(): Observable<Any>
    }

    interface CustomerDetailsPresenter : Architecture.Presenter {
        /**
         * dynamicAttribute is nullable yet defaults to an empty string. Callers that omit it get
         * "" rather than null.
         */
        fun onItemClick(tag: MyAccoundDetailsRecordTag, dynamicAttribute: String? = "")
        fun onLogout()
        fun onAddAddressClicked()
        fun onChangePasswordClicked()
        fun showErrorDialog(erroMessage: String)
        fun setUpdateCustomerPhoto(updatePhotoCompletable: Completable)
        fun dismissDialogPicture()
        fun sendAvatar(uri: Uri?)
        fun backToMenu()
    }

    /**
     * A null customerDetails means the header has no customer to show yet.
     */
    data class MemberHeaderViewState(
            val customerDetails: CustomerDetails? = null
    )


    /**
     * Pairs a string resource id for the tab title with the Fragment shown in that tab.
     */
    data class CustomerTab(
            @StringRes val titleRes: Int,
            val view: Fragment
    )

    data class CustomerDetailsTabs(
            val fragmentsWithTitles: List<CustomerTab>
    )

    interface EditCustomerViewModel : Architecture.ViewModel<EditCustomerViewState> {
        fun setShowSendButton()
        val route: String
        fun onEditCustomer()
    }

    /**
     * Unlike the other states, most fields here are var, so an instance can be changed in place. A
     * data-class copy() is shallow and keeps referencing the same lists and CustomerDetails. By
     * default customerMinimalAge is 18, isAgeRequired is false and the birthday is VALID, so no
     * age check fails until these are set.
     */
    data class EditCustomerViewState(
            var customerDetails: CustomerDetails? = null,
            var route: String = "",
            var password: String = "",
            var attributes: List<Attribute> = emptyList(),
            var isFinishEdit: Boolean = false,
            var isShowProgress: Boolean = false,
            var isFinishEditDialog: Boolean = false,
            var lanquageChanged: Boolean = false,
            var welcomeMessageUpdated: Boolean = false,
            var updateTimeReseted: Boolean = false,
            var customerMinimalAge: Int = 18,
            var isAgeRequired: Boolean = false,
            var birthdayValidationState: BirthdayValidationState = BirthdayValidationState.VALID,
            var genderList: List<Dictionary> = emptyList(),
            var languageList: List<Dictionary> = emptyList(),
            var isLanguageChange: Boolean? = false,
            var defaultLanguage: String? = null,
            var localLanguage: String? = null,
            var languageChange: Pair<String, String>? = null,
            var isShowDialog: Boolean = false,
            var isStarted: Boolean = true,
            override val stateNetwork: String = "",
            override val stateSync: String = ""
    ) : BaseViewModel.ApplicationViewState

    interface EditCustomerView : Architecture.Screen<EditCustomerPresenter>, BaseView {
        fun render(state: EditCustomerViewState)
        fun sendPressed(): Observable<Any>
    }

    interface EditCustomerPresenter : Architecture.Presenter {
        fun showSendButton()
    }

    /**
     * isAvatarDownload is a nullable Boolean, giving three states: null when unset, then true or
     * false.
     */
    data class CustomerDetailsViewState(
            val customerDetails: CustomerDetails? = null,
            val loginasEmail: Parameter? = null,
            val attributes: List<Attribute> = emptyList(),
            override val stateNetwork: String = "",
            val showPictureDialog: Boolean = false,
            override val stateSync: String = "",
            var isAvatarDownload: Boolean? = null
    ) : BaseViewModel.ApplicationViewState

    /**
     * Each field-change method takes the current text of one input. onChangePassword then acts on
     * what has been collected.
     */
    interface ChangePasswordViewModel : Architecture.ViewModel<ChangePasswordViewState> {
        fun oldPasswordChanged(it: String)
        fun newPasswordChanged(it: String)
        fun newConfirmPasswordChanged(it: String)
        fun onChangePassword()
    }

    /**
     * changePassword defaults to an empty ChangePassword(), so the state never holds null.
     * textDialog carries the message shown when showDialog is true.
     */
    data class ChangePasswordViewState(
            override val stateNetwork: String = "",
            override val stateSync: String = "",
            val changePassword: ChangePassword = ChangePassword(),
            var showDialog: Boolean = false,
            val isSuccessChangePassword: Boolean = false,
            val textDialog : String = "",
            val oldPassword: String = "",
            val newPassword: String = ""
    ) : BaseViewModel.ApplicationViewState

    interface ChangePasswordView : Architecture.Screen<ChangePasswordPresenter>, BaseView {
        fun render(state: ChangePasswordViewState)
        fun oldPasswordChanged() : Observable<String>
        fun newPasswordChanged() : Observable<String>
        fun onChangePasswordPressed(): Observable<Any>
    }
    interface ChangePasswordPresenter : Architecture.Presenter

    /**
     * currencySymbol defaults to an empty string, so a Balance can be built from the amount alone,
     * as the use-case default does.
     */
    data class Balance(val balance: String, val currencySymbol: String = "")
    /**
     * EMPTY is kept apart from INVALID so a missing birthday can be treated differently from one
     * that fails validation.
     */
    enum class BirthdayValidationState {
        VALID,
        INVALID,
        EMPTY
    }
}
