/*
 * Lets the user export a book's collected words to a JSON file, with checkboxes choosing whether
 * the index, Chinese and English definitions are included. Each checkbox change goes through
 * setTips, which records the three flags and renders a fixed four-entry sample as a live preview.
 * Pressing export checks that the offline dictionary folder exists, loads the book's word collects
 * and shows a progress dialog. export then looks up each word one at a time, with each callback
 * starting the next lookup. When every lookup has returned, print strips the unchecked fields off
 * the UI thread, writes pretty-printed JSON and dismisses the dialog.
 */
package com.valdenix.dict.module.functions.book.module.importOrExport.fragments

import android.graphics.Color
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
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
import com.google.gson.GsonBuilder
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import java.io.File

class ExportAsJsonFileFragment : BaseFragment() {
    var book: Book? = null

    private var valdenixRepository: ValdenixEnRepository? = null

    var bookRepository: BookRepository? = null

    /**
     * These mirror the three checkboxes and are written only by setTips; print reads them when the
     * export ends.
     */
    private var tickIndex = false
    private var tickCn = false
    private var tickEn = false

    companion object {
        fun create(book: Book?): ExportAsJsonFileFragment {
            val view = ExportAsJsonFileFragment()
            view.book = book
            view.setContentView(R.layout.fragment_export_as_json)
            return view
        }
    }

    override fun initVariables() {
        valdenixRepository = ValdenixEnRepository.getInstance(context)
        bookRepository = BookRepository.getInstance(context)
    }

    /**
     * The Chinese box is ticked before setTips reads the boxes, so the first preview already
     * includes cn.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        // checkbox
        this.requireView()
            .findViewById<CheckBox>(R.id.ckbCn)
            .isChecked = true

        //btn
        this.requireView()
            .findViewById<FlatButton>(R.id.btnExport)
            .setBtnColor(
                Color.parseColor(
                    book?.bgColor
                )
            )
        // Color.parseColor needs bgColor and textColor to be valid color strings such as #RRGGBB.
        this.requireView()
            .findViewById<FlatButton>(R.id.btnExport)
            .setTextColor(Color.parseColor(book?.textColor))
        this.requireView()
            .findViewById<FlatButton>(R.id.btnExport)
            .setText("导 出")

        //tv滚动
        this.requireView()
            .findViewById<TextView>(R.id.tvPreview)
            .movementMethod = ScrollingMovementMethod.getInstance()

        // This draws the first preview from the boxes' current states.
        this.setTips(
            this.requireView() .findViewById<CheckBox>(R.id.ckbIndex).isChecked,
            this.requireView() .findViewById<CheckBox>(R.id.ckbCn).isChecked,
            this.requireView() .findViewById<CheckBox>(R.id.ckbEn).isChecked
        )
    }

    /**
     * Every field is nullable because unchecked fields are set to null, and a default Gson
     * instance leaves null fields out of the JSON.
     */
    data class JsonPOJO(
        var index: Int?,
        var word: String?,
        var cn: String?,
        var en: String?
    )

    /**
     * All three listeners re-read every box instead of only the one that changed, so setTips
     * always gets a full snapshot.
     */
    override fun handleEvents() {
        this.requireView()
            .findViewById<CheckBox>(R.id.ckbIndex)
            .setOnCheckedChangeListener { _, _ ->
                this.setTips(
                    this.requireView() .findViewById<CheckBox>(R.id.ckbIndex).isChecked,
                    this.requireView() .findViewById<CheckBox>(R.id.ckbCn).isChecked,
                    this.requireView() .findViewById<CheckBox>(R.id.ckbEn).isChecked
                )
            }
        this.requireView()
            .findViewById<CheckBox>(R.id.ckbCn)
            .setOnCheckedChangeListener { _, _ ->
                this.setTips(
                    this.requireView() .findViewById<CheckBox>(R.id.ckbIndex).isChecked,
                    this.requireView() .findViewById<CheckBox>(R.id.ckbCn).isChecked,
                    this.requireView() .findViewById<CheckBox>(R.id.ckbEn).isChecked
                )
            }
        this.requireView()
            .findViewById<CheckBox>(R.id.ckbEn)
            .setOnCheckedChangeListener { _, _ ->
                this.setTips(
                    this.requireView() .findViewById<CheckBox>(R.id.ckbIndex).isChecked,
                    this.requireView() .findViewById<CheckBox>(R.id.ckbCn).isChecked,
                    this.requireView() .findViewById<CheckBox>(R.id.ckbEn).isChecked
                )
            }
        this.requireView()
            .findViewById<FlatButton>(R.id.btnExport)
            .setOnClickListener {
            // The export only runs if this offline data folder exists; otherwise a snackbar asks
            // the user to download it.
            val path = PathUtil.PATH_DOWNLOAD + "/DICT_EN_VALDENIX"
            val file = File(path)
            if (file.exists()) {
                bookRepository?.getAllWordCollectsByBook(
                    book,
                    object : BookDataSource.GetWordCollectsCallback {
                        override fun onlaod(wordCollects: MutableList<WordCollect>) {
                            // Only the word strings are kept, in the order the callback delivers
                            // them.
                            val wordList: MutableList<String> = ArrayList()
                            for (wordCollect in wordCollects) {
                                wordList.add(wordCollect.word)
                            }
                            // The dialog stays open for the whole lookup chain and is dismissed
                            // only in print's uiThread block.
                            CircleProgressDialog.with(context)
                                .message("正在导出......")
                                .show()
                            export(
                                0,
                                0,
                                wordList,
                                ArrayList<JsonPOJO>()
                            )
                        }
                    }
                )
            } else MessageSnackbar.with(view)
                .message("请先下载“大同词典离线数据包”！")
                .show()
        }
    }

