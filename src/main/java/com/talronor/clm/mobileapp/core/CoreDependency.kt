package com.talronor.clm.mobileapp.core

import com.talronor.clm.mobileapp.core.data.model.LocalPreferences
import com.talronor.clm.mobileapp.core.data.model.ProgramConfiguration
import com.talronor.clm.mobileapp.core.data.model.RealmDataConfiguration
import com.talronor.clm.mobileapp.core.data.model.RestConfiguration
import com.talronor.clm.mobileapp.core.domain.SchedulerApplier
import com.talronor.clm.mobileapp.core.presentation.error.MockUiEventResolver
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.factory
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.multiton
import com.github.salomonbrys.kodein.provider
import com.github.salomonbrys.kodein.singleton
import kotlin.reflect.KClass

val coreDependency = Kodein.Module {
    // Bound with full generic types, so each MappingConfigurator pairing is a distinct binding.
    // Asking for MappingConfigurator<Any, Any> never yields the LocalPreferences variants.
    bind<MappingConfigurator<Any, Any>>() with singleton { MappingConfigurator<Any, Any>() }
    bind<MappingConfigurator<LocalPreferences, LocalPreferencesEntity>>() with singleton { MappingConfigurator<LocalPreferences, LocalPreferencesEntity>() }
    bind<MappingConfigurator<LocalPreferences, LocaleDto>>() with singleton { MappingConfigurator<LocalPreferences, LocaleDto>() }
    // instance() binds an object built while the module is declared, rather than lazily on first
    // retrieval as singleton does.
    bind<CoreMapper>() with instance(object : CoreMapper {})
    // factory with a Unit argument returns a new object on every call, and callers must pass Unit
    // explicitly. provider bindings also create a new object each time but take no argument.
    bind<ResourceProvider>() with factory { _: Unit -> ResourceProvider() }
    bind<CustomTabsService>() with factory { _: Unit -> CustomTabsService() }
    bind<RestProgramService>() with singleton { RestProgramService() }
    bind<RestService>() with singleton { RestService() }
    bind<RestPinService>() with singleton { RestPinService() }
    bind<UserDetailsDataProvider>() with factory { _: Unit -> UserDetailsDataProvider() }
    bind<CurrenciesRepository>() with provider { CurrenciesRepository() }
    bind<CurrenciesDataProvider>() with factory { _: Unit -> CurrenciesDataProvider() }
    bind<CurrenciesLocalDataSource>() with provider { CurrenciesLocalDataSource() }
    bind<CurrenciesRemoteDataSource>() with provider { CurrenciesRemoteDataSource() }
    bind<CurrenciesInfoProvider>() with factory { _: Unit -> CurrenciesInfoProvider() }
    bind<CurrenciesInfoPresenter>() with singleton { CurrenciesInfoPresenter() }
    // Multiton keeps one helper per CacheDataType value, so asking twice with the same type
    // returns the same cache helper, while different types get separate helpers.
    bind<UserDataCacheHelper>() with multiton { type: UserDataCacheHelper.CacheDataType -> UserDataCacheHelper(type) }
    // One instance is kept per KClass argument, created reflectively through the class's
    // no-argument constructor. A class without one, or an abstract class, fails only when first
    // retrieved, not when the module is built. Retrieval needs the "Background" tag.
    bind<BaseBackgroundApiService>("Background") with multiton { serviceClass: KClass<BaseBackgroundApiService> -> serviceClass.java.newInstance() }
    bind<UserDataRepository>() with provider { UserDataRepository() }
    bind<UserDataProvider>() with factory { _: Unit -> UserDataProvider() }
    bind<UserDataLocalDataSource>() with provider { UserDataLocalDataSource() }
    // The Realm configuration lists LocalPreferences as its model class. Any other class stored
    // through this configuration has to be added to this array.
    bind<RealmDataConfiguration>() with instance(RealmDataConfiguration(arrayOf(LocalPreferences::class.java)))
    bind<UserDataRemoteDataSource>() with provider { UserDataRemoteDataSource() }
    // Two factory bindings for CurrenciesPresenter coexist because Kodein keys a factory by its
    // argument type as well as its bound type. Callers pick one by passing either a
    // HandleUrlCallback or Unit.
    bind<CurrenciesPresenter>() with factory { callback: InAppBrowserBase.HandleUrlCallback -> CurrenciesPresenter(callback) }
    bind<CurrenciesPresenter>() with factory { _: Unit -> CurrenciesPresenter() }
    bind<TierService>() with provider { TierService() }
    bind<TierDataProvider>() with factory { _: Unit -> TierDataProvider() }
    bind<TierMapper>() with singleton { TierMapper() }
    // JeansAuthenticator is shared, while the background and server authenticators below are
    // rebuilt per retrieval, so state held in them does not persist between uses.
    bind<JeansAuthenticator>() with singleton { JeansAuthenticator() }
    bind<JeansBackgroundAuthenticator>() with provider { JeansBackgroundAuthenticator() }
    bind<JeansServerAuthenticator>() with provider { JeansServerAuthenticator() }
    bind<JeansHeadersHelper>() with singleton { JeansHeadersHelper() }
    bind<JeansConfigResponseMapper>() with factory { _: Unit -> JeansConfigResponseMapper() }
    bind<JeansNotificationInfoProvider>() with singleton { JeansNotificationInfoProvider() }
    bind<JeansNotificationInfoPresenter>() with singleton { JeansNotificationInfoPresenter() }
    bind<JeansAuthService>() with factory { _: Unit -> JeansAuthService() }
    bind<RestConfiguration>() with instance(RestConfiguration("https://loyalty.example/api/"))
    bind<ProgramConfiguration>() with instance(ProgramConfiguration("", ""))
    bind<BranchLabMapper>() with singleton { BranchLabMapper() }
    bind<BranchLabBackgroundApiService>() with factory { _: Unit -> BranchLabBackgroundApiService() }
    bind<BranchLabDataProvider>() with provider { BranchLabDataProvider() }
    bind<BranchLabRepository>() with provider { BranchLabRepository() }
    // A single SchedulerApplier is created at declaration time and shared by every consumer, so
    // any state it holds is shared too.
    bind<SchedulerApplier>() with instance(SchedulerApplier())
    bind<BranchLabService>() with singleton { BranchLabService() }
    bind<BranchLabLocalDataSource>() with provider { BranchLabLocalDataSource() }
    bind<BranchLabInfoMapper>() with singleton { BranchLabInfoMapper() }
    bind<BranchLabRemoteDataSource>() with provider { BranchLabRemoteDataSource() }
    // Same split as CurrenciesPresenter: the argument type passed at retrieval selects between
    // this callback factory and the Unit factory below.
    bind<BranchLabPresenter>() with factory { callback: InAppBrowserBase.HandleUrlCallback -> BranchLabPresenter(callback) }
    bind<BranchLabPresenter>() with factory { _: Unit -> BranchLabPresenter() }
    bind<BranchLabInfoPresenter>() with factory { _: Unit -> BranchLabInfoPresenter() }
    bind<BranchLabInfoPresenter>() with factory { callback: InAppBrowserBase.HandleUrlCallback -> BranchLabInfoPresenter(callback) }
    bind<BranchLabViewModel>() with provider { BranchLabViewModel() }
    bind<ApphudWrapper>() with singleton { ApphudWrapper() }
    bind<BaseDatabaseCleaner>() with singleton { BaseDatabaseCleaner() }
    bind<InAppCachedRepositoryProvider>() with singleton { InAppCachedRepositoryProvider() }
    bind<ApphudCompatibleServiceProvider>() with provider { ApphudCompatibleServiceProvider() }
    bind<NotificationUtils>() with singleton { NotificationUtils() }
    // Must stay a singleton; a lock is only meaningful if every receiver sees the same instance.
    bind<FcmMessageReceiverLock>() with singleton { FcmMessageReceiverLock() }
    bind<DeepLinksSettings>() with singleton { DeepLinksSettings() }
    bind<DeepLinkCoreDataHandler>() with singleton { DeepLinkCoreDataHandler() }
    bind<BrazeMapper>() with singleton { BrazeMapper() }
    bind<BrazeWrapper>() with singleton { BrazeWrapper() }
    bind<BrazeWrapperBridge>() with singleton { BrazeWrapperBridge() }
    bind<AppsFlyerMapper>() with singleton { AppsFlyerMapper() }
    bind<AppsFlyerWrapper>() with singleton { AppsFlyerWrapper() }
    bind<AppsFlyerWrapperBridge>() with singleton { AppsFlyerWrapperBridge() }
    bind<AppsFlyerServiceProvider>() with singleton { AppsFlyerServiceProvider() }
    bind<BrazeServiceProvider>() with singleton { BrazeServiceProvider() }
    bind<ConsentProcess1_0Wrapper>() with singleton { ConsentProcess1_0Wrapper() }
    bind<EmarsysServiceProvider>() with provider { EmarsysServiceProvider() }
    bind<DanpingoRemoteDataSource>() with factory { _: Unit -> DanpingoRemoteDataSource() }
    bind<DanpingoServiceProvider>() with provider { DanpingoServiceProvider() }
    bind<CoreMainViewModel>() with provider { CoreMainViewModel() }
    bind<SettingsViewModel>() with provider { SettingsViewModel() }
    bind<CoreApiToDomainMapper>() with singleton { CoreApiToDomainMapper() }
    bind<CoreAuthInfoMapper>() with singleton { CoreAuthInfoMapper() }
    // The String-argument factory builds a configuration per name on every call. The argument-free
    // singleton below is a separate binding and shares nothing with it.
    bind<BaseRealmConfiguration>() with factory { name: String -> BaseRealmConfiguration(name) }
    bind<BaseRealmConfiguration>() with singleton { BaseRealmConfiguration() }
    bind<HuaweiPushHelper>() with factory { _: Unit -> HuaweiPushHelper() }
    bind<HuaweiPushMessageHandler>() with factory { _: Unit -> HuaweiPushMessageHandler() }
    // Both bindings use the same tag but differ in bound type, so they do not clash. Each
    // retrieval builds a new MockUiEventResolver, and the two never return the same object.
    bind<UiEventResolver>(MockUiEventResolver.TAG) with provider { MockUiEventResolver() }
    bind<MockUiEventResolver>(MockUiEventResolver.TAG) with provider { MockUiEventResolver() }
    bind<MainViewModelDelegate>() with provider { MainViewModelDelegate() }
    bind<ClmHeadersHelper>() with provider { ClmHeadersHelper() }
    bind<PortalWidgetMapper>() with provider { PortalWidgetMapper() }
    bind<CardsMapper>() with provider { CardsMapper() }
    bind<ContactDataLocalDataSource>() with singleton { ContactDataLocalDataSource() }
    bind<ContactDataRepository>() with provider { ContactDataRepository() }
}
