/*
 * Shows the details of one payment transaction as a ConstraintLayout that acts as the view side of
 * a presenter contract. The hosting fragment must call inject first, which resolves the presenter
 * and image renderer from the injector and hides the menu; init then sets up a back-arrow toolbar.
 * Each render call reads the transaction from the view state, writes its type, date, number and
 * status into labels, and reveals the fail and payment sections only when the data calls for them.
 * ENTRY ties the screen to its layout resource for navigation.
 */
package com.talronor.clm.mobile.bp.transactions.presentation.details.payment

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.payment.util.PaymentUtils
import com.talronor.clm.mobile.bp.transactions.BpTransactionsContract.BpPaymentTransactionDetailsPresenter
import com.talronor.clm.mobile.bp.transactions.BpTransactionsContract.BpPaymentTransactionDetailsView
import com.talronor.clm.mobile.bp.transactions.BpTransactionsContract.BpPaymentTransactionDetailsViewState
import com.talronor.clm.mobile.bp.transactions.presentation.util.BpTransactionTextUtils
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.MenuContract
import com.talronor.clm.mobileapp.core.presentation.BaseFragment
import com.talronor.clm.mobileapp.core.presentation.image.ImageRenderer
import com.talronor.clm.mobileapp.core.presentation.toolbar.CLMToolbar
import com.talronor.clm.mobileapp.core.presentation.toolbar.ToolbarContract
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with

/**
 * JvmOverloads generates the one-, two- and three-argument constructors that layout inflation
 * needs, with attrs defaulting to null and defStyleAttr to 0.
 */
class BpPaymentTransactionDetailsScreen @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), BpPaymentTransactionDetailsView {

    override lateinit var presenter: BpPaymentTransactionDetailsPresenter

    /**
     * Set only in inject, so a render with a payment brand before inject throws
     * UninitializedPropertyAccessException when it reaches this field.
     */
    private lateinit var imageRenderer : ImageRenderer

    override fun inject(fragment: BaseFragment) {
        super.inject(fragment)
        // The presenter is resolved with this view and the fragment passed together as one Pair
        // argument, while the image renderer below takes the fragment alone.
        presenter = context.injector.with(Pair<BpPaymentTransactionDetailsView, Fragment>(this, fragment)).instance()
        imageRenderer = context.injector.with(fragment).instance()
        // Hides the shared menu view once this screen is injected.
        context.injector.instance<MenuContract.View>().hide()
    }

    override fun init() {
        // Names the view interface as the super type explicitly so its default init runs before
        // the toolbar is configured.
        super<BpPaymentTransactionDetailsView>.init()
        initToolbar()
    }

    private fun initToolbar() {
        val toolbar = findViewById<CLMToolbar>(R.id.screen_payment_transactions_details_q8_toolbar)
        toolbar.setTitle(context.getString(R.string.transactions_details_title))
        toolbar.setState(ToolbarContract.State.BACK)
    }

    override fun render(state: BpPaymentTransactionDetailsViewState) {

            // When the state carries no transaction, render changes nothing and every view keeps
            // its previous content.
            state.paymentTransaction?.let {

                findViewById<CLMLabel>(R.id.item_payment_transaction_q8_type).text =
                    it.typeName

                findViewById<CLMLabel>(R.id.item_payment_transaction_q8_date).text =
                    BpTransactionTextUtils.createDateText(it.processDate, context)

                findViewById<CLMLabel>(R.id.item_payment_transaction_q8_id).text =
                    BpTransactionTextUtils.createTransactionNoText(
                        it.mobileTransactionId.toString(),
                        context
                    )

                // FINISHED and FAILED both get the dark header style; every other status,
                // including ABORTED, gets the primary style.
                if (it.status == "FINISHED") {
                    findViewById<CLMLabel>(R.id.item_payment_transaction_q8_status).setStyle(R.string.styles_label_header3_onSurface_dark)
                } else
                    if (it.status == "FAILED") {
                        findViewById<CLMLabel>(R.id.item_payment_transaction_q8_status).setStyle(R.string.styles_label_header3_onSurface_dark)
                    } else {
                        findViewById<CLMLabel>(R.id.item_payment_transaction_q8_status).setStyle(R.string.styles_label_header3_onSurface_primary)
                    }

                findViewById<CLMLabel>(R.id.item_payment_transaction_q8_status).text =
                    it.statusName

                // The fail section becomes visible only for FAILED or ABORTED with a non-blank
                // reason; for example ABORTED with reason "timeout" shows the abort label above
                // that text, while a blank reason leaves the section as it was.
                if (it.status == "FAILED" || it.status == "ABORTED") {
                    if(it.failReason.isNotBlank()) {
                        findViewById<View>(R.id.screen_payment_transactions_details_q8_fail_section).visibility =
                            View.VISIBLE
                        if (it.status == "FAILED") {
                            findViewById<CLMLabel>(R.id.item_payment_transaction_fail_section_q8_reason_label).text =
                                context.getString(R.string.labels_transaction_payment_details_failLabel)
                        } else {
                            findViewById<CLMLabel>(R.id.item_payment_transaction_fail_section_q8_reason_label).text =
                                context.getString(R.string.labels_transaction_payment_details_abortLabel)
                        }

                        findViewById<CLMLabel>(R.id.item_payment_transaction_fail_section_q8_reason).text =
                            it.failReason
                    }
                }
                // A blank brand skips the whole payment section; otherwise the card image and
                // brand name are both derived from the brand through PaymentUtils.
                if(it.mopBrand.isNotBlank()) {
                    findViewById<View>(R.id.screen_payment_transactions_details_q8_payment_section).visibility =
                        View.VISIBLE

                    imageRenderer.render(
                        findViewById(R.id.item_payment_method_q8_image),
                        "",
                        PaymentUtils.getSmallCardImageForBrand(it.mopBrand)
                    )

                    findViewById<CLMLabel>(R.id.item_payment_method_q8_card_name).text =
                        resources.getString(PaymentUtils.getBrandNameForBrand(it.mopBrand))

                    val cardNumber = findViewById<CLMLabel>(R.id.item_payment_method_q8_card_number)
                    val cardExpDate = findViewById<CLMLabel>(R.id.item_payment_method_q8_card_valid)
                    // For bcmc the number label gets a fixed Bancontact text and the expiry label
                    // turns INVISIBLE, which keeps its space in the layout; other brands show the
                    // masked PAN and the expiry date formatted into the valid-until string.
                    if (it.mopBrand == "bcmc") {
                        cardNumber.text =
                            resources.getString(R.string.labels_paymentMethods_card_bancontact_label)
                        cardExpDate.visibility = View.INVISIBLE
                    } else {
                        cardNumber.text = it.mopMaskedPAN
                        cardExpDate.text =
                            resources.getString(
                                R.string.screen_payment_details_payment_card_valid_until,
                                it.mopExpiryDate
                            )

                    }
                    // GONE removes the arrow from the layout entirely rather than just hiding it.
                    findViewById<CLMTintableImageView>(R.id.item_payment_method_q8_right_arrow).visibility =
                        View.GONE
                }
        }
    }

    companion object {
        /**
         * Navigation point carrying this screen's layout resource.
         */
        val ENTRY = Architecture.Navigator.NavigationPoint(R.layout.screen_payment_transaction_details_omv)
    }
}
