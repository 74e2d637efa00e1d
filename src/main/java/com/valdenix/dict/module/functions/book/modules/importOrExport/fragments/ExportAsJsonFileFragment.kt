/*
 * Exports the collected words of a book as a pretty-printed JSON array, letting the user choose
 * whether each entry keeps its index, Chinese and English fields. create() supplies the book and
 * layout, and initVariables fetches the two repositories. The checkbox listeners keep a sample
 * preview in step through setTips. On export, the book's word collects are loaded, export looks
 * each word up in turn, and print strips the unchecked fields, writes the file on a background
 * thread and then closes the progress dialog on the UI thread.
 */
package com.valdenix.dict.module.functions.book.modules.importOrExport.fragments

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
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
import com.google.gson.GsonBuilder
import kotlinx.android.synthetic.main.fragment_export_as_json.view.*
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import java.io.File

class ExportAsJsonFileFragment : BaseFragment() {

    /**
     * Set by create() before the fragment is shown; its colours style the button and its name
     * becomes the export file name.
     */
    var book: Book? = null

    private var valdenixRepository: ValdenixEnRepository? = null
    var bookRepository: BookRepository? = null

    override fun onLoadData() {

    }

    override fun initVariables() {
        valdenixRepository = ValdenixEnRepository.getInstance(context)
        bookRepository = BookRepository.getInstance(context)
    }

    @SuppressLint("SetTextI18n")
    override fun initViews(savedInstanceState: Bundle?) {

        // The Chinese box starts checked, so the first preview, built just below, includes the cn
        // field.
        view!!.ckbCn.isChecked = true
        view!!.btnExport.setBtnColor(Color.parseColor(book?.bgColor))
        view!!.btnExport.setTextColor(Color.parseColor(book?.textColor))
        view!!.btnExport.setText("导 出")
        view!!.tvPreview.movementMethod = ScrollingMovementMethod.getInstance()

        // Builds the initial preview from the current checkbox states; the listeners below rebuild
        // it on every change.
        setTips(
            view!!.ckbIndex.isChecked,
            view!!.ckbCn.isChecked,
            view!!.ckbEn.isChecked
        )
    }

    override fun handleEvents() {

        view!!.ckbIndex.setOnCheckedChangeListener { _, _ ->
            setTips(
                view!!.ckbIndex.isChecked,
                view!!.ckbCn.isChecked,
                view!!.ckbEn.isChecked
            )

        }

        view!!.ckbCn.setOnCheckedChangeListener { _, _ ->
            setTips(
                view!!.ckbIndex.isChecked,
                view!!.ckbCn.isChecked,
                view!!.ckbEn.isChecked
            )

        }

        view!!.ckbEn.setOnCheckedChangeListener { _, _ ->
            setTips(
                view!!.ckbIndex.isChecked,
                view!!.ckbCn.isChecked,
                view!!.ckbEn.isChecked
            )

        }


        view!!.btnExport.setOnClickListener {

            // Export only goes ahead when this folder exists under the download path; otherwise a
            // snackbar is shown and nothing is read.
            if (!File(PathUtil.PATH_DOWNLOAD + "/DICT_EN_VALDENIX").exists()) {
                MessageSnackbar.with(view).message("请先下载“大同词典离线数据包”！").show()
                return@setOnClickListener
            }

            bookRepository?.getWordCollectsByBook(book, object :
                BookDataSource.GetWordCollectsCallback {
                override fun onlaod(list: List<WordCollect>) {

                    // Only the word strings are passed on; the lookup in export supplies the
                    // definitions.
                    val wordList: MutableList<String> = ArrayList()
                    for (wordCollect in list) {
                        wordList.add(wordCollect.word)
                    }

                    // This dialog stays open through every lookup and is dismissed only at the end
                    // of print.
                    CircleProgressDialog.with(context).message("正在导出......").show()

                    export(0, 0, wordList, ArrayList())

                }
            })

        }

    }

