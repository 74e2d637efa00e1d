/*
 * Lets the user paste text and adds its words to the current book's collection. handleEvents
 * splits the input by the chosen mode (one entry per line, or per whitespace run) and branches on
 * the language setting. English entries are cleaned and saved in one batch. Japanese entries are
 * looked up one at a time in the dictionary index, each callback recursing to the next position,
 * and all matches are saved together at the end. A progress dialog covers the import and is
 * dismissed in the save callbacks.
 */
package com.valdenix.dict.module.functions.book.module.importOrExport.fragments

import android.graphics.Color
import android.os.Bundle
import android.view.View

import com.valdenix.dict.R
import com.valdenix.dict.base.BaseFragment
import com.valdenix.dict.data.book.BookRepository
import com.valdenix.dict.data.book.local.entity.Book
import com.valdenix.dict.data.book.local.entity.WordCollect
import com.valdenix.dict.data.book.source.BookDataSource
import com.valdenix.dict.data.dictionary.jp.ValdenixJapRepository
import com.valdenix.dict.data.dictionary.jp.local.entity.valdenix.Index
import com.valdenix.dict.data.dictionary.jp.source.ValdenixJapDateSource
import com.valdenix.dict.module.functions.book.module.importOrExport.ImportOrExportContract
import com.valdenix.dict.utils.SettingUtil
import com.valdenix.dict.utils.TextUtil
import com.valdenix.dict.utils.ToastUtil
import com.valdenix.dict.widget.CircleProgressDialog
import kotlinx.android.synthetic.main.fragment_import_by_text.*

class ImportByTextFragment : BaseFragment(), ImportOrExportContract.ImportByTextView {

    // Set only through create; both import paths read book!!.id, so an import needs a non-null
    // book.
    private var book: Book? = null
    private var presenter: ImportOrExportContract.Presenter? = null
    private val hintListEnglish = "请将单词列表粘贴到此处，并点击“导入”按钮开始导入，单词列表格式如下:\n\nwonder\na lot of\nsupport\napple\nawful\nsuccess\noverlap\n......"
    private val hintListJapanese = "请将单词列表粘贴到此处，并点击“导入”按钮开始导入，单词列表格式如下:\n\n奥床しい\nお手上げ\n良い\n類い\n掛かり\nお祝い\n祝する\n......"
    private val hintWords = "请将段落粘贴到此处，并点击“导入”按钮开始导入，段落格式如下:\n\nWikipedia is a free online encyclopedia, created and edited by volunteers around the world and hosted by the Wikimedia Foundation......."


    companion object {
        fun create(book: Book?): ImportByTextFragment {
            val fragment = ImportByTextFragment()
            // Kept as a plain field rather than in fragment arguments.
            fragment.book = book
            fragment.setContentView(R.layout.fragment_import_by_text)
            return fragment
        }
    }

    override fun initVariables() {

    }

    override fun initViews(savedInstanceState: Bundle?) {
        btnImport.setBtnColor(Color.parseColor(book?.bgColor))
        btnImport.setTextColor(Color.parseColor(book?.textColor))
        btnImport.setText("导 入")
        radioBtnList.isChecked = true
        input.hint = getHint()
        // Paragraph mode is offered only for English, so Japanese imports always split by line.
        radioBtnSentence.visibility = if (isEnglish()) View.VISIBLE else View.GONE
    }

    override fun handleEvents() {
        // Switching mode only swaps the hint; which split to use is read from radioBtnList at
        // click time.
        radioGroup.setOnCheckedChangeListener { group, _ ->
            when (group.checkedRadioButtonId) {
                R.id.radioBtnList -> input.hint = getHint()
                R.id.radioBtnSentence -> input.hint = hintWords
            }
        }
        btnImport.setOnClickListener {
            val s = input.text.toString()
            // Only spaces and newlines are stripped for this check, so input such as " \n "
            // returns early, while tab-only input goes on to import.
            if (s.replace(" ", "").replace("\n", "") == "") return@setOnClickListener
            val list = when {
                // List mode splits on newlines, so "a lot of" stays one entry. Paragraph mode
                // splits on runs of spaces and line breaks.
                radioBtnList.isChecked -> s.split("\n")
                else -> s.split(Regex("\\s+"))
            }
            if (isEnglish()) {
                importEnglishWordList(list)
            } else {
                importJapaneseWordList(list, 0, mutableListOf())
            }
        }
    }

