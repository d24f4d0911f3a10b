/*
 * Renders the payment-details screen as a custom ConstraintLayout with a toolbar, a progress bar
 * and one CLMListView. The list rows show the station's pumps, its products, the chosen payment
 * card, coupons, vouchers, extra authentication fields and a continue button. inject must run
 * before init and render, because it supplies the presenter and image renderer that the row
 * binders use. Each render call takes a BpPaymentDetailsViewState, toggles the progress bar and,
 * when a location is present, hands the list a Renderable that maps positions to view types and
 * bind functions. Taps go back through presenter calls, and rows are collapsed or restored by
 * height, never removed, so position arithmetic depends only on the product count.
 */
package com.talronor.clm.mobile.bp.payment.presentation.pay.details

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.coupon.data.model.BpCouponDataContract.BpCoupon
import com.talronor.clm.mobile.bp.location.data.model.BpLocationDataContract
import com.talronor.clm.mobile.bp.location.data.model.BpLocationDataContract.Response.BpLocationProduct
import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobile.bp.payment.BpPaymentContract.BpPaymentDetailsViewState
import com.talronor.clm.mobile.bp.payment.data.model.BpPaymentDataContract.BpPaymentEnrolledCard
import com.talronor.clm.mobile.bp.payment.util.PaymentUtils
import com.talronor.clm.mobile.bp.util.BpDateUtils
import com.talronor.clm.mobile.bp.util.SpacingItemDecoration
import com.talronor.clm.mobile.bp.util.extension.hide
import com.talronor.clm.mobile.bp.util.extension.maxLength
import com.talronor.clm.mobile.bp.util.extension.show
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMEditText
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

class BpPaymentDetailsScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), BpPaymentContract.BpPaymentDetailsView {

    /**
     * Assigned in inject. Reading it earlier throws UninitializedPropertyAccessException, and
     * every click handler and several binders below call into it.
     */
    override lateinit var presenter: BpPaymentContract.BpPaymentDetailsPresenter
    /**
     * Also assigned in inject. It is used only to draw the payment card image in renderPaymentItem
     * and renderEnrolledCard.
     */
    private lateinit var imageRenderer: ImageRenderer

