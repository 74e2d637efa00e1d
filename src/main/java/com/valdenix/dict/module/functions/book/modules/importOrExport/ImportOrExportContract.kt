/*
 * Declares the screen's view and presenter contracts; both views share one Presenter type that
 * exposes only handleOnItemClick.
 */
package com.valdenix.dict.module.functions.book.modules.importOrExport

import com.valdenix.dict.base.BasePresenter
import com.valdenix.dict.base.BaseView

interface ImportOrExportContract {
    interface MainView : BaseView<Presenter> {
    }

    interface ImportByTextView : BaseView<Presenter> {
    }

    interface Presenter : BasePresenter {
        fun handleOnItemClick(itemType: Int)
    }
}
