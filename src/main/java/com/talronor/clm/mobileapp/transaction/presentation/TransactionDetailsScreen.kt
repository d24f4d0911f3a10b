/*
 * A custom ConstraintLayout that serves as the transaction details view. inject resolves the
 * presenter from Kodein, and init configures the details list and the collapsing title. render
 * copies a view state into the toolbar, the large title label and the label/value list. The title
 * field links render to the app-bar offset listener: render stores the current title, and the
 * listener shows it in the toolbar only while the large title is scrolled out of view.
 */
package com.talronor.clm.mobileapp.transaction.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration

import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.CLMListView
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.util.ClmLogger
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.transaction.R
import com.talronor.clm.mobileapp.transaction.TransactionContract
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.google.android.material.appbar.AppBarLayout
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable

import java.text.SimpleDateFormat
import java.util.TimeZone

class TransactionDetailsScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr), TransactionContract.TransactionDetailsView {

    companion object {
        /**
         * Navigation entry that points at this screen's layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_transaction_details)

        /**
         * Converts an ISO-like UTC string into display form in the device's default zone, e.g.
         * "2020-03-05T14:07:00Z" becomes "14:07 03/05/2020" on a UTC device. The input pattern
         * treats 'Z' as a literal, so the parser is set to UTC explicitly.
         */
        fun getDateFormatted(date: String): String {
            // Any parse or format failure is logged, and the function returns an empty string
            // instead of throwing.
            return try {
                val formatter = SimpleDateFormat("HH:mm MM/dd/yyyy")
                val date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(date)

                formatter.format(date)

            } catch (e: Exception) {
                ClmLogger.log(e.toString())
                return ""
            }

        }
    }

    /**
     * Set on every render and read by the app-bar listener to restore the toolbar title when the
     * bar collapses.
     */
    lateinit var title: String
    override lateinit var presenter: TransactionContract.TransactionDetailsPresenter

    /**
     * Each call wraps the order button in a new click Observable.
     */
    override fun orderPressed(): Observable<Any> {
        return RxView.clicks(findViewById<CLMButton>(R.id.orderButton))
    }

    override fun render(state: TransactionContract.TransactionDetailsViewState) {
        // A missing transaction or type name yields an empty title.
        title = state?.transaction?.typeName ?: ""
        findViewById<CLMToolbar>(R.id.toolbar).setTitle(state?.transaction?.typeName ?: "")
        findViewById<CLMLabel>(R.id.transactionTitle).text = title
        findViewById<CLMListView>(R.id.transactionDetailsList).render(
                object : Architecture.CLMListView.Renderable {
                    override fun bindView(view: View, position: Int) {
                        // Each list row is a pair: first is the label text, second is the optional
                        // value text.
                        view.findViewById<CLMLabel>(R.id.labelText).text = state.transactioDetailsList[position].first
                        // A null value becomes an empty string, and the check below then replaces
                        // any empty value with "-". For example, ("Amount", null) shows "-".
                        view.findViewById<CLMLabel>(R.id.valueText).text = state.transactioDetailsList[position].second ?: ""
                        if(view.findViewById<CLMLabel>(R.id.valueText).text == "") {
                            view.findViewById<CLMLabel>(R.id.valueText).text = "-"
                        }}

                    // The row count is read once, when this renderable is built from the current
                    // state.
                    override val size = state.transactioDetailsList.size
                }
        )
    }


    /**
     * The presenter is resolved from Kodein with a pair of this view and its fragment as context.
     * This must run before anything reads the lateinit presenter.
     */
    override fun inject(fragment: BaseFragment) {
        presenter = (injector(context) as KodeinAwareBase)
                .with(Pair<TransactionContract.TransactionDetailsView, Fragment>(this, fragment))
                .instance()
    }

    override fun init() {
        // Runs the view interface's default init before the screen-specific list and title setup.
        super<TransactionContract.TransactionDetailsView>.init()
        findViewById<CLMListView>(R.id.transactionDetailsList).setLayout(R.layout.transaction_details_item)

        val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        // The !! throws if the divider drawable cannot be loaded.
        val dividerDrawable = ContextCompat.getDrawable(context, R.drawable.divider_horizontal)!!
        divider.setDrawable(dividerDrawable)
        findViewById<CLMListView>(R.id.transactionDetailsList).addItemDecoration(divider)

        initTitle()
    }

    private fun initTitle() {

        ViewCompat.setElevation(findViewById<AppBarLayout>(R.id.appbar), 0f)
        findViewById<AppBarLayout>(R.id.appbar).addOnOffsetChangedListener(
                AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                    when {
                        // verticalOffset grows more negative as the app bar collapses. With a
                        // title height of 60, an offset of -59 gives 1 and takes this branch (the
                        // big title fades out and the toolbar shows the title). An offset of -40
                        // gives 20 and takes the other branch.
                        verticalOffset + findViewById<CLMLabel>(R.id.transactionTitle).height <= 1 -> {
                            findViewById<CLMLabel>(R.id.transactionTitle).animate().alpha(0f)
                            findViewById<CLMToolbar>(R.id.toolbar).findViewById<CLMLabel>(R.id.toolbar_title).animate().alpha(1f)
                            findViewById<CLMToolbar>(R.id.toolbar).setTitle(title)
                        }
                        else -> {
                            // While the bar is expanded, the toolbar title is hidden and cleared
                            // so only the large label shows the name.
                            findViewById<CLMToolbar>(R.id.toolbar).findViewById<CLMLabel>(R.id.toolbar_title).animate().alpha(0f)
                            findViewById<CLMToolbar>(R.id.toolbar).setTitle("")
                            findViewById<CLMLabel>(R.id.transactionTitle).animate().alpha(1f)
                        }

                    }
                })
        ViewCompat.setElevation(findViewById<AppBarLayout>(R.id.appbar), 0f)
    }
}
