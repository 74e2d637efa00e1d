/*
 * Holds one import or export option row: an action code, an image resource id and a title.
 */
package com.valdenix.dict.widget.ImportExportBtmSheet

import com.valdenix.dict.utils.rvHelper.BaseItem

data class SelectItem(val type: Int, val resId: Int, val title: String) : BaseItem() {

    companion object {
        const val IMPORT_TEXT = 1

        /**
         * Export codes are negative and the import code is positive.
         */
        const val EXPORT_TXT = -1
        const val EXPORT_JSON = -2
        const val EXPORT_CSV = -3

    }

}