    /**
     * super.inject runs first, then both collaborators are resolved from the context's Kodein
     * injector.
     */
    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        // The presenter is resolved with a Pair of this view and the fragment as its argument, so
        // it is built for this exact view and fragment. The image renderer below gets only the
        // fragment.
        presenter = context.injector().with(Pair<BpPaymentContract.BpPaymentDetailsView, Fragment>(this, fragment)).instance()
        imageRenderer = context.injector().with(fragment).instance()
    }

    override fun init() {
        // Calls the interface's own init through an explicit supertype qualifier before
        // configuring the toolbar and the list.
        super<BpPaymentContract.BpPaymentDetailsView>.init()
        findViewById<CLMToolbar>(R.id.screen_payment_details_q8_toolbar).run {
            setTitle(context.getString(R.string.screen_payment_details_toolbar_tilte))
            setState(ToolbarContract.State.BACK)
        }
        // Registers each view-type id with its row layout, and getViewTypeForPos must return only
        // ids listed here. The four title types share one title layout, and CouponList and
        // VoucherList share the coupon list layout. That is why onCreateView looks up the same
        // nested list id for both.
        findViewById<CLMListView>(R.id.screen_payment_details_q8_list_view).run {
            setViewTypes(
                listOf(
                    Architecture.CLMListView.ViewType(ProductNo,                      R.layout.item_payment_details_header),
                    Architecture.CLMListView.ViewType(ProductNoTitle,                 R.layout.item_payment_details_title),
                    Architecture.CLMListView.ViewType(Pumps,                          R.layout.item_payment_details_grid_view),
                    Architecture.CLMListView.ViewType(ProductTitle,                   R.layout.item_payment_details_title),
                    Architecture.CLMListView.ViewType(ProductNoItem,                  R.layout.item_payment_details_product_no_item),
                    Architecture.CLMListView.ViewType(Product,                        R.layout.item_payment_details_product),
                    Architecture.CLMListView.ViewType(PaymentTitle,                   R.layout.item_payment_details_title),
                    Architecture.CLMListView.ViewType(PaymentItem,                    R.layout.item_payment_details_payment_option_item),
                    Architecture.CLMListView.ViewType(CouponTitle,                    R.layout.item_payment_details_title),
                    Architecture.CLMListView.ViewType(CouponList,                     R.layout.item_payment_details_coupon_list),
                    Architecture.CLMListView.ViewType(VoucherTitle,                   R.layout.item_payment_details_title),
                    Architecture.CLMListView.ViewType(VoucherList,                    R.layout.item_payment_details_coupon_list),
                    Architecture.CLMListView.ViewType(PaymentAdditionalField,         R.layout.item_payment_details_payment_option_vehicle_id),
                    Architecture.CLMListView.ViewType(ContinueButton,                 R.layout.item_payment_details_button_continue)
                )
            )

        }
    }

    /**
     * Re-runs on every new state. It updates the progress bar, then rebuilds the list's Renderable
     * from this state, so every bind closure reads the state passed to this call.
     */
    override fun render(state: BpPaymentDetailsViewState) {
        state.apply {
            // The first true flag wins. Both progress flags show the same bar, and the bar is
            // hidden only when neither is set.
            when {
                showProductProgress -> {
                    showProgressBar()
                }
                showProgress -> {
                    showProgressBar()
                }
                else -> {
                    hideProgressBar()
                }
            }

            // With no location the list is not rendered again and keeps its previous rows.
            location?.let { selectedLocation ->
                findViewById<CLMListView>(R.id.screen_payment_details_q8_list_view).render(object : Architecture.CLMListView.Renderable {
                    // There are 13 fixed rows plus one per available product, so the last position
                    // is 12 + productsAvailable.size. For example, two products give a size of 15,
                    // with positions 0 to 14.
                    override val size =
                        1 + // header
                                1 + // pumps header
                                1 + // pumps View
                                1 + //products header
                                productsAvailable.size + 1 + // products and the No Item View
                                1 + //coupons
                                1 + //coupons
                                1 + //vouchers
                                1 + //vouchers
                                1 + //payment header
                                1 + //payment item
                                1 + //payment additional field
                                1   //button continue

                    // Maps a list position to a binder. The ids 0 to 5 double as fixed positions.
                    // From the payment title on, positions are computed from ProductNoItem plus
                    // the product count. With two products: payment title 7, payment item 8,
                    // coupon title 9, coupon list 10, voucher title 11, voucher list 12, extra
                    // fields 13, continue 14.
                    override fun bindView(view: View, position: Int) {
                        when(position) {
                            // The header row at position 0 needs no data bound.
                            ProductNo -> {}
                            ProductNoTitle -> {
                                // The row at the ProductNoTitle position shows the pumps title,
                                // formatted with the station name.
                                renderPumpsTitle(view, selectedLocation)
                            }
                            Pumps -> {
                                renderPumpsGridView(view, state, selectedLocation)
                            }
                            ProductTitle -> {
                                renderProductsTitle(view)
                            }
                            ProductNoItem -> {
                                renderProductNoItem(view, state)
                            }
                            in Product..ProductNoItem+productsAvailable.size -> {
                                // This branch covers positions 5 to 4 + productsAvailable.size, so
                                // position minus Product is the list index. With three products,
                                // positions 5, 6 and 7 read indices 0, 1 and 2. With no products
                                // the range 5..4 is empty, and position 5 falls through to the
                                // payment title.
                                renderProduct(view,state.productsAvailable[position-Product])
                            }
                            // Every row after the products is shifted by the product count. The
                            // payment title and item come before the coupon and voucher rows on
                            // screen, even though their view-type ids are larger.
                            ProductNoItem+productsAvailable.size+1 -> renderPaymentTitle(view)
                            ProductNoItem+productsAvailable.size+2 -> renderPaymentItem(view, state)
                            ProductNoItem+productsAvailable.size+2+1 -> {
                                renderCouponsTitle(view, state)
                            }
                            ProductNoItem+productsAvailable.size+2+2 -> {
                                renderCouponsList(view, state)

                            }
                            ProductNoItem+productsAvailable.size+2+3 -> {
                                renderVoucherTitle(view, state)
                            }
                            ProductNoItem+productsAvailable.size+2+4 -> {
                                renderVoucherList(view, state)
                            }
                            ProductNoItem+productsAvailable.size+2+5 -> {
                                renderPaymentAdditionalFields(view, state)
                            }
                            ProductNoItem+productsAvailable.size+2+6 -> {
                                renderContinueButton(view, state)
                            }
                        }
                    }

                    // Runs per created row view, keyed by view type rather than position. It sets
                    // up the nested coupon or voucher list once, where bindView only supplies
                    // data.
                    override fun onCreateView(view: View, viewType: Int) {
                        when(viewType) {
                            CouponList -> {
                                // Sets the nested list's item layout, calls
                                // toggleOrientantionMode, and turns off clipToPadding so items can
                                // draw into the list's padding.
                                view.findViewById<CLMListView>(R.id.item_payment_details_list).run {
                                    setLayout(R.layout.item_payment_details_coupon_item)
                                    toggleOrientantionMode()
                                    recyclerView.clipToPadding = false
                                    // The spacing is 24 density-independent pixels converted to
                                    // pixels. For example, a display density of 3.0 gives 72 px.
                                    val itemDecoration = SpacingItemDecoration(SpacingItemDecoration.SpacingType.HORIZONTAL_COUPON, 24 * resources.displayMetrics.density)

                                    addItemDecorator(itemDecoration)
                                }

                            }
                            // Same setup as the coupon list, since vouchers use the same coupon
                            // list and item layouts.
                            VoucherList -> {
                                view.findViewById<CLMListView>(R.id.item_payment_details_list).run {
                                    setLayout(R.layout.item_payment_details_coupon_item)
                                    toggleOrientantionMode()
                                    recyclerView.clipToPadding = false
                                    val itemDecoration = SpacingItemDecoration(SpacingItemDecoration.SpacingType.HORIZONTAL_COUPON, 24 * resources.displayMetrics.density)

                                    addItemDecorator(itemDecoration)
                                }
                            }
                        }
                    }

                    // Must mirror the position arithmetic in bindView exactly, or a row would be
                    // bound against the wrong layout. Any position not matched, such as one past
                    // the last row, falls back to the header type.
                    override fun getViewTypeForPos(position: Int): Int = when(position) {
                        ProductNo -> ProductNo
                        ProductNoTitle -> ProductNoTitle
                        Pumps -> Pumps
                        ProductTitle -> ProductTitle
                        ProductNoItem -> ProductNoItem
                        in Product..ProductNoItem+productsAvailable.size -> Product
                        ProductNoItem+productsAvailable.size+1 -> PaymentTitle
                        ProductNoItem+productsAvailable.size+2 -> PaymentItem
                        ProductNoItem+productsAvailable.size+2+1 -> CouponTitle
                        ProductNoItem+productsAvailable.size+2+2 -> CouponList
                        ProductNoItem+productsAvailable.size+2+3 -> VoucherTitle
                        ProductNoItem+productsAvailable.size+2+4 -> VoucherList
                        ProductNoItem+productsAvailable.size+2+5 -> PaymentAdditionalField
                        ProductNoItem+productsAvailable.size+2+6 -> ContinueButton
                        else -> ProductNo
                    }
                })
            }
        }
    }

    /**
     * Called from render while either progress flag is set.
     */
    override fun showProgressBar() {
        findViewById<ProgressBar>(R.id.screen_payment_details_q8_progress_bar).show()
    }

    /**
     * Called from render when neither progress flag is set.
     */
    override fun hideProgressBar() {
        findViewById<ProgressBar>(R.id.screen_payment_details_q8_progress_bar).hide()
    }

    /**
     * Collapses a row by giving it zero height instead of removing it, which keeps the positions
     * stable. A row hidden this way stays collapsed until showView restores WRAP_CONTENT on the
     * same view.
     */
    private fun hideView(view: View) {
        val params = view.layoutParams
        params.height = 0
        view.layoutParams = params
    }

    /**
     * Tile positions start at 1 and grid children start at 0, so tile 3 is child 2.
     */
    private fun refreshCheckedItem(gridLayout: GridLayout, position: Int) {
        // ViewGroup.getChildAt returns null for an index out of range, and checkGridItem ignores
        // null, so a position of 0 checks nothing. This call marks one tile but does not clear the
        // others.
        checkGridItem(gridLayout.getChildAt(position-1))
    }

    /**
     * Builds one pump tile whose label is the pump number as text. For example, pump 4 shows "4".
     */
    private fun newGridItem(position: Long): View {
        val inflater = LayoutInflater.from(context)
        // Inflated with no parent, so the root's XML layout parameters are not applied. The
        // GridLayout assigns its own parameters in addView.
        val view = inflater.inflate(R.layout.item_virtual_pot_yellow, null)
        view.findViewById<CLMLabel>(R.id.item_virtual_pot_q8_label).run {
            text = position.toString()
        }
        return view
    }

    /**
     * Only one pump is checked at a time. All children are cleared first, and then the tapped
     * tile is checked.
     */
    private fun refreshGridView(gridLayout: GridLayout, position: Int) {
        // Clears every tile before marking one, so at most one tile shows the checked look after a
        // tap.
        val childCount = gridLayout.childCount
        for(index in 0 until childCount) {
            uncheckGridItem(gridLayout.getChildAt(index))
        }
        // Here position is the 0-based child index, unlike refreshCheckedItem, which takes a
        // 1-based tile number.
        checkGridItem(gridLayout.getChildAt(position))
    }

    /**
     * Gives the tile the selected background and shows its check icon. A null view is ignored.
     */
    private fun checkGridItem(checkedContainer: View?) {
        checkedContainer?.let { checkedView ->
            checkedView.findViewById<LinearLayout>(R.id.item_virtual_pot_q8_root).run {
                background = context.getDrawable(R.drawable.background_button_virtual_pot)
            }
            checkedView.findViewById<CLMTintableImageView>(R.id.item_virtual_pot_q8_check).run {
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * Restores the unselected background and hides the check icon with GONE. A null view is
     * ignored.
     */
    private fun uncheckGridItem(container: View?) {
        container?.let {
            container.findViewById<LinearLayout>(R.id.item_virtual_pot_q8_root).run {
                background = context.getDrawable(R.drawable.background_button_yellow)
            }
            container.findViewById<CLMTintableImageView>(R.id.item_virtual_pot_q8_check).run {
                visibility = View.GONE
            }
        }
    }

    /**
     * One tile per pump of the station, labelled with its pump number; a tap checks it through
     * refreshGridView and saves that pump number.
     */
    internal fun renderPumpsGridView(view: View, state: BpPaymentDetailsViewState, location: BpLocationDataContract.BpLocation) {
        // The pumps row's root view is the GridLayout itself, so the cast relies on the
        // item_payment_details_grid_view layout.
        val gridLayout = view as GridLayout
        // Tiles are rebuilt only when their count differs from state.products.size. If the count
        // matches, the existing tiles and their click listeners are kept from an earlier state.
        if (gridLayout.childCount != state.products.size) {
            gridLayout.removeAllViews()
            state.products.forEachIndexed { index, pump ->
                val gridItem = newGridItem(pump.pumpNumber.toLong())
                // Each listener captures its own index and pump. A tap updates the grid directly,
                // then reports the pump number to the presenter.
                gridItem.setOnClickListener {
                    refreshGridView(gridLayout, index)
                    presenter.savePumpNo(pump.pumpNumber.toInt())
                }
                gridLayout.addView(gridItem)
            }
        }
        // Finds the checked pump's index and adds 1 for refreshCheckedItem. For example, pump
        // numbers [3, 5, 7] with pumpNoChecked 5 give index 1, which becomes tile 2 and then child
        // 1. A pump number that is not found gives -1 + 1 = 0, so no tile is marked. A value of 0
        // means no pump was chosen, and the lookup is skipped.
        if (state.pumpNoChecked != 0) refreshCheckedItem(gridLayout, state.products.indexOfFirst { it.pumpNumber.toInt() == state.pumpNoChecked } + 1)
    }

    /**
     * Fills the shared title layout with the pumps heading, formatted with the station name.
     */
    internal fun renderPumpsTitle(view: View, location: BpLocationDataContract.BpLocation) {
        view.findViewById<CLMLabel>(R.id.item_payment_details_header_title).run {
            text = context.getString(R.string.screen_payment_details_pumps_title, location.name)
        }
    }

    /**
     * Fills the shared title layout with the products heading.
     */
    internal fun renderProductsTitle(view: View) {
        view.findViewById<CLMLabel>(R.id.item_payment_details_header_title).run {
            text = context.getString(R.string.screen_payment_details_products_tilte)
        }
    }

    /**
     * There are three cases. With no pump chosen (pumpNoChecked == 0) the row shows the
     * choose-a-pump text. With a pump but no products it shows the no-data text and restores the
     * row's height. Otherwise products are listed below, so this placeholder row is collapsed.
     */
    internal fun renderProductNoItem(view: View, state: BpPaymentDetailsViewState) {
        if(state.pumpNoChecked == 0 ) {
            view.findViewById<CLMLabel>(R.id.item_payment_product_no_item_label).run {
                text = context.getString(R.string.screen_payment_details_products_no_pump_number)
            }
        } else if(state.productsAvailable.isEmpty()) {
            view.findViewById<CLMLabel>(R.id.item_payment_product_no_item_label).run {
                text = context.getString(R.string.screen_payment_details_products_no_data)
            }
            showView(view)
        } else {
            hideView(view)
        }
    }

    /**
     * Counterpart of hideView. It restores wrapped height on a row that may have been collapsed
     * while showing earlier data.
     */
    private fun showView(view: View) {
        val params = view.layoutParams
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        view.layoutParams = params
    }

    /**
     * Binds one product row and marks it when it matches the presenter's checked product.
     */
    internal fun renderProduct(view: View, locationProduct: BpLocationProduct) {
        val codeLength = locationProduct.code.length
        val nameLength = locationProduct.name.length
        // A product with both an empty code and an empty name is collapsed rather than shown
        // blank. A row with only one of them sets just that label.
        if(codeLength == 0 && nameLength == 0) hideView(view)
        else {
            if(nameLength > 0) {
                view.findViewById<CLMLabel>(R.id.item_payment_product_name).run {
                    text = locationProduct.name
                }
            }
            if(codeLength > 0) {
                view.findViewById<CLMLabel>(R.id.item_payment_product_code).run {
                    text = locationProduct.code
                }
            }
            // The row counts as checked only when both the code and the name match the presenter's
            // pair, so two products that share a code are told apart by name.
            val checkedProduct = presenter.getCheckedProduct()
            if(checkedProduct.first == locationProduct.code && checkedProduct.second == locationProduct.name) {
                checkProduct(view)

            } else {
                uncheckProduct(view)
            }
            // A tap marks only this row and saves its code and name. Other product rows change
            // their look only when bindView runs again and compares against getCheckedProduct.
            view.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    checkProduct(view)
                    presenter.saveProduct(locationProduct.code, locationProduct.name)
                }

            })
        }
    }

    /**
     * Selected look for a product row: the highlighted background and a visible check icon.
     */
    private fun checkProduct(view: View) {
        view.findViewById<LinearLayout>(R.id.item_payment_product_root).run {
            background = context.getDrawable(R.drawable.background_button_virtual_pot)
        }
        view.findViewById<CLMTintableImageView>(R.id.item_payment_product_check).run {
            visibility = View.VISIBLE
        }
    }

    /**
     * Unselected look: a white rounded background and a hidden check icon.
     */
    private fun uncheckProduct(view: View) {
        view.findViewById<LinearLayout>(R.id.item_payment_product_root).run {
            background = context.getDrawable(R.drawable.background_white_rounded)
        }
        view.findViewById<CLMTintableImageView>(R.id.item_payment_product_check).run {
            visibility = View.GONE
        }
    }

    /**
     * The coupon heading is collapsed when there are no coupons or when the payment method is not
     * a brand that allows coupons. Otherwise its height is restored and the text is set.
     */
    internal fun renderCouponsTitle(view: View, state: BpPaymentDetailsViewState) {
        when {
            state.couponList.isEmpty() -> hideView(view)
            !showCouponAndVoucherSection(state) -> hideView(view)
            else -> {
                showView(view)
                view.findViewById<CLMLabel>(R.id.item_payment_details_header_title).run {
                    text = context.getString(R.string.screen_payment_details_coupon_title)
                }
            }
        }
    }

    /**
     * Same rule as the coupon heading, but driven by the voucher list.
     */
    internal fun renderVoucherTitle(view: View, state: BpPaymentDetailsViewState) {
        when {
            state.voucherList.isEmpty() -> hideView(view)
            !showCouponAndVoucherSection(state) -> hideView(view)
            else -> {
                showView(view)
                view.findViewById<CLMLabel>(R.id.item_payment_details_header_title).run {
                    text = context.getString(R.string.screen_payment_details_voucher_title)
                }
            }
        }
    }

    /**
     * Applies the same visibility rule as its heading. When shown, it renders the nested list with
     * one item per coupon, and each item receives state.checkCoupon.
     */
    internal fun renderCouponsList(view: View, state: BpPaymentDetailsViewState) {
        when {
            state.couponList.isEmpty() -> hideView(view)
            !showCouponAndVoucherSection(state) -> hideView(view)
            else -> {
                showView(view)
                view.findViewById<CLMListView>(R.id.item_payment_details_list).render(object : Architecture.CLMListView.Renderable {
                    override val size: Int = state.couponList.size

                    override fun bindView(view: View, position: Int) {
                        renderCouponItem(view, state.couponList[position], position, state.checkCoupon)
                    }

                    // Left empty because selection and details are handled by the two transparent
                    // buttons inside each coupon item.
                    override fun onItemClick(item: View, position: Int) {
                    }

                })
            }
        }
    }


    /**
     * Coupons and vouchers are offered only for the brands "bcmc", "visa" and "mastercard". A null
     * payment method gives a null brand and returns false.
     */
    private fun showCouponAndVoucherSection(state: BpPaymentDetailsViewState): Boolean = when(state.paymentMethod?.brand) {
        "bcmc" -> true
        "visa" -> true
        "mastercard" -> true
        else -> false
    }



    /**
     * The selected coupon is a Pair of list position and coupon number, and Pair(0, "") means
     * nothing is chosen. The expiry label is set only when an expiry date is present.
     */
    private fun renderCouponItem(view: View, coupon: BpCoupon, position: Int, checkedCoupon: Pair<Int, String>) {
        if(coupon.expiryDate.isNullOrEmpty().not()) {
            view.findViewById<CLMLabel>(R.id.item_payment_details_coupon_item_valid_date).run {
                text = context.getString(R.string.screen_payment_details_coupon_valid_until,BpDateUtils.dateFormatterString(coupon.expiryDate))
            }
        }
        // The left button toggles selection. The right button opens the coupon details with the
        // coupon's id.
        view.findViewById<CLMButton>(R.id.item_payment_details_coupon_item_transparent_left_button).setOnClickListener(object : OnClickListener {
            override fun onClick(clickedView: View?) {
                onCouponClick(view, position, coupon, checkedCoupon)
            }
        })
        view.findViewById<CLMButton>(R.id.item_payment_details_coupon_item_transparent_right_button).setOnClickListener(object : OnClickListener {
            override fun onClick(clickedView: View?) {
                presenter.goToCouponDetailsView(coupon.id)
            }
        })
        // The first match wins. The chosen coupon is shown at full opacity and checked. When
        // nothing is chosen, every coupon is at full opacity and unchecked. When another coupon is
        // chosen, this one is dimmed to half opacity, signalling that only one coupon can apply.
        when {
            checkedCoupon.first == position && checkedCoupon.second == coupon.couponNumber -> {
                enableCouponItem(view)
                checkedCouponItem(view)
            }
            checkedCoupon.first == 0 && checkedCoupon.second == "" -> {
                enableCouponItem(view)
                unCheckedCouponItem(view)
            }
            else -> {
                disableCouponItem(view)
                unCheckedCouponItem(view)
            }
        }
    }

    /**
     * Decides from the pair captured when the row was bound. If nothing is chosen, this coupon
     * becomes the choice. For example, tapping position 2 saves Pair(2, its couponNumber). Tapping
     * the chosen coupon clears the choice back to Pair(0, "").
     */
    private fun onCouponClick(view: View, position: Int, coupon: BpCoupon, initialCheckedCoupon: Pair<Int, String>) {
        var checkedCoupon = initialCheckedCoupon
        if(checkedCoupon.first == 0 && checkedCoupon.second == "") {
            checkedCouponItem(view)
            checkedCoupon = Pair(position,coupon.couponNumber)
        }
        else if(checkedCoupon.first == position && checkedCoupon.second == coupon.couponNumber) {
            unCheckedCouponItem(view)
            checkedCoupon = Pair(0,"")
        }
        // Always saves, even when another coupon was chosen and the pair is unchanged.
        presenter.saveCouponChecked(checkedCoupon)
    }

    /**
     * Same visibility rule as the coupon list. Each voucher item receives the state's mutable
     * checkedVoucherList, so several vouchers can be chosen at once.
     */
    internal fun renderVoucherList(view: View, state: BpPaymentDetailsViewState) {
        when {
            state.voucherList.isEmpty() -> hideView(view)
            !showCouponAndVoucherSection(state) -> hideView(view)
            else -> {
                showView(view)
                view.findViewById<CLMListView>(R.id.item_payment_details_list).render(object : Architecture.CLMListView.Renderable {
                    override val size: Int = state.voucherList.size

                    override fun bindView(view: View, position: Int) {
                        renderVoucherItem(view, state.voucherList[position], position, state.checkedVoucherList)
                    }

                    override fun onItemClick(item: View, position: Int) {
                    }

                })
            }
        }
    }

    /**
     * Binds the voucher's expiry date and its two buttons the same way as a coupon item. The left
     * button toggles membership in the checked list, and the right button opens the voucher
     * details.
     */
    private fun renderVoucherItem(view: View, voucher: BpCoupon, position: Int, checkedVoucherList: MutableList<Pair<Int, String>>) {
        if(voucher.expiryDate.isNullOrEmpty().not()) {
            view.findViewById<CLMLabel>(R.id.item_payment_details_coupon_item_valid_date).run {
                text = context.getString(R.string.screen_payment_details_coupon_valid_until, BpDateUtils.dateFormatterString(voucher.expiryDate))
            }
        }
        view.findViewById<CLMButton>(R.id.item_payment_details_coupon_item_transparent_left_button).setOnClickListener(object : OnClickListener {
            override fun onClick(clickedView: View?) {
                onVoucherClick(view, position, voucher, checkedVoucherList)
            }
        })
        view.findViewById<CLMButton>(R.id.item_payment_details_coupon_item_transparent_right_button).setOnClickListener(object : OnClickListener {
            override fun onClick(clickedView: View?) {
                presenter.goToVoucherDetailsView(voucher.id)
            }
        })
        // A row is explicitly checked or unchecked only while at least one voucher is chosen. It
        // is checked when Pair(position, couponNumber) is in the list.
        when {
            checkedVoucherList.isNotEmpty() -> {
                when {
                    checkedVoucherList.contains(Pair(position, voucher.couponNumber)) -> {
                        checkedCouponItem(view)
                    }
                    else -> {
                        unCheckedCouponItem(view)
                    }
                }
            }
        }

    }

    /**
     * Toggles membership by value, since Pair compares both components. For example, tapping
     * position 1 adds Pair(1, number), and a second tap removes it. The list from the state is
     * changed in place before it is saved.
     */
    private fun onVoucherClick(view: View, position: Int, voucher: BpCoupon, checkedVoucherList: MutableList<Pair<Int, String>>) {
        when {
            checkedVoucherList.contains(Pair(position, voucher.couponNumber)) -> {
                checkedVoucherList.remove(Pair(position, voucher.couponNumber))
                unCheckedCouponItem(view)
            }
            else -> {
                checkedVoucherList.add(Pair(position, voucher.couponNumber))
                checkedCouponItem(view)
            }
        }
        // The presenter receives the same list object that was just modified.
        presenter.saveVouchersChecked(checkedVoucherList)
    }

    private fun unCheckedCouponItem(view: View) {
        // Both views are checked for null first, so a row without these ids is left untouched.
        if(view.findViewById<ConstraintLayout>(R.id.item_payment_details_coupon_item_root_q8) != null && view.findViewById<View>(R.id.item_payment_details_coupon_item_radio_button) != null) {
            view.findViewById<ConstraintLayout>(R.id.item_payment_details_coupon_item_root_q8).run {
                background = context.getDrawable(R.drawable.background_white_rounded)
            }
            view.findViewById<View>(R.id.item_payment_details_coupon_item_radio_button).run {
                background = context.getDrawable(R.drawable.background_radio_button)
            }
        }
    }

    /**
     * Selected look for a coupon or voucher item: the highlighted background and a checked radio
     * drawable.
     */
    private fun checkedCouponItem(view: View) {
        if(view.findViewById<ConstraintLayout>(R.id.item_payment_details_coupon_item_root_q8) != null && view.findViewById<View>(R.id.item_payment_details_coupon_item_radio_button) != null) {
            view.findViewById<ConstraintLayout>(R.id.item_payment_details_coupon_item_root_q8).run {
                background = context.getDrawable(R.drawable.background_button_virtual_pot)
            }
            view.findViewById<View>(R.id.item_payment_details_coupon_item_radio_button).run {
                background = context.getDrawable(R.drawable.background_radio_button_checked)
            }
        }
    }

    /**
     * Half opacity marks a coupon that cannot be chosen while another one is.
     */
    private fun disableCouponItem(view: View?) {
        view?.let {
            view.alpha = 0.5f
        }
    }

    /**
     * Full opacity for a coupon that can be chosen or already is.
     */
    private fun enableCouponItem(view: View?) {
        view?.let {
            view.alpha = 1f
        }
    }

    /**
     * Fills the shared title layout with the payment heading.
     */
    internal fun renderPaymentTitle(view: View) {
        view.findViewById<CLMLabel>(R.id.item_payment_details_header_title).run {
            text = context.getString(R.string.screen_payment_details_payment_title)
        }
    }

    internal fun renderPaymentItem(view: View, state: BpPaymentDetailsViewState) {
        // let returns Unit, which is not null, so the run block executes only when there is no
        // payment method. In that case the row shows a pending card image and the choose-a-method
        // text, and the default badge is hidden.
        state.paymentMethod?.let { enrolledCard ->
            renderEnrolledCard(view, enrolledCard)
        } ?: run {
            view.findViewById<CLMTintableImageView>(R.id.item_payment_details_payment_option_item_image).run {
                imageRenderer.render(this, "", R.drawable.card_small_pending)
            }
            view.findViewById<CLMLabel>(R.id.item_payment_details_payment_option_default).run {
                visibility = View.GONE
            }
            view.findViewById<CLMLabel>(R.id.item_payment_details_payment_option_item_choose_method).run {
                visibility = View.VISIBLE
            }
        }
        // The row is clickable with or without a card, and both cases go to
        // presenter.onPaymentItemClick.
        view.setOnClickListener(object : OnClickListener {
            override fun onClick(clickedView: View?) {
                presenter.onPaymentItemClick()
            }
        })
    }

    /**
     * Hides the choose-a-method text and shows the card's brand image and brand name, both looked
     * up by brand through PaymentUtils.
     */
    private fun renderEnrolledCard(view: View, enrolledCard: BpPaymentEnrolledCard) {
        view.findViewById<CLMLabel>(R.id.item_payment_details_payment_option_item_choose_method).run {
            visibility = View.GONE
        }

        view.findViewById<CLMTintableImageView>(R.id.item_payment_details_payment_option_item_image).run {
            imageRenderer.render(this,"", PaymentUtils.getSmallCardImageForBrand(enrolledCard.brand))
        }
        view.findViewById<CLMLabel>(R.id.item_payment_details_payment_option_item_card_name).run {
            text = resources.getString(PaymentUtils.getBrandNameForBrand(enrolledCard.brand))
        }

        // A "bcmc" card shows a fixed label in place of a masked number and has no expiry line.
        // Every other brand shows maskedPAN and its expiry date through a formatted string.
        if(enrolledCard.brand == "bcmc") {
            view.findViewById<CLMLabel>(R.id.item_payment_details_payment_option_item_card_number).run {
                text = resources.getString(R.string.labels_paymentMethods_card_bancontact_label)
            }
            //to not change layout height
            view.findViewById<CLMLabel>(R.id.item_payment_details_payment_option_item_card_valid).run {
                visibility = View.INVISIBLE
            }
        }
        else {
            view.findViewById<CLMLabel>(R.id.item_payment_details_payment_option_item_card_number).run {
                text = enrolledCard.maskedPAN
            }
            view.findViewById<CLMLabel>(R.id.item_payment_details_payment_option_item_card_valid).run {
                text = context.getString(R.string.screen_payment_details_payment_card_valid_until,enrolledCard.expiryDate)
            }
        }
        // The default badge is made visible for the default card only.
        if(enrolledCard.defaultFlag) {
            view.findViewById<CLMLabel>(R.id.item_payment_details_payment_option_default).run {
                visibility = View.VISIBLE
            }
        }
    }

    internal fun renderPaymentAdditionalFields(view: View, state: BpPaymentDetailsViewState) {
        // authentication type: 1 none, 2 odometer, 3 vehicle id, 4 both
        when {
            // This first branch guarantees a non-null payment method for the later branches, which
            // is what makes the !! uses below hold.
            state.paymentMethod == null -> hideView(view)
            state.paymentMethod!!.authenticationType == 1 -> {
                hideView(view)
            }
            // Odometer only: the vehicle id block is hidden if the layout has it, and the odometer
            // block is shown.
            state.paymentMethod!!.authenticationType == 2 -> {
                showView(view)
                if(view.findViewById<LinearLayout>(R.id.item_payment_details_payment_option_vehicle_id_root) != null) {
                    view.findViewById<LinearLayout>(R.id.item_payment_details_payment_option_vehicle_id_root).run {
                        visibility = View.GONE
                    }
                }

                view.findViewById<LinearLayout>(R.id.item_payment_details_payment_option_odometer_root).run {
                    visibility = View.VISIBLE
                    // Focus reaching the block's root is passed on to the inner input, so focusing
                    // the row puts the cursor in the field.
                    setOnFocusChangeListener(object : OnFocusChangeListener {
                        override fun onFocusChange(focusedView: View, hasFocus: Boolean) {
                            if (hasFocus) {
                                view.findViewById<CLMEditText>(R.id.item_payment_details_payment_option_odometer).run {
                                    editInputText.requestFocus()
                                }
                            }
                        }
                    })
                }

                view.findViewById<CLMEditText>(R.id.item_payment_details_payment_option_odometer).run {
                    // IME_ACTION_DONE because the odometer is the only field in this case.
                    editInputText.imeOptions = EditorInfo.IME_ACTION_DONE
                }
                view.findViewById<CLMEditText>(R.id.item_payment_details_payment_option_odometer).run {
                    // The odometer accepts at most 7 characters.
                    editInputText.maxLength(7)
                }
                if (state.showErrors && state.odometer.isNotEmpty()) {

                }
            }
            // Vehicle id only, the mirror of the odometer case. The vehicle id accepts at most 6
            // characters and its keyboard action is DONE.
            state.paymentMethod!!.authenticationType == 3 -> {
                showView(view)
                if(view.findViewById<LinearLayout>(R.id.item_payment_details_payment_option_odometer_root) != null) {
                    view.findViewById<LinearLayout>(R.id.item_payment_details_payment_option_odometer_root).run {
                        visibility = View.GONE
                    }
                }
                view.findViewById<LinearLayout>(R.id.item_payment_details_payment_option_vehicle_id_root).run {
                    visibility = View.VISIBLE
                    setOnFocusChangeListener(object : OnFocusChangeListener {
                        override fun onFocusChange(focusedView: View, hasFocus: Boolean) {
                            if (hasFocus) {
                                view.findViewById<CLMEditText>(R.id.item_payment_details_payment_option_vehicle_id).run {
                                    editInputText.requestFocus()
                                }
                            }
                        }

                    })
                }


                view.findViewById<CLMEditText>(R.id.item_payment_details_payment_option_vehicle_id).run {
                    editInputText.maxLength(6)
                }
                view.findViewById<CLMEditText>(R.id.item_payment_details_payment_option_vehicle_id).run {
                    editInputText.imeOptions = EditorInfo.IME_ACTION_DONE
                }
                if (state.showErrors && state.vehicleId.isEmpty()) {
                }
            }
            // Both fields are shown, each with the same focus forwarding as in the single-field
            // cases.
            state.paymentMethod!!.authenticationType == 4 -> {
                showView(view)
                view.findViewById<LinearLayout>(R.id.item_payment_details_payment_option_vehicle_id_root).run {
                    visibility = View.VISIBLE
                    setOnFocusChangeListener(object : OnFocusChangeListener {
                        override fun onFocusChange(focusedView: View, hasFocus: Boolean) {
                            if (hasFocus) {
                                view.findViewById<CLMEditText>(R.id.item_payment_details_payment_option_vehicle_id).run {
                                    editInputText.requestFocus()
                                }
                            }
                        }

                    })
                }
                view.findViewById<LinearLayout>(R.id.item_payment_details_payment_option_odometer_root).run {
                    visibility = View.VISIBLE
                    setOnFocusChangeListener(object : OnFocusChangeListener {
                        override fun onFocusChange(focusedView: View, hasFocus: Boolean) {
                            if (hasFocus) {
                                view.findViewById<CLMEditText>(R.id.item_payment_details_payment_option_odometer).run {
                                    editInputText.requestFocus()
                                }
                            }
                        }

                    })
                }
                view.findViewById<CLMEditText>(R.id.item_payment_details_payment_option_vehicle_id).run {
                    editInputText.maxLength(6)
                }
                view.findViewById<CLMEditText>(R.id.item_payment_details_payment_option_vehicle_id).run {
                    // The vehicle id keyboard shows NEXT to move on to the odometer, whose action
                    // is DONE as the last field.
                    editInputText.imeOptions = EditorInfo.IME_ACTION_NEXT
                }
                view.findViewById<CLMEditText>(R.id.item_payment_details_payment_option_odometer).run {
                    editInputText.imeOptions = EditorInfo.IME_ACTION_DONE
                }
                view.findViewById<CLMEditText>(R.id.item_payment_details_payment_option_odometer).run {
                    editInputText.maxLength(7)
                }
                if (state.showErrors && state.vehicleId.isBlank()) {

                }
                if (state.showErrors && state.odometer.isBlank()) {

                }
            }
            else -> hideView(view)
        }
    }

    /**
     * The enabled state is computed at bind time. The click sets the presenter's show-errors flag
     * before validation, so errors can be displayed even when the data is rejected.
     */
    internal fun renderContinueButton(view: View, state: BpPaymentDetailsViewState) {
        validateRequiredFields(view,state)
        view.findViewById<CLMButton>(R.id.item_payment_details_button_continue).setOnClickListener(object : OnClickListener {
            override fun onClick(clickedView: View?) {
                presenter.showErrors(true)
                // Continue is reported only when the authentication fields required for this card
                // are filled in.
                if(validatePaymentFields(state)) {
                    presenter.onContinuePressed()
                }
            }
        })
    }

    /**
     * The first failing check wins and every failure looks the same: half opacity, not clickable
     * and disabled. A disabled view does not deliver clicks, so the listener runs only after these
     * checks pass. The checks require a pump, a checked product that is present at the station,
     * and a payment method.
     */
    private fun validateRequiredFields(view: View, state: BpPaymentDetailsViewState) {
        when {
            presenter.getCheckedPumpNumber() == 0 -> {
                view.findViewById<CLMButton>(R.id.item_payment_details_button_continue).run {
                    alpha = 0.5f
                    isClickable = false
                    isEnabled = false
                }
            }
            !validateCheckedProductOnPump(state) -> {
                view.findViewById<CLMButton>(R.id.item_payment_details_button_continue).run {
                    alpha = 0.5f
                    isClickable = false
                    isEnabled = false
                }
            }
            state.paymentMethod == null -> {
                view.findViewById<CLMButton>(R.id.item_payment_details_button_continue).run {
                    alpha = 0.5f
                    isClickable = false
                    isEnabled = false
                }
            }
            else -> {
                view.findViewById<CLMButton>(R.id.item_payment_details_button_continue).run {
                    alpha = 1f
                    isClickable = true
                    isEnabled = true
                }
            }
        }
    }

    /**
     * Each clause reads "if the type is N, then the field must be filled". Types 1, unknown or a
     * null method pass. For example, type 4 with an odometer of "12345" and a blank vehicle id
     * gives false. Blankness comes from the presenter, not from the state's text.
     */
    private fun validatePaymentFields(state: BpPaymentDetailsViewState): Boolean {
        val fieldsValid = (
                (state.paymentMethod?.authenticationType != 2
                        ||
                        !presenter.isBlankOdometer())
                        &&
                        (state.paymentMethod?.authenticationType != 3
                                ||
                                !presenter.isBlankVehicleId())
                        &&
                        (state.paymentMethod?.authenticationType != 4
                                ||
                                (!presenter.isBlankOdometer() && !presenter.isBlankVehicleId()))
                )
        return fieldsValid
    }

    /**
     * Returns true only when the presenter holds a checked product with a non-empty code and name,
     * and some available product's code equals state.productChecked.first. An empty
     * productsAvailable always gives false.
     */
    private fun validateCheckedProductOnPump(state: BpPaymentDetailsViewState): Boolean {
        val productList = state.productsAvailable
        if(presenter.getCheckedProduct().first != "" && presenter.getCheckedProduct().second != "") {
            productList.forEach {product ->
                if(product.code == state.productChecked.first) return true
            }
        }
        return false
    }

    /**
     * ENTRY ties the screen_payment_details_q8 layout to a navigation point.
     */
    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_payment_details_q8)

        /**
         * These ids serve as list view types. The values 0 to 5 also fix the first list positions,
         * while the ids from CouponTitle on are only types, and their positions are computed from
         * the product count.
         */
        private const val ProductNo = 0
        private const val ProductNoTitle = 1
        private const val Pumps = 2
        private const val ProductTitle = 3
        private const val ProductNoItem = 4
        private const val Product = 5
        private const val CouponTitle = 6
        private const val CouponList = 7
        private const val VoucherTitle = 8
        private const val VoucherList = 9
        private const val PaymentTitle = 10
        private const val PaymentItem = 11
        private const val PaymentAdditionalField = 12
        private const val ContinueButton = 13
    }



}
