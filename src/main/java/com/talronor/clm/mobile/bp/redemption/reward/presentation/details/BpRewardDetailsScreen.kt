/*
 * Shows the details of one loyalty reward: its header image, name, category, description, rating
 * and votes, the ways it can be paid for, and a horizontal list of other rewards. The screen is a
 * CoordinatorLayout that acts as the view for a presenter. inject must run before init and render,
 * because listeners and price texts use the presenter, the image renderer and the style resolver
 * it sets. Each render call reads a view state and updates the widgets. Because render can run
 * many times, the fields isSliderCreated and reward, and the radio group's child count, keep the
 * payment buttons from being created twice.
 */
package com.talronor.clm.mobile.bp.redemption.reward.presentation.details

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearSnapHelper

import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.redemption.basket.presentation.BpBasketOrContinueDialog
import com.talronor.clm.mobile.bp.redemption.reward.BpRewardContract.BpRewardDetailsPresenter
import com.talronor.clm.mobile.bp.redemption.reward.BpRewardContract.BpRewardDetailsView
import com.talronor.clm.mobile.bp.redemption.reward.BpRewardContract.BpRewardDetailsViewState
import com.talronor.clm.mobile.bp.redemption.reward.BpRewardContract.BpRewardWithPrice
import com.talronor.clm.mobile.bp.redemption.reward.data.model.BpRewardDataContract.BpPricePlan
import com.talronor.clm.mobile.bp.redemption.reward.data.model.BpRewardDataContract.BpReward
import com.talronor.clm.mobile.bp.redemption.util.BpRedemptionUtil
import com.talronor.clm.mobile.bp.util.SpacingItemDecoration
import com.talronor.clm.mobile.bp.util.extension.getCustomerAvailablePricePlans
import com.talronor.clm.mobile.bp.util.strategies.BpStrategy
import com.talronor.clm.mobile.bp.util.style.BpRadioButtonStyles
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationPoint
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMPointsPriceDynamicSeekbar
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.ClmDateFormatter
import com.talronor.clm.mobileapp.core.util.ClmTextUtils
import com.talronor.clm.mobileapp.core.util.ClmTextUtils.getNumberFormattedString
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.setTextIfNotSame
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMRadioButton
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.google.android.material.appbar.AppBarLayout
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable

import kotlinx.android.synthetic.main.screen_reward_details_bp.view.*

import me.zhanghai.android.materialratingbar.MaterialRatingBar

class BpRewardDetailsScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    CoordinatorLayout(context, attrs, defStyleAttr),
    BpRewardDetailsView {

    companion object {
        /**
         * Navigation point keyed by this screen's layout resource, used to open the screen.
         */
        val ENTRY: NavigationPoint = NavigationPoint(R.layout.screen_reward_details_bp)
    }

    /**
     * Set in inject, and used by click and seekbar listeners, so inject has to come before init
     * and render.
     */
    override lateinit var presenter: BpRewardDetailsPresenter
    private lateinit var imageRenderer: ImageRenderer
    /**
     * Named injection; the formatter is used only for the validity dates in the other-rewards
     * list.
     */
    private val dateFormatter: ClmDateFormatter = context.injector.instance("OMV_DATE_FORMATTER")
    private val strategy: BpStrategy = context.injector.instance()
    /**
     * Becomes true once the dynamic payment radio button exists, so later renders only refresh the
     * seekbar and do not add a second button.
     */
    private var isSliderCreated: Boolean = false
    lateinit var styleResolver: CLMResourcesResolver
    /**
     * The last reward rendered; getPricePlanImage reads its delivery method, so it is assigned in
     * render before any buttons are built.
     */
    private var reward: BpReward? = null

    override fun inject(fragment: BaseFragment) {
        // The presenter is resolved with this view and the hosting fragment as its arguments.
        presenter = context.injector.with<Pair<BpRewardDetailsView, Fragment>>(Pair(this, fragment)).instance()
        imageRenderer = context.injector.with<Fragment>(fragment).instance()
        styleResolver = context.injector.instance()
    }

    override fun init() {
        super.init()
        // The lists and header are only configured here; data arrives later through render.
        toolbar.setState(ToolbarContract.State.BACK)
        initPricePlansList()
        initMoreList()
        initDetailsHeader()

        rewardDetailsBuyButton.setOnClickListener {
            // The presenter decides what happens on tap. handleButtonAbility disables this button
            // when no customer plan has channel "O".
            presenter.onAddToCard()
        }
    }

    private fun initDetailsHeader() {
        // The collapse behaviour is attached only when the header has a main image; without one
        // the toolbar visibility is never toggled by scrolling.
        rewardDetailsHeader.getMainImage()?.let {
            rewardDetailsAppBar
                .setCollapsed(rewardDetailsHeader.getMainImage()!!, toolbar)
        }
        rewardDetailsHeader.getRightActionImage().setImageDrawable(ContextCompat.getDrawable(context, R.drawable.close_button_blue))
        // The partner image is not used on this screen, so it is hidden.
        rewardDetailsHeader.getPartnerImage()?.visibility = View.GONE
    }

    private fun initPricePlansList() {
        // Each row uses the price-plan item layout, and a divider drawable is placed between rows.
        pricePlansList.setLayout(R.layout.item_list_price_plan)
        pricePlansList.recyclerView.clipToPadding = false
        pricePlansList.apply {
            val decoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            decoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.divider_horizontal)!!)
            addItemDecoration(decoration)
        }
    }

    private fun initMoreList() {
        // Each entry reuses the home screen's reward item layout, filled in by renderRewardItem.
        rewardDetailsMoreListView.setLayout(R.layout.view_home_rewards_item)
        rewardDetailsMoreListView.changeLayoutManagerToLinear(0)
        rewardDetailsMoreListView.recyclerView.clipToPadding = false
        // Nested scrolling is turned off so the horizontal list does not take the vertical scroll
        // away from the enclosing coordinator layout.
        rewardDetailsMoreListView.recyclerView.isNestedScrollingEnabled = false
        // Spacing is given as 8 density units converted to pixels, e.g. 16 px on a screen with
        // density 2.0.
        rewardDetailsMoreListView.addItemDecorator(
            SpacingItemDecoration(
                SpacingItemDecoration.SpacingType.HORIZONTAL_MORE_REWARDS,
                8f * resources.displayMetrics.density
            )
        )
        // LinearSnapHelper settles the item nearest the centre after a fling.
        with(LinearSnapHelper()) {
            this.attachToRecyclerView(rewardDetailsMoreListView.recyclerView)
        }
    }

    /**
     * Raw click streams from the header's action images, which the presenter subscribes to.
     */
    override fun leftActionImageClicks(): Observable<Any> {
        return RxView.clicks(rewardDetailsHeader.getLeftActionImage())
    }

    override fun rightActionImageClicks(): Observable<Any> {
        return RxView.clicks(rewardDetailsHeader.getRightActionImage())
    }

    override fun renderCheckPricePlan() {
        // Shown when the presenter needs a price plan to be picked first. The application context
        // is used so the toast does not depend on this view.
        Toast.makeText(context.applicationContext, context.getString(R.string.labels_redemption_rewardDetails_choose_pricePlan), Toast.LENGTH_SHORT).show()
    }

    override fun render(state: BpRewardDetailsViewState) {
        // The dialog shows only when both flags are set. Both flags are then cleared on the state
        // object, so a later render of the same state does not open the dialog again.
        if (state.showItemAddedToBasket && state.basketItemsCountUpdated) {
            renderItemAddedToBasket(state.basketItemsCount)
            state.showItemAddedToBasket = false
            state.basketItemsCountUpdated = false
        }
        state.reward?.let { reward ->
            this.reward = reward
            toolbar.setTitle(reward.name)

            handleButtonAbility(reward)

            // An empty category name hides the label rather than leaving it blank.
            if (reward.categoryName.isEmpty()) {
                rewardCategoryName.visibility = GONE
            } else {
                rewardCategoryName.visibility = VISIBLE
                rewardCategoryName.text = reward.categoryName
            }

            rewardDetailsName.setTextIfNotSame(reward.name)

            setDescriptionReward(state)

            // The header uses the first image of type "S". Nothing is rendered when the reward has
            // no images.
            if (reward.images.isNotEmpty()) {
                rewardDetailsHeader.getMainImage()?.let {
                    imageRenderer.render(
                        it,
                        reward.images.find { it.type == "S" }?.imageId.toString(),
                        R.drawable.il_reward_placeholder
                    )
                }
            }

            reward.rankingValue?.let {
                rewardDetailsRatingBar.rating = it
            }

            // A zero count is passed to the string resource as the text "0"; any other count is
            // passed as the number.
            if (reward.votesCount != 0L) {
                rewardDetailsCommentLabel.text = context.getString(R.string.labels_redemption_reward_votes, reward.votesCount)
            } else {
                rewardDetailsCommentLabel.text = context.getString(R.string.labels_redemption_reward_votes, "0")
            }

            rewardDetailsRateLabel.setOnClickListener {
                presenter.addCommentClicked(reward)
            }

            // The more-for-you section and its divider are only switched to visible here, when the
            // list has items.
            if (state.moreList.isNotEmpty()) {
                renderMoreList(state.moreList, state)
                rewardDetailsMoreContent.visibility = VISIBLE
                rewardDetailsDivider3.visibility = VISIBLE
            }

            //decide whether price plans need radio buttons or a seekbar
            var isDynamicPP = false

            // Plans are ordered by orderNo. The first dynamic plan found gets a radio button plus
            // the seekbar, and only one dynamic plan is handled.
            reward.getCustomerAvailablePricePlans().sortedBy { it.orderNo }.let { pricePlans ->
                // first, show the dynamic price plan (only one dynamic price plan is handled)
                pricePlans.find { it.paymentVariant == BpPricePlan.PRICE_PLAN_DYNAMIC }?.let { pricePlan ->

                    state.activePricePlan?.let { activePricePlan ->
                        if (activePricePlan.isDynamic() && activePricePlan.id == pricePlan.id) {
                            // The active plan is preferred when it is the same dynamic plan,
                            // because it may carry the customer's saved points and money settings.
                            // In every branch the button is created only once, but the slider is
                            // refreshed on each render.
                            if (!isSliderCreated)
                                createDynamicPricePlanButton(reward, activePricePlan, state.defaultCurrencySign, state)
                            renderDynamicSlider(reward, activePricePlan, state.defaultCurrencySign, state)
                        } else {
                            // The active plan is a different plan, so the catalogue dynamic plan
                            // is used.
                            if (!isSliderCreated)
                                createDynamicPricePlanButton(reward, pricePlan, state.defaultCurrencySign, state)
                            renderDynamicSlider(reward, pricePlan, state.defaultCurrencySign, state)
                        }
                    } ?: run {
                        // No plan is active yet, so the catalogue dynamic plan is used.
                        if (!isSliderCreated)
                            createDynamicPricePlanButton(reward, pricePlan, state.defaultCurrencySign, state)
                        renderDynamicSlider(reward, pricePlan, state.defaultCurrencySign, state)
                    }
                    // Tells the child-count check below that one child of the radio group is the
                    // dynamic button.
                    isDynamicPP = true
                }

                //then show static price plans
                val staticPricePlans = pricePlans
                    .filter { it.paymentVariant != BpPricePlan.PRICE_PLAN_DYNAMIC }

                //add radio buttons only if they have not been created yet
                if (rewardDetailsPricePlansRadioGroup.childCount - (if (isDynamicPP) 1 else 0) < staticPricePlans.size) {
                    // Static buttons are added only while the group has fewer static children than
                    // plans. Example: one dynamic and two static plans. On the first render there
                    // is one child (the dynamic button), 1 - 1 = 0 < 2, so both are added. On the
                    // next render 3 - 1 = 2, so nothing is added.
                    for (pricePlan in staticPricePlans) {
                        createPricePlanButton(pricePlan, state)
                    }
                    state.activePricePlan?.let {
                        // Button ids are the plans' hash codes, so this selects the button whose
                        // plan hashes the same as the active plan.
                        rewardDetailsPricePlansRadioGroup.check(it.hashCode())
                    }
                }
            }

            // The other-price-plans section is hidden on every render that has a reward.
            rewardDetailsDivider4.visibility = GONE
            rewardDetailsOtherPricePlansLabel.visibility = GONE
            pricePlansList.visibility = GONE
        }
    }

    private fun setDescriptionReward(state: BpRewardDetailsViewState) {
        // Nothing is set when the description is empty, so the divider and toggle keep their
        // layout state.
        state.reward?.let { reward ->
            if (reward.description.isNotEmpty()) {
                rewardDetailsDivider.visibility = VISIBLE
                rewardDetailsDescription.setTextIfNotSame(reward.description)
                rewardDetailsDescriptionButton.setOnClickListener {
                    // The toggle's checked state means collapsed. Each tap flips it and shows or
                    // hides the description to match.
                    if (rewardDetailsDescriptionToggle.isChecked) {
                        rewardDetailsDescriptionToggle.isChecked = false
                        rewardDetailsDescription.visibility = VISIBLE
                    } else {
                        rewardDetailsDescriptionToggle.isChecked = true
                        rewardDetailsDescription.visibility = GONE
                    }
                }
            }
        }
    }

    private fun createPricePlanButton(
        pricePlan: BpPricePlan,
        state: BpRewardDetailsViewState
    ) {
        val button = CLMRadioButton(context)
        button.setStyle(com.talronor.clm.mobileapp.core.R.string.styles_radioButton_secondary)
        // Point label rule: a non-empty pointType is looked up by code in state.pointTypes,
        // falling back to the raw pointType. An empty pointType uses the generic points sign.
        // Amounts are formatted with digit grouping.
        val points = ClmTextUtils.getNumberFormattedString(pricePlan.points, currencySymbol = if (pricePlan.pointType.isNotEmpty()) state.pointTypes.firstOrNull { it.code == pricePlan.pointType }?.value ?: pricePlan.pointType else context.getString(R.string.labels_core_common_pointsSign), groupingUsed = true)
        // A plan with money shows points and money as one text. A points-only plan uses the
        // overload that writes into the button itself.
        if (pricePlan.money != 0.0) {
            val money =
                ClmTextUtils.getNumberFormattedString(pricePlan.money, currencySymbol = pricePlan.currencySymbol)
            button.radioButton.text =
                BpRedemptionUtil.renderPriceText(points, money, styleResolver, context)
        } else {
            BpRedemptionUtil.renderPriceText(points, button, styleResolver)
        }
        // Right-to-left layout puts the radio circle on the opposite side from the channel image
        // set next.
        button.radioButton.layoutDirection = View.LAYOUT_DIRECTION_RTL
        button.setDrawableLeft(getPricePlanImage(pricePlan))

        val params = RadioGroup.LayoutParams(
            RadioGroup.LayoutParams.MATCH_PARENT,
            RadioGroup.LayoutParams.WRAP_CONTENT
        )
        // The tag (plan code) is how findViewWithTag finds this button. The id (plan hash code) is
        // how render checks the active plan.
        button.radioButton.tag = pricePlan.code
        button.radioButton.id = pricePlan.hashCode()
        button.radioButton.setPadding(
            0, context.resources.getDimensionPixelSize(R.dimen.screen_padding),
            0, context.resources.getDimensionPixelSize(R.dimen.screen_padding)
        )
        button.radioButton.setOnClickListener {
            presenter.onChangePricePlanClicked(pricePlan)
        }
        // The inner radio button starts inside the CLMRadioButton wrapper. Android rejects adding
        // a view that already has a parent, so it is detached first.
        if (button.radioButton.parent != null) {
            (button.radioButton.parent as ViewGroup).removeView(button.radioButton)
        }
        rewardDetailsPricePlansRadioGroup.addView(button.radioButton, params)
    }

    private fun createDynamicPricePlanButton(
        reward: BpReward,
        pricePlan: BpPricePlan,
        defaultCurrencySign: String?,
        state: BpRewardDetailsViewState
    ) {
        val button = CLMRadioButton(context)

        // The customer's saved points win over the plan's base points.
        val startPoints = pricePlan.pointsDynamicPricePlanUserSetting ?: pricePlan.points

        button.setStyle(BpRadioButtonStyles.SECONDARY)

        // calculate price per unit
        val moneyPerUnit =
            (pricePlan.maxMoney!! - pricePlan.money!!) / (pricePlan.maxPoints!! - pricePlan.points!!)

        val points = ClmTextUtils.getNumberFormattedString(startPoints, currencySymbol = if (pricePlan.pointType.isNotEmpty()) state.pointTypes.firstOrNull { it.code == pricePlan.pointType }?.value ?: pricePlan.pointType else context.getString(R.string.labels_core_common_pointsSign))
        // Continuing the example with startPoints 300: (500 - 300) * 0.02 + 2.0 = 6.0. Multiplying
        // by 100, taking the ceiling and dividing back rounds up to whole cents, e.g. 6.0012
        // becomes 6.01.
        val price = (((pricePlan.maxPoints!! - startPoints!!) * moneyPerUnit) + pricePlan.money!!)
            .let { Math.ceil((it * 100.0)) / 100.0 }
        button.setRadioButtonTextAligment(View.TEXT_ALIGNMENT_VIEW_END)
        button.radioButton.text = BpRedemptionUtil.renderPriceText(points, price.toString(), styleResolver, context)
        button.radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.font_large))
        button.radioButton.layoutDirection = View.LAYOUT_DIRECTION_RTL
        button.setDrawableLeft(getPricePlanImage(pricePlan))

        val params = RadioGroup.LayoutParams(
            RadioGroup.LayoutParams.MATCH_PARENT,
            RadioGroup.LayoutParams.WRAP_CONTENT
        )
        button.radioButton.tag = pricePlan.code
        button.radioButton.id = pricePlan.hashCode()
        button.radioButton.setPadding(
            0, context.resources.getDimensionPixelSize(R.dimen.screen_padding),
            0, context.resources.getDimensionPixelSize(R.dimen.screen_padding)
        )
        // Checking the button notifies the presenter, hides the button itself (found by its tag)
        // and shows the seekbar in its place. Unchecking, for example when a static plan is
        // picked, brings the button back and hides the seekbar.
        button.radioButton.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                presenter.onChangePricePlanClicked(pricePlan)
                findViewWithTag<RadioButton>(pricePlan.code).visibility = View.GONE
                clmPointsPriceDynamicSeekbar.visibility = View.VISIBLE
            } else {
                findViewWithTag<RadioButton>(pricePlan.code).visibility = View.VISIBLE
                clmPointsPriceDynamicSeekbar.visibility = View.GONE
            }
        }
        if (button.radioButton.parent != null) {
            (button.radioButton.parent as ViewGroup).removeView(button.radioButton)
        }
        rewardDetailsPricePlansRadioGroup.addView(button.radioButton, params)
        // Checked by render so that later renders skip creating this button again.
        isSliderCreated = true
    }

    private fun renderDynamicSlider(
        reward: BpReward,
        pricePlan: BpPricePlan,
        defaultCurrencySign: String?,
        state: BpRewardDetailsViewState
    ) {
        // Looked up once here and captured by the listener below, so the button must already
        // exist; render creates it before calling this method.
        val radioView = findViewWithTag<RadioButton>(pricePlan.code)
        // The seekbar is given the point and money ranges, the point label chosen by the same rule
        // as the buttons, the currency sign and any saved customer settings to start from.
        clmPointsPriceDynamicSeekbar.setPricePlan(
            pricePlan.points!!, pricePlan.maxPoints!!, pricePlan.money!!, pricePlan.maxMoney!!,
            if (pricePlan.pointType.isNotEmpty()) state.pointTypes.firstOrNull { it.code == pricePlan.pointType }?.value ?: pricePlan.pointType else
                context.getString(R.string.labels_core_common_pointsSign),
            defaultCurrencySign, pricePlan.pointsDynamicPricePlanUserSetting, pricePlan.moneyDynamicPricePlanUserSetting
        )
        // Each render replaces the listener, so only the latest plan and reward receive slider
        // updates.
        clmPointsPriceDynamicSeekbar.listener = object : CLMPointsPriceDynamicSeekbar.Listener {
            override fun onStopRangeChange(points: Long, money: Double) {
                radioView.apply {
                    // When dragging stops, the dynamic button's text shows the chosen points and
                    // money as plain toString values. The choice is then sent to the presenter to
                    // be saved for the customer.
                    text = BpRedemptionUtil.renderPriceText(
                        points.toString(),
                        money.toString(),
                        styleResolver,
                        this@BpRewardDetailsScreen.context
                    )
                }
                presenter.updateCustomerDynamicPricePlanPresets(
                    reward.code,
                    pricePlan.id,
                    money,
                    points
                )
            }
        }
    }

    private fun renderMoreList(moreList: List<BpRewardWithPrice>, state: BpRewardDetailsViewState) {
        // The list adapter is an anonymous Renderable; its size is fixed from the list passed in
        // at this render.
        rewardDetailsMoreListView.render(object : Architecture.CLMListView.Renderable {
            override var size: Int = moreList.size

            override fun bindView(view: View, position: Int) {
                val item = moreList[position]
                renderRewardItem(view, item, state)
            }

            override fun onItemClick(item: View, position: Int) {
                // Tapping an item opens that reward's details by its code.
                presenter.toRewardOnMoreForYouDetails(moreList[position].reward.code)
            }
        })
    }

    private fun renderRewardItem(view: View, rewardWithPrice: BpRewardWithPrice, state: BpRewardDetailsViewState) {
        // Every field is set in both branches below, because recycled item views would otherwise
        // keep values from an earlier reward.
        val imageView = view.findViewById(R.id.home_item_image) as ImageView
        imageRenderer.render(
            imageView,
            rewardWithPrice.reward.images.find { it.type == "S" }?.imageId,
            R.drawable.il_reward_small_placeholder
        )

        view.findViewById<CLMLabel>(R.id.home_item_reward_title).apply {
            text = rewardWithPrice.reward.name
        }

        // The rating bar is shown only when the reward has a ranking value.
        if (rewardWithPrice.reward.rankingValue != null) {
            view.findViewById<MaterialRatingBar>(R.id.home_item_reward_rating).visibility = View.VISIBLE
            view.findViewById<MaterialRatingBar>(R.id.home_item_reward_rating).rating = rewardWithPrice.reward.rankingValue!!
        }
        else {
            view.findViewById<MaterialRatingBar>(R.id.home_item_reward_rating).visibility = View.GONE
        }

        // The validity date needs both a non-empty end date and the strategy's permission.
        // Otherwise the label becomes INVISIBLE, so it keeps its space and item heights stay
        // aligned.
        if (!rewardWithPrice.reward.endDate.isNullOrEmpty() && strategy.showRewardValidityDate()) {
            view.findViewById<CLMLabel>(R.id.home_item_reward_date).visibility = View.VISIBLE
            rewardWithPrice.reward.endDate?.let { endDate ->
                view.findViewById<CLMLabel>(R.id.home_item_reward_date).apply {
                    text = this@BpRewardDetailsScreen.context.getString(
                        R.string.reward_date_prefix_valid,
                        dateFormatter.parseAndFormatDate(endDate)
                    )
                }
            }
        } else {
            view.findViewById<CLMLabel>(R.id.home_item_reward_date).visibility = View.INVISIBLE
        }
        // Points use the generic points sign when they are in the default currency; otherwise the
        // code is looked up in state.pointTypes, falling back to the raw symbol. A missing money
        // part becomes an empty string before both parts are combined.
        val sequence = (rewardWithPrice.points to rewardWithPrice.money).let { (points, money) ->
            val pointsText = getNumberFormattedString(
                points.value, currencySymbol = if (!points.isDefaultCurrency) state.pointTypes.firstOrNull { it.code == points.currencySymbol }?.value ?: points.currencySymbol else context.getString(R.string.labels_core_common_pointsSign)
            )
            val moneyText =
                money?.let { getNumberFormattedString(it.value, currencySymbol = it.currencySymbol) } ?: ""
            BpRedemptionUtil.renderPriceText(
                pointsText,
                moneyText,
                styleResolver,
                context
            )
        }


        // The points label is hidden when the combined price text comes out empty.
        if (sequence.isNotEmpty()) {
            view.findViewById<CLMLabel>(R.id.home_item_reward_points).visibility = View.VISIBLE
            view.findViewById<CLMLabel>(R.id.home_item_reward_points).text = sequence
        } else {
            view.findViewById<CLMLabel>(R.id.home_item_reward_points).visibility = View.GONE
        }

        if (rewardWithPrice.reward.categoryName.isEmpty()) {
            view.findViewById<CLMLabel>(R.id.home_item_category_name).visibility = View.GONE
        } else {
            view.findViewById<CLMLabel>(R.id.home_item_category_name).visibility = View.VISIBLE
            view.findViewById<CLMLabel>(R.id.home_item_category_name).text = rewardWithPrice.reward.categoryName
        }
    }

    override fun renderItemAddedToBasket(numOfItemsInBasket: Int) {
        // The dialog is shown with the activity's fragment manager, taken from the injector, and
        // tagged with the dialog's class name.
        BpBasketOrContinueDialog.newInstance(numOfItemsInBasket).show(
            context.injector.instance<AppCompatActivity>().supportFragmentManager,
            BpBasketOrContinueDialog::class.java.simpleName
        )
    }

    private fun AppBarLayout.setCollapsed(
        viewForAlphaChange: View,
        viewForVisibilityChange: View
    ) {
        addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                // verticalOffset runs from 0 (expanded) down to minus the total scroll range
                // (collapsed). Example: with a range of 300 and an offset of -150, offset is 150
                // and alpha is 0.5, so the image fades as the bar collapses.
                val offset = appBarLayout!!.totalScrollRange + verticalOffset.toFloat()
                val alpha = offset / appBarLayout.totalScrollRange.toFloat()
                viewForAlphaChange.alpha = alpha
                // Only when fully collapsed (offset 0) is the second view, the toolbar in
                // initDetailsHeader, made visible.
                if (offset == 0f) {
                    viewForVisibilityChange.visibility = View.VISIBLE
                } else {
                    viewForVisibilityChange.visibility = View.GONE
                }
            }
        })
    }

    /**
     * Formats a plan's points, using the same point-label rule as the buttons, plus its money into
     * one price text, and sets the channel image on the given row.
     */
    private fun renderOtherPricePlans(view: View, pricePlan: BpPricePlan, state: BpRewardDetailsViewState) {
        val points =
            getNumberFormattedString(
                pricePlan.points,
                currencySymbol = if (pricePlan.pointType.isNotEmpty()) state.pointTypes.firstOrNull { it.code == pricePlan.pointType }?.value ?: pricePlan.pointType else context.getString(R.string.labels_core_common_pointsSign),
                groupingUsed = true
            )
        val money = getNumberFormattedString(pricePlan.money, currencySymbol = pricePlan.currencySymbol)
        view.findViewById<CLMTintableImageView>(R.id.pricePlanItem).setImageResource(getPricePlanImage(pricePlan))
        view.findViewById<CLMLabel>(R.id.pricePlanName).text =
            BpRedemptionUtil.renderPriceText(points, money, styleResolver, context)
    }

    /**
     * Picks the channel image by the plan's channel code. Codes that match no case fall back to
     * the call-center image.
     */
    private fun getPricePlanImage(pricePlan: BpPricePlan): Int = when {

        pricePlan.channel == "C" -> R.drawable.img_pp_callcenter

        // For channel "L" the image also depends on the delivery method of the reward stored in
        // render. With no reward stored, the plan's identifierType decides between the two site
        // images.
        pricePlan.channel == "L" -> when (reward?.deliveryMethod) {
            "N",
            "P" -> R.drawable.img_pp_partner
            else -> if (pricePlan.identifierType == "MVC") R.drawable.img_pp_site_mobile else R.drawable.img_pp_site
        }

        pricePlan.channel == "W" -> R.drawable.img_pp_website

        pricePlan.channel == "O" -> R.drawable.img_pp_mobile

        else -> R.drawable.img_pp_callcenter
    }

    private fun handleButtonAbility(reward: BpReward) {
        // Buying from this screen is enabled only when at least one customer-available plan has
        // channel "O". Otherwise the button is dimmed to half opacity and disabled.
        with(reward.getCustomerAvailablePricePlans().any { it.channel == "O" }) {
            if (this) {
                rewardDetailsBuyButton.alpha = 1f
                rewardDetailsBuyButton.isEnabled = true
            } else {
                rewardDetailsBuyButton.alpha = 0.5f
                rewardDetailsBuyButton.isEnabled = false
            }
        }
    }
}
