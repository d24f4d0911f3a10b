/*
 * Shows a list of MyAccountDetailsRecordData rows in a RecyclerView, choosing one of several row
 * layouts for each item. getItemViewType turns each record's recordType into an ITEM_TYPE
 * constant, and for DETAIL_FILLED it also checks whether the value is empty. onCreateViewHolder
 * inflates the matching layout and holder, and onBindViewHolder recomputes the same type to cast
 * the holder and fill it. The backing list is a public mutable property, so whoever changes it
 * must notify the adapter. Clicks on some kinds of row are forwarded through the optional
 * listener.
 */
package com.talronor.clm.mobileapp.member.data

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.talronor.clm.mobileapp.member.R

/* Adapter for displaing RecyclerView on MyAccount pages*/

class MyAccountListAdapter(
    private val context: Context,
    var list: MutableList<MyAccountDetailsRecordData>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read each time a row is clicked rather than at bind time, so it can be set or replaced after
     * rows are bound; while it is null, clicks do nothing.
     */
    var listener: Listener? = null

    override fun getItemCount(): Int = list.size

    /* Method getItemViewType allows to load various record layouts.
    *  Layout is assigned for identifier from getItemViewType method.*/
    override fun getItemViewType(position: Int): Int =
        when (list[position].recordType) {
            MyAccountRecordType.HEADER -> ITEM_TYPE_HEADER
            // A DETAIL_FILLED record with a null or empty value is shown with the add-row layout,
            // so a value of "" gives type 5 while a value of "abc" gives type 1.
            MyAccountRecordType.DETAIL_FILLED ->
                if (list[position].value.isNullOrEmpty()) ITEM_TYPE_LABEL_ADD else ITEM_TYPE_DETAIL_FILLED
            MyAccountRecordType.LABEL -> ITEM_TYPE_LABEL
            MyAccountRecordType.LOGOUT -> ITEM_TYPE_LOGOUT
            MyAccountRecordType.SWITCH -> ITEM_TYPE_SWITCH
            MyAccountRecordType.CARD -> ITEM_TYPE_CARD
            MyAccountRecordType.LABEL_ADD -> ITEM_TYPE_LABEL_ADD
            MyAccountRecordType.EMPTY -> ITEM_TYPE_EMPTY
            // CREDIT_CARD maps to the masked card type, which shares the card layout but binds a
            // shortened value.
            MyAccountRecordType.CREDIT_CARD -> ITEM_TYPE_CARD_MASKED
            else -> 0
        }


    /**
     * RecyclerView calls this once per new holder with the value getItemViewType returned, and
     * each layout is inflated with attachToRoot false because RecyclerView attaches the row
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_TYPE_HEADER -> {
                val itemView =
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.my_account_list_item_header,
                        parent, false
                    )
                ViewHolderHeader(itemView)
            }
            ITEM_TYPE_DETAIL_FILLED -> {
                val itemView =
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.my_account_list_item_detail_filled, parent, false
                    )
                ViewHolderDetailFilled(
                    itemView
                )
            }
            ITEM_TYPE_LOGOUT -> {
                val itemView =
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.my_account_list_item_logout, parent, false
                    )
                ViewHolderLogout(itemView)
            }
            ITEM_TYPE_LABEL -> {
                val itemView =
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.my_account_list_item_label, parent, false
                    )
                ViewHolderLabel(itemView)
            }
            ITEM_TYPE_SWITCH -> {
                val itemView =
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.my_account_list_item_switch, parent, false
                    )
                ViewHolderSwitch(itemView)
            }
            // Both card types share one layout and holder; they differ only in how
            // onBindViewHolder fills the label and whether the icon is tinted.
            ITEM_TYPE_CARD, ITEM_TYPE_CARD_MASKED -> {
                val itemView =
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.my_account_list_item_card, parent, false
                    )
                ViewHolderCard(itemView)
            }
            ITEM_TYPE_LABEL_ADD -> {
                val itemView =
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.my_account_list_item_label_add, parent, false
                    )
                ViewHolderLabelAdd(itemView)
            }
            ITEM_TYPE_EMPTY -> {
                val itemView =
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.my_account_list_item_empty, parent, false
                    )
                ViewHolderEmpty(itemView)
            }
            else -> {
                // Type 0, which getItemViewType returns for a null recordType, lands here and gets
                // the empty layout.
                val itemView =
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.my_account_list_item_empty, parent, false
                    )
                ViewHolderEmpty(itemView)
            }
        }
    }

    /* Method onBindViewHolder allows to write a values to RecycleView item elements*/
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type is recomputed from the current record rather than read from the holder, so the
        // casts below rely on the record keeping the same type it had when its holder was created.
        val itemType = getItemViewType(position)
        val data = list[position]
        when (itemType) {
            ITEM_TYPE_DETAIL_FILLED -> {
                if (!data.value.isNullOrEmpty()) {
                    (holder as ViewHolderDetailFilled).itemView.setOnClickListener {
                        // The click reports the position captured at bind time together with the
                        // record's tag and label.
                        listener?.onItemClicked(position, data.tag, data.label)
                    }
                    holder.myAccountRecordLabel.text = data.label
                    holder.myAccountRecordValue.text = data.value
                } else {
                    (holder as ViewHolderLabelAdd).myAccountRecordLabel.text = data.labelAdd
                }
            }
            ITEM_TYPE_LOGOUT -> {
                (holder as ViewHolderLogout).myAccountRecordLabel.text = data.label
                holder.itemView.setOnClickListener {
                    listener?.onItemClicked(position, data.tag, data.label)
                }
            }
            ITEM_TYPE_LABEL -> {
                (holder as ViewHolderLabel).myAccountRecordLabel.text = data.label
                holder.itemView.setOnClickListener {
                    listener?.onItemClicked(position, data.tag, data.label)
                }
            }
            // Only the label is set; the switch in this holder is not bound to the record, and no
            // click listener is attached to the row.
            ITEM_TYPE_SWITCH -> {
                (holder as ViewHolderSwitch).myAccountRecordLabel.text = data.label
            }
            // The value is split into groups of four, and each group is appended after " - ", so
            // "12345678" becomes " - 1234 - 5678", leading separator included; a null value gives
            // an empty label.
            ITEM_TYPE_CARD -> {
                (holder as ViewHolderCard).myAccountRecordLabel.text =
                    data.value.orEmpty().chunked(4).fold("") { acc, s -> "$acc - $s" }
                // imageRes has to be non-null here, and the icon is then tinted with the black_12
                // color.
                holder.myAccountRecordImage.setImageResource(data.imageRes!!)
                holder.myAccountRecordImage.setColorFilter(ContextCompat.getColor(context, R.color.black_12))
            }
            // The value keeps only its last four characters after an ellipsis. A null value shows
            // only the ellipsis, and a value shorter than four characters is shown whole.
            ITEM_TYPE_CARD_MASKED -> {
                // Only the last four characters are shown
                (holder as ViewHolderCard).myAccountRecordLabel.text =
                    "... ${data.value.orEmpty().takeLast(4)}"
                // No color filter is set for this type, unlike the unmasked card above.
                holder.myAccountRecordImage.setImageResource(data.imageRes!!)
            }
            // The row shows labelAdd but reports label to the listener, so the receiver gets the
            // same third argument as it would for a filled row.
            ITEM_TYPE_LABEL_ADD -> {
                (holder as ViewHolderLabelAdd).myAccountRecordLabel.text = data.labelAdd
                holder.itemView.setOnClickListener {
                    listener?.onItemClicked(position, data.tag, data.label)
                }
            }
            // Header rows get no click listener; EMPTY rows and type 0 rows match no branch and
            // stay as inflated.
            ITEM_TYPE_HEADER -> {
                (holder as ViewHolderHeader).myAccountRecordHeader.text = data.label
            }
        }
    }

    /* List of ViewHolders*/

    private inner class ViewHolderHeader(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Header text goes into the view with id myAccountRecordLabel, the same id the other
         * holders use for their label.
         */
        val myAccountRecordHeader: TextView = itemView.findViewById(R.id.myAccountRecordLabel)
    }

    private inner class ViewHolderDetailFilled(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val myAccountRecordLabel: TextView = itemView.findViewById(R.id.myAccountRecordLabel)
        val myAccountRecordValue: TextView = itemView.findViewById(R.id.myAccountRecordValue)
    }

    private inner class ViewHolderLabel(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val myAccountRecordLabel: TextView = itemView.findViewById(R.id.myAccountRecordLabel)
    }

    private inner class ViewHolderLogout(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val myAccountRecordLabel: TextView = itemView.findViewById(R.id.myAccountRecordLabel)
    }

    private inner class ViewHolderLabelAdd(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val myAccountRecordLabel: TextView = itemView.findViewById(R.id.myAccountRecordLabel)
    }

    /**
     * No child views are looked up, since onBindViewHolder never binds empty rows.
     */
    private inner class ViewHolderEmpty(itemView: View) : RecyclerView.ViewHolder(itemView)

    private inner class ViewHolderSwitch(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val myAccountRecordLabel: TextView = itemView.findViewById(R.id.myAccountRecordLabel)
        /**
         * Looked up when the holder is created but not touched by onBindViewHolder.
         */
        val myAccountRecordSwitch: Switch = itemView.findViewById(R.id.myAccountRecordSwitch)
    }

    private inner class ViewHolderCard(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val myAccountRecordLabel: TextView = itemView.findViewById(R.id.myAccountRecordLabel)
        val myAccountRecordImage: ImageView = itemView.findViewById(R.id.myAccountRecordImage)
    }

    /* Listener interface for passing values from view*/

    interface Listener {
        /**
         * Every call made by this adapter passes the record's label as the third argument.
         */
        fun onItemClicked(position: Int, tag: MyAccoundDetailsRecordTag?, dynamicAttributeCode: String?)
    }

    /**
     * These are the view-type ids returned by getItemViewType; they must stay distinct from each
     * other and from 0, which stands for a record without a recordType.
     */
    companion object {
        const val ITEM_TYPE_DETAIL_FILLED = 1
        const val ITEM_TYPE_HEADER = 2
        const val ITEM_TYPE_LOGOUT = 3
        const val ITEM_TYPE_LABEL = 4
        const val ITEM_TYPE_LABEL_ADD = 5
        const val ITEM_TYPE_EMPTY = 6
        const val ITEM_TYPE_SWITCH = 7
        const val ITEM_TYPE_CARD = 8
        const val ITEM_TYPE_CARD_MASKED = 9
    }

}
