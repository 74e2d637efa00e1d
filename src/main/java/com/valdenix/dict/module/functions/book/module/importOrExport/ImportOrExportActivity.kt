/*
 * Hosts one of four screens for a single book: import by text, or export as TXT, JSON or CSV, all
 * tinted with the book's own colors. initVariables reads the type, title and book from the intent,
 * builds all four fragments and adds them, hidden, to one container. onLoadData then shows only
 * the fragment that matches type, so it relies on initVariables having already created the
 * fragments. initViews inflates the layout and applies the colors parsed from the book to the
 * status bar and toolbar. The presenter is only stored when it is handed in through setPresenter.
 */
package com.valdenix.dict.module.functions.book.module.importOrExport

import android.graphics.Color
import android.os.Bundle
import butterknife.ButterKnife
import com.valdenix.dict.R
import com.valdenix.dict.base.BaseActivity
import com.valdenix.dict.base.BaseFragment
import com.valdenix.dict.data.book.local.entity.Book
import com.valdenix.dict.module.functions.book.module.importOrExport.fragments.ExportAsCsvFileFragment
import com.valdenix.dict.module.functions.book.module.importOrExport.fragments.ExportAsJsonFileFragment
import com.valdenix.dict.module.functions.book.module.importOrExport.fragments.ExportAsTxtFileFragment
import com.valdenix.dict.module.functions.book.module.importOrExport.fragments.ImportByTextFragment

class ImportOrExportActivity : BaseActivity(), ImportOrExportContract.MainView {
    private var bgColor = Color.WHITE
    private var textColor = Color.BLACK
    private var title: String? = null
    /**
     * Negative values pick an export format and 1 picks text import; 1 is also kept when the
     * intent has no "type" extra.
     */
    private var type = 1

    private var book: Book? = null

    private var importByTextFragment: ImportByTextFragment? = null
    private var exportAsTxtFileFragment: ExportAsTxtFileFragment? = null
    private var exportAsJsonFileFragment: ExportAsJsonFileFragment? = null
    private var exportAsCsvFileFragment: ExportAsCsvFileFragment? = null

    private var presenter: ImportOrExportContract.Presenter? = null

    override fun initVariables() {
        type = intent.getIntExtra("type", type)
        title = intent.getStringExtra("title")
        book = intent.getParcelableExtra("book")

        // The book stores its colors as strings, which are parsed here and replace the white and
        // black defaults before initViews tints the bars.
        bgColor = Color.parseColor(book?.bgColor)
        textColor = Color.parseColor(book?.textColor)

        importByTextFragment = ImportByTextFragment.create(book)
        exportAsTxtFileFragment = ExportAsTxtFileFragment.create(book)
        exportAsJsonFileFragment = ExportAsJsonFileFragment.create(book)
        exportAsCsvFileFragment = ExportAsCsvFileFragment.create(book)

        // All four fragments are attached at once and hidden, so choosing one later only needs a
        // show on an already attached fragment.
        supportFragmentManager.beginTransaction()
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

    override fun onLoadData() {
        // Show the fragment that matches the requested import or export type
        val fragment: BaseFragment? = when (type) {
            -3 -> {
                exportAsCsvFileFragment
            }
            -2 -> {
                exportAsJsonFileFragment
            }
            -1 -> {
                exportAsTxtFileFragment
            }
            1 -> {
                importByTextFragment
            }
            else -> null
        }

        // Only this transaction makes a fragment visible; with type -2, for example, the JSON
        // export fragment appears and the other three stay hidden.
        supportFragmentManager.beginTransaction().show(fragment!!).commit()
    }

    override fun handleEvents() {
    }


    override fun setPresenter(presenter: ImportOrExportContract.Presenter?) {
        this.presenter = presenter
    }

    private fun initStateBar() {
        // True is passed only when the text color is exactly black; any other text color leaves
        // light-bar mode off.
        statusBar.setLightBar(textColor == Color.BLACK)
        statusBar.setBgColor(bgColor)
    }

    private fun initToolbar() {
        toolbar.setBgColor(bgColor)
        toolbar.setIconColor(textColor)
        toolbar.setTitleColor(textColor)
        toolbar.setTitle(title)
    }
}
