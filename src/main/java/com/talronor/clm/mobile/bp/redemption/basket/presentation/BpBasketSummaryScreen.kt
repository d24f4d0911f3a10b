/*
 * Basket summary screen as a custom layout that acts as the view half of a presenter pair. The
 * presenter is created in inject from this view and its fragment. Each call to render takes one
 * view state and applies it: it toggles the progress bar, sets the currency symbol on the shared
 * price renderer, then fills the transaction totals and the item list. Click streams for ordering
 * and for changing the address or payment go back to the presenter as RxJava observables.
 */
package com.talronor.clm.mobile.bp.redemption.basket.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.redemption.basket.BpBasketContract.BpBasketSummaryPresenter
import com.talronor.clm.mobile.bp.redemption.basket.BpBasketContract.BpBasketSummaryView
import com.talronor.clm.mobile.bp.redemption.basket.BpBasketContract.BpBasketSummaryViewState
import com.talronor.clm.mobile.bp.redemption.basket.BpBasketContract.BpBasketTransaction
import com.talronor.clm.mobile.bp.redemption.basket.data.model.BpBasketDataContract.BpBasketItem
import com.talronor.clm.mobile.bp.redemption.reward.data.model.BpRewardDataContract
import com.talronor.clm.mobile.bp.redemption.util.BpPriceRenderer
import com.talronor.clm.mobile.bp.redemption.util.BpRedemptionUtil
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.ClmTextUtils
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMRelativeLayout
import com.talronor.clm.mobileapp.core.util.components.resources.CLMResourcesResolver
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import kotlinx.android.synthetic.main.screen_basket_summary_bp.view.*
import java.util.Locale
import java.util.concurrent.TimeUnit

class BpBasketSummaryScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : CLMRelativeLayout(context, attrs, defStyle), BpBasketSummaryView {
    /**
     * Assigned only in inject, so reading it before inject has run throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var presenter: BpBasketSummaryPresenter

    /**
     * Both collaborators are resolved from the Kodein injector when the view is constructed,
     * before init or inject run.
     */
    private val imageRenderer: ImageRenderer = context.injector().with(context).instance()
    private val styleResolver: CLMResourcesResolver = context.injector().kodein.instance()

    /**
     * A single renderer is kept for the screen's lifetime, and its currency symbol is overwritten
     * on every render.
     */
    private val priceRenderer = BpPriceRenderer(context)

    companion object {
        // The navigation point that opens this screen from its layout resource.
        val ENTRY = Architecture.Navigator.NavigationPoint(
                R.layout.screen_basket_summary_bp
        )
    }

