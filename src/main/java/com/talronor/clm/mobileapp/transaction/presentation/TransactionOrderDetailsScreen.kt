/*
 * Shows one transaction's order details as a fixed eight-row label list under a collapsing title.
 * inject must run first: it gets the presenter from the injector and sets the list's row layout
 * and divider. init then hooks the app bar offset so the title moves into the toolbar once the
 * header label scrolls away. Each render call refreshes the title and rebinds the whole list from
 * the view state.
 */
package com.talronor.clm.mobileapp.transaction.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.transaction.R
import com.talronor.clm.mobileapp.transaction.TransactionContract
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.google.android.material.appbar.AppBarLayout

class TransactionOrderDetailsScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), TransactionContract.TransactionOrderDetailsView {

    override lateinit var presenter: TransactionContract.TransactionOrderDetailsPresenter
    /**
     * Set by render and read by the app bar listener, so the listener must not fire before the
     * first render, or this lateinit access throws.
     */
    lateinit var title: String

    companion object {
        /**
         * Navigation target that inflates this screen's layout.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.transaction_order_details)
    }

    override fun render(state: TransactionContract.TransactionOrderDetailsViewState) {
        // A missing transaction or type name gives an empty title instead of an error.
        title = state.transaction?.typeName ?: ""
        findViewById<CLMLabel>(R.id.transactionTitle).text = title
        findViewById<CLMListView>(R.id.transactionOrderDetailsList).render(object : Architecture.CLMListView.Renderable {
            // The count must match the eight branches in bindView below.
            override val size = 8

            // Only position 5 writes valueText; the other rows set just their label.
            override fun bindView(view: View, position: Int) {
                when(position) {
                    0 -> view.findViewById<CLMLabel>(R.id.labelText).text = context.getText(R.string.labels_transaction_deliveryAddress)
                    1 -> view.findViewById<CLMLabel>(R.id.labelText).text = context.getText(R.string.labels_transaction_orderNumber)
                    2 -> view.findViewById<CLMLabel>(R.id.labelText).text = context.getText(R.string.labels_transaction_orderDate)
                    3 -> view.findViewById<CLMLabel>(R.id.labelText).text = context.getText(R.string.labels_transaction_orderStatus)
                    4 -> view.findViewById<CLMLabel>(R.id.labelText).text = context.getText(R.string.labels_transaction_quantity)
                    5 -> {
                        view.findViewById<CLMLabel>(R.id.labelText).text = context.getText(R.string.labels_transaction_totalValue)
                        // The value comes from the transaction's points and is empty when the
                        // transaction or its points are null.
                        view.findViewById<CLMLabel>(R.id.valueText).text = state.transaction?.points?.toString() ?: ""
                    }
                    6 -> view.findViewById<CLMLabel>(R.id.labelText).text = context.getText(R.string.labels_transaction_paymentStatus)
                    7 -> view.findViewById<CLMLabel>(R.id.labelText).text = context.getText(R.string.labels_transaction_trackingNumber)
                }
            }
        })
    }

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)

        // The injector is keyed by this view paired with its hosting fragment to build the
        // presenter.
        presenter = injector(context).with(Pair<TransactionContract.TransactionOrderDetailsView, Fragment>(this, fragment)).instance()
        findViewById<CLMListView>(R.id.transactionOrderDetailsList).setLayout(R.layout.transaction_details_item)
        val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        // The non-null assertion throws if the divider drawable cannot be loaded.
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.divider_horizontal)!!)
        findViewById<CLMListView>(R.id.transactionOrderDetailsList).addItemDecoration(dividerItemDecoration)
    }

    override fun init() {
        super.init()
        initTitle()
    }

    private fun initTitle() {
        // The offset is zero when fully expanded and negative while collapsing; e.g. a 60px label
        // at offset -59 gives 1, which counts as scrolled out.
        val listener: AppBarLayout.OnOffsetChangedListener =
            AppBarLayout.OnOffsetChangedListener { appBarLayout, offset ->
                if (findViewById<CLMLabel>(R.id.transactionTitle).height + offset <= 1) {
                    // Title label scrolled out of view: show the title in the toolbar
                    findViewById<CLMLabel>(R.id.transactionTitle).animate().alpha(0f)
                    findViewById<CLMToolbar>(R.id.toolbar).findViewById<CLMLabel>(R.id.toolbar_title).animate().alpha(1f)
                    findViewById<CLMToolbar>(R.id.toolbar).setTitle(title)
                } else {
                    // Title label visible: clear the toolbar title
                    findViewById<CLMToolbar>(R.id.toolbar).findViewById<CLMLabel>(R.id.toolbar_title).animate().alpha(0f)
                    findViewById<CLMToolbar>(R.id.toolbar).setTitle("")
                    findViewById<CLMLabel>(R.id.transactionTitle).animate().alpha(1f)
                }
            }
        findViewById<AppBarLayout>(R.id.appbar).addOnOffsetChangedListener(listener)
    }

}
