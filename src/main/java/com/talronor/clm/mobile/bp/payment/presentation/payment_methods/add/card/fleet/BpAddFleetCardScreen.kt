/*
 * A ConstraintLayout screen for adding a fleet card. It exposes card-number and security-code text
 * changes and add-button clicks as Rx Observables for its presenter, which drives the screen back
 * through showProgressBar, hideProgressBar, hideKeyboard and render. inject must run before
 * anything reads the lateinit presenter, and init expects the inflated layout's child views to
 * exist.
 */
package com.talronor.clm.mobile.bp.payment.presentation.payment_methods.add.card.fleet

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.payment.BpPaymentContract
import com.talronor.clm.mobile.bp.util.extension.hide
import com.talronor.clm.mobile.bp.util.extension.hideKeyboard
import com.talronor.clm.mobile.bp.util.extension.maxLength
import com.talronor.clm.mobile.bp.util.extension.show
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable
import kotlinx.android.synthetic.main.screen_add_fleet_card_q8.view.*

class BpAddFleetCardScreen @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), BpPaymentContract.BpAddFleetCardView {

    // Assigned only in inject, so reading it earlier throws UninitializedPropertyAccessException.
    override lateinit var presenter: BpPaymentContract.BpAddFleetCardPresenter

    companion object{
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_add_fleet_card_q8)
    }

    override fun showSnackbar(@StringRes string: Int, view: View) = super.showSnackbar(string, view)
    override fun showSnackbar(message: String, view: View) = super.showSnackbar(message, view)
    override fun showToast(message: String) = super.showToast(message)

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        // The presenter is resolved from a Kodein factory keyed by a Pair of this view and its
        // hosting fragment.
        presenter = injector(context).with<Pair<BpPaymentContract.BpAddFleetCardView, Fragment>>(Pair(this, fragment)).instance()
    }

    override fun init() {
        // The qualified super selects the init implementation inherited through
        // BpAddFleetCardView.
        super<BpPaymentContract.BpAddFleetCardView>.init()
        initToolbar()
        // Clearing the transformation method removes any masking, so the card number shows as
        // typed.
        screen_add_fleet_card_q8_card_number.editInputText.transformationMethod = null
        // The card number field is given 6 as its maximum length.
        screen_add_fleet_card_q8_card_number.editInputText.maxLength(6)
    }

    private fun initToolbar(){
        val clmToolbar = screen_add_fleet_card_q8_toolbar as CLMToolbar
        val title = resources.getString(R.string.menu_payment_methods)
        clmToolbar.setTitle(title)
        clmToolbar.setState(ToolbarContract.State.BACK)
    }

    override fun cardNumberChanged(): Observable<String> {
        // RxTextView.textChanges emits the current text on subscribe and then on every edit. Each
        // value is trimmed, so "  12 " arrives as "12".
        return RxTextView.textChanges(screen_add_fleet_card_q8_card_number.editInputText)
                .map { it.toString().trim() }
    }

    override fun securityCodeChanged(): Observable<String> {
        return RxTextView.textChanges(screen_add_fleet_card_q8_security_code.editInputText)
                .map { it.toString().trim() }
    }

    override fun buttonAddPressed(): Observable<Any> {
        // Emits once per click, and the emitted value carries no data.
        return RxView.clicks(screen_add_fleet_card_q8_button as CLMButton)
    }

    override fun showProgressBar() {
        screen_add_fleet_card_q8_progress.show()
    }

    override fun hideProgressBar() {
        screen_add_fleet_card_q8_progress.hide()
    }

    override fun hideKeyboard() {
        // Both fields are asked to hide the keyboard, since either one may hold focus.
        screen_add_fleet_card_q8_card_number.editInputText.hideKeyboard()
        screen_add_fleet_card_q8_security_code.editInputText.hideKeyboard()
    }

    override fun render(state: BpPaymentContract.BpAddFleetCardViewState) {
        // render only ever hides the progress bar. A state with showProgressBar true leaves it as
        // it is, and showing it is left to showProgressBar().
        if (!state.showProgressBar)
            screen_add_fleet_card_q8_progress.hide()

        when (state.fieldType){
            BpPaymentContract.BpAddFleetCardView.FleetCardFieldType.FLEET_CARD_NUMBER -> {
                // The first matching branch wins: required, then invalid, then the server message.
                // For example, showInternalError with message "X" shows only the required text. If
                // none match, any earlier error stays on the field.
                when{
                    state.showInternalError -> screen_add_fleet_card_q8_card_number.setError(context.getString(R.string.labels_paymentMethods_add_fleetCard_cardNumber_required))
                    state.showInternalInvalidError -> screen_add_fleet_card_q8_card_number.setError(context.getString(R.string.labels_paymentMethods_add_fleetCard_cardNumber_invalid))
                    !state.message.isNullOrBlank() -> screen_add_fleet_card_q8_card_number.setError(state.message)
                }
            }
            BpPaymentContract.BpAddFleetCardView.FleetCardFieldType.SECURITY_CODE -> {
                // The security code has no invalid-format branch, so showInternalInvalidError has
                // no effect for this field.
                when {
                    state.showInternalError -> screen_add_fleet_card_q8_security_code.setError(context.getString(R.string.labels_paymentMethods_add_fleetCard_securityCode_required))
                    !state.message.isNullOrBlank() -> screen_add_fleet_card_q8_security_code.setError(state.message)
                }
            }
            // No field is marked: nothing to show.
            BpPaymentContract.BpAddFleetCardView.FleetCardFieldType.UNDEFINED -> {}
        }
    }
}
