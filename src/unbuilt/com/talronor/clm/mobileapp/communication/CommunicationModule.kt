/*
 * Registers the communication interactors and view models with Kodein, mapping each interface to
 * its implementation class. Each instance() call is resolved from the enclosing container when the
 * binding is retrieved, with its type inferred from the constructor parameter it fills. Every such
 * dependency must therefore be bound somewhere in the container. Provider bindings build a new
 * object per lookup. Factory bindings also take a per-lookup argument (a Date, Boolean, Long or
 * Communication), which is passed into the constructor next to the resolved dependencies.
 */
package com.talronor.clm.mobileapp.communication

import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.factory
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import java.util.Date

val communicationDependency = Kodein.Module {
    bind<EurocashCommRestSerwisDS>() with provider { EurocashCommRestDSImpl(instance(), instance(), instance()) }
    bind<MarkCommunicationReadInteractor>() with provider { MarkCommunicationReadInteractorImpl(instance(), instance()) }
    bind<FetchCommunicationsInteractor>() with factory { time: Date -> FetchCommunicationsInteractorImpl(instance(), instance(), instance(), time) }
    bind<ParseMessageToCommunicationInteractor>() with provider { ParseRemoteMessageToCommunicationInteractorImpl(instance()) }
    bind<MarkAllCommunicationsReadInteractor>() with factory { showGlobalSpinner: Boolean -> MarkAllCommunicationsReadInteractorImpl(instance(), instance(), showGlobalSpinner) }
    // The argument type is part of the binding key, so lookups must pass a Long. For example, an
    // Int id of 5 would not match this factory.
    bind<DeleteCommunicationInteractor>() with factory { communicationId: Long -> DeleteCommunicationInteractorImpl(instance(), instance(), communicationId) }
    bind<ArchiveCommunicationInteractor>() with factory { communication: Communication -> ArchiveCommunicationInteractorImpl(instance(), instance(), communication) }
    bind<ArchiveAllCommunicationsInteractor>() with factory { showGlobalSpinner: Boolean -> ArchiveAllCommunicationsInteractorImpl(instance(), instance(), showGlobalSpinner) }
    bind<NewestCommunicationDateInteractor>() with provider { NewestCommunicationDateInteractorImpl(instance()) }
    // Unlike the other factories, the supplied Communication goes into the second constructor
    // slot, between resolved dependencies, rather than the last.
    bind<MarkCommunicationReadVM>() with factory { communication: Communication -> MarkCommunicationReadVMImpl(instance(), communication, instance(), instance(), instance()) }
    bind<SyncCommunicationsVM>() with provider { SyncCommunicationsVMImpl(instance(), instance(), instance(), instance(), instance()) }
    bind<AllCommunicationsVM>() with factory { showGlobalSpinner: Boolean -> AllCommunicationsVMImpl(instance(), instance(), instance(), instance(), instance(), instance(), showGlobalSpinner) }
    bind<FetchCommunicationsVM>() with provider { FetchCommunicationsVMImpl(instance(), instance(), instance()) }
    bind<ArchiveAllCommunicationsVM>() with provider { ArchiveAllCommunicationsVMImpl(instance(), instance(), instance()) }
    bind<ArchiveCommunicationVM>() with provider { ArchiveCommunicationVMImpl(instance(), instance()) }
    bind<MarkAllCommunicationsReadVM>() with factory { showGlobalSpinner: Boolean -> MarkAllCommunicationsReadVMImpl(instance(), instance(), showGlobalSpinner) }
}
