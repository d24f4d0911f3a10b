/*
 * Adapter that draws the colour palette. Each cell is a rounded, left-to-right gradient between
 * the two colours of a pair, and a marker is shown only on the cell at selectedColor.
 */
package com.talronor.clm.mobile.bp.wallet.presentation.color_dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.talronor.clm.mobile.bp.R

class CustomColorsAdapter(var context: Context,
                          var colors: List<Pair<String, String?>>,
                          var selectedColor: Int)
    : BaseAdapter() {

    override fun getView(position: Int, _convertView: View?, viewGroup: ViewGroup?): View {

        // A new view is inflated on every call and the recycled view is ignored, so each cell is
        // built fresh.
        val convertView: View =
            LayoutInflater.from(context).inflate(R.layout.item_card_color_choice_omv, null)

        var gradientColors: IntArray? = null

        // A null or blank second colour gives the same colour at both ends, which makes a solid
        // fill. Example: (A, null) becomes [A, A]. Color.parseColor throws on a string it cannot
        // parse.
        if (colors[position].second.isNullOrBlank()) {
            gradientColors = intArrayOf(
                Color.parseColor(colors[position].first),
                Color.parseColor(colors[position].first)
            )
        } else {
            gradientColors = intArrayOf(
                Color.parseColor(colors[position].first),
                Color.parseColor(colors[position].second!!)
            )
        }


        val gradientDrawable =
            GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, gradientColors)
        // The radius is in pixels.
        gradientDrawable.setCornerRadius(45f);

        convertView.findViewById<View>(R.id.item_card_view_color).background = gradientDrawable

        // A selectedColor of -1, or any index outside the list, marks no cell.
        if (position == selectedColor) {
            convertView.findViewById<View>(R.id.item_card_color_choice_omv_selected).setVisibility(View.VISIBLE)
        } else {
            convertView.findViewById<View>(R.id.item_card_color_choice_omv_selected).setVisibility(View.GONE)
        }

        return convertView
    }


    override fun getItem(position: Int): Any {
        return colors.get(position)
    }

    override fun getItemId(position: Int): Long {
        // Every item returns id 0, so ids do not tell cells apart.
        return 0
    }

    override fun getCount(): Int {
        return colors.size
    }
}
