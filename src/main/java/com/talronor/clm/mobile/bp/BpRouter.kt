/*
 * Decides which screen the app shows next and what a back press does, and keeps the bottom menu in
 * step with the result. nextScreen first runs device and session checks, then switches on the
 * navigator's current screen to one private navigateAfter/navigateFrom helper. That helper
 * inspects the Serializable route action and calls navigator.navigate with a target BpScreen, plus
 * an argument when the route carries one. previousScreen applies screen-specific back rules before
 * falling back to BaseRouter. Most paths end in toggleMenu, which shows or hides the menu from the
 * current screen's menuVisible flag.
 */
package com.talronor.clm.mobile.bp

import com.talronor.clm.mobile.bp.survey.BpContentContract

import android.content.Intent
import android.os.Debug
import android.view.WindowManager
import com.talronor.clm.mobile.bp.badges.BpBadgesContract.BpBadgesRoutes
import com.talronor.clm.mobile.bp.badges.BpBadgesContract.BpBadgesRoutes.*
import com.talronor.clm.mobile.bp.card.BpCardContract.BpCardRoutes
import com.talronor.clm.mobile.bp.card.BpCardContract.BpCardRoutes.*
import com.talronor.clm.mobile.bp.communication.BpMessageBoardContract.BpMessageBoardRoute
import com.talronor.clm.mobile.bp.communication.BpMessageBoardContract.BpMessageBoardRoute.*
import com.talronor.clm.mobile.bp.config.BpBuildConfig
import com.talronor.clm.mobile.bp.contact_form.BpContactFormContract.BpContactRoutes
import com.talronor.clm.mobile.bp.coupon.BpCouponContract.BpCouponRoutes
import com.talronor.clm.mobile.bp.coupon.BpCouponContract.BpCouponRoutes.*
import com.talronor.clm.mobile.bp.enroll.BpEnrollContract.EnrollRoutes
import com.talronor.clm.mobile.bp.home.BpHomeContract.BpHomeScreenRoute
import com.talronor.clm.mobile.bp.home.BpHomeContract.BpHomeScreenRoute.*
import com.talronor.clm.mobile.bp.incomplete_permissions.BpIncompletePermissionsContract.IncompletePermissionsRoutes
import com.talronor.clm.mobile.bp.location.BpLocationContract.BpLocationRoutes
import com.talronor.clm.mobile.bp.location.BpLocationContract.BpLocationRoutes.*
import com.talronor.clm.mobile.bp.login.BpLoginContract
import com.talronor.clm.mobile.bp.login.BpLoginContract.BpUriRoutes.*
import com.talronor.clm.mobile.bp.more.BpMoreContract.BpMoreRoutes
import com.talronor.clm.mobile.bp.offers.BpOffersContract.BpOffersRoutes
import com.talronor.clm.mobile.bp.offers.BpOffersContract.BpOffersRoutes.*
import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobile.bp.payment.BpPaymentContract.BpPaymentScreenRoute
import com.talronor.clm.mobile.bp.payment.BpPaymentContract.BpPaymentScreenRoute.*
import com.talronor.clm.mobile.bp.profile.BpBiometricPermissionRoute
import com.talronor.clm.mobile.bp.profile.BpPermissionRoutes
import com.talronor.clm.mobile.bp.profile.BpProfileChangePasswordRoute
import com.talronor.clm.mobile.bp.profile.BpProfileEditRoute
import com.talronor.clm.mobile.bp.profile.BpProfileLogoutRoute
import com.talronor.clm.mobile.bp.profile.BpProfilePermissionRoute
import com.talronor.clm.mobile.bp.profile.BpProfilePrivacyPermissionRoute
import com.talronor.clm.mobile.bp.profile.BpProfileRoutes
import com.talronor.clm.mobile.bp.redemption.basket.BpBasketContract
import com.talronor.clm.mobile.bp.redemption.basket.BpBasketContract.BpBasketRoute
import com.talronor.clm.mobile.bp.redemption.reward.BpRewardContract.BpRewardRoutes
import com.talronor.clm.mobile.bp.redemption.reward.BpRewardContract.BpRewardRoutes.*
import com.talronor.clm.mobile.bp.select_language.BpSelectLanguageRoutes
import com.talronor.clm.mobile.bp.select_language.BpSingUpRoute
import com.talronor.clm.mobile.bp.select_language.BpWalkthroughRoute
import com.talronor.clm.mobile.bp.splash.BpSignUpRoute
import com.talronor.clm.mobile.bp.splash.BpSplashScreenRoutes
import com.talronor.clm.mobile.bp.splash.BpSplashWalkthroughRoute
import com.talronor.clm.mobile.bp.station_detection.BpStationDetectionContract.BpStationDetectionRoutes
import com.talronor.clm.mobile.bp.transactions.BpTransactionsContract.BpTransactionsRoutes
import com.talronor.clm.mobile.bp.transactions.BpTransactionsContract.BpTransactionsRoutes.*
import com.talronor.clm.mobile.bp.transfer_points.BpTransferPointsRoute
import com.talronor.clm.mobile.bp.util.SystemUtils
import com.talronor.clm.mobile.bp.virtual_pot.BpVirtualPotContract.BpVirtualPotRoutes
import com.talronor.clm.mobile.bp.walkthrough.BpChangeLanguageRoute
import com.talronor.clm.mobile.bp.walkthrough.BpChangeLanguageUnspportedRoute
import com.talronor.clm.mobile.bp.walkthrough.BpSignRoute
import com.talronor.clm.mobile.bp.walkthrough.GUEST_ROUTE
import com.talronor.clm.mobile.bp.walkthrough.LOGIN_ROUTE
import com.talronor.clm.mobile.bp.walkthrough.REGISTER_ROUTE
import com.talronor.clm.mobile.bp.wallet.BpWalletContract.BpCardDetailsRoutes
import com.talronor.clm.mobile.bp.wallet.BpWalletContract.BpCardDetailsRoutes.*
import com.talronor.clm.mobile.bp.wallet.BpWalletContract.BpWalletRoutes
import com.talronor.clm.mobile.bp.wallet.BpWalletContract.BpWalletRoutes.*
import com.talronor.clm.mobile.bp.web_component.BpWebComponentContract.BpHelpComponentRoute
import com.talronor.clm.mobile.bp.web_component.BpWebComponentContract.BpHelpComponentRoute.*
import com.talronor.clm.mobile.bp.web_component.BpWebComponentContract.WebComponentRoutes.POLICY
import com.talronor.clm.mobile.bp.web_component.BpWebComponentContract.WebComponentRoutes.TERMS
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.MenuContract
import com.talronor.clm.mobileapp.core.MenuContract.ClmMenu
import com.talronor.clm.mobileapp.core.MenuContract.MenuPosition
import com.talronor.clm.mobileapp.core.domain.BaseRouter
import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.talronor.clm.mobileapp.core.util.ActivityWrapper
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.login.presentation.ENROLL_ROUTE
import com.talronor.clm.mobileapp.login.presentation.RESET_PASSWORD_ROUTE
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.instance
import java.io.Serializable
import java.util.EmptyStackException

/**
 * Start-up and sign-in screens. The argument-free navigateAfterSplash re-navigates to the current
 * screen only when that screen is in this list and the user is not logged in; any other current
 * screen is left alone.
 */
val INIT_SCREENS: Array<BpScreen> = arrayOf(
    EMPTY_SCREEN,
    SPLASH_SCREEN,
    REFRESH_LOGIN_SCREEN,
    SIGN_UP,
    LOGIN_SCREEN,
    ENROLL_SCREEN,
    RESET_PASSWORD_SCREEN,
    RESEND_VERIFICATION_SCREEN,
    SELECT_LANGUAGE,
    SELECT_LANGUAGE_UNSUPPORTED
)

/**
 * Top-level menu destinations, checked by previousScreen when exactly one backstack entry remains.
 * On HOME_SCREEN, back sends the task to the background; on any other screen here, back goes to
 * HOME_SCREEN, e.g. WALLET with one entry goes to HOME_SCREEN.
 */
val MENU_SCREENS: Array<BpScreen> = arrayOf(
    HOME_SCREEN,
    LOCATION_SCREEN,
    REWARD_CATALOG_SCREEN_FROM_MENU,
    MARKETINNG_OFFER_SCREEN_FROM_MENU,
    WALLET,
    MORE_MENU_SCREEN
)

/**
 * App router built on BaseRouter, with the same Kodein container handed to the base class. The
 * menu view, ActivityWrapper and BpBuildConfig are looked up from the container on each use rather
 * than kept in fields.
 */
class BpRouter(private val injector: Kodein) : BaseRouter(injector) {


