/*
 * Declares the Kodein bindings for the enroll feature: the presenter and view model are built per
 * call from a caller-supplied view or fragment, while the use case, repository and
 * Retrofit-generated remote repository are created anew on each request.
 */
package com.talronor.clm.mobileapp.enroll

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.talronor.clm.mobileapp.enroll.data.EnrollRemoteRepository
import com.talronor.clm.mobileapp.enroll.data.EnrollRepository
import com.talronor.clm.mobileapp.enroll.domain.EnrollUseCase
import com.talronor.clm.mobileapp.enroll.presentation.EnrollPresenter
import com.talronor.clm.mobileapp.enroll.presentation.EnrollViewModel
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.factory
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import com.github.salomonbrys.kodein.with
import retrofit2.Retrofit

val enrollDependency = Kodein.Module(allowSilentOverride=false) {
    // The pair carries the view first and its fragment second; the view must also implement
    // Architecture.CustomView, or the cast throws.
    bind<EnrollContract.EnrollPresenter>() with factory { enrollView: Pair<EnrollContract.EnrollView, Fragment> ->
        EnrollPresenter(instance(),
                enrollView.first,
                instance(),
                with(enrollView.second).instance(),
                with(enrollView.first as Architecture.CustomView).instance())
    }

    // A factory keyed by the fragment, so the view model is obtained through that fragment.
    bind<EnrollContract.EnrollViewModel>() with factory { fragment: Fragment ->
        fragment.viewModelOf(EnrollViewModel::class.java)
    }

    bind<EnrollContract.EnrollUseCase>() with provider {
        EnrollUseCase(instance(),
                instance(),
                instance(),
                instance()
        )
    }

    bind<EnrollContract.EnrollRepository>() with provider {
        EnrollRepository(instance(),
                instance())
    }

    // Needs a Retrofit binding in the container; Retrofit generates the implementation from the
    // EnrollRemoteRepository interface.
    bind<EnrollRemoteRepository>() with provider {
        instance<Retrofit>().create(EnrollRemoteRepository::class.java)
    }
}
