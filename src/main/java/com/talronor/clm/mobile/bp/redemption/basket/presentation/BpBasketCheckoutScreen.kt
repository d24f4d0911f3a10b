/*
 * Shows the basket checkout screen as a custom layout that implements the checkout view contract.
 * inject must run first, because it assigns the lateinit presenter that swipe buttons, stepper
 * changes and the empty-state link call. init then sets up the toolbar, the list and the empty
 * placeholder. Each render call applies the whole view state: empty versus filled basket, button
 * enablement, the loading, error or ready bottom area, per-row binding and the transaction totals.
 * User actions go back out through the presenter, while checkout taps are exposed as an
 * Observable.
 */
package com.talronor.clm.mobile.bp.redemption.basket.presentation

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration

import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.redemption.basket.BpBasketContract
import com.talronor.clm.mobile.bp.redemption.basket.BpBasketContract.BpBasketCheckoutDataState.LOADING
import com.talronor.clm.mobile.bp.redemption.basket.BpBasketContract.BpBasketCheckoutPresenter
import com.talronor.clm.mobile.bp.redemption.basket.BpBasketContract.BpBasketCheckoutView
import com.talronor.clm.mobile.bp.redemption.basket.BpBasketContract.BpBasketCheckoutViewState
import com.talronor.clm.mobile.bp.redemption.basket.data.model.BpBasketDataContract.BpBasketItem
import com.talronor.clm.mobile.bp.redemption.reward.data.model.BpRewardDataContract.BpPricePlan
import com.talronor.clm.mobile.bp.redemption.util.BpPriceRenderer
import com.talronor.clm.mobile.bp.redemption.util.BpRedemptionUtil
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.ClmTextUtils
import com.talronor.clm.mobileapp.core.util.components.CLMStepper
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable

import kotlinx.android.synthetic.main.item_basket_checkout_bp.view.*
import kotlinx.android.synthetic.main.screen_basket_checkout_bp.view.*

class BpBasketCheckoutScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr), BpBasketCheckoutView {

