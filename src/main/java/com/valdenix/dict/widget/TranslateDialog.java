/*
 * Shows a full-screen translation panel over an Activity by adding a view to its window's decor
 * view, set up through chained setters on TranslateDialog. The inner TranslateView implements the
 * translate contract's view: it owns the layout, three recycler lists and the language choice, and
 * passes translation work to a TranslatePresenter, calling its start() after most user actions.
 * show() slides and fades the content in, and only when the fade ends does it load the preset text
 * and start the presenter. hide() fades out, fires the dismiss callback, optionally finishes the
 * Activity and detaches the view. The language choice is kept as two indices, from and to, which
 * the presenter reads and writes through getters and setters.
 */
package com.valdenix.dict.widget;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseActivity;
import com.valdenix.dict.base.callback.OnTextChangedCallback;
import com.valdenix.dict.data.history.local.entity.TranslateHistory;
import com.valdenix.dict.module.functions.translate.ResultListDecoration;
import com.valdenix.dict.module.functions.translate.TranslateContract;
import com.valdenix.dict.module.functions.translate.TranslatePresenter;
import com.valdenix.dict.module.functions.translate.holders.HistoryViewHolder;
import com.valdenix.dict.module.functions.translate.holders.ResultViewHolder;
import com.valdenix.dict.module.functions.translate.holders.SelectorViewHolder;
import com.valdenix.dict.module.functions.translate.items.HistoryItem;
import com.valdenix.dict.utils.AnimatorHelper;
import com.valdenix.dict.utils.AnimatorUtil;
import com.valdenix.dict.utils.KeyboardUtil;
import com.valdenix.dict.utils.ResHelper;
import com.valdenix.dict.utils.SoundUtil;
import com.valdenix.dict.utils.rvHelper.BaseItem;
import com.valdenix.dict.utils.rvHelper.SimpleRVHelper;
import com.valdenix.dict.widget.base.BaseRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the settings shared with its inner view, which reads text, isFinish, onDismissCallback,
 * activity and parent from the enclosing instance, so setter calls made after construction still
 * apply at the next show or hide.
 */
public class TranslateDialog {

    /**
     * Read only when the show fade-in ends, so a translate() call made after show() still takes
     * effect if it comes before the fade finishes.
     */
    private String text;// 将要翻译的内容

    private Activity activity;
    private ViewGroup parent;               // 翻译视图的父布局，为DecorView
    private TranslateView translateView;    // 翻译视图
    /**
     * Set to true in the constructor, so dismissing also finishes the Activity unless
     * finishActivity(false) is called.
     */
    private boolean isFinish;               // 关闭本页面的时候，是否将所在的 Activity 也 finish 掉
    private OnDismissCallback onDismissCallback;    // 关闭本页面时的回调接口

    /**
     * Private, so instances come only from with(). The view is created and attached here, before
     * any setter runs, and its content stays hidden until show().
     */
    private TranslateDialog(Activity activity) {
        this.activity = activity;
        isFinish = true;
        // The decor view is the root of the window, so the full-size panel added to it covers the
        // whole window.
        parent = (ViewGroup) activity.getWindow().getDecorView();
        translateView = new TranslateView(parent.getContext());
        parent.addView(translateView);
    }

    /**
     * Each call builds a new dialog and adds one more view to the decor view. The dialog is not
     * kept in a static field.
     */
    public static TranslateDialog with(Activity activity) {
        return new TranslateDialog(activity);
    }

    /**
     * The chained setters return this, so chaining always configures the dialog the caller holds.
     */
    public TranslateDialog finishActivity(boolean finish) {
        isFinish = finish;
        return this;
    }

    public TranslateDialog onDismiss(OnDismissCallback callback) {
        onDismissCallback = callback;
        return this;
    }

    /**
     * Only stores the text; nothing is translated until show() finishes its fade-in and starts the
     * presenter.
     */
    public TranslateDialog translate(String text) {
        this.text = text;
        return this;
    }

