/*
 * Acts as the discounts view: a ConstraintLayout that gets its presenter from the Kodein injector,
 * sets up the toolbar title and a divided list in init, and on each render shows the progress bar,
 * binds one row per balance group and writes a total. Each row picks a two-decimal value format or
 * a points format from the group's decimal flag. A row shows an expiry line only when both an
 * amount and a date are present. The presenter field is lateinit, so inject must run before
 * anything reads it.
 */
package com.talronor.clm.mobile.bp.discounts

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.more.BpMoreContract
import com.talronor.clm.mobile.bp.util.BpDateUtils
import com.talronor.clm.mobile.bp.util.style.BpLabelStyles
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.util.ClmTextUtils
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

class BpDiscountsScreen @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), BpDiscountsContract.BpDiscountsView {

    override lateinit var presenter: BpDiscountsContract.BpDiscountsPresenter

    override fun inject(fragment: BaseFragment) {
        // The injector gets this view and the hosting fragment as a pair, so the presenter binding
        // can be built from both; reading presenter before this call throws because the field is
        // lateinit.
        presenter = injector(context).with(Pair<BpDiscountsContract.BpDiscountsView, Fragment>(this, fragment)).instance()
    }

    override fun init() {
        super<BpDiscountsContract.BpDiscountsView>.init()

        findViewById<CLMToolbar>(R.id.screen_discounts_toolbar).setTitle(context.getString(R.string.discounts_title))

        findViewById<CLMListView>(R.id.screen_discounts_list_view).apply {
            setLayout(R.layout.item_discount_list)
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                // The !! throws if the divider drawable cannot be loaded, so init fails instead of
                // adding a divider with no drawable.
                setDrawable(ContextCompat.getDrawable(context, R.drawable.divider_horizontal)!!)
                addItemDecoration(this)
            }
        }
    }

    override fun render(state: BpDiscountsContract.BpDiscountsViewState) {
        // GONE rather than INVISIBLE, so the hidden progress bar takes no layout space.
        when (state.showProgress) {
            true -> findViewById<ProgressBar>(R.id.screen_discounts_progress_bar).visibility = View.VISIBLE
            else -> findViewById<ProgressBar>(R.id.screen_discounts_progress_bar).visibility = View.GONE
        }

        findViewById<CLMListView>(R.id.screen_discounts_list_view).render(object : Architecture.CLMListView.Renderable {

            // The size is fixed from the state passed to this render, and bindView reads the same
            // list, so every bound position falls in that list's range.
            override val size: Int = state.balanceGroups.size

            override fun bindView(view: View, position: Int) {
                // Only default groups have their labels restyled; other rows keep whatever style
                // the labels already have.
                if (state.balanceGroups[position].isDefault) {
                    view.findViewById<CLMLabel>(R.id.item_discount_name)
                        .setStyle(BpLabelStyles.BODY_2_REGULAR_ON_SURFACE_BLACK)
                    view.findViewById<CLMLabel>(R.id.item_discount_value)
                        .setStyle(BpLabelStyles.BODY_2_MEDIUM_ON_SURFACE_BLACK)
                }
                view.findViewById<CLMLabel>(R.id.item_discount_name).text = context.getString(R.string.discounts_name_format, state.balanceGroups[position].balanceGroupName)

                if (state.balanceGroups[position].decimal) {
                    // Decimal groups are formatted with a comma as decimal separator, a dot for
                    // grouping and two fractional digits, then placed into the value string.
                    view.findViewById<CLMLabel>(R.id.item_discount_value).text = context.getString(R.string.discounts_value_format, ClmTextUtils.getNumberFormattedString(state.balanceGroups[position].balanceGroupValue, decimalSeparator = ',', groupingSeparator = '.', groupingUsed = true, showTrailingZeros = true, fractionalDigits = 2))
                } else {
                    // Point groups use the points string and pass no fractionalDigits, so the
                    // helper's default applies.
                    view.findViewById<CLMLabel>(R.id.item_discount_value).text = context.getString(R.string.discounts_points_format, ClmTextUtils.getNumberFormattedString(state.balanceGroups[position].balanceGroupValue, decimalSeparator = ',', groupingSeparator = '.', groupingUsed = true, showTrailingZeros = true))
                }

                // The expiry line is only written when the amount is non-zero and the date is
                // non-empty; otherwise it is hidden.
                if (state.balanceGroups[position].pointsExpiryAmount != .0 && state.balanceGroups[position].pointsExpiryDate.isNotEmpty()) {
                    view.findViewById<CLMLabel>(R.id.item_discount_expiration).visibility = View.VISIBLE

                    // The stored date goes through BpDateUtils.changeDayMonthYear once, and the
                    // result is used by both expiry formats.
                    val formattedDate = BpDateUtils.changeDayMonthYear(state.balanceGroups[position].pointsExpiryDate)

                    if (state.balanceGroups[position].decimal) {
                        view.findViewById<CLMLabel>(R.id.item_discount_expiration)
                                .text = context.getString(R.string.discounts_expiration_format, ClmTextUtils.getNumberFormattedString(state.balanceGroups[position].pointsExpiryAmount, decimalSeparator = ',', groupingSeparator = '.', groupingUsed = true, showTrailingZeros = true, fractionalDigits = 2),formattedDate)
                    } else {
                        view.findViewById<CLMLabel>(R.id.item_discount_expiration).text = context.getString(R.string.discounts_expiration_points_format, ClmTextUtils.getNumberFormattedString(state.balanceGroups[position].pointsExpiryAmount, decimalSeparator = ',', groupingSeparator = '.', groupingUsed = true, showTrailingZeros = true),formattedDate)
                    }
                } else {
                    // The line is hidden explicitly, so a row view bound earlier with an expiry
                    // line does not keep showing it.
                    view.findViewById<CLMLabel>(R.id.item_discount_expiration).visibility = View.GONE
                }
            }
        })
        // The total is recomputed from the same list on every render.
        renderSummaryView(state.balanceGroups)
    }

    private fun renderSummaryView(balanceGroups: List<BpMoreContract.BalanceGroup>) {
        // Only decimal balance groups count towards the total
        var sum: Double = 0.0
        // Example: decimal groups of 10.5 and 4.5 plus a points group of 200 give a sum of 15.0.
        // An empty list leaves the sum at 0.0, which is still formatted and shown.
        balanceGroups.forEach {
            if (it.decimal)
                sum += it.balanceGroupValue
        }

        val numberFormattedString = ClmTextUtils.getNumberFormattedString(sum, decimalSeparator = ',', groupingSeparator = '.', groupingUsed = true, showTrailingZeros = true, fractionalDigits = 2)

        findViewById<CLMLabel>(R.id.screen_discounts_total_value).apply {
            text = context.getString(R.string.discounts_value_format, numberFormattedString)
        }
    }

    companion object {
        /**
         * This navigation point refers to the screen_discounts layout, which the navigator uses to
         * open this screen.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_discounts)
    }
}
