/*
 * Shows one import/export option row: create inflates the row layout and wraps it with the shared
 * item list, then onBind fills in the title text and loads the item's image resource through
 * Picasso.
 */
package com.valdenix.dict.widget.ImportExportBtmSheet

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.valdenix.dict.R
import com.valdenix.dict.utils.LayoutUtils
import com.valdenix.dict.utils.rvHelper.BaseItem
import com.valdenix.dict.utils.rvHelper.BaseViewHolder
import com.squareup.picasso.Picasso

class SelectItemViewHolder(itemView: View?, items: List<BaseItem>?):  BaseViewHolder(itemView, items){
    override fun onBind(position: Int) {
        // The as cast throws if the current item is not a SelectItem.
        val item: SelectItem = getCurrenItem() as SelectItem

        // set data
        itemView.findViewById<TextView>(R.id.title).text = item.title
        Picasso.with(context).load(item.resId).into(itemView.findViewById<ImageView>(R.id.img))
    }

    companion object {

        fun create(viewGroup: ViewGroup, items: List<BaseItem>?): SelectItemViewHolder {
            val view = LayoutUtils.inflate(viewGroup, R.layout.item_list_btm_sheet_import_export)
            return SelectItemViewHolder(view, items)
        }

    }
}