    public TranslateDialog show() {
        // hide() removes the view from the decor view, so a dialog that was shown and then hidden
        // is attached again here. On the first show the view is still attached from the
        // constructor and is not added twice, which would throw.
        if (translateView.getParent() == null) parent.addView(translateView);
        translateView.show();
        return this;
    }

    /**
     * Non-static inner class: each instance belongs to one TranslateDialog and uses that dialog's
     * activity, text and flags directly.
     */
    public class TranslateView extends CoordinatorLayout implements TranslateContract.View {

        @BindView(R.id.frame_translate_view_bg)
        FrameLayout bg;                 // 蒙版控件
        @BindView(R.id.relat_translate_view_content)
        RelativeLayout contentView;     // 内容控件

        @BindView(R.id.linear_translate_from) // 显示 要翻译的语言的 布局
        LinearLayout linearFrom;
        @BindView(R.id.tv_translate_languageFrom) // 显示 要翻译的语言的 文本控件
        TextView tvFrom;
        @BindView(R.id.linear_translate_to) // 显示 要翻译成的语言的 布局
        LinearLayout linearTo;
        @BindView(R.id.tv_translate_languageTo) // 显示 要翻译成的语言的 文本控件
        TextView tvTo;
        @BindView(R.id.img_translate_exchange) // 语言交换按钮
        ImageView imgExchange;

        @BindView(R.id.et_translate_content)
        EditText etContent;                 // 输入框
        @BindView(R.id.tv_translate_count)
        TextView tvCount;                   // 输入了多少字符
        @BindView(R.id.img_translate_translate)
        ImageView imgTranslate;             // 翻译按钮
        @BindView(R.id.img_translate_clear)
        ImageView imgClear;                 // 清空按钮
        @BindView(R.id.img_translate_voice)
        ImageView imgVoice;                 // 语音输入按钮
        @BindView(R.id.img_translate_camera)
        ImageView imgCamera;                // 拍照翻译按钮

        @BindView(R.id.list_translate_history)          // 历史列表
        BaseRecyclerView listHistory;
        @BindView(R.id.list_translate_result)          // 结果列表
        BaseRecyclerView listResult;
        @BindView(R.id.list_translate_selector)          // 选词列表
        BaseRecyclerView listSelector;
        @BindView(R.id.linear_translate_result)          // 包装结果列表的视图
        LinearLayout linearResult;

        /**
         * Each helper gets its list once in initViews, and the getters return these same list
         * objects, so filling a list and then calling the matching update method refreshes the
         * screen.
         */
        SimpleRVHelper historyRVHelper;
        List<BaseItem> historiesItems;
        SimpleRVHelper selectorRVHelper;
        List<BaseItem> selectorItems;
        SimpleRVHelper resultRVHelper;
        List<BaseItem> resultItems;

        /**
         * The two arrays differ only in that fromLanguages has an extra auto entry first, so
         * fromLanguages[i + 1] and toLanguages[i] hold the same entry for i from 0 to 2.
         */
        private String[] fromLanguages;         // 待翻译的语言列表
        private String[] toLanguages;           // 译文的语言列表
        /**
         * Ranges from -1 to 2, where -1 stands for the auto entry; every lookup into fromLanguages
         * adds 1, so from = 1 shows fromLanguages[2].
         */
        private int from;                       // 要翻译的语言
        /**
         * Ranges from 0 to 2 and is used directly as an index into toLanguages.
         */
        private int to;                         // 要翻译成的语言

        private TranslateContract.Presenter presenter;

        /**
         * Order matters here: the layout must be inflated and bound before any field is touched,
         * and initVars must create the presenter and lists before initViews hands them to the list
         * helpers.
         */
        public TranslateView(Context context) {
            super(context);
            LayoutInflater.from(context).inflate(R.layout.layout_translate_view, this);
            // Runs the generated binding, which fills every @BindView field from this view's
            // children.
            ButterKnife.bind(this);
            // -1 for both sizes is MATCH_PARENT, so the panel fills the decor view.
            LayoutParams params = new LayoutParams(-1, -1);
            setLayoutParams(params);

            contentView.setVisibility(GONE);
            // Tapping the dimmed background outside the content dismisses the whole panel.
            bg.setOnClickListener(v -> {
                hide();
            });
            initVars();
            initViews();
            handleEvents();
        }

