/*
 * Lets the user paste text and import each entry in it as a WordCollect belonging to one book. The
 * companion create sets the target book and layout before the fragment is shown, and initViews
 * then colors the import button from that book and starts in list mode. A radio group switches
 * between list mode and paragraph mode, which only changes the input hint and how the click
 * handler splits the text. On click the cleaned entries go to BookRepository in one batch, and the
 * callback reports the count in a toast and sets the hosting activity's result when anything was
 * added.
 */
package com.valdenix.dict.module.functions.book.modules.importOrExport.fragments

import android.graphics.Color
import android.os.Bundle
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import com.valdenix.dict.R
import com.valdenix.dict.base.BaseFragment
import com.valdenix.dict.data.book.BookRepository
import com.valdenix.dict.data.book.local.entity.Book
import com.valdenix.dict.data.book.local.entity.WordCollect
import com.valdenix.dict.data.book.source.BookDataSource
import com.valdenix.dict.module.functions.book.modules.importOrExport.ImportOrExportContract
import com.valdenix.dict.utils.TextUtil
import com.valdenix.dict.utils.ToastUtil
import com.valdenix.dict.widget.base.FlatButton

class ImportByTextFragment : BaseFragment(),ImportOrExportContract.ImportByTextView{

    private var presenter:ImportOrExportContract.Presenter? = null
    private val hintList = "请将单词列表粘贴到此处，并点击“导入”按钮开始导入，单词列表格式如下:\n\n" +
            "wonder\n" +
            "a lot of\n" +
            "support\n" +
            "apple\n" +
            "awful\n" +
            "success\n" +
            "overlap\n" +
            "......"
    private val hintWords = "请将段落粘贴到此处，并点击“导入”按钮开始导入，段落格式如下:\n\n" +
            "Wikipedia is a free online encyclopedia, created and edited by volunteers around the world and hosted by the Wikimedia Foundation.......";
    /**
     * Target book, set by create; the click handler dereferences it with !!, so it must be
     * non-null by the time the user imports.
     */
    var book:Book? = null;

    override fun initViews(savedInstanceState: Bundle?) {
        // The button colors come from the book's color strings, so this relies on create having
        // assigned book first.
        view!!.findViewById<FlatButton>(R.id.btnImport).setBtnColor(Color.parseColor(book?.bgColor));
        view!!.findViewById<FlatButton>(R.id.btnImport).setTextColor(Color.parseColor(book?.textColor));
        view!!.findViewById<FlatButton>(R.id.btnImport).setText("导 入");
        val radioBtnList=view!!.findViewById<RadioButton>(R.id.radioBtnList)
        // List mode is the starting mode, matching the list hint set just below.
        radioBtnList.isChecked = true;
        val input=view!!.findViewById<EditText>(R.id.input)
        input.hint = hintList

    }

    override fun handleEvents() {
        // Only swaps the hint; the chosen mode is read again from radioBtnList when the button is
        // clicked.
        view!!.findViewById<RadioGroup>(R.id.radioGroup).setOnCheckedChangeListener{group, _ ->
            when(group.checkedRadioButtonId){
                R.id.radioBtnList->{
                    val input=view!!.findViewById<EditText>(R.id.input)
                    input.hint = hintList
                }
                R.id.radioBtnWords->{
                    val input=view!!.findViewById<EditText>(R.id.input)
                    input.hint = hintWords
                }
            }
        }
        view!!.findViewById<FlatButton>(R.id.btnImport).setOnClickListener{
            val input=view!!.findViewById<EditText>(R.id.input)
            val inputText = input.text.toString()
            val radioBtnList=view!!.findViewById<RadioButton>(R.id.radioBtnList)
            // List mode splits on newlines and paragraph mode on runs of whitespace, so "a lot of" is
            // one entry in list mode but three ("a", "lot", "of") in paragraph mode. Blank entries are dropped.
            var inputArr:List<String> = (if(radioBtnList.isChecked)inputText.split("\n") else inputText.split(Regex("\\s+"))).filter { it.isNotBlank() }
            val words = arrayListOf<WordCollect>();
            val repository = BookRepository.getInstance(context)
            // Text made up only of spaces and newlines returns here without calling the repository
            // or showing a toast.
            if(inputText.replace(" ","").replace("\n","")==""){
                return@setOnClickListener
            }
            for(str in inputArr){
                // Each entry becomes one WordCollect tied to the book's id, with its text passed
                // through TextUtil.cleanWord and null as the third argument.
                words.add(WordCollect(book!!.id, TextUtil.cleanWord(str), null))
            }
            repository.addWordCollects(words,object :BookDataSource.AddWordCollectsCallback{
                override fun success(count: Int) {
                    // With a count of 0 the activity result is left unchanged, but the toast below
                    // still reports zero imported words.
                    if (count>0){
                        // tell the calling activity that words were added
                        this@ImportByTextFragment.activity?.setResult(-3)
                    }
                    ToastUtil.with(context)
                            .text("成功导入${count}个单词！")
                            .show()
                }

                override fun error(msg: String) {
                    ToastUtil.with(context)
                            .text("导入失败！")
                            .show()
                }

            })

        }
    }

    override fun setPresenter(presenter: ImportOrExportContract.Presenter?) {
        this.presenter = presenter;
    }

    override fun initVariables() {
    }

    override fun onLoadData() {

    }
    companion object{
        /**
         * Builds the fragment with its book and layout; book may be null here, but the import
         * click needs it to be set.
         */
        fun create(book:Book?):ImportByTextFragment{
            val fragment = ImportByTextFragment();
            fragment.book = book;
            fragment.setContentView(R.layout.fragment_import_by_text)
            return fragment;
        }
    }
}