    /**
     * The address and payment rows use the same option-item layout, so each child id is looked up
     * inside its own parent to reach the right title label.
     */
    override fun init() {
        basketSummaryToolbar.setState(ToolbarContract.State.BACK)
        basketSummaryToolbar.setTitle(R.string.labels_redemption_basket_summary_title)

        basketSummaryAddressLayout.findViewById<CLMLabel>(R.id.basketSummaryOptionItemTitle).setText(R.string.labels_redemption_text_address)
        basketSummaryPaymentLayout.findViewById<CLMLabel>(R.id.basketSummaryOptionItemTitle).setText(R.string.labels_redemption_text_payment)
        basketSummaryList.setLayout(R.layout.item_basket_summary_bp)
        val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        // The !! throws if the divider drawable cannot be resolved.
        ContextCompat.getDrawable(context, R.drawable.divider_horizontal)!!
                .also { dividerItemDecoration.setDrawable(it) }
        basketSummaryList.addItemDecoration(dividerItemDecoration)
    }

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        // The injector receives a Pair of this view and the hosting fragment as its argument, so
        // the presenter it returns is bound to both.
        presenter = context.injector().with(Pair<BpBasketSummaryView, Fragment>(this, fragment)).instance()
    }

    /**
     * The order matters: updatePriceRenderer must run before the totals are rendered, or those
     * totals would use the symbol left over from the previous state.
     */
    override fun render(state: BpBasketSummaryViewState) {
        if (state.showProgress) {
            basketSummaryProgressBar.visibility = View.VISIBLE
        } else {
            basketSummaryProgressBar.visibility = View.GONE
        }
        updatePriceRenderer(state)
        renderTransactionPriceDetails(state)
        renderBasketItems(state.basketItems, state.defaultCurrencySymbol, state)
        renderAddress(state)
    }

    private fun updatePriceRenderer(state: BpBasketSummaryViewState) {
        // A null symbol becomes an empty string, so amounts are then rendered with no symbol.
        priceRenderer.defaultCurrencySymbol = state.defaultCurrencySymbol ?: ""
    }

    private fun renderTransactionPriceDetails(state: BpBasketSummaryViewState) {
        // When the state has no transaction, the bonus, discount and price labels keep whatever
        // text they last showed.
        state.basketTransaction?.let {
            updateTransactionPriceViews(it, state)
        }
    }

    private fun updateTransactionPriceViews(basketTransaction: BpBasketTransaction, state: BpBasketSummaryViewState) {
        basketBonus.setText(priceRenderer.renderBonusPoints(basketTransaction.pointBalancesBonus))
        basketDiscount.setText(priceRenderer.renderMoneyDiscount(basketTransaction.moneyDiscount))
        // Money and point balances are combined into styled text. The SPANNABLE buffer type keeps
        // its spans editable once it is set on the label.
        val priceLabelText = priceRenderer.renderPrice(basketTransaction.moneyPrice, basketTransaction.pointBalancesPrice, state.pointTypes)
        basketPrice.setText(priceLabelText, TextView.BufferType.SPANNABLE)
    }

    private fun renderAddress(state: BpBasketSummaryViewState) {
        with(basketSummaryAddressLayout) {
            findViewById<CLMLabel>(R.id.basketSummaryOptionItemDescription).setText("")
        }
    }

    private fun renderPayment(state: BpBasketSummaryViewState) {
        with(state.choosePayment) {
            val identifierUpperCase = identifier.toUpperCase(Locale.getDefault())
            val last4Digits = last4

            basketSummaryPaymentLayout.findViewById<CLMLabel>(R.id.basketSummaryOptionItemDescription).setText(
                    context.getString(R.string.labels_redemption_payment_description
                            , last4Digits, identifierUpperCase))
            state.basketTransaction?.let {
                if (it.moneyPrice > 0) {
                    with(basketSummaryOrderButton) {
                        isEnabled = identifier.isNotEmpty()
                    }
                } else {
                    with(basketSummaryOrderButton) {
                        isEnabled = true
                    }
                }
            }
        }
    }

    private fun getAddressTextOrPlaceholder(text: String): String {
        return if (text.isBlank())
            context.getString(R.string.labels_redemption_basket_address_noTextPlaceholder)
        else
            text
    }

    /**
     * The Renderable captures this items list, and its size is fixed when the object is created. A
     * later change needs a new render call.
     */
    private fun renderBasketItems(items: List<BpBasketItem>, defaultCurrencySymbol: String?, state: BpBasketSummaryViewState) {
        basketSummaryList.render(object : Architecture.CLMListView.Renderable {
            override val size: Int = items.size

            override fun bindView(view: View, position: Int) {
                val basketItem = items[position]
                renderReward(view, basketItem, state)
                view.findViewById<CLMLabel>(R.id.basketSummaryItemQuantity).setText(basketItem.quantity.toString())
            }

            private fun renderReward(view: View, basketItem: BpBasketItem, state: BpBasketSummaryViewState) {
                // A null reward leaves the name label with null text.
                view.findViewById<CLMLabel>(R.id.basketItemRewardName).text = basketItem.reward?.name
                // Uses the first reward image whose type equals the literal code. If no image
                // matches, or there is no reward, the rounded placeholder is shown.
                imageRenderer.renderRounded(
                        view.findViewById(R.id.basketItemRewardImage),
                        basketItem.reward?.images?.firstOrNull { it.type == "S" }?.imageId, placeholder = R.drawable.il_reward_small_rounded_placeholder)

                // The price plan is the first one whose id equals the basket item's id. If none
                // matches, the price label is not set for this row.
                basketItem.reward?.pricePlans?.firstOrNull { it.id == basketItem.id }?.let { pricePlan ->
                    if (pricePlan.paymentVariant == BpRewardDataContract.BpPricePlan.PRICE_PLAN_DYNAMIC) {
                        // The point symbol is the display value of the matching entry in
                        // state.pointTypes. If the code has no match, the raw code is used, so a
                        // pointType "XYZ" missing from the list shows "XYZ". An empty pointType
                        // falls back to the generic points sign string.
                        val pointsCost = ClmTextUtils.getNumberFormattedString(pricePlan.pointsDynamicPricePlanUserSetting, currencySymbol = if (pricePlan.pointType.isNotEmpty()) {
                            state.pointTypes.firstOrNull { it.code == pricePlan.pointType }?.value ?: pricePlan.pointType
                        } else context.getString(R.string.labels_core_common_pointsSign))
                        // A null money setting yields an empty money string. The
                        // defaultCurrencySymbol passed in is used here, not the plan's own symbol.
                        val moneyCost = pricePlan.moneyDynamicPricePlanUserSetting?.let {ClmTextUtils.getNumberFormattedString(it, currencySymbol = defaultCurrencySymbol ?: "") } ?: ""
                        view.findViewById<CLMLabel>(R.id.basketItemRewardPrice).setText(BpRedemptionUtil.renderPriceText(pointsCost, moneyCost, styleResolver, context), TextView.BufferType.SPANNABLE)
                    } else {
                        // A fixed plan with money exactly 0.0 shows points only. Any other value,
                        // including a negative one, shows both amounts, with the money using the
                        // plan's own currency symbol.
                        if (pricePlan.money != 0.0) {
                            val moneyCost = ClmTextUtils.getNumberFormattedString(pricePlan.money, currencySymbol = pricePlan.currencySymbol)
                            val pointCost = ClmTextUtils.getNumberFormattedString(pricePlan.points, currencySymbol = if (pricePlan.pointType.isNotEmpty()) {
                                state.pointTypes.firstOrNull { item -> item.code == pricePlan.pointType }?.value ?: pricePlan.pointType
                            } else context.getString(R.string.labels_core_common_pointsSign))

                            view.findViewById<CLMLabel>(R.id.basketItemRewardPrice).setText(BpRedemptionUtil.renderPriceText(pointCost, moneyCost, styleResolver, context), TextView.BufferType.SPANNABLE)
                        } else {
                            // The points-only label is plain formatted text, still set with the
                            // SPANNABLE buffer type.
                            view.findViewById<CLMLabel>(R.id.basketItemRewardPrice).setText(
                                    ClmTextUtils.getNumberFormattedString(
                                            pricePlan.points,
                                            currencySymbol = if (pricePlan.pointType.isNotEmpty()) {
                                                state.pointTypes.firstOrNull { it.code == pricePlan.pointType }?.value
                                                        ?: pricePlan.pointType
                                            } else context.getString(R.string.labels_core_common_pointsSign)), TextView.BufferType.SPANNABLE)
                        }
                    }
                }
            }
        })
    }

    /**
     * throttleFirst passes the first click and drops further clicks for the next 300 ms, so a
     * quick double tap emits a single order event.
     */
    override fun orderClicks(): Observable<Any> {
        return RxView.clicks(basketSummaryOrderButton)
                .throttleFirst(300L, TimeUnit.MILLISECONDS)
    }

    /**
     * The change button is found inside the address row, because the payment row has a button with
     * the same id. This stream is not throttled.
     */
    override fun addressChangeClicks(): Observable<Any> {
        return RxView.clicks(basketSummaryAddressLayout.findViewById<CLMButton>(R.id.basketSummaryOptionItemChangeButton))
    }

    /**
     * Same lookup as the address stream, scoped to the payment row.
     */
    override fun paymentChangeClicks(): Observable<Any> {
        return RxView.clicks(basketSummaryPaymentLayout.findViewById<CLMButton>(R.id.basketSummaryOptionItemChangeButton))
    }
}