        /**
         * The activity must be a BaseActivity, or the cast throws ClassCastException. The slide
         * runs from the x600 dimension to the x100 dimension while alpha goes from 0 to 1, both
         * over 500 ms, so the two animations finish together.
         */
        public void show() {
            ((BaseActivity) activity).statusBar.setLightBar(false);
            bg.setVisibility(VISIBLE);
            contentView.setVisibility(VISIBLE);

            float fromY = ResHelper.getDimension(activity, R.dimen.x600);
            float toY = ResHelper.getDimension(activity, R.dimen.x100);
            AnimatorHelper.target(contentView)
                    .type(1)
                    .propertyName("TranslationY")
                    .duration(500)
                    .interpolator(new FastOutSlowInInterpolator())
                    .apply(fromY, toY);

            AnimatorHelper.target(contentView)
                    .type(1)
                    .propertyName("Alpha")
                    .duration(500)
                    .apply(0f, 1f)
                    .onEnd(animator -> {
                        // Done in the fade's end callback, so the input is filled and a
                        // translation started only once the panel is fully visible.
                        etContent.setText(text);
                        presenter.start();
                    });

        }

        /**
         * After a 200 ms fade, the children are set to GONE and the view is removed from the decor
         * view. show() adds it again.
         */
        public void hide() {
            AnimatorHelper.target(contentView)
                    .type(1)
                    .propertyName("Alpha")
                    .duration(200)
                    .apply(1f, 0f)
                    .onEnd(animator -> {
                        // The callback fires before the Activity is finished and before the view
                        // is detached, so it can still read the view's state.
                        if (onDismissCallback != null) onDismissCallback.callback();
                        if (isFinish) {
                            activity.finish();
                            // Passing 0 for both animations makes the Activity finish with no
                            // transition.
                            activity.overridePendingTransition(0, 0);
                        }
                        bg.setVisibility(GONE);
                        contentView.setVisibility(GONE);
                        // After this the view has no parent, which is what show() checks before
                        // adding it again.
                        TranslateDialog.this.parent.removeView(TranslateView.this);
                    });
        }

        // 初始化变量
        private void initVars() {
            // Passing this lets the presenter call back into this view. It is set before initViews
            // because the result list's holder factory passes presenter to each row it creates.
            setPresenter(new TranslatePresenter(this));

            // Starts on the auto source (-1) with the first target language (0), matching the
            // labels set in initLanguageText.
            from = -1;
            to = 0;
            String[] fromTemp = {"自动", "中文", "英文", "日语"};
            fromLanguages = fromTemp;
            String[] toTemp = {"中文", "英文", "日语"};
            toLanguages = toTemp;

            // One helper per list, each later bound to its own RecyclerView and item list.
            historyRVHelper = new SimpleRVHelper(activity);
            selectorRVHelper = new SimpleRVHelper(activity);
            resultRVHelper = new SimpleRVHelper(activity);

            selectorItems = new ArrayList<>();
            historiesItems = new ArrayList<>();
            resultItems = new ArrayList<>();
        }

        // 初始化视图
        private void initViews() {
            initResultList();
            initSelectorList();
            initHistoryList();
            initLanguageText();
        }

        // 初始化 结果列表
        private void initResultList() {
            listResult.initLinear(0);
            // The spacing is read as a float dimension in pixels and cast to int, which drops any
            // fraction.
            listResult.addItemDecoration(new ResultListDecoration((int) getResources().getDimension(R.dimen.x45)));
            // 应用
            resultRVHelper.target(listResult)
                    .items(resultItems)
                    .onCreateHolder((parent, viewType) -> ResultViewHolder.create(parent, resultItems, presenter, true))
                    .apply();
        }

