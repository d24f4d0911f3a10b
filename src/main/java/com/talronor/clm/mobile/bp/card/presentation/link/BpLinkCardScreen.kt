/*
 * A layout that acts as the card-link view. inject gets its presenter from the injector, keyed
 * with this view and the fragment. init then sets up the toolbar and the masked card input. The
 * presenter subscribes to the text changes and button clicks this view exposes as Observables. It
 * calls render, invalidateForm and hideProgressBar back on this view. inject has to run before the
 * lateinit presenter is read.
 */
package com.talronor.clm.mobile.bp.card.presentation.link

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.card.BpCardContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.talronor.clm.mobileapp.core.util.components.CLMEditText
import com.talronor.clm.mobileapp.media.MediaContract
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.redmadrobot.inputmask.MaskedTextChangedListener

import io.reactivex.Observable

import kotlinx.android.synthetic.main.screen_link_card_omv.view.*

class BpLinkCardScreen @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), BpCardContract.BpLinkCardView {

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        // The Pair of this view and the fragment is passed as the factory argument, so the
        // presenter it returns drives this view instance.
        presenter = context.injector.with(Pair<BpCardContract.BpLinkCardView, Fragment>(this, fragment)).instance()
        scannerPresenter = context.injector.instance()
    }

    override fun init() {
        // Runs the contract's own init first, then sets up the toolbar and the card input.
        super<BpCardContract.BpLinkCardView>.init()
        initToolbar()
        initScanner()
    }

    override fun cardNumberChanged(): Observable<String> =
            RxTextView.textChanges(screen_link_card_q8_card.editInputText).skipInitialValue().map {
                it.toString()
            }

    override fun linkMyCardPressed(): Observable<Any> =
            RxView.clicks(screen_link_card_q8_send_button)

    override fun requestToolbarFocus() {
        (screen_link_card_q8_toolbar as CLMToolbar).requestFocus()
    }

    override fun invalidateForm() {
        val editText = screen_link_card_q8_card as CLMEditText
        val text: Editable? = editText.editInputText.text
        // An error shows only for an empty field, so a short, non-empty number that fails
        // validateCardNumber leaves no message here.
        if (text == null || text.isEmpty()) {
            editText.error = resources.getString(R.string.labels_card_link_card_error)
        }
    }

    override fun render(state: BpCardContract.BpCardLinkViewState) {
        with(state) {
            if (showProgress) {
                screen_order_link_q8_progress_bar.visibility = View.VISIBLE
            } else {
                hideProgressBar()
            }
            val editText = screen_link_card_q8_card as CLMEditText
            // When cardError is false, any earlier error text is left as it is.
            if (cardError) {
                editText.error = error.toString()
            }
        }
    }

    override fun hideProgressBar() {
        screen_order_link_q8_progress_bar.visibility = View.GONE
    }

    // Assigned in inject; reading it before then throws UninitializedPropertyAccessException.
    override lateinit var presenter: BpCardContract.BpLinkCardPresenter
    private lateinit var scannerPresenter: MediaContract.ScannerPresenter

    companion object {
        /**
         * The navigation point bound to this screen's layout, used to open the screen.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_link_card_omv)
    }

    private fun initToolbar() {
        val toolbar = screen_link_card_q8_toolbar as CLMToolbar
        toolbar.setTitle(context.getString(R.string.labels_card_link_toolbar))
        toolbar.setState(ToolbarContract.State.BACK)
    }

    private fun initScanner() {
        val editText = screen_link_card_q8_card as CLMEditText
        // Formats the typed card number into dash-separated digit groups
        val listener = MaskedTextChangedListener(
                "[00]-[000]-[000]-[000]-[00]",
                editText.editInputText,
                object : MaskedTextChangedListener.ValueListener {
                    // The mask's filled flag and extracted digits are ignored; the presenter reads
                    // the field text through cardNumberChanged instead.
                    override fun onTextChanged(maskFilled: Boolean, extractedValue: String) {
                    }
                })
        editText.editInputText.run {
            inputType = InputType.TYPE_CLASS_NUMBER
            // Accepts digits plus space, dash and dot, so the dashes the mask inserts are allowed
            // in the field.
            keyListener = DigitsKeyListener.getInstance("0123456789 -.")
            addTextChangedListener(listener)
            // The same mask listener is registered as both the text watcher and the focus
            // listener.
            onFocusChangeListener = listener
        }
        editText.editInputText.currentTextColor
    }
}
