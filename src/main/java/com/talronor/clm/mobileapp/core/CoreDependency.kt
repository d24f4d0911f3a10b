/*
 * Declares the Kodein module that wires core's services, from the current activity and the Realm
 * store through REST, token, user and synchronization objects to the styles of the CLM views. Each
 * entry is keyed by bound type, optional tag and argument type, and sets how often its creator
 * runs: once for singleton bindings, on every lookup for providers, and on every call with the
 * given argument for factories. Apart from the instance bindings, creators run only when looked
 * up, so the types they resolve in turn come from the finished container and must be bound by
 * then. Many entries go through singletonOf, so a broader bound token can share one lazily created
 * instance of a narrower type.
 */
package com.talronor.clm.mobileapp.core

import android.app.Application
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.talronor.clm.mobileapp.core.data.model.LocalPreferences
import com.talronor.clm.mobileapp.core.data.model.ProgramConfiguration
import com.talronor.clm.mobileapp.core.data.model.RealmDataConfiguration
import com.talronor.clm.mobileapp.core.data.model.RestConfiguration
import com.talronor.clm.mobileapp.core.data.model.ShortcutData
import com.talronor.clm.mobileapp.core.data.repository.filter.PredicateFactory
import com.talronor.clm.mobileapp.core.data.synchronize.SynchronizationIntervalConfig
import com.talronor.clm.mobileapp.core.domain.BaseRouter
import com.talronor.clm.mobileapp.core.domain.SchedulerApplier
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.domain.ShortcutsHandler
import com.talronor.clm.mobileapp.core.domain.currency.CurrencyContract
import com.talronor.clm.mobileapp.core.domain.theme.ThemingContract
import com.talronor.clm.mobileapp.core.domain.time.TimeLeftFormatter
import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.talronor.clm.mobileapp.core.presentation.dashboard.DashboardComponentContract
import com.talronor.clm.mobileapp.core.presentation.error.MockUiEventResolver
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMCheckBox
import com.talronor.clm.mobileapp.core.util.components.CLMEditText
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMProgressBar
import com.talronor.clm.mobileapp.core.util.components.CLMRadioButton
import com.talronor.clm.mobileapp.core.util.components.CLMRangeSeekbar
import com.talronor.clm.mobileapp.core.presentation.CLMDatePickerDialog
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbarBig
import com.talronor.clm.mobileapp.core.util.components.styles.CLMStyleContainer
import com.talronor.clm.mobileapp.core.data.synchronize.SynchronizationContract.SynchronizationUseCase as DataSynchronizationUseCase
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.TypeToken
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.github.salomonbrys.kodein.bindings.FactoryBinding
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.bindings.ProviderBinding
import com.github.salomonbrys.kodein.bindings.SingletonBinding
import com.github.salomonbrys.kodein.factory
import com.github.salomonbrys.kodein.generic
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import com.github.salomonbrys.kodein.singleton

/**
 * Core's bindings: the binding objects of this folder, each registered once. A `…Binding` token
 * names the bound type, a `…SingletonTypeRef` token the type a singleton creates; `…Alt…` tokens
 * name the Context-taking (factory) form of a binding. Later modules may override these (bp does
 * for the router, styles and configurations).
 */
