/*
 * Exports the collected words of one word book to a CSV file and shows a live preview of the
 * chosen format. Pressing export loads the book's word collects, writes a header row based on the
 * four checkboxes, then asks the dictionary repository for one word at a time. Each callback
 * appends a row and starts the next lookup, until every word has been tried. `print` then writes
 * the file on a background thread and closes the progress dialog. The checkboxes are read again in
 * each callback, so toggling them during an export changes the rows that come after.
 */
package com.valdenix.dict.module.functions.book.modules.importOrExport.fragments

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
import com.valdenix.dict.data.dictionary.en.source.ValdenixEnDateSoucre
import com.valdenix.dict.utils.FileUtil
import com.valdenix.dict.utils.PathUtil
import com.valdenix.dict.utils.ToastUtil
import com.valdenix.dict.widget.CircleProgressDialog
import com.valdenix.dict.widget.MessageSnackbar

import java.io.File

import kotlinx.android.synthetic.main.fragment_export_as_csv.*

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class ExportAsCsvFileFragment : BaseFragment() {
    /**
     * Set only through `create`. Its colors style the button, and its name becomes the CSV file
     * name.
     */
    var book: Book?
        private set
    private var valdenixRepository: ValdenixEnRepository?=null
    var bookRepository: BookRepository?=null
        private set

    companion object {
        /**
         * Sets the book and layout before the fragment is attached, because `initViews` and the
         * click handler read both later.
         */
        fun create(book: Book?): ExportAsCsvFileFragment {
            val fragment = ExportAsCsvFileFragment()
            fragment.book = book
            fragment.setContentView(R.layout.fragment_export_as_csv)
            return fragment
        }
    }

    /**
     * Starts as null; `create` replaces it right after construction.
     */
    init {
        book = null
    }

    override fun initVariables() {
        valdenixRepository = ValdenixEnRepository.getInstance(context)
        bookRepository = BookRepository.getInstance(context)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        ckbHead.isChecked = true
        ckbCn.isChecked = true
        // `bgColor` and `textColor` are color strings that `Color.parseColor` turns into ints.
        btnExport.setBtnColor(Color.parseColor(book?.bgColor))
        btnExport.setTextColor(Color.parseColor(book?.textColor))
        btnExport.setText("导 出")
        tvPreview.movementMethod = ScrollingMovementMethod.getInstance()
    }

    /**
     * Each listener ignores its own flag and re-reads all four boxes, so the preview always
     * matches the full current selection.
     */
    override fun handleEvents() {
        ckbHead.setOnCheckedChangeListener { _, b ->
            setTips(ckbHead.isChecked,ckbIndex.isChecked,ckbCn.isChecked ,ckbEn.isChecked )
        }
        ckbIndex.setOnCheckedChangeListener { _, b ->
            setTips(ckbHead.isChecked,ckbIndex.isChecked,ckbCn.isChecked ,ckbEn.isChecked )
        }
        ckbCn.setOnCheckedChangeListener { _, b ->
            setTips(ckbHead.isChecked,ckbIndex.isChecked,ckbCn.isChecked ,ckbEn.isChecked )
        }
        ckbEn.setOnCheckedChangeListener { _, b ->
            setTips(ckbHead.isChecked,ckbIndex.isChecked,ckbCn.isChecked ,ckbEn.isChecked )
        }

        btnExport.setOnClickListener(View.OnClickListener {
            // Lookups come from the offline English dictionary, so export stops here unless its
            // data folder exists in the download path.
            if (!File(PathUtil.PATH_DOWNLOAD + "/DICT_EN_VALDENIX").exists()) {
                MessageSnackbar.with(view).message("请先下载“大同词典离线数据包”！").show()
                return@OnClickListener
            }
            CircleProgressDialog.with(context).message("正在导出......").show()
            bookRepository?.getWordCollectsByBook(book, object : BookDataSource.GetWordCollectsCallback {
                override fun onlaod(wordCollects: MutableList<WordCollect>) {
                    val wordList = ArrayList<String>()
                    // Keeps only the word text, in the order the collects were returned.
                    for (n in wordCollects) {
                        wordList.add(n.word)
                    }
                    val result = StringBuilder()
                    // The header columns follow the same index, word, cn, en order that `export`
                    // uses for each row.
                    if (ckbHead.isChecked) {
                        if (ckbIndex.isChecked) {
                            result.append("index,")
                        }
                        result.append("word")
                        if (ckbCn.isChecked) {
                            result.append(",cn")
                        }
                        if (ckbEn.isChecked) {
                            result.append(",en")
                        }
                        result.append("\n")
                    }
                    //逐个获取单词解释并写入结果
                    export(0, 0, wordList, result)
                }

            })
        })
    }

    override fun onLoadData() {
        setTips(ckbHead.isChecked,ckbIndex.isChecked,ckbCn.isChecked ,ckbEn.isChecked )
    }

    //递归逐个获取单词解释，全部处理完后写入文件
    fun export(successCount: Int, errorCount: Int, wordList: List<String>, result: StringBuilder) {
        // The number of words tried so far is `successCount + errorCount`. Once it reaches the
        // list size, every word has been handled and the text is written. An empty list writes
        // only the header, or an empty file.
        if(successCount+errorCount>=wordList.size){
            print(result)
            return
        }
        // The next word is the one at position `successCount + errorCount`. Each lookup starts
        // only from the previous callback, so rows keep list order.
        valdenixRepository?.getWord(wordList[successCount + errorCount],object :ValdenixEnDateSoucre.GetWordCallback{
            override fun onLoad(word: ValdenixEnWord?) {
                if(ckbIndex.isChecked){
                    // The index is the word's position in the list, not the count of rows written.
                    // If word 2 of 3 fails, the rows are numbered 1 and 3.
                    result.append("\"" + (successCount + errorCount + 1) + "\"")
                    result.append(",")
                }
                result.append("\"" + word?.word + "\"")
                if (ckbCn.isChecked) {
                    result.append(",")
                    // Newlines become two spaces so each record stays on one line. Embedded quotes
                    // are doubled.
                    result.append("\""+ word?.expCN?.replace("\n", "  ")?.replace("\"", "\"\"") + "\"")
                }
                if (ckbEn.isChecked) {
                    result.append(",")
                    result.append("\""+ word?.expEN?.replace("\n", "  ")?.replace("\"", "\"\"") + "\"")
                }
                // No newline after the word at the last position. With 3 words, positions 0 and 1
                // get one and position 2 does not.
                if (successCount + errorCount < wordList.size - 1)
                    result.append("\n")
                export(successCount+1,errorCount,wordList,result)

            }

            // A failed lookup writes no row and moves on by raising the error count.
            override fun onError() {
                export(successCount,errorCount+1,wordList,result)
            }

        })
    }
    //写入数据到文件
    private fun print(result: StringBuilder) {
        doAsync {
            // The file goes to the same folder the preview names, under the public root path. The
            // write runs off the UI thread, and the dialog is closed on the UI thread afterward.
            FileUtil.writeTextFile(File(PathUtil.PATH_ROOT_PUBLIC+"/大同词典/导出/"+book?.name + ".csv"), result.toString())
            uiThread {
                CircleProgressDialog.dismiss()
                ToastUtil.with(context).text("导出成功！").show()
            }
        }
    }
    //预览示例
    private fun setTips(head:Boolean,index:Boolean,cn:Boolean,en:Boolean) {
        val tips = StringBuilder()
        tips.append("文件将保存在“根目录/大同词典/导出/${book?.name}.csv”，" +
                "预览格式如下:\n\n")
        if (head) {
            if (index) {
                tips.append("index,")
            }
            tips.append("word")
            if (cn) {
                tips.append(",cn")
            }
            if (en) {
                tips.append(",en")
            }
            tips.append("\n")
        }
        // The four sample rows stand in for real words. Since `i` only runs from 0 to 3, every
        // sample row ends with a newline before the trailing "......".
        val words = arrayOf("wonder", "success", "awful", "sweet")
        val cns = arrayOf("v. 想知道，惊奇  n. 奇迹，惊奇",
                "n. 成功，成就，胜利，成功的人或事",
                "adj. 可怕的，糟糕的，充满敬畏的，难受的",
                "adj. 甜的，可爱的，美好的，芳香的")
        val ens = arrayOf("the feeling aroused by something strange and surprising",
                "an attainment that is successful",
                "exceptionally bad or displeasing",
                "a food rich in sugar")
        (0..3).forEach { i->
            val word = words[i]
            if (index) {
                tips.append("\"" + (i + 1) + "\"")
                tips.append(",")
            }
            tips.append("\"" + word + "\"")
            if (cn) {
                tips.append(",")
                tips.append("\""+ cns[i] + "\"")
            }
            if (en) {
                tips.append(",")
                tips.append("\""+ens[i] + "\"")
            }
            if (i <= 3) {
                tips.append("\n")
            }
        }
        tips.append("......")
        // Scrolls back to the top so a rebuilt preview is seen from its first line.
        tvPreview.scrollTo(0, 0)
        tvPreview.text = tips.toString()
    }

}
