/*
 * Draws the "more" menu screen: a header for signed-in members (avatar, names, points balance and
 * balance groups) or for guests (login and register buttons), then a list of menu positions taken
 * from the bottom menu. Its dependencies come from the Kodein injector on the context. inject
 * receives the hosting fragment and builds the presenter and image renderer. init fetches the
 * bottom menu and analytics and sets up the list layouts, and render then draws a BpMoreViewState.
 * Because render reads the lateinit menu and imageRenderer, inject and init have to run before it,
 * or Kotlin throws on the uninitialized properties. In debug builds, inject asks for storage
 * permission, and both that request's result and a check on every render decide whether the bug
 * icon that sends logs is shown.
 */
package com.talronor.clm.mobile.bp.more.presentation

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.DividerItemDecoration
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.config.BpBuildConfig
import com.talronor.clm.mobile.bp.member.data.model.BpMemberDataContract
import com.talronor.clm.mobile.bp.more.BpMoreContract
import com.talronor.clm.mobile.bp.util.BpGoogleAnalyticsClassName
import com.talronor.clm.mobile.bp.util.LogUtils
import com.talronor.clm.mobile.bp.util.extension.getCustomerInitials
import com.talronor.clm.mobile.bp.util.extension.setOnDebouncedClickListener
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.MenuContract
import com.talronor.clm.mobileapp.core.domain.analytics.ClmAnalytics
import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.presentation.image.glide.AvatarLink
import com.talronor.clm.mobileapp.core.util.ClmTextUtils
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMProfileImageView
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

class BpMoreScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr), BpMoreContract.BpMoreView, Architecture.CLMCallback {