    // Holds the backstack of BpScreen objects. Every decision here reads currentScreen() or
    // backstackEntries() from it and acts through navigate, popBackstack, moveTaskToBack or
    // restart.
    private val navigator: Architecture.Navigator<BpScreen> =
        injector.instance()
    // Login state source. isLogged gates route actions, the splash decisions, toggleMenu's
    // empty-stack fallback and the unlocked-device back rule; isLoggedAsGuest is checked only by
    // navigateAfterSplash(routeAction).
    private val userUseCase: UserContract.UserUseCase = injector.instance()
    private var isUncompletedDataVisible : Boolean = false
    // Back handling, with rules checked in order and the first match winning. Branches that end in
    // return replace the default back step entirely. Branches without a return still run
    // super.previousScreen() and toggleMenu() after their own pops: link card confirmation,
    // payment web view, add debit card, payment method confirmation, the transaction status
    // screens and 3DS. Screens matching no rule get only the default step and the menu sync.
    override fun previousScreen() {
        // Clears FLAG_NOT_TOUCHABLE so the window accepts touches again whichever screen is left.
        // When there is no activity or window, the safe calls skip this and back handling
        // continues.
        injector.instance<ActivityWrapper>().activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        // A single entry on a menu screen leaves nothing below it to pop, so this branch chooses
        // between leaving the app and returning to HOME_SCREEN.
        if (navigator.backstackEntries() == 1 && MENU_SCREENS.contains(navigator.currentScreen())) {
            when (navigator.currentScreen()) {
                is HOME_SCREEN -> navigator.moveTaskToBack()
                else -> navigator.navigate(HOME_SCREEN)
            }
            // Returning here skips both super.previousScreen() and toggleMenu(), so the menu is
            // not re-synced on this path.
            return
        }
        else if (navigator.currentScreen() is LOGIN_SCREEN) {
            // Back from LOGIN_SCREEN, and likewise from ENROLL_SCREEN below, goes to SIGN_UP with
            // BackstackOption.CLEAR instead of taking the default back step.
            navigator.navigate(SIGN_UP, Architecture.Navigator.BackstackOption.CLEAR)
            return
        }
        else if (navigator.currentScreen() is ENROLL_SCREEN) {
            navigator.navigate(SIGN_UP, Architecture.Navigator.BackstackOption.CLEAR)
            return
        }
        else if (navigator.currentScreen() is REFRESH_LOGIN_SCREEN) {
            // Same SIGN_UP with CLEAR as for login, but the navigator is then restarted as well;
            // SIGN_UP is set before restart() is called.
            navigator.navigate(SIGN_UP, Architecture.Navigator.BackstackOption.CLEAR)
            navigator.restart()
            return
        } else if (navigator.currentScreen() is ENROLL_SUCCESS_SCREEN) {
            // Back from the enrolment success screen moves on to LOGIN_SCREEN rather than taking
            // the default back step.
            navigator.navigate(LOGIN_SCREEN)
            return
        }
        else if (navigator.currentScreen() is BASKET_CONFIRMATION_SCREEN) {
            // Back from the basket confirmation opens HOME_SCREEN instead of taking the default
            // back step.
            navigator.navigate(HOME_SCREEN)
            return
        }
        else if (navigator.currentScreen() is LINK_CARD_CONFIRMATION_SCREEN)
            // This and the next two screens pop one entry here and then fall through to
            // super.previousScreen(). A single back press therefore does this pop plus whatever
            // the base back step does.
            navigator.popBackstack()
        else if (navigator.currentScreen() is PAYMENT_WEB_VIEW_SCREEN)
            navigator.popBackstack()
        else if(navigator.currentScreen() is ADD_DEBIT_CARD_SCREEN)
            navigator.popBackstack()
        else if(navigator.currentScreen() is PAYMENT_METHOD_CONFIRMATION_SCREEN) {
            // With exactly five entries, one extra entry is popped first. For example, 5 entries
            // give two pops here and then the base step, while 4 entries give one pop here and
            // then the base step.
            if(navigator.backstackEntries()==5)
                navigator.popBackstack()
            navigator.popBackstack()
        }
        else if (navigator.currentScreen() is ABORTED_TRANSACTION_STATUS_SCREEN ||
                navigator.currentScreen() is FINISHED_TRANSACTION_STATUS_SCREEN ||
                navigator.currentScreen() is FAILED_TRANSACTION_STATUS_SCREEN ||
                navigator.currentScreen() is CHECKING_TRANSACTION_STATUS_SCREEN ||
                navigator.currentScreen() is AUTHORIZED_TRANSACTION_STATUS_SCREEN ||
                navigator.currentScreen() is UNCOMPLETED_TRANSACTION_STATUS_SCREEN ||
                navigator.currentScreen() is WEB_VIEW_3DS_SCREEN)
            // Any transaction-status or 3DS screen trims the stack to two entries through
            // backToFirstScreen, and the base back step still runs afterwards.
            backToFirstScreen()
        else if(navigator.currentScreen() is UNLOCKED_DEVICE_SCREEN && navigator.backstackEntries() == 3 && userUseCase.isLogged())
        {
            navigator.navigate(HOME_SCREEN)
            return
        }
        // Default back step from BaseRouter followed by the menu sync, reached by every branch
        // that did not return.
        super.previousScreen()
        toggleMenu()
    }

    // Pops until two entries remain. The loop bound is read once from backstackEntries() and
    // counts down to 3, giving entries − 2 pops. For example, 5 entries run i = 5, 4, 3 for three
    // pops, and 2 or fewer entries give no pops.
    private fun backToFirstScreen() {
        if (navigator.backstackEntries() > 2) {
            for (i in navigator.backstackEntries() downTo 3) {
                navigator.popBackstack()
            }
        }
    }

