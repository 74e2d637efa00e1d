/*
 * Presenter shared by the main screen and the import-by-text view; it keeps a reference to each
 * view and binds itself to them when it is constructed.
 */
package com.valdenix.dict.module.functions.book.module.importOrExport

class ImportOrExportPresenter : ImportOrExportContract.Presenter {
    var mainView: ImportOrExportContract.MainView?
    var importByTextView: ImportOrExportContract.ImportByTextView?

    constructor(mainView: ImportOrExportContract.MainView?, importByTextView: ImportOrExportContract.ImportByTextView?) {
        this.mainView = mainView
        this.importByTextView = importByTextView

        // Each non-null view gets this presenter through setPresenter, and a view passed as null
        // is skipped.
        mainView?.setPresenter(this)
        this.importByTextView?.setPresenter(this)
    }

    override fun handleOnItemClick(itemType: Int) {

    }
}
