/*
 * Registers the fulfillment feature's objects in a Kodein module so that other code can resolve
 * them by type. The presenter is built per view and fragment pair, and the use case and repository
 * are built fresh on each lookup from other bindings. The REST interface comes from Retrofit, and
 * a string-pair stream is bound as an empty observable. Because silent overrides are disallowed,
 * binding any of these types again without an explicit override fails.
 */
package com.talronor.clm.mobileapp.fulfillment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.fulfillment.data.FulFillmentRepository
import com.talronor.clm.mobileapp.fulfillment.data.RestFulFillmentRepository
import com.talronor.clm.mobileapp.fulfillment.domain.FulfillmentUseCase
import com.talronor.clm.mobileapp.fulfillment.presentation.VirtualCardsPresenter
import com.talronor.clm.mobileapp.fulfillment.presentation.VirtualCardsViewModel
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.factory
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import com.github.salomonbrys.kodein.with
import io.reactivex.Observable
import retrofit2.Retrofit

val fulfillmentDependency = Kodein.Module(allowSilentOverride = false) {
    // The view model is obtained through the fragment's ViewModelProviders, so it is scoped to
    // that fragment. The view must also implement Architecture.CustomView, or the cast throws.
    bind<FulfillmentContract.VirtualCardsPresenter>() with factory { fragmentView: Pair<FulfillmentContract.VirtualCardsView, Fragment> ->
        VirtualCardsPresenter(
            view = fragmentView.first,
            router = instance(),
            viewModel = ViewModelProviders.of(fragmentView.second).get(VirtualCardsViewModel::class.java),
            uiEventHandler = with(fragmentView.first as Architecture.CustomView).instance()
        )
    }

    // All five arguments are resolved by their constructor parameter types.
    bind<FulfillmentContract.FulfillmentUseCase>() with provider {
        FulfillmentUseCase(
            instance(),
            instance(),
            instance(),
            instance(),
            instance() )
    }

    // A provider binding builds a new repository on every resolution.
    bind<FulfillmentContract.FulFillmentRepository>() with provider {
        FulFillmentRepository(
            localRepository = instance(),
            remoteRepository = instance(),
            tokenRepository = instance(),
            threadExecutor = instance())
    }

    // This needs a Retrofit instance to be bound in the same Kodein container.
    bind<RestFulFillmentRepository>() with provider {
        instance<Retrofit>().create(RestFulFillmentRepository::class.java)
    }

    // Subscribers to this stream receive no items and see it complete immediately.
    bind<Observable<Pair<String, String>>>() with provider {
        Observable.empty<Pair<String, String>>()
    }

}
