/*
 * Renders the payment methods layout, a toolbar, an add button and a list of enrolled and pending
 * cards, and reports clicks to its presenter. inject must run before init, because it resolves the
 * presenter and the image renderer that the click handlers and item binding use. The presenter
 * supplies states through render, which hands the list an adapter-like Renderable over the current
 * items. Each item's class picks its view type, its binding and its click route.
 */
package com.talronor.clm.mobile.bp.payment.presentation.payment_methods

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobile.bp.payment.BpPaymentContract.BpPaymentMethodsView
import com.talronor.clm.mobile.bp.payment.BpPaymentContract.BpPaymentMethodsViewState
import com.talronor.clm.mobile.bp.payment.BpPaymentContract.BpPaymentView
import com.talronor.clm.mobile.bp.payment.data.model.BpPaymentDataContract
import com.talronor.clm.mobile.bp.payment.util.PaymentUtils
import com.talronor.clm.mobile.bp.util.SpacingItemDecoration
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import kotlinx.android.synthetic.main.item_payment_method_q8.view.*
import kotlinx.android.synthetic.main.screen_payment_methods_q8.view.*

class BpPaymentMethodsScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), BpPaymentMethodsView {
    companion object {
        /**
         * Navigation point that points the navigator at this screen's layout.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_payment_methods_q8)
    }

    override lateinit var presenter: BpPaymentContract.BpPaymentMethodsPresenter
    private lateinit var imageRenderer: ImageRenderer

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        // The presenter is resolved with this view paired with the fragment, so the injected
        // presenter talks back to this screen instance.
        presenter = injector(context).with<Pair<BpPaymentMethodsView, Fragment>>(this to fragment).instance()
        imageRenderer = injector(context).with<BaseFragment>(fragment).instance()
    }

    override fun init() {
        super<BpPaymentMethodsView>.init()
        initToolbar()
        initList()
    }

    private fun initToolbar() {
        val toolbar = screen_payment_methods_q8_toolbar as CLMToolbar
        toolbar.setTitle(resources.getString(R.string.menu_payment_methods))
        // The back state gives the toolbar a back control, as this screen is reached from
        // elsewhere in the app.
        toolbar.setState(ToolbarContract.State.BACK)
    }

    private fun initList() {
        val list = screen_payment_methods_q8_list as CLMListView
        // Both view types share one item layout; the type only decides which bind method fills it.
        list.setViewTypes(
            listOf(
                Architecture.CLMListView.ViewType(BpPaymentView.PaymentViewType.ACTIVE.value, R.layout.item_payment_method_q8),
                Architecture.CLMListView.ViewType(BpPaymentView.PaymentViewType.PENDING.value, R.layout.item_payment_method_q8)
            )
        )
        // Spacing is 24 density-independent pixels converted to pixels, so a density of 2.0 gives
        // 48 px between rows.
        list.addItemDecorator(SpacingItemDecoration(SpacingItemDecoration.SpacingType.VERTICAL, 24 * resources.displayMetrics.density))
    }

    override fun addPressed(): Observable<Any> = RxView.clicks(screen_payment_methods_q8_button)

    override fun showProgressBar() {
        screen_payment_methods_q8_progress_bar.visibility = View.VISIBLE
    }

    override fun hideProgressBar() {
        screen_payment_methods_q8_progress_bar.visibility = View.GONE
    }

    override fun render(state: BpPaymentMethodsViewState) {
        renderList(state.paymentMethods)
    }

    private fun renderList(paymentMethods: List<Any>) {
        screen_payment_methods_q8_list.render(object : Architecture.CLMListView.Renderable {
            // Size is fixed from the list captured when render was called; a later state replaces
            // the whole Renderable.
            override val size = paymentMethods.size

            override fun onItemClick(item: View, position: Int) {
                // Any item that is not an enrolled card is cast as a pending enrollment, so the
                // list must hold only these two classes.
                if (paymentMethods[position] is BpPaymentDataContract.BpPaymentEnrolledCard) {
                    presenter.toEnrolledCardDetails((paymentMethods[position] as BpPaymentDataContract.BpPaymentEnrolledCard).mopId)
                } else {
                    presenter.toPendingCardDetails(
                        (paymentMethods[position] as BpPaymentDataContract.BpPaymentPendingCardEnrollment).ccvPayUrl,
                        (paymentMethods[position] as BpPaymentDataContract.BpPaymentPendingCardEnrollment).mobileTrnId
                    )
                }
            }

            // Enrolled cards map to ACTIVE and every other item maps to PENDING. bindView and the
            // list's layout choice both rely on this mapping.
            override fun getViewTypeForPos(position: Int): Int {
                return when {
                    (paymentMethods[position] is BpPaymentDataContract.BpPaymentEnrolledCard) -> BpPaymentView.PaymentViewType.ACTIVE.value
                    else -> BpPaymentView.PaymentViewType.PENDING.value
                }
            }

            override fun bindView(view: View, position: Int) {
                // Dispatching on the computed view type, rather than checking the class again,
                // keeps binding consistent with the type chosen for the row.
                when (getViewTypeForPos(position)) {
                    BpPaymentView.PaymentViewType.ACTIVE.value -> renderEnrolledCard(view, paymentMethods[position] as BpPaymentDataContract.BpPaymentEnrolledCard)
                    else -> renderPendingCard(view)
                }
            }
        })
    }

    private fun renderPendingCard(view: View) {
        // Pending rows carry no card data, so they always show the fixed pending drawable and
        // label.
        imageRenderer.render(view.item_payment_method_q8_image, "", R.drawable.card_small_pending)
        view.item_payment_method_q8_card_name.setText(resources.getString(R.string.labels_paymentMethods_card_pending))
    }

    private fun renderEnrolledCard(view: View, enrolled: BpPaymentDataContract.BpPaymentEnrolledCard) {
        // Both the image and the brand name are looked up from the brand string through
        // PaymentUtils.
        imageRenderer.render(view.item_payment_method_q8_image, "", PaymentUtils.getSmallCardImageForBrand(enrolled.brand))
        view.item_payment_method_q8_card_name.setText(resources.getString(PaymentUtils.getBrandNameForBrand(enrolled.brand)))
        // For the "bcmc" brand a fixed label replaces the masked number. The validity line is made
        // INVISIBLE rather than GONE, so the row keeps the same height as other cards.
        if (enrolled.brand == "bcmc") {
            view.item_payment_method_q8_card_number.setText(resources.getString(R.string.labels_paymentMethods_card_bancontact_label))
            view.item_payment_method_q8_card_valid.visibility = View.INVISIBLE
        } else {
            view.item_payment_method_q8_card_number.setText(enrolled.maskedPAN)
            view.item_payment_method_q8_card_valid.visibility = View.VISIBLE
            // The expiry date is passed as a format argument into the localized "valid until"
            // string.
            view.item_payment_method_q8_card_valid.setText(resources.getString(R.string.screen_payment_details_payment_card_valid_until, enrolled.expiryDate))
        }
        // Every branch sets visibility explicitly, so a row view bound again for another card
        // never keeps the badge or status state from an earlier card.
        if (enrolled.defaultFlag) {
            view.item_payment_method_q8_default.visibility = View.VISIBLE
        } else {
            // GONE collapses the default badge's space, unlike the status marker below, which
            // keeps its space when hidden.
            view.item_payment_method_q8_default.visibility = View.GONE
        }
        // The status marker is shown only for cards whose available flag is false.
        if (!enrolled.available) {
            view.item_payment_method_q8_status.visibility = View.VISIBLE
        } else {
            view.item_payment_method_q8_status.visibility = View.INVISIBLE
        }

    }

}
