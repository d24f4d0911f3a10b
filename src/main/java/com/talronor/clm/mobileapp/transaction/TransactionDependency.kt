/*
 * Wires the transaction screens into Kodein. Presenters and view models are built by factories
 * that take the hosting view and fragment. The use case, repository and REST client are built by
 * providers, and the sync interval is a single shared instance. Presenters resolve their domain
 * collaborators by type and one more dependency by treating the view as Architecture.CustomView.
 */
package com.talronor.clm.mobileapp.transaction

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.talronor.clm.mobileapp.transaction.data.RestTransactionRepository
import com.talronor.clm.mobileapp.transaction.data.TransactionRepository
import com.talronor.clm.mobileapp.transaction.domain.TransactionUseCase
import com.talronor.clm.mobileapp.transaction.domain.synchronize.TransactionSynchronizationIntervalConfig
import com.talronor.clm.mobileapp.transaction.presentation.TransactionDetailsPresenter
import com.talronor.clm.mobileapp.transaction.presentation.TransactionDetailsViewModel
import com.talronor.clm.mobileapp.transaction.presentation.TransactionOrderDetailsPresenter
import com.talronor.clm.mobileapp.transaction.presentation.TransactionOrderDetailsViewModel
import com.talronor.clm.mobileapp.transaction.presentation.TransactionsPresenter
import com.talronor.clm.mobileapp.transaction.presentation.TransactionsViewModel
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.factory
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import com.github.salomonbrys.kodein.singleton
import com.github.salomonbrys.kodein.with
import retrofit2.Retrofit

val transactionDependency = Kodein.Module {

    // Callers pass the view and its fragment as a Pair, and the view must also implement
    // Architecture.CustomView or the cast throws ClassCastException. The view model is taken
    // straight from ViewModelProviders for the fragment rather than through the view model factory
    // below, so prepareFilters is not called here.
    bind<TransactionContract.TransactionPresenter>() with factory { (view, fragment): Pair<TransactionContract.TransactionView, Fragment> ->
        TransactionsPresenter(
            view,
            ViewModelProviders.of(fragment)[TransactionsViewModel::class.java],
            instance(),
            instance(),
            with(view as Architecture.CustomView).instance()
        )
    }

    // Like the details presenter: the view model comes from the order details factory keyed by
    // this fragment.
    bind<TransactionContract.TransactionOrderDetailsPresenter>() with factory { (view, fragment): Pair<TransactionContract.TransactionOrderDetailsView, Fragment> ->
        TransactionOrderDetailsPresenter(
            view,
            with(fragment).instance(),
            with(view as Architecture.CustomView).instance()
        )
    }

    // with(fragment).instance() resolves the details view model factory below for this fragment.
    // The same CustomView cast rule applies to the view.
    bind<TransactionContract.TransactionDetailsPresenter>() with factory { (view, fragment): Pair<TransactionContract.TransactionDetailsView, Fragment> ->
        TransactionDetailsPresenter(
            view,
            with(fragment).instance(),
            instance(),
            with(view as Architecture.CustomView).instance()
        )
    }

    // prepareFilters runs each time this factory is resolved, before the view model is returned.
    bind<TransactionContract.TransactionViewModel>() with factory { fragment: Fragment ->
        fragment.viewModelOf(TransactionsViewModel::class.java).apply {
            prepareFilters()
        }
    }

    // The object id is read from the fragment arguments. A fragment created without an arguments
    // bundle falls back to 0L, so the view model is built with id 0.
    bind<TransactionContract.TransactionDetailsViewModel>() with factory { fragment: Fragment ->
        fragment.viewModelOf(
            TransactionDetailsViewModel::class.java,
            fragment.arguments?.getLong(BaseFragment.OBJECT_ID) ?: 0L
        )
    }

    bind<TransactionContract.TransactionOrderDetailsViewModel>() with factory { fragment: Fragment ->
        fragment.viewModelOf(
            TransactionOrderDetailsViewModel::class.java,
            fragment.arguments?.getLong(BaseFragment.OBJECT_ID) ?: 0L
        )
    }

    // provider builds a new use case on every resolution, and each of its seven arguments is
    // resolved by type from this container.
    bind<TransactionContract.TransactionUseCase>() with provider {
        TransactionUseCase(
            instance(),
            instance(),
            instance(),
            instance(),
            instance(),
            instance(),
            instance()
        )
    }

    // singleton keeps one config per Kodein container, so every resolver gets the same interval
    // value.
    bind<TransactionContract.TransactionSynchronizationInterval>() with singleton {
        TransactionSynchronizationIntervalConfig(300000)
    }

    bind<TransactionContract.TransactionRepository>() with provider {
        TransactionRepository(
            instance(),
            instance(),
            instance(),
            instance()
        )
    }

    // Retrofit generates the implementation of the REST interface, and provider calls create again
    // on each resolution.
    bind<RestTransactionRepository>() with provider {
        instance<Retrofit>().create(RestTransactionRepository::class.java)
    }

    // GetTransactionDetails is constructed from the given view model instance, so each observer
    // returned here is tied to the view model passed into the factory.
    bind<TransactionDetailsViewModel.Observers.GetTransactionDetails>() with factory { viewModel: TransactionDetailsViewModel ->
        viewModel.GetTransactionDetails()
    }

    // As above, the order details observer is created from the view model supplied to this
    // factory.
    bind<TransactionOrderDetailsViewModel.Observers.GetTransactionOrderDetails>() with factory { viewModel: TransactionOrderDetailsViewModel ->
        viewModel.GetTransactionOrderDetails()
    }
}
