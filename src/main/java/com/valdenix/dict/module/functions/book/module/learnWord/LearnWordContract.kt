/*
 * Pairs the review screen with its presenter. The view receives a loaded word's text, reading and
 * definition and supplies a Context. The presenter loads one collected word at a time and records
 * whether the user knew it.
 */
package com.valdenix.dict.module.functions.book.module.learnWord

import android.content.Context

import com.valdenix.dict.base.BasePresenter
import com.valdenix.dict.base.BaseView
import com.valdenix.dict.data.book.local.entity.WordCollect

/**
 * 复习生词
 */

class LearnWordContract {

    interface View : BaseView<Presenter> {

        /**
         * 更新UI
         */
        fun updateUI(wordString: String?, phonetic: String?, define: String?)

        /**
         * 获取Context
         */
        fun getContext(): Context
    }

    interface Presenter : BasePresenter {

        /**
         * 加载单词数据
         */
        fun loadWord(wordCollect: WordCollect)

        /**
         * 更新单词的状态
         */
        fun updateWordCollectStatus(isKnown: Boolean, wordCollect: WordCollect)
    }
}
