/*
 * Lets the user export the words collected in a book to a plain-text file, with four check boxes
 * choosing whether each entry gets an index number, a Chinese explanation, an English explanation
 * and a "#" divider line. Any change to a box rebuilds a fixed four-word preview through setTips,
 * so the user sees the layout before exporting. The export button first requires the offline
 * dictionary folder under the download path, then loads the book's word collection, opens a
 * progress dialog and hands the word list to export. export looks the words up one at a time, each
 * callback starting the next lookup, and once every word has been tried print writes the text on a
 * background thread and closes the dialog on the UI thread.
 */
package com.valdenix.dict.module.functions.book.modules.importOrExport.fragments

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
import com.valdenix.dict.data.dictionary.en.source.ValdenixEnDateSoucre
import com.valdenix.dict.utils.FileUtil
import com.valdenix.dict.utils.PathUtil
import com.valdenix.dict.utils.ToastUtil
import com.valdenix.dict.widget.CircleProgressDialog
import com.valdenix.dict.widget.MessageSnackbar
import com.valdenix.dict.widget.base.FlatButton
import java.io.File
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class ExportAsTxtFileFragment : BaseFragment() {
    /**
     * Book whose collected words are exported; its name becomes the output file name and its
     * colour strings style the export button, so create should receive it before the views are
     * built.
     */
    var book: Book? = null
    var bookRepository:BookRepository? = null
    private var valdenixRepository: ValdenixEnRepository? = null

    companion object {

        fun create(book: Book?): ExportAsTxtFileFragment {
            val fragment = ExportAsTxtFileFragment()
            fragment.book = book
            fragment.setContentView(R.layout.fragment_export_as_txt)
            return fragment
        }
    }

    override fun initVariables() {
        // Both repositories stay null until this runs, which is why every later use goes through
        // ?.
        valdenixRepository = ValdenixEnRepository.getInstance(context)
        bookRepository  = BookRepository.getInstance(context)
    }

    override fun initViews(savedInstanceState: Bundle?) {


        // Divider and Chinese explanation start ticked while index and English keep the layout's
        // state; onLoadData renders the first preview from these values.
        requireView().findViewById<CheckBox>(R.id.ckbDivide).isChecked = true
        requireView().findViewById<CheckBox>(R.id.ckbCn).isChecked = true



        requireView().findViewById<TextView>(R.id.tvPreview).setTextColor(Color.GRAY)
        // Lets the preview TextView scroll its own text when the preview is taller than the view.
        requireView().findViewById<TextView>(R.id.tvPreview).movementMethod = ScrollingMovementMethod.getInstance()

        // Color.parseColor throws on a null or malformed string, so the book's bgColor and
        // textColor must hold valid colour strings here.
        requireView().findViewById<FlatButton>(R.id.btnExport).setBtnColor(Color.parseColor(this.book?.bgColor))
        requireView().findViewById<FlatButton>(R.id.btnExport).setTextColor(Color.parseColor(this.book?.textColor))

        requireView().findViewById<FlatButton>(R.id.btnExport).text = "导 出"

    }

    override fun handleEvents() {
        // Each of the four listeners ignores its arguments and re-reads every box, so the preview
        // always shows the full current combination, not just the box that changed.
        requireView().findViewById<CheckBox>(R.id.ckbIndex).setOnCheckedChangeListener { buttonView, isChecked ->
            setTips( requireView().findViewById<CheckBox>(R.id.ckbIndex).isChecked, requireView().findViewById<CheckBox>(R.id.ckbDivide).isChecked,requireView().findViewById<CheckBox>(R.id.ckbCn).isChecked, requireView().findViewById<CheckBox>(R.id.ckbEn).isChecked)
        }

        requireView().findViewById<CheckBox>(R.id.ckbDivide).setOnCheckedChangeListener { buttonView, isChecked ->
            setTips( requireView().findViewById<CheckBox>(R.id.ckbIndex).isChecked, requireView().findViewById<CheckBox>(R.id.ckbDivide).isChecked,requireView().findViewById<CheckBox>(R.id.ckbCn).isChecked, requireView().findViewById<CheckBox>(R.id.ckbEn).isChecked)

        }

        requireView().findViewById<CheckBox>(R.id.ckbCn).setOnCheckedChangeListener { buttonView, isChecked ->
            setTips( requireView().findViewById<CheckBox>(R.id.ckbIndex).isChecked, requireView().findViewById<CheckBox>(R.id.ckbDivide).isChecked,requireView().findViewById<CheckBox>(R.id.ckbCn).isChecked, requireView().findViewById<CheckBox>(R.id.ckbEn).isChecked)

        }

        requireView().findViewById<CheckBox>(R.id.ckbEn).setOnCheckedChangeListener { buttonView, isChecked ->
            setTips( requireView().findViewById<CheckBox>(R.id.ckbIndex).isChecked, requireView().findViewById<CheckBox>(R.id.ckbDivide).isChecked,requireView().findViewById<CheckBox>(R.id.ckbCn).isChecked, requireView().findViewById<CheckBox>(R.id.ckbEn).isChecked)

        }

        requireView().findViewById<FlatButton>(R.id.btnExport).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Export is refused with a snackbar unless this folder exists; only its existence
                // is checked, not its contents.
                if (!File(PathUtil.PATH_DOWNLOAD + "/DICT_EN_VALDENIX").exists()) {
                    MessageSnackbar.with(requireView()).message("请先下载“大同词典离线数据包”！").show()
                    return
                }
                bookRepository?.getWordCollectsByBook(book, object : BookDataSource.GetWordCollectsCallback {
                    override fun onlaod(wordCollectList: MutableList<WordCollect>) {
                        // Only the word text of each WordCollect is kept, in the order the
                        // repository returns them, and that order fixes both the file order and
                        // the index numbers.
                        val wordList = mutableListOf<String>()
                        wordCollectList.forEach {
                            wordList.add(it.word)
                        }

                        // This dialog is closed only in print, once every word has been tried and
                        // the file is written.
                        CircleProgressDialog.with(context).message("正在导出......").show()
                        // Starts the lookup chain with no successes, no errors and an empty
                        // buffer.
                        export(0, 0, wordList, StringBuilder())
                    }

                })

            }

        })
    }

    override fun onLoadData() {
        setTips( requireView().findViewById<CheckBox>(R.id.ckbIndex).isChecked, requireView().findViewById<CheckBox>(R.id.ckbDivide).isChecked,requireView().findViewById<CheckBox>(R.id.ckbCn).isChecked, requireView().findViewById<CheckBox>(R.id.ckbEn).isChecked)
    }

    /**
     * Uses the same entry layout as export: optional index, the word, optional Chinese line,
     * optional English line, and a divider only between entries.
     */
    private fun setTips(index: Boolean, divide: Boolean, cn: Boolean, en: Boolean){
        val result = StringBuilder()
        // The path shown is just text; print builds the real path from PATH_ROOT_PUBLIC plus the
        // same folder and book name.
        result.append("文件将保存在“根目录/大同词典/导出/${book?.name}.txt”，预览格式如下:\n\n")
        val words = arrayOf("wonder","success","awful","sweet")
        val cnExps = arrayOf("v. 想知道，惊奇  n. 奇迹，惊奇","n. 成功，成就，胜利，成功的人或事","adj. 可怕的，糟糕的，充满敬畏的，难受的","adj. 甜的，可爱的，美好的，芳香的")
        val enExps = arrayOf("the feeling aroused by something strange and surprising","an attainment that is successful","exceptionally bad or displeasing","a food rich in sugar")
        for(i in words.indices){
            val word = words[i]
            if(index) {
                result.append(i + 1)
                result.append("\n")
            }
            result.append(word)
            result.append("\n")
            if(cn) {
                result.append(cnExps[i])
                result.append("\n")
            }
            if(en) {
                result.append(enExps[i])
                result.append("\n")
            }
            // With every box ticked the preview reads 1, wonder, its Chinese line, its English
            // line, #, then 2 and so on, with no # after the fourth word.
            if(divide && i < words.size - 1) {
                result.append("#")
                result.append("\n")
            }
        }
        result.append("......")
        // Resets the scroll so a rebuilt preview is not shown from the old offset.
        requireView().findViewById<TextView>(R.id.tvPreview).scrollTo(0, 0)
        requireView().findViewById<TextView>(R.id.tvPreview).text =result
    }

    // Looks up the words one after another, appends each to result and writes the file once all are processed
    fun export(successCount: Int, errorCount: Int, wordList: List<String>, result: StringBuilder){
        // successCount + errorCount is both the number of words tried and the position of the next
        // word; a three-word list with one failed lookup ends at 2 + 1 = 3. An empty list goes
        // straight to print and writes an empty file.
        if(successCount + errorCount >= wordList.size){
            print(result)
            return
        }
        // The next call is made only from this lookup's callback, so words are processed strictly
        // one at a time in list order.
        valdenixRepository?.getWord(wordList[successCount + errorCount], object : ValdenixEnDateSoucre.GetWordCallback{
            // The check boxes are read again on every callback, so a box changed mid-export
            // affects only the words still to come.
            override fun onLoad(word: ValdenixEnWord?) {
                // The divider goes only between written entries, never after the last one, to
                // match the preview.
                if(requireView().findViewById<CheckBox>(R.id.ckbDivide).isChecked && successCount > 0) {
                    result.append("#")
                    result.append("\n")
                }
                if(requireView().findViewById<CheckBox>(R.id.ckbIndex).isChecked) {
                    // The number counts tried words, not written ones, so if the second of three
                    // words fails the file shows 1 and 3.
                    result.append(successCount + errorCount + 1)
                    result.append("\n")
                }
                result.append(word?.word)
                result.append("\n")
                if(requireView().findViewById<CheckBox>(R.id.ckbCn).isChecked) {
                    // Line breaks inside an explanation become two spaces so it stays on one line;
                    // the following newline is skipped when the explanation is an empty string, so
                    // no blank line appears.
                    result.append(word?.expCN?.replace("\n","  "))
                    if (word?.expCN != "") {
                        result.append("\n")
                    }
                }
                if(requireView().findViewById<CheckBox>(R.id.ckbEn).isChecked) {
                    result.append(word?.expEN?.replace("\n", "  "))
                    if (word?.expEN != "") {
                        result.append("\n")
                    }
                }
                export(successCount + 1, errorCount, wordList, result)
            }

            override fun onError() {
                // A failed lookup writes nothing and only raises errorCount, which moves the chain
                // on to the next word.
                export(successCount, errorCount + 1, wordList, result)
            }

        })
    }

    private fun print(result: StringBuilder) {
        // The file is written off the main thread; closing the dialog and showing the toast go
        // through uiThread because views may only be touched on the main thread.
        doAsync {
            FileUtil.writeTextFile(File(PathUtil.PATH_ROOT_PUBLIC + "/大同词典/导出/${book?.name}.txt"), result.toString())
            uiThread {
                CircleProgressDialog.dismiss()
                ToastUtil.with(context).text("导出成功！").show()
            }
        }

    }
}
