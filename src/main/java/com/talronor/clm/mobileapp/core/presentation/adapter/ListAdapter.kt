/*
 * Shows a tree of ListItemData as nested expandable lists with checkable leaves. Each adapter
 * lists its itemData's subList as groups. A group with entries gets one child row, which holds
 * another ListAdapter one level deeper that gets this adapter as its ClickParentTree. Tapping a
 * leaf group toggles its isChecked, and the entry at position 0 excludes its siblings. After a tap
 * the adapter copies position 0's state into its own itemData and calls selectedChildren on the
 * parent, which redraws that level.
 */
package com.talronor.clm.mobileapp.core.presentation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import com.talronor.clm.mobileapp.core.R
import com.talronor.clm.mobileapp.core.data.model.ListItemData
import com.talronor.clm.mobileapp.core.presentation.CLMNonScrollExpandableListView
import com.talronor.clm.mobileapp.core.util.components.CLMLabel
import com.talronor.clm.mobileapp.core.util.components.CLMRelativeLayout
import com.talronor.clm.mobileapp.core.util.components.CLMTintableImageView
import com.talronor.clm.mobileapp.core.util.components.styles.CLMLabelStyles

class ListAdapter(private val mContext: Context, var itemData: ListItemData, private val level: Int, var onClickParentTree: ClickParentTree? = null) : BaseExpandableListAdapter(), ClickParentTree {

    /**
     * Read once at construction, this is the same list object as itemData.subList, so checks
     * written to its entries change the shared tree.
     */
    private var itemDataList: ArrayList<ListItemData> = itemData.subList

    /**
     * Sets isChecked on every entry of this level whose code matches; it neither descends into
     * sublists nor redraws.
     */
    override fun selectedAllInChildren(code: String, isChecked: Boolean) {
        for (itemData in itemDataList) {
            if (itemData.code == code) {
                itemData.isChecked = isChecked
            }
        }
    }

    /**
     * A nested adapter calls this after a tap; redrawing rebuilds this level's rows so new check
     * states show.
     */
    override fun selectedChildren() {
        notifyDataSetChanged()
    }

    override fun getChildId(groupItemPos: Int, childItemPos: Int): Long {
        return childItemPos.toLong()
    }

    /**
     * Ids are the positions themselves.
     */
    override fun getGroupId(groupItemPos: Int): Long {
        return groupItemPos.toLong()
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun getChildrenCount(groupItemPos: Int): Int {
        // A group with a non-empty subList has exactly one child, the row holding the nested list;
        // a null or empty subList leaves the group a leaf with no child.
        return if (itemDataList[groupItemPos].subList != null && itemDataList[groupItemPos].subList.size != 0) 1 else 0
    }

    override fun getGroup(groupItemPos: Int): ListItemData {
        return itemDataList[groupItemPos]
    }

    override fun getChild(groupItemPos: Int, childItemPos: Int): ListItemData {
        // With one child per group, childItemPos is always 0 here, giving the first sub entry;
        // getChildView uses getGroup instead.
        return itemDataList[groupItemPos].subList[childItemPos]
    }

    override fun getGroupCount(): Int {
        return itemDataList.size
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    override fun getGroupView(groupItemPos: Int, isExpanded: Boolean, convertView: View?, viewGroup: ViewGroup): View? {
        var view =  convertView
        val groupViewHolder: GroupViewHolder

        val itemData = getGroup(groupItemPos)

        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_expandable_group, null)

            groupViewHolder = GroupViewHolder()
            with(groupViewHolder) {
                label = view?.findViewById(R.id.title)!!
                background = view?.findViewById(R.id.background)!!
                isCheckedImage = view?.findViewById(R.id.checked)!!
                arrow = view?.findViewById(R.id.arrow)!!
            }

            // On inflation, levels 1 to 3 double the label's left margin (16 becomes 32) and drop
            // its right margin; level 0 and levels above 3 keep the layout values.
            if(level <= 3 &&  level != 0) {
                val param = groupViewHolder.label.layoutParams as ViewGroup.MarginLayoutParams
                param.setMargins(param.leftMargin * 2, param.topMargin, 0, param.bottomMargin)
            }

            // The holder travels in the tag, so a recycled convertView skips the lookups.
            view.tag = groupViewHolder
        }
        else {
            groupViewHolder = view.tag as GroupViewHolder
        }

        itemData?.let {
            with(it) {
                groupViewHolder.label?.let {
                    it.text = itemData.name
                }
            }
        }

        // Only groups without sub entries are checkable; groups with entries hide the check mark
        // and show the arrow.
        if(itemData.subList.size == 0) {
            groupViewHolder.arrow.visibility = View.GONE

            // At the root, position 0 is recomputed on each bind: it stays checked only if no
            // other entry is checked and no leaf beneath any of them is checked. For entries [0, A
            // unchecked, B holding a checked leaf], it becomes false.
            if(level == 0 && groupItemPos == 0) {
                var isChecked = true
                itemDataList.forEachIndexed { index, data ->
                    if(index > 0 && (data.isChecked || (data.subList.size > 0 && !isCheckedSubList(data.subList)))) {
                        isChecked = false
                    }
                }
                itemData.isChecked = isChecked
            }

            if(itemData.isChecked) {
                groupViewHolder.isCheckedImage.visibility = View.VISIBLE
                groupViewHolder.label.setStyle(CLMLabelStyles.BODY_2_ON_SURFACE)
            } else {
                groupViewHolder.isCheckedImage.visibility = View.GONE
                groupViewHolder.label.setStyle(CLMLabelStyles.BODY_2_ON_SURFACE_VARIANT)
            }
            // The listener is set again on each bind, so it captures the entry and position
            // currently shown.
            groupViewHolder.background.setOnClickListener {
                itemData.isChecked = !itemData.isChecked
                if(itemData.isChecked) {
                    groupViewHolder.isCheckedImage.visibility = View.VISIBLE
                    groupViewHolder.label.setStyle(CLMLabelStyles.BODY_2_ON_SURFACE)
                    // Checking position 0 unchecks every sibling and, through clearIsChecked,
                    // every leaf beneath them; checking any other entry unchecks position 0
                    // instead. Unchecking changes nothing else.
                    if(groupItemPos == 0) {
                        itemDataList.forEachIndexed { index, data ->
                            if(index != 0) {
                                if(data.subList.size > 0) {
                                    clearIsChecked(data.subList)
                                }
                                data.isChecked = false
                            }
                            notifyDataSetChanged()
                        }
                    } else if(itemDataList[0].isChecked) {
                        itemDataList[0].isChecked = false
                        notifyDataSetChanged()
                    }
                } else {
                    groupViewHolder.isCheckedImage.visibility = View.GONE
                    groupViewHolder.label.setStyle(CLMLabelStyles.BODY_2_ON_SURFACE_VARIANT)
                }

                // The parent node mirrors this level's position 0, so a parent level sees this
                // subtree as checked when its first entry is. The parent is then told to redraw.
                this@ListAdapter.itemData.isChecked = itemDataList[0].isChecked
                onClickParentTree?.selectedChildren()
            }
        } else {
            groupViewHolder.isCheckedImage.visibility = View.GONE
            groupViewHolder.arrow.visibility = View.VISIBLE
        }

        return  view
    }