    // Builds the ClmMenu from four arrays of MenuPosition, each with a label string, a click
    // action, an icon and an optional tag. The two variants are chosen by build flavor and differ
    // only in the second array. There, the variant for flavors other than "bpPt" adds a privileges
    // entry with an empty action and the tag "MenuMorePrivilegeTag". The entries with an empty
    // action are the ones that carry a tag string.
    override fun getBottomMenu(): ClmMenu {
        // The flavor is read from the BpBuildConfig in the application context's injector. If the
        // activity or its application context is null, the expression is null, which never equals
        // "bpPt", so the second variant is built.
        return if(injector.instance<ActivityWrapper>().activity?.applicationContext?.let {
                it.injector().instance<BpBuildConfig>().flavor
            }=="bpPt") {
            ClmMenu(
                arrayOf(
                    MenuPosition(
                        R.string.menu_home,
                        {
                            // Every click action navigates first and toggles the menu second, so
                            // toggleMenu reads the screen just opened.
                            navigator.navigate(HOME_SCREEN)
                            toggleMenu()
                        },
                        R.drawable.ic_menu_home
                    ),
                    MenuPosition(
                        R.string.menu_locations,
                        {
                            navigator.navigate(LOCATION_SCREEN)
                            toggleMenu()
                        },
                        R.drawable.ic_menu_locations
                    ),
                    MenuPosition(
                        R.string.menu_rewards,
                        {
                            navigator.navigate(REWARD_CATALOG_SCREEN_FROM_MENU)
                            toggleMenu()
                        },
                        R.drawable.ic_menu_rewards
                    ),
                    MenuPosition(
                        R.string.menu_marketing_offers,
                        {
                            navigator.navigate(MARKETINNG_OFFER_SCREEN_FROM_MENU)
                            toggleMenu()
                        },
                        R.drawable.ic_menu_offers
                    ),
                    MenuPosition(
                        R.string.menu_more,
                        {
                            navigator.navigate(MORE_MENU_SCREEN)
                            toggleMenu()
                        },
                        R.drawable.ic_menu_more
                    )
                ),
                arrayOf(
                    MenuPosition(
                        R.string.menu_profile,
                        {
                            navigator.navigate(PROFILE_SCREEN)
                            toggleMenu()
                        },
                        R.drawable.ic_menu_my_account
                    ),
                    MenuPosition(
                        R.string.menu_basket,
                        {
                            navigator.navigate(BASKET_CHECKOUT_SCREEN)
                            toggleMenu()
                        },
                        R.drawable.ic_menu_basket,
                        "BasketTag"
                    ),
                    MenuPosition(
                        R.string.menu_discounts,
                        {
                            navigator.navigate(DISCOUNTS_SCREEN)
                            toggleMenu()
                        },
                        R.drawable.ic_menu_coupons
                    ),
                    MenuPosition(
                        R.string.menu_card,
                        {
                            navigator.navigate(CARD_SCREEN)
                            toggleMenu()
                        },
                        R.drawable.ic_menu_virtual_card
                    ),
                    MenuPosition(
                        R.string.menu_transactions,
                        {
                            navigator.navigate(TRANSACTION_SCREEN)
                            toggleMenu()
                        },
                        R.drawable.ic_menu_transactions
                    ),
                    MenuPosition(
                        R.string.menu_terms_title,
                        {
                            // The terms and privacy entries open the same WEB_COMPONENT_SCREEN;
                            // only the second navigate argument, TERMS or POLICY, differs between
                            // them.
                            navigator.navigate(WEB_COMPONENT_SCREEN, TERMS)
                            toggleMenu()
                        },
                        R.drawable.ic_menu_tac
                    ),
                    MenuPosition(
                        R.string.menu_privacy_policy_title,
                        {
                            navigator.navigate(WEB_COMPONENT_SCREEN, POLICY)
                            toggleMenu()
                        },
                        R.drawable.ic_menu_tac
                    ),
                    MenuPosition(
                        R.string.menu_logout,
                        {},
                        R.drawable.ic_menu_logout,
                        "MenuMoreLogoutTag"
                    )
                ),
                arrayOf(
                    MenuPosition(
                        R.string.menu_home,
                        {
                            navigator.navigate(HOME_SCREEN)
                            toggleMenu()
                        },
                        R.drawable.ic_menu_home
                    ),
                    MenuPosition(
                        R.string.menu_locations,
                        {
                            navigator.navigate(LOCATION_SCREEN)
                            toggleMenu()
                        },
                        R.drawable.ic_menu_locations
                    ),
                    MenuPosition(
                        R.string.menu_wallet,
                        {
                            navigator.navigate(WALLET)
                            toggleMenu()
                        },
                        R.drawable.ic_menu_card
                    ),
                    MenuPosition(
                        R.string.menu_more,
                        {
                            navigator.navigate(MORE_MENU_SCREEN)
                            toggleMenu()
                        },
                        R.drawable.ic_menu_more
                    )
                ),
                arrayOf(
                    MenuPosition(
                        R.string.menu_tutorials,
                        {
                            navigator.navigate(TUTORIALS)
                            toggleMenu()
                        },
                        R.drawable.ic_menu_tutorials
                    ),
                    MenuPosition(
                        R.string.menu_communication_contact_title,
                        {
                            navigator.navigate(CONTACT_SCREEN)
                            toggleMenu()
                        },
                        R.drawable.ic_menu_contact_us
                    ),
                    MenuPosition(
                        R.string.menu_terms_title,
                        {
                            navigator.navigate(WEB_COMPONENT_SCREEN, TERMS)
                            toggleMenu()
                        },
                        R.drawable.ic_menu_terms_and_conditions
                    ),
                    MenuPosition(
                        R.string.profile_item_privacy_policy,
                        {
                            navigator.navigate(WEB_COMPONENT_SCREEN, POLICY)
                            toggleMenu()
                        },
                        R.drawable.ic_menu_terms_and_conditions
                    )
                )
            )
        } else {
            // Second variant, used for every flavor other than "bpPt" and whenever the flavor
            // cannot be read.
            ClmMenu(
                arrayOf(
                    MenuPosition(
                        R.string.menu_home,
                        {
                            navigator.navigate(HOME_SCREEN)
                            toggleMenu()
                        },
                        R.drawable.ic_menu_home
                    ),
                    MenuPosition(
                        R.string.menu_locations,
                        {
                            navigator.navigate(LOCATION_SCREEN)
                            toggleMenu()
                        },
                        R.drawable.ic_menu_locations
                    ),
                    MenuPosition(
                        R.string.menu_rewards,
                        {
                            navigator.navigate(REWARD_CATALOG_SCREEN_FROM_MENU)
                            toggleMenu()
                        },
                        R.drawable.ic_menu_rewards
                    ),
                    MenuPosition(
                        R.string.menu_marketing_offers,
                        {
                            navigator.navigate(MARKETINNG_OFFER_SCREEN_FROM_MENU)
                            toggleMenu()
                        },
                        R.drawable.ic_menu_offers
                    ),
                    MenuPosition(
                        R.string.menu_more,
                        {
                            navigator.navigate(MORE_MENU_SCREEN)
                            toggleMenu()
                        },
                        R.drawable.ic_menu_more
                    )
                ),
                arrayOf(
                    MenuPosition(
                        R.string.menu_profile,
                        {
                            navigator.navigate(PROFILE_SCREEN)
                            toggleMenu()
                        },
                        R.drawable.ic_menu_my_account
                    ),
                    MenuPosition(
                        R.string.menu_basket,
                        {
                            navigator.navigate(BASKET_CHECKOUT_SCREEN)
                            toggleMenu()
                        },
                        R.drawable.ic_menu_basket,
                        "BasketTag"
                    ),
                    MenuPosition(
                        R.string.menu_discounts,
                        {
                            navigator.navigate(DISCOUNTS_SCREEN)
                            toggleMenu()
                        },
                        R.drawable.ic_menu_coupons
                    ),
                    MenuPosition(
                        R.string.menu_card,
                        {
                            navigator.navigate(CARD_SCREEN)
                            toggleMenu()
                        },
                        R.drawable.ic_menu_virtual_card
                    ),
                    MenuPosition(
                        R.string.menu_transactions,
                        {
                            navigator.navigate(TRANSACTION_SCREEN)
                            toggleMenu()
                        },
                        R.drawable.ic_menu_transactions
                    ),
                    MenuPosition(
                        R.string.menu_terms_privileges,
                        {},
                        R.drawable.ic_menu_priviliges,
                        "MenuMorePrivilegeTag"
                    ),
                    MenuPosition(
                        R.string.menu_terms_title,
                        {
                            navigator.navigate(WEB_COMPONENT_SCREEN, TERMS)
                            toggleMenu()
                        },
                        R.drawable.ic_menu_tac
                    ),
                    MenuPosition(
                        R.string.menu_privacy_policy_title,
                        {
                            navigator.navigate(WEB_COMPONENT_SCREEN, POLICY)
                            toggleMenu()
                        },
                        R.drawable.ic_menu_tac
                    ),
                    MenuPosition(
                        R.string.menu_logout,
                        {},
                        R.drawable.ic_menu_logout,
                        "MenuMoreLogoutTag"
                    )
                ),
                arrayOf(
                    MenuPosition(
                        R.string.menu_home,
                        {
                            navigator.navigate(HOME_SCREEN)
                            toggleMenu()
                        },
                        R.drawable.ic_menu_home
                    ),
                    MenuPosition(
                        R.string.menu_locations,
                        {
                            navigator.navigate(LOCATION_SCREEN)
                            toggleMenu()
                        },
                        R.drawable.ic_menu_locations
                    ),
                    MenuPosition(
                        R.string.menu_wallet,
                        {
                            navigator.navigate(WALLET)
                            toggleMenu()
                        },
                        R.drawable.ic_menu_card
                    ),
                    MenuPosition(
                        R.string.menu_more,
                        {
                            navigator.navigate(MORE_MENU_SCREEN)
                            toggleMenu()
                        },
                        R.drawable.ic_menu_more
                    )
                ),
                arrayOf(
                    MenuPosition(
                        R.string.menu_tutorials,
                        {
                            navigator.navigate(TUTORIALS)
                            toggleMenu()
                        },
                        R.drawable.ic_menu_tutorials
                    ),
                    MenuPosition(
                        R.string.menu_communication_contact_title,
                        {
                            navigator.navigate(CONTACT_SCREEN)
                            toggleMenu()
                        },
                        R.drawable.ic_menu_contact_us
                    ),
                    MenuPosition(
                        R.string.menu_terms_title,
                        {
                            navigator.navigate(WEB_COMPONENT_SCREEN, TERMS)
                            toggleMenu()
                        },
                        R.drawable.ic_menu_terms_and_conditions
                    ),
                    MenuPosition(
                        R.string.profile_item_privacy_policy,
                        {
                            navigator.navigate(WEB_COMPONENT_SCREEN, POLICY)
                            toggleMenu()
                        },
                        R.drawable.ic_menu_terms_and_conditions
                    )
                )
            )
        }
    }