    companion object {
        /**
         * Navigation point for this screen, built from the screen_menu_more layout.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(
            R.layout.screen_menu_more
        )
    }

    private lateinit var imageRenderer: ImageRenderer
    override lateinit var presenter: BpMoreContract.BpMorePresenter
    private lateinit var menu: MenuContract.ClmMenu
    private lateinit var analytics: ClmAnalytics
    /**
     * Refreshed from userUseCase at the start of every render, so it holds the login state of the
     * last drawn frame.
     */
    private var isLogged = false

    /**
     * Resolved eagerly in the constructor, unlike the lateinit dependencies, so the context's
     * injector must already be usable when the view is created.
     */
    private val userUseCase =
        (context.injector as KodeinAwareBase).kodein.instance<UserContract.UserUseCase>()

    /**
     * Logs a screen view on each ON_START event, resolving the analytics instance tagged "google"
     * again, as init does.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        analytics = (context.injector as KodeinAwareBase).kodein.instance("google")
        analytics.logView(
            BpGoogleAnalyticsClassName.MENU_MORE.first,
            BpGoogleAnalyticsClassName.MENU_MORE.second
        )
    }

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        // The presenter is resolved with a pair of this view and the fragment, so its factory can
        // tie it to both the view and the fragment.
        presenter = (context.injector as KodeinAwareBase)
            .with(Pair<BpMoreContract.BpMoreView, Fragment>(this, fragment)).instance()
        imageRenderer = (context.injector as KodeinAwareBase).with(fragment as Fragment).instance()
        val buildType = (context.injector as KodeinAwareBase).kodein.instance<BpBuildConfig>().buildType

        // Debug builds ask for storage access; the bug icon then sends the logs
        if (buildType == "debug") {
            // Request code 1659 is checked again in onRequestPermissionsResult, and the two values
            // must stay equal for the result to be handled.
            ActivityCompat.requestPermissions(
                fragment.requireActivity(),
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                1659
            )
        }
    }

    override fun init() {
        // The super call is qualified with BpMoreView to choose that supertype's init.
        super<BpMoreContract.BpMoreView>.init()
        menu = (context.injector as KodeinAwareBase).kodein.instance<Architecture.Router>()
            .getBottomMenu()
        analytics = (context.injector as KodeinAwareBase).kodein.instance("google")

        (context.injector as KodeinAwareBase).kodein.instance<MenuContract.View>().show()
        // Highlights bottom-menu position 4 for signed-in users and 3 for guests.
        if ((context.injector as KodeinAwareBase).kodein.instance<UserContract.UserUseCase>().isLogged()){
            (context.injector as KodeinAwareBase).kodein.instance<MenuContract.View>().setActive(4)
        }else{
            (context.injector as KodeinAwareBase).kodein.instance<MenuContract.View>().setActive(3)
        }

        val dividerItemDecoration =
            DividerItemDecoration(
                context,
                androidx.recyclerview.widget.DividerItemDecoration.VERTICAL
            )
        val divider = androidx.core.content.ContextCompat.getDrawable(
            context,
            R.drawable.divider_horizontal
        )

        // The !! throws if the divider_horizontal drawable cannot be loaded.
        dividerItemDecoration.setDrawable(divider!!)
        // Item layouts are set here, once, before any render call binds rows into these lists.
        findViewById<CLMListView>(R.id.menuMoreComponentsList).setLayout(R.layout.item_list_more_menu)
        findViewById<CLMListView>(R.id.menuMoreComponentsList).addItemDecoration(dividerItemDecoration)
        findViewById<CLMListView>(R.id.menu_more_balance_groups).setLayout(R.layout.item_more_menu_group)
    }

    override fun render(state: BpMoreContract.BpMoreViewState) {
        // Reading the login state on every render lets a login or logout between renders switch
        // both the header and the list variant.
        isLogged = userUseCase.isLogged()

        if (isLogged) {
            findViewById<View>(R.id.menuMoreHeader).visibility = View.VISIBLE
            findViewById<View>(R.id.menuMoreGuestHeader).visibility = View.GONE
            renderCustomerHeader(
                findViewById(R.id.menuMoreHeader),
                state.customer,
                state.mainPointsBalance,
                state.balanceGroups
            )
            renderListElements(state)
        } else {
            findViewById<View>(R.id.menuMoreHeader).visibility = View.GONE
            findViewById<View>(R.id.menuMoreGuestHeader).visibility = View.VISIBLE
            renderGuestHeader(findViewById(R.id.menuMoreGuestHeader))
            renderListElementsGuest(state)
        }

        // Running this on every render shows the bug icon when the permission was already granted,
        // without waiting for a permission callback.
        checkPermissionGrantedAndShowButton()
    }

    private fun checkPermissionGrantedAndShowButton() {
        val isPermissionsGranted = ContextCompat.checkSelfPermission(
            context, Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
        val buildType = (context.injector as KodeinAwareBase).kodein.instance<BpBuildConfig>().buildType
        // This path only ever makes the icon visible; hiding it happens only in
        // onRequestPermissionsResult on denial.
        if (isPermissionsGranted && buildType == "debug") {
            findViewById<ImageView>(R.id.menuMoreBugIcon).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.menuMoreBugIcon).setOnClickListener {
                LogUtils.sendLogs(context)
            }
        }
    }

    private fun renderListElements(state: BpMoreContract.BpMoreViewState) {
        findViewById<CLMListView>(R.id.menuMoreComponentsList).render(object : Architecture.CLMListView.Renderable {
            // Size is read once, when the Renderable is created, from the menu's member positions.
            override val size = this@BpMoreScreen.menu.moreMenuPositions.size

            override fun bindView(view: View, position: Int) {
                // The captured state supplies the basket count and privilege URL for each row.
                renderMenuItem(view, this@BpMoreScreen.menu.moreMenuPositions[position], state)
            }
        })
    }

    private fun renderListElementsGuest(state: BpMoreContract.BpMoreViewState) {
        findViewById<CLMListView>(R.id.menuMoreComponentsList).render(object : Architecture.CLMListView.Renderable {
            override val size = this@BpMoreScreen.menu.moreMenuPositionsGuest.size

            override fun bindView(view: View, position: Int) {
                // Guest rows index moreMenuPositionsGuest, the list whose size was taken above.
                renderMenuItem(
                    view,
                    this@BpMoreScreen.menu.moreMenuPositionsGuest[position],
                    state
                )
            }
        })
    }

    private fun renderCustomerHeader(
        view: View,
        customerDetails: BpMemberDataContract.BpCustomerDetails?,
        mainPointsBalance: Double,
        balanceGroups: List<BpMoreContract.BalanceGroup>
    ) {
        // With null customer details, the avatar and names are left as they were, but the balance
        // and balance groups below are still rendered.
        customerDetails?.let {
            // Loads the avatar from the "b2c/me/avatar" link into the screen's profile image. The
            // first lambda switches to initials built by getCustomerInitials, and the second hides
            // them. The avatar timestamp and account id are passed through with the request.
            imageRenderer.renderAvatar(
                findViewById<CLMProfileImageView>(R.id.profileImageView).profileImage,
                AvatarLink("b2c/me/avatar"),
                {
                    findViewById<CLMProfileImageView>(R.id.profileImageView)!!.showInitialsView()
                    findViewById<CLMProfileImageView>(R.id.profileImageView).setInitials(customerDetails.getCustomerInitials())
                },
                {
                    findViewById<CLMProfileImageView>(R.id.profileImageView).hideInitialsView()
                },
                customerDetails.sendAvatarTimestamp,
                customerDetails.accountId
            )
            view.findViewById<CLMLabel>(R.id.menu_more_name).text = customerDetails.firstName
            view.findViewById<CLMLabel>(R.id.menu_more_last_name).text = customerDetails.lastName
        }

        // The points balance goes into more_menu_balance_format, and the formatter is asked for
        // comma grouping, a point decimal separator and rounding down.
        view.findViewById<CLMLabel>(R.id.menu_more_balance).text =
            context.getString(
                R.string.more_menu_balance_format,
                ClmTextUtils.getNumberFormattedString(
                    mainPointsBalance,
                    groupingSeparator = ',',
                    decimalSeparator = '.',
                    groupingUsed = true,
                    roundDown = true
                )
            )

        findViewById<CLMListView>(R.id.menu_more_balance_groups).render(object : Architecture.CLMListView.Renderable {
            // One row per balance group, and an empty list renders no rows.
            override val size = balanceGroups.size

            override fun bindView(view: View, position: Int) {
                renderBalanceGroupItem(view, balanceGroups[position])
            }
        })
    }

    private fun renderBalanceGroupItem(view: View, balance: BpMoreContract.BalanceGroup) {
        view.findViewById<CLMLabel>(R.id.menu_more_group_label).text =
            balance.balanceGroupName
        // The decimal flag picks the money format with two fractional digits; otherwise the points
        // format is used with the formatter's default digits.
        if (balance.decimal) {
            view.findViewById<CLMLabel>(R.id.menu_more_group_value).text =
                context.getString(
                    R.string.more_menu_money_format,
                    ClmTextUtils.getNumberFormattedString(
                        balance.balanceGroupValue,
                        groupingSeparator = ',',
                        decimalSeparator = '.',
                        groupingUsed = true,
                        roundDown = true,
                        fractionalDigits = 2
                    )
                )
        } else {
            view.findViewById<CLMLabel>(R.id.menu_more_group_value).text =
                context.getString(
                    R.string.more_menu_balance_format,
                    ClmTextUtils.getNumberFormattedString(
                        balance.balanceGroupValue,
                        groupingSeparator = ',',
                        decimalSeparator = '.',
                        groupingUsed = true,
                        roundDown = true
                    )
                )
        }
    }

    private fun renderGuestHeader(view: View) {
        // Both guest buttons only forward to the presenter, which handles navigation.
        view.findViewById<CLMButton>(R.id.item_more_menu_header_guest_login).setOnClickListener {
            presenter.goToLoginScreen()
        }
        view.findViewById<CLMButton>(R.id.item_more_menu_header_guest_register).setOnClickListener {
            presenter.goToRegisterScreen()
        }
    }

    private fun renderMenuItem(
        view: View,
        menuElement: MenuContract.MenuPosition,
        state: BpMoreContract.BpMoreViewState
    ) {
        // The icon drawable and label text are both resource ids carried by the menu position.
        view.findViewById<CLMTintableImageView>(R.id.moreMenuItemIcon).setBackgroundResource(
            menuElement.image
        )
        view.findViewById<CLMLabel>(R.id.moreMenuItemName).text = context.resources.getString(
            menuElement.text
        )
        // The basket badge shows the count only when it is positive; for example, 3 shows "3",
        // while 0 or less sets the badge to GONE so no number appears.
        when (menuElement.tag) {
            "BasketTag" -> {
                if (state.basketItemsCount > 0) {
                    view.findViewById<CLMLabel>(R.id.moreMenuItemAmount).visibility = View.VISIBLE
                    view.findViewById<CLMLabel>(R.id.moreMenuItemAmount).text =
                        state.basketItemsCount.toString()
                } else {
                    view.findViewById<CLMLabel>(R.id.moreMenuItemAmount).visibility = View.GONE
                }
            }
        }
        // A separate when picks the click behaviour, so the basket row above still falls to the
        // default click handler.
        when (menuElement.tag) {
            "MenuMorePrivilegeTag" -> {
                // The flavor is read at click time. "bpEs" opens the privilege website from
                // state.privilegeUrl, "bpPt" opens the offers screen, and any other flavor does
                // nothing.
                view.setOnDebouncedClickListener {
                    val buildFlavor = (context.injector as KodeinAwareBase).kodein.instance<BpBuildConfig>().flavor
                    when (buildFlavor) {
                        "bpEs" -> presenter.openPrivilegeWebsite(state.privilegeUrl)
                        "bpPt" -> presenter.openOffersScreen()
                    }

                }
            }
            "MenuMoreLogoutTag" -> {
                view.setOnClickListener {
                    presenter.onLogoutClick()
                }
            }
            else -> {
                // Every row without a special tag delegates to the menu position's own click
                // callback.
                view.setOnClickListener {
                    menuElement.onItemClicked()
                }
            }
        }
    }

    /**
     * Only request code 1659 is handled. There is no build type check here because inject makes
     * that request only in debug builds.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == 1659) {
            // Only the first result is read, since a single permission was requested. An empty
            // array, as when the request is interrupted, counts as a denial and hides the icon.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                findViewById<ImageView>(R.id.menuMoreBugIcon).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.menuMoreBugIcon).setOnClickListener {
                    LogUtils.sendLogs(context)
                }
            } else {
                findViewById<ImageView>(R.id.menuMoreBugIcon).visibility = View.GONE
            }
        }
    }
}
