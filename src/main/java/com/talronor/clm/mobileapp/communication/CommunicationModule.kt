package com.talronor.clm.mobileapp.communication

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.talronor.clm.mobileapp.communication.data.CommunicationRepository
import com.talronor.clm.mobileapp.communication.data.CommunicationRestRepository
import com.talronor.clm.mobileapp.communication.data.repositories.NotificationRemoteRepository
import com.talronor.clm.mobileapp.communication.data.repositories.NotificationRepositoryImpl
import com.talronor.clm.mobileapp.communication.domain.CommunicationUseCase
import com.talronor.clm.mobileapp.communication.domain.FirebaseNotificationHandler
import com.talronor.clm.mobileapp.communication.domain.MessageDetailsUseCase
import com.talronor.clm.mobileapp.communication.fcm.new_.RemoteNotificationHandler
import com.talronor.clm.mobileapp.communication.presentation.MessageBoardPresenter
import com.talronor.clm.mobileapp.communication.presentation.MessageBoardViewModel
import com.talronor.clm.mobileapp.communication.presentation.details.MessageDetailsPresenter
import com.talronor.clm.mobileapp.communication.presentation.details.MessageDetailsViewModel
import com.talronor.clm.mobileapp.core.Architecture
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.factory
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import com.github.salomonbrys.kodein.with

val communicationDependency = Kodein.Module {

    //data layer
    bind<CommunicationRestRepository>() with provider { CommunicationRestRepositoryStub() }
    // Kodein keys a factory by its argument type, so this Context-taking binding and the provider
    // below can share one interface without clashing.
    bind<CommunicationContract.Repository>() with factory { context: Context -> CommunicationRepository(instance(), context) }
    // Provider variant resolves both the rest repository and the Context from the container, so a
    // Context binding must exist elsewhere.
    bind<CommunicationContract.Repository>() with provider { CommunicationRepository(instance(), instance()) }

    //domain layer
    bind<CommunicationContract.UseCase>() with factory { context: Context -> CommunicationUseCase(with(context).instance()) }
    // Takes the repository from the no-argument provider binding, not the Context factory.
    bind<CommunicationContract.UseCase>() with provider { CommunicationUseCase(instance()) }

    //presentation layer

    bind<CommunicationContract.MessageBoardPresenter>() with factory { pair: Pair<CommunicationContract.MessageBoardView, Fragment> ->
        MessageBoardPresenter(pair.first, instance(), with(pair.second).instance())
    }

    // ViewModelProviders keeps one instance per fragment, so repeated lookups with the same
    // fragment return the same view model and it survives configuration changes.
    bind<CommunicationContract.MessageBoardViewModel>() with factory { fragment: Fragment ->
        ViewModelProviders.of(fragment).get(MessageBoardViewModel::class.java)
    }

    bind<CommunicationContract.MessageDetailsViewModel>() with factory { fragment: Fragment ->
        ViewModelProviders.of(fragment).get(MessageDetailsViewModel::class.java)
    }

    // Provider binding, so each lookup builds a new use case over the shared repository binding.
    bind<CommunicationContract.MessageDetailsUseCase>() with provider { MessageDetailsUseCase(instance()) }

    // The view is cast to Architecture.CustomView to look up its UiEventHandler; a view that does
    // not implement it throws ClassCastException.
    bind<CommunicationContract.MessageDetailsPresenter>() with factory { pair: Pair<CommunicationContract.MessageDetailsView, Fragment> ->
        MessageDetailsPresenter(
                pair.first,
                instance<Architecture.Navigator<Architecture.Navigator.NavigationScreen>>(),
                with(pair.second).instance<CommunicationContract.MessageDetailsViewModel>(),
                with(pair.first as Architecture.CustomView).instance<Architecture.UiEventHandler>()
        )
    }

    //notifications
    bind<CommunicationContract.NotificationRepository>() with factory { context: Context -> NotificationRepositoryImpl(context) }
    bind<CommunicationContract.NotificationRepository>() with provider { NotificationRepositoryImpl(instance()) }

    bind<NotificationRemoteRepository>() with provider { NotificationRemoteRepository(instance()) }

    bind<CommunicationContract.NotificationHandler>() with provider { FirebaseNotificationHandler(instance()) }

    bind<CommunicationContract.RemoteNotificationHandler>() with factory { context: Context -> RemoteNotificationHandler(context) }
    // Needs an injectable Context; use the factory binding to pass one explicitly.
    bind<CommunicationContract.RemoteNotificationHandler>() with provider { RemoteNotificationHandler(instance()) }
}
