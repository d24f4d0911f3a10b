/*
 * Shows the transaction list inside a custom layout that gets its presenter from the injector.
 * Each view state is drawn into a filter badge, a title with the count and the list. As the app
 * bar collapses, the large title fades into the toolbar title. render copies the count into
 * transactionSize so the later scroll callback can show it.
 */
package com.talronor.clm.mobileapp.transaction.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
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
import kotlinx.android.synthetic.main.screen_transactions.view.*
import kotlin.Pair

class TransactionsScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), TransactionContract.TransactionView {

    override lateinit var presenter: TransactionContract.TransactionPresenter
    /**
     * Last rendered list size, read by the app bar listener; it is 0 until the first render.
     */
    private var transactionSize: Int = 0

    override fun inject(fragment: BaseFragment) {
        val kodein = context.injector()
        // presenter is lateinit, so any filter or item click before inject runs would throw.
        presenter = kodein.with(Pair<TransactionContract.TransactionView, Fragment>(this, fragment)).instance()

        transactionFilterSearchView.search.visibility = View.GONE
        transactionFilterSearchView.filter.setOnClickListener { presenter.showDialog() }
    }

    override fun render(state: TransactionContract.TransactionViewState) {
        // The badge shows the active filter count, so 2 shows "2"; 0 hides it.
        if (state.activeFilter > 0) {
            transactionFilterSearchView.filterAmount.visibility = View.VISIBLE
            transactionFilterSearchView.filterAmount.text = state.activeFilter.toString()
        } else transactionFilterSearchView.filterAmount.visibility = View.GONE

        transactionsTitle.text = context.getString(R.string.labels_transaction_list_title) + " (" +
                state.transactions.size + ")"
        (toolbar as CLMToolbar).setTitle(" (" + state.transactions.size + ")")
        transactionSize = state.transactions.size

        transactionList.render(object : Architecture.CLMListView.Renderable {
            // The renderable closes over this state, so size, binding and clicks all index the
            // same list.
            override val size = state.transactions.size

            override fun bindView(view: View, position: Int) {
                state.transactions[position].let { transaction ->
                    TransactionListRenderer.render(
                        view,
                        transaction,
                        state.defaultCurrencySymbol
                    )
                }
            }

            override fun onItemClick(item: View, position: Int) {
                // Sends the item's transactionId, not its position, on to the router.
                presenter.toDetails(state.transactions[position].transactionId)
            }
        })
    }

    override fun init() {
        super.init()
        (transactionList as CLMListView).setLayout(R.layout.transaction_list_item)
        initTitle()
    }

    private fun initTitle() {
        appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, offset ->
                if (offset + transactionsTitle.height <= 1) {
                    transactionsTitle.animate().alpha(0F)
                    toolbar.findViewById<CLMLabel>(R.id.toolbar_title).animate().alpha(1F)
                    toolbar.setTitle(
                        context.getString(R.string.labels_transaction_title) + " (" +
                                transactionSize + ")"
                    )
                } else {
                    // When expanded again, the toolbar title is hidden and cleared so only the
                    // large title shows the count.
                    toolbar.findViewById<CLMLabel>(R.id.toolbar_title).animate().alpha(0F)
                    toolbar.setTitle("")
                    transactionsTitle.animate().alpha(1F)
                }
        })
    }

    companion object {
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_transactions)
    }
}
