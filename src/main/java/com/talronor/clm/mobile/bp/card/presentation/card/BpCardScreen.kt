/*
 * Shows the customer's virtual card by filling this layout from a BpCardViewState: a code image,
 * the card number, its status and the customer's name. inject resolves the presenter from the
 * injector, binding it to this view and the hosting fragment. init titles the toolbar and gives it
 * the back state, and render applies each new state. The presenter is lateinit and set only in
 * inject, so reading it before inject runs throws.
 */
package com.talronor.clm.mobile.bp.card.presentation.card

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.card.BpCardContract
import com.talronor.clm.mobile.bp.config.BpBuildConfig
import com.talronor.clm.mobile.bp.util.extension.generateBarcode
import com.talronor.clm.mobile.bp.util.extension.generateQr
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import kotlinx.android.synthetic.main.screen_cards.view.*

class BpCardScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), BpCardContract.BpCardView {

    // Assigned only in inject from the injector's result.
    override lateinit var presenter: BpCardContract.BpCardPresenter

    companion object {
        /**
         * Navigation point tied to the screen_cards layout.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_cards)
    }

    private val cardConfiguration: BpCardContract.BpCardConfiguration = context.injector().instance()

    /*
    * Kod typu identyfikatora karty z konfiguracji.
    * */
    val identifierTypeCode = cardConfiguration.identifierTypeCode

    // The view and fragment pair is passed to the injector, so the resolved presenter is built for
    // this exact view and fragment.
    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        (context.injector().with(Pair<BpCardContract.BpCardView, Fragment>(this, fragment))).instance<BpCardContract.BpCardPresenter>().also {
            presenter = it
        }
    }

    override fun init() {
        super<BpCardContract.BpCardView>.init()
        screen_card_q8_toolbar.apply {
            setTitle(context.getString(R.string.card_toolbar_title))
            setState(ToolbarContract.State.BACK)
        }
    }

    // The card and customer parts are handled independently, so a null in one still lets the other
    // render; with both null nothing changes.
    override fun render(state: BpCardContract.BpCardViewState) {
        state.apply {
            virtualCard?.let {
                /*
                * Wykonanie porównywania kodu karty.
                * */
                val condition = it.identifierTypeCode.startsWith(identifierTypeCode)
                // A card whose code only starts with the configured code passes too; for example,
                // "AB1" passes when the configured code is "AB". Without a match, the image,
                // number and status keep their previous contents.
                if(condition) {
                    cardImage.apply {
                        /*
                        * Dla wariantów bpEs i bpPt kod QR, w pozostałych kod kreskowy CODE_128.
                        * */
                        if (this@BpCardScreen.context.injector().instance<BpBuildConfig>().flavor == "bpEs" || this@BpCardScreen.context.injector().instance<BpBuildConfig>().flavor == "bpPt") {
                            // The barcode is trimmed before encoding, while the number text below
                            // shows it untrimmed.
                            generateQr(this, it.barcode.trim())
                        } else {
                            generateBarcode(this, it.barcode.trim(), "CODE_128")

                        }

                    }
                    cardNumber.apply {
                        text = it.barcode
                        visibility = View.VISIBLE
                    }
                    cardStatus.apply {
                        text = it.statusName
                        visibility = View.VISIBLE
                    }
                }
            }
            // The name is formatted from the card_customer_format string with the first name, then
            // the last name.
            customer?.let {
                cardCustomerName.text = context.getString(R.string.card_customer_format, it.firstName, it.lastName)
            }
        }
    }
}