val coreDependency = Kodein.Module {
    // The activity the app currently shows, shared through one ActivityWrapper.
    singletonOf(ActivityWrapperRef(), ActivityWrapperSingletonTypeRef(), ActivityWrapperBinding)
    // Same bound token as the singleton above, but Kodein also keys by argument type, so lookups
    // that pass an AppCompatActivity reach this factory while no-argument lookups get the shared
    // wrapper.
    Bind(ActivityWrapperRef()) with FactoryBinding(AppCompatActivityBinding(), ActivityWrapperRef(), ActivityWrapperBinding)
    // A provider runs on every lookup, so the activity returned follows whatever the wrapper holds
    // at that moment and is not cached here.
    Bind(AppCompatActivityBinding()) with ProviderBinding(AppCompatActivityBinding(), AppCompatActivityFromWrapperProvider)
    // A provider, so each lookup builds a new BackHandler from BackHandlerBinding.
    bind<BaseRouter.BackHandler>() with provider(BackHandlerBinding)

    // Application and Context: the no-argument forms need an attached activity.
    Bind(ApplicationBinding()) with ProviderBinding(ApplicationTypeRef(), ActivityApplicationProvider)
    // Keyed by a Context argument, so callers that already hold a Context can get the Application
    // without the attached-activity path of the line above.
    Bind(ApplicationAltBinding()) with FactoryBinding(ContextBinding(), ApplicationTypeRef(), ContextApplicationProvider)
    // The no-argument Context is the Application object itself, found again on each lookup, so it
    // inherits the attached-activity precondition of the Application binding.
    Bind(ContextBinding()) with ProviderBinding(ContextBinding()) { instance<Application>() }
    // Created on first lookup and then reused for the life of the container.
    singletonOf(ApplicationStateBinding(), ApplicationStateSingletonTypeRef(), ApplicationStateProvider)
    // A separate key from the singleton above: lookups that pass a Context are answered by this
    // factory on each call.
    Bind(ApplicationStateAltBinding()) with FactoryBinding(ContextBinding(), ApplicationStateTypeRef(), ApplicationStateContextProvider)

    // Configuration kept from the first module body.
    bind<RealmDataConfiguration>() with instance(RealmDataConfiguration(arrayOf(LocalPreferences::class.java)))
    // Built once while the module body runs, before any lookup, and handed out as that same
    // object.
    bind<RestConfiguration>() with instance(RestConfiguration("https://loyalty.example/api/"))
    bind<ProgramConfiguration>() with instance(ProgramConfiguration("", ""))
    // A single SchedulerApplier is created at declaration time and shared by every consumer, so
    // any state it holds is shared too; the Architecture type resolves to the same instance.
    bind<SchedulerApplier>() with instance(SchedulerApplier())
    // The lambda resolves SchedulerApplier through the container at lookup time, so a later module
    // overriding SchedulerApplier also changes what this token returns.
    Bind(SchedulerApplierBinding()) with ProviderBinding(SchedulerApplierTypeRef()) { instance<SchedulerApplier>() }
    // One job executor, created on first lookup and reused afterwards.
    singletonOf(ThreadExecutorBinding(), JobExecutorSingletonTypeRef(), JobExecutorFactory)

    // Local store (Realm).
    Bind(RealmConfigurationBinding()) with ProviderBinding(RealmConfigurationBinding(), RealmConfigurationProvider)
    // The Context-taking form; the no-argument form above needs no caller argument.
    Bind(RealmConfigurationAltBinding()) with FactoryBinding(ContextBinding(), RealmConfigurationAltBinding(), RealmConfigurationContextProvider)
    // Provider: RealmProvider runs again on every lookup.
    Bind(RealmBinding()) with ProviderBinding(RealmBinding(), RealmProvider)
    // Each call with a Context runs RealmRepositoryProvider again, so callers do not share a
    // repository through this key.
    Bind(RealmRepositoryBinding()) with FactoryBinding(ContextBinding(), RealmRepositoryBinding(), RealmRepositoryProvider)
    // Tagged, so only lookups that ask for the "Background" tag reach this binding; untagged
    // lookups of the same type never do.
    Bind(RealmRepositoryAltBinding(), "Background") with FactoryBinding(ContextBinding(), RealmRepositoryAltBinding(), RealmRepositoryCopyProvider)
    // The bound LocalRepository token shares one instance whose created type is the Realm
    // repository.
    singletonOf(LocalRepositoryBinding(), RealmRepositorySingletonTypeRef(), AppRealmRepositoryProvider)
    // Keyed by a Context argument, so it coexists with the LocalRepository singleton above under
    // its Alt token.
    Bind(LocalRepositoryAltBinding()) with FactoryBinding(ContextBinding(), RealmRepositoryBinding(), BackgroundRealmRepositoryProvider)
    // Provider: a new PredicateFactory on every lookup.
    bind<PredicateFactory>() with provider(RealmPredicateFactoryBinding)

    // REST.
    singletonOf(generic<Architecture.HeaderInterceptor>(), HeaderInterceptorImplSingletonTypeRef(), HeaderInterceptorBinding)
    // Builder and client are separate singletons; both are made on first lookup and reused
    // afterwards.
    singletonOf(OkHttpClientBuilderBinding(), OkHttpClientBuilderSingletonTypeRef(), OkHttpClientBuilderProvider)
    singletonOf(OkHttpClientBinding(), OkHttpClientSingletonTypeRef(), OkHttpClientProvider)
    // Bound and created tokens are the same type here, so no widening happens in singletonOf.
    singletonOf(RetrofitTypeRef(), RetrofitTypeRef(), RetrofitBinding)
    // One image repository for the app, created on first lookup.
    singletonOf(ImageRepositoryContractBinding(), ImageRepositoryContractSingletonTypeRef(), ImageRepositoryFactory)
    // A provider, so each lookup gets the result of a fresh TokenRestRepositoryProvider call.
    Bind(TokenRestRepositoryBinding()) with ProviderBinding(TokenRestRepositoryTypeReference(), TokenRestRepositoryProvider)
    // Provider: a new synchronization REST repository on every lookup.
    Bind(SynchronizationRestRepositoryBinding()) with ProviderBinding(SynchronizationRestRepositoryBinding(), SynchronizationRestRepositoryProvider)

    // Token, user and synchronization.
    // One TokenRepository for the app: its token state (INVALID -> in progress -> VALID) is what
    // every getToken() waits on, and only the instance RootViewModel drives through updateToken()
    // ever refreshes, so consumers must share it.
    Bind(TokenRepositoryBinding()) with SingletonBinding(TokenRepositoryBinding(), TokenRepositoryProvider)
    // A separate key from the singleton above: lookups that pass a Context are answered by this
    // factory, not by the shared instance.
    Bind(TokenRepositoryAltBinding()) with FactoryBinding(ContextBinding(), TokenRepositoryAltBinding(), TokenRepositoryContextProvider)
    // One error handler, created on first lookup and reused.
    singletonOf(ErrorHandlerBinding(), ErrorHandlerSingletonTypeRef(), ErrorHandlerProvider)
    // Context-keyed form, next to the singleton above under its own Alt token.
    Bind(ErrorHandlerAltBinding()) with FactoryBinding(ContextBinding(), ErrorHandlerSingletonTypeRef(), ErrorHandlerContextProvider)
    // A no-argument singleton for the bound interface, keyed apart from the Context factory on the
    // next line.
    singletonOf(generic<UserContract.UserRepository>(), UserRepositorySingletonTypeRef(), UserRepositoryProvider)
    bind<UserContract.UserRepository>() with factory(UserRepositoryContextProvider)
    // One user use case for the app, created on first lookup.
    singletonOf(generic<UserContract.UserUseCase>(), UserUseCaseSingletonTypeRef(), UserUseCaseProvider)
    // Provider: a new synchronization repository on every lookup.
    Bind(SynchronizationRepositoryBinding()) with ProviderBinding(SynchronizationRepositoryBinding(), SynchronizationRepositoryProvider)
    // The two DataSynchronizationUseCase entries differ only in argument type, so Kodein keeps
    // both; binding the same type, tag and argument twice would need overriding allowed.
    bind<DataSynchronizationUseCase>() with provider(DataSynchronizationUseCaseProvider)
    bind<DataSynchronizationUseCase>() with factory(DataSynchronizationUseCaseContextProvider)
    // One synchronization use case, created lazily and shared.
    singletonOf(SynchronizationUseCaseBinding(), SynchronizationUseCaseSingletonTypeRef(), SynchronizationUseCaseProvider)
    // One interval configuration instance, shared by all who look it up.
    singletonOf(ConfigurationSynchronizationIntervalBinding(), ConfigurationSynchronizationIntervalConfigSingletonTypeRef(), ConfigurationSynchronizationIntervalProvider)
    // Provider: SynchronizationIntervalConfigProvider runs on every lookup.
    bind<SynchronizationIntervalConfig>() with provider(SynchronizationIntervalConfigProvider)
    // Provider: a new currency use case per lookup.
    bind<CurrencyContract.CurrencyUseCase>() with provider(CurrencyUseCaseBinding)
    Bind(UseCaseBinding()) with ProviderBinding(UseCaseBinding(), UseCaseFactory)
    // Provider: a new root use case per lookup.
    Bind(RootUseCaseBinding()) with ProviderBinding(RootUseCaseBinding(), RootUseCaseProvider)
    // One theming use case for the app.
    singletonOf(generic<ThemingContract.ThemingUseCase>(), ThemingUseCaseSingletonTypeRef(), ThemingUseCaseBinding)
    // Provider: a new formatter on every lookup.
    bind<TimeLeftFormatter>() with provider(TimeLeftFormatterBinding)
    // Bound and created as the same token, so all lookups share one date formatter.
    singletonOf(ClmDateFormatterSingletonTypeRef(), ClmDateFormatterSingletonTypeRef(), ClmDateFormatterBinding)
    // One analytics instance, created by AnalyticsMangerFactory on first lookup.
    singletonOf(generic<ClmAnalytics>(), ClmAnalyticsMangerSingletonTypeRef(), AnalyticsMangerFactory)

    // Activity, callbacks and navigation.
    singletonOf(generic<Architecture.CLMCallbacksHandler>(), CLMCallbacksHandlerSingletonTypeRef(), CLMCallbacksHandlerProvider)
    // Provider: a new ShortcutsHandler on every lookup.
    bind<ShortcutsHandler>() with provider(ShortcutsHandlerProvider)
    // bind<T>() keeps the full generic type, so List<ShortcutData> is a key of its own, apart from
    // other List bindings.
    bind<List<ShortcutData>>() with provider(ShortcutsBinding)
    // Provider: MockCommunicationModuleFactory runs on every lookup.
    Bind(CommunicationModuleBinding()) with ProviderBinding(CommunicationModuleBinding(), MockCommunicationModuleFactory)
    // Provider, so each lookup gets a router from RouterBinding; later modules may replace it.
    bind<Architecture.Router>() with provider(RouterBinding)
    // Callers must pass the FragmentActivity; each call runs RootPresenterProvider again.
    Bind(RootPresenterBinding()) with FactoryBinding(generic<FragmentActivity>(), RootPresenterBinding(), RootPresenterProvider)
    // Each call with a FragmentActivity runs RootViewModelProvider again.
    Bind(RootViewModelBinding()) with FactoryBinding(generic<FragmentActivity>(), RootViewModelBinding(), RootViewModelProvider)
    // Every lookup returns a new UnimplementedViewModel.
    Bind(ViewModelBinding()) with ProviderBinding(ViewModelBinding()) { UnimplementedViewModel() }

    // Events shown to the user: a view's own resolver, or the tagged one that shows nothing.
    Bind(UiEventResolverToken()) with FactoryBinding(CustomViewToken(), UiEventResolverToken(), DefaultUiEventResolverBinding)
    // A factory whose argument type is taken from DefaultUiEventHandlerBinding's signature;
    // callers must pass that argument.
    bind<Architecture.UiEventHandler>() with factory(DefaultUiEventHandlerBinding)
    // This and the next two entries share MockUiEventResolver.TAG but differ in bound type, so
    // each is a separate key; lookups must name the tag to reach them.
    bind<Architecture.UiEventResolver>(MockUiEventResolver.TAG) with provider(MockUiEventResolverBinding)
    // Every lookup builds a new MockUiEventResolver.
    bind<MockUiEventResolver>(MockUiEventResolver.TAG) with provider { MockUiEventResolver() }
    // Tagged handler, reached only when MockUiEventResolver.TAG is given with the lookup.
    bind<Architecture.UiEventHandler>(MockUiEventResolver.TAG) with provider(TaggedUiEventHandlerBinding)

    // Menu and dashboard.
    Bind(MenuViewBinding()) with ProviderBinding(MenuViewBinding(), MenuViewProvider)
    // Both MenuPresenterAltBinding entries stay apart because one takes the menu view as an
    // argument and the other takes none.
    Bind(MenuPresenterAltBinding()) with FactoryBinding(MenuViewBinding(), MenuPresenterAltBinding(), MenuPresenterBinding)
    Bind(MenuPresenterAltBinding()) with ProviderBinding(MenuPresenterAltBinding(), MenuPresenterProvider)
    // The factory's argument type comes from MenuMorePresenterFactory's signature.
    Bind(MenuMorePresenterBinding()) with factory(MenuMorePresenterFactory)
    // Callers pass the menu fragment; each call builds a new view model.
    Bind(MoreMenuViewModelBinding()) with FactoryBinding(MenuFragmentTypeRef(), MoreMenuViewModelBinding(), MoreMenuViewModelFactory)
    // Provider: IncludeViewListFactory runs on every lookup.
    Bind(IncludeViewListBinding()) with ProviderBinding(IncludeViewListBinding(), IncludeViewListFactory)
    // The full generic type is kept, so this list of dashboard controllers is its own key.
    bind<List<DashboardComponentContract.DashboardComponentController>>() with provider(DashboardComponentsBinding)
    // The factory's argument type comes from DashboardPresenterFactory's signature.
    Bind(DashboardPresenterBinding()) with factory(DashboardPresenterFactory)
    // Callers pass the dashboard fragment; each call builds a new view model.
    Bind(DashboardViewModelBinding()) with FactoryBinding(DashboardFragmentTypeRef(), DashboardViewModelBinding(), DashboardViewModelFactory)

    // Images.
    Bind(ImageRendererBinding()) with FactoryBinding(ContextBinding(), ImageRendererBinding(), ContextImageRendererFactory)
    // Keyed by a Fragment argument, so it and the Context-keyed renderer above are both bound
    // without clashing.
    Bind(ImageRendererAltBinding()) with FactoryBinding(generic<Fragment>(), ImageRendererAltBinding(), FragmentImageRendererFactory)

    // Look: colours, fonts and the styles of the CLM views, bound as the containers they read.
    singletonOf(CLMColorContainerBinding(), CLMColorContainerSingletonTypeRef(), CLMColorContainerFactory)
    // Font cache and font container are separate singletons, each created on first lookup.
    singletonOf(CLMFontCacheBinding(), CLMFontCacheSingletonTypeRef(), FontCacheFactory)
    singletonOf(CLMFontContainerBinding(), CLMFontContainerSingletonTypeRef(), FontContainerFactory)
    // Provider: ResourcesResolverFactory runs on every lookup.
    Bind(CLMResourcesResolverBinding()) with ProviderBinding(CLMResourcesResolverBinding(), ResourcesResolverFactory)
    // Each style container here is one shared instance, created on first lookup.
    singletonOf(CLMButtonStyleContainerBinding(), CLMButtonStylesSingletonTypeRef(), ButtonStylesFactory)
    singletonOf(CLMSwitchStyleContainerBinding(), CLMSwitchStylesSingletonTypeRef(), SwitchStylesFactory)
    singletonOf(CLMToolbarStyleContainerBinding(), CLMToolbarStylesSingletonTypeRef(), ToolbarStylesFactory)
    // generic() takes its type from the explicit type argument and keeps the generic parameter, so
    // each CLMStyleContainer<Style> below is a distinct key with its own singleton.
    Bind<CLMStyleContainer<CLMToolbarBig.Style>>(generic()) with SingletonBinding(CLMToolbarBigStylesSingletonTypeRef(), ToolbarBigStylesFactory)
    Bind<CLMStyleContainer<CLMLabel.Style>>(generic()) with SingletonBinding(CLMLabelStylesSingletonTypeRef(), LabelStylesFactory)
    Bind<CLMStyleContainer<CLMEditText.Style>>(generic()) with SingletonBinding(CLMEditTextStylesSingletonTypeRef(), EditTextStylesFactory)
    Bind<CLMStyleContainer<CLMCheckBox.CheckBoxStyle>>(generic()) with SingletonBinding(CLMCheckBoxStyleSingletonTypeRef(), CheckBoxStyleFactory)
    Bind<CLMStyleContainer<CLMRadioButton.RadioButtonStyle>>(generic()) with SingletonBinding(CLMRadioButtonStyleSingletonTypeRef(), RadioButtonStyleFactory)
    Bind<CLMStyleContainer<CLMProgressBar.Style>>(generic()) with SingletonBinding(CLMProgressBarStylesSingletonTypeRef(), ProgressBarStylesFactory)
    Bind<CLMStyleContainer<CLMRangeSeekbar.Style>>(generic()) with SingletonBinding(CLMRangeSeekbarStyleSingletonTypeRef(), RangeSeekbarStyleFactory)
    Bind<CLMStyleContainer<CLMDatePickerDialog.Style>>(generic()) with SingletonBinding(CLMDatePickerDialogStyleSingletonTypeRef(), DatePickerDialogStyleFactory)
}

/**
 * Binds [bound] to one instance created by [creator] as [created].
 */
private fun <T : Any> Kodein.Builder.singletonOf(bound: TypeToken<in T>, created: TypeToken<T>, creator: (NoArgBindingKodein) -> T) {
    // bound is only known as a supertype token (TypeToken<in T>), while Bind needs TypeToken<T>;
    // generics are erased at runtime, so the cast is not checked and lets a broader type resolve
    // to the creator's T.
    @Suppress("UNCHECKED_CAST")
    Bind(bound as TypeToken<T>) with SingletonBinding(created, creator)
}
