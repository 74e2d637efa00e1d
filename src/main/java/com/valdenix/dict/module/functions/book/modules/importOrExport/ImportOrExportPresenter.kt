/*
 * Links one presenter to the main and import-by-text views: when constructed, it registers itself
 * with each view that is not null.
 */
package com.valdenix.dict.module.functions.book.modules.importOrExport

class ImportOrExportPresenter(
    var mainView: ImportOrExportContract.MainView?,
    var importByTextView: ImportOrExportContract.ImportByTextView?) : ImportOrExportContract.Presenter {

    init {
        this.mainView?.setPresenter(this)
        this.importByTextView?.setPresenter(this)
    }

    override fun handleOnItemClick(itemType: Int) {
    }
}
