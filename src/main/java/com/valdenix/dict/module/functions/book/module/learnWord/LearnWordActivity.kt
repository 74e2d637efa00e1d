/*
 * Runs a review of a list of collected words, one word at a time, passed in through the launching
 * intent. The activity acts as the view of a presenter. It asks the presenter to load the word at
 * the shared index, and the presenter answers through updateUI, which shows the card, re-enables
 * the answer buttons and refreshes the progress title. Tapping the card reveals the definition.
 * Tapping known or unknown records the result through the presenter, then either advances index
 * and loads the next word or, on the last word, shows a closing dialog.
 */
package com.valdenix.dict.module.functions.book.module.learnWord

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import butterknife.ButterKnife

import com.valdenix.dict.R
import com.valdenix.dict.base.BaseActivity
import com.valdenix.dict.data.book.local.entity.WordCollect
import com.valdenix.dict.module.dict.DictActivity
import com.valdenix.dict.utils.LogUtils
import com.valdenix.dict.utils.SoundUtil
import com.valdenix.dict.widget.CollectBtmSheet
import com.valdenix.dict.widget.MessageDialog

import kotlinx.android.synthetic.main.activity_learn_word.*

/**
 * 复习生词-主页面
 */

class LearnWordActivity : BaseActivity(), LearnWordContract.View {

    // Assigned through setPresenter during initVariables, when the presenter's init block calls
    // back. Because it is lateinit, any use before that throws.
    private lateinit var presenter: LearnWordContract.Presenter

    // Every handler below indexes this list with !!, so it must be non-null once the screen is
    // running.
    var wordCollects: List<WordCollect>? = null

    // 当前在复习第几个单词，从0开始
    var index: Int = 0

    override fun initVariables() {
        // 构造时通过 setPresenter 回传给本页面
        LearnWordPresenter(this)
        // Reads the "wordList" parcelable array list extra. If the extra is absent, this is null.
        wordCollects = intent.getParcelableArrayListExtra("wordList")
    }

