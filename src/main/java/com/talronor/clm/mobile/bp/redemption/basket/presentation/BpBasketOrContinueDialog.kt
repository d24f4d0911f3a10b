/*
 * Shows a dialog with the current basket item count and two choices: keep shopping, which only
 * dismisses the dialog, or go to the basket, which dismisses it and routes to basket checkout. The
 * item count reaches onCreateView only through the arguments Bundle that newInstance fills, so the
 * dialog must be created through newInstance. onStart then stretches the dialog window to full
 * width.
 */
package com.talronor.clm.mobile.bp.redemption.basket.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.redemption.reward.BpRewardContract
import com.talronor.clm.mobileapp.core.Architecture
import com.talronor.clm.mobileapp.core.util.injector
import com.github.salomonbrys.kodein.instance

class BpBasketOrContinueDialog: DialogFragment() {

    companion object {

        /**
         * Bundle key shared by newInstance (writer) and onCreateView (reader); it is built from
         * the class's simple name.
         */
        val NUM_OF_ITEMS_KEY = "${BpBasketOrContinueDialog::class.java.simpleName}_NUM_OF_ITEMS"

        /**
         * The only place the arguments are set; a dialog built with the bare constructor has no
         * arguments, and the arguments!! read in onCreateView then throws.
         */
        fun newInstance(numOfItemsInBasket: Int): BpBasketOrContinueDialog {
            val bundle = Bundle()
            bundle.putInt(NUM_OF_ITEMS_KEY, numOfItemsInBasket)
            val dialog = BpBasketOrContinueDialog()
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val local = dialog!!
        val window = local.window!!
        // requestFeature has to run before any content is attached to the window, so it comes
        // before the layout is inflated.
        window.requestFeature(Window.FEATURE_NO_TITLE)

        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.dialog_basket_or_continue_bp, container)
        // The count is put into the items_in_basket string with String.format; for example, 3
        // fills that string's placeholder.
        view.findViewById<TextView>(R.id.items_in_basket).text =
            String.format(getString(R.string.items_in_basket), arguments!!.getInt(NUM_OF_ITEMS_KEY))

        view.findViewById<Button>(R.id.continue_shopping).setOnClickListener {
            dismiss()
        }
        view.findViewById<TextView>(R.id.item_added_title).text = getString(R.string.labels_redemption_basket_dialog_title)

        view.findViewById<Button>(R.id.go_to_basket).text = getString(R.string.labels_redemption_basket_dialog_go_to_basket)
        view.findViewById<Button>(R.id.continue_shopping).text = getString(R.string.labels_redemption_basket_dialog_continue_shopping)

        // The dialog is dismissed before routing, and the router is only looked up when context is
        // non-null, so with no context the dialog just closes.
        view.findViewById<Button>(R.id.go_to_basket).setOnClickListener {
            dismiss()
            context?.let {
                (it.injector().kodein.instance<Architecture.Router>()).nextScreen(BpRewardContract.BpRewardRoutes.BpRewardToBasketCheckoutRoute)
            }
        }

        return view
    }

    /**
     * Runs each time the dialog starts and sets the window to match the parent's width and wrap
     * its content's height.
     */
    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            dialog!!.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
