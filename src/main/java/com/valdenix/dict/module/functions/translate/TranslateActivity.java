/*
 * Runs the translation screen as the view half of a view/presenter pair. It holds the current
 * source and target language codes, an input box, and three lists for history, results and source
 * selection. Any change of content or language ends in presenter.start(). initVariables must run
 * before initViews and onLoadData, because it creates the list helpers and item lists that those
 * methods use. The presenter fills the shared item lists, reads state back through the getters,
 * and asks for redraws through the update methods.
 */
package com.valdenix.dict.module.functions.translate;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseActivity;
import com.valdenix.dict.base.callback.OnTextChangedCallback;
import com.valdenix.dict.data.history.local.entity.TranslateHistory;
import com.valdenix.dict.module.functions.translate.holders.HistoryViewHolder;
import com.valdenix.dict.module.functions.translate.holders.ResultViewHolder;
import com.valdenix.dict.module.functions.translate.holders.SelectorViewHolder;
import com.valdenix.dict.module.functions.translate.items.HistoryItem;
import com.valdenix.dict.utils.AnimatorUtil;
import com.valdenix.dict.utils.KeyboardUtil;
import com.valdenix.dict.utils.SettingUtil;
import com.valdenix.dict.utils.SoundUtil;
import com.valdenix.dict.utils.rvHelper.BaseItem;
import com.valdenix.dict.utils.rvHelper.SimpleRVHelper;
import com.valdenix.dict.widget.MessageSnackbar;
import com.valdenix.dict.widget.SingleSelectDialog;
import com.valdenix.dict.widget.WordSnackbar;
import com.valdenix.dict.widget.base.BaseRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class TranslateActivity extends BaseActivity implements TranslateContract.View {

    /**
     * This field is assigned only in setPresenter. Nothing in this class calls setPresenter, so it
     * has to be called while TranslatePresenter is built, before any handler or onLoadData runs.
     */
    private TranslateContract.Presenter presenter;

    @BindView(R.id.coord_translate)
    CoordinatorLayout coordView;

    @BindView(R.id.linear_translate_from)
    LinearLayout linearFrom;

    @BindView(R.id.tv_translate_languageFrom)
    TextView tvFrom;

    @BindView(R.id.linear_translate_to)
    LinearLayout linearTo;

    @BindView(R.id.tv_translate_languageTo)
    TextView tvTo;

    @BindView(R.id.img_translate_exchange)
    ImageView imgExchange;

    @BindView(R.id.et_translate_content)
    EditText etContent;

    @BindView(R.id.tv_translate_count)
    TextView tvCount;

    @BindView(R.id.img_translate_translate)
    ImageView imgTranslate;

    @BindView(R.id.img_translate_clear)
    ImageView imgClear;

    @BindView(R.id.img_translate_voice)
    ImageView imgVoice;

    @BindView(R.id.img_translate_camera)
    ImageView imgCamera;

    @BindView(R.id.list_translate_history)
    BaseRecyclerView listHistory;

    @BindView(R.id.list_translate_result)
    BaseRecyclerView listResult;

    @BindView(R.id.list_translate_selector)
    BaseRecyclerView listSelector;

    @BindView(R.id.relate_translate_result)
    RelativeLayout relateResult;

    SimpleRVHelper historyRVHelper;
    SimpleRVHelper resultRVHelper;
    SimpleRVHelper selectorRVHelper;

    List<BaseItem> resultItems;
    List<BaseItem> historiesItems;
    List<BaseItem> selectorItems;

    /**
     * The index is the target language code: 0 Chinese, 1 English, 2 Japanese.
     */
    private String[] toLanguages;
    /**
     * The index is the source code plus one, because slot 0 holds the auto entry for code -1.
     */
    private String[] fromLanguages;

    /**
     * 来源语言
     */
    private int from;

    /**
     * 目标语言
     */
    private int to;

    @Override
    public void initVariables() {
        // Only the constructor call happens here; the presenter reaches this class through
        // setPresenter.
        new TranslatePresenter(this);

        // The source language always starts as auto, and the target is restored from the saved
        // setting.
        from = Constant.LANGUAGE_AUTO;
        to = SettingUtil.getLanguageTo();

        // The order of both arrays must match the Constant language codes, or the labels and codes
        // drift apart.
        fromLanguages = new String[]{"自动", "中文", "英文", "日语"};
        toLanguages = new String[]{"中文", "英文", "日语"};

        // Each list gets its own helper, so holder creation and click handlers stay separate per
        // list.
        historyRVHelper = new SimpleRVHelper(this);
        selectorRVHelper = new SimpleRVHelper(this);
        resultRVHelper = new SimpleRVHelper(this);

        selectorItems = new ArrayList<>();
        historiesItems = new ArrayList<>();
        resultItems = new ArrayList<>();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The content view must be set before ButterKnife.bind, because binding looks the views up
        // inside it.
        setContentView(R.layout.activity_translate);
        ButterKnife.bind(this);

        initStatusbar();
        initToolbar();
        initResultList();
        initSelectorList();
        initHistoryList();
        initLanguageText();
    }

    @Override
    public void handleEvents() {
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

    @Override
    public void onLoadData() {
        presenter.onloadTranslateHistories();
        presenter.onloadSelectorItems();
        presenter.onloadResultItems();
    }

    @Override
    public void setPresenter(TranslateContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        stopPlaySound();
    }

    /**
     * 初始化状态栏
     */
    private void initStatusbar() {
        statusBar.setLightBar(true);
        statusBar.setBgColor(Color.WHITE);
    }

    /**
     * 初始化标题栏
     */
    private void initToolbar() {
        toolbar.setTitle("翻译");
        toolbar.setTitleColor(Color.BLACK);
        toolbar.setBgColor(Color.WHITE);
        toolbar.setIconColor(Color.BLACK);
    }

    /**
     * 初始化结果列表
     */
    private void initResultList() {
        listResult.initLinear(RecyclerView.HORIZONTAL);
        // getDimension returns pixels as a float, and the cast truncates any fraction.
        listResult.addItemDecoration(new ResultListDecoration((int) getResources().getDimension(R.dimen.x45)));

        resultRVHelper.target(listResult)
                .items(resultItems)
                .onCreateHolder((parent, layout) -> {
                    // Holders receive the same resultItems list that the presenter fills through
                    // getResultItems.
                    return ResultViewHolder.create(parent, resultItems, presenter, false);
                })
                .apply();
    }

    /**
     * 初始化翻译数据源选择列表
     */
    private void initSelectorList() {
        listSelector.initLinear(RecyclerView.HORIZONTAL);

        selectorRVHelper.target(listSelector)
                .items(selectorItems)
                .onCreateHolder((parent, layout) -> {
                    return SelectorViewHolder.create(parent, selectorItems, false);
                })
                .onItemClick(holder -> {
                    // Tapping the source at position n scrolls the result list to position n, so
                    // the two lists must keep their items in the same order.
                    listResult.smoothScrollToPosition(holder.getLayoutPosition());
                })
                .apply();
    }

    /**
     * 初始化翻译历史列表
     */
    private void initHistoryList() {
        listHistory.initLinear(RecyclerView.VERTICAL);

        historyRVHelper.target(listHistory)
                .items(historiesItems)
                .onCreateHolder((parent, layout) -> {
                    return HistoryViewHolder.create(parent, historiesItems, false);
                })
                .onItemClick(holder -> {
                    // Restores a past translation. For example, a history entry with from -1 and
                    // to 0 gives the labels fromLanguages[0] and toLanguages[0].
                    HistoryItem item = (HistoryItem) holder.getCurrenItem();

                    TranslateHistory history = item.getHistory();

                    from = history.getFromLanguage();
                    to = history.getToLanguage();
                    setToText(toLanguages[to]);
                    setFromText(fromLanguages[from + 1]);
                    // Setting the text also fires the change listener, so the count label updates
                    // before the translation starts.
                    etContent.setText(history.getContent());

                    presenter.start();
                })
                .onItemLongClick(holder -> {
                    // The position is read at long-press time and passed to deleteTranslateHistory
                    // only if the snackbar button is pressed.
                    int position = holder.getLayoutPosition();

                    HistoryItem item = (HistoryItem) holder.getCurrenItem();
                    TranslateHistory history = item.getHistory();

                    MessageSnackbar.with(coordView)
                            .message("删除该记录？")
                            .btn("删除", view -> {
                                presenter.deleteTranslateHistory(position, history);
                            })
                            .show();

                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                })
                .apply();
    }

    /**
     * 初始化翻译语言
     */
    private void initLanguageText() {
        // Index 0 is the auto label, matching the from value set in initVariables.
        setFromText(fromLanguages[0]);
        setToText(toLanguages[to]);
    }

    /**
     * 处理按下来源、目标语言交换按钮事件
     */
    private void handleOnBtnExchangeClick() {
        imgExchange.setOnClickListener(view -> {
            // Swapping is refused while the source is auto, because auto has no slot in
            // toLanguages. Both the code and the visible label are checked.
            if (from == Constant.LANGUAGE_AUTO || getFromText().equals(fromLanguages[0])) {
                return;
            }

            // Spins the icon 180 degrees over 200 ms, then resets the rotation to 0 so the next
            // click starts from the same angle.
            AnimatorUtil.setObjectAnimator(imgExchange, "Rotation", 200, new AnimatorUtil.Callback() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    imgExchange.setRotation(0);
                }
            }, 180);

            // Example: from 1 and to 0 become from 0 and to 1. The labels then read
            // fromLanguages[1] and toLanguages[1].
            int temp = from;
            from = to;
            to = temp;

            setFromText(fromLanguages[from + 1]);
            setToText(toLanguages[to]);

            presenter.start();
        });
    }

    /**
     * 处理回车按钮事件
     */
    private void handleOnEnterKeyClick() {
        // For Enter the method returns true on both key down and key up, so the editor does no
        // further handling. Only key down starts a translation, so one key press translates once.
        etContent.setOnEditorActionListener((view, i, event) -> {
            // 软键盘动作按钮触发时 event 可能为 null
            if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    presenter.start();
                }
                return true;
            }

            return false;
        });
    }

    /**
     * 处理输入内容改变事件
     */
    private void handleOnContentChangeed() {
        etContent.addTextChangedListener(new OnTextChangedCallback() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);

                // Shows the full length of the text, not the number of characters just changed.
                setCountText(s.length());
            }
        });
    }

    /**
     * 处理按下清除内容按钮事件
     */
    private void handleOnBtnClearClick() {
        // Stops any playing sound and hides the result, which also reloads history. It then
        // empties the input, and the listener resets the count to 0.
        imgClear.setOnClickListener(view -> {
            stopPlaySound();
            hideResultView();

            etContent.setText("");
        });
    }

    /**
     * 处理按下翻译事件
     */
    private void handleOnBtnTranslateClick() {
        imgTranslate.setOnClickListener(view -> presenter.start());
    }

    /**
     * 处理按下拍照事件
     */
    private void handleOnBtnCameraClick() {
        imgCamera.setOnClickListener(view -> showMassageSnackbar("该功能正在开发中！"));
    }

    /**
     * 处理按下语音事件
     */
    private void handleOnBtnVoiceClick() {
        imgVoice.setOnClickListener(view -> showMassageSnackbar("该功能正在开发中！"));
    }

    /**
     * 处理按下显示来源语言事件
     */
    private void handleOnFromLanguageClick() {
        linearFrom.setOnClickListener(view -> {
            showSelectFromDialog();
        });
    }

    /**
     * 处理按下显示目标语言事件
     */
    private void handleOnToLanguageClick() {
        linearTo.setOnClickListener(view -> {
            showSelectToDialog();
        });
    }

    /**
     * 处理按下结果项中复制按钮事件
     */
    private void handleOnItemBtnCopyClick() {

    }

    @Override
    public void setCountText(int count) {
        // Converts to a string so that setText does not read the number as a resource id.
        tvCount.setText(count + "");
    }

    @Override
    public void setFrom(int from) {
        // Changes only the code, not the label, so callers must also call setFromText.
        this.from = from;
    }

    @Override
    public void setTo(int to) {
        this.to = to;
    }

    @Override
    public void setFromText(String fromText) {
        tvFrom.setText(fromText);
    }

    @Override
    public void setToText(String toText) {
        tvTo.setText(toText);
    }

    @Override
    public void updateResultList() {
        // Rebinds every visible row after the presenter has replaced the result items.
        listResult.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void updateSelector() {
        listSelector.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void updateHistoryList() {
        listHistory.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void updateHistoryListOnRemove(int position) {
        // Animates the removal of one row. The caller must already have removed that item from
        // historiesItems, or the adapter's count will be wrong.
        listHistory.getAdapter().notifyItemRemoved(position);
    }

    @Override
    public void showResultView() {
        // When the result is already visible, returning early keeps the fade-in from starting
        // again.
        if (relateResult.getVisibility() == View.VISIBLE) {
            return;
        }

        relateResult.setVisibility(View.VISIBLE);
        AnimatorUtil.setObjectAnimator(relateResult, "Alpha", 300, null,0 ,1);
    }

    @Override
    public void hideResultView() {
        // History reloads on every call, even when the result is already hidden.
        presenter.onloadTranslateHistories();

        if (relateResult.getVisibility() == View.GONE) {
            return;
        }

        // Fades the result from alpha 1 to 0 over 300 ms. Only after the fade ends is the view set
        // to GONE and the history list shown.
        AnimatorUtil.setObjectAnimator(relateResult, "Alpha", 300, new AnimatorUtil.Callback() {
            @Override
            public void onAnimationEnd(Animator animation) {
                relateResult.setVisibility(View.GONE);
                showHistoryList();
            }
        }, 1, 0);
    }

    @Override
    public void showHistoryList() {
        listHistory.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideHistoryList() {
        listHistory.setVisibility(View.GONE);
    }

    @Override
    public void showMassageSnackbar(String msg) {
        MessageSnackbar.with(coordView).message(msg).show();
    }

    @Override
    public void showWordSnackbar(String word) {
        WordSnackbar.with(coordView).query(word).show();
    }

    @Override
    public void showSelectFromDialog() {
        // The dialog index is the code plus one, and the listener reverses it. For example,
        // picking index 2 sets from to 1.
        SingleSelectDialog.with(this)
                .items(fromLanguages)
                .selected(from + 1)
                .listener((di, i) -> {
                    di.dismiss();

                    setFromText(fromLanguages[i]);
                    from = i - 1;

                    presenter.start();
                })
                .show();
    }

    @Override
    public void showSelectToDialog() {
        SingleSelectDialog.with(this)
                .items(toLanguages)
                .selected(to)
                .listener((di, i) -> {
                    di.dismiss();

                    setToText(toLanguages[i]);
                    to = i;

                    // Only the target choice is saved, and initVariables restores it on the next
                    // launch. The source always restarts as auto.
                    SettingUtil.setLanguageTo(i);

                    presenter.start();
                })
                .show();
    }

    @Override
    public void hideKeyboard() {
        KeyboardUtil.hide(this);
    }

    @Override
    public void stopPlaySound() {
        // Destroys the shared SoundUtil instance. This also runs from onDestroy, so playback stops
        // when the screen closes.
        SoundUtil.getInstance().destroy();
    }

    /**
     * Returns the live list field, not a copy, so the presenter's changes appear in the adapter.
     */
    @Override
    public List<BaseItem> getResultItems() {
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

    @Override
    public String[] getFromLanguages() {
        return fromLanguages;
    }

    @Override
    public String[] getToLanguages() {
        return toLanguages;
    }

    @Override
    public String getContent() {
        // Returns the raw text, untrimmed; it is empty after a clear.
        return etContent.getText().toString();
    }

    @Override
    public String getFromText() {
        return tvFrom.getText().toString();
    }

    @Override
    public String getToText() {
        return tvTo.getText().toString();
    }

    @Override
    public int getFromLanguage() {
        return from;
    }

    @Override
    public int getToLanguage() {
        return to;
    }

    @Override
    public Context getContext() {
        return this;
    }
}
