/*
 * Builds a preview of a book's word list as plain text and then writes that text to a file. Four
 * checkboxes choose whether each entry gets a running number, a "#" separator, the cn explanation
 * and the en explanation. Toggling any box rebuilds the preview from fixed sample arrays. The
 * export button loads the book's word collects, shows a progress dialog and sends the words one at
 * a time through export, which routes English words to the dictionary repository and appends
 * Japanese words directly. Once every word has been counted as a success or an error, print writes
 * the file on a background thread and dismisses the dialog on the UI thread.
 */
package com.valdenix.dict.module.functions.book.module.importOrExport.fragments

import android.graphics.Color
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View

import com.valdenix.dict.R
import com.valdenix.dict.base.BaseFragment
import com.valdenix.dict.data.book.BookRepository
import com.valdenix.dict.data.book.local.entity.Book
import com.valdenix.dict.data.book.local.entity.WordCollect
import com.valdenix.dict.data.book.source.BookDataSource
import com.valdenix.dict.data.dictionary.en.ValdenixEnRepository
import com.valdenix.dict.data.dictionary.en.local.entity.ValdenixEnWord
import com.valdenix.dict.data.dictionary.en.source.ValdenixEnDateSource
import com.valdenix.dict.utils.FileUtil
import com.valdenix.dict.utils.PathUtil
import com.valdenix.dict.utils.SettingUtil
import com.valdenix.dict.utils.ToastUtil
import com.valdenix.dict.widget.CircleProgressDialog

import java.io.File