    // Forward navigation, with checks in fixed priority. A rooted device, or a debugger attached
    // to a non-debug build, sends the user to DEVICE_ROOTED_SCREEN. A recreated screen only
    // re-syncs the menu. An empty backstack whose current screen is not EMPTY_SCREEN re-shows that
    // screen. A BaseRouter.RouteAction or a BpUriRoutes is then handled without looking at the
    // current screen. Only after all of these does the current screen pick a helper.
    override fun nextScreen(routeAction: Serializable?) {
        // The root check runs first on every call, so a rooted device never reaches any other
        // route. A null activity passes a null context to SystemUtils.isDeviceRooted.
        if (SystemUtils.isDeviceRooted(injector.instance<ActivityWrapper>().activity?.applicationContext))
            navigator.navigate(DEVICE_ROOTED_SCREEN)
        else if (!injector.instance<BpBuildConfig>().debug && Debug.isDebuggerConnected())
            navigator.navigate(DEVICE_ROOTED_SCREEN)
        else if (screenRecreated())
            toggleMenu()
        else if (navigator.backstackEntries() == 0 && navigator.currentScreen() != EMPTY_SCREEN)
            navigator.navigateToCurrentScreen()
        else if (routeAction is BaseRouter.RouteAction) {
            // Route actions need a logged-in user, except "LOGIN", which must work while logged
            // out. Any other action while logged out opens WALKTHROUGHT instead, e.g. "OFFER" when
            // logged out leads to WALKTHROUGHT. This path does not call toggleMenu itself.
            if (userUseCase.isLogged() || "LOGIN" == routeAction.action)
                handleRouteAction(routeAction)
            else navigator.navigate(WALKTHROUGHT)
        }
        else if (routeAction is BpLoginContract.BpUriRoutes)
            // Deep-link routes are handled before the current-screen switch, so they work from any
            // screen.
            navigateAfterUri(routeAction)
        else {
            // Current screens not listed here fall to the empty else: the route action is ignored
            // and only the menu sync below runs.
            when (navigator.currentScreen()) {
                EMPTY_SCREEN -> navigator.navigate(SPLASH_SCREEN)
                SPLASH_SCREEN -> navigateAfterSplash(routeAction)
                WALKTHROUGHT -> navigateFromWalkthrough(routeAction)
                SELECT_LANGUAGE -> navigateAfterSelectLanguage(routeAction)
                SELECT_LANGUAGE_UNSUPPORTED -> navigateAfterUnSupportedSelectLanguage(routeAction)
                SIGN_UP -> navigateAfterSignUp(routeAction)
                // Here and for RESEND_VERIFICATION_SCREEN, CHANGE_PASSWORD_LINK_SCREEN and
                // ORDER_CARD_SCREEN, the target is fixed and the route action is not inspected.
                RESET_PASSWORD_SCREEN -> navigator.navigate(
                    CONFIRMATION_RESET_PASSWORD_SCREEN
                )
                RESEND_VERIFICATION_SCREEN -> navigator.navigate(
                    CONFIRMATION_RESEND_VERIFICATION_SCREEN
                )
                LOGIN_SCREEN -> navigateAfterLogin(routeAction)
                REFRESH_LOGIN_SCREEN -> navigateAfterRefreshLogin(routeAction)
                ENROLL_SCREEN -> navigateAfterEnrollment(routeAction)
                INCOMPLETE_DATA_SCREEN -> navigateAfterIncompleteData(routeAction)
                ENROLL_SUCCESS_SCREEN -> navigateAfterEnrollmentConfirmation(routeAction)
                HOME_SCREEN -> navigateAfterHome(routeAction)
                LOCATION_SCREEN -> navigateAfterLocations(routeAction)
                LOCATION_SCREEN_DETAILS -> navigateAfterLocationDetails(routeAction)
                LOCATION_SCREEN_SEARCH -> navigateAfterLocations(routeAction)
                LOCATION_SCREEN_FAVOURITE -> navigateAfterLocations(routeAction)
                MARKETINNG_OFFER_SCREEN -> navigateFromMarketingOffers(routeAction)
                MARKETINNG_OFFER_SCREEN_FROM_MENU -> navigateFromMarketingOffers(routeAction)
                COUPON_SCREEN -> navigateFromCouponScreen(routeAction)
                COUPON_SCREEN_FROM_MENU -> navigateFromCouponScreen(routeAction)
                COUPON_DETAILS_SCREEN -> navigateFromCouponDetailsScreen(routeAction)
                WALLET -> navigateFromWalletScreen(routeAction)
                CARD_DETAILS_SCREEN -> navigateFromCardDetails(routeAction)
                MORE_MENU_SCREEN -> navigateFromMoreScreen(routeAction)
                PROFILE_SCREEN -> navigateFromProfile(routeAction)
                PERMISSION_SCREEN -> navigateFromPermission(routeAction)
                WEB_COMPONENT_SCREEN -> navigateToWebComponentScreen(routeAction)
                CONTACT_SCREEN -> navigateFromContact(routeAction)
                HELP_COMPONENT_SCREEN -> navigateFromHelp(routeAction)
                HELP_CATEGORY_SCREEN -> navigateFromHelp(routeAction)
                CHANGE_PASSWORD_LINK_SCREEN -> navigator.navigate(LOGIN_SCREEN)
                MESSAGE_BOARD_SCREEN -> navigateFromMessageBoard(routeAction)
                BADGES_SCREEN -> navigateFromBadgesScreen(routeAction)
                LINK_CARD_SCREEN -> navigateFromCardScreen(routeAction)
                ORDER_CARD_SCREEN -> navigator.navigate(CONFIRMATION_ORDER_CARD_SCREEN)
                TRANSFER_POINTS_SCREEN -> navigateAfterTransferSmiles(routeAction)
                TRANSFER_POINTS_SEND_SCREEN -> navigateAfterTransferSmilesSend(routeAction)
                VIRTUAL_POT_SCREEN -> navigateAfterVirtualPot(routeAction)
                VIRTUAL_POT_SCREEN_SEND_SUCCESS -> navigateAfterVirtualPotSend(routeAction)
                VIRTUAL_POT_SCREEN_SEND_ERROR -> navigateAfterVirtualPotSend(routeAction)
                OFFER_SCREEN -> navigateAfterOffers(routeAction)
                OFFER_DETAILS_SCREEN -> navigateAfterOffer(routeAction)
                // The survey list reacts only to BpSurveyDetailsRoute, passing its code; any other
                // action does nothing.
                SURVEY_LIST_SCREEN -> if (routeAction is BpContentContract.BpSurveyRoutes.BpSurveyDetailsRoute)
                    navigator.navigate(SURVEY_DETAILS_SCREEN, routeAction.code)
                REWARD_CATALOG_SCREEN -> navigateFromRewardsCatalog(routeAction)
                REWARD_CATALOG_SCREEN_FROM_MENU -> navigateFromRewardsCatalog(routeAction)
                REWARD_SCREEN -> navigateFromRewards(routeAction)
                REWARD_SCREEN_FROM_MENU -> navigateFromRewards(routeAction)
                REWARD_LIST_SCREEN -> navigateFromRewards(routeAction)
                REWARD_DETAILS_SCREEN -> navigateFromRewardDetails(routeAction)
                REWARD_WISHLIST_SCREEN -> navigateFromRewards(routeAction)
                BASKET_CHECKOUT_SCREEN -> navigateFromBasket(routeAction)
                BASKET_SUMMARY_SCREEN -> navigateFromBasket(routeAction)
                CREATE_PAYMENT_SCREEN -> navigateFromBasket(routeAction)
                BASKET_CONFIRMATION_SCREEN -> navigateFromBasket(routeAction)
                TRANSACTION_SCREEN -> navigateAfterTransaction(routeAction)
                TRANSACTION_DETAILS_STADARD_SCREEN -> navigateAfterTransactionDetails(routeAction)
                TRANSACTION_DETAILS_REDEMPTION_SCREEN -> navigateAfterTransactionDetails(
                    routeAction
                )
                TRANSACTION_DETAILS_SALE_SCREEN -> navigateAfterTransactionDetails(routeAction)
                CARD_SCREEN -> navigateFromCardScreen(routeAction)
                PAYMENT_TRANSACTION_DETAILS_SCREEN -> navigateAfterTransactionDetails(routeAction)
                PAYMENT_SCREEN -> navigateAfterPayment(routeAction)
                CHECK_PENDING_TRANSACTION_SCREEN -> navigateAfterPayment(routeAction)
                STATION_DETECTION_SCREEN -> navigateAfterStationDetection(routeAction)
                PAYMENT_DETAILS_SCREEN -> navigateFromPaymentDetailsScreen(routeAction)
                CHECKING_TRANSACTION_STATUS_SCREEN -> navigateAfterPayment(routeAction)
                PENDING_TRANSACTION_STATUS_SCREEN -> navigateAfterPayment(routeAction)
                UNCOMPLETED_TRANSACTION_STATUS_SCREEN -> navigateAfterPayment(routeAction)
                AUTHORIZED_TRANSACTION_STATUS_SCREEN -> navigateAfterPayment(routeAction)
                ABORTED_TRANSACTION_STATUS_SCREEN -> navigateAfterTransactionStatus(routeAction)
                FAILED_TRANSACTION_STATUS_SCREEN -> navigateAfterTransactionStatus(routeAction)
                FINISHED_TRANSACTION_STATUS_SCREEN -> navigateAfterTransactionStatus(routeAction)
                PAYMENT_METHODS_SCREEN -> navigateAfterPaymentMethods(routeAction)
                SELECT_PAYMENT_METHOD_SCREEN -> navigateAfterPaymentMethods(routeAction)
                SELECT_PAYMENT_METHODS_SCREEN -> navigateAfterPaymentMethods(routeAction)
                PAYMENT_WEB_VIEW_SCREEN -> navigateAfterPaymentMethods(routeAction)
                ADD_FLEET_CARD_SCREEN -> navigateAfterPaymentMethods(routeAction)
                // On forward navigation the unlocked-device screen always pops itself, whatever
                // the action.
                UNLOCKED_DEVICE_SCREEN-> navigator.popBackstack()
                else -> {}
            }
            // Runs after every screen-based branch, including branches that navigated nowhere.
            toggleMenu()
        }
    }

    // Uses the argument-free navigateAfterSplash, which checks isLogged but not guest state.
    override fun routeToHomeScreen() {
        navigateAfterSplash()
    }

    // Replaces the activity's intent with a new explicit intent for the same activity class,
    // carrying none of the original extras or data, then restarts the navigator. Every caller
    // navigates to its target first and calls this afterwards.
    private fun restartNavigator() {
        injector.instance<ActivityWrapper>().activity?.let {
            it.intent = Intent(it, it.javaClass)
        }
        navigator.restart()
    }

    // Forward steps from the payment-method screens and the payment web view. Only
    // BpPaymentScreenRoute values act, each mapping to one target and passing mopId, type or
    // transfer when the route has one. PaymentConfirmationRoute and ConfirmationAddedRoute both
    // open PAYMENT_METHOD_CONFIRMATION_SCREEN, the latter without an argument.
    private fun navigateAfterPaymentMethods(routeAction: Serializable?) {
        when (routeAction) {
            is BpPaymentContract.BpPaymentScreenRoute -> {
                    when(routeAction)
                    {
                        is EnrolledCardRoute -> navigator.navigate(
                            PAYMENT_CARD_DETAILS_SCREEN,
                            routeAction.mopId
                        )
                        is AddPaymentMethodRoute -> navigator.navigate(
                            SELECT_PAYMENT_METHOD_SCREEN
                        )
                        is AddBancontactRoute -> navigator.navigate(
                            ADD_DEBIT_CARD_SCREEN)
                        is AddFleetCardRoute -> navigator.navigate(
                            ADD_FLEET_CARD_SCREEN)
                        is TermsAndConditionsRoute -> navigator.navigate(
                            WEB_COMPONENT_SCREEN,
                            routeAction.type)
                        is PaymentWebRoute-> navigator.navigate(
                            PAYMENT_WEB_VIEW_SCREEN,
                            routeAction.transfer)
                        is PaymentConfirmationRoute -> navigator.navigate(
                            PAYMENT_METHOD_CONFIRMATION_SCREEN,
                            routeAction.transfer)
                        is ConfirmationAddedRoute -> navigator.navigate(PAYMENT_METHOD_CONFIRMATION_SCREEN)
                        else -> {}
                    }
            }
        }
    }

