package com.talronor.clm.mobile.bp

import com.talronor.clm.mobileapp.core.domain.user.AsListener
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.factory
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import com.github.salomonbrys.kodein.singleton
import com.talronor.clm.mobile.bp.badges.BpBadgesContract
import com.talronor.clm.mobile.bp.badges.data.BpRestBadgesRepository
import com.talronor.clm.mobile.bp.balance.BpBalanceContract
import com.talronor.clm.mobile.bp.balance.data.BpBalanceRestRepository
import com.talronor.clm.mobile.bp.card.BpCardContract
import com.talronor.clm.mobile.bp.card.data.BpCardRemoteRepository
import com.talronor.clm.mobile.bp.communication.BpMessageBoardContract
import com.talronor.clm.mobile.bp.communication.data.BpMessagesRestRepository
import com.talronor.clm.mobile.bp.config.BpBuildConfig
import com.talronor.clm.mobile.bp.contact_form.BpContactFormContract
import com.talronor.clm.mobile.bp.coupon.BpCouponContract
import com.talronor.clm.mobile.bp.coupon.data.BpRestCouponRepository
import com.talronor.clm.mobile.bp.discounts.BpDiscountsContract
import com.talronor.clm.mobile.bp.enroll.BpEnrollContract
import com.talronor.clm.mobile.bp.enroll.data.BpEnrollRemoteRepository
import com.talronor.clm.mobile.bp.geofence.QEightGeofenceManager
import com.talronor.clm.mobile.bp.home.BpHomeContract
import com.talronor.clm.mobile.bp.incomplete_permissions.BpIncompletePermissionsContract
import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.talronor.clm.mobile.bp.location.data.model.BpLocationDataContract
import com.talronor.clm.mobile.bp.location.presentation.planner.BpJourneyPlannerController
import com.talronor.clm.mobile.bp.lock_screen.BpLockScreenContract
import com.talronor.clm.mobile.bp.login.BpLoginContract
import com.talronor.clm.mobile.bp.login.data.BpRestLoginRepository
import com.talronor.clm.mobile.bp.member.BpMemberContract
import com.talronor.clm.mobile.bp.member.data.BpMemberRemoteRepository
import com.talronor.clm.mobile.bp.member_get_member.BpMemberGetMemberContract
import com.talronor.clm.mobile.bp.member_get_member.data.BpMemberGetMemberRestRepository
import com.talronor.clm.mobile.bp.more.BpMoreContract
import com.talronor.clm.mobile.bp.offers.BpOffersContract
import com.talronor.clm.mobile.bp.offers.data.model.BpOfferDataContract
import com.talronor.clm.mobile.bp.onetimepassword.BpOtpContract
import com.talronor.clm.mobile.bp.onetimepassword.data.BpOtpRemoteRepository
import com.talronor.clm.mobile.bp.onetimepassword.data.model.BpOtpDataContract
import com.talronor.clm.mobile.bp.partner.BpPartnerContract
import com.talronor.clm.mobile.bp.partner.data.BpRestPartnerRepository
import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobile.bp.payment.data.BpPaymentRemoteRepository
import com.talronor.clm.mobile.bp.payment_identifier.BpPaymentIdentifierContract
import com.talronor.clm.mobile.bp.payment_identifier.data.model.BpPaymentIdentifierDataContract
import com.talronor.clm.mobile.bp.profile.BpProfileContract
import com.talronor.clm.mobile.bp.redemption.basket.BpBasketContract
import com.talronor.clm.mobile.bp.redemption.basket.data.BpRestBasketRepository
import com.talronor.clm.mobile.bp.redemption.basket.data.model.BpBasketDataContract
import com.talronor.clm.mobile.bp.redemption.createpayment.BpCreatePaymentContract
import com.talronor.clm.mobile.bp.redemption.reward.BpRewardContract
import com.talronor.clm.mobile.bp.redemption.reward.data.BpRestRewardRepository
import com.talronor.clm.mobile.bp.select_language.BpSelectLanguageContract
import com.talronor.clm.mobile.bp.social.BpSocialContract
import com.talronor.clm.mobile.bp.social.data.BpSocialRestRepository
import com.talronor.clm.mobile.bp.splash.BpSplashContract
import com.talronor.clm.mobile.bp.splash.rooted.BpRootedDeviceContract
import com.talronor.clm.mobile.bp.station_detection.BpStationDetectionContract
import com.talronor.clm.mobile.bp.survey.BpContentContract
import com.talronor.clm.mobile.bp.survey.data.BpRestSurveyRepository
import com.talronor.clm.mobile.bp.transactions.BpTransactionsContract
import com.talronor.clm.mobile.bp.transactions.data.BpTransactionRestRepository
import com.talronor.clm.mobile.bp.transactions.presentation.filter.BpTransactionFilterContract
import com.talronor.clm.mobile.bp.transfer_points.BpTransferPointsContract
import com.talronor.clm.mobile.bp.transfer_points.data.BpTransferPointsRestRepository
import com.talronor.clm.mobile.bp.tutorial.BpTutorialContract
import com.talronor.clm.mobile.bp.under_construction.BpUnderConstructionContract
import com.talronor.clm.mobile.bp.util.menu.BpBottomMenu
import com.talronor.clm.mobile.bp.util.realm.notification.BpLocalNotificationContract
import com.talronor.clm.mobile.bp.util.strategies.BpStrategy
import com.talronor.clm.mobile.bp.util.synchronize.BpSynchronizationInterval
import com.talronor.clm.mobile.bp.virtual_pot.BpVirtualPotContract
import com.talronor.clm.mobile.bp.virtual_pot.data.BpVirtualPotRestRepository
import com.talronor.clm.mobile.bp.walkthrough.BpWalkthroughContract
import com.talronor.clm.mobile.bp.wallet.BpWalletContract
import com.talronor.clm.mobile.bp.wallet.data.BpRestWalletRepository
import com.talronor.clm.mobile.bp.wallet.data.model.BpWalletDataContract
import com.talronor.clm.mobile.bp.web_component.BpWebComponentContract
import com.talronor.clm.mobile.bp.web_component.data.BpWebComponentRemoteRepository
import com.talronor.clm.mobileapp.communication.CommunicationContract
import com.talronor.clm.mobileapp.communication.data.repositories.NotificationRepositoryImpl
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.MenuContract
import com.talronor.clm.mobileapp.core.data.model.CouponConfiguration
import com.talronor.clm.mobileapp.core.data.model.LocalPreferences
import com.talronor.clm.mobileapp.core.data.model.RealmDataConfiguration
import com.talronor.clm.mobileapp.core.data.model.UserLoginDetails
import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.talronor.clm.mobileapp.core.util.communication.CommunicationModule
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMEditText
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMSwitch
import com.talronor.clm.mobileapp.core.util.components.resources.CLMColorContainer
import com.talronor.clm.mobileapp.core.util.components.resources.CLMFontContainer
import com.talronor.clm.mobileapp.core.util.components.styles.CLMStyleContainer
import com.talronor.clm.mobileapp.member.MemberContract
import com.talronor.clm.mobileapp.social.SocialContract
import io.reactivex.Observable
import io.realm.RealmConfiguration
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Brand partner module: the binding objects of this folder, each registered once. Entries passing
 * overrides = true replace a binding of the same type made by an earlier module (BpApplication
 * imports this module with override rights, after the base modules).
 */
