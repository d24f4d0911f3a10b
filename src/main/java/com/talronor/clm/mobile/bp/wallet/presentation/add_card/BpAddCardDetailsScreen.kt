/*
 * Serves as the add-card view as a custom ConstraintLayout. It gets its presenter from the
 * injector keyed by this view and its fragment, then sets up the toolbar, the scan icon and the
 * field length limits in init. Field edits and button taps are exposed as Rx observables for the
 * presenter to subscribe to. render writes the card number and paints the colour preview with a
 * two-stop gradient. The error methods set or clear the inline error text of the name and number
 * fields.
 */
package com.talronor.clm.mobile.bp.wallet.presentation.add_card

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.util.component.BpEditText
import com.talronor.clm.mobile.bp.wallet.BpWalletContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView

import io.reactivex.Observable

class BpAddCardDetailsScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    ConstraintLayout(context, attrs, defStyle), BpWalletContract.BpAddCardDetailsView {

    /**
     * Assigned only in inject, so inject must run before the scan icon is tapped, or reading it
     * throws.
     */
    override lateinit var presenter: BpWalletContract.BpAddCardDetailsPresenter

    companion object {
        /**
         * Navigation point that opens this screen's layout.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_add_card_details_omv)
    }

    /**
     * The contract's own inject runs first. The injector is then given the pair of this view and
     * the fragment, so the presenter is built for this view instance.
     */
    override fun inject(fragment: BaseFragment) {
        super<BpWalletContract.BpAddCardDetailsView>.inject(fragment)
        presenter = injector(context)
            .with(Pair<BpWalletContract.BpAddCardDetailsView, Fragment>(this, fragment))
            .instance()
    }

    override fun init() {
        super<BpWalletContract.BpAddCardDetailsView>.init()
        findViewById<CLMToolbar>(R.id.toolbar).let {
            it.setTitle(resources.getString(R.string.add_card_details_title))
            it.setState(ToolbarContract.State.BACK)
        }

        // Tapping the number field's icon hands off to the presenter, which launches the scanner
        // and later writes the result back through setNewCardNumber.
        findViewById<BpEditText>(R.id.edit_card_id).onIconClick = {
            presenter.startScanner()
        }

        findViewById<BpEditText>(R.id.edit_card_name).setMaxLength(BpWalletContract.CARD_NAME_MAX_LENGTH)
        findViewById<BpEditText>(R.id.edit_card_id).setMaxLength(BpWalletContract.CARD_ID_MAX_LENGTH)
    }

    /**
     * Color.parseColor throws IllegalArgumentException on an unparseable colour string. For
     * example, "#FF0000" and "#0000FF" give a red-to-blue left-to-right fill with rounded corners.
     */
    override fun render(state: BpWalletContract.BpAddCardDetailsViewState) {
        // The number field is overwritten on every render, so the field shows whatever number the
        // state holds.
        findViewById<BpEditText>(R.id.edit_card_id).setValue(state.cardNumber)

        val colors = IntArray(2)
        colors[0] = Color.parseColor(state.selectedCardColor1)
        colors[1] = Color.parseColor(state.selectedCardColor2)

        val gradientDrawable =
            GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
        gradientDrawable.cornerRadius = 25.4f

        findViewById<CLMTintableImageView>(R.id.card_color_item).background = gradientDrawable
    }

    /**
     * skipInitialValue stops a subscriber from receiving the field's current text at once, so only
     * real edits are emitted. Each value is trimmed, so "  abc " arrives as "abc".
     */
    override fun cardNameChanged(): Observable<String> {
        return RxTextView.textChanges(findViewById<BpEditText>(R.id.edit_card_name).editText.editInputText)
            .skipInitialValue()
            .map { it.toString().trim() }
    }

    override fun cardNumberChanged(): Observable<String> {
        return RxTextView.textChanges(findViewById<BpEditText>(R.id.edit_card_id).editText.editInputText)
            .skipInitialValue()
            .map { it.toString().trim() }
    }

    /**
     * Emits once per tap on the save button. The presenter reacts to each emission independently,
     * so repeated taps repeat validation and saving.
     */
    override fun onAddCardPressed(): Observable<Any> {
        return RxView.clicks(findViewById<CLMButton>(R.id.screen_edit_card_details_omv_save_button))
    }

    override fun onCancelPressed(): Observable<Any> {
        return RxView.clicks(findViewById<CLMButton>(R.id.screen_edit_card_details_omv_cancel_button))
    }

    override fun onCardColorPressed(): Observable<Any> {
        return RxView.clicks(findViewById<LinearLayout>(R.id.edit_card_color))
    }

    /**
     * The error text is set on the inner edit text, so it shows as that field's inline error until
     * hideEmptyCardNameError sets it to null.
     */
    override fun showEmptyCardNameError() {
        findViewById<BpEditText>(R.id.edit_card_name).editText.error =
            context.getString(R.string.add_card_details_empty_name_error)
    }

    override fun showEmptyCardNumberError() {
        findViewById<BpEditText>(R.id.edit_card_id).editText.error =
            context.getString(R.string.add_card_details_empty_number_error)
    }

    override fun hideEmptyCardNameError() {
        findViewById<BpEditText>(R.id.edit_card_name).editText.error = null
    }

    override fun hideEmptyCardNumberError() {
        findViewById<BpEditText>(R.id.edit_card_id).editText.error = null
    }

    /**
     * Used by the scanner callback to put the scanned code into the number field.
     */
    override fun setNewCardNumber(value: String) {
        findViewById<BpEditText>(R.id.edit_card_id).setValue(value)
    }
}
