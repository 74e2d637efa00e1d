/*
 * Shows one import or export screen for a book, chosen by the "type" intent extra, and tints the
 * status bar and toolbar with the book's colors. initVariables reads the extras, parses the
 * colors, and adds all four fragments to the container hidden in a single transaction. onLoadData
 * then reveals only the fragment that matches type, so initVariables must have run before it.
 * initViews builds the layout and styles the bars from the colors parsed earlier.
 */
package com.valdenix.dict.module.functions.book.modules.importOrExport

import android.graphics.Color
import android.os.Bundle
import butterknife.ButterKnife
import com.valdenix.dict.R
import com.valdenix.dict.base.BaseActivity
import com.valdenix.dict.base.BaseFragment
import com.valdenix.dict.data.book.local.entity.Book
import com.valdenix.dict.module.functions.book.modules.importOrExport.fragments.ExportAsCsvFileFragment
import com.valdenix.dict.module.functions.book.modules.importOrExport.fragments.ExportAsJsonFileFragment
import com.valdenix.dict.module.functions.book.modules.importOrExport.fragments.ExportAsTxtFileFragment
import com.valdenix.dict.module.functions.book.modules.importOrExport.fragments.ImportByTextFragment

class ImportOrExportActivity : BaseActivity(), ImportOrExportContract.MainView {

    private var exportAsTxtFileFragment: ExportAsTxtFileFragment? = null
    private var exportAsJsonFileFragment: ExportAsJsonFileFragment? = null
    private var exportAsCsvFileFragment: ExportAsCsvFileFragment? = null
    private var importByTextFragment: ImportByTextFragment? = null

    private var presenter: ImportOrExportContract.Presenter? = null
    private var bgColor: Int = Color.WHITE
    private var textColor: Int = Color.BLACK
    private var title: String? = null
    private var type: Int = 1
    private var book: Book? = null

    override fun initVariables() {
        // If the extra is missing, type keeps its default of 1, which opens the import-by-text
        // fragment.
        this.type = intent.getIntExtra("type", type)
        this.title = intent.getStringExtra("title")
        this.book = intent.getParcelableExtra("book")

        // Both colors come from the book's stored color strings, so a book whose textColor is
        // "#000000" yields Color.BLACK.
        this.bgColor = Color.parseColor(book?.bgColor)
        this.textColor = Color.parseColor(book?.textColor)

        this.importByTextFragment = ImportByTextFragment.create(book)
        this.exportAsTxtFileFragment = ExportAsTxtFileFragment.create(book)
        this.exportAsJsonFileFragment = ExportAsJsonFileFragment.create(book)
        this.exportAsCsvFileFragment = ExportAsCsvFileFragment.create(book)
        // Adding every fragment up front and hiding it means that showing one later needs only a
        // show call, with no re-creation.
        this.supportFragmentManager.beginTransaction()
            .add(R.id.container, importByTextFragment!!)
            .add(R.id.container, exportAsTxtFileFragment!!)
            .add(R.id.container, exportAsJsonFileFragment!!)
            .add(R.id.container, exportAsCsvFileFragment!!)
            .hide(importByTextFragment!!)
            .hide(exportAsTxtFileFragment!!)
            .hide(exportAsJsonFileFragment!!)
            .hide(exportAsCsvFileFragment!!)
            .commit()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_import_export)
        ButterKnife.bind(this)
        initStateBar()
        initToolbar()
    }

    override fun handleEvents() {
    }

    override fun onLoadData() {
        // type: 1 = import by text, -1 / -2 / -3 = export as txt / json / csv
        val f: BaseFragment? = when(type) {
            -1 -> this.exportAsTxtFileFragment
            -2 -> this.exportAsJsonFileFragment
            -3 -> this.exportAsCsvFileFragment
            1 -> this.importByTextFragment
            else -> null
        }

        // Only the chosen fragment is shown. An unlisted type maps to null, and !! then throws a
        // NullPointerException.
        this.supportFragmentManager.beginTransaction()
            .show(f!!)
            .commit()
    }

    override fun setPresenter(presenter: ImportOrExportContract.Presenter?) {
        this.presenter = presenter
    }

    private fun initStateBar() {
        // The light bar mode, with dark icons, is used only when the text color is exactly black.
        this.statusBar.setLightBar(textColor == Color.BLACK)
        this.statusBar.setBgColor(bgColor)
    }

    private fun initToolbar() {
        this.toolbar.setBgColor(bgColor)
        this.toolbar.setIconColor(textColor)
        this.toolbar.setTitleColor(textColor)
        this.toolbar.setTitle(title)
    }
}