import kotlinx.android.synthetic.main.fragment_export_as_txt.view.*
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class ExportAsTxtFileFragment : BaseFragment() {
    companion object {
        /**
         * Sets the book and the layout on the new instance before it is attached, so initViews and
         * setTips can read the book's colors and name.
         */
        fun create(book: Book?): ExportAsTxtFileFragment {
            return ExportAsTxtFileFragment().apply {
                this.book = book
                setContentView(R.layout.fragment_export_as_txt)
            }
        }
    }

    internal var book: Book? = null
    internal var bookRepository: BookRepository? = null
    private var valdenixRepository: ValdenixEnRepository? = null

    private val englishWords = arrayOf("wonder", "success", "awful", "sweet")
    /**
     * Parallel to englishWords: setTips reads cnArray[i] and enArray[i] for each word index i, so
     * each of these arrays must be at least as long as its word array.
     */
    private val englishCns = arrayOf(
        "v. 想知道，惊奇  n. 奇迹，惊奇",
        "n. 成功，成就，胜利，成功的人或事",
        "adj. 可怕的，糟糕的，充满敬畏的，难受的",
        "adj. 甜的，可爱的，美好的，芳香的"
    )
    private val englishEns = arrayOf(
        "the feeling aroused by something strange and surprising",
        "an attainment that is successful",
        "exceptionally bad or displeasing",
        "a food rich in sugar"
    )

    private val japaneseWords = arrayOf("成る", "良い", "類する", "掛かり")
    private val japaneseCns = arrayOf("做好；完成", "好，良好，优良", "类似，匹敌，媲美", "（各种）费用，花费")
    private val japaneseEns = arrayOf(
        "物事ができ上がる",
        "すぐれている",
        "似る。共通点をもつ。同じ仲間に属する",
        "物事をするのに必要な費用。入費"
    )

    override fun initVariables() {
        valdenixRepository = ValdenixEnRepository.getInstance(context)
        bookRepository = BookRepository.getInstance(context)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        requireView().tvPreview.setTextColor(Color.GRAY)
        requireView().tvPreview.movementMethod = ScrollingMovementMethod.getInstance()
        // Both colors come from the book's stored color strings, which Color.parseColor must be
        // able to parse.
        requireView().btnExport.setBtnColor(Color.parseColor(book?.bgColor))
        requireView().btnExport.setTextColor(Color.parseColor(book?.textColor))
        requireView().btnExport.setText("导 出")

        // The checkbox group is hidden for Japanese, because exportJapanese ignores every option.
        if (!isEnglish) requireView().flowCheckBox.visibility = View.GONE
    }

    override fun handleEvents() {
        // Each of the four listeners reads all four boxes, not just the one that changed, so the
        // preview always matches the full current selection.
        requireView().ckbIndex.setOnCheckedChangeListener { _, _ ->
            setTips(
                requireView().ckbIndex.isChecked,
                requireView().ckbDivide.isChecked,
                requireView().ckbCn.isChecked,
                requireView().ckbEn.isChecked
            )
        }

        requireView().ckbDivide.setOnCheckedChangeListener { _, _ ->
            setTips(
                requireView().ckbIndex.isChecked,
                requireView().ckbDivide.isChecked,
                requireView().ckbCn.isChecked,
                requireView().ckbEn.isChecked
            )
        }

        requireView().ckbCn.setOnCheckedChangeListener { _, _ ->
            setTips(
                requireView().ckbIndex.isChecked,
                requireView().ckbDivide.isChecked,
                requireView().ckbCn.isChecked,
                requireView().ckbEn.isChecked
            )
        }

        requireView().ckbEn.setOnCheckedChangeListener { _, _ ->
            setTips(
                requireView().ckbIndex.isChecked,
                requireView().ckbDivide.isChecked,
                requireView().ckbCn.isChecked,
                requireView().ckbEn.isChecked
            )
        }

        requireView().btnExport.setOnClickListener {
            // The words are gathered in the order the repository returns the collects, and that
            // order becomes the order and numbering in the file.
            bookRepository?.getAllWordCollectsByBook(book, object : BookDataSource.GetWordCollectsCallback {
                override fun onlaod(collects: MutableList<WordCollect>?) {
                    val wordList = mutableListOf<String>()
                    collects!!.forEach {
                        wordList.add(it.word)
                    }
                    CircleProgressDialog.with(context).message("正在导出......").show()
                    // Starts with zero successes and zero errors. Their sum is always the index of
                    // the next word to handle.
                    export(0, 0, wordList, StringBuilder())
                }
            })
        }
    }

    /**
     * Draws the first preview from the checkboxes' initial states.
     */
    override fun onLoadData() {
        setTips(
            requireView().ckbIndex.isChecked,
            requireView().ckbDivide.isChecked,
            requireView().ckbCn.isChecked,
            requireView().ckbEn.isChecked
        )
    }

    private fun setTips(index: Boolean, divide: Boolean, cn: Boolean, en: Boolean) {
        val tips = StringBuilder()
        tips.append("文件将保存在“根目录/大同词典/导出/${book?.name}.txt”，预览格式如下:\n\n")

        val wordArray = if (isEnglish) englishWords else japaneseWords
        val cnArray = if (isEnglish) englishCns else japaneseCns
        val enArray = if (isEnglish) englishEns else japaneseEns

        wordArray.forEachIndexed { index1, s ->
            if (index) tips.append("${index1 + 1}\n")
            tips.append(s).append("\n")
            if (cn) tips.append(cnArray[index1]).append("\n")
            if (en) tips.append(enArray[index1]).append("\n")
            // Separators go only between entries. With the four sample words, indices 0 to 2 get a
            // "#" and index 3 (size − 1) does not.
            if (divide && !(index1 >= wordArray.size - 1)) tips.append("#").append("\n")
        }
        tips.append("......")
        // Scrolls back to the top so a rebuilt preview does not open at the old scroll offset.
        requireView().tvPreview.scrollTo(0, 0)
        requireView().tvPreview.setText(tips)
    }

    // Handles the words one at a time; once all are done the result is written to the file
    internal fun export(successCount: Int, errorCount: Int, wordList: List<String>, result: StringBuilder) {
        // When successes plus errors reach the list size, every word has been visited. An empty
        // list therefore writes an empty file at once.
        if (successCount + errorCount >= wordList.size) {
            print(result)
            return
        }
        if (isEnglish)
            exportEnglish(successCount, errorCount, wordList, result)
        else
            exportJapanese(successCount, errorCount, wordList, result)
    }

    private fun exportEnglish(successCount: Int, errorCount: Int, wordList: List<String>, result: StringBuilder) {
        // The next word is the one at index success + error. Each callback calls export again, so
        // words are looked up strictly in order, each after the previous result arrives.
        valdenixRepository?.getWord(wordList[successCount + errorCount], object : ValdenixEnDateSource.GetWordCallback {
            override fun onLoad(word: ValdenixEnWord?) {
                // The number is the word's list position plus one, so a failed lookup leaves a
                // gap. If the second word fails, the entries are numbered 1, 3, and so on.
                if (requireView().ckbIndex.isChecked) result.append(successCount + errorCount + 1).append("\n")
                result.append(word?.word).append("\n")
                if (requireView().ckbCn.isChecked) {
                    // Newlines inside the explanation are replaced with two spaces so each field
                    // stays on one output line. The line break is skipped when the explanation
                    // equals "".
                    result.append(word?.expCN?.replace("\n", "  "))
                    if (word?.expCN != "") result.append("\n")
                }
                if (requireView().ckbEn.isChecked) {
                    result.append(word?.expEN?.replace("\n", "  "))
                    if (word?.expEN != "") result.append("\n")
                }
                if (requireView().ckbDivide.isChecked
                    && !(successCount + errorCount >= wordList.size - 1)
                ) result.append("#").append("\n")
                export(successCount + 1, errorCount, wordList, result)
            }

            override fun onError() {
                // A failed lookup appends nothing. It only advances errorCount, which moves on to
                // the next word.
                export(successCount, errorCount + 1, wordList, result)
            }

        })
    }

    private fun exportJapanese(successCount: Int, errorCount: Int, wordList: List<String>, result: StringBuilder) {
        // Writes only the word, one per line. The recursion here is synchronous, so the call depth
        // grows with the length of the list.
        result.append(wordList[successCount + errorCount]).append("\n")
        export(successCount + 1, errorCount, wordList, result)
    }

    private fun print(result: StringBuilder) {
        // The file is written off the main thread. Dismissing the dialog and showing the toast are
        // posted back to the UI thread because they touch views.
        doAsync {
            val file = File(PathUtil.PATH_ROOT_PUBLIC + "/大同词典/导出/" + "${book?.name}.txt")
            FileUtil.writeTextFile(file, result.toString())
            uiThread {
                CircleProgressDialog.dismiss()
                ToastUtil.with(context).text("导出成功！").show()
            }
        }
    }

    // Language setting 0 is English
    private val isEnglish: Boolean
        get() = SettingUtil.getLanguage() == 0
}
