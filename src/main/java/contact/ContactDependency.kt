/*
 * Registers the contact feature's Kodein bindings. The presenter factory takes a view and the
 * fragment hosting it, and gets a view model from the fragment through the view-model factory
 * binding. The use case is registered separately. The navigator, UI event handler and use-case
 * collaborators must be bound in other modules.
 */
package contact

import androidx.fragment.app.Fragment
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.viewModelOf
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.factory
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import com.github.salomonbrys.kodein.with
import contact.domain.ContactUseCase
import contact.presentation.ContactPresenter
import contact.presentation.ContactViewModel
import unnamed.ContactContract

/**
 * With silent override disabled, rebinding these types elsewhere needs an explicit override. The
 * presenter factory casts the view to Architecture.CustomView, so any other view type throws
 * ClassCastException.
 */
val contactDependency = Kodein.Module(
    allowSilentOverride = false,
    init = {
        // The dependency pairs the contact view with the fragment hosting it
        bind<ContactContract.ContactPresenter>() with factory { dependency: Pair<ContactContract.ContactView, Fragment> ->
            ContactPresenter(
                view = dependency.first,
                navigator = instance(),
                viewModel = with(dependency.second).instance<ContactViewModel>(),
                uiEventHandler = with(dependency.first as Architecture.CustomView).instance()
            )
        }
        bind<ContactViewModel>() with factory { fragment: Fragment ->
            fragment.viewModelOf(ContactViewModel::class.java)
        }
        bind<ContactContract.ContactUseCase>() with provider {
            // As a provider, every retrieval builds a new ContactUseCase rather than sharing one.
            ContactUseCase(errorHandler = instance(), schedulerApplier = instance(),
                applicationState = instance())
        }
    }
)
