/*
 * Android view for transferring points to a card, driven by a presenter through
 * BpTransferPointsView. inject must run first: it builds the presenter from Kodein, bound to this
 * view and its fragment, and stores the fragment. The presenter then listens to the click and
 * text-change Observables exposed here and pushes BpTransferPointsViewState back through render.
 * showDialog builds a bold-highlighted confirmation message and hands the dialog to the presenter,
 * whose positive button triggers transferPoints.
 */
package com.talronor.clm.mobile.bp.transfer_points

import android.content.Context
import android.graphics.Typeface
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.method.DigitsKeyListener
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.component.dialog.BpDialog
import com.talronor.clm.mobile.bp.transfer_points.BpTransferPointsContract.BpTransferPointsPresenter
import com.talronor.clm.mobile.bp.transfer_points.BpTransferPointsContract.BpTransferPointsView
import com.talronor.clm.mobile.bp.transfer_points.BpTransferPointsContract.BpTransferPointsViewState
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.media.MediaContract
import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.redmadrobot.inputmask.MaskedTextChangedListener

import io.reactivex.Observable

import kotlinx.android.synthetic.main.screen_transafer_points_omv.view.*

class BpTransferPointsScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr), BpTransferPointsView {

    // Assigned only in inject, so any use before inject throws
    // UninitializedPropertyAccessException.
    override lateinit var presenter: BpTransferPointsPresenter
    private lateinit var scannerPresenter: MediaContract.ScannerPresenter