    companion object {
        /**
         * Navigation point keyed by this screen's layout resource, so the navigator can open the
         * screen from that layout.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_basket_checkout_bp)
    }

    // Assigned only in inject; reading it earlier throws UninitializedPropertyAccessException,
    // which covers every list and placeholder callback.
    override lateinit var presenter: BpBasketCheckoutPresenter

    // Resolved from the injector when the view is constructed, with the context passed in as the
    // binding argument.
    internal val imageRenderer: ImageRenderer = context.injector.with(context).instance()
    internal val styleResolver: CLMResourcesResolver = context.injector.instance()

    // Keeps a mutable default currency symbol that updatePriceRenderer refreshes on each render
    // before the totals are formatted.
    private val priceRenderer = BpPriceRenderer(context)

    override fun init() {
        initToolbar()
        initList()
    }

    private fun initToolbar() {
        basketCheckoutToolbar.setState(ToolbarContract.State.BACK)
        basketCheckoutToolbar.setTitle(R.string.labels_redemption_basket_title)
    }

    private fun initList() {
        // Stable ids come from getItemId in renderBasketItems, which hashes each basket item's id.
        basketCheckoutList.setHasStableIds(true)
        basketCheckoutList.setLayout(R.layout.item_basket_checkout_bp)
        basketCheckoutList.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
            // The double-bang throws if the divider drawable cannot be loaded, so that resource
            // must exist.
            setDrawable(ContextCompat.getDrawable(context, R.drawable.divider_horizontal)!!)
        })
        basketEmptyView.screen_empty_view_image.setImageResource(R.drawable.placeholder_basket_empty)
        basketEmptyView.screen_empty_view_title.text = context.getString(R.string.labels_redemption_basket_emptyBasket)
        // Set as SPANNABLE so the ClickableSpan built below stays attached to the description
        // text.
        basketEmptyView.screen_empty_view_description.setText(
            createEmptyPlaceholderSpannableText(),
            TextView.BufferType.SPANNABLE
        )
        basketEmptyView.screen_empty_view_image.isClickable = true
        // Without LinkMovementMethod, taps on the TextView never reach the ClickableSpan, so the
        // rewards link would do nothing.
        basketEmptyView.screen_empty_view_description.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun inject(fragment: BaseFragment) {
        // The presenter is built from a pair of this view and the hosting fragment, so each screen
        // instance gets a presenter bound to itself.
        presenter = context.injector.with<Pair<BpBasketCheckoutView, Fragment>>(Pair(this, fragment)).instance()
    }

    // Emits one item per tap on the checkout button while subscribed; the button is disabled for
    // an empty basket, so no taps arrive then.
    override fun checkoutClicks(): Observable<Any> = RxView.clicks(basketCheckoutButton)

    override fun showEmptyBasketMessage() = showToast(context.getString(R.string.labels_redemption_basket_emptyBasket))

    // Order matters: renderNoDataView sets the bottom layout's visibility first, and the guest
    // check runs last so it can override that with GONE.
    override fun render(state: BpBasketCheckoutViewState) {
        renderNoDataView(state)
        handleButtonAbility(state.basketItems)
        updatePriceRenderer(state)
        renderDataState(state)
        renderBasketItems(state)
        renderTransactionPriceDetails(state)
        if (state.isGuest == true) {
            basketCheckoutBottomLayout.visibility = View.GONE
            // The flag is cleared on the state object itself, so a later render of the same state
            // no longer hides the bottom layout, and renderNoDataView shows it again.
            state.isGuest = false
        }
    }

    private fun updatePriceRenderer(state: BpBasketCheckoutViewState) {
        // A null symbol becomes an empty string, so money amounts are then formatted without a
        // currency sign.
        priceRenderer.defaultCurrencySymbol = state.defaultCurrencySymbol ?: ""
    }

    private fun renderDataState(state: BpBasketCheckoutViewState) {
        val transaction = state.basketTransaction
        // Loading wins over a present transaction; when not loading and the transaction is null,
        // neither branch runs and the bottom area keeps its previous visibility.
        when {
            state.dataState == LOADING -> renderDataLoadingState()
            transaction != null -> renderDataReadyState(transaction)
        }
    }

    private fun handleButtonAbility(basketItems: List<BpBasketItem>) {
        // Only an empty list disables the button; the half alpha makes the disabled state visible.
        if (basketItems.isNotEmpty()) {
            basketCheckoutButton.alpha = 1f
            basketCheckoutButton.isEnabled = true
        } else {
            basketCheckoutButton.alpha = 0.5f
            basketCheckoutButton.isEnabled = false
        }
    }

    private fun renderDataLoadingState() {
        displayProgressButton()
    }

    private fun renderDataReadyState(transaction: BpBasketContract.BpBasketTransaction) {
        // An error message that is non-blank replaces the button with the error text; a null or
        // blank message shows the regular button.
        if (!transaction.errorMessage.isNullOrBlank()) {
            displayErrorMessage(transaction.errorMessage)
        } else {
            displayRegularButton()
        }
    }

    private fun renderTransactionPriceDetails(state: BpBasketCheckoutViewState) {
        // With no transaction the bonus, discount and price views keep whatever text they last
        // showed.
        state.basketTransaction?.let { transaction ->
            updateTransactionPriceViews(transaction, state)
        }
    }

    private fun updateTransactionPriceViews(
        transaction: BpBasketContract.BpBasketTransaction,
        state: BpBasketCheckoutViewState
    ) {
        basketBonus.text = priceRenderer.renderBonusPoints(transaction.pointBalancesBonus)
        basketDiscount.text = priceRenderer.renderMoneyDiscount(transaction.moneyDiscount)
        // Set as SPANNABLE because renderPrice may combine money and point values with styled
        // spans.
        basketPrice.setText(
            priceRenderer.renderPrice(
                transaction.moneyPrice,
                transaction.pointBalancesPrice,
                state.pointTypes
            ),
            TextView.BufferType.SPANNABLE
        )
    }

    private fun renderBasketItems(state: BpBasketCheckoutViewState) {
        // The renderable closes over this render's state, so rows are bound from the basket list
        // as it was when render was called.
        basketCheckoutList.render(object : Architecture.CLMListView.Renderable {

            override val size: Int = state.basketItems.size

            override fun bindView(view: View, position: Int) {
                val item = state.basketItems[position]

                renderReward(view, item, state.defaultCurrencySymbol)
                renderQuantity(view, item)
            }

            override fun getItemId(position: Int): Long = state.basketItems[position].id.hashCode().toLong()

            override fun onSwipeLayoutButtonClick(item: View, itemPos: Int, childPos: Int) {
                val selectedItem = state.basketItems[itemPos]
                // Child 0 is the move-to-wishlist button and child 1 is delete; any other index is
                // ignored.
                when (childPos) {
                    0 -> presenter.onMoveToWishlistClicked(selectedItem)
                    1 -> presenter.onDeleteClicked(selectedItem)
                }
            }

            private fun renderQuantity(view: View, item: BpBasketItem) {
                // The listener is detached while the step is written, so that write cannot trigger
                // a quantity change for the item a recycled row showed before; the new listener
                // then captures this row's item.
                view.basketItemQuantityStepper.listener = null
                view.basketItemQuantityStepper.step = item.quantity
                view.basketItemQuantityStepper.listener = object : CLMStepper.Listener {
                    override fun onValueChanged(value: Int) = presenter.onQuantityChanged(item, value)
                }
            }

            private fun renderReward(view: View, item: BpBasketItem, defaultCurrencySymbol: String?) {
                (item.reward ?: return).let {
                    view.basketItemRewardName.text = it.name
                    imageRenderer.renderRounded(
                        imageView = view.basketItemRewardImage,
                        imageId = it.images.find { image -> image.type == "S" }?.imageId,
                        placeholder = R.drawable.il_reward_small_rounded_placeholder
                    )
                    renderPrice(item, view, defaultCurrencySymbol)
                }
            }

            private fun renderPrice(item: BpBasketItem, view: View, defaultCurrencySymbol: String?) {
                // The price plan is the one whose id equals the basket item's id; if none matches,
                // the price view is not updated.
                val pricePlan = item.reward?.pricePlans?.firstOrNull { it.id == item.id }
                if (pricePlan != null) {

                    // Dynamic plans show the points and money the user chose rather than the
                    // plan's fixed price.
                    if (pricePlan.paymentVariant == BpPricePlan.PRICE_PLAN_DYNAMIC) {

                        val points = pricePlan.pointsDynamicPricePlanUserSetting
                        // Point sign lookup: if pointType is "AB" and state.pointTypes has code
                        // "AB" with value "Miles", the sign is "Miles"; if there is no match, "AB"
                        // is used as is; if pointType is empty, the generic points sign string is
                        // used.
                        val pointString = if (pricePlan.pointType.isNotEmpty()) {
                            state.pointTypes.firstOrNull { it.code == pricePlan.pointType }?.value ?: pricePlan.pointType
                        } else {
                            context.getString(R.string.labels_core_common_pointsSign)
                        }
                        val rewardPoints = ClmTextUtils.getNumberFormattedString(points, valueSign = pointString)
                        // Without a user-set money amount the money part is an empty string, and
                        // both parts are still passed to renderPriceText.
                        val rewardMoney = if (pricePlan.moneyDynamicPricePlanUserSetting != null) {
                            ClmTextUtils.getNumberFormattedString(pricePlan.moneyDynamicPricePlanUserSetting, valueSign = defaultCurrencySymbol ?: "")
                        } else ""

                        view.basketItemRewardPrice.setText(
                            BpRedemptionUtil.renderPriceText(rewardPoints, rewardMoney, styleResolver, context),
                            TextView.BufferType.SPANNABLE
                        )
                    } else if (pricePlan.money != 0.toDouble()) {
                        val rewardMoney = ClmTextUtils.getNumberFormattedString(pricePlan.money, valueSign = pricePlan.currencySymbol)
                        val rewardPoints = ClmTextUtils.getNumberFormattedString(
                            pricePlan.points,
                            valueSign = when (pricePlan.pointType.isNotEmpty()) {
                                true -> state.pointTypes.firstOrNull { it.code == pricePlan.pointType }?.value ?: pricePlan.pointType
                                false -> context.getString(R.string.labels_core_common_pointsSign)
                            }
                        )
                        view.basketItemRewardPrice.setText(
                            BpRedemptionUtil.renderPriceText(rewardPoints, rewardMoney, styleResolver, context),
                            TextView.BufferType.SPANNABLE
                        )
                    } else {
                        // Zero money means points only, so a single formatted points string is
                        // shown without the combined price styling.
                        view.basketItemRewardPrice.setText(ClmTextUtils.getNumberFormattedString(pricePlan.points, valueSign = when (pricePlan.pointType.isNotEmpty()) {
                            true -> state.pointTypes.firstOrNull { it.code == pricePlan.pointType }?.value ?: pricePlan.pointType
                            false -> context.getString(R.string.labels_core_common_pointsSign)
                        }), TextView.BufferType.SPANNABLE)
                    }
                }
            }
        })
    }

    private fun renderItemsCount(state: BpBasketCheckoutViewState) {
        val redemptionTitle = context.getString(R.string.labels_redemption_basket_title)
        if (state.basketItems.isEmpty()) {
            basketCheckoutToolbar.setTitle(redemptionTitle)
        } else {
            val formattedTitle = context.resources.getQuantityString(
                R.plurals.labels_redemption_basket_itemsFormat,
                state.basketItems.size,
                state.basketItems.size
            )
            basketCheckoutToolbar.setTitle(SpannableStringBuilder().apply {
                append(
                    redemptionTitle,
                    ForegroundColorSpan(styleResolver.resolveColor(R.string.styles_color_primary)),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                append(" ")
                append(
                    formattedTitle,
                    ForegroundColorSpan(styleResolver.resolveColor(R.string.styles_color_onSurface_variant)),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }.toString(), TextView.BufferType.SPANNABLE)
        }
    }

    private fun displayProgressButton() {
        basketCheckoutLoadingSkeletonButton.visibility = View.VISIBLE
        basketCheckoutButton.visibility = View.GONE
        basketCheckoutErrorText.visibility = View.GONE
    }

    private fun displayRegularButton() {
        basketCheckoutLoadingSkeletonButton.visibility = View.GONE
        basketCheckoutButton.visibility = View.VISIBLE
        basketCheckoutErrorText.visibility = View.GONE
    }

    private fun displayErrorMessage(message: String) {
        // The skeleton, the button and the error text act as three exclusive states, and each
        // display method shows exactly one of them.
        basketCheckoutLoadingSkeletonButton.visibility = View.GONE
        basketCheckoutButton.visibility = View.GONE
        basketCheckoutErrorText.text = message
        basketCheckoutErrorText.visibility = View.VISIBLE
    }

    private fun renderNoDataView(state: BpBasketCheckoutViewState) {
        if (state.basketItems.isEmpty()) {
            showNoDataView()
        } else {
            hideNoDataView()
        }
    }

    private fun showNoDataView() {
        basketCheckoutList.visibility = View.GONE
        basketEmptyView.visibility = View.VISIBLE
        // INVISIBLE rather than GONE keeps the bottom area's space in the layout while the empty
        // view is shown.
        basketCheckoutBottomLayout.visibility = View.INVISIBLE
    }

    private fun hideNoDataView() {
        basketCheckoutList.visibility = View.VISIBLE
        basketEmptyView.visibility = View.GONE
        basketCheckoutBottomLayout.visibility = View.VISIBLE
    }

    private fun createEmptyPlaceholderSpannableText(): CharSequence {
        val rewardTitle = context.getString(R.string.labels_redemption_rewards_title)
        // The rewards title is inserted into the format string, and its position in the result
        // marks the clickable range.
        val description = context.getString(R.string.labels_redemption_basket_emptyBasketPlaceholderFormat, rewardTitle)
        return SpannableString(description).apply {
            // The span covers the first occurrence of the title; the formatted text must contain
            // it, or indexOf returns -1 and setSpan rejects the range.
            setSpan(
                object : ClickableSpan() {
                    // Tapping the linked title calls the presenter, so this must not happen before
                    // inject has run.
                    override fun onClick(p0: View) = presenter.onRewardsTitleClicked()

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        // Drops the default link underline and colors the link with the resolved
                        // primary color, so it looks like styled text rather than a plain link.
                        ds.isUnderlineText = false
                        ds.color = styleResolver.resolveColor(R.string.styles_color_primary)
                    }
                },
                description.indexOf(rewardTitle),
                description.indexOf(rewardTitle) + rewardTitle.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
}