        // 初始化 选词列表
        private void initSelectorList() {
            listSelector.initLinear(0);
            selectorRVHelper.target(listSelector)
                    .items(selectorItems)
                    .onCreateHolder((parent, viewType) -> SelectorViewHolder.create(parent, selectorItems, true))
                    .onItemClick(holder -> {
                        // Scrolls the result list to the tapped selector row's position, so rows
                        // in the two lists are expected to line up one to one.
                        listResult.smoothScrollToPosition(holder.getLayoutPosition());
                    })
                    .apply();
        }

        private void initHistoryList() {
            listHistory.initLinear(1);
            // 应用
            historyRVHelper.target(listHistory)
                    .items(historiesItems)
                    .onCreateHolder((parent, viewType) -> HistoryViewHolder.create(parent, historiesItems, true))
                    // 单击事件回调
                    .onItemClick(holder -> {
                        TranslateHistory history = ((HistoryItem) holder.getCurrenItem()).getHistory();
                        // A history row restores its saved languages and text and translates
                        // again. The saved from index uses the same scheme where -1 means auto,
                        // hence the + 1 below: a saved from of -1 shows fromLanguages[0].
                        from = history.getFromLanguage();
                        to = history.getToLanguage();
                        setToText(toLanguages[to]);
                        setFromText(fromLanguages[from + 1]);
                        etContent.setText(history.getContent());
                        presenter.start();
                    })
                    .onItemLongClick(holder -> {
                        // The position is taken when the long press happens and handed to the
                        // presenter later, when the delete button is tapped.
                        int position = holder.getLayoutPosition();
                        TranslateHistory history = ((HistoryItem) holder.getCurrenItem()).getHistory();
                        MessageSnackbar.with(TranslateView.this)
                                .message("删除该记录？")
                                .btn("删除", v -> {
                                    presenter.deleteTranslateHistory(position, history);
                                })
                                .show();
                        // Returning true consumes the long press, so no click is also delivered.
                        return true;
                    })
                    .apply();
        }

        // 初始化 翻译的来源/目标语言
        private void initLanguageText() {
            // Index 0 in both arrays, consistent with from = -1 and to = 0 set in initVars.
            setFromText(fromLanguages[0]);
            setToText(toLanguages[0]);
        }

        //============================================================
        //============================================================
        // 事件处理
        //============================================================
        //============================================================

        /**
         * 绑定事件
         */
        private void handleEvents() {
            handleOnBtnExchangeClick();
            handleOnEnterKeyClick();
            handleOnContentChangeed();
            handleOnBtnClearClick();
            handleOnBtnTranslateClick();
            handleOnBtnCameraClick();
            handleOnBtnVoiceClick();
            handleOnFromLanguageClick();
            handleOnToLanguageClick();
            handleOnItemBtnCopyClick();
        }

