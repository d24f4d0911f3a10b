package com.talronor.clm.mobileapp.member

import com.talronor.clm.mobileapp.member.domain.MemberUseCase
import com.talronor.clm.mobileapp.member.editCustomer.presentation.GetObserverTypeRef
import com.talronor.clm.mobileapp.member.editCustomer.presentation.UpdateObserverTypeRef
import com.talronor.clm.mobileapp.member.editCustomer.presentation.ViewModelTypeRef
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.bindings.FactoryBinding
import com.github.salomonbrys.kodein.bindings.ProviderBinding
import com.github.salomonbrys.kodein.factory
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider

/**
 * Member's bindings: the binding objects and type tokens of this folder. Presenters are built
 * from a (view, fragment) pair, view models from the hosting fragment; the brand layer may
 * override the use case and the repository.
 */
internal val memberDependency = Kodein.Module {

    // error handler, member repository, scheduler applier, application state
    bind<MemberContract.MemberUseCase>() with provider {
        MemberUseCase(instance(), instance(), instance(), instance())
    }

    // Repositories: the REST interface, the member repository over it and the local store, and
    // the address repository.
    Bind(RestMemberRepositoryTypeToken()) with ProviderBinding(RestMemberRepositoryTypeToken(), RestMemberRepositoryFactory)
    bind<MemberContract.MemberRepository>() with provider(MemberRepositoryFactory)
    Bind(AddressRepositoryTypeToken()) with ProviderBinding(AddressRepositoryTypeToken(), AddressRepositoryBinding)
    Bind(AddressContractRepositoryTypeToken()) with ProviderBinding(AddressRepositoryTypeToken(), AddressRepositoryBinding)

    // Address use case, under its class and its contract.
    Bind(AddressUseCaseTypeToken()) with ProviderBinding(AddressUseCaseTypeToken(), AddressUseCaseFactory)
    bind<AddressContract.AddressUseCase>() with provider(AddressUseCaseFactory)

    // My account.
    bind<MemberContract.CustomerDetailsPresenter>() with factory(MyAccountPresenterFactory)
    Bind(CustomerDetailsViewModelTypeToken()) with FactoryBinding(FragmentTypeToken(), CustomerDetailsViewModelTypeToken(), MyAccountViewModelBinding)
    Bind(CustomerDetailsTabsTypeToken()) with ProviderBinding(CustomerDetailsTabsTypeToken(), CustomerDetailsTabsFactory)

    // Member header.
    bind<MemberContract.MemberHeaderPresenter>() with factory(MemberHeaderPresenterFactory)
    bind<MemberContract.MemberHeaderViewModel>() with factory(MemberHeaderViewModelResolver)
    Bind(BalanceViewTypeToken()) with ProviderBinding(BalanceViewTypeToken(), BalanceViewFactory)

    // Edit customer; the get observer is built from the view model it writes to.
    bind<MemberContract.EditCustomerPresenter>() with factory(EditCustomerPresenterFactory)
    bind<MemberContract.EditCustomerViewModel>() with factory(EditCustomerViewModelResolver)
    Bind(UpdateObserverTypeRef()) with ProviderBinding(UpdateCustomerDetailsObserverTypeToken(), UpdateCustomerDetailsObserverFactory)
    Bind(GetObserverTypeRef()) with FactoryBinding(ViewModelTypeRef(), GetObserverTypeRef(), GetCustomerDetailsObserverFactory)

    // Change password.
    bind<MemberContract.ChangePasswordPresenter>() with factory(ChangePasswordPresenterFactory)
    bind<MemberContract.ChangePasswordViewModel>() with factory(ChangePasswordViewModelResolver)

    // Addresses: select, details (add and edit) and delete.
    bind<AddressContract.AddressSelectPresenter>() with factory(AddressSelectPresenterBinding)
    bind<AddressContract.AddressSelectViewModel>() with factory(AddressSelectViewModelBinding)
    bind<AddressContract.AddressDetailsPresenter>() with factory(AddressDetailsPresenterBinding)
    bind<AddressContract.AddressDetailsViewModel>() with factory(AddressDetailsViewModelBinding)
    bind<AddressContract.AddressDeletePresenter>() with factory(AddressDeletePresenterFactory)
    Bind(AddressDeleteViewModelTypeRef()) with FactoryBinding(FragmentTypeRef(), AddressDeleteViewModelTypeRef(), AddressDeleteViewModelBinding)
}
