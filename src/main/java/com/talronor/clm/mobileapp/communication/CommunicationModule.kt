/*
 * Builds a Kodein module that maps the communication feature's data, domain, presentation and
 * notification contracts to binding objects. Provider bindings are looked up without an argument
 * and factory bindings with one, so several contracts are registered once in each style. What each
 * lookup returns is decided by the binding object passed in.
 */
package com.talronor.clm.mobileapp.communication

import com.talronor.clm.mobileapp.communication.data.CommunicationRestRepository
import com.talronor.clm.mobileapp.communication.data.repositories.NotificationRemoteRepository
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.factory
import com.github.salomonbrys.kodein.provider

val communicationDependency = Kodein.Module {

    //data layer
    bind<CommunicationRestRepository>() with provider { CommunicationRestRepositoryStub() }
    // Kodein keys a binding by its argument type as well as its bound type, so this factory and
    // the provider below coexist instead of one overriding the other. Callers pick one by whether
    // they pass an argument.
    bind<CommunicationContract.Repository>() with factory(CommunicationRepositoryBinding)
    bind<CommunicationContract.Repository>() with provider(CommunicationRepositoryFactory)

    //domain layer
    bind<CommunicationContract.UseCase>() with factory(CommunicationUseCaseWithContextBinding)
    // Same pairing as the repository: the factory form needs an argument on lookup, the provider
    // form does not.
    bind<CommunicationContract.UseCase>() with provider(CommunicationUseCaseBinding)

    //presentation layer

    bind<CommunicationContract.MessageBoardPresenter>() with factory(MessageBoardPresenterBinding)

    // The view model is kept per fragment, so repeated lookups with the same fragment return the
    // same view model and it survives configuration changes.
    bind<CommunicationContract.MessageBoardViewModel>() with factory(MessageBoardViewModelBinding)

    bind<CommunicationContract.MessageDetailsViewModel>() with factory(MessageDetailsViewModelBinding)

    bind<CommunicationContract.MessageDetailsUseCase>() with provider(MessageDetailsUseCaseBinding)

    bind<CommunicationContract.MessageDetailsPresenter>() with factory(MessageDetailsPresenterFactory)

    //notifications
    bind<CommunicationContract.NotificationRepository>() with factory(NotificationRepositoryWithContextFactory)
    bind<CommunicationContract.NotificationRepository>() with provider(NotificationRepositoryFactory)

    bind<NotificationRemoteRepository>() with provider(NotificationRemoteRepositoryFactory)

    bind<CommunicationContract.NotificationHandler>() with provider(FirebaseNotificationHandlerFactory)

    bind<CommunicationContract.RemoteNotificationHandler>() with factory(RemoteNotificationHandlerWithContextFactory)
    bind<CommunicationContract.RemoteNotificationHandler>() with provider(RemoteNotificationHandlerFactory)
}
