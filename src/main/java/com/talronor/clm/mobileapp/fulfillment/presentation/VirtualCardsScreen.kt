/*
 * Shows the user's virtual cards as pages in a ViewPager, with a linked tab indicator. inject must
 * run first, because it resolves the presenter from a pair of this view and its fragment. Each
 * render takes the identifier numbers from the state and removes repeats. The first render creates
 * the pager adapter, and later renders update that adapter in place. ENTRY points navigation at
 * this screen's layout.
 */
package com.talronor.clm.mobileapp.fulfillment.presentation

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.fulfillment.FulfillmentContract
import com.talronor.clm.mobileapp.fulfillment.R
import com.talronor.clm.mobileapp.fulfillment.adapter.VirtualCardsPagerAdapter
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import kotlinx.android.synthetic.main.screen_virtual_cards.view.*

class VirtualCardsScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr), FulfillmentContract.VirtualCardsView {
    override lateinit var presenter: FulfillmentContract.VirtualCardsPresenter
    private lateinit var baseFragment: BaseFragment
    // Holds the numbers from the latest render only.
    private var cardNumbers: List<String> = emptyList()
    // Keeps the last name that was not empty.
    private var firstLastName: String = ""

    override fun render(state: FulfillmentContract.VirtualCardsViewState) {
        // An empty name in the state keeps the earlier name, so the shown name never goes blank
        // again once set.
        if (state.firstLastName != "") {
            firstLastName = state.firstLastName
        }

        if (cardNumbers.isNotEmpty()) {
            cardNumbers = emptyList()
        }
        // Numbers from earlier renders are cleared above, so only the current ones are shown.
        state.identifier.forEach {
            cardNumbers += it.identifierNo
        }

        // Drops repeats within the current list, e.g. [A, B, B] becomes [A, B].
        cardNumbers = cardNumbers.distinct()

        if (virtualCardsViewPager.adapter != null) {
            // New numbers go to the adapter only when the page count differs. For example, 2 pages
            // and 3 numbers replaces the adapter's array.
            if (virtualCardsViewPager.adapter!!.count != cardNumbers.size) {
                (virtualCardsViewPager.adapter as VirtualCardsPagerAdapter).cardNumbers = cardNumbers.toTypedArray()
            }

            (virtualCardsViewPager.adapter as VirtualCardsPagerAdapter).firstLastName = firstLastName
        } else {
            virtualCardsViewPager.adapter = VirtualCardsPagerAdapter(context, cardNumbers.toTypedArray(), firstLastName)
            // With autoRefresh set to true, the tabs follow later changes to the adapter. This is
            // set up only once, together with the adapter.
            virtualCardsTabLayout.setupWithViewPager(virtualCardsViewPager, true)
        }

        // The adapter is notified so the pager re-reads its count and pages after the changes
        // above.
        virtualCardsViewPager.adapter?.notifyDataSetChanged()

        // The listener is set again on each render. A tap before inject has run throws, because
        // presenter is lateinit.
        virtualCardsCloseButton.setOnClickListener {
            presenter.backToMenu()
        }
    }

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        presenter = context.injector().with<Pair<FulfillmentContract.VirtualCardsView, Fragment>>(Pair(this, fragment)).instance()
        baseFragment = fragment
    }

    companion object {
        val ENTRY: Architecture.Navigator.NavigationPoint = Architecture.Navigator.NavigationPoint(R.layout.screen_virtual_cards)
    }
}