    // Syncs the menu with the current screen. currentScreen() is probed first because it can throw
    // EmptyStackException. In that case a logged-in user gets the menu shown, HOME_SCREEN opened
    // and menu item 0 marked active, and anyone else gets SIGN_UP. That empty-stack path returns
    // without reading menuVisible.
    private fun toggleMenu() {
        try {
            navigator.currentScreen()
        } catch (e: EmptyStackException) {
            if (userUseCase.isLogged()) {
                showMenu()
                navigator.navigate(HOME_SCREEN)
                injector.instance<MenuContract.View>().setActive(0)
            } else
                navigator.navigate(SIGN_UP)
            return
        }
        // menuVisible is a BpScreen constructor flag that defaults to false, so screens that do
        // not set it hide the menu.
        when (navigator.currentScreen().menuVisible) {
            true -> showMenu()
            else -> hideMenu()
        }
    }


    private fun showMenu() {
        injector.instance<MenuContract.View>().show()
    }

    private fun hideMenu() {
        injector.instance<MenuContract.View>().hide()
    }

    // The route's direction picks the target and its id is passed along; any action that is not a
    // BpStationDetectionRoutes is ignored.
    private fun navigateAfterStationDetection(routeAction: Serializable?) {
        when (routeAction) {
            is BpStationDetectionRoutes -> when (routeAction.routeDirection) {
                BpStationDetectionRoutes.RouteDirection.VIRTUAL_POT_DIRECTION -> navigator.navigate(
                    VIRTUAL_POT_SCREEN,
                    routeAction.id
                )
                BpStationDetectionRoutes.RouteDirection.PAYMENT_VIRTUAL_POT_DIRECTION -> navigator.navigate(
                    PAYMENT_DETAILS_SCREEN,
                    routeAction.id
                )
            }
        }
    }

    // Only BpTransferPointsRoute moves on, carrying its transferPoints to the send screen; other
    // actions are ignored.
    private fun navigateAfterTransferSmiles(routeAction: Serializable?) {
        when (routeAction) {
            is BpTransferPointsRoute ->
                navigator.navigate(TRANSFER_POINTS_SEND_SCREEN, routeAction.transferPoints)
        }
    }

    // After a points transfer, the three transaction-detail routes open the standard, redemption
    // or sale details with the transaction id. Any other BpTransactionsRoutes value does nothing.
    private fun navigateAfterTransferSmilesSend(routeAction: Serializable?) {
        when (routeAction) {
            is BpTransactionsRoutes -> when (routeAction) {
                is BpTransactionDetailsRoute ->
                    navigator.navigate(
                        TRANSACTION_DETAILS_STADARD_SCREEN,
                        routeAction.transactionId
                    )
                is BpTransactionDetailsRedemptionRoute ->
                    navigator.navigate(
                        TRANSACTION_DETAILS_REDEMPTION_SCREEN,
                        routeAction.transactionId
                    )
                is BpTransactionDetailsSaleRoute ->
                    navigator.navigate(TRANSACTION_DETAILS_SALE_SCREEN, routeAction.transactionId)
                else -> {}
            }
        }
    }


    // Deep-link dispatch, reached from nextScreen for any BpUriRoutes whatever the current screen.
    // Register links open LOGIN_SCREEN or SPLASH_SCREEN with the link id, and payment links pass
    // their transfer object. An unmatched subtype navigates nowhere, but the menu is still synced.
    private fun navigateAfterUri(routeAction: Serializable?) {
        when (routeAction) {
            is BpUriRegisterRoute -> navigator.navigate(LOGIN_SCREEN, routeAction.id)
            is BpUriSplashRegisterRoute -> navigator.navigate(SPLASH_SCREEN, routeAction.id)
            is BpUriChangePasswordRoute -> navigator.navigate(
                CHANGE_PASSWORD_LINK_SCREEN,
                routeAction.id
            )
            is BpUriCheckingTransactionStatusRoute -> {
                navigator.navigate(CHECKING_TRANSACTION_STATUS_SCREEN,routeAction.transfer)
            }
            is BpUriAddedB2CCard ->navigator.navigate(PAYMENT_METHOD_CONFIRMATION_SCREEN,routeAction.transfer)

        }
        toggleMenu()
    }
    // BpSingUpRoute leads to SIGN_UP and BpWalkthroughRoute to WALKTHROUGHT, both compared by
    // equality; any other value is ignored.
    private fun navigateAfterSelectLanguage(routeAction: Serializable?) {
        when (routeAction) {
            is BpSelectLanguageRoutes -> {
                if (routeAction == BpSingUpRoute) {
                    navigator.navigate(SIGN_UP)
                } else if (routeAction == BpWalkthroughRoute) {
                    navigator.navigate(WALKTHROUGHT)
                }
            }
        }
    }

    // Same mapping as navigateAfterSelectLanguage, used when the unsupported-language screen is
    // current.
    private fun navigateAfterUnSupportedSelectLanguage(routeAction: Serializable?) {
        when (routeAction) {
            is BpSelectLanguageRoutes -> {
                if (routeAction == BpSingUpRoute) {
                    navigator.navigate(SIGN_UP)
                } else if (routeAction == BpWalkthroughRoute) {
                    navigator.navigate(WALKTHROUGHT)
                }
            }
        }
    }

    // Login, register and logout from the More screen navigate and then call restartNavigator. The
    // offers route only navigates, keeping the current stack and intent.
    private fun navigateFromMoreScreen(routeAction: Serializable?) {
        when (routeAction) {
            is BpMoreRoutes -> {
                if (routeAction == BpMoreRoutes.BpMoreLoginRoute) {
                    navigator.navigate(LOGIN_SCREEN)
                    restartNavigator()
                } else if (routeAction == BpMoreRoutes.BpMoreRegisterRoute) {
                    navigator.navigate(ENROLL_SCREEN)
                    restartNavigator()
                } else if (routeAction == BpMoreRoutes.BpMoreLogoutRoute) {
                    navigator.navigate(SIGN_UP)
                    restartNavigator()
                } else if (routeAction == BpMoreRoutes.BpMoreOffersRoute)
                    navigator.navigate(MARKETINNG_OFFER_SCREEN_FROM_MENU)
            }
        }
    }

    // The type is written in full because the simple name BpWalkthroughRoute is already imported
    // from the select_language package. Routes are compared by equality, and only GUEST_ROUTE
    // calls refreshMenu, before opening HOME_SCREEN.
    private fun navigateAfterSignUp(routeAction: Serializable?) {
        when (routeAction) {
            is com.talronor.clm.mobile.bp.walkthrough.BpWalkthroughRoute -> {
                if (routeAction == BpChangeLanguageRoute) {
                    navigator.navigate(SELECT_LANGUAGE)
                }
                else if (routeAction == BpChangeLanguageUnspportedRoute) {
                    navigator.navigate(SELECT_LANGUAGE_UNSUPPORTED)
                }
                else if (routeAction == LOGIN_ROUTE) {
                    navigator.navigate(LOGIN_SCREEN)
                }
                else if (routeAction == REGISTER_ROUTE) {
                    navigator.navigate(ENROLL_SCREEN)
                }
                else if (routeAction == GUEST_ROUTE) {
                    injector.instance<MenuContract.View>().refreshMenu()
                    navigator.navigate(HOME_SCREEN)
                }
            }
        }
    }

    // Only caller is routeToHomeScreen. Logged-in users go to HOME_SCREEN. Otherwise, if the
    // current screen is in INIT_SCREENS, navigate is called again with that same screen; in every
    // other case nothing happens.
    private fun navigateAfterSplash() {
        when{
            userUseCase.isLogged() -> navigator.navigate(HOME_SCREEN)
            INIT_SCREENS.contains(navigator.currentScreen()) ->
                this.navigator.apply { navigate(currentScreen()) }
        }
    }

    // Switches on the action string, and unknown strings do nothing. REWARD, OFFER and LOCATION
    // pass routeAction.args to their detail screens. It is reached only for a logged-in user or
    // the "LOGIN" action.
    private fun handleRouteAction(routeAction: BaseRouter.RouteAction) {
        when (routeAction.action) {
            "REWARD" -> this.navigator.navigate(
                REWARD_DETAILS_SCREEN,
                routeAction.args
            )
            "OFFER" -> this.navigator.navigate(
                OFFER_DETAILS_SCREEN,
                routeAction.args
            )
            "LOCATION" -> navigator.navigate(LOCATION_SCREEN_DETAILS, routeAction.args)
            "UNCOMPLETED_DATA" -> {
                // The only action here that syncs the menu itself, because nextScreen does not
                // call toggleMenu on the route-action path.
                navigator.navigate(INCOMPLETE_DATA_SCREEN, routeAction.args)
                toggleMenu()
            }
            "LOGIN" -> {
                // No refresh-login screen is opened when an auth screen is already current, so
                // repeated "LOGIN" actions do not stack REFRESH_LOGIN_SCREEN on itself.
                when (navigator.currentScreen()) {
                    REFRESH_LOGIN_SCREEN, SIGN_UP, ENROLL_SCREEN, LOGIN_SCREEN -> {
                    }
                    else -> navigator.navigate(REFRESH_LOGIN_SCREEN)
                }
            }
            "EMPTY" ->  navigator.navigate(HOME_SCREEN)
        }
    }


