/*
 * Shows a single order's details as one scrolling list inside a custom ConstraintLayout. inject
 * must run first to obtain the presenter through Kodein. init then sets up the toolbar and
 * registers ten row types with the list. Each render call sets the progress bar's visibility and,
 * when the state holds an order, gives the list a Renderable that maps positions to a fixed
 * sequence: id, date, rewards heading, one row per reward, final amount, delivery method, payment
 * method, delivery address, invoice address and comment. Rows with nothing to show stay in the
 * list but hideView collapses them to zero height, and showView restores wrap-content height.
 */
package com.talronor.clm.mobile.bp.transactions.presentation.order

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.transactions.BpTransactionsContract.BpOrderPresenter
import com.talronor.clm.mobile.bp.transactions.BpTransactionsContract.BpOrderView
import com.talronor.clm.mobile.bp.transactions.BpTransactionsContract.BpOrderViewState
import com.talronor.clm.mobile.bp.transactions.data.model.BpTransactionDataContract.BpOrder
import com.talronor.clm.mobile.bp.transactions.data.model.BpTransactionDataContract.BpOrderItem
import com.talronor.clm.mobile.bp.transactions.presentation.order.util.BpOrderUtils
import com.talronor.clm.mobile.bp.transactions.presentation.util.BpTransactionTextUtils
import com.talronor.clm.mobileapp.core.Architecture.CLMListView.Renderable
import com.talronor.clm.mobileapp.core.Architecture.CLMListView.ViewType
import com.talronor.clm.mobileapp.core.Architecture.Navigator.NavigationPoint
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.With

/**
 * The JvmOverloads constructor generates the (Context), (Context, AttributeSet) and three-argument
 * overloads, so the screen can be inflated from the screen_order layout named by ENTRY.
 */