    /**
     * The sum of the two counts is the position of the next word, and each callback recurses with
     * one count raised. For three words where the second fails, the calls are (0,0), (1,0), (1,1)
     * and (2,1). The last call gives curCount 3, so print runs.
     */
    fun export(
        successCount: Int,
        errorCount: Int,
        wordList: List<String>,
        pojos: MutableList<JsonPOJO>
    ) {
        val curCount = successCount + errorCount
        // An empty word list goes straight to print and produces an empty JSON array.
        if (curCount >= wordList.size) {
            print( pojos)
            return
        }
        valdenixRepository?.getWord(wordList.get(curCount), object :
            ValdenixEnDateSource.GetWordCallback {
            override fun onLoad(word: ValdenixEnWord?) {
                // The index is the word's position plus one, so failed words leave gaps; above,
                // the entries get indices 1 and 3. A null word still adds an entry, with only the
                // index set.
                pojos.add(
                    JsonPOJO(
                        (successCount + errorCount + 1),
                        word?.word,
                        word?.expCN,
                        word?.expEN
                    )
                )
                export(successCount + 1, errorCount, wordList, pojos)
            }

            // A failed lookup adds nothing but still moves on to the next word.
            override fun onError() {
                export(successCount, errorCount + 1, wordList, pojos)
            }
        })
    }

    override fun onLoadData() {

    }

    /**
     * Runs off the UI thread and uses the checkbox states recorded when the export finishes, not
     * when the button was pressed. Ticking boxes mid-export changes the output.
     */
    private fun print(pojos: List<JsonPOJO>) {
        // The flags are copied here because the block below runs on another thread.
        val idx = tickIndex
        val cn = tickCn
        val en = tickEn
        doAsync {
            // The nulling changes the collected objects in place.
            if (false == idx) {
                for (value in pojos) {
                    value.index = null
                }
            }
            if (false == cn) {
                for (value in pojos) {
                    value.cn = null
                }
            }
            if (false == en) {
                for (value in pojos) {
                    value.en = null
                }
            }

            // The file name comes from the book's name, under the public root folder.
            val outFile = File(
                PathUtil.PATH_ROOT_PUBLIC +
                        "/大同词典/导出/${book?.name}" + ".json"
            )
            val gson =  GsonBuilder() .setPrettyPrinting().create()

            FileUtil.writeTextFile(
                outFile,
                gson.toJson(pojos, pojos.javaClass)
            )

            // The dialog and toast must be handled on the UI thread, after the file has been
            // written.
            uiThread {
                CircleProgressDialog.dismiss()
                ToastUtil.with(context).text("导出成功！").show()
            }
        }
    }

    /**
     * Besides drawing the preview, this stores the flags that a later print will use.
     */
    private fun setTips(idx: Boolean, cn: Boolean, en: Boolean) {
        tickIndex = idx
        tickCn = cn
        tickEn = en
        val builder = StringBuilder()
        builder.append("文件将保存在“根目录/大同词典/导出/").append(book?.name).append(".json”，预览格式如下:\n\n")
        // The samples are rebuilt on every call because the nulling below changes them in place.
        // Reusing them would lose fields after a box was unticked and then ticked again.
        val vocList: MutableList<JsonPOJO> = ArrayList()
        vocList.add(JsonPOJO(1, "wonder", "v. 想知道，惊奇  n. 奇迹，惊奇", "the feeling aroused by something strange and surprising"))
        vocList.add(JsonPOJO(2, "success", "n. 成功，成就，胜利，成功的人或事", "an attainment that is successful"))
        vocList.add(JsonPOJO(3, "awful", "adj. 可怕的，糟糕的，充满敬畏的，难受的", "exceptionally bad or displeasing"))
        vocList.add(JsonPOJO(4, "sweet", "adj. 甜的，可爱的，美好的，芳香的", "a food rich in sugar"))
        if (false == idx) {
            for (value in vocList) {
                value.index = null
            }
        }
        if (false == cn) {
            for (value in vocList) {
                value.cn = null
            }
        }
        if (false == en) {
            for (value in vocList) {
                value.en = null
            }
        }
        val gson = GsonBuilder() .setPrettyPrinting().create()
        builder.append(
            gson.toJson(
                vocList,
                vocList.javaClass
            )
        )
        // The view is scrolled back to the top before the text is replaced, so a new preview does
        // not open partway down.
        this@ExportAsJsonFileFragment.requireView().findViewById<TextView>(R.id.tvPreview).scrollTo(0, 0)
        this@ExportAsJsonFileFragment.requireView().findViewById<TextView>(R.id.tvPreview).setText(builder.toString())
    }
}