    // Location and detail routes pass their location, id or code. Login and register also call
    // restartNavigator after navigating. The "more" routes open the FROM_MENU variants of the
    // offers and rewards lists.
    private fun navigateAfterHome(routeAction: Serializable?) {
        when (routeAction) {
            is BpHomeScreenRoute -> when (routeAction) {
                is BpHomeLocationRoute -> navigator.navigate(LOCATION_SCREEN_DETAILS,
                    routeAction.location
                )
                is BpHomeLoginRoute -> {
                    navigator.navigate(LOGIN_SCREEN)
                    restartNavigator()
                }
                is BpHomeRegisterRoute -> {
                    navigator.navigate(ENROLL_SCREEN)
                    restartNavigator()
                }
                is BpHomeMoreMarketingOffersRoute -> navigator.navigate(
                    MARKETINNG_OFFER_SCREEN_FROM_MENU
                )
                is BpHomeMarketingOfferDetailsRoute -> navigator.navigate(
                    MARKETINNG_OFFER_DETAILS_SCREEN,
                    routeAction.id
                )
                is BpHomeCardRoute -> navigator.navigate(CARD_SCREEN)
                is BpHomeMoreRewardsRoute -> navigator.navigate(
                    REWARD_CATALOG_SCREEN_FROM_MENU
                )
                is BpHomeRewardDetailsRoute -> navigator.navigate(
                    REWARD_DETAILS_SCREEN,
                    routeAction.code
                )
            }
        }
    }

    // Logged-in and guest users both go straight to HOME_SCREEN, ignoring the action. Otherwise
    // BpSignUpRoute opens SIGN_UP and BpSplashWalkthroughRoute opens WALKTHROUGHT. Any other
    // action while logged out does nothing.
    private fun navigateAfterSplash(routeAction: Serializable?) {
        when {
            userUseCase.isLogged() || userUseCase.isLoggedAsGuest() -> navigator.navigate(
                HOME_SCREEN
            )
            routeAction is BpSplashScreenRoutes -> when (routeAction) {
                BpSignUpRoute -> navigator.navigate(SIGN_UP)
                BpSplashWalkthroughRoute -> navigator.navigate(WALKTHROUGHT)
            }
        }
    }

    // BpSignRoute, LOGIN_ROUTE and REGISTER_ROUTE open sign-up, login and enrolment; other
    // walkthrough routes do nothing.
    private fun navigateFromWalkthrough(routeAction: Serializable?) {
        when (routeAction) {
            is com.talronor.clm.mobile.bp.walkthrough.BpWalkthroughRoute -> when (routeAction) {
                BpSignRoute -> navigator.navigate(SIGN_UP)
                LOGIN_ROUTE -> navigator.navigate(LOGIN_SCREEN)
                REGISTER_ROUTE -> navigator.navigate(ENROLL_SCREEN)
                else -> {}
            }
        }
    }


    // Any BpContactRoutes value opens HELP_COMPONENT_SCREEN; the subtype is not inspected.
    private fun navigateFromContact(routeAction: Serializable?) {
        when (routeAction) {
            is BpContactRoutes -> navigator.navigate(HELP_COMPONENT_SCREEN)
        }
    }

    // Shared by the help component and help category screens, so a category can open another
    // category, an article or the contact screen.
    private fun navigateFromHelp(routeAction: Serializable?) {
        when (routeAction) {
            is BpHelpComponentRoute -> when (routeAction) {
                is BpHelpCategoryRoute -> navigator.navigate(
                    HELP_CATEGORY_SCREEN,
                    routeAction.category
                )
                is BpHelpArticleRoute -> navigator.navigate(
                    HELP_ARTICLE_SCREEN,
                    routeAction.articleId
                )
                is BpHelpContactRoute -> navigator.navigate(CONTACT_SCREEN)
                else -> {}
            }
        }
    }

    // Logout opens SIGN_UP and restarts the navigator, like the More screen's logout. The edit,
    // change-password, permission and privacy-permission routes only navigate.
    private fun navigateFromProfile(routeAction: Serializable?) {
        when (routeAction) {
            is BpProfileRoutes -> {
                if (routeAction == BpProfileLogoutRoute) {
                    navigator.navigate(SIGN_UP)
                    restartNavigator()
                } else if (routeAction == BpProfileEditRoute)
                    navigator.navigate(EDIT_PROFILE_SCREEN)
                else if (routeAction == BpProfileChangePasswordRoute)
                    navigator.navigate(CHANGE_PASSWORD_SCREEN)
                else if (routeAction == BpProfilePermissionRoute)
                    navigator.navigate(PERMISSION_SCREEN)
                else if (routeAction == BpProfilePrivacyPermissionRoute)
                    navigator.navigate(PRIVACY_PERMISSION_SCREEN)
            }
        }
    }

    // Only the biometric permission route moves on; other permission routes are ignored.
    private fun navigateFromPermission(routeAction: Serializable?) {
        when (routeAction) {
            is BpPermissionRoutes -> {
                if (routeAction == BpBiometricPermissionRoute)
                    navigator.navigate(BIOMETRIC_PERMISSION_SCREEN)
            }
        }
    }

    // Shared by the location list, search and favourite screens. Search and favourite pass
    // searchData, filter passes number, and the journey planner screens take no argument.
    private fun navigateAfterLocations(routeAction: Serializable?) {
        when (routeAction) {
            is BpLocationRoutes -> when (routeAction) {
                is BpLocationDetailsRoute -> navigator.navigate(
                    LOCATION_SCREEN_DETAILS,
                    routeAction.location
                )
                is BpLocationSearchRoute -> navigator.navigate(
                    LOCATION_SCREEN_SEARCH,
                    routeAction.searchData
                )
                is BpLocationFavouriteRoute -> navigator.navigate(
                    LOCATION_SCREEN_FAVOURITE,
                    routeAction.searchData
                )
                is BpLocationFilterRoute -> navigator.navigate(
                    LOCATION_SCREEN_FILTER,
                    routeAction.number
                )
                is BpLocationJourneyPlannerRoute -> navigator.navigate(
                    JOURNEY_PLANNER_SCREEN
                )
                is BpLocationJourneyPlannerMapRoute -> navigator.navigate(JOURNEY_PLANNER_MAP_SCREEN)
                else -> {}
            }
        }
    }

    // From location details, an offer opens with its code, the offer list opens the menu variant,
    // and the payment route opens PAYMENT_SCREEN without an argument.
    private fun navigateAfterLocationDetails(routeAction: Serializable?) {
        when (routeAction) {
            is BpLocationRoutes -> when (routeAction) {
                is BpLocationOfferDetailsRoute -> navigator.navigate(
                    MARKETINNG_OFFER_DETAILS_SCREEN,
                    routeAction.code
                )
                is BpLocationOfferListRoute -> navigator.navigate(
                    MARKETINNG_OFFER_SCREEN_FROM_MENU
                )
                is BpLocationDetailsPaymentRoute -> navigator.navigate(
                    PAYMENT_SCREEN
                )
                else -> {}
            }
        }
    }

    // Enrol, reset-password and resend-verification routes open their screens. Anything else,
    // including null, is treated as a finished login: the menu is refreshed first and then
    // HOME_SCREEN is opened with the extra argument true.
    private fun navigateAfterLogin(routeAction: Serializable?) {
        when {
            routeAction != null && routeAction is ENROLL_ROUTE ->
                navigator.navigate(ENROLL_SCREEN)
            routeAction != null && routeAction is RESET_PASSWORD_ROUTE ->
                navigator.navigate(RESET_PASSWORD_SCREEN)
            routeAction != null && routeAction is BpLoginContract.BpLoginRoutes.BpResendVerificationRoute ->
                navigator.navigate(RESEND_VERIFICATION_SCREEN)

            else -> {
                injector.instance<MenuContract.View>().refreshMenu()

                    navigator.navigate(HOME_SCREEN, true)

            }
        }
    }

    // Same first three routes as navigateAfterLogin. A finished refresh login instead calls
    // BaseRouter's previousScreen directly, bypassing this class's override and its
    // screen-specific back rules, rather than opening HOME_SCREEN.
    private fun navigateAfterRefreshLogin(routeAction: Serializable?) {
        when {
            routeAction != null && routeAction is ENROLL_ROUTE ->
                navigator.navigate(ENROLL_SCREEN)
            routeAction != null && routeAction is RESET_PASSWORD_ROUTE ->
                navigator.navigate(RESET_PASSWORD_SCREEN)
            routeAction != null && routeAction is BpLoginContract.BpLoginRoutes.BpResendVerificationRoute ->
                navigator.navigate(RESEND_VERIFICATION_SCREEN)
            else -> {
                super.previousScreen()
            }
        }
    }

