/*
 * Binds one collected word in a book list, filling in its phonetic and explanation from the
 * English or Japanese repository according to the language setting, and plays its pronunciation
 * when the sound icon is tapped. onBind stores the item, clears the old text, starts an
 * asynchronous lookup, and then applies the background colour and the explanation state. Lookup
 * callbacks store the result in currentEnWord or currentJapWord, which the sound click reads. The
 * companion flags are shared by every holder, so toggling isShowExp affects all rows on their next
 * bind.
 */
package com.valdenix.dict.module.functions.book.holders

import android.animation.Animator
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.valdenix.dict.R
import com.valdenix.dict.data.dictionary.en.ValdenixEnRepository
import com.valdenix.dict.data.dictionary.en.local.entity.ValdenixEnWord
import com.valdenix.dict.data.dictionary.en.source.ValdenixEnDateSource
import com.valdenix.dict.data.dictionary.jp.ValdenixJapRepository
import com.valdenix.dict.data.dictionary.jp.local.entity.valdenix.ValdenixJapWord
import com.valdenix.dict.data.dictionary.jp.source.ValdenixJapDateSource
import com.valdenix.dict.module.functions.book.items.BookContentItem
import com.valdenix.dict.utils.AnimatorHelper
import com.valdenix.dict.utils.AnimatorUtil
import com.valdenix.dict.utils.FontUtil
import com.valdenix.dict.utils.LayoutUtils
import com.valdenix.dict.utils.SettingUtil
import com.valdenix.dict.utils.SoundUtil
import com.valdenix.dict.utils.rvHelper.BaseItem
import com.valdenix.dict.utils.rvHelper.BaseViewHolder
import com.google.gson.Gson

class BookContentViewHolder(itemView: View, items: List<BaseItem>?) : BaseViewHolder(itemView, items) {
    companion object {
        val COLOR_SELECTED = Color.parseColor("#d5dbdb")
        val COLOR_NORMAL = Color.WHITE
        //是否显示释义
        var isShowExp = true
        var isBatchDeleteMode = false
        fun create(viewGroup: ViewGroup, items: List<BaseItem>?): BookContentViewHolder {
            return BookContentViewHolder(LayoutUtils.inflate(viewGroup, R.layout.item_list_book_content), items)
        }
    }

    var item: BookContentItem? = null

    val tvWord: TextView
    val tvPhonetic: TextView
    val tvExplain: TextView
    val imgSound: ImageView
    /**
     * Distance taken from R.dimen.y60 by which the word, phonetic and sound icon are moved down
     * while the explanation is hidden.
     */
    val offsetY: Float

    /**
     * Cleared on every bind and filled by the lookup callbacks; while they are null, the sound
     * click uses the collected word text instead.
     */
    var currentEnWord: ValdenixEnWord? = null
    var currentJapWord: ValdenixJapWord? = null
    private val enRepository = ValdenixEnRepository.getInstance(context)
    private val jpRepository = ValdenixJapRepository.getInstance(context)