    override fun setPresenter(presenter: ImportOrExportContract.Presenter?) {
        this.presenter = presenter
    }

    private fun getHint(): String {
        return when {
            isEnglish() -> hintListEnglish
            else -> hintListJapanese
        }
    }

    private fun isEnglish(): Boolean {
        // Any setting value other than 0 takes the Japanese path.
        return SettingUtil.getLanguage() == 0
    }

    /** 导入英文单词列表 */
    private fun importEnglishWordList(wordList: List<String>) {
        CircleProgressDialog.with(context).message("正在导入").show()
        val list = mutableListOf<WordCollect>()
        for (word in wordList) {
            // Skips blank lines, and the empty first piece that split(\s+) yields for leading
            // whitespace, e.g. " a b" gives ["", "a", "b"].
            if (word.trim().isEmpty()) continue
            // English entries get no dictionary word id, and duplicates are not filtered here.
            val wordCollect = WordCollect(book!!.id, TextUtil.cleanWord(word), null)
            list.add(wordCollect)
        }
        BookRepository.getInstance(context).addWordCollects(list, object : BookDataSource.AddWordCollectsCallback {
            override fun success(count: Int) {
                CircleProgressDialog.dismiss()
                // A count of 0 leaves the activity result unset, though the toast still reports
                // it.
                if (count > 0) activity?.setResult(-3)
                ToastUtil.with(context).text("成功导入${count}个单词！").show()
            }

            override fun error(msg: String) {
                CircleProgressDialog.dismiss()
               ToastUtil.with(context).text("导入失败！").show()
            }

        })
    }

    /** 导入日语单词列表，逐个查询词条索引，全部查询完后统一添加 */
    private fun importJapaneseWordList(wordList: List<String>, position: Int, collects: MutableList<WordCollect>) {
        // Base case, reached once every position has been looked up or skipped; collects is saved
        // in a single call, even if it is empty.
        if (position >= wordList.size) {
            BookRepository.getInstance(context).addWordCollects(collects, object : BookDataSource.AddWordCollectsCallback {
                override fun success(count: Int) {
                    CircleProgressDialog.dismiss()
                    if (count > 0) activity?.setResult(-3)
                    ToastUtil.with(context).text("成功导入${count}个单词！").show()
                }

                override fun error(msg: String?) {
                    CircleProgressDialog.dismiss()
                    ToastUtil.with(context).text("导入失败！").show()
                }
            })
        } else {
            // Runs for every position, while dismissal happens only in the final save callbacks.
            CircleProgressDialog.with(context).message("正在导入").show()
            val dictionary = ValdenixJapRepository.getInstance(context)
            val word = wordList[position]
            // Blank entries recurse at once on the same stack, so each blank adds a frame before
            // the next lookup.
            if (word.trim().isEmpty()) importJapaneseWordList(wordList, position + 1, collects)
            else {
                dictionary.getWordIndex(word, object : ValdenixJapDateSource.GetWordIndexCallback {
                    override fun onload(indexes: MutableList<Index>?) {
                        // One input word may add several entries, one per matching index; a word
                        // with no match adds nothing but the walk still continues.
                        if (!indexes.isNullOrEmpty()) {
                            for (index in indexes) {
                                val wordCollect = WordCollect(book!!.id, index.word, index.wordId)
                                collects.add(wordCollect)
                            }
                        }
                        importJapaneseWordList(wordList, position + 1, collects)
                    }

                    override fun error() {
                        // A failed lookup skips that word instead of ending the import, so the
                        // saved count covers only the words that were found.
                        importJapaneseWordList(wordList, position + 1, collects)
                    }
                })
            }
        }
    }

    override fun onLoadData() {

    }
}