    // Matched by equality against EnrollRoutes constants. Terms and privacy open
    // WEB_COMPONENT_SCREEN with TERMS or POLICY; null or any other value does nothing.
    private fun navigateAfterEnrollment(routeAction: Serializable?) {
        if (routeAction != null) {
            when (routeAction) {
                EnrollRoutes.TERMS_ROUTE ->
                    navigator.navigate(WEB_COMPONENT_SCREEN, TERMS)
                EnrollRoutes.ENROLL_SUCCESS_ROUTE ->
                    navigator.navigate(ENROLL_SUCCESS_SCREEN)
                EnrollRoutes.ENROLL_PRIVACY_POLICY_ROUTE ->
                    navigator.navigate(WEB_COMPONENT_SCREEN, POLICY)
            }
        }
    }

    // The incomplete-data screen can open terms or policy in the web component, or go to
    // HOME_SCREEN; null and other values are ignored.
    private fun navigateAfterIncompleteData(routeAction: Serializable?) {
        if (routeAction != null) {
            when (routeAction) {
                IncompletePermissionsRoutes.INCOMPLETE_PERMISSIONS_TERMS_ROUTE ->
                    navigator.navigate(WEB_COMPONENT_SCREEN, TERMS)
                IncompletePermissionsRoutes.INCOMPLETE_PERMISSIONS_PRIVACY_POLICY_ROUTE ->
                    navigator.navigate(WEB_COMPONENT_SCREEN, POLICY)
                IncompletePermissionsRoutes.INCOMPLETE_PERMISSIONS_HOME_ROUTE -> {navigator.navigate(HOME_SCREEN)
                }
            }
        }
    }

    // Only EnrollRoutes.LOGIN_ROUTE leaves the enrolment success screen; any other action, or
    // null, does nothing.
    private fun navigateAfterEnrollmentConfirmation(routeAction: Serializable?) {
        if (routeAction != null && routeAction == EnrollRoutes.LOGIN_ROUTE) {
            navigator.navigate(LOGIN_SCREEN)
        }
    }

    // The filter route is matched by equality as an object, while the detail routes are matched by
    // type. Payment details use mobileTransactionId instead of transactionId.
    private fun navigateAfterTransaction(routeAction: Serializable?) {
        when (routeAction) {
            is BpTransactionsRoutes -> when (routeAction) {
                BpTransactionFilterRoute -> navigator.navigate(TRANSACTION_FILTER_SCREEN)
                is BpTransactionDetailsRoute ->
                    navigator.navigate(
                        TRANSACTION_DETAILS_STADARD_SCREEN,
                        routeAction.transactionId
                    )
                is BpTransactionDetailsRedemptionRoute ->
                    navigator.navigate(
                        TRANSACTION_DETAILS_REDEMPTION_SCREEN,
                        routeAction.transactionId
                    )
                is BpTransactionDetailsSaleRoute ->
                    navigator.navigate(TRANSACTION_DETAILS_SALE_SCREEN, routeAction.transactionId)
                is BpTransactionDetailsPaymentRoute ->
                    navigator.navigate(PAYMENT_TRANSACTION_DETAILS_SCREEN, routeAction.mobileTransactionId)
                else -> {}
            }
        }
    }

    // Shared by the standard, redemption, sale and payment transaction details screens. Card
    // details pass mopId and orders pass orderId.
    private fun navigateAfterTransactionDetails(routeAction: Serializable?) {
        when (routeAction) {
            is BpTransactionsRoutes -> when (routeAction) {
                is BpTransactionContactRoute -> navigator.navigate(CONTACT_SCREEN)
                is BpTransactionCouponRoute ->
                    navigator.navigate(COUPON_DETAILS_SCREEN, routeAction.id)
                is BpCardDetailsRoute ->
                    navigator.navigate(PAYMENT_CARD_DETAILS_SCREEN, routeAction.mopId)
                is BpTransactionOrderRoute ->
                    navigator.navigate(ORDER_SCREEN, routeAction.orderId)
                else -> {}
            }
        }
    }

    // Card detail routes pass cardId, and add-card routes pass cardData to
    // ADD_CARD_DETAILS_SCREEN.
    private fun navigateFromWalletScreen(routeAction: Serializable?) {
        when (routeAction) {
            is BpWalletRoutes -> when (routeAction) {
                is BpWalletDetailsRoutes -> navigator.navigate(
                    CARD_DETAILS_SCREEN,
                    routeAction.cardId
                )
                is BpAddCardNumberRoute ->
                    navigator.navigate(ADD_CARD_DETAILS_SCREEN, routeAction.cardData)

            }
        }
    }

    // Only BpCardEditRoute leaves card details, carrying its cardId.
    private fun navigateFromCardDetails(routeAction: Serializable?) {
        when (routeAction) {
            is BpCardDetailsRoutes -> when (routeAction) {
                is BpCardEditRoute ->
                    navigator.navigate(EDIT_CARD_DETAILS_SCREEN, routeAction.cardId)

            }
        }
    }


    // Public entry point. The whole route action, e.g. TERMS or POLICY, becomes the web
    // component's argument; null does nothing.
    fun navigateToWebComponentScreen(routeAction: Serializable?) {

        routeAction?.let { navigator.navigate(WEB_COMPONENT_SCREEN, it) }


    }


    // The offer list only opens offer details, passing the id.
    private fun navigateAfterOffers(routeAction: Serializable?) {
        when (routeAction) {
            is BpOffersRoutes.BpOfferDetailsRoute ->
                navigator.navigate(OFFER_DETAILS_SCREEN, routeAction.id)
        }
    }

    // Offer details can open another offer, a coupon or a location.
    private fun navigateAfterOffer(routeAction: Serializable?) {
        when (routeAction) {
            is BpOffersRoutes -> when (routeAction) {
                is BpOfferCouponRoute ->
                    navigator.navigate(COUPON_DETAILS_SCREEN, routeAction.id)
                is BpOfferDetailsRoute ->
                    navigator.navigate(OFFER_DETAILS_SCREEN, routeAction.id)
                is BpOfferLocationRoute ->
                    navigator.navigate(LOCATION_SCREEN_DETAILS, routeAction.location)
                else -> {}
            }
        }
    }

    // Used by both marketing offer list variants; only the details route moves on, passing its id.
    private fun navigateFromMarketingOffers(routeAction: Serializable?) {
        when (routeAction) {
            is BpOffersRoutes.BpMarketingOfferDetailsRoute ->
                navigator.navigate(
                    MARKETINNG_OFFER_DETAILS_SCREEN,
                    routeAction.id)
        }
    }

    // Shared by the reward, reward-from-menu, reward list and wishlist screens. Details are opened
    // by rewardCode, and the filter route opens REWARD_FILTERS_SCREEN.
    private fun navigateFromRewards(routeAction: Serializable?) {
        when (routeAction) {
            is BpRewardRoutes -> when (routeAction) {
                is BpRewardDetailsRoute ->
                    navigator.navigate(REWARD_DETAILS_SCREEN, routeAction.rewardCode)
                is BpRewardFilterRoute ->
                    navigator.navigate(REWARD_FILTERS_SCREEN)
                else -> {}
            }
        }
    }

    // Used by both catalog variants; BpRewardListRoute opens REWARD_SCREEN with its categoryCode.
    private fun navigateFromRewardsCatalog(routeAction: Serializable?) {
        when (routeAction) {
            is BpRewardRoutes -> when (routeAction) {
                is BpRewardListRoute ->
                    navigator.navigate(REWARD_SCREEN, routeAction.categoryCode)
                else -> {}
            }
        }
    }

    // From reward details the user can open the basket checkout, another reward's details by code,
    // or the comment screen by rewardCode.
    private fun navigateFromRewardDetails(routeAction: Serializable?) {
        when (routeAction) {
            is BpRewardRoutes -> when (routeAction) {
                is BpRewardToBasketCheckoutRoute ->
                    navigator.navigate(BASKET_CHECKOUT_SCREEN)
                is BpRewardMoreDetailsRoute ->
                    navigator.navigate(REWARD_DETAILS_SCREEN, routeAction.code)
                is BpRewardCommentRoute ->
                    navigator.navigate(REWARD_COMMENT_SCREEN, routeAction.rewardCode)
                else -> {}
            }
        }
    }

    // Shared by the basket checkout, summary, create-payment and confirmation screens.
    // Confirmation and payment routes pass confirmationArgs, and the coupon route passes couponId.
    // The change-address route opens EDIT_PROFILE_SCREEN.
    private fun navigateFromBasket(routeAction: Serializable?) {
        when (routeAction) {
            is BpBasketContract.BpBasketRoute -> when (routeAction) {
                is BpBasketRoute.BasketSummaryRoute ->
                    navigator.navigate(BASKET_SUMMARY_SCREEN)
                is BpBasketRoute.BasketChangeAddressRoute ->
                    navigator.navigate(EDIT_PROFILE_SCREEN)
                is BpBasketRoute.BasketRewardsRoute ->
                    navigator.navigate(REWARD_CATALOG_SCREEN_FROM_MENU)
                is BpBasketRoute.BasketHomeRoute ->
                    navigator.navigate(HOME_SCREEN)
                is BpBasketRoute.BasketConfirmationRoute ->
                    navigator.navigate(BASKET_CONFIRMATION_SCREEN,routeAction.confirmationArgs)
                is BpBasketRoute.PaymentConfirmationRoute ->
                    navigator.navigate(CREATE_PAYMENT_SCREEN,routeAction.confirmationArgs)
                is BpBasketRoute.BasketCouponRoute ->
                    navigator.navigate(COUPON_DETAILS_SCREEN, routeAction.couponId)
                else -> {}
            }
        }
    }