    override fun initViews(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_learn_word)
        ButterKnife.bind(this)
        initStatusBar()
        initToolbar()
        // Starts with the word views and the definition hidden, so nothing shows until the
        // presenter delivers the first word through updateUI.
        setProgressText()
        setWordUIVisibility(false)
        setAnswerVisibility(false)
        setKnownAndUnKnownButtonClickable(true)
    }

    override fun handleEvents() {
        handleOnBackClick()
        handlePlaySoundClick()
        handleOnKnownButtonClick()
        handleOnUnKnownButtonClick()
        handleOnLookDetailsButtonClick()
        handleOnCardClick()
    }

    override fun onLoadData() {
        // Loads the word at the current index, which is 0 at start. The result comes back through
        // updateUI.
        presenter.loadWord(wordCollects!![index])
    }

    override fun setPresenter(presenter: LearnWordContract.Presenter) {
        this.presenter = presenter
    }

    // The hardware back key gets the same confirmation as the toolbar back icon, except when the
    // last word is on screen.
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {

            KeyEvent.KEYCODE_BACK -> {
                // isEnd is true once index reaches the last position, for example index 2 of a
                // 3-word list, so leaving from there needs no confirmation.
                if (isEnd()) {
                    return super.onKeyUp(keyCode, event)
                } else {
                    MessageDialog.with(this)
                            .title("提示")
                            .message("确定要退出复习吗？")
                            .cancelBtn("取消", null)
                            .okBtn("确定", DialogInterface.OnClickListener { _, _ ->
                                finish()
                            })
                            .show()
                    // Returning false without calling super keeps the activity open while the
                    // dialog waits for a choice.
                    return false
                }
            }

            else -> {
                return super.onKeyUp(keyCode, event)
            }
        }
    }

    // ======================================== 私有方法 ==================================================================

    /**
     * 初始化状态栏
     */
    private fun initStatusBar() {
        statusBar.setLightBar(true)
        statusBar.setBgColor(Color.TRANSPARENT)
    }

    /**
     * 初始化工具条
     */
    private fun initToolbar() {
        toolbar.setTitleColor(Color.BLACK)
        toolbar.setIconColor(Color.BLACK)
        toolbar.setIcon(toolbar.imgAction2, R.drawable.ic_more)
        toolbar.setAction1Visibility(false)

        // The more icon opens the collect sheet for whichever word the shared index points at when
        // tapped.
        toolbar.imgAction2.setOnClickListener {
            val wordCollect = wordCollects!![index]
            CollectBtmSheet.with(this)
                    .collect(wordCollect.word, wordCollect.wordId)
                    .show()
        }
    }

    /**
     * 设置复习的进度
     */
    private fun setProgressText() {
        // index is zero-based, so the third of five words shows as "3 / 5".
        toolbar.setTitle("${index + 1} / ${wordCollects?.size}")
    }

    /**
     * 设置单词的信息是否可读
     */
    private fun setWordUIVisibility(isVisibility: Boolean) {
        val visibility = if (isVisibility) View.VISIBLE else View.GONE

        tvWord.visibility = visibility
        tvPhonetic.visibility = visibility
        tvTips.visibility = visibility
        linearButtons.visibility = visibility
    }

    /**
     * 设置提示词的可见性
     */
    internal fun setAnswerVisibility(isVisibility: Boolean) {
        // The tip and the definition take turns: showing the answer hides the tip, and hiding the
        // answer brings the tip back.
        tvTips.visibility = if (isVisibility) View.GONE else View.VISIBLE
        tvDefine.visibility = if (isVisibility) View.VISIBLE else View.GONE
    }

    /**
     * 设置认识和不认识是否可点击
     */
    internal fun setKnownAndUnKnownButtonClickable(isClickable: Boolean) {
        tvKnown.isClickable = isClickable
        tvUnKnown.isClickable = isClickable
    }

    /**
     * 设置返回键事件
     */
    private fun handleOnBackClick() {
        toolbar.imgBack.setOnClickListener {
            if (isEnd()) {
                finish()
            } else {
                MessageDialog.with(this)
                        .title("提示")
                        .message("确定要退出复习吗？")
                        .cancelBtn("取消", null)
                        .okBtn("确定", DialogInterface.OnClickListener { _, _ ->
                            finish()
                        })
                        .show()
            }
        }
    }

    /**
     * 点击播放按钮，播放单词的发音
     */
    private fun handlePlaySoundClick() {
        imgSound.setOnClickListener {
            var wordCollect = wordCollects!![index]
            // Languages other than "en" get the other language type. The dictionary and sound
            // types are fixed.
            var languageType = if (wordCollect.language == "en") 1 else 4
            SoundUtil.getInstance()
                    .text(wordCollect.word)
                    .dictType(1)
                    .soundType(1)
                    .languageType(languageType)
                    .play()
        }
    }

    /**
     * 点击认识，更新单词状态并加载下一个单词
     */
    private fun handleOnKnownButtonClick() {
        tvKnown.setOnClickListener {
            // Hiding the answer and disabling both buttons before loading stops further taps until
            // updateUI enables them again for the next word.
            setAnswerVisibility(false)
            setKnownAndUnKnownButtonClickable(false)
            // The status is saved for the word just answered, before index moves.
            presenter.updateWordCollectStatus(true, wordCollects!![index])

            // On the last word, index is not advanced. The dialog is built non-cancelable, and its
            // exit button closes the screen.
            if (isEnd()) {
                MessageDialog.with(this)
                        .title("提示")
                        .message("本轮复习已完成！")
                        .cancelable(false)
                        .cancelBtn("", null)
                        .okBtn("退出", DialogInterface.OnClickListener { _, _ ->
                            finish()
                        }).show()
            } else {
                // The pre-increment moves index first, so the next word is loaded and later
                // actions apply to it.
                presenter.loadWord(wordCollects!![++index])
            }
        }
    }

    /**
     * 点击不认识，更新单词的状态并加载下一个单词
     */
    private fun handleOnUnKnownButtonClick() {
        tvUnKnown.setOnClickListener {
            setAnswerVisibility(false)
            setKnownAndUnKnownButtonClickable(false)
            // Same flow as the known button, except the word is recorded as not known, which the
            // presenter counts as an error.
            presenter.updateWordCollectStatus(false, wordCollects!![index])

            if (isEnd()) {
                MessageDialog.with(this)
                        .title("提示")
                        .message("本轮复习已完成！")
                        .cancelable(false)
                        .cancelBtn("", null)
                        .okBtn("退出", DialogInterface.OnClickListener { _, _ ->
                            finish()
                        }).show()
            } else {
                presenter.loadWord(wordCollects!![++index])
            }
        }
    }

    /**
     * 点击查看详情，跳转到DictActivity
     */
    private fun handleOnLookDetailsButtonClick() {
        tvLookDetails.setOnClickListener {
            // Opens the full dictionary entry for the current word, passing its text, id and
            // language.
            var wordCollect = wordCollects!![index]
            val intent = Intent(this, DictActivity::class.java)
            intent.putExtra("word", wordCollect.word)
            intent.putExtra("wordId", wordCollect.wordId)
            intent.putExtra("language", wordCollect.language)
            startActivity(intent)
        }
    }

    /**
     * 点击卡片，显示单词释义
     */
    private fun handleOnCardClick() {
        // Tapping the card only reveals the answer. It is hidden again when an answer button is
        // pressed.
        card.setOnClickListener { setAnswerVisibility(true) }
    }

    /**
     * 是否已经完成了复习
     */
    internal fun isEnd(): Boolean = index >= wordCollects!!.size - 1


    // ================================= View实现 ================================================

    override fun updateUI(wordString: String?, phonetic: String?, define: String?) {
        tvWord.text = wordString
        tvPhonetic.text = phonetic
        tvDefine.text = define
        LogUtils.log(define)
        // Showing the word views and re-enabling the buttons here, rather than in the click
        // handlers, keeps the buttons inert until the next word's data has arrived.
        setWordUIVisibility(true)
        setKnownAndUnKnownButtonClickable(true)
        // index has already moved by the time this runs, so the title matches the word just shown.
        setProgressText()
    }

    // Lets the presenter reach the repositories, which take a Context.
    override fun getContext(): Context = this

}
