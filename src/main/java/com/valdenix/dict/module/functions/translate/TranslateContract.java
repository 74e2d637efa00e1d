/*
 * Defines the contract between the translation screen and its presenter. View offers display
 * updates, dialogs, the item lists and the current language state, and Presenter offers the
 * actions the screen triggers. Languages travel as the integer codes in Constant. The presenter
 * fills the lists View returns and then asks for a redraw through View's update methods.
 */
package com.valdenix.dict.module.functions.translate;

import android.content.Context;

import com.valdenix.dict.base.BasePresenter;
import com.valdenix.dict.base.BaseView;
import com.valdenix.dict.data.history.local.entity.TranslateHistory;
import com.valdenix.dict.data.translate.source.TranslateSource;
import com.valdenix.dict.utils.rvHelper.BaseItem;

import java.util.List;

/**
 * Serves only as a holder that groups the two interfaces.
 */
public class TranslateContract {

    public interface View extends BaseView<Presenter> {

        /**
         * Takes a source code from -1 (auto) to 2 and changes no label, so pair it with
         * setFromText.
         */
        void setFrom(int from);

        /**
         * Takes a target code from 0 to 2 and changes no label, so pair it with setToText.
         */
        void setTo(int to);

        /**
         * 设置内容字数统计
         *
         * @param count
         */
        void setCountText(int count);

        /**
         * 设置来源语言文字
         *
         * @param fromText
         */
        void setFromText(String fromText);

        /**
         * 设置目标语言文字
         *
         * @param toText
         */
        void setToText(String toText);

        /**
         * 更新结果列表显示
         */
        void updateResultList();

        /**
         * 更新翻译源选择列表显示
         */
        void updateSelector();

        /**
         * 更新历史翻译列表
         */
        void updateHistoryList();

        /**
         * 翻译历史项目移除后更新
         *
         * @param position
         */
        void updateHistoryListOnRemove(int position);

        /**
         * 显示翻译结果
         */
        void showResultView();

        /**
         * 隐藏翻译结果
         */
        void hideResultView();

        /**
         * 显示翻译记录
         */
        void showHistoryList();

        /**
         * 隐藏翻译记录
         */
        void hideHistoryList();

        /**
         * 在屏幕底部提示信息
         *
         * @param msg
         */
        void showMassageSnackbar(String msg);

        /**
         * 显示查单词结果信息
         *
         * @param word
         */
        void showWordSnackbar(String word);

        /**
         * 显示选择来源语言对话框
         */
        void showSelectFromDialog();

        /**
         * 显示选择目标语言对话框
         */
        void showSelectToDialog();

        /**
         * 隐藏键盘
         */
        void hideKeyboard();

        /**
         * 停止播放发音
         */
        void stopPlaySound();

        /**
         * 获取结果项
         *
         * @return
         */
        List<BaseItem> getResultItems();

        /**
         * 获取翻译历史项
         *
         * @return
         */
        List<BaseItem> getHistories();

        /**
         * 获取翻译源选择项
         *
         * @return
         */
        List<BaseItem> getSelectorItems();

        /**
         * Labels indexed by source code plus one, with slot 0 for auto.
         */
        String[] getFromLanguages();

        /**
         * Labels indexed directly by target code.
         */
        String[] getToLanguages();

        /**
         * 获取输入框的内容
         *
         * @return
         */
        String getContent();

        /**
         * 获取当前显示的来源语言文字
         *
         * @return
         */
        String getFromText();

        /**
         * 获取当前显示的目标语言文字
         *
         * @return
         */
        String getToText();

        /**
         * 获取当前来源语言
         *
         * @return
         */
        int getFromLanguage();

        /**
         * 获取当前显示的目标语言
         *
         * @return
         */
        int getToLanguage();

        /**
         * TranslateActivity returns itself here.
         */
        Context getContext();
    }

    /**
     * TranslateActivity calls start after every change to content or language. It calls the three
     * onload methods once, from onLoadData, in the order history, selector, results.
     */
    public interface Presenter extends BasePresenter{

        /**
         * 开始查询翻译
         */
        void start();

        /**
         * 添加翻译历史
         */
        void addTranslateHistory();

        /**
         * 删除翻译历史
         *
         * @param position
         * @param history
         */
        void deleteTranslateHistory(int position, TranslateHistory history);

        /**
         * 加载翻译源选择列表项
         */
        void onloadSelectorItems();

        /**
         * 加载翻译历史记录
         */
        void onloadTranslateHistories();

        /**
         * 加载翻译结果
         */
        void onloadResultItems();

        /**
         * 使用各个数据源进行翻译
         *
         * @param sourceType
         * @param translateCallback
         */
        void translate(int sourceType, TranslateSource.TranslateCallback translateCallback);

        /**
         * Unlike the methods around it, this one has no counterpart call in TranslateActivity.
         */
        int getToLanguage();

        /**
         * 显示查单词的结果信息
         *
         * @param word
         */
        void showWordSnackbarInView(String word);

        /**
         * 显示提示信息
         *
         * @param message
         */
        void showMessageSnackbar(String message);
    }
}
