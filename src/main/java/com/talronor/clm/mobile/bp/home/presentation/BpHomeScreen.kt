/*
 * Builds the home screen as a CoordinatorLayout: a collapsing app bar whose header greets a
 * logged-in customer or shows guest login and register buttons, a nearest-station card, and a
 * vertical list with three fixed rows (rewards carousel, offers carousel, privileges banner). The
 * host calls inject to obtain the presenter and image renderer, then init to wire listeners. The
 * presenter pushes a BpHomeViewState into render, which redraws every part; taps are forwarded
 * back as presenter calls. currentStationViewState is shared state: renderLocationState writes it,
 * and gradientLayoutPadding and setListItemDecorator read it, so the location part must be
 * rendered before list padding is set.
 */
package com.talronor.clm.mobile.bp.home.presentation

import android.content.Context
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.PagerSnapHelper
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.config.BpBuildConfig
import com.talronor.clm.mobile.bp.home.BpHomeContract
import com.talronor.clm.mobile.bp.location.BpLocationContract
import com.talronor.clm.mobile.bp.location.data.model.BpLocationDataContract
import com.talronor.clm.mobile.bp.location.util.LocationUtils
import com.talronor.clm.mobile.bp.member.data.model.BpMemberDataContract
import com.talronor.clm.mobile.bp.offers.data.model.BpOfferDataContract
import com.talronor.clm.mobile.bp.redemption.reward.BpRewardContract
import com.talronor.clm.mobile.bp.redemption.util.BpRedemptionUtil
import com.talronor.clm.mobile.bp.util.BpDateUtils
import com.talronor.clm.mobile.bp.util.SpacingItemDecoration
import com.talronor.clm.mobile.bp.util.strategies.BpStrategy
import com.talronor.clm.mobile.bp.util.style.BpToolbarStyles
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.MenuContract
import com.talronor.clm.mobileapp.core.domain.user.UserContract
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.talronor.clm.mobileapp.core.util.ClmTextUtils
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.google.android.material.appbar.AppBarLayout
import me.zhanghai.android.materialratingbar.MaterialRatingBar

/**
 * Acts as the home view for the presenter and listens to the app bar's collapse offset to switch
 * the toolbar style; the JvmOverloads constructor lets the view be inflated from XML.
 */
