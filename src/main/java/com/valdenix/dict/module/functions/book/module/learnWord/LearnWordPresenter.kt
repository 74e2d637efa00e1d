/*
 * Loads the dictionary entry for a collected word and records review results for it. loadWord uses
 * the English repository, looked up by the word text, when language is "en", and the Japanese
 * repository, looked up by wordId, otherwise. A successful lookup on either path ends in
 * view.updateUI. updateWordCollectStatus changes the counters on the given object itself and then
 * saves it through the book repository.
 */
package com.valdenix.dict.module.functions.book.module.learnWord

import com.valdenix.dict.data.book.BookRepository
import com.valdenix.dict.data.book.local.entity.WordCollect
import com.valdenix.dict.data.book.source.BookDataSource
import com.valdenix.dict.data.dictionary.en.ValdenixEnRepository
import com.valdenix.dict.data.dictionary.en.local.entity.ValdenixEnWord
import com.valdenix.dict.data.dictionary.en.source.ValdenixEnDateSource
import com.valdenix.dict.data.dictionary.jp.ValdenixJapRepository
import com.valdenix.dict.data.dictionary.jp.local.entity.valdenix.ValdenixJapWord
import com.valdenix.dict.data.dictionary.jp.source.ValdenixJapDateSource
import com.valdenix.dict.utils.DateUtil
import com.google.gson.Gson

import java.util.Date

/**
 * 复习生词
 */

class LearnWordPresenter(
        val view: LearnWordContract.View
) : LearnWordContract.Presenter {

    init {
        // Registering with the view here lets the activity create the presenter with a bare
        // constructor call and still keep a reference to it.
        view.setPresenter(this)
    }

    override fun loadWord(wordCollect: WordCollect) {
        if (wordCollect.language == "en") {
            loadEnglishWord(wordCollect)
        } else {
            loadJapaneseWord(wordCollect)
        }
    }

    override fun updateWordCollectStatus(isKnown: Boolean, wordCollect: WordCollect) {
        // With learnTimes 2 and errorTimes 1, an unknown answer stores 3, 2 and level 0, while a
        // known answer stores 3, 1 and level 1. Every call stamps lastReviewTime with the current
        // time in yyyy-MM-dd HH:mm:ss form.
        val learnTimes = wordCollect.learnTimes + 1
        val errorTimes = if (isKnown) wordCollect.errorTimes else wordCollect.errorTimes + 1
        val date = DateUtil.getDateStr(Date(), "yyyy-MM-dd HH:mm:ss")

        // The activity passes the list element itself, so these writes also show in its
        // wordCollects.
        wordCollect.learnTimes = learnTimes
        wordCollect.level = if (isKnown) 1 else 0
        wordCollect.errorTimes = errorTimes
        wordCollect.lastReviewTime = date

        BookRepository
                .getInstance(view.getContext())
                .updateWordCollect(wordCollect, object : BookDataSource.UpdateWordCollectsCallback {
                    // The save is not awaited. Nothing here depends on when the update finishes.
                    override fun callback() {
                    }
                })
    }

    /**
     * 加载英语单词数据
     */
    private fun loadEnglishWord(wordCollect: WordCollect) {
        ValdenixEnRepository.getInstance(view.getContext()).getWord(
                wordCollect.word,
                object : ValdenixEnDateSource.GetWordCallback {
                    override fun onLoad(word: ValdenixEnWord?) {
                        // A null result makes every field null, and those nulls go to updateUI as
                        // they are.
                        val wordString = word?.word
                        val phonetic = word?.phoneticUs
                        val define = word?.expCN
                        view.updateUI(wordString, phonetic, define)
                    }

                    // No updateUI call happens on error, so the view keeps its previous state.
                    override fun onError() {
                    }
                }
        )
    }

    /**
     * 加载日语单词数据
     */
    private fun loadJapaneseWord(wordCollect: WordCollect) {
        ValdenixJapRepository.getInstance(view.getContext()).getWord(
                wordCollect.wordId,
                object : ValdenixJapDateSource.GetWordCallback {
                    override fun onload(word: ValdenixJapWord?) {
                        val wordString = word?.index?.word
                        val phonetic = word?.index?.kana

                        var define = ""
                        val expBase = word?.index?.expBase
                        // expBase holds a JSON array of strings. A null expBase makes fromJson
                        // return null, which falls back to an empty list and an empty definition.
                        val list = Gson().fromJson(expBase, Array<String>::class.java)?.toList() ?: listOf()
                        // Each entry is followed by a newline, so ["a","b"] becomes "a\nb\n", with
                        // a trailing line break.
                        repeat(list.size) { define += "${list[it]}\n" }

                        view.updateUI(wordString, phonetic, define)
                    }

                    override fun error() {
                    }
                }
        )
    }

}
