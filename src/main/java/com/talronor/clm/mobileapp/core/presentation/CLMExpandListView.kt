/*
 * Wraps a FrameLayout that has no behavior of its own around a nested expandable-list adapter. The
 * adapter maps each header string to a list of child strings. Group and child rows are inflated
 * from their own layouts only when no recycled view is given, and their text is set on every bind.
 */
package com.talronor.clm.mobileapp.core.presentation

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.FrameLayout
import android.widget.TextView

import com.talronor.clm.mobileapp.core.R

class CLMExpandListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * listDataChild is keyed by header string, so every entry in listDataHeader needs a matching
     * key.
     */
    class ExpandableListAdapter(
        val context: Context,
        private val listDataHeader: List<String>,
        val listDataChild: HashMap<String, List<String>>
    ) : BaseExpandableListAdapter() {

        override fun getChild(groupPosition: Int, childPosition: Int): Any {
            // A header with no entry gives null, and casting that null to String throws.
            return listDataChild[listDataHeader[groupPosition]]?.get(childPosition) as String
        }

        /**
         * Returns the group position, so every child in a group gets the same id.
         */
        override fun getChildId(groupPosition: Int, childPosition: Int): Long {
            return groupPosition.toLong()
        }

        override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
            val childText = getChild(groupPosition, childPosition) as String
            var convertView = convertView
            if (convertView == null) {
                val infalInflater = context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                // The layout is inflated with a null parent, so layout parameters from the root
                // element of the item layout are not applied.
                convertView = infalInflater.inflate(R.layout.clm_expand_list_item, null)
            }
            val txtListChild = convertView
                ?.findViewById<View>(R.id.itemText) as TextView
            txtListChild.text = childText
            return convertView
        }

        override fun getChildrenCount(groupPosition: Int): Int {
            // The cast throws when a header has no entry in listDataChild.
            return listDataChild[listDataHeader[groupPosition]]?.size as Int
        }

        override fun getGroup(groupPosition: Int): Any {
            return listDataHeader[groupPosition]
        }

        override fun getGroupCount(): Int {
            return listDataHeader.size
        }

        override fun getGroupId(groupPosition: Int): Long {
            return groupPosition.toLong()
        }

        override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
            val headerTitle = getGroup(groupPosition) as String
            var convertView = convertView
            if (convertView == null) {
                val infalInflater = context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                convertView = infalInflater.inflate(R.layout.clm_expand_list_header, null)
            }
            var lblListHeader = convertView
                ?.findViewById<View>(R.id.headerExpand) as TextView
            // Bold is set on every bind so that recycled header views look the same as newly
            // inflated ones.
            lblListHeader.setTypeface(null, Typeface.BOLD)
            lblListHeader.text = headerTitle
            return convertView
        }

        override fun hasStableIds(): Boolean {
            return false
        }

        override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
            return true
        }

    }
}
