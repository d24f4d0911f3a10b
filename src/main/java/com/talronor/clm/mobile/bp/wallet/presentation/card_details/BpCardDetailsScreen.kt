/*
 * Shows one card's details from a view state passed to render: a left-to-right gradient background
 * built from the card's colors, its name and number, and a barcode, or an empty-state layout when
 * the state holds no card. inject must run before init and render, because it fills the lateinit
 * presenter and image renderer from the app's Kodein injector using the hosting fragment. Edit and
 * delete taps are not handled here but exposed as click Observables. The screen keeps no state of
 * its own beyond what its views show.
 */
package com.talronor.clm.mobile.bp.wallet.presentation.card_details

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.util.extension.generateBarcode
import com.talronor.clm.mobile.bp.wallet.BpWalletContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable

class BpCardDetailsScreen : ConstraintLayout, BpWalletContract.BpCardDetailsView {

    companion object {
        /**
         * Navigation point that opens this screen through its screen_card_details_omv layout.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_card_details_omv)
    }

    /**
     * Set only in inject, so reading it earlier throws UninitializedPropertyAccessException.
     */
    override lateinit var presenter: BpWalletContract.BpCardDetailsPresenter
    lateinit var imageRenderer: ImageRenderer

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(context, attrs, defStyle)

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        // The presenter factory takes this view paired with the fragment, so each presenter is
        // bound to this screen and its host.
        presenter = context.injector().with(Pair<BpWalletContract.BpCardDetailsView, Fragment>(this, fragment)).instance()
        imageRenderer = context.injector().with<Fragment>(fragment).instance()
    }

    override fun init() {
        // Runs the contract's default init first, then sets the title and the back-arrow state on
        // the toolbar found in this layout.
        super<BpWalletContract.BpCardDetailsView>.init()
        val toolbar = findViewById<View>(R.id.toolbar) as CLMToolbar
        toolbar.setTitle(resources.getString(R.string.card_details_title))
        toolbar.setState(ToolbarContract.State.BACK)
    }
    /**
     * Each call wraps the button in a new RxView.clicks stream, which sets the button's click
     * listener on subscribe, so a later subscription replaces the listener of an earlier one.
     */
    override fun onEditPressed() : Observable<Any> = RxView.clicks(findViewById<CLMButton>(R.id.screen_card_details_omv_edit))

    override fun onDeletePressed(): Observable<Any> = RxView.clicks(findViewById<CLMButton>(R.id.screen_card_details_omv_delete))

    override fun render(state: BpWalletContract.BpCardDetailsViewState) {
        // Progress is set on every render whether or not a card is present, so the loading
        // indicator and the card can show at the same time.
        if(state.showProgress) findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE else findViewById<ProgressBar>(R.id.progress).visibility = View.GONE

        val card = state.card

        card?.let {
            findViewById<LinearLayout>(R.id.card_no_data_view).visibility = View.GONE

            // Cards without a second color get a flat gradient of the first one
            val gradientColors =
                if (it.color2 != null && !it.color2.isNullOrBlank())
                    // Color.parseColor throws IllegalArgumentException for a color string it
                    // cannot parse, and color1 is parsed in both branches.
                    intArrayOf(Color.parseColor(it.color1), Color.parseColor(it.color2))
                else intArrayOf(Color.parseColor(it.color1), Color.parseColor(it.color1))

            val drawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, gradientColors)
            // GradientDrawable takes the corner radius in pixels, so the rounding is the same 45
            // px at any screen density.
            drawable.cornerRadius = 45f

            // Container holding the card view and its name and number labels; inside the let block
            // this local shadows the state's card.
            val card = findViewById<View>(R.id.screen_card_details_omv_card)
            val cardView = card.findViewById<CardView>(R.id.card_view)
            cardView.background = drawable

            findViewById<ScrollView>(R.id.card_details_view).visibility = View.VISIBLE

            card.visibility = View.VISIBLE

            // A null name leaves whatever text the label already had, such as the text from an
            // earlier render.
            if (it.name != null) {
                card.findViewById<CLMLabel>(R.id.card_name).text = it.name
            }

            if (it.number != null) {
                card.findViewById<CLMLabel>(R.id.card_number).text = it.number
            }

            val cardImageView = cardView.findViewById<CLMTintableImageView>(R.id.screen_card_details_barcode)
            cardImageView.visibility = View.VISIBLE

            // The barcode encodes the card number as text, in the format the card carries.
            cardImageView.generateBarcode(it.number.toString(), it.barcodeFormat)

        } ?: run {
            renderNoDataView()
        }

    }

    /**
     * Hides the details scroll view and fills the shared empty-state layout with the no-cards
     * illustration, title and description.
     */
    private fun renderNoDataView() {
        findViewById<ScrollView>(R.id.card_details_view).visibility = View.GONE

        findViewById<LinearLayout>(R.id.card_no_data_view).also {
            it.visibility = View.VISIBLE
            // Inside with(it), findViewById searches only the no-data layout, so the empty-view
            // IDs resolve within it.
            with(it) {
                findViewById<CLMTintableImageView>(R.id.screen_empty_view_image).apply {
                    setImageResource(R.drawable.il_no_cards)
                }
                findViewById<CLMLabel>(R.id.screen_empty_view_title).apply {
                    text = context.getString(R.string.card_details_no_data_title)
                }
                findViewById<CLMLabel>(R.id.screen_empty_view_description).apply {
                    text = context.getString(R.string.card_details_no_data_description)
                }
            }
        }
    }
}
