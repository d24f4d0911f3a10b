/*
 * Shows the colour palette as a grid in a bottom sheet. The fragment holds the selected index, and
 * tapping a cell rebuilds the grid with the new selection. Save reports the index to the listener
 * and closes the sheet; the close icon closes it without reporting.
 */
package com.talronor.clm.mobile.bp.wallet.presentation.color_dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.GridView
import com.talronor.clm.mobile.bp.R
import com.talronor.clm.mobile.bp.wallet.BpWalletContract
import com.talronor.clm.mobileapp.core.util.components.CLMButton
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ColorBottomSheetDialog : BottomSheetDialogFragment() {

    private var listener: ColorDialogListener? = null
    /**
     * Set only through getInstance and kept in plain fields rather than arguments, so an instance
     * created any other way starts at 0 with no listener.
     */
    private var selectedPosition: Int = 0


    companion object {
        fun getInstance(positionChecked: Int, listener: ColorDialogListener): ColorBottomSheetDialog {
            val colorFragment = ColorBottomSheetDialog()
            colorFragment.selectedPosition = positionChecked;
            colorFragment.listener = listener
            return colorFragment
        }
    }

    interface ColorDialogListener {
        fun onSave(colorNumber: Int)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.item_edit_card_details_bottom_sheet_omv, container, false)
        view.findViewById<CLMTintableImageView>(R.id.item_card_color_choice_omv_close).setOnClickListener { dismiss() }
        view.findViewById<CLMLabel>(R.id.card_color_label).setText(context!!.getString(R.string.add_card_details_color))
        renderColorsGridView(view, selectedPosition )
        view.findViewById<CLMButton>(R.id.edit_card_color_save).setOnClickListener {
            // With a null listener nothing is reported, but the sheet still closes.
            listener?.onSave(selectedPosition)
            dismiss()
        }
        return view
    }

    private fun renderColorsGridView(view: View, selectedColor: Int) {

        val adapterColors = CustomColorsAdapter(context!!, BpWalletContract.colors, selectedColor)
        view.findViewById<GridView>(R.id.item_card_color_choice_omv_grid).adapter = adapterColors
        view.findViewById<GridView>(R.id.item_card_color_choice_omv_grid).setOnItemClickListener(AdapterView.OnItemClickListener { adapterView, View, i, l ->

            if (listener != null ) {
                selectedPosition = i
                // A new adapter is built over the whole palette, so only the tapped cell shows the
                // marker. Example: tapping cell 3 gives an adapter with selectedColor 3.
                renderColorsGridView(view, selectedPosition)
            }
        })

    }
}