    // Looks the words up one at a time; each callback continues with the next word
    fun export(
        successCount: Int,
        errorCount: Int,
        wordList: List<String>,
        pojos: MutableList<JsonPOJO>
    ) {

        // The sum of both counters is the position of the next word, so the chain ends once every
        // word has either succeeded or failed; an empty list goes straight to print and writes an
        // empty array.
        if ((successCount + errorCount) >= wordList.size) {
            print(pojos)
            return
        }

        valdenixRepository?.getWord(wordList[successCount + errorCount],
            object : ValdenixEnDateSoucre.GetWordCallback {
                override fun onLoad(valdenixEnWord: ValdenixEnWord?) {
                    // The index is the word's 1-based position in wordList, not in the result, so
                    // failed words leave gaps: for [a, b, c] with b failing, the entries get
                    // indexes 1 and 3. A null result still adds an entry, with only the index set.
                    pojos.add(
                        JsonPOJO(
                            successCount + errorCount + 1,
                            valdenixEnWord?.word,
                            valdenixEnWord?.expCN,
                            valdenixEnWord?.expEN
                        )
                    )

                    export(successCount + 1, errorCount, wordList, pojos)
                }

                override fun onError() {
                    // A failed word adds no entry but still advances the position, so the chain
                    // moves past it.
                    export(successCount, errorCount + 1, wordList, pojos)
                }
            })

    }

    /**
     * Mutates the passed entries in place, then writes them to disk.
     */
    @SuppressLint("SetTextI18n")
    private fun print(pojos: List<JsonPOJO>) {
        doAsync {

            // The checkbox states are read at write time rather than when the export began. Gson
            // leaves null fields out by default, so clearing a field removes its key from the
            // JSON.
            if (!view!!.ckbIndex.isChecked) {
                for (pojo in pojos) {
                    pojo.index = null
                }
            }

            if (!view!!.ckbCn.isChecked) {
                for (pojo in pojos) {
                    pojo.cn = null
                }
            }

            if (!view!!.ckbEn.isChecked) {
                for (pojo in pojos) {
                    pojo.en = null
                }
            }

            // The file name comes from the book name, so exporting the same book again writes to
            // the same path.
            val file = File(
                PathUtil.PATH_ROOT_PUBLIC
                        + "/大同词典/导出/" + book?.name + ".json"
            )
            val gson = GsonBuilder().setPrettyPrinting().create()
            val json: String = gson.toJson(pojos)
            FileUtil.writeTextFile(file, json)

            // The dialog and toast must run on the main thread, after the background write has
            // finished.
            uiThread {

                CircleProgressDialog.dismiss()

                ToastUtil.with(context).text("导出成功！").show()
            }
        }
    }


    @SuppressLint("SetTextI18n")
    private fun setTips(index: Boolean, cn: Boolean, en: Boolean) {

        // The message names the target file, followed by a JSON sample in the exact export format.
        var tips =
            ("文件将保存在“根目录/大同词典/导出/" + book?.name
                    + ".json”，预览格式如下:\n\n")
        // Four fixed sample entries stand in for real words, so the preview never needs a
        // dictionary lookup.
        val pojos: MutableList<JsonPOJO> = ArrayList()
        pojos.add(
            JsonPOJO(
                1,
                "wonder",
                "v. 想知道，惊奇  n. 奇迹，惊奇", "the feeling aroused by something strange and surprising"
            )
        )
        pojos.add(
            JsonPOJO(
                2,
                "success",
                "n. 成功，成就，胜利，成功的人或事",
                "an attainment that is successful"
            )
        )
        pojos.add(
            JsonPOJO(
                3,
                "awful",
                "adj. 可怕的，糟糕的，充满敬畏的，难受的",
                "exceptionally bad or displeasing"
            )
        )
        pojos.add(
            JsonPOJO(
                4,
                "sweet",
                "adj. 甜的，可爱的，美好的，芳香的",
                "a food rich in sugar"
            )
        )

        // Applies the same field clearing as print, so the preview matches what the export will
        // omit.
        if (!index) {
            for (pojo in pojos) {
                pojo.index = null
            }
        }

        if (!cn) {
            for (pojo in pojos) {
                pojo.cn = null
            }
        }

        if (!en) {
            for (pojo in pojos) {
                pojo.en = null
            }
        }

        val gson = GsonBuilder().setPrettyPrinting().create()
        val json: String = gson.toJson(pojos)
        tips += json
        // Scrolls back to the top before the text is replaced, so a shorter preview is not shown
        // part-way down.
        view!!.tvPreview.scrollTo(0, 0)
        view!!.tvPreview.text = tips
    }


    /**
     * The fields are nullable vars so that unchecked fields can be set to null and left out of the
     * Gson output.
     */
    data class JsonPOJO(var index: Int?, var word: String?, var cn: String?, var en: String?)

    companion object {
        /**
         * Sets the book and layout on a new instance; the book has to be set before initViews,
         * which reads its colours and name.
         */
        fun create(book: Book): ExportAsJsonFileFragment {
            val fragment = ExportAsJsonFileFragment()
            fragment.book = book
            fragment.setContentView(R.layout.fragment_export_as_json)
            return fragment
        }
    }
}
