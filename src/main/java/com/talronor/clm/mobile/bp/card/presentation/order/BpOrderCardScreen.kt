/*
 * Order-card form view that gets its presenter from Kodein, turns two spinners and the address
 * fields into an order request, and exposes the send button and the location row as click streams.
 * The presenter pushes BpOrderCardViewState objects into render, which toggles the progress bar,
 * fills both spinners with options sorted by label, and copies non-empty address parts into the
 * fields when updateAddressData is set. inject has to run before anything reads presenter, because
 * a lateinit property throws if it is read unassigned. invalidateForm and scrollToError support
 * validation by marking the spinners invalid and scrolling to the first child in error state.
 */
package com.talronor.clm.mobile.bp.card.presentation.order

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.card.BpCardContract
import com.talronor.clm.mobile.bp.card.data.model.BpCustomerCardDataContract
import com.talronor.clm.mobile.bp.util.BpView
import com.talronor.clm.mobile.bp.util.ViewState
import com.talronor.clm.mobile.bp.util.component.BpSpinner
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMEditText
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable

class BpOrderCardScreen @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), BpCardContract.BpOrderCardView {

    /**
     * Assigned only in inject, so it is unusable until the hosting fragment has called inject.
     */
    override lateinit var presenter: BpCardContract.BpOrderCardPresenter

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        val kodein = context.injector()
        // The Kodein factory is keyed by the view and fragment pair, so the presenter it returns
        // is built for this screen and its hosting fragment.
        presenter = kodein.with(Pair<BpCardContract.BpOrderCardView, Fragment>(this, fragment)).instance()
    }

    override fun hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        rootView.run {
            // Flag 0 hides the keyboard unconditionally, using the window token of the root view
            // so any focused field in the window is covered.
            imm.hideSoftInputFromWindow(windowToken, 0)
        }
    }

    override fun init() {
        // Runs the contract's default init first, then sets the toolbar title and puts it into
        // back-arrow mode.
        super<BpCardContract.BpOrderCardView>.init()
        findViewById<CLMToolbar>(R.id.screen_order_card_q8_toolbar).run {
            setTitle(context.getString(R.string.order_card_title))
            setState(ToolbarContract.State.BACK)
        }
    }

    override fun requestToolbarFocus() {
        findViewById<CLMToolbar>(R.id.screen_order_card_q8_toolbar).requestFocus()
    }

    /**
     * Empty fields yield empty strings rather than null; the post box field maps to
     * apartmentNumber and the community field to city.
     */
    override fun getRequestData(): BpCustomerCardDataContract.Request.BpOrderCard {
        val reasonCode = findViewById<BpSpinner>(R.id.screen_order_card_q8_reason_spinner).getItemCode()
        val orderType = findViewById<BpSpinner>(R.id.screen_order_card_q8_type_spinner).getItemCode()
        val address = BpCustomerCardDataContract.Request.BpOrderCardAddress(
                street = findViewById<CLMEditText>(R.id.screen_order_card_q8_street).editInputText.text.toString(),
                house = findViewById<CLMEditText>(R.id.screen_order_card_q8_street_number).editInputText.text.toString(),
                apartmentNumber = findViewById<CLMEditText>(R.id.screen_order_card_q8_post_box_number).editInputText.text.toString(),
                postalCode = findViewById<CLMEditText>(R.id.screen_order_card_q8_zip_code).editInputText.text.toString(),
                city = findViewById<CLMEditText>(R.id.screen_order_card_q8_community).editInputText.text.toString()
        )
        return BpCustomerCardDataContract.Request.BpOrderCard(
                orderReason = reasonCode,
                orderType = orderType,
                address = address
        )
    }

    /**
     * Each call wraps the button in a new RxView click stream whose items mark a click and carry
     * no form data, so the subscriber must call getRequestData itself.
     */
    override fun onOrderCardPressed(): Observable<Any> = RxView.clicks(findViewById<CLMButton>(R.id.screen_order_card_q8_send_button))

    override fun onLocationPressed(): Observable<Any> = RxView.clicks(findViewById<LinearLayout>(R.id.screen_order_card_q8_location))

    override fun render(state: BpCardContract.BpOrderCardViewState) {
        if (state.showProgress) {
            findViewById<ProgressBar>(R.id.screen_order_card_q8_progress_bar).visibility = View.VISIBLE
        } else {
            findViewById<ProgressBar>(R.id.screen_order_card_q8_progress_bar).visibility = View.GONE
        }

        // An empty list leaves the spinner's current items alone, so a state without options does
        // not wipe earlier ones. Null codes or values become empty strings, and sorting is by
        // label: ("B","Zeta"), ("A","Alpha") become [("A","Alpha"), ("B","Zeta")].
        if (state.orderReasonList.isNotEmpty()) {
            findViewById<BpSpinner>(R.id.screen_order_card_q8_reason_spinner).setItems(
                    state.orderReasonList.asSequence().map { Pair(it.code.orEmpty(), it.value.orEmpty()) }.sortedBy { it.second }.toList()
            )
        }

        if (state.orderTypeList.isNotEmpty()) {
            findViewById<BpSpinner>(R.id.screen_order_card_q8_type_spinner).setItems(
                    state.orderTypeList.asSequence().map { Pair(it.code.orEmpty(), it.value.orEmpty()) }.sortedBy { it.second }.toList()
            )
        }

        // Only null or empty parts are skipped, so text the user typed survives when the incoming
        // value is blank. The apartment field is never written here.
        if (state.updateAddressData) {
            state.street?.let {
                if (it.isNotEmpty()) {
                    findViewById<CLMEditText>(R.id.screen_order_card_q8_street).editInputText.setText(state.street)
                }
            }

            state.streetNumber?.let {
                if (it.isNotEmpty()) {
                    findViewById<CLMEditText>(R.id.screen_order_card_q8_street_number).editInputText.setText(state.streetNumber)
                }
            }

            state.zipCode?.let {
                if (it.isNotEmpty()) {
                    findViewById<CLMEditText>(R.id.screen_order_card_q8_zip_code).editInputText.setText(state.zipCode)
                }
            }

            state.city?.let {
                if (it.isNotEmpty()) {
                    findViewById<CLMEditText>(R.id.screen_order_card_q8_community).editInputText.setText(state.city)
                }
            }
        }
    }

    override fun invalidateForm() {
        // Forces both spinners to show their invalid state, whatever their current selection.
        findViewById<BpSpinner>(R.id.screen_order_card_q8_reason_spinner).forceInvalidateState()
        findViewById<BpSpinner>(R.id.screen_order_card_q8_type_spinner).forceInvalidateState()
    }

    override fun scrollToError() {
        // Walks the root form layout's children in layout order and stops at the first BpView in
        // ERROR state. Its x and y are relative to that root layout and are passed straight to the
        // scroll view.
        with(findViewById<ConstraintLayout>(R.id.screen_order_card_q8_root)) {
            (0..childCount).forEach {
                val child = this@BpOrderCardScreen.findViewById<ConstraintLayout>(R.id.screen_order_card_q8_root).getChildAt(it)
                if (child is BpView && child.state == ViewState.ERROR) {
                    this@BpOrderCardScreen.findViewById<ScrollView>(R.id.screen_order_card_q8_scroll).smoothScrollTo(child.x.toInt(), child.y.toInt())
                    return
                }
            }
        }
    }

    companion object {
        /**
         * Navigation entry that points the navigator at the layout resource hosting this screen.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(
                layoutId = R.layout.screen_order_card_omv
        )
    }
}
