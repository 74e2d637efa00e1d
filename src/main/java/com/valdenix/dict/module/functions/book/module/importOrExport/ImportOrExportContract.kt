/*
 * Declares the MVP contract for import and export: both views get a Presenter through BaseView,
 * and the presenter receives item clicks as an integer type.
 */
package com.valdenix.dict.module.functions.book.module.importOrExport

import com.valdenix.dict.base.BasePresenter
import com.valdenix.dict.base.BaseView

interface ImportOrExportContract {
    interface MainView : BaseView<Presenter>

    interface ImportByTextView : BaseView<Presenter>

    interface Presenter : BasePresenter {
        fun handleOnItemClick(itemType: Int)
    }
}