val bpDependency = Kodein.Module {
    bind<BpBuildConfig>() with instance(BpBuildConfig("", false, "", ""))
    bind<BpLocationContract.BpLocationConfiguration>() with instance(BpLocationContract.BpLocationConfiguration(0.0, 0.0))
    bind<BpPaymentContract.PaymentConfiguration>() with instance(BpPaymentContract.PaymentConfiguration("", "", "", ""))
    bind<BpCardContract.BpCardConfiguration>() with instance(BpCardContract.BpCardConfiguration(""))
    bind<RealmDataConfiguration>(overrides = true) with instance(RealmDataConfiguration(arrayOf(
            LocalPreferences::class.java,
            BpPaymentIdentifierDataContract.BpPaymentIdentifier::class.java,
            BpLocationDataContract.BpLocation::class.java,
            BpLocationDataContract.BpAddress::class.java,
            BpLocationDataContract.BpLocationAttribute::class.java,
            BpOfferDataContract.BpOffer::class.java,
            BpWalletDataContract.BpCard::class.java,
            UserLoginDetails::class.java)))
    bind<Architecture.Navigator<BpScreen>>() with singleton(BaseNavigatorBinding)
    bind<BpBalanceRestRepository>() with singleton(BpBalanceRestRepositoryProvider)
    bind<CLMStyleContainer<CLMButton.Style>>(overrides = true) with singleton(BpButtonStylesFactory)
    bind<BpCardRemoteRepository>() with singleton(BpCardRemoteRepositoryFactory)
    bind<CLMColorContainer>(overrides = true) with singleton(BpColorContainerBinding)
    bind<ClmDateFormatter>("OMV_DATE_FORMATTER_4") with singleton(BpDateFormatterFactory)
    bind<BpPaymentRemoteRepository>() with singleton(BpDependency233)
    bind<CLMStyleContainer<CLMEditText.Style>>(overrides = true) with singleton(BpEditTextStylesFactory)
    bind<BpEnrollRemoteRepository>() with singleton(BpEnrollRemoteRepositoryFactory)
    bind<BpSynchronizationInterval.BpHelpSynchronizationInterval>() with singleton(BpHelpIntervalConfigBinding)
    bind<CLMStyleContainer<CLMLabel.Style>>(overrides = true) with singleton(BpLabelStylesFactory)
    bind<BpSynchronizationInterval.BpMemberDetailsSynchronizationInterval>() with singleton(BpMemberDetailsSynchronizationIntervalConfigFactory)
    bind<BpMemberGetMemberRestRepository>() with singleton(BpMemberGetMemberRestRepositoryProvider)
    bind<BpMemberRemoteRepository>() with singleton(BpMemberRemoteRepositoryFactory)
    bind<BpMessagesRestRepository>() with singleton(BpMessagesRestRepositoryBinding)
    bind<BpSynchronizationInterval.BpOfferSynchronizationInterval>() with singleton(BpOfferSynchronizationIntervalConfigBinding)
    bind<BpOtpRemoteRepository>() with singleton(BpOtpRemoteRepositoryFactory)
    bind<BpSynchronizationInterval.BpPaymentMethodSynchronizationInterval>() with singleton(BpPaymentMethodSynchronizationIntervalConfigBinding)
    bind<BpSynchronizationInterval.BpPrivacyPolicySynchronizationInterval>() with singleton(BpPrivacyPolicyIntervalConfigBinding)
    bind<RealmConfiguration>(overrides = true) with singleton(BpRealmConfigurationFactory)
    bind<Retrofit>(overrides = true) with singleton(BpRetrofitFactory)
    bind<Architecture.Router>(overrides = true) with singleton(BpRouterBinding)
    bind<BpSocialRestRepository>() with singleton(BpSocialRestRepositoryBinding)
    bind<BpSynchronizationInterval.BpSurveySynchronizationInterval>() with singleton(BpSurveySynchronizationIntervalConfigBinding)
    bind<CLMStyleContainer<CLMSwitch.Style>>(overrides = true) with provider(BpSwitchStylesFactory)
    bind<BpSynchronizationInterval.BpTermsAndConditionsSynchronizationInterval>() with singleton(BpTermsAndConditionsIntervalConfigBinding)
    bind<BpTransactionRestRepository>() with singleton(bpTransactionRestRepositoryBinding)
    bind<BpTransferPointsRestRepository>() with singleton(BpTransferPointsRestRepositoryBinding.getProvider())
    bind<BpVirtualPotRestRepository>() with singleton(BpVirtualPotRestRepositoryFactory)
    bind<BpSynchronizationInterval.BpWelcomeMessageSynchronizationInterval>() with singleton(BpWelcomeMessageIntervalConfigBinding)
    bind<CLMFontContainer>(overrides = true) with singleton(CLMFontContainerBinding)
    bind<ClmDateFormatter>("OMV_DATE_FORMATTER") with singleton(ClmDateFormatterFactory)
    bind<ClmDateFormatter>("OMV_DATE_FORMATTER_2") with singleton(ClmDateFormatterLeadingPatternFactory)
    bind<ClmDateFormatter>("OMV_DATE_FORMATTER_3") with singleton(ClmSlashDateFormatterFactory)
    bind<BpSynchronizationInterval.BpConfigurationSynchronizationInterval>() with singleton(ConfigurationSynchronizationIntervalConfigBinding)
    bind<CouponConfiguration>() with singleton(CouponConfigurationFactory)
    bind<BpLockScreenContract.BpLockScreenManager>() with singleton(LockScreenManagerFactory)
    bind<Architecture.Navigator<Architecture.Navigator.NavigationScreen>>() with singleton(NavigatorFactory)
    bind<BpSynchronizationInterval.BpPartnerSynchronizationInterval>() with singleton(PartnerSynchronizationIntervalBinding)
    bind<QEightGeofenceManager>() with singleton(QEightGeofenceManagerFactory)
    bind<Retrofit>("retrofit2") with singleton(RetrofitBinding)
    bind<BpSynchronizationInterval.BpRewardSynchronizationInterval>() with singleton(RewardSynchronizationIntervalConfigFactory)
    bind<SocialContract.SocialDelegatesManager>(overrides = true) with singleton(SocialDelegatesManagerBinding)
    bind<BpSynchronizationInterval.BpTransactionSynchronizationInterval>() with singleton(TransactionSynchronizationIntervalConfigBinding)
    bind<BpWebComponentRemoteRepository>() with singleton(WebComponentRemoteRepositoryFactory)
    bind<BpBadgesContract.BpBadgesRepository>() with provider(BpBadgesRepositoryBinding)
    bind<BpBadgesContract.BpBadgesUseCase>() with provider(BpBadgesUseCaseBinding)
    bind<BpBalanceContract.BpBalanceRepository>() with provider(BpBalanceRepositoryProvider)
    bind<BpBalanceContract.BpBalanceUseCase>() with provider(BpBalanceUseCaseBinding)
    bind<BpBasketContract.BpBasketRepository>() with provider(BpBasketRepositoryFactory)
    bind<BpBasketContract.BpBasketUseCase>() with provider(BpBasketUseCaseFactory)
    bind<MenuContract.Presenter>(overrides = true) with provider(BpBottomMenuPresenterProvider)
    bind<BpBottomMenu>() with provider(BpBottomMenuProvider)
    bind<BpLocationContract.BpCallPhoneProvider>() with provider(BpCallPhoneProviderBinding)
    bind<Architecture.CLMCallbacksHandler>(overrides = true) with singleton(BpCallbacksHandlerFactory)
    bind<BpCardContract.BpCardRepository>() with provider(BpCardRepositoryFactory)
    bind<BpCardContract.BpCardUseCase>() with provider(BpCardUseCaseFactory)
    bind<BpContactFormContract.BpCallPhoneProvider>() with provider(BpContactCallProviderFactory)
    bind<BpCouponContract.BpCouponRepository>() with provider(BpCouponRepositoryBinding.getProvider())
    bind<Observable<BpOtpDataContract.Request.BpOrderAddress>>() with provider(BpCustomerAddressSource)
    bind<BpStrategy>() with provider(BpDefaultStrategyFactory)
    bind<BpEnrollContract.BpEnrollRepository>() with provider(BpEnrollRepositoryBinding)
    bind<BpEnrollContract.BpEnrollUseCase>() with provider(BpEnrollUseCaseProvider)
    bind<BpPaymentContract.BpGooglePayProvider>() with provider(BpGooglePayProviderFactory)
    bind<BpLocalNotificationContract.BpLocalNotificationUseCase>() with provider(BpLocalLocalNotificationUseCaseProvider())
    bind<BpLocalNotificationContract.BpLocalNotificationRepository>() with provider(BpLocalNotificationRepositoryFactory)
    bind<BpLocationContract.BpLocationProvider>() with provider(BpLocationProviderBinding)
    bind<BpLocationContract.BpLocationRepository>() with provider(BpLocationRepositoryBinding)
    bind<BpLocationContract.BpLocationUseCase>() with provider(BpLocationUseCaseBinding)
    bind<BpLoginContract.BpLoginRepository>() with provider(BpLoginRepositoryFactory)
    bind<BpLoginContract.BpLoginUseCase>() with provider(BpLoginUseCaseBinding)
    bind<BpMemberGetMemberContract.BpMemberGetMemberRepository>() with provider(BpMemberGetMemberRepositoryProvider)
    bind<BpMemberGetMemberContract.BpMemberGetMemberUseCase>() with provider(BpMemberGetMemberUseCaseProvider)
    bind<MemberContract.MemberRepository>(overrides = true) with provider(BpMemberRepositoryFactory)
    bind<MemberContract.MemberUseCase>(overrides = true) with provider(BpMemberUseCaseFactory)
    bind<BpMessageBoardContract.BpMessageBoardRepository>() with provider(BpMessagesRepositoryBinding)
    bind<BpMessageBoardContract.BpMessageBoardUseCase>() with provider(BpMessagesUseCaseBinding)
    bind<BpMoreContract.BpMoreMenu>() with provider(BpMoreMenuFactory)
    bind<CommunicationContract.NotificationHandler>(overrides = true) with provider(BpNotificationHandlerFactory)
    bind<CommunicationContract.NotificationRepository>(overrides = true) with provider(BpNotificationRepositoryBinding)
    bind<BpOffersContract.BpOfferUseCase>() with provider(BpOfferUseCaseBinding)
    bind<Observable<BpBasketDataContract.Request.BpOrderAddress>>() with provider(BpOrderAddressObservableBinding)
    bind<BpOtpContract.BpOtpBasketUseCase>() with provider(BpOtpBasketUseCaseBinding)
    bind<BpOtpContract.BpOtpLocalRepository>() with provider(BpOtpLocalRepositoryFactory)
    bind<BpOtpContract.BpOtpCustomerUseCase>() with provider(BpOtpMemberUseCaseFactory)
    bind<BpPartnerContract.BpPartnerRepository>() with provider(BpPartnerRepositoryBinding)
    bind<BpPartnerContract.BpPartnerUseCase>() with provider(BpPartnerUseCaseFactory)
    bind<BpPaymentIdentifierContract.BpPaymentIdentifierRepository>() with provider(BpPaymentIdentifierRepositoryBinding)
    bind<BpPaymentIdentifierContract.BpPaymentIdentifierUseCase>() with provider(BpPaymentIdentifierUseCaseBinding)
    bind<BpPaymentContract.BpPaymentRepository>() with provider(BpPaymentLocalRepositoryBinding)
    bind<BpPaymentContract.BpPaymentUseCase>() with provider(BpPaymentUseCaseBinding)
    bind<CommunicationContract.RemoteNotificationHandler>(overrides = true) with provider(BpRemoteNotificationHandlerFactory)
    bind<BpLoginContract.BpResendVerificationUseCase>() with provider(BpResendVerificationUseCaseFactory)
    bind<BpLoginContract.BpResetPasswordUseCase>() with provider(BpResetPasswordUseCaseBinding)
    bind<BpRestBadgesRepository>() with provider(BpRestBadgesRepositoryBinding)
    bind<BpRestBasketRepository>() with provider(BpRestBasketRepositoryFactory)
    bind<BpRestCouponRepository>() with provider(BpRestCouponRepositoryBinding.getProvider())
    bind<BpRestLoginRepository>() with provider(BpRestLoginRepositoryFactory)
    bind<BpRestPartnerRepository>() with provider(BpRestPartnerRepositoryBinding)
    bind<BpRestRewardRepository>() with provider(BpRestRewardRepositoryDependency)
    bind<BpRestSurveyRepository>() with provider(BpRestSurveyRepositoryBinding)
    bind<BpRestWalletRepository>() with provider(BpRestWalletRepositoryFactory)
    bind<BpRewardContract.BpRewardRepository>() with provider(BpRewardRepositoryDependency)
    bind<BpRewardContract.BpRewardUseCase>() with provider(BpRewardUseCaseBinding)
    bind<BpSocialContract.BpSocialRepository>() with provider(BpSocialRepositoryBinding)
    bind<BpSocialContract.BpSocialUseCase>() with provider(BpSocialUseCaseBinding)
    bind<BpContentContract.BpSurveyRepository>() with provider(BpSurveyRepositoryBinding)
    bind<BpContentContract.BpSurveyUseCase>() with provider(BpSurveyUseCaseBinding)
    bind<CLMStyleContainer<CLMToolbar.Style>>(overrides = true) with provider(BpToolbarStylesProvider)
    bind<BpTransactionsContract.BpTransactionsRepository>() with provider(bpTransactionRepositoryBinding)
    bind<BpTransactionsContract.BpTransactionUseCase>() with provider(BpTransactionUseCaseFactory)
    bind<BpTransferPointsContract.BpTransferPointsRepository>() with provider(BpTransferPointsRepositoryBinding)
    bind<BpTransferPointsContract.BpTransferPointsUseCase>() with provider(BpTransferPointsUseCaseBinding.getProvider())
    bind<BpVirtualPotContract.BpVirtualPotRepository>() with provider(BpVirtualPotRepositoryFactory)
    bind<BpVirtualPotContract.BpVirtualPotUseCase>() with provider(BpVirtualPotUseCaseFactory)
    bind<BpWalletContract.BpWalletRepository>() with provider(BpWalletRepositoryBinding)
    bind<BpWalletContract.BpWalletUseCase>() with provider(BpWalletUseCaseBinding)
    bind<BpWebComponentContract.BpWebComponentUseCase>() with provider(BpWebComponentUseCaseBinding)
    bind<CommunicationModule>(overrides = true) with provider(CommunicationModuleFactory)
    bind<BpLocationContract.BpDirectionsUseCase>() with provider(DirectionsUseCaseBinding)
    bind<OkHttpClient.Builder>(overrides = true) with provider(HttpClientBuilderFactory)
    bind<BpJourneyPlannerController>() with provider(JourneyPlannerControllerBinding)
    bind<MenuContract.MenuUseCase>() with provider(MenuUseCaseBinding.getProvider())
    bind<NotificationRepositoryImpl>() with provider(NotificationRepositoryBinding)
    bind<AsListener>() with provider(NotificationTokenListenerBinding)
    bind<BpLocationContract.BpSimpleLocationProvider>() with provider(Q8SimpleLocationProviderFactory())
    bind<UserContract.UserUseCase>(overrides = true) with provider(UserUseCaseBinding)
    bind<BpWebComponentContract.BpWebComponentRepository>() with provider(WebComponentRepositoryFactory)
    bind<BpPaymentContract.BpAbortedTransactionStatusPresenter>() with factory(BpAbortedTransactionStatusPresenterFactory)
    bind<BpPaymentContract.BpAbortedTransactionStatusViewModel>() with factory(BpAbortedTransactionStatusViewModelFactory)
    bind<BpWalletContract.BpAddCardDetailsPresenter>() with factory(BpAddCardDetailsPresenterDependency)
    bind<BpWalletContract.BpAddCardDetailsViewModel>() with factory(BpAddCardDetailsViewModelBinding)
    bind<BpPaymentContract.BpAddFleetCardViewModel>() with factory(BpAddFleetCardViewModelFactory)
    bind<BpPaymentContract.BpAuthorizedTransactionStatusPresenter>() with factory(BpAuthorizedTransactionStatusPresenterFactory)
    bind<BpPaymentContract.BpAuthorizedTransactionStatusViewModel>() with factory(BpAuthorizedTransactionStatusViewModelFactory)
    bind<BpBadgesContract.BpBadgesDetailsPresenter>() with factory(BpBadgesDetailsPresenterFactory)
    bind<BpBadgesContract.BpBadgesDetailsViewModel>() with factory(BpBadgesDetailsViewModelFactory)
    bind<BpBadgesContract.BpBadgesFilterPresenter>() with factory(BpBadgesFilterPresenterFactory)
    bind<BpBadgesContract.BpBadgesFilterViewModel>() with factory(BpBadgesFilterViewModelFactory)
    bind<BpBadgesContract.BpBadgesListPresenter>() with factory(BpBadgesListPresenterBinding)
    bind<BpBadgesContract.BpBadgesPresenter>() with factory(BpBadgesPresenterBinding)
    bind<BpBadgesContract.BpBadgesViewModel>() with factory(BpBadgesViewModelBinding)
    bind<BpBasketContract.BpBasketCheckoutPresenter>() with factory(BpBasketCheckoutPresenterFactory)
    bind<BpBasketContract.BpBasketCheckoutViewModel>() with factory(BpBasketCheckoutViewModelProvider)
    bind<BpBasketContract.BpBasketConfirmationPresenter>() with factory(BpBasketConfirmationPresenterBinding)
    bind<BpBasketContract.BpBasketConfirmationViewModel>() with factory(BpBasketConfirmationViewModelFactory)
    bind<BpBasketContract.BpBasketSummaryPresenter>() with factory(BpBasketSummaryPresenterFactory)
    bind<BpBasketContract.BpBasketSummaryViewModel>() with factory(BpBasketSummaryViewModelProvider)
    bind<BpProfileContract.BpBiometricPermissionPresenter>() with factory(BpBiometricPermissionPresenterBinding)
    bind<BpProfileContract.BpBiometricPermissionViewModel>() with factory(BpBiometricPermissionViewModelFactory)
    bind<BpWalletContract.BpCardDetailsPresenter>() with factory(BpCardDetailsPresenterDependency)
    bind<BpWalletContract.BpCardDetailsViewModel>() with factory(BpCardDetailsViewModelBinding)
    bind<BpCardContract.BpCardPresenter>() with factory(BpCardPresenterBinding)
    bind<BpCardContract.BpCardViewModel>() with factory(BpCardViewModelBinding)
    bind<BpLoginContract.BpChangePasswordLinkPresenter>() with factory(BpChangePasswordLinkPresenterDependency)
    bind<BpLoginContract.BpChangePasswordLinkViewModel>() with factory(BpChangePasswordLinkViewModelFactory)
    bind<BpMemberContract.BpChangePasswordPresenter>() with factory(BpChangePasswordPresenterProvider)
    bind<BpMemberContract.BpChangePasswordViewModel>() with factory(BpChangePasswordViewModelBinding)
    bind<BpPaymentContract.BpCheckPendingTransactionPresenter>() with factory(BpCheckPendingTransactionPresenterFactory)
    bind<BpPaymentContract.BpCheckPendingTransactionViewModel>() with factory(BpCheckPendingTransactionViewModelFactory)
    bind<BpPaymentContract.BpCheckingTransactionStatusPresenter>() with factory(BpCheckingTransactionStatusPresenterFactory)
    bind<BpPaymentContract.BpCheckingTransactionStatusViewModel>() with factory(BpCheckingTransactionStatusViewModelFactory)
    bind<BpMemberContract.BpConfirmationChangePasswordPresenter>() with factory(BpConfirmationChangePasswordPresenterProvider)
    bind<BpCardContract.BpConfirmationOrderCardPresenter>() with factory(BpConfirmationOrderCardPresenterBinding)
    bind<BpLoginContract.BpConfirmationResendVerificationPresenter>() with factory(BpConfirmationResendVerificationPresenterBinding)
    bind<BpLoginContract.BpConfirmationResetPasswordPresenter>() with factory(BpConfirmationResetPasswordPresenterFactory)
    bind<BpContactFormContract.BpContactPresenter>() with factory(BpContactPresenterFactory)
    bind<BpContactFormContract.BpContactViewModel>() with factory(BpContactViewModelBinding)
    bind<BpCouponContract.BpCouponDetailsPaymentPresenter>() with factory(BpCouponDetailsPaymentPresenterFactory)
    bind<BpCouponContract.BpCouponDetailsPresenter>() with factory(BpCouponDetailsPresenterFactory)
    bind<BpCouponContract.BpCouponDetailsViewModel>() with factory(BpCouponDetailsViewModelFactory)
    bind<BpCouponContract.BpCouponListPresenter>() with factory(BpCouponListPresenterFactory)
    bind<BpCouponContract.BpCouponPresenter>() with factory(BpCouponPresenterFactory)
    bind<BpCouponContract.BpCouponViewModel>() with factory(BpCouponViewModelFactory)
    bind<BpCreatePaymentContract.BpCreatePaymentPresenter>() with factory(BpCreatePaymentPresenterFactory)
    bind<BpCreatePaymentContract.BpCreatePaymentViewModel>() with factory(BpCreatePaymentViewModelFactory)
    bind<BpPaymentContract.BpAddFleetCardPresenter>() with factory(BpDependency228)
    bind<BpPaymentContract.BpPaymentMethodConfirmationViewModel>() with factory(BpDependency229)
    bind<BpSplashContract.BpSplashViewModel>() with factory(BpDependency23)
    bind<BpPaymentContract.BpPaymentMethodConfirmationPresenter>() with factory(BpDependency230)
    bind<BpPaymentContract.BpPaymentCardDetailsViewModel>() with factory(BpDependency231)
    bind<BpPaymentContract.BpPaymentCardDetailsPresenter>() with factory(BpDependency232)
    bind<BpDiscountsContract.BpDiscountsPresenter>() with factory(BpDiscountsPresenterBinding)
    bind<BpDiscountsContract.BpDiscountsViewModel>() with factory(BpDiscountsViewModelBinding)
    bind<BpWalletContract.BpEditCardDetailsPresenter>() with factory(BpEditCardDetailsPresenterDependency)
    bind<BpWalletContract.BpEditCardDetailsViewModel>() with factory(BpEditCardDetailsViewModelDependency)
    bind<BpProfileContract.BpEditProfilePresenter>() with factory(BpEditProfilePresenterBinding)
    bind<BpProfileContract.BpEditProfileViewModel>() with factory(BpEditProfileViewModelBinding)
    bind<BpEnrollContract.BpEnrollConfirmationPresenter>() with factory(BpEnrollConfirmationPresenterFactory)
    bind<BpEnrollContract.BpEnrollPresenter>() with factory(BpEnrollPresenterBinding)
    bind<BpEnrollContract.BpEnrollViewModel>() with factory(BpEnrollViewModelProvider)
    bind<BpPaymentContract.BpFailedTransactionStatusPresenter>() with factory(BpFailedTransactionStatusPresenterFactory)
    bind<BpPaymentContract.BpFailedTransactionStatusViewModel>() with factory(BpFailedTransactionStatusViewModelFactory)
    bind<BpPaymentContract.BpFinishedTransactionStatusPresenter>() with factory(BpFinishedTransactionStatusPresenterDependency)
    bind<BpPaymentContract.BpFinishedTransactionStatusViewModel>() with factory(BpFinishedTransactionStatusViewModelDependency)
    bind<BpHomeContract.BpHomePresenter>() with factory(BpHomePresenterFactory)
    bind<BpHomeContract.BpHomeViewModel>() with factory(BpHomeViewModelFactory)
    bind<ImageRenderer>(overrides = true) with factory(BpImageRendererContextProvider)
    bind<ImageRenderer>(overrides = true) with factory(BpImageRendererFragmentProvider)
    bind<BpIncompletePermissionsContract.BpIncompletePermissionsPresenter>() with factory(BpIncompletePermissionsPresenterFactory)
    bind<BpIncompletePermissionsContract.BpIncompletePermissionsViewModel>() with factory(BpIncompletePermissionsViewModelFactory)
    bind<BpLocationContract.BpJourneyMapPresenter>() with factory(BpJourneyMapPresenterBinding)
    bind<BpLocationContract.BpJourneyMapViewModel>() with factory(BpJourneyMapViewModelBinding)
    bind<BpLocationContract.BpJourneyPlannerPresenter>() with factory(BpJourneyPlannerPresenterBinding)
    bind<BpLocationContract.BpJourneyPlannerViewModel>() with factory(BpJourneyPlannerViewModelBinding)
    bind<BpCardContract.BpLinkCardConfirmationPresenter>() with factory(BpLinkCardConfirmationPresenterFactory)
    bind<BpCardContract.BpLinkCardPresenter>() with factory(BpLinkCardPresenterBinding)
    bind<BpCardContract.BpLinkCardViewModel>() with factory(BpLinkCardViewModelBinding)
    bind<BpLocalNotificationContract.BpLocalNotificationUseCase>() with factory(BpLocalLocalNotificationUseCaseContextProvider())
    bind<BpLocalNotificationContract.BpLocalNotificationRepository>() with factory(BpLocalNotificationRepositoryProvider())
    bind<BpLocationContract.BpLocationDetailsPresenter>() with factory(BpLocationDetailsPresenterBinding)
    bind<BpLocationContract.BpLocationDetailsViewModel>() with factory(BpLocationDetailsViewModelBinding)
    bind<BpLocationContract.BpLocationFilterPresenter>() with factory(BpLocationFilterPresenterBinding)
    bind<BpLocationContract.BpLocationFilterViewModel>() with factory(BpLocationFilterViewModelBinding)
    bind<BpLocationContract.BpLocationPresenter>() with factory(BpLocationPresenterFactory)
    bind<BpLocationContract.BpLocationProvider>() with factory(BpLocationProviderContextBinding)
    bind<BpLocationContract.BpLocationRepository>() with factory(BpLocationRepositoryWithContextBinding)
    bind<BpLocationContract.BpLocationSearchListPresenter>() with factory(BpLocationSearchListPresenterBinding)
    bind<BpLocationContract.BpLocationSearchPresenter>() with factory(BpLocationSearchPresenterFactory)
    bind<BpLocationContract.BpLocationSearchViewModel>() with factory(BpLocationSearchViewModelFactory)
    bind<BpLocationContract.BpLocationFavouritePresenter>() with factory(BpLocationsFavouritePresenterFactory)
    bind<BpLocationContract.BpLocationFavouriteViewModel>() with factory(BpLocationsFavouriteViewModelFactory)
    bind<BpLoginContract.BpLoginPresenter>() with factory(BpLoginPresenterDependency)
    bind<BpLoginContract.BpLoginViewModel>() with factory(BpLoginViewModelBinding)
    bind<BpOffersContract.BpMarketingOfferDetailsPresenter>() with factory(BpMarketingOfferDetailsPresenterFactory)
    bind<BpOffersContract.BpMarketingOfferDetailsViewModel>() with factory(BpMarketingOfferDetailsViewModelFactory)
    bind<BpOffersContract.BpMarketingOfferListPresenter>() with factory(BpMarketingOfferListPresenterFactory)
    bind<BpOffersContract.BpMarketingOfferPresenter>() with factory(BpMarketingOfferPresenterFactory)
    bind<BpOffersContract.BpMarketingOfferViewModel>() with factory(BpMarketingOfferViewModelFactory)
    bind<BpMemberGetMemberContract.BpMemberGetMemberPresenter>() with factory(BpMemberGetMemberPresenterBinding)
    bind<BpMemberGetMemberContract.BpMemberGetMemberViewModel>() with factory(BpMemberGetMemberViewModelBinding)
    bind<BpMessageBoardContract.BpMessageBoardPresenter>() with factory(BpMessageBoardPresenterProvider)
    bind<BpMessageBoardContract.BpMessageBoardViewModel>() with factory(BpMessageBoardViewModelProvider)
    bind<BpMessageBoardContract.BpMessageDetailsPresenter>() with factory(BpMessageDetailsPresenterBinding)
    bind<BpMessageBoardContract.BpMessageDetailsViewModel>() with factory(BpMessageDetailsViewModelBinding)
    bind<BpMoreContract.BpMorePresenter>() with factory(BpMorePresenterFactory)
    bind<BpMoreContract.BpMoreViewModel>() with factory(BpMoreViewModelFactory)
    bind<CommunicationContract.NotificationRepository>(overrides = true) with factory(BpNotificationRepositoryContextBinding)
    bind<BpOffersContract.BpOfferDetailsPresenter>() with factory(BpOfferDetailsPresenterFactory)
    bind<BpOffersContract.BpOfferDetailsViewModel>() with factory(BpOfferDetailsViewModelFactory)
    bind<BpOffersContract.BpOfferPresenter>() with factory(BpOfferListPresenterFactory)
    bind<BpOffersContract.BpOfferPresenter>() with factory(BpOfferPresenterBinding)
    bind<BpOffersContract.BpOfferUseCase>() with factory(BpOfferUseCaseWithContextBinding)
    bind<BpOffersContract.BpOfferViewModel>() with factory(BpOfferViewModelFactory)
    bind<BpCardContract.BpOrderCardPresenter>() with factory(BpOrderCardPresenterFactory)
    bind<BpCardContract.BpOrderCardViewModel>() with factory(BpOrderCardViewModelFactory)
    bind<BpTransactionsContract.BpOrderPresenter>() with factory(BpOrderPresenterFactory)
    bind<BpTransactionsContract.BpOrderViewModel>() with factory(BpOrderViewModelFactory)
    bind<BpPaymentContract.BpPaymentCreditCardPresenter>() with factory(BpPaymentCreditCardPresenterProvider)
    bind<BpPaymentContract.BpPaymentCreditCardViewModel>() with factory(BpPaymentCreditCardViewModelBinding)
    bind<BpPaymentContract.BpPaymentDebitCardPresenter>() with factory(BpPaymentDebitCardPresenterProvider)
    bind<BpPaymentContract.BpPaymentDebitCardViewModel>() with factory(BpPaymentDebitCardViewModelProvider)
    bind<BpPaymentContract.BpPaymentDetailsPresenter>() with factory(BpPaymentDetailsPresenterFactory)
    bind<BpPaymentContract.BpPaymentDetailsViewModel>() with factory(BpPaymentDetailsViewModelFactory)
    bind<BpPaymentContract.BpPaymentMethodsPresenter>() with factory(BpPaymentMethodsPresenterFactory)
    bind<BpPaymentContract.BpPaymentMethodsViewModel>() with factory(BpPaymentMethodsViewModelFactory)
    bind<BpPaymentContract.BpPaymentPresenter>() with factory(BpPaymentPresenterFactory)
    bind<BpTransactionsContract.BpPaymentTransactionDetailsPresenter>() with factory(BpPaymentTransactionDetailsPresenterProvider)
    bind<BpTransactionsContract.BpPaymentTransactionDetailsViewModel>() with factory(BpPaymentTransactionDetailsViewModelFactory)
    bind<BpPaymentContract.BpPaymentViewModel>() with factory(BpPaymentViewModelFactory)
    bind<BpPaymentContract.BpPendingTransactionStatusPresenter>() with factory(BpPendingTransactionStatusPresenterFactory)
    bind<BpPaymentContract.BpPendingTransactionStatusViewModel>() with factory(BpPendingTransactionStatusViewModelFactory)
    bind<BpProfileContract.BpPermissionPresenter>() with factory(BpPermissionPresenterFactory)
    bind<BpProfileContract.BpPermissionViewModel>() with factory(BpPermissionViewModelFactory)
    bind<BpProfileContract.BpPrivacyPermissionPresenter>() with factory(BpPrivacyPermissionPresenterFactory)
    bind<BpProfileContract.BpPrivacyPermissionViewModel>() with factory(BpPrivacyPermissionViewModelFactory)
    bind<BpProfileContract.BpProfilePresenter>() with factory(BpProfilePresenterFactory)
    bind<BpProfileContract.BpProfileViewModel>() with factory(BpProfileViewModelFactory)
    bind<BpLoginContract.BpRefreshLoginPresenter>() with factory(BpRefreshLoginPresenterFactory)
    bind<BpLoginContract.BpRefreshLoginViewModel>() with factory(BpRefreshLoginViewModelBinding())
    bind<CommunicationContract.RemoteNotificationHandler>(overrides = true) with factory(BpRemoteNotificationHandlerContextFactory)
    bind<BpLoginContract.BpResendVerificationPresenter>() with factory(BpResendVerificationPresenterBinding)
    bind<BpLoginContract.BpResendVerificationViewModel>() with factory(BpResendVerificationViewModelBinding)
    bind<BpLoginContract.BpResetPasswordPresenter>() with factory(BpResetPasswordPresenterFactory)
    bind<BpLoginContract.BpResetPasswordViewModel>() with factory(BpResetPasswordViewModelFactory)
    bind<BpRewardContract.BpRewardCatalogPresenter>() with factory(BpRewardCatalogPresenterBinding())
    bind<BpRewardContract.BpRewardCatalogViewModel>() with factory(BpRewardCatalogViewModelBinding())
    bind<BpRewardContract.BpRewardCategoriesPresenter>() with factory(BpRewardCategoriesPresenterBinding)
    bind<BpRewardContract.BpRewardCategoriesViewModel>() with factory(BpRewardCategoriesViewModelBinding)
    bind<BpRewardContract.BpRewardCommentPresenter>() with factory(BpRewardCommentPresenterFactory)
    bind<BpRewardContract.BpRewardCommentViewModel>() with factory(BpRewardCommentViewModelFactory)
    bind<BpRewardContract.BpRewardDetailsPresenter>() with factory(BpRewardDetailsPresenterBinding())
    bind<BpRewardContract.BpRewardDetailsViewModel>() with factory(BpRewardDetailsViewModelBinding)
    bind<BpRewardContract.BpRewardFilterPresenter>() with factory(BpRewardFilterPresenterProvider)
    bind<BpRewardContract.BpRewardFilterViewModel>() with factory(BpRewardFilterViewModelProvider)
    bind<BpRewardContract.BpRewardListPresenter>() with factory(BpRewardListPresenterBinding)
    bind<BpRewardContract.BpRewardPartnersPresenter>() with factory(BpRewardPartnersPresenterBinding)
    bind<BpRewardContract.BpRewardPartnersViewModel>() with factory(BpRewardPartnersViewModelBinding())
    bind<BpRewardContract.BpRewardPresenter>() with factory(BpRewardPresenterBinding)
    bind<BpRewardContract.BpRewardViewModel>() with factory(BpRewardViewModelBinding)
    bind<BpRewardContract.BpRewardWishlistPresenter>() with factory(BpRewardWishlistPresenterBinding)
    bind<BpRewardContract.BpRewardWishlistViewModel>() with factory(BpRewardWishlistViewModelBinding)
    bind<BpRootedDeviceContract.BpRootedDevicePresenter>() with factory(BpRootedDevicePresenterFactory)
    bind<BpRootedDeviceContract.BpRootedDeviceViewModel>() with factory(BpRootedDeviceViewModelFactory)
    bind<BpSelectLanguageContract.BpSelectLanguagePresenter>() with factory(BpSelectLanguagePresenterBinding)
    bind<BpSelectLanguageContract.BpSelectLanguageViewModel>() with factory(BpSelectLanguageViewModelFactory)
    bind<BpPaymentContract.BpSelectPaymentMethodPresenter>() with factory(BpSelectPaymentMethodPresenterFactory)
    bind<BpPaymentContract.BpSelectPaymentMethodViewModel>() with factory(BpSelectPaymentMethodViewModelFactory)
    bind<BpPaymentContract.BpSelectPaymentMethodsPresenter>() with factory(BpSelectPaymentMethodsPresenterDependency)
    bind<BpPaymentContract.BpSelectPaymentMethodsViewModel>() with factory(BpSelectPaymentMethodsViewModelDependency)
    bind<BpSplashContract.BpSplashScreenPresenter>() with factory(BpSplashPresenterFactory)
    bind<BpStationDetectionContract.BpStationDetectionPresenter>() with factory(BpStationDetectionPresenterBinding)
    bind<BpStationDetectionContract.BpStationDetectionViewModel>() with factory(BpStationDetectionViewModelBinding)
    bind<BpContentContract.BpSurveyDetailsPresenter>() with factory(BpSurveyDetailsPresenterProvider)
    bind<BpContentContract.BpSurveyDetailsViewModel>() with factory(BpSurveyDetailsViewModelProvider)
    bind<BpContentContract.BpSurveyListPresenter>() with factory(BpSurveyListPresenterProvider)
    bind<BpContentContract.BpSurveyListViewModel>() with factory(BpSurveyListViewModelProvider)
    bind<Architecture.SynchronizationRepository>() with factory(BpSynchronizationRepositoryBinding)
    bind<BpTransactionsContract.BpTransactionsDetailsPresenter>() with factory(BpTransactionDetailsPresenterBinding)
    bind<BpTransactionsContract.BpTransactionDetailsViewModel>() with factory(BpTransactionDetailsViewModelFactory)
    bind<BpTransactionFilterContract.BpTransactionFilterPresenter>() with factory(bpTransactionFilterPresenterBinding)
    bind<BpTransactionFilterContract.BpTransactionFilterViewModel>() with factory(bpTransactionFilterViewModelBinding)
    bind<BpTransactionsContract.BpTransactionsDetailsRedemptionPresenter>() with factory(BpTransactionRedemptionPresenterFactory)
    bind<BpTransactionsContract.BpTransactionsDetailsRedemptionViewModel>() with factory(BpTransactionRedemptionViewModelFactory)
    bind<BpTransactionsContract.BpTransactionsDetailsSalePresenter>() with factory(BpTransactionSalePresenterFactory)
    bind<BpTransactionsContract.BpTransactionDetailsSaleViewModel>() with factory(BpTransactionSaleViewModelFactory)
    bind<BpTransactionsContract.BpTransactionViewModel>() with factory(bpTransactionViewModelBinding)
    bind<BpTransactionsContract.BpTransactionsPresenter>() with factory(BpTransactionsPresenterBinding)
    bind<BpTransferPointsContract.BpTransferPointsPresenter>() with factory(BpTransferPointsPresenterBinding)
    bind<BpTransferPointsContract.BpTransferPointsSendPresenter>() with factory(BpTransferPointsSendPresenterBinding.getProvider())
    bind<BpTransferPointsContract.BpTransferPointsSendViewModel>() with factory(BpTransferPointsSendViewModelBinding.getProvider())
    bind<BpTransferPointsContract.BpTransferPointsViewModel>() with factory(BpTransferPointsViewModelBinding)
    bind<Architecture.UiEventHandler>(overrides = true) with factory(bpUiEventHandlerBinding)
    bind<Architecture.UiEventResolver>(overrides = true) with factory(BpUiEventResolverFactory)
    bind<BpPaymentContract.BpUncompletedTransactionStatusPresenter>() with factory(BpUncompletedTransactionStatusPresenterDependency)
    bind<BpPaymentContract.BpUncompletedTransactionStatusViewModel>() with factory(BpUncompletedTransactionStatusViewModelDependency)
    bind<BpUnderConstructionContract.BpUnderConstructionPresenter>() with factory(BpUnderConstructionPresenterFactory)
    bind<BpLockScreenContract.BpUnlockedDevicePresenter>() with factory(BpUnlockedDevicePresenterFactory)
    bind<BpLockScreenContract.BpUnlockedDeviceViewModel>() with factory(BpUnlockedDeviceViewModelProvider)
    bind<BpVirtualPotContract.BpVirtualPotPresenter>() with factory(BpVirtualPotPresenterFactory)
    bind<BpVirtualPotContract.BpVirtualPotSendErrorPresenter>() with factory(BpVirtualPotSendErrorPresenterBinding)
    bind<BpVirtualPotContract.BpVirtualPotSendSuccessPresenter>() with factory(BpVirtualPotSendSuccessPresenterBinding)
    bind<BpVirtualPotContract.BpVirtualPotSendViewModel>() with factory(BpVirtualPotSendViewModelBinding)
    bind<BpVirtualPotContract.BpVirtualPotViewModel>() with factory(BpVirtualPotViewModelFactory)
    bind<BpWalkthroughContract.BpWalkthroughPresenter>() with factory(BpWalkthroughPresenterFactory)
    bind<BpWalkthroughContract.BpWalkthroughViewModel>() with factory(BpWalkthroughViewModelFactory)
    bind<BpWalletContract.BpWalletPresenter>() with factory(BpWalletPresenterFactory)
    bind<BpWalletContract.BpWalletViewModel>() with factory(BpWalletViewModelBinding)
    bind<BpPaymentContract.BpWeb3dsPresenter>() with factory(BpWeb3dsPresenterBinding)
    bind<BpPaymentContract.BpWeb3dsViewModel>() with factory(BpWeb3dsViewModelProvider())
    bind<BpWebComponentContract.BpWebComponentUseCase>() with factory(BpWebComponentContextUseCaseBinding)
    bind<BpWebComponentContract.BpWebComponentRepository>() with factory(BpWebComponentRepositoryBinding)
    bind<MenuContract.Presenter>(overrides = true) with factory(MenuPresenterFactory)
    bind<NotificationRepositoryImpl>() with factory(NotificationRepositoryWithContextBinding)
    bind<BpLocationContract.BpSimpleLocationProvider>() with factory(Q8SimpleLocationProviderWithContextFactory())
    bind<QEightGeofenceManager>() with factory(QEightGeofenceManagerContextFactory)
    bind<RealmConfiguration>(overrides = true) with factory(RealmConfigurationFactory)
    bind<BpWalkthroughContract.BpSignUpPresenter>() with factory(SignUpPresenterFactory)
    bind<BpTutorialContract.BpTutorialPresenter>() with factory(TutorialPresenterFactory)
    bind<BpWebComponentContract.BpWebComponentPresenter>() with factory(WebComponentPresenterFactory)
    bind<BpWebComponentContract.BpWebComponentViewModel>() with factory(WebComponentViewModelFactory)
    import(drivingDistanceRepositoryBinding)
    import(drivingDistanceUseCaseBinding)
    import(googleMatrixRepositoryBinding)
    import(locationSynchronizationIntervalConfigBinding)
    import(locationUseCaseBinding)
    import(locationViewModelBinding)
    import(restLocationRepositoryBinding)
    bindBpCouponUseCase()
    bindBpCouponWrapperSynchronizationIntervalConfig()
    bpHelpArticlePresenter()
    bpHelpArticleViewModel()
    bpHelpComponentPresenter()
    bpHelpComponentViewModel()
    bindBpOfferRepository()
    bindBpOfferRepositoryWithContext()
    bpRadioButtonStyles()
    bindBpRestOfferRepository()
    bpSynchronizationRepository()
    bpSynchronizationRestRepository()
    bindMenuRepository()
}