    // Shared by LINK_CARD_SCREEN and CARD_SCREEN; only a link-card success moves on, to a screen
    // whose back press pops in previousScreen.
    private fun navigateFromCardScreen(routeAction: Serializable?) {
        when (routeAction) {
            is BpCardRoutes -> when (routeAction) {
                is BpLinkCardSuccessRoute ->
                    navigator.navigate(LINK_CARD_CONFIRMATION_SCREEN)
                else -> {}
            }
        }
    }

    private fun navigateAfterCardSimple(routeAction: Serializable?) {
        when (routeAction) {
            is BpCardRoutes -> when (routeAction) {

                else -> {}
            }
        }
    }

    // The coupon route opens the payment coupon details with model.couponId, and the success and
    // error routes open their result screens with virtualPot.
    private fun navigateAfterVirtualPot(routeAction: Serializable?) {
        when (routeAction) {
            is BpVirtualPotRoutes -> when (routeAction) {
                is BpVirtualPotRoutes.BpVirtualPotCouponRoute ->
                    navigator.navigate(COUPON_DETAILS_PAYMENT_SCREEN, routeAction.model.couponId)
                is BpVirtualPotRoutes.BpVirtualPotSuccessRoute ->
                    navigator.navigate(VIRTUAL_POT_SCREEN_SEND_SUCCESS, routeAction.virtualPot)
                is BpVirtualPotRoutes.BpVirtualPotErrorRoute ->
                    navigator.navigate(VIRTUAL_POT_SCREEN_SEND_ERROR, routeAction.virtualPot)
                else -> {}
            }
        }
    }

    // Shared by the virtual pot success and error screens. It matches the transaction-detail
    // routes nested in BpVirtualPotRoutes, not the BpTransactionsRoutes ones used elsewhere.
    private fun navigateAfterVirtualPotSend(routeAction: Serializable?) {
        when (routeAction) {
            is BpVirtualPotRoutes -> when (routeAction) {
                is BpVirtualPotRoutes.BpTransactionDetailsRoute ->
                    navigator.navigate(
                        TRANSACTION_DETAILS_STADARD_SCREEN,
                        routeAction.transactionId
                    )
                is BpVirtualPotRoutes.BpTransactionDetailsRedemptionRoute ->
                    navigator.navigate(
                        TRANSACTION_DETAILS_REDEMPTION_SCREEN,
                        routeAction.transactionId
                    )
                is BpVirtualPotRoutes.BpTransactionDetailsSaleRoute ->
                    navigator.navigate(TRANSACTION_DETAILS_SALE_SCREEN, routeAction.transactionId)
                else -> {}
            }
        }
    }

    // Shared by PAYMENT_SCREEN, CHECK_PENDING_TRANSACTION_SCREEN and the checking, pending,
    // uncompleted and authorized status screens. Failed and aborted routes pass
    // mobileTransactionId, and the other status routes pass transfer.
    // PaymentDetailsVirtualPotRoute opens station detection with PAYMENT_VIRTUAL_POT_DIRECTION,
    // which navigateAfterStationDetection maps to PAYMENT_DETAILS_SCREEN.
    private fun navigateAfterPayment(routeAction: Serializable?) {
        when (routeAction) {
            is BpPaymentScreenRoute -> when(routeAction)
                {
                        is PaymentVirtualPotRoute -> navigator.navigate(
                            CHECK_PENDING_TRANSACTION_SCREEN)
                        is MethodsOfPaymentRoute -> navigator.navigate(PAYMENT_METHODS_SCREEN)
                        is PendingTransactionStatusRoute -> navigator.navigate(
                            PENDING_TRANSACTION_STATUS_SCREEN,
                            routeAction.transfer)
                        is AuthorizedTransactionStatusRoute -> navigator.navigate(
                            AUTHORIZED_TRANSACTION_STATUS_SCREEN,
                            routeAction.transfer)
                        is UncompletedTransactionStatusRoute -> navigator.navigate(
                            UNCOMPLETED_TRANSACTION_STATUS_SCREEN,
                            routeAction.transfer)
                        is FailedTransactionStatusRoute -> navigator.navigate(
                            FAILED_TRANSACTION_STATUS_SCREEN,
                            routeAction.mobileTransactionId)
                        is AbortedTransactionStatusRoute -> navigator.navigate(
                            ABORTED_TRANSACTION_STATUS_SCREEN,
                            routeAction.mobileTransactionId)
                        is FinishedTransactionStatusRoute -> navigator.navigate(
                            FINISHED_TRANSACTION_STATUS_SCREEN,
                            routeAction.transfer)
                        is ContinuePaymentRoute -> navigator.navigate(
                            CHECKING_TRANSACTION_STATUS_SCREEN,
                            routeAction.transfer)
                        is PaymentDetailsVirtualPotRoute -> navigator.navigate(
                            STATION_DETECTION_SCREEN,
                            BpStationDetectionRoutes(BpStationDetectionRoutes.RouteDirection.PAYMENT_VIRTUAL_POT_DIRECTION)
                        )
                        else -> {}
                }

        }
    }

    // Used by the aborted, failed and finished status screens. Mobile details are opened by
    // mobileTransactionId, and sale details by loyaltyTransactionId.
    private fun navigateAfterTransactionStatus(routeAction: Serializable?) {
        when (routeAction) {
            is BpPaymentScreenRoute ->{
                when(routeAction) {
                    is MobileTransactionDetailsRoute -> navigator.navigate(
                        PAYMENT_TRANSACTION_DETAILS_SCREEN,
                        routeAction.mobileTransactionId
                    )
                    is SaleTransactionDetailsRoute -> navigator.navigate(
                        TRANSACTION_DETAILS_SALE_SCREEN,
                        routeAction.loyaltyTransactionId
                    )
                    else -> {}
                }
            }
        }
    }

    // Used by both coupon list variants. BpCouponRoutes.BpSignUpRoute is the coupon contract's own
    // route, not the splash BpSignUpRoute imported above.
    private fun navigateFromCouponScreen(routeAction: Serializable?) {
        when (routeAction) {
            is BpCouponRoutes -> when (routeAction) {
                is BpCouponDetailsRoute ->
                    navigator.navigate(COUPON_DETAILS_SCREEN, routeAction.couponId)
                is BpCouponRoutes.BpSignUpRoute -> navigator.navigate(SIGN_UP)
                else -> {}
            }
        }
    }

    // BpCardViewRouteWithoutBackstack pops two entries instead of opening a screen, and nextScreen
    // then syncs the menu with whatever screen is now current.
    private fun navigateFromCouponDetailsScreen(routeAction: Serializable?) {
        when (routeAction) {
            is BpCouponRoutes -> when (routeAction) {
                is BpCardViewRouteWithoutBackstack -> {
                    navigator.popBackstack()
                    navigator.popBackstack()
                }
                else -> {}
            }
        }
    }

    // Coupon and voucher routes both open COUPON_DETAILS_PAYMENT_SCREEN with model.couponId. The
    // lock route opens UNLOCKED_DEVICE_SCREEN, which pops itself on its next forward step. The 3DS
    // screen's back press trims the stack through backToFirstScreen.
    private fun navigateFromPaymentDetailsScreen(routeAction: Serializable?) {
        when (routeAction) {
            is BpPaymentScreenRoute -> {
                when(routeAction)
                {
                        is CouponPaymentRoute -> navigator.navigate(
                            COUPON_DETAILS_PAYMENT_SCREEN,
                            routeAction.model.couponId
                        )
                        is VoucherPaymentRoute -> navigator.navigate(
                            COUPON_DETAILS_PAYMENT_SCREEN,
                            routeAction.model.couponId
                        )
                        is CheckingTransactionStatusRoute -> navigator.navigate(
                            CHECKING_TRANSACTION_STATUS_SCREEN,
                            routeAction.transfer
                        )
                        is PaymentMethodsListRoute -> navigator.navigate(SELECT_PAYMENT_METHODS_SCREEN)
                        is PaymentLockScreenRoute ->  navigator.navigate(UNLOCKED_DEVICE_SCREEN)
                        is Web3dsRoute ->  navigator.navigate(WEB_VIEW_3DS_SCREEN,routeAction.transfer)
                        else -> {}
                }

            }
        }
    }

    // Badge details are opened by badgeCode, and the filter route opens BADGE_FILTER_SCREEN.
    private fun navigateFromBadgesScreen(routeAction: Serializable?) {
        when (routeAction) {
            is BpBadgesRoutes -> when (routeAction) {
                is BpBadgeDetailsRoutes -> navigator.navigate(
                    BADGE_DETAILS_SCREEN,
                    routeAction.badgeCode
                )
                is BpBadgeFilterRoutes -> navigator.navigate(BADGE_FILTER_SCREEN)
            }
        }
    }

    // Only message details move on, carrying the message id.
    private fun navigateFromMessageBoard(routeAction: Serializable?) {
        when (routeAction) {
            is BpMessageBoardRoute -> when (routeAction) {
                is BpMessageDetailsRoute -> navigator.navigate(MESSAGE_DETAILS_SCREEN, routeAction.id)
            }
        }
    }

}