    override fun getChildView(groupPos: Int, childPos: Int, isExpanded: Boolean, convertView: View?, viewGroup: ViewGroup): View? {
        var view = convertView
        val item = getChild(groupPos, childPos)

        item?.let {
            if (view == null) {
                val holder = ChildViewHolder()

                val inflater = LayoutInflater.from(mContext)
                // The parent is passed for layout params, but the view is not attached here.
                view = inflater.inflate(R.layout.item_expandable_child, viewGroup, false)
                holder.mExpandableListView = view?.findViewById(R.id.row_group_list)!!
                view?.tag = holder
            }

            val holder = view?.tag as ChildViewHolder

            // The test is by identity. When the adapter is kept and position 0 at this level is
            // checked, the nested list is redrawn so leaves cleared by that choice show unchecked.
            if((holder.mExpandableListView.expandableListAdapter as ListAdapter?)?.itemData !== getGroup(groupPos)) {
                // The nested adapter is created when the child view has none or is bound to
                // another group's data, one level deeper, with this adapter as its parent callback.
                holder.mExpandableListView.setAdapter(ListAdapter(mContext, getGroup(groupPos), level + 1, this))
            } else if(itemDataList[0].isChecked) {
                (holder.mExpandableListView.expandableListAdapter as ListAdapter).notifyDataSetChanged()
            }
        }
        return view
    }

    /**
     * Caches the four views found when a group row is inflated.
     */
    private inner class GroupViewHolder {
        lateinit var label: CLMLabel
        lateinit var background: CLMRelativeLayout
        lateinit var isCheckedImage: CLMTintableImageView
        lateinit var arrow: CLMTintableImageView


    }

    private inner class ChildViewHolder {
        lateinit var mExpandableListView: CLMNonScrollExpandableListView
    }

    private inner class ChildViewLastHolder {
        lateinit var label: CLMLabel
        lateinit var itemView: View
        lateinit var isCheckedImage: CLMTintableImageView
    }

    /**
     * Recursively unchecks only leaves; an entry with sub entries keeps its own isChecked, so the
     * group click handler resets top-level siblings itself. The parameter shadows the adapter's
     * list.
     */
    fun clearIsChecked(itemDataList: ArrayList<ListItemData>) {
        itemDataList.forEach {
            if(it.subList.size > 0) {
                clearIsChecked(it.subList)
            } else {
                it.isChecked = false
            }
        }
    }

    /**
     * Returns true when no leaf in the subtree is checked. A checked leaf in any nested subtree
     * makes the result false.
     */
    fun isCheckedSubList(itemDataList: ArrayList<ListItemData>): Boolean {
        var isChecked = true

        itemDataList.forEach {
            if(it.subList.size > 0) {
                // Once the result is false, && skips further recursion. For [A unchecked leaf, B
                // holding [C checked]], B's call returns false, so the whole result is false.
                isChecked = isChecked && isCheckedSubList(it.subList)
            } else if(it.isChecked) {
                isChecked = false
            }
        }

        return isChecked
    }
}
