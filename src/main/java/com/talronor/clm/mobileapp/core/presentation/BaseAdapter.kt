/*
 * Base RecyclerView adapter whose items setter stores the new list and redraws every row.
 */
package com.talronor.clm.mobileapp.core.presentation

import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdapter<ITEM, VH : RecyclerView.ViewHolder>: RecyclerView.Adapter<VH>() {
    var items: List<ITEM> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
}