    private var baseFragment: BaseFragment? = null

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        // The Kodein binding is a factory keyed by the view and fragment pair, so the presenter
        // gets both.
        presenter = (context.injector() as KodeinAwareBase).with(Pair<BpTransferPointsView, Fragment>(this, fragment))
                .instance<BpTransferPointsPresenter>()
        scannerPresenter = (context.injector() as KodeinAwareBase).kodein.instance<MediaContract.ScannerPresenter>()
        baseFragment = fragment

    }

    // Emits once per tap on the send button.
    override fun transferPressed(): Observable<Any> = RxView.clicks(
            screen_transfer_points_q8_send_button)

    override fun init() {
        // The qualified super call picks the contract's default init rather than the layout's.
        super<BpTransferPointsView>.init()
        screen_transfer_points_q8_toolbar.setTitle(context.getString(R.string.transfer_points_title))
        screen_transfer_points_q8_toolbar.setState(ToolbarContract.State.BACK)

        // The mask groups digits as 2-3-3-3-2, so typing 1234567890123 displays as
        // 12-345-678-901-23; its value callback ignores updates.
        val cardNumberMask = MaskedTextChangedListener(
                format = "[00]-[000]-[000]-[000]-[00]",
                field = screen_transfer_points_q8_card.editInputText,
                valueListener = object : MaskedTextChangedListener.ValueListener {
                    override fun onTextChanged(maskFilled: Boolean, extractedValue: String) {
                    }
                }
        )
        screen_transfer_points_q8_card.editInputText.inputType = InputType.TYPE_CLASS_NUMBER
        // Dashes, spaces and dots are allowed along with digits so the mask can insert its
        // separators.
        screen_transfer_points_q8_card.editInputText.keyListener = DigitsKeyListener.getInstance("0123456789 -.")
        screen_transfer_points_q8_card.editInputText.addTextChangedListener(cardNumberMask)
        screen_transfer_points_q8_card.editInputText.onFocusChangeListener = cardNumberMask
        screen_transfer_points_q8_card.editInputText.getCurrentTextColor()
        // replaces the mask's focus listener with a no-op
        screen_transfer_points_q8_card.editInputText.onFocusChangeListener = View.OnFocusChangeListener { _: View, _: Boolean ->
        }
        // the points field is looked up but not configured here
        screen_transfer_points_q8_points
    }


    override fun render(state: BpTransferPointsViewState) {
        // The progress bar is shown exactly when showProgress is true.
        when (state.showProgress) {
            true -> q8_transfer_points_progress_bar.isVisible = true
            false -> q8_transfer_points_progress_bar.isVisible = false
        }
        when {
            // Only the first true flag is applied, in the order card, points, then points value.
            // If both cardError and pointsError are set, only the card field shows an error. If
            // none is set, no error is changed.
            state.cardError -> screen_transfer_points_q8_card.setError(state.error.toString())
            state.pointsError -> screen_transfer_points_q8_points.setError(state.error.toString())
            state.pointsValueError -> screen_transfer_points_q8_points.setError(resources.getString(R.string.transfer_points_not_enough_points))

        }

    }

    // skipInitialValue drops the current text emitted on subscribe, so only edits reach the
    // presenter. The string is the field's displayed text, including the mask's dashes.
    override fun cardNumberChanged(): Observable<String> = RxTextView.textChanges(screen_transfer_points_q8_card.editInputText).skipInitialValue().map { it.toString() }
    override fun pointsChanged(): Observable<String> {
        return RxTextView.textChanges(screen_transfer_points_q8_points.editInputText).skipInitialValue().map { it.toString() }
    }

    // Each check runs on its own, so both fields can be flagged in one call. An empty points field
    // gets only the smiles error, because toLongOrNull on an empty string returns null. Input such
    // as "0" or "000" parses to 0 and gets the not-enough-points error. Non-numeric text gets
    // neither error.
    override fun invalidateForm() {
        if (screen_transfer_points_q8_card.editInputText.text == null || screen_transfer_points_q8_card.editInputText.text?.length == 0) screen_transfer_points_q8_card.setError(resources.getString(R.string.transfer_points_card_error))
        if (screen_transfer_points_q8_points.editInputText.text == null || screen_transfer_points_q8_points.editInputText.text?.length == 0) screen_transfer_points_q8_points.setError(resources.getString(R.string.transfer_points_smiles_error))
        if (screen_transfer_points_q8_points.editInputText.text.toString().toLongOrNull() == 0L) screen_transfer_points_q8_points.setError(resources.getString(R.string.transfer_points_not_enough_points))

    }

    override fun requestToolbarFocus() {
        screen_transfer_points_q8_toolbar.requestFocus()
    }

    // Text on "1" and "10" both pick the plural string, because only an exact "1" selects the
    // singular one. Both format strings take points first, then the card number.
    override fun showDialog(cardNumber: String, points: String) {
        val generalTitle = resources.getText(R.string.transfer_points_dialog_title).toString()
        val description = if (points.equals("1"))
            resources.getString(R.string.transfer_points_dialog_one, points, cardNumber).toString()
        else
            resources.getString(R.string.transfer_points_dialog, points, cardNumber).toString()
        val ss = SpannableString(description)

        // The bold range starts at the first occurrence of points and extends past it by the
        // length of transfer_points_dialog_smiles. For example, "50" at index 12 with a
        // 6-character unit bolds 12 until 20.
        val first = description.indexOf(points)
        val last = first + points.length + resources.getString(R.string.transfer_points_dialog_smiles).length
        val lastCard = description.indexOf(cardNumber)


        ss.setSpan(android.text.style.StyleSpan(Typeface.BOLD), first, last,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // Bolds the first occurrence of the card number.
        ss.setSpan(android.text.style.StyleSpan(Typeface.BOLD), lastCard, lastCard + cardNumber.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        // The presenter owns showing the dialog. Confirming calls transferPoints, and cancelling
        // does nothing beyond closing.
        presenter.showConfirmDialog(
                BpDialog.getInstance(
                        title = generalTitle,
                        message = ss,
                        positiveListener = { presenter.transferPoints() },
                        negativeListener = {}
                )
        )
    }



    // Uses the root view's window token, so the keyboard hides whichever field holds focus.
    fun hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(rootView.windowToken, 0)
    }

    companion object {
        /**
         * Navigation entry that inflates this screen's layout.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_transafer_points_omv)
    }
}