class BpOrderScreen
@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr), BpOrderView
{
    // Assigned only in inject; because it is lateinit, reading it before inject has run throws
    // instead of returning null.
    override lateinit var presenter: BpOrderPresenter

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)

        // The injector is cast to KodeinAwareBase so the lookup below can pass an argument to the
        // presenter's factory binding.
        val kodein = context.injector() as KodeinAwareBase
        // The factory argument pairs this screen with its hosting fragment, so the presenter
        // receives both its view and the fragment.
        val pair = Pair(this, fragment)
        // The anonymous TypeReference subclasses keep the full generic types, so the lookup
        // matches a binding keyed on Pair<BpOrderView, Fragment> and BpOrderPresenter rather than
        // on erased types.
        presenter = kodein.With(object : TypeReference<Pair<BpOrderView, Fragment>>() {}, pair)
            .Instance(object : TypeReference<BpOrderPresenter>() {})
    }

    override fun init() {
        // Runs the init inherited from BpOrderView before this screen configures its own toolbar
        // and list.
        super<BpOrderView>.init()

        (findViewById<View>(R.id.screen_order_toolbar) as CLMToolbar).apply {
            setTitle(context.getString(R.string.order_title))
            // The toolbar shows the back state, with the order title set just above.
            setState(ToolbarContract.State.BACK)
        }

        findViewById<CLMListView>(R.id.screen_order_list_view).apply {
            // These ids are the values getViewTypeForPos returns, so each id must match one of its
            // branches. Types 1, 5 and 6 all inflate the label/value date layout, which the date,
            // delivery-method and payment-method binders fill. Types 7 and 8 share the address
            // layout.
            setViewTypes(listOf(
                ViewType(0, R.layout.item_order_header),
                ViewType(1, R.layout.item_order_date),
                ViewType(2, R.layout.item_order_title),
                ViewType(3, R.layout.item_order_reward),
                ViewType(4, R.layout.item_order_final_amount),
                ViewType(5, R.layout.item_order_date),
                ViewType(6, R.layout.item_order_date),
                ViewType(7, R.layout.item_order_address),
                ViewType(8, R.layout.item_order_address),
                ViewType(9, R.layout.item_order_comment)
            ))
        }
    }

    override fun render(state: BpOrderViewState) {
        // The progress bar is updated on every render, including states that carry no order.
        if (state.showProgress) {
            findViewById<ProgressBar>(R.id.screen_order_progress_bar).visibility = View.VISIBLE
        } else {
            findViewById<ProgressBar>(R.id.screen_order_progress_bar).visibility = View.GONE
        }

        // Without an order the method stops after the progress bar, so the list is not rendered
        // again for this state.
        val order = state.order ?: return
        // A missing rewards list renders like an empty one.
        val rewards = order.rewards.orEmpty()

        findViewById<CLMListView>(R.id.screen_order_list_view).render(object: Renderable {
            // Two leading rows (id, date), one rewards heading, one row per reward, then six
            // trailing rows: final amount, delivery method, payment method, delivery address,
            // invoice address and comment. With 3 rewards the size is 2 + 1 + 3 + 6 = 12: rewards
            // sit at positions 3 to 5 and the comment at 11.
            override val size = 2 + 1 + rewards.count() + 1 + 1 + 1 + 1 + 1 + 1

            // Chooses a binder from the same position arithmetic as size, so a row added or
            // removed there must be matched here and in getViewTypeForPos.
            override fun bindView(view: View, position: Int) {
                when  {
                    position == 0 -> {
                        renderOrderId(view, order)
                    }

                    position == 1 -> {
                        renderOrderDate(view, order)
                    }

                    position == 2 -> {
                        renderRewardsTitle(view, order)
                    }

                    // Reward positions run from 3 to 2 + count. With no rewards this range is
                    // empty, and position 3 falls through to the final-amount branch.
                    2 + 1 <= position && position <= 2 + rewards.count() -> {
                        // Turns a list position into an index into rewards; position 3 gives index
                        // 0.
                        val rewardPosition = position - (2 + 1)
                        val orderItem = rewards[rewardPosition]
                        renderReward(view, orderItem)
                    }

                    // The first position after the last reward; with 3 rewards this is position 6.
                    position == 2 + rewards.count() + 1 -> {
                        renderFinalAmount(view, order)
                    }

                    position == 2 + rewards.count() + 1 + 1 -> {
                        renderDeliveryMethod(view, order)
                    }

                    position == 2 + rewards.count() + 1 + 1 + 1 -> {
                        renderPaymentMethod(view, order, state)
                    }

                    position == 2 + rewards.count() + 1 + 1 + 1 + 1 -> {
                        renderDeliveryAddress(view, order)
                    }

                    position == 2 + rewards.count() + 1 + 1 + 1 + 1 + 1 -> {
                        renderInvoiceAddress(view, order)
                    }

                    else -> {
                        // Given size, only the last position reaches this branch, so the comment
                        // row is always last.
                        renderComment(view, order)
                    }
                }
            }

            // The branch order and bounds mirror bindView, so each position gets the layout that
            // its binder expects.
            override fun getViewTypeForPos(position: Int): Int {
                return when  {
                    position == 0 -> 0

                    position == 1 -> 1

                    position == 2 -> 2

                    2 + 1 <= position && position <= 2 + rewards.count() -> 3

                    position == 2 + rewards.count() + 1 -> 4

                    position == 2 + rewards.count() + 1 + 1 -> 5

                    position == 2 + rewards.count() + 1 + 1 + 1 -> 6

                    position == 2 + rewards.count() + 1 + 1 + 1 + 1 -> 7

                    position == 2 + rewards.count() + 1 + 1 + 1 + 1 + 1 -> 8

                    else -> 9
                }
            }
        })
    }

    private fun renderOrderId(view: View, order: BpOrder) {
        // An id of 0 is treated as no id, and the row is collapsed.
        if (order.orderId == 0L) {
            hideView(view)
        } else {
            showView(view)

            val id = order.orderId.toString()
            val title = context.getString(R.string.order_id, id)
            view.findViewById<CLMLabel>(R.id.item_order_title).text = title
        }
    }

    private fun renderOrderDate(view: View, order: BpOrder) {
        val date = order.date
        // A null or empty date hides the row. Otherwise the raw string goes to
        // BpTransactionTextUtils for display.
        if (date.isNullOrEmpty()) {
            hideView(view)
        } else {
            showView(view)

            view.findViewById<CLMLabel>(R.id.item_order_label).text = context.getString(R.string.order_date)

            val stringDate = BpTransactionTextUtils.createSimpleDateText(date)
            view.findViewById<CLMLabel>(R.id.item_order_value).text = stringDate
        }
    }

    private fun renderRewardsTitle(view: View, order: BpOrder) {
        // The heading collapses when rewards is null or empty. Its row still exists at position 2,
        // because size always counts it.
        if (order.rewards.isNullOrEmpty()) {
            hideView(view)
        } else {
            showView(view)

            view.findViewById<CLMLabel>(R.id.item_order_header_title).text = context.getString(R.string.order_rewards)
        }
    }

    // A null item collapses the whole row. Otherwise every sub-label's visibility is set in both
    // branches, so the result does not depend on the state the view was left in.
    private fun renderReward(view: View, orderItem: BpOrderItem?) {
        if (orderItem == null) {
            hideView(view)
        } else {
            showView(view)

            if (!orderItem.name.isNullOrEmpty()) {
                view.findViewById<CLMLabel>(R.id.item_order_reward_name).apply {
                    visibility = View.VISIBLE
                    text = orderItem.name
                }
            } else  {
                view.findViewById<CLMLabel>(R.id.item_order_reward_name).visibility = View.GONE
            }

            // The status label, the status value and the divider are shown or hidden together,
            // keyed on statusName alone.
            if (!orderItem.statusName.isNullOrEmpty()) {
                view.findViewById<CLMLabel>(R.id.item_order_reward_name_status_label).visibility = View.VISIBLE
                view.findViewById<CLMLabel>(R.id.item_order_reward_order_status).apply {
                    visibility = View.VISIBLE
                    text = orderItem.statusName
                }
                view.findViewById<View>(R.id.item_order_reward_status_divider).visibility = View.VISIBLE

            } else {
                view.findViewById<CLMLabel>(R.id.item_order_reward_name_status_label).visibility = View.GONE
                view.findViewById<CLMLabel>(R.id.item_order_reward_order_status).visibility = View.GONE
                view.findViewById<View>(R.id.item_order_reward_status_divider).visibility = View.GONE
            }

            // Builds the quantity text from the item's quantity, points and money. An empty result
            // hides the label.
            val orderQuantity = BpOrderUtils.createOrderQuantityAndAmount(
                orderItem.quantity,
                orderItem.points,
                orderItem.money,
                context)

            if (orderQuantity.isNotEmpty()) {
                view.findViewById<CLMLabel>(R.id.item_order_reward_quantity).apply {
                    visibility = View.VISIBLE
                    text = orderQuantity
                }
            } else {
                view.findViewById<CLMLabel>(R.id.item_order_reward_quantity).visibility = View.GONE
            }

            // Uses the same helper that renderFinalAmount uses for the order total, here fed with
            // the item's totalPoints and totalMoney.
            val orderTotalAmount = BpOrderUtils.createOrderPointsAmount(
                orderItem.totalPoints,
                orderItem.totalMoney,
                context
            )

            if (orderTotalAmount.isNotEmpty()) {
                view.findViewById<CLMLabel>(R.id.item_order_reward_total_amount).apply {
                    visibility = View.VISIBLE
                    text = orderTotalAmount
                }
            } else {
                view.findViewById<CLMLabel>(R.id.item_order_reward_total_amount).visibility = View.GONE
            }
        }
    }

    private fun renderFinalAmount(view: View, order: BpOrder) {
        // The whole row depends on this text: an empty string from the helper collapses the row
        // instead of showing a bare title.
        val orderAmount = BpOrderUtils.createOrderPointsAmount(
            order.totalPoints,
            order.totalMoney,
            context
        )

        if (orderAmount.isNotEmpty()) {
            showView(view)

            view.findViewById<CLMLabel>(R.id.item_order_final_amount_title).text = context.getString(R.string.order_final_amount)
            view.findViewById<CLMLabel>(R.id.item_order_final_amount).text = orderAmount
        } else {
            hideView(view)
        }
    }

    private fun renderDeliveryMethod(view: View, order: BpOrder) {
        // A null or empty deliveryMethodName collapses the row. Otherwise it fills the shared
        // label/value layout.
        if (order.deliveryMethodName.isNullOrEmpty()) {
            hideView(view)
        } else {
            showView(view)

            view.findViewById<CLMLabel>(R.id.item_order_label).text = context.getString(R.string.order_delivery_method)
            view.findViewById<CLMLabel>(R.id.item_order_value).text = order.deliveryMethodName
        }
    }

    private fun renderPaymentMethod(view: View, order: BpOrder, state: BpOrderViewState) {
        // Resolves the display name by matching the order's payment method against the
        // paymentMethods list held in the state. This is why the state is passed to this binder
        // and not just the order.
        val paymentMethodName = BpOrderUtils.createPaymentMethodName(state.paymentMethods, order.paymentMethod)

        // An empty name collapses the row, whether the method is unset or has no match in the
        // state's list.
        if (paymentMethodName.isEmpty()) {
            hideView(view)
        } else {
            showView(view)

            view.findViewById<CLMLabel>(R.id.item_order_label).text = context.getString(R.string.order_payment_method)
            view.findViewById<CLMLabel>(R.id.item_order_value).text = paymentMethodName
        }
    }

    private fun renderDeliveryAddress(view: View, order: BpOrder) {


        // A null address collapses the row. Otherwise the heading is set and each address line is
        // shown or hidden on its own.
        if (order.deliveryAddress != null) {
            view.findViewById<CLMLabel>(R.id.item_order_address_label).text = context.getString(R.string.order_delivery_address)

            if (order.deliveryAddress?.street.isNullOrEmpty()) {
                view.findViewById<CLMLabel>(R.id.item_order_address_street).visibility = View.GONE
            } else {
                view.findViewById<CLMLabel>(R.id.item_order_address_street).apply {
                    visibility = View.VISIBLE
                    text = order.deliveryAddress?.street
                }
            }

            // The number line is hidden only when house and apartment are both null or empty.
            // Otherwise both values go into the format string together.
            if (order.deliveryAddress?.apartmentNumber.isNullOrEmpty() && order.deliveryAddress?.house.isNullOrEmpty()) {
                view.findViewById<CLMLabel>(R.id.item_order_address_street_number).visibility = View.GONE
            } else {
                view.findViewById<CLMLabel>(R.id.item_order_address_street_number).apply {
                    visibility = View.VISIBLE
                    text = context.getString(R.string.order_address_street_number_format, order.deliveryAddress?.house, order.deliveryAddress?.apartmentNumber)
                }
            }

            // The zip/city line is hidden only when both postal code and city are null or empty.
            // Both are passed to the format.
            if (order.deliveryAddress?.postalCode.isNullOrEmpty() && order.deliveryAddress?.city.isNullOrEmpty()) {
                view.findViewById<CLMLabel>(R.id.item_order_address_city_zip_code).visibility = View.GONE
            } else {
                view.findViewById<CLMLabel>(R.id.item_order_address_city_zip_code).apply {
                    visibility = View.VISIBLE
                    text = context.getString(R.string.order_address_zip_code_city_format, order.deliveryAddress?.postalCode, order.deliveryAddress?.city)
                }
            }

            if (order.deliveryAddress?.countryName.isNullOrEmpty()) {
                view.findViewById<CLMLabel>(R.id.item_order_address_country).visibility = View.GONE
            } else {
                view.findViewById<CLMLabel>(R.id.item_order_address_country).apply {
                    visibility = View.VISIBLE
                    text = order.deliveryAddress?.countryName
                }
            }

            if (order.deliveryAddress?.email.isNullOrEmpty()) {
                view.findViewById<CLMLabel>(R.id.item_order_address_email).visibility = View.GONE
            } else {
                view.findViewById<CLMLabel>(R.id.item_order_address_email).apply {
                    visibility = View.VISIBLE
                    // The email, mobile and additional-info lines each wrap their value in a
                    // prefixed format string, while street and country are shown as they are.
                    text = context.getString(R.string.order_address_email, order.deliveryAddress?.email)
                }
            }

            if (order.deliveryAddress?.mobile.isNullOrEmpty()) {
                view.findViewById<CLMLabel>(R.id.item_order_address_mobile).visibility = View.GONE
            } else {
                view.findViewById<CLMLabel>(R.id.item_order_address_mobile).apply {
                    visibility = View.VISIBLE
                    text = context.getString(R.string.order_address_mobile, order.deliveryAddress?.mobile)
                }
            }

            if (order.deliveryAddress?.additionalInfo.isNullOrEmpty()) {
                view.findViewById<CLMLabel>(R.id.item_order_address_additional_info).visibility = View.GONE
            } else {
                view.findViewById<CLMLabel>(R.id.item_order_address_additional_info).apply {
                    visibility = View.VISIBLE
                    text = context.getString(R.string.order_address_additional_info, order.deliveryAddress?.additionalInfo)
                }
            }
        } else {
            hideView(view)
        }
    }

    private fun renderInvoiceAddress(view: View, order: BpOrder) {
        // Same line-by-line rules as renderDeliveryAddress on the same layout, but it reads
        // invoiceAddress and sets the invoice heading.
        if (order.invoiceAddress != null) {
            view.findViewById<CLMLabel>(R.id.item_order_address_label).text = context.getString(R.string.order_invoice_address)

            if (order.invoiceAddress?.street.isNullOrEmpty()) {
                view.findViewById<CLMLabel>(R.id.item_order_address_street).visibility = View.GONE
            } else {
                view.findViewById<CLMLabel>(R.id.item_order_address_street).apply {
                    visibility = View.VISIBLE
                    text = order.invoiceAddress?.street
                }
            }

            if (order.invoiceAddress?.apartmentNumber.isNullOrEmpty() && order.invoiceAddress?.house.isNullOrEmpty()) {
                view.findViewById<CLMLabel>(R.id.item_order_address_street_number).visibility = View.GONE
            } else {
                view.findViewById<CLMLabel>(R.id.item_order_address_street_number).apply {
                    visibility = View.VISIBLE
                    text = context.getString(R.string.order_address_street_number_format,
                        order.invoiceAddress?.house,
                        order.invoiceAddress?.apartmentNumber
                    )
                }
            }

            if (order.invoiceAddress?.postalCode.isNullOrEmpty() && order.invoiceAddress?.city.isNullOrEmpty()) {
                view.findViewById<CLMLabel>(R.id.item_order_address_city_zip_code).visibility = View.GONE
            } else {
                view.findViewById<CLMLabel>(R.id.item_order_address_city_zip_code).apply {
                    visibility = View.VISIBLE
                    text = context.getString(R.string.order_address_zip_code_city_format,
                        order.invoiceAddress?.postalCode,
                        order.invoiceAddress?.city)
                }
            }

            if (order.invoiceAddress?.countryName.isNullOrEmpty()) {
                view.findViewById<CLMLabel>(R.id.item_order_address_country).visibility = View.GONE
            } else {
                view.findViewById<CLMLabel>(R.id.item_order_address_country).apply {
                    visibility = View.VISIBLE
                    text = order.invoiceAddress?.countryName
                }
            }

            if (order.invoiceAddress?.email.isNullOrEmpty()) {
                view.findViewById<CLMLabel>(R.id.item_order_address_email).visibility = View.GONE
            } else {
                view.findViewById<CLMLabel>(R.id.item_order_address_email).apply {
                    visibility = View.VISIBLE
                    text = context.getString(R.string.order_address_email, order.invoiceAddress?.email)
                }
            }

            if (order.invoiceAddress?.mobile.isNullOrEmpty()) {
                view.findViewById<CLMLabel>(R.id.item_order_address_mobile).visibility = View.GONE
            } else {
                view.findViewById<CLMLabel>(R.id.item_order_address_mobile).apply {
                    visibility = View.VISIBLE
                    text = context.getString(R.string.order_address_mobile, order.invoiceAddress?.mobile)
                }
            }

            if (order.invoiceAddress?.additionalInfo.isNullOrEmpty()) {
                view.findViewById<CLMLabel>(R.id.item_order_address_additional_info).visibility = View.GONE
            } else {
                view.findViewById<CLMLabel>(R.id.item_order_address_additional_info).apply {
                    visibility = View.VISIBLE
                    text = context.getString(R.string.order_address_additional_info, order.invoiceAddress?.additionalInfo)
                }
            }
        } else {
            hideView(view)
        }
    }

    private fun renderComment(view: View, order: BpOrder) {
        // The comment row is shown only for a non-null, non-empty comment, with its label and text
        // set together.
        if (!order.comment.isNullOrEmpty()) {
            showView(view)

            view.findViewById<CLMLabel>(R.id.item_order_comment_label).text = context.getString(R.string.order_comment)
            view.findViewById<CLMLabel>(R.id.item_order_comment).text = order.comment
        } else {
            hideView(view)
        }
    }


    // Collapses a row to zero height while keeping it in the list, so the position arithmetic in
    // render stays valid. Assigning layoutParams back makes the view take up the changed height.
    private fun hideView(view: View) {
        view.layoutParams.apply {
            height = 0
            view.layoutParams = this
        }
    }

    // Undoes hideView by returning the row to wrap-content height. The binders call it before
    // filling a row, so the row is sized to its content.
    private fun showView(view: View) {
        view.layoutParams.apply {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            view.layoutParams = this
        }
    }

    companion object {
        /**
         * The navigation point for this screen, built from the screen_order layout id.
         */
        val ENTRY = NavigationPoint(R.layout.screen_order)
    }
}