    init {
        tvWord = itemView.findViewById(R.id.tv_item_list_bookContent_word)
        tvPhonetic = itemView.findViewById(R.id.tv_item_list_bookContent_phonetic)
        tvExplain = itemView.findViewById(R.id.tv_item_list_bookContent_explain)
        imgSound = itemView.findViewById(R.id.img_item_list_bookContent_playSound)
        offsetY = context.resources.getDimension(R.dimen.y60)
        // This runs once per holder, so changing the font setting only affects holders created
        // afterwards.
        if (SettingUtil.isFixPhoneticFont()) FontUtil.setFont(tvPhonetic, R.font.lingoes, "lingoes.ttf")
        imgSound.setColorFilter(Color.GRAY)
        imgSound.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // English plays the entry's word and Japanese plays its kana; if the lookup has
                // not finished, the elvis falls back to the collected word.
                val text = (if (SettingUtil.getLanguage() == 0) currentEnWord?.word else currentJapWord?.index?.kana)
                        ?: item?.wordCollect?.word
                // dict type: 1 for English, -1 for Japanese
                val dictType = if (SettingUtil.getLanguage() == 0) 1 else -1
                // language type: 1 US, 2 UK, 4 Japanese
                val languageType = if (SettingUtil.getLanguage() == 0) if (SettingUtil.getPhoneticType() == 0) 1 else 2 else 4
                SoundUtil
                        .getInstance()
                        .text(text)
                        .url("")
                        .slowSound(false)
                        .soundType(1)
                        .dictType(dictType)
                        .languageType(languageType)
                        .play()
            }
        })
    }

    override fun onBind(position: Int) {
        // The cast throws if the item at this position is not a BookContentItem; item is kept so
        // that later callbacks can tell whether this holder has since been rebound.
        item = currenItem as BookContentItem
        loadData()
        updateNormalColor()
        if (isShowExp) showExplain() else hideExplain()

    }

    private fun loadData() {
        // The callbacks capture collect, so they can compare the word they were started for with
        // whatever item the holder shows when they return.
        var collect = (currenItem as BookContentItem).wordCollect
        tvWord.setText(collect.word)
        // Resetting before the lookup stops a reused holder from showing the previous row's
        // phonetic, explanation or sound text while the new lookup is pending.
        currentEnWord = null
        currentJapWord = null
        tvPhonetic.setText("")
        tvExplain.setText("")
        if (SettingUtil.getLanguage() == 0) {
            enRepository.getWord(collect.word, object : ValdenixEnDateSource.GetWordCallback {
                override fun onLoad(word: ValdenixEnWord) {
                    // ignore results that no longer belong to this holder's word
                    if (word.word != item?.wordCollect?.word) return
                    currentEnWord = word
                    tvPhonetic.setText(if (SettingUtil.getPhoneticType() == 0) word.phoneticUs else word.phoneticUk)
                    tvExplain.setText(word.expCN)
                }

                override fun onError() {
                    if (collect.word != item?.wordCollect?.word) return
                    // The placeholder entry carries only the word text, so the sound button still
                    // plays the collected word and shows no phonetic.
                    currentEnWord = ValdenixEnWord()
                    currentEnWord!!.word = collect.word;
                }
            })
        } else {
            // The lookup goes by wordId, but the staleness check compares the returned entry's
            // word text with the collected word.
            jpRepository.getWord(collect.wordId, object : ValdenixJapDateSource.GetWordCallback {
                override fun onload(word: ValdenixJapWord) {
                    if (word.index.word != item?.wordCollect?.word) return
                    currentJapWord = word
                    var gson = Gson();
                    // Gson parses expBase as a list, and a null result becomes an empty list; for
                    // example, ["a","b"] is joined into "a\nb", and an empty list leaves the
                    // explanation blank because the range 0..-1 is empty.
                    var list = gson.fromJson(word.index.expBase, List::class.java) as List<String>? ?: listOf()
                    var expBase = ""
                    for (i: Int in 0..(list.size - 1)) {
                        expBase += list.get(i) + if (i == (list.size - 1)) "" else "\n"
                    }
                    tvExplain.setText(expBase);
                    tvPhonetic.setText(word.index.kana)
                }

                // The Japanese error path leaves currentJapWord unset, so the sound button falls
                // back to the collected word.
                override fun error() {
                    if (collect.word != item?.wordCollect?.word) return
                    // On failure, the collected word is shown in the explanation area instead.
                    tvExplain.setText(collect.word);
                }
            })
        }
    }

    fun updateSelectedColor() {
        // This is the inverse of updateNormalColor: a selected item gets white and an unselected
        // one gets grey. Both methods throw if item is null because of the !!.
        itemView.setBackgroundColor(if (item?.isSelected!!) COLOR_NORMAL else COLOR_SELECTED)
    }

    fun updateNormalColor() {
        itemView. setBackgroundColor(if (item?.isSelected!!) COLOR_SELECTED else COLOR_NORMAL)
    }

    fun showExplain() {
        // Each view animates back to translation 0 over 200 ms; the explanation becomes visible
        // only when the sound icon's animation ends.
        AnimatorUtil.setObjectAnimator(tvWord, "TranslationY", 200L, null, 0f)
        AnimatorUtil.setObjectAnimator(tvPhonetic, "TranslationY", 200L, null, 0f)
        AnimatorHelper
                .target(imgSound)
                .type(1)
                .propertyName("TranslationY")
                .duration(200L)
                .apply(0f)
                .onEnd(object : AnimatorHelper.OnEndCallback {
                    override fun onEnd(animator: Animator) {
                        tvExplain.setVisibility(View.VISIBLE)
                    }

                })
    }

    fun hideExplain() {
        // The explanation disappears at once, and then the three remaining views animate down by
        // offsetY over 200 ms.
        tvExplain.setVisibility(View.GONE)
        AnimatorUtil.setObjectAnimator(tvWord, "TranslationY", 200L, null, offsetY)
        AnimatorUtil.setObjectAnimator(tvPhonetic, "TranslationY", 200L, null, offsetY)
        AnimatorUtil.setObjectAnimator(imgSound, "TranslationY", 200L, null, offsetY)
    }
}
