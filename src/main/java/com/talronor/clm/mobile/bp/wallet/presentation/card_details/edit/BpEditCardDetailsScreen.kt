/*
 * A ConstraintLayout that serves as the view for editing a card's details. It gets its presenter
 * from the injector, keyed by itself and its host fragment, then sets up the toolbar and input
 * limits and draws the card's gradient, name and number from each view state. User input goes back
 * to the presenter as Rx streams of trimmed text and button clicks. The presenter answers through
 * the error show/hide calls and setNewCardNumber. inject must run before any click, since the
 * handlers read the lateinit presenter.
 */
package com.talronor.clm.mobile.bp.wallet.presentation.card_details.edit

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.wallet.BpWalletContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView

import io.reactivex.Observable

import kotlinx.android.synthetic.main.screen_edit_card_details_omv.view.*

class BpEditCardDetailsScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), BpWalletContract.BpEditCardDetailsView {

    override lateinit var presenter: BpWalletContract.BpEditCardDetailsPresenter

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        // The injector builds the presenter from the pair of this view and the fragment, so it is
        // tied to this screen instance.
        presenter = injector(context)
            .with(Pair<BpWalletContract.BpEditCardDetailsView, Fragment>(this, fragment))
            .instance()
    }

    override fun init() {
        super<BpWalletContract.BpEditCardDetailsView>.init()
        val toolbar = findViewById<View>(R.id.toolbar) as CLMToolbar
        toolbar.setTitle(resources.getString(R.string.edit_card_title))
        toolbar.setState(ToolbarContract.State.BACK)

        // Tapping the card id field's icon asks the presenter to start the scanner.
        edit_card_id.onIconClick = {
            presenter.startScanner()
        }

        edit_card_name.setMaxLength(BpWalletContract.CARD_NAME_MAX_LENGTH)

        edit_card_id.setMaxLength(BpWalletContract.CARD_ID_MAX_LENGTH)
    }

    override fun render(state: BpWalletContract.BpEditCardDetailsViewState) {
        // A null card renders nothing, so the fields keep whatever they already show.
        state.card?.let {
            // Without a secondary color the gradient uses the primary color on both ends
            val colorSecondary = if(it.color2.isNullOrEmpty()) it.color1 else it.color2
            // Color.parseColor throws IllegalArgumentException on text it cannot parse. For
            // example, color1 "#FF0000" with no color2 gives a solid red strip.
            val colors = intArrayOf(Color.parseColor(it.color1), Color.parseColor(colorSecondary))
            val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors).apply {
                cornerRadius = 25.4f
            }
            card_color_item.background = gradientDrawable
            // A null name or number leaves that field as it was.
            it.name?.let { edit_card_name.setValue(it) }
            it.number?.let { edit_card_id.setValue(it) }
        }
    }

    override fun cardNameChanged(): Observable<String> {
        // skipInitialValue drops the text emitted on subscription, so only later edits reach the
        // presenter. Trimming turns "  abc " into "abc" and whitespace-only input into "".
        return RxTextView.textChanges(edit_card_name.editText.editInputText).skipInitialValue().map { it.toString().trim() }
    }

    override fun cardNumberChanged(): Observable<String> {
        return RxTextView.textChanges(edit_card_id.editText.editInputText).skipInitialValue().map { it.toString().trim()}
    }

    override fun onSavePressed(): Observable<Any> {
        return RxView.clicks(screen_edit_card_details_omv_save_button)
    }

    override fun onDiscardChangesPressed(): Observable<Any> {
        return RxView.clicks(screen_edit_card_details_omv_discard_changes_button)
    }

    override fun onCardColorPressed(): Observable<Any> {
        return RxView.clicks(edit_card_color)
    }

    override fun showEmptyCardNameError() {
        // The error is set on the inner edit text and stays until hideEmptyCardNameError clears
        // it.
        edit_card_name.editText.error = context.getString(R.string.edit_card_empty_name_error)
    }

    override fun showEmptyCardNumberError() {
        edit_card_id.editText.error = context.getString(R.string.edit_card_empty_number_error)
    }

    override fun hideEmptyCardNameError() {
        edit_card_name.editText.error = null
    }

    override fun hideEmptyCardNumberError() {
        edit_card_id.editText.error = null
    }

    override fun setNewCardNumber(value: String) {
        // This writes the card number given by the presenter, such as a scanner result, into the
        // id field.
        edit_card_id.setValue(value)
    }

    companion object {
        /**
         * The navigator opens this screen through this layout resource.
         */
        val ENTRY: Architecture.Navigator.NavigationPoint = Architecture.Navigator.NavigationPoint(R.layout.screen_edit_card_details_omv)
    }
}