class BpHomeScreen @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
    ) : CoordinatorLayout(context, attrs, defStyleAttr),
    BpHomeContract.BpHomeView, AppBarLayout.OnOffsetChangedListener {

    companion object {
        /**
         * Navigation point that opens this screen by its layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_home_omv)
        /**
         * Station card states stored in currentStationViewState. STATE_DISABLE_CLICK hides the
         * whole card; STATE_SHOW_LIST shows station details. The GPS-off and permission-denied
         * states both show the turn-on prompt, but its button triggers a different presenter call.
         */
        private const val STATE_SHOW_LIST = 0
        private const val STATE_DISABLE_CLICK = 1
        private const val STATE_PERMISSION_DENIED = 2
        private const val STATE_GPS_OFF = 3
    }

    /**
     * Set in inject; render and every click listener use it, so calling render before inject
     * throws UninitializedPropertyAccessException.
     */
    override lateinit var presenter: BpHomeContract.BpHomePresenter

    private lateinit var resourcesResolver: CLMResourcesResolver
    private lateinit var imageRenderer: ImageRenderer
    /**
     * Starts as STATE_DISABLE_CLICK. It keeps its previous value when a render with permission
     * granted carries no track result, because renderLocation then calls nothing.
     */
    private var currentStationViewState = STATE_DISABLE_CLICK
    private val userUseCase: UserContract.UserUseCase = injector(context).instance()
    /**
     * Resolved by the "OMV_DATE_FORMATTER" tag and used only for the reward end date; offer dates
     * go through BpDateUtils instead.
     */
    private val dateFormatter: ClmDateFormatter = injector(context).instance("OMV_DATE_FORMATTER")
    private val styleResolver: CLMResourcesResolver = injector(context).instance()
    private val strategy: BpStrategy = injector(context).instance()
    /**
     * Refreshed from userUseCase on every render, so the header follows login changes without a
     * new view.
     */
    private var isLogged = false
    /**
     * Remembers the last decoration added to the main list so the next render can remove it first.
     */
    private var listSpacingDecoration: SpacingItemDecoration? = null


    /**
     * Calls the BpHomeView interface's own init explicitly, then shows the shared menu with index
     * 0 marked active. Listeners set here call the presenter only when tapped, so init may run
     * before inject, but render may not.
     */
    override fun init() {
        super<BpHomeContract.BpHomeView>.init()
        injector(context).instance<MenuContract.View>().show()
        injector(context).instance<MenuContract.View>().setActive(0)
        initAppBarListener()
        initList()
        initCardButton()
    }

    /**
     * Builds the presenter from a pair of this view and the host fragment, and binds the image
     * renderer to that fragment.
     */
    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        presenter = injector(context).with(Pair<BpHomeContract.BpHomeView, Fragment>(this, fragment)).instance()
        imageRenderer = injector(context).with(fragment).instance()
        resourcesResolver = injector(context).instance()
    }

    private fun initAppBarListener(){
        findViewById<AppBarLayout>(R.id.screen_home_app_bar_layout)
            .addOnOffsetChangedListener(this)
    }

    /**
     * verticalOffset is 0 when the app bar is fully expanded and grows more negative as it
     * collapses, so the sum is the height still left to collapse. Example: a totalScrollRange of
     * 300 with an offset of -200 leaves 100, which is at most 110, so the primary style and small
     * logo are shown; an offset of -100 leaves 200, so the toolbar returns to transparent and the
     * logo is hidden.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        findViewById<AppBarLayout>(R.id.screen_home_app_bar_layout)?.let {
            if(appBarLayout!!.totalScrollRange + verticalOffset <= 110.toFloat()) {
                findViewById<CLMToolbar>(R.id.screen_home_toolbar).setStyle(BpToolbarStyles.PRIMARY, customIconLeftStyled = false)
                findViewById<CLMTintableImageView>(R.id.custom_icon_right).setImageDrawable(context.getDrawable(R.drawable.ic_logo_small))
                findViewById<CLMTintableImageView>(R.id.custom_icon_right).visibility = View.VISIBLE
            } else {
                findViewById<CLMToolbar>(R.id.screen_home_toolbar).setStyle(BpToolbarStyles.TRANSPARENT, customIconLeftStyled = false)
                findViewById<CLMTintableImageView>(R.id.custom_icon_right).visibility = View.GONE
            }
        }
    }

    private fun initList() {
        // Registers three view types. Types 0 and 1 share one item layout, which renderMainList
        // configures as the rewards or the offers carousel; type 2 is the privileges banner.
        findViewById<CLMListView>(R.id.homeComponentsList).setViewTypes(listOf(
            Architecture.CLMListView.ViewType(0, R.layout.view_home_list_item),
            Architecture.CLMListView.ViewType(1, R.layout.view_home_list_item),
            Architecture.CLMListView.ViewType(2, R.layout.view_home_privileges)
        ))
        // Stops the outer list from showing its overscroll effect.
        findViewById<CLMListView>(R.id.homeComponentsList).recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
    }

    private fun initCardButton() {
        findViewById<ConstraintLayout>(R.id.cardButtonLayout).setOnClickListener{
            presenter.goToCardScreen()
        }
    }

    /**
     * Runs on each new state and rebuilds the whole screen. The order matters: renderLocation sets
     * currentStationViewState before renderMainListPadding reads it to pick the list's top
     * padding.
     */
    override fun render(state: BpHomeContract.BpHomeViewState) {
        // Resets the toolbar to transparent on every render; the offset listener switches it to
        // primary again once the bar collapses.
        initToolbar()
        isLogged = userUseCase.isLogged()
        renderHeader(isLogged, state)
        renderLocation(findViewById(R.id.screen_home_root_layout), state.locationTrackResult, state.locationPermissionGranted, state.userLocation)
        renderMainList(state)
        // Takes the unfiltered rewards list, while the rewards row shows only rewards with a
        // non-zero advertProbability. If every reward is filtered out but the list is not empty,
        // the 16 margin is still used.
        renderMainListPadding(findViewById(R.id.homeComponentsList), state.rewardsList, state.offersList)
    }

    private fun initToolbar() {
        findViewById<CLMToolbar>(R.id.screen_home_toolbar).apply {
            setState(ToolbarContract.State.DEFAULT)
            setStyle(BpToolbarStyles.TRANSPARENT, customIconLeftStyled = false)
        }
    }

    /**
     * A logged-in user gets the guest panel hidden and a greeting by name; a guest gets the
     * default title and working login and register buttons.
     */
    private fun renderHeader(isLogged: Boolean, state: BpHomeContract.BpHomeViewState) {
        if (isLogged) {
            findViewById<ConstraintLayout>(R.id.home_guest_user_view).visibility = View.GONE
            renderCustomerName(findViewById<AppBarLayout>(R.id.screen_home_app_bar_layout), state.customer)
        } else {
            findViewById<ConstraintLayout>(R.id.home_guest_user_view).visibility = View.VISIBLE
            renderGuestHeader(findViewById<AppBarLayout>(R.id.screen_home_app_bar_layout))
        }
    }

    /**
     * Uses salutName when it is non-null and non-empty, otherwise firstName when not blank. If
     * both are empty, or the customer is null, the title label keeps whatever text it already had.
     */
    private fun renderCustomerName(view: View, customer: BpMemberDataContract.BpCustomerDetails?) {
        customer?.let {
            if (it.salutName?.isNotEmpty() == true) {
                view.findViewById<CLMLabel>(R.id.home_title_label).text =
                    context.getString(R.string.home_customer_name_format, it.salutName)
            } else if (it.firstName.isNotBlank()) {
                view.findViewById<CLMLabel>(R.id.home_title_label).text =
                    context.getString(R.string.home_customer_name_format, it.firstName)
            }
        }
    }

    /**
     * Looks up the title label and the guest buttons inside the app bar view passed in, not across
     * the whole screen.
     */
    private fun renderGuestHeader(view: View) {
        view.findViewById<CLMLabel>(R.id.home_title_label).text = context.getString(R.string.home_title_label)
        view.findViewById<CLMButton>(R.id.home_guest_user_view_login_button).setOnClickListener {
            presenter.goToLoginScreen()
        }
        view.findViewById<CLMButton>(R.id.home_guest_user_view_register_button).setOnClickListener {
            presenter.goToRegisterScreen()
        }
    }

    /**
     * GPS state is checked before permission, so GPS off wins even when permission is granted. GPS
     * off and permission denied both pass an empty track result, because neither state reads a
     * location.
     */
    private fun renderLocation(view: View, stationTrackResult: BpLocationContract.BpLocationTrackResult?, locationPermissionGranted: Boolean, lastUserLocation: Location?) {
        if(!presenter.isGpsEnabled()){
            renderLocationState(view, BpLocationContract.BpLocationTrackResult(null, 0), STATE_GPS_OFF, lastUserLocation)
        } else {
            if (locationPermissionGranted) {
                // With permission granted but no track result yet, nothing is redrawn and the
                // previous card state and padding remain.
                stationTrackResult?.let {
                    if (it.location == null) {
                        renderLocationState(view, it, STATE_DISABLE_CLICK, lastUserLocation)
                    } else {
                        renderLocationState(view, it, STATE_SHOW_LIST, lastUserLocation)
                    }
                }
            } else {
                renderLocationState(view, BpLocationContract.BpLocationTrackResult(null, 0), STATE_PERMISSION_DENIED, lastUserLocation)
            }
        }
    }

    /**
     * Saves the chosen state before the when, because gradientLayoutPadding at the end and a later
     * setListItemDecorator both read the field rather than the argument.
     */
    private fun renderLocationState(view: View, stationTrackResult: BpLocationContract.BpLocationTrackResult, state: Int, lastUserLocation: Location?) {
        currentStationViewState = state
        val location = stationTrackResult.location
        when(currentStationViewState){
            STATE_DISABLE_CLICK -> {
                hideLocationItem(view)
            }
            STATE_SHOW_LIST -> {
                showLocationItem(view)
                renderLocationItem(view, location, lastUserLocation)
            }
            // The GPS-off and permission-denied branches show the same prompt and reset the same
            // button's listener, so the latest render decides which presenter call the button
            // makes.
            STATE_GPS_OFF -> {
                showGeolocationPermissionItem(view)
                view.findViewById<View>(R.id.home_turn_on_permission).let {
                    it.findViewById<CLMButton>(R.id.item_location_turn_on_permission_button).setOnClickListener {
                        presenter.onGpsOffClicked()
                    }
                }
            }
            else -> {
                // Handles STATE_PERMISSION_DENIED and any other value not matched above.
                showGeolocationPermissionItem(view)
                view.findViewById<View>(R.id.home_turn_on_permission).let {
                    it.findViewById<CLMButton>(R.id.item_location_turn_on_permission_button).setOnClickListener {
                        presenter.onGeolocationPermissionClicked()
                    }
                }
            }
        }
        // Runs for every state, so the gradient padding always matches the state just rendered.
        gradientLayoutPadding(view)
    }

    /**
     * Each of the three helpers sets all three views, the spacer, the station card and the
     * permission prompt, so no visibility carries over from an earlier state.
     */
    private fun showLocationItem(view: View) {
        view.findViewById<View>(R.id.home_empty_view).visibility = View.VISIBLE
        view.findViewById<View>(R.id.home_location_view).visibility = View.VISIBLE
        view.findViewById<View>(R.id.home_turn_on_permission).visibility = View.GONE
    }

    private fun hideLocationItem(view: View) {
        view.findViewById<View>(R.id.home_empty_view).visibility = View.GONE
        view.findViewById<View>(R.id.home_location_view).visibility = View.GONE
        view.findViewById<View>(R.id.home_turn_on_permission).visibility = View.GONE
    }

    private fun showGeolocationPermissionItem(view: View) {
        view.findViewById<View>(R.id.home_empty_view).visibility = View.VISIBLE
        view.findViewById<View>(R.id.home_location_view).visibility = View.GONE
        view.findViewById<View>(R.id.home_turn_on_permission).visibility = View.VISIBLE
    }

    private fun gradientLayoutPadding(view: View) {
        // bottom padding of the gradient layout depends on whether the location item is hidden
        val padding = if(currentStationViewState == STATE_DISABLE_CLICK) 24 else 84
        // The value is in dp and is scaled by screen density into pixels. Example: at density 2.0
        // a hidden card gives 48 px and any other state gives 168 px.
        view.findViewById<ConstraintLayout>(R.id.screen_home_gradient_layout).setPadding(0, 0, 0, (padding * resources.displayMetrics.density).toInt())
    }

    /**
     * Does nothing when the location is null. Fields whose source is empty are skipped rather than
     * cleared, so they keep text from an earlier render.
     */
    private fun renderLocationItem(view: View, location: BpLocationDataContract.BpLocation?, lastUserLocation: Location?) {
        location?.let { currentLocation ->
            view.findViewById<View>(R.id.home_location_view).setOnClickListener {
                presenter.onLocationClicked(currentLocation.id)
            }
            view.findViewById<CLMLabel>(R.id.item_location_address_nearest_station).visibility = View.VISIBLE
            view.findViewById<CLMLabel>(R.id.item_location_address_name).text = currentLocation.name
            // When the station has no address, the navigate button and distance label keep their
            // previous visibility.
            currentLocation.address?.let { address ->
                val addressLine1 = LocationUtils.prepareStreetLabel(address.addressLine1, address.addressLine2, address.addressLine3)
                // The street label is built from up to three address lines, and the second label
                // from postal code and city with an empty third part.
                if (!addressLine1.isNullOrEmpty()) {
                    view.findViewById<CLMLabel>(R.id.item_location_address_address1).text = addressLine1
                }
                val addressLine2 = LocationUtils.prepareAddressLabel(address.postalCode, address.city, "")
                if (!addressLine2.isNullOrEmpty()) {
                    view.findViewById<CLMLabel>(R.id.item_location_address_address2).text = addressLine2
                }
                // A coordinate of exactly 0.0 in latitude or longitude hides navigation and leaves
                // the distance label as it was.
                if (address.latitude != 0.0 && address.longitude != 0.0) {
                    view.findViewById<LinearLayout>(R.id.item_location_address_navigate_view).visibility = View.VISIBLE
                    view.findViewById<LinearLayout>(R.id.item_location_address_navigate_view)?.setOnClickListener {
                        // Builds a turn-by-turn navigation URI from the station coordinates and
                        // limits the intent to the Google Maps package; if no activity resolves
                        // it, the tap does nothing.
                        val mapsUri =
                            Uri.parse("google.navigation:q=${address.latitude},${address.longitude}")
                        val mapsIntent = Intent(Intent.ACTION_VIEW, mapsUri)
                        mapsIntent.setPackage("com.google.android.apps.maps")
                        if (mapsIntent.resolveActivity(context.packageManager) != null) {
                            ContextCompat.startActivity(context, mapsIntent, null)
                        }
                    }
                    // The distance is shown only when a last user location is known; with no user
                    // location it is hidden.
                    lastUserLocation?.let {
                        if (address.latitude != 0.0 && address.longitude != 0.0){
                            view.findViewById<CLMLabel>(R.id.item_location_address_distance).visibility = View.VISIBLE
                            val distance = LocationUtils.formattedSimpleDistanceBetweenLocations(
                                latitude1 = it.latitude,
                                longitude1 = it.longitude,
                                latitude2 = address.latitude,
                                longitude2 = address.longitude
                            )
                            view.findViewById<CLMLabel>(R.id.item_location_address_distance).text = distance
                        } else {
                            view.findViewById<CLMLabel>(R.id.item_location_address_distance).visibility = View.GONE
                        }
                    } ?: run {
                        view.findViewById<CLMLabel>(R.id.item_location_address_distance).visibility = View.GONE
                    }
                } else {
                    view.findViewById<LinearLayout>(R.id.item_location_address_navigate_view).visibility = View.GONE
                }
            }
            // The favourite star is shown only for stations the user marked as favourite.
            if (currentLocation.isFavourite) {
                view.findViewById<CLMTintableImageView>(R.id.item_location_address_favourite_star).visibility = View.VISIBLE
            } else {
                view.findViewById<CLMTintableImageView>(R.id.item_location_address_favourite_star).visibility = View.GONE
            }
        }
    }

    /**
     * The choice depends on the build flavor. "bpPt" always collapses the banner; "bpEs" shows it
     * only when a URL exists, and tapping it opens that URL through the presenter. Any other
     * flavor leaves the row's height unchanged.
     */
    private fun renderPrivilegesBanner(view: View, privilegeUrl: String?) {
        when (injector(context).instance<BpBuildConfig>().flavor) {
            "bpPt" -> hideView(view)
            "bpEs" -> {
                if (privilegeUrl.isNullOrEmpty()) {
                    hideView(view)
                } else {
                    showView(view)
                    view.setOnClickListener {
                        presenter.openPrivilegeWebsite(privilegeUrl)
                    }
                }
            }
        }
    }

    /**
     * Builds a fixed three-row list on every render. onCreateView sets up the nested horizontal
     * lists once per created row, and bindView fills them from the current state.
     */
    private fun renderMainList(state: BpHomeContract.BpHomeViewState) {
        findViewById<CLMListView>(R.id.homeComponentsList).render(object : Architecture.CLMListView.Renderable {
            // Always three rows; an empty section is collapsed to zero height instead of being
            // removed.
            override val size: Int = 3
            // Positions map straight to the view types registered in initList; any position from 2
            // up uses the banner type.
            override fun getViewTypeForPos(position: Int): Int {
                return when (position) {
                    0 -> 0
                    1 -> 1
                    else -> 2
                }
            }

            // Only rows 0 and 1 hold a nested list; the banner row needs no setup.
            override fun onCreateView(view: View, viewType: Int) {
                when (viewType) {
                    0 -> {
                        view.findViewById<CLMListView>(R.id.homeItemsComponentList).let {
                            it.setLayout(R.layout.view_home_rewards_item)
                            it.toggleOrientantionMode()
                            it.recyclerView.clipToPadding = false
                            it.recyclerView.isNestedScrollingEnabled = false
                            // A PagerSnapHelper makes each fling settle on a single card. The item
                            // spacing is 8 dp converted into pixels.
                            PagerSnapHelper().attachToRecyclerView(it.recyclerView)
                            it.addItemDecorator(SpacingItemDecoration(SpacingItemDecoration.SpacingType.HORIZONTAL_HOME, 8 * resources.displayMetrics.density))
                        }
                    }
                    1 -> {
                        view.findViewById<CLMListView>(R.id.homeItemsComponentList).let {
                            it.setLayout(R.layout.view_home_coupons_offers_item)
                            it.toggleOrientantionMode()
                            it.recyclerView.clipToPadding = false
                            it.recyclerView.isNestedScrollingEnabled = false
                            PagerSnapHelper().attachToRecyclerView(it.recyclerView)
                            it.addItemDecorator(SpacingItemDecoration(SpacingItemDecoration.SpacingType.HORIZONTAL_HOME, 8 * resources.displayMetrics.density))
                        }
                    }
                }
            }

            // The lambdas capture the state passed to this render, so each render replaces the
            // renderable with the newest data.
            override fun bindView(view: View, position: Int) {
                when (position) {
                    0 -> {
                        // Drops rewards whose advertProbability is 0 and keeps at most the first
                        // 10. Example: 15 rewards, 3 of them with probability 0, leave 12, of
                        // which 10 are shown.
                        renderRewardList(view, state.rewardsList.filter { it.reward.advertProbability != 0 }.take(10), state)
                    }
                    1 -> {
                        renderOfferList(view, state.offersList)
                    }
                    else -> {
                        renderPrivilegesBanner(view, state.privilegeUrl)
                    }
                }
            }
        })
    }

    /**
     * Uses an 8 dp margin only when there are no rewards but there are offers; in every other
     * case, including both lists empty, it uses 16 dp.
     */
    private fun renderMainListPadding(listView: CLMListView, rewards: List<BpRewardContract.BpRewardWithPrice>, offers: List<BpOfferDataContract.BpOffer>) {
        if(rewards.isEmpty() && offers.isNotEmpty()) {
            setListItemDecorator(listView, 8)
        } else {
            setListItemDecorator(listView, 16)
        }
    }

    /**
     * A new item decorator is added on each render, replacing the one added by the previous render.
     */
    private fun setListItemDecorator(listView: CLMListView, margin: Int){
        // Removing the previous decoration first keeps exactly one spacing decoration on the list.
        listSpacingDecoration?.let { listView.recyclerView.removeItemDecoration(it) }
        val decoration = SpacingItemDecoration(SpacingItemDecoration.SpacingType.VERTICAL_HOME_SECOND, margin * resources.displayMetrics.density)
        listSpacingDecoration = decoration
        // With the station card hidden, the list gets 8 dp of top padding; otherwise it has no
        // padding.
        if (currentStationViewState == STATE_DISABLE_CLICK) {
            listView.setPadding(0, (8 * resources.displayMetrics.density).toInt(), 0, 0)
            listView.addItemDecorator(decoration)
        } else {
            listView.setPadding(0,0,0,0)
            listView.addItemDecorator(decoration)
        }
    }

    /**
     * An empty list collapses the row. Otherwise it fills in the title and a "show all" button,
     * and binds each card, and each card tap, to the reward at the same index.
     */
    private fun renderRewardList(view: View, rewards: List<BpRewardContract.BpRewardWithPrice>, state: BpHomeContract.BpHomeViewState) {
        if (rewards.isEmpty()) {
            hideView(view)
        } else {
            showView(view)
            view.findViewById<CLMLabel>(R.id.homeItemsComponentItemTitle).setText(R.string.home_rewards_title)
            view.findViewById<CLMButton>(R.id.homeItemsComponentItemMoreButton).setText(R.string.home_rewards_show_all)
            view.findViewById<CLMButton>(R.id.homeItemsComponentItemMoreButton).setOnClickListener {
                presenter.onMoreRewardsClicked()
            }
            view.findViewById<CLMListView>(R.id.homeItemsComponentList).render(object : Architecture.CLMListView.Renderable {
                override val size: Int = rewards.size

                override fun bindView(view: View, position: Int) {
                    renderRewardItem(view, rewards[position], state)
                }

                // Passes the tapped reward's code to the presenter.
                override fun onItemClick(item: View, position: Int) {
                    presenter.onRewardClicked(rewards[position].reward.code)
                }
            })
        }
    }

    /**
     * Fills one reward card: image, name, optional rating, validity date, price and category.
     */
    private fun renderRewardItem(view: View, rewardWithPrice: BpRewardContract.BpRewardWithPrice, state: BpHomeContract.BpHomeViewState) {
        // Uses the first image whose type is "S"; with none, the renderer gets a null id along
        // with the reward placeholder drawable.
        imageRenderer.render(
            view.findViewById<CLMTintableImageView>(R.id.home_item_image), rewardWithPrice.reward.images.firstOrNull { it.type == "S" }?.imageId, R.drawable.il_reward_small_placeholder)
        view.findViewById<CLMLabel>(R.id.home_item_reward_title).text = rewardWithPrice.reward.name
        val rankingValue = rewardWithPrice.reward.rankingValue
        // The rating bar is hidden instead of showing zero stars when there is no ranking value.
        if (rankingValue != null) {
            view.findViewById<MaterialRatingBar>(R.id.home_item_reward_rating).visibility = View.VISIBLE
            view.findViewById<MaterialRatingBar>(R.id.home_item_reward_rating).rating = rankingValue
        } else {
            view.findViewById<MaterialRatingBar>(R.id.home_item_reward_rating).visibility = View.GONE
        }
        val rewardEndDate = rewardWithPrice.reward.endDate
        // The date is shown only when an end date exists and the injected strategy allows validity
        // dates.
        if (!rewardEndDate.isNullOrEmpty() && strategy.showRewardValidityDate()) {
            view.findViewById<CLMLabel>(R.id.home_item_reward_date).visibility = View.VISIBLE
            view.findViewById<CLMLabel>(R.id.home_item_reward_date).text =
                context.getString(R.string.reward_date_prefix_valid, dateFormatter.parseAndFormatDate(rewardEndDate))
        } else {
            // INVISIBLE keeps the date's space, so cards with and without dates keep the same
            // height.
            view.findViewById<CLMLabel>(R.id.home_item_reward_date).visibility = View.INVISIBLE
        }
        val rewardPoints = rewardWithPrice.points
        val rewardMoney = rewardWithPrice.money
        // Points are formatted with a currency label picked by the two cases below.
        val formattedPoints = ClmTextUtils.getNumberFormattedString(
            rewardPoints.value,
            currencySymbol = if (rewardPoints.isDefaultCurrency) {
                context.getString(R.string.labels_core_common_pointsSign)
            } else {
                state.pointTypes.firstOrNull { it.code == rewardPoints.currencySymbol }?.value
                    ?: rewardPoints.currencySymbol
            }
        )
        // A reward with no money part passes an empty string, so the price text can be points
        // only.
        val formattedMoney = rewardMoney?.let {
            ClmTextUtils.getNumberFormattedString(
                it.value, currencySymbol = it.currencySymbol)
        } ?: ""
        // The price text is built from the formatted points and money; an empty result hides the
        // label.
        val priceText = BpRedemptionUtil.renderPriceText(formattedPoints, formattedMoney, styleResolver, context)
        if (priceText.isNotEmpty()) {
            view.findViewById<CLMLabel>(R.id.home_item_reward_points).apply {
                visibility = View.VISIBLE
                text = priceText
            }
        } else {
            view.findViewById<CLMLabel>(R.id.home_item_reward_points).visibility = View.GONE
        }
        // The category label is hidden when the name is empty.
        if(rewardWithPrice.reward.categoryName.isEmpty()) {
			view.findViewById<CLMLabel>(R.id.home_item_category_name).visibility = View.GONE
		} else {
	 		view.findViewById<CLMLabel>(R.id.home_item_category_name).apply {
				visibility = View.VISIBLE
				text = rewardWithPrice.reward.categoryName
			}
		}	
    }

    /**
     * Works like renderRewardList, with the offers title and button and the offer code passed on
     * tap. There is no filtering or limit, so every offer in the state is shown.
     */
    private fun renderOfferList(view: View, offers: List<BpOfferDataContract.BpOffer>) {
        if (offers.isEmpty()) {
            hideView(view)
        } else {
            showView(view)
            view.findViewById<CLMLabel>(R.id.homeItemsComponentItemTitle).setText(R.string.home_offers_title)
            view.findViewById<CLMButton>(R.id.homeItemsComponentItemMoreButton).setText(R.string.home_offers_show_all)
            view.findViewById<CLMButton>(R.id.homeItemsComponentItemMoreButton).setOnClickListener {
                presenter.onMoreOffersClicked()
            }
            view.findViewById<CLMListView>(R.id.homeItemsComponentList).render(object : Architecture.CLMListView.Renderable {
                override val size: Int = offers.size
                override fun bindView(view: View, position: Int) {
                    renderOfferItem(view, offers[position])
                }

                override fun onItemClick(item: View, position: Int) {
                    presenter.onOfferClicked(offers[position].code)
                }
            })
        }
    }

    /**
     * Uses the offer's small image id with the offer placeholder drawable.
     */
    private fun renderOfferItem(view: View, offer: BpOfferDataContract.BpOffer) {
        imageRenderer.render(
            view.findViewById<CLMTintableImageView>(R.id.home_item_image), offer.smallImageId, R.drawable.il_offer_small_placeholder)
        view.findViewById<CLMLabel>(R.id.home_item_title).text = offer.name
        // The end date is shown with a prefix string; with no date the label stays INVISIBLE so
        // the card's height is kept.
        if (!offer.endDate.isNullOrEmpty()) {
            view.findViewById<CLMLabel>(R.id.home_item_date).visibility = View.VISIBLE
            view.findViewById<CLMLabel>(R.id.home_item_date).text = prepareValidityText(offer.endDate!!)
        } else {
            view.findViewById<CLMLabel>(R.id.home_item_date).visibility = View.INVISIBLE
        }
    }

    /**
     * Formats the raw end date with BpDateUtils and puts it into the offer date prefix string.
     */
    private fun prepareValidityText(endDate: String): String {
        val date = BpDateUtils.dateFormatterString(endDate)
        return context.getString(R.string.offer_date_prefix, date)
    }

    /**
     * Collapses a row by setting its layout height to 0 rather than changing its visibility. The
     * row stays in the list; showView gives it back a height that wraps its content.
     */
    private fun hideView(view: View){
        val params = view.layoutParams
        params.height = 0
        view.layoutParams = params
    }

    private fun showView(view: View){
        val params = view.layoutParams
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        view.layoutParams = params
    }
}