        /**
         * 交换按钮的点击事件
         */
        private void handleOnBtnExchangeClick() {
            imgExchange.setOnClickListener(v -> {
                // Swapping is refused while the source is auto, because the auto entry has no
                // counterpart in toLanguages.
                if (from == -1 || getFromText().equals(fromLanguages[0])) return;
                AnimatorUtil.setObjectAnimator(imgExchange, "Rotation", 200,
                        new AnimatorUtil.Callback() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // Resets the 180° turn at the end so the next tap starts again
                                // from 0°.
                                imgExchange.setRotation(0f);
                            }
                        }, 180f);
                // With from = 0 and to = 1, the swap gives from = 1 and to = 0, so the labels show
                // fromLanguages[2] and toLanguages[0], the old target and source. This works
                // because both indices are within 0 to 2 whenever this runs.
                int t = from;
                from = to;
                to = t;
                // fromLanguages 首项为“自动”，下标需偏移 1
                setFromText(fromLanguages[from + 1]);
                setToText(toLanguages[to]);
                presenter.start();
            });
        }

        /**
         * 输入框的确认键
         */
        private void handleOnEnterKeyClick() {
            etContent.setOnEditorActionListener((v, actionId, event) -> {
                // Only a key event carrying the Enter key code starts a translation. Editor
                // actions that come with no event, or with another key, return false so the
                // EditText's default handling runs.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    presenter.start();
                    return true;
                }
                return false;
            });
        }

        /**
         * 输入框字符改变事件
         */
        private void handleOnContentChangeed() {
            etContent.addTextChangedListener(new OnTextChangedCallback() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    super.onTextChanged(s, start, before, count);
                    // The counter shows the full length after every change, including setText
                    // calls made from code: twelve typed characters show 12.
                    setCountText(s.length());
                }
            });
        }

        /**
         * 输入框清空按钮的点击事件
         */
        private void handleOnBtnClearClick() {
            imgClear.setOnClickListener(view -> {
                // Stops any playback first, then fades the result out (which also reloads
                // history), then empties the input; the text listener then resets the counter to
                // 0.
                stopPlaySound();
                hideResultView();
                etContent.setText("");
            });
        }

        /**
         * 翻译按钮的点击事件
         */
        private void handleOnBtnTranslateClick() {
            imgTranslate.setOnClickListener(view -> {
                presenter.start();
            });
        }

        /**
         * 点击拍照翻译的事件
         */
        private void handleOnBtnCameraClick() {
            imgCamera.setOnClickListener(view -> {
                showMassageSnackbar("该功能正在开发中！");
            });
        }

        /**
         * 点击语音识别的事件
         */
        private void handleOnBtnVoiceClick() {
            imgVoice.setOnClickListener(view -> {
                showMassageSnackbar("该功能正在开发中！");
            });
        }

        /**
         * “要翻译的语言”的点击事件
         */
        private void handleOnFromLanguageClick() {
            linearFrom.setOnClickListener(view -> {
                showSelectFromDialog();
            });
        }

        /**
         * “要译成”的点击事件
         */
        private void handleOnToLanguageClick() {
            linearTo.setOnClickListener(view -> {
                showSelectToDialog();
            });
        }

        private void handleOnItemBtnCopyClick() {
        }

        //============================================================
        //============================================================
        // getter and setter
        //============================================================
        //============================================================

        /**
         * 设置输入字符的个数
         */
        @Override
        public void setCountText(int count) {
            // Concatenating with an empty string turns the int into its decimal text, so 5 becomes
            // "5".
            tvCount.setText(count + "");
        }

        /**
         * 设置要翻译的语言的下标
         */
        @Override
        public void setFrom(int from) {
            this.from = from;
        }

        /**
         * 设置要翻译成的语言的下标
         */
        @Override
        public void setTo(int to) {
            this.to = to;
        }

        /**
         * 设置来源语言
         */
        @Override
        public void setFromText(String text) {
            tvFrom.setText(text);
        }

        /**
         * 设置目标语言
         */
        @Override
        public void setToText(String text) {
            tvTo.setText(text);
        }

        /**
         * 更新搜索结果列表
         */
        @Override
        public void updateResultList() {
            // Redraws the whole list; call this after the contents of getResultItems() have
            // changed.
            listResult.getAdapter().notifyDataSetChanged();
        }

        /**
         * 更新选词列表
         */
        @Override
        public void updateSelector() {
            listSelector.getAdapter().notifyDataSetChanged();
        }

        /**
         * 更新历史记录列表
         */
        @Override
        public void updateHistoryList() {
            listHistory.getAdapter().notifyDataSetChanged();
        }

        /**
         * 移除记录后更新历史记录列表
         */
        @Override
        public void updateHistoryListOnRemove(int position) {
            // Tells the adapter that only the row at position is gone, so that item must already
            // be removed from getHistories(); otherwise the adapter's count and the list disagree.
            listHistory.getAdapter().notifyItemRemoved(position);
        }

        /**
         * 显示查询结果
         */
        @Override
        public void showResultView() {
            // Returns early when the result area is already visible, so repeated results do not
            // replay the fade-in.
            if (linearResult.getVisibility() == VISIBLE) return;
            linearResult.setVisibility(VISIBLE);
            AnimatorUtil.setObjectAnimator(linearResult, "Alpha", 300, null, 0f, 1f);
        }

        /**
         * 隐藏查询结果
         */
        @Override
        public void hideResultView() {
            // The history reload runs before the visibility check, so it happens even when the
            // result area is already hidden.
            presenter.onloadTranslateHistories();
            if (linearResult.getVisibility() == GONE) return;
            AnimatorUtil.setObjectAnimator(linearResult, "Alpha", 300,
                    new AnimatorUtil.Callback() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // The result area leaves the layout, and the history list returns,
                            // only after the 300 ms fade-out has ended.
                            linearResult.setVisibility(GONE);
                            showHistoryList();
                        }
                    }, 1f, 0f);
        }

        /**
         * 显示历史记录列表
         */
        @Override
        public void showHistoryList() {
            listHistory.setVisibility(VISIBLE);
        }

        /**
         * 隐藏历史记录列表
         */
        @Override
        public void hideHistoryList() {
            listHistory.setVisibility(GONE);
        }

        @Override
        public void showMassageSnackbar(String massage) {
            MessageSnackbar.with(this)
                    .message(massage)
                    .show();
        }

        @Override
        public void showWordSnackbar(String word) {
            WordSnackbar.with(activity)
                    .query(word)
                    .show();
        }

        @Override
        public void showSelectFromDialog() {
            // The dialog lists all fromLanguages, so its positions are one higher than from: the
            // current choice is from + 1, and a picked position maps back as which - 1. Picking
            // position 0 sets from = -1.
            SingleSelectDialog.with(activity)
                    .items(fromLanguages)
                    .selected(from + 1)
                    .listener((d, which) -> {
                        d.dismiss();
                        setFromText(fromLanguages[which]);
                        from = which - 1;
                        presenter.start();
                    })
                    .show();
        }

        @Override
        public void showSelectToDialog() {
            // Positions map straight onto to. The listener's parameter shadows the field, so
            // this.to is needed to store the pick.
            SingleSelectDialog.with(activity)
                    .items(toLanguages)
                    .selected(to)
                    .listener((d, to) -> {
                        d.dismiss();
                        setToText(toLanguages[to]);
                        this.to = to;
                        presenter.start();
                    })
                    .show();
        }

        @Override
        public void hideKeyboard() {
            KeyboardUtil.hide(activity);
        }

        @Override
        public void stopPlaySound() {
            SoundUtil.getInstance().destroy();
        }

        @Override
        public List<BaseItem> getResultItems() {
            // Returns the field itself, the same list the result helper was given, so changes made
            // to it appear after updateResultList().
            return resultItems;
        }

        @Override
        public List<BaseItem> getHistories() {
            return historiesItems;
        }

        @Override
        public List<BaseItem> getSelectorItems() {
            return selectorItems;
        }


        /**
         * 获取待翻译的语言的列表
         */
        @Override
        public String[] getFromLanguages() {
            return fromLanguages;
        }

        /**
         * 获取翻译成的语言的列表
         */
        @Override
        public String[] getToLanguages() {
            return toLanguages;
        }

        /**
         * 获取输入框内容
         */
        @Override
        public String getContent() {
            // Read from the EditText at call time, so the presenter gets the current input,
            // including text set by show() or by a history tap.
            return etContent.getText().toString();
        }

        /**
         * 获取要翻译的语言的文本
         */
        @Override
        public String getFromText() {
            return tvFrom.getText().toString();
        }

        /**
         * 获取要翻译成的语言的文本
         */
        @Override
        public String getToText() {
            return tvTo.getText().toString();
        }

        /**
         * 获取要翻译的语言的下标
         */
        @Override
        public int getFromLanguage() {
            // May be -1 for the auto entry; callers that index fromLanguages must add 1.
            return from;
        }

        /**
         * 获取要翻译成的语言的下标
         */
        @Override
        public int getToLanguage() {
            return to;
        }

        /**
         * 设置 P层
         */
        @Override
        public void setPresenter(TranslateContract.Presenter presenter) {
            // Called from initVars; until then the field is null, so nothing earlier in
            // construction may use presenter.
            this.presenter = presenter;
        }
    }

    /**
     * Run each time hide() finishes its fade-out, before the Activity is finished or the view
     * detached.
     */
    public interface OnDismissCallback {
        void callback();
    }

}
