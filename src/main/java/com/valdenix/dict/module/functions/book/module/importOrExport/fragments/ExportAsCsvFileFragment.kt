/*
 * Exports the words saved in a book to a CSV file, with a live preview of the chosen format. The
 * four checkboxes select the header line, index column, Chinese column and English column. The
 * export button checks that the offline dictionary folder exists and shows a progress dialog. It
 * then loads the book's collected words and builds the header. `export` looks up one word at a
 * time and appends a row for each, and `print` writes the finished text on a background thread and
 * closes the dialog. The checkboxes are read again for every row.
 */
package com.valdenix.dict.module.functions.book.module.importOrExport.fragments

import android.graphics.Color
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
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
import com.valdenix.dict.utils.ToastUtil
import com.valdenix.dict.widget.CircleProgressDialog
import com.valdenix.dict.widget.MessageSnackbar
import com.valdenix.dict.widget.base.FlatButton
import java.io.File
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class ExportAsCsvFileFragment : BaseFragment() {
    /**
     * Supplies the button colours, the output file name and the word list that is loaded; it is
     * set through `create`.
     */
    var book: Book? = null

    private var valdenixRepository: ValdenixEnRepository? = null
    private var bookRepository: BookRepository? = null

    override fun initVariables() {
        valdenixRepository = ValdenixEnRepository.getInstance(context)
        bookRepository = BookRepository.getInstance(context)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Header and Chinese columns start checked; the other two boxes keep whatever state the
        // layout gives them.
        requireView().findViewById<CheckBox>(R.id.ckbHead).isChecked = true
        requireView().findViewById<CheckBox>(R.id.ckbCn).isChecked = true

        requireView().findViewById<FlatButton>(R.id.btnExport).setBtnColor(Color.parseColor(book?.bgColor))
        requireView().findViewById<FlatButton>(R.id.btnExport).setTextColor(Color.parseColor(book?.textColor))
        requireView().findViewById<FlatButton>(R.id.btnExport).setText("导 出")
        requireView().findViewById<TextView>(R.id.tvPreview).movementMethod = ScrollingMovementMethod.getInstance()
    }

    override fun handleEvents() {
        // Every listener passes the current state of all four boxes, so the preview shows the full
        // combination and not only the box that changed.
        requireView().findViewById<CheckBox>(R.id.ckbHead).setOnCheckedChangeListener { _, _ -> setTips(requireView().findViewById<CheckBox>(R.id.ckbHead).isChecked, requireView().findViewById<CheckBox>(R.id.ckbIndex).isChecked, requireView().findViewById<CheckBox>(R.id.ckbCn).isChecked, requireView().findViewById<CheckBox>(R.id.ckbEn).isChecked) }
        requireView().findViewById<CheckBox>(R.id.ckbIndex).setOnCheckedChangeListener { _, _ -> setTips(requireView().findViewById<CheckBox>(R.id.ckbHead).isChecked, requireView().findViewById<CheckBox>(R.id.ckbIndex).isChecked, requireView().findViewById<CheckBox>(R.id.ckbCn).isChecked, requireView().findViewById<CheckBox>(R.id.ckbEn).isChecked) }
        requireView().findViewById<CheckBox>(R.id.ckbCn).setOnCheckedChangeListener { _, _ -> setTips(requireView().findViewById<CheckBox>(R.id.ckbHead).isChecked, requireView().findViewById<CheckBox>(R.id.ckbIndex).isChecked, requireView().findViewById<CheckBox>(R.id.ckbCn).isChecked, requireView().findViewById<CheckBox>(R.id.ckbEn).isChecked) }
        requireView().findViewById<CheckBox>(R.id.ckbEn).setOnCheckedChangeListener { _, _ -> setTips(requireView().findViewById<CheckBox>(R.id.ckbHead).isChecked, requireView().findViewById<CheckBox>(R.id.ckbIndex).isChecked, requireView().findViewById<CheckBox>(R.id.ckbCn).isChecked, requireView().findViewById<CheckBox>(R.id.ckbEn).isChecked) }

        requireView().findViewById<FlatButton>(R.id.btnExport).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Returns before the progress dialog is shown, so no dialog is left open when the
                // data folder is missing.
                if (!File(PathUtil.PATH_DOWNLOAD + "/DICT_EN_VALDENIX").exists()) {
                    MessageSnackbar.with(requireView()).message("请先下载“大同词典离线数据包”！").show()
                    return
                }

                CircleProgressDialog.with(context).message("正在导出......").show()


                bookRepository?.getAllWordCollectsByBook(book, object: BookDataSource.GetWordCollectsCallback {
                    override fun onlaod(wordCollectList: MutableList<WordCollect>) {
                        // Only the word strings are kept, in the order the callback delivers them.
                        var wordList = ArrayList<String>()
                        wordCollectList.forEach { collect -> wordList.add(collect.word) }

                        val result = StringBuilder()
                        // The header follows the same column rules as the rows but is not quoted;
                        // with header, index and English checked it reads "index,word,en" followed
                        // by a newline.
                        if (requireView().findViewById<CheckBox>(R.id.ckbHead).isChecked) {
                            if (requireView().findViewById<CheckBox>(R.id.ckbIndex).isChecked) {
                                result.append("index,")
                            }
                            result.append("word")
                            if (requireView().findViewById<CheckBox>(R.id.ckbCn).isChecked) {
                                result.append(",cn")
                            }
                            if (requireView().findViewById<CheckBox>(R.id.ckbEn).isChecked) {
                                result.append(",en")
                            }

                            result.append("\n")
                        }

                        // Both counters start at zero; their sum is always the position of the
                        // next word to look up.
                        export(0, 0, wordList, result)
                    }
                })
            }
        })
    }

    override fun onLoadData() {
        setTips(requireView().findViewById<CheckBox>(R.id.ckbHead).isChecked, requireView().findViewById<CheckBox>(R.id.ckbIndex).isChecked, requireView().findViewById<CheckBox>(R.id.ckbCn).isChecked, requireView().findViewById<CheckBox>(R.id.ckbEn).isChecked)
    }

    /**
     * Runs one lookup at a time and starts the next one only from inside the previous callback, so
     * rows stay in list order. Words that fail add no row, but they still use up an index number.
     * For example, with three words where the second fails, the rows carry indexes 1 and 3.
     */
    fun export(successCount: Int, errorCount: Int, wordList: List<String>, result: StringBuilder) {
        // With an empty list this is true at once, so the file holds only the header, if one was
        // chosen.
        if (successCount + errorCount >= wordList.size) {
            // 全部处理完毕
            print(result)
            return
        }

        valdenixRepository?.getWord(wordList[successCount + errorCount], object : ValdenixEnDateSource.GetWordCallback {
            override fun onLoad(word: ValdenixEnWord?) {
                // index
                if (requireView().findViewById<CheckBox>(R.id.ckbIndex).isChecked) {
                    // The index is the 1-based position in the word list, not a count of the rows
                    // written.
                    result.append("\"" + (successCount + errorCount + 1) + "\"")
                    result.append(",")
                }

                // word
                result.append("\"" + word?.word + "\"")
                // cn
                if (requireView().findViewById<CheckBox>(R.id.ckbCn).isChecked) {
                    // Every field is wrapped in double quotes, so commas inside a definition do
                    // not split the column.
                    result.append(",")
                    // Newlines become two spaces so each record stays on one line. Each double
                    // quote is doubled.
                    result.append("\"" + word?.expCN?.replace("\n", "  ")?.replace("\"", "\"\"") + "\"")
                }
                // en
                if (requireView().findViewById<CheckBox>(R.id.ckbEn).isChecked) {
                    result.append(",")
                    result.append("\"" + word?.expEN?.replace("\n", "  ")?.replace("\"", "\"\"") + "\"")
                }


                // Adds no newline after the row for the last list position; for a four-word list,
                // the row at position 3 ends the text.
                if (successCount + errorCount < wordList.size - 1) result.append("\n")

                // Counted as a success even when the returned word is null.
                export(successCount + 1, errorCount, wordList, result)
            }

            override fun onError() {
                // Moves past the failed word by raising the error count, which advances the
                // position by one.
                export(successCount, errorCount + 1, wordList, result)
            }
        })
    }

    /**
     * Builds the path from the public root, a fixed export folder and the book name plus ".csv".
     * The dialog is dismissed and the toast shown only after the write returns, on the UI thread.
     */
    private fun print(result: StringBuilder) {
        doAsync {
            FileUtil.writeTextFile(File(PathUtil.PATH_ROOT_PUBLIC + "/大同词典/导出/" + book?.name + ".csv"), result.toString())

            uiThread {
                CircleProgressDialog.dismiss()
                ToastUtil.with(context).text("导出成功！").show()
            }
        }
    }

    /**
     * Renders a sample of the CSV from four fixed words using the same column rules as `export`.
     * The sample text is inserted without newline or quote escaping.
     */
    private fun setTips(isHead: Boolean, isIndex: Boolean, isCn: Boolean, isEn: Boolean) {
        val result = StringBuilder()

        result.append("文件将保存在“根目录/大同词典/导出/" + book?.name + ".csv”，预览格式如下:\n\n")
        if (isHead) {
            if (isIndex) {
                result.append("index,")
            }
            result.append("word")
            if (isCn) {
                result.append(",cn")
            }
            if (isEn) {
                result.append(",en")
            }

            result.append("\n")
        }

        // These three arrays are read with the same index `i`, so they must have the same length.
        val previewWordList = arrayOf("wonder", "success", "awful", "sweet")
        val previewCnList = arrayOf("v. 想知道，惊奇  n. 奇迹，惊奇", "n. 成功，成就，胜利，成功的人或事", "adj. 可怕的，糟糕的，充满敬畏的，难受的", "adj. 甜的，可爱的，美好的，芳香的")
        val previewEnList = arrayOf("the feeling aroused by something strange and surprising", "an attainment that is successful", "exceptionally bad or displeasing", "a food rich in sugar")

        for (i in 0 until previewWordList.size) {
            val word = previewWordList[i]

            // index
            if (isIndex) {
                result.append("\"" + (i + 1) + "\"")
                result.append(",")
            }

            // word
            result.append("\"" + word + "\"")
            // cn
            if (isCn) {
                result.append(",")
                result.append("\"" + previewCnList[i] + "\"")
            }
            // en
            if (isEn) {
                result.append(",")
                result.append("\"" + previewEnList[i] + "\"")
            }

            // For every `i` in the loop this holds, so each sample row ends with a newline and the
            // "......" marker sits on its own line.
            if (i <= previewWordList.size - 1) result.append("\n")
        }
        result.append("......")

        // Scrolls back to the top so a new preview is shown from its first line, even if the old
        // one had been scrolled.
        requireView().findViewById<TextView>(R.id.tvPreview).scrollTo(0, 0)
        requireView().findViewById<TextView>(R.id.tvPreview).text = result.toString()
    }

    companion object {
        /**
         * Sets the book and the layout on the new instance before it is attached; the later setup
         * hooks read `book`.
         */
        fun create(book: Book?): ExportAsCsvFileFragment {
            val f = ExportAsCsvFileFragment()
            f.book = book
            f.setContentView(R.layout.fragment_export_as_csv)
            return f
        }
    }
}
