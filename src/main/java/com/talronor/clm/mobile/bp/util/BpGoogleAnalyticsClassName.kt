/*
 * Holds a fixed catalogue of screen identifiers, each a Kotlin Pair whose first string is a
 * readable label and whose second string is a screen class name. All entries are read-only
 * properties on one singleton, so callers share the same instances and none can be reassigned.
 * Both strings are plain literals, not class references, so renaming a screen class leaves its
 * entry unchanged until it is edited by hand. Neither half is unique on its own: some labels
 * repeat and some class names repeat, so only the whole pair tells entries apart.
 */
package com.talronor.clm.mobile.bp.util

/**
 * Being an object, the properties are created once, when the object is first touched, and every
 * later read returns those same Pair instances; Pair cannot be a const, so these are plain vals
 * rather than compile-time constants.
 */
object BpGoogleAnalyticsClassName {

    /**
     * Callers read first for the label and second for the class name, or destructure: val (label,
     * screen) = ONBOARDING gives "Onboarding" and "BpWalkthroughScreen".
     */
    val ONBOARDING = Pair("Onboarding", "BpWalkthroughScreen")
    /**
     * The five onboarding steps keep the step number in both halves, so step 3 maps "Onboarding
     * step 3" to "BpWalkthroughStep3Screen"; adding a step means adding a new constant, because
     * nothing here builds these strings from a number.
     */
    val ONBOARDING_STEP_1 =
        Pair("Onboarding step 1", "BpWalkthroughStep1Screen")
    val ONBOARDING_STEP_2 =
        Pair("Onboarding step 2", "BpWalkthroughStep2Screen")
    val ONBOARDING_STEP_3 =
        Pair("Onboarding step 3", "BpWalkthroughStep3Screen")
    val ONBOARDING_STEP_4 =
        Pair("Onboarding step 4", "BpWalkthroughStep4Screen")
    val ONBOARDING_STEP_5 =
        Pair("Onboarding step 5", "BpWalkthroughStep5Screen")
    /**
     * The label and the class name need not share wording: AUTHENTICATE pairs "Authenticate" with
     * "BpSignUpScreen", so code that needs the class must read second rather than derive it from
     * the label.
     */
    val AUTHENTICATE = Pair("Authenticate", "BpSignUpScreen")
    val LOGIN = Pair("Login", "BpLoginScreen")
    val URI_CHANGE_PASSWORD =
        Pair("Change password from link", "BpChangePasswordLinkScreen")
    /**
     * The enrollment entries share the "Enrollment" label prefix and the "BpEnroll" class prefix,
     * which groups them when values are sorted or filtered by text.
     */
    val ENROLL = Pair("Enrollment", "BpEnrollScreen")
    val ENROLL_CREDENTIALS =
        Pair("Enrollment credentials", "BpEnrollCredentialsScreen")
    val ENROLL_PERSONAL_DATA =
        Pair("Enrollment personal enrollData", "BpEnrollPersonalDataScreen")
    val ENROLL_LOYALTY = Pair("Enrollment loyalty", "BpEnrollLoyaltyScreen")
    val ENROLL_PERMISSIONS =
        Pair("Enrollment permissions", "BpEnrollPermissionsScreen")
    val ENROLL_COMPLETED =
        Pair("Enrollment completed", "BpEnrollCompletedScreen")
    val FORGOT_PASSWORD = Pair("Forgot password", "BpForgotPasswordScreen")
    val FORGOT_PASSWORD_SUCCESS =
        Pair(
            "Forgot password success",
            "BpForgotPasswordSuccessScreen"
        )
    val RESEND_ACTIVATION = Pair("Resend activation", "BpResendActivationScreen")
    val RESEND_ACTIVATION_SUCCESS =
        Pair(
            "Resend activation success",
            "BpResendActivationSuccessScreen"
        )
    /**
     * Loyalty card entries label several related screens; LOYALTY_CARDS_REQUEST maps to
     * "BpLoyaltyRequestScreen", so the class prefix differs from the "BpLoyaltyCards" prefix used
     * by the other card screens.
     */
    val LOYALTY_CARDS = Pair("Loyalty cards", "BpLoyaltyCardsScreen")
    val LOYALTY_CARDS_PHYSICAL =
        Pair("Loyalty card physical", "BpLoyaltyCardsPhysicalScreen")
    val LOYALTY_CARDS_VIRTUAL =
        Pair("Loyalty card virtual", "BpLoyaltyCardsVirtualScreen")
    val LOYALTY_CARDS_VIRTUAL_SIMPLE =
        Pair(
            "Loyalty card virtual quick preview",
            "BpLoyaltyCardsVirtualSimpleScreen"
        )
    val LOYALTY_CARDS_LINK = Pair("Loyalty card link", "BpLoyaltyCardsLinkScreen")
    val LOYALTY_CARDS_LINK_SUCCESS =
        Pair(
            "Loyalty card link success",
            "BpLoyaltyCardsLinkSuccessScreen"
        )
    val LOYALTY_CARDS_REQUEST = Pair("Loyalty card request", "BpLoyaltyRequestScreen")
    val LOYALTY_CARDS_REQUEST_SUCCESS =
        Pair("Loyalty card request success", "BpLoyaltyRequestSuccessScreen")
    val LOYALTY_CARDS_SCANNER = Pair("Loyalty card scanner", "BpLoyaltyScannerScreen")
    val CONTACT_FORM = Pair("Contact form", "BpContactFormScreen")
    val CONTACT_FORM_SUCCESS =
        Pair("Contact form success", "BpContactFormSuccessScreen")
    /**
     * List and details entries come in pairs per feature, such as coupons and vouchers here, with
     * plural labels for lists and singular ones for details.
     */
    val COUPONS_LIST = Pair("Coupons list", "BpCouponsListScreen")
    val COUPONS_DETAILS = Pair("Coupon details", "BpCouponDetailsScreen")
    val VOUCHERS_LIST = Pair("Vouchers list", "BpVouchersListScreen")
    val VOUCHERS_DETAILS = Pair("Voucher details", "BpVoucherDetailsScreen")
    val HOME_SCREEN = Pair("Home screen", "BpHomeScreen")
    val INITIAL_LOADING = Pair("Initial loading", "BpInitialLoadingScreen")
    val MEMBER_GET_MEMBER = Pair("Invitation share", "BpMemberGetMemberScreen")
    val LANGUAGE_SELECTION =
        Pair("Language selection", "BpLanguageSelectionScreen")
    val MENU_MAIN = Pair("Menu main", "BpMenuMainScreen")
    val MENU_LOYALTY = Pair("Menu loyalty", "BpMenuLoyaltyScreen")
    val MENU_MORE = Pair("Menu more", "BpMenuMoreScreen")
    val OFFERS_LIST = Pair("Offers list", "BpOffersListScreen")
    val OFFERS_LIST_ALL = Pair("Offers all list", "BpOffersListAllScreen")
    val OFFERS_LIST_MY = Pair("Offers my list", "BpOffersMyListScreen")
    val OFFERS_LIST_NEARBY =
        Pair("Offers nearby list", "BpOffersNearbyListScreen")
    val OFFERS_DETAILS = Pair("Offer deatils", "BpOfferDetailsScreen")
    /**
     * Each customer profile flow has a base entry and, where one exists, a matching success entry
     * whose label and class both end in "success", for example the change email pair.
     */
    val CUSTOMER_PROFILE_EDIT =
        Pair("Customer profile edit", "BpCustomerProfileEditScreen")
    val CUSTOMER_PROFILE_CHANGE_EMAIL =
        Pair(
            "Customer profile change email",
            "BpCustomerProfileChangeEmailScreen"
        )
    val CUSTOMER_PROFILE_CHANGE_EMAIL_SUCCESS =
        Pair(
            "Customer profile change email success",
            "BpCustomerProfileChangeEmailSuccessScreen"
        )
    val CUSTOMER_PROFILE_CHANGE_PASSWORD =
        Pair(
            "Customer profile change password",
            "BpCustomerProfileChangePasswordScreen"
        )
    val CUSTOMER_PROFILE_CHANGE_PASSWORD_SUCCESS =
        Pair(
            "Customer profile change password success",
            "BpCustomerProfileChangePasswordSuccessScreen"
        )
    val CUSTOMER_PROFILE_BIOMETRIC_PERMISSION =
        Pair(
            "Customer profile biometric persmission",
            "BpCustomerProfileBiometricPermissionScreen"
        )
    val REWARDS_LIST = Pair("Rewards list", "BpRewardListScreen")
    val REWARDS_DETAILS = Pair("Reward details", "BpRewardDetailsScreen")
    /**
     * Unlike most entries, this class name has no "Screen" suffix, so code that trims or checks
     * that suffix would treat it differently.
     */
    val REWARDS_REDEMPTION_SUCCESS =
        Pair("Reward redemption success", "BpRewardRedemptionSuccess")
    val TRANSACTIONS_LIST =
        Pair("Transactions list", "BpTransactionsListScreen")
    val TRANSACTIONS_FILTERS =
        Pair("Transactions filters", "BpTransactionsFiltersScreen")
    /**
     * Three entries below carry the label "Transactions details"; they differ only in second, so
     * matching on first would not tell them apart.
     */
    val TRANSACTIONS_DETAILS =
        Pair("Transactions details", "BpTransactionDetailsScreen")
    val TRANSACTIONS_PAYMENT_DETAILS =
        Pair(
            "Transactions payment details",
            "BpPaymentTransactionDetailsScreen"
        )
    /**
     * Shares its label with TRANSACTIONS_DETAILS and TRANSACTIONS_DETAILS_SALE; only
     * "BpTransactionDetailsRedemptionScreen" separates it.
     */
    val TRANSACTIONS_DETAILS_REDEMPTION =
        Pair("Transactions details", "BpTransactionDetailsRedemptionScreen")
    val TRANSACTIONS_DETAILS_SALE =
        Pair("Transactions details", "BpTransactionDetailsSaleScreen")
    val TRANSFER_POINTS = Pair("Transfer points", "BpTransferPointsScreen")
    val TRANSFER_POINTS_SUCCESS =
        Pair("Transfer points success", "BpTransferPointsSuccessScreen")
    val TERMS_AND_CONDITIONS =
        Pair("Terms and conditions", "BpTermsAndConditionsScreen")
    /**
     * The B2C and B2B variants put the qualifier after "Screen" in the class name rather than
     * before it, so a prefix match on "BpTermsAndConditionsScreen" covers all three terms entries.
     */
    val TERMS_AND_CONDITIONS_B2C =
        Pair("Payment B2C terms and conditions", "BpTermsAndConditionsScreenB2C")
    val TERMS_AND_CONDITIONS_B2B =
        Pair("Payment B2B terms and conditions", "BpTermsAndConditionsScreenB2B")
    val PRIVACY_POLICY = Pair("Privacy policy", "BpPrivacyPolicyScreen")
    val QA_WEB_COMPONENT =
        Pair("Questions and Answers", "BpQuestionsAndAnswersScreen")
    val PARTNERS_WEB_COMPONENT = Pair("Partners", "BpPartnersScreen")
    val HELP_LIST_CATEGORIES =
        Pair("Help list of categories", "BpHelpListCategoriesScreen")
    val HELP_LIST_ARTICLES =
        Pair("Help list of articles", "BpHelpListArticlesScreen")
    val HELP_ARTICLE = Pair("Help article", "BpHelpArticleScreen")
    val HELP_SEARCH = Pair("Help search", "BpHelpSearchScreen")
    val LOCATIONS_MAP = Pair("Locations map", "BpLocationsMapScreen")
    val LOCATIONS_SEARCH = Pair("Locations search", "BpLocationsSearchScreen")
    val LOCATIONS_DETAILS = Pair("Location details", "BpLocationDetailsScreen")
    val LOCATIONS_DETECTION =
        Pair("Location detection", "BpLocationDetectionScreen")
    val LOCATIONS_PICKER = Pair("Location picker", "BpLocationPickerScreen")
    val JOURNEY_PLANNER = Pair("Journey planner", "BpJourneyPlannerScreen")
    val JOURNEY_PLANNER_PICKER =
        Pair("Journey planner place picker", "BpJourneyPlannerPickerScreen")
    val JOURNEY_PLANNER_MAP =
        Pair("Joruney planner map", "BpJourneyPlannerMapScreen")
    /**
     * The station detection entries each stand for one outcome or stage of the same flow: checking
     * position, selecting a station, not at a station, and failure.
     */
    val STATION_DETECTION_CHECKING_POSITION =
        Pair(
            "Station detection checking position",
            "BpStationDetectionCheckingPositionScreen"
        )
    val STATION_DETECTION_SELECT_STATION =
        Pair(
            "Station detection select your station",
            "BpStationDetectionSelectStationScreen"
        )
    val STATION_DETECTION_NOT_AT_STATION =
        Pair(
            "Station detection not at station",
            "BpStationDetectionNotAtStationScreen"
        )
    val STATION_DETECTION_FAILED =
        Pair("Station detection failed", "BpStationDetectionFailedScreen")
    val VIRTUAL_POT = Pair("Virtual POT", "BpVirtualPotScreen")
    val VIRTUAL_POT_DETAILS =
        Pair("Virtual POT details", "BpVirtualPotDetailsScreen")
    val VIRTUAL_POT_SUCCESS =
        Pair("Virtual POT success", "BpVirtualPotSuccessScreen")
    val VIRTUAL_POT_FAIL = Pair("Virtual POT failed", "BpVirtualPotFailScreen")
    /**
     * Payment entries use the "Outdoor payment" label prefix for each state, from start through
     * check, status, pending, authorized, success, uncompleted, failed and aborted.
     */
    val PAYMENT = Pair("Outdoor payment", "BpPaymentScreen")
    val PAYMENT_CHECK_TRANSACTION =
        Pair("Outdoor payment check transaction", "BpPaymentCheckTransactionScreen")
    val PAYMENT_STATUS = Pair("Outdoor payment status", "BpPaymentStatusScreen")
    val PAYMENT_FINISHED = Pair("Outdoor payment success", "BpPaymentFinishedScreen")
    val PAYMENT_PENDING = Pair("Outdoor payment pending", "BpPaymentPendingScreen")
    val PAYMENT_AUTHORIZED =
        Pair("Outdoor payment authorized", "BpPaymentAuthorizedScreen")
    val PAYMENT_UNCOMPLETED =
        Pair("Outdoor payment uncompleted", "BpPaymentUncompletedScreen")
    val PAYMENT_FAILED =
        Pair("Outdoor payment failed", "BpPaymentFailedScreen")
    val PAYMENT_ABORTED =
        Pair("Outdoor payment aborted", "BpPaymentAbortedScreen")
    val PAYMENT_METHODS =
        Pair("Payment method details", "BpPaymentMethodsScreen")
    /**
     * This entry's label is just "Payment", shorter than its neighbours, so a search for labels
     * starting with "Payment method" skips it.
     */
    val PAYMENT_METHODS_SELECT =
        Pair("Payment", "BpSelectPaymentMethodScreen")
    val PAYMENT_METHODS_DEBIT_CARD =
        Pair("Add B2C debit payment method", "BpAddDebitCardScreen")
    val PAYMENT_METHODS_CREDIT_CARD =
        Pair("Add B2C credit payment method", "BpAddCreditCardScreen")
    val PAYMENT_METHODS_FLEET_CARD =
        Pair("Add B2B payment method", "BpAddFleetCardScreen")
    /**
     * The two confirmation entries match the add-card entries above, B2C for credit cards and B2B
     * for fleet cards; no debit-card confirmation is listed.
     */
    val PAYMENT_METHODS_CREDIT_CARD_CONFIRMATION =
        Pair(
            "Add B2C payment method success",
            "BpPaymentMethodsCreditCardConfirmationScreen"
        )
    val PAYMENT_METHODS_FLEET_CARD_CONFIRMATION =
        Pair(
            "Add B2B payment method success",
            "BpPaymentMethodsFleetCardConfirmationScreen"
        )
    val ROOTED_DEVICE = Pair("Detected rooted device", "BpRootedDeviceScreen")
    val WRITE_REVIEW = Pair("Write a review", "BpRatingScreen")
    /**
     * The three badge tabs share the class name "BpBadgesScreen" and differ only in first, so the
     * label alone records which tab was shown; keying by second would merge all three.
     */
    val BADGES_TAB_ALL = Pair("Badges all", "BpBadgesScreen")
    val BADGES_TAB_ACHIEVED = Pair("Badges achieved", "BpBadgesScreen")
    val BADGES_TAB_AVAILABLE = Pair("Badges available", "BpBadgesScreen")
    val BADGE_DETAILS = Pair("Badge details", "BpBadgeDetailsScreen")
    val BADGES_FILTERS = Pair("Badges filters", "BpBadgesFiltersScreen")
    val UNLOCKED_DEVICE_SCREEN = Pair("Unlocked device screen", "BpUnlockedDeviceScreen")
    /**
     * The last entry follows the same shape as the rest: WALLET_SCREEN.first is "Wallet" and
     * WALLET_SCREEN.second is "BpWalletScreen".
     */
    val WALLET_SCREEN = Pair("Wallet", "BpWalletScreen")
}
