/*
 * Shows a word's basic explanation card and a second card with a list of English explanations. The
 * first card holds the word, the US and UK phonetics, the Chinese explanation and an optional
 * shape text. initViews hides both cards. onLoadData asks the presenter for both parts. The
 * results come back through the setters, and each card appears only when showBaseExplainCard or
 * showExplainEnCard is called. Taps on the two sound icons play tvWord's text. Taps on the word or
 * the Chinese explanation hand the shown text to presenter.copyToClipboard. setPresenter must run
 * before onLoadData or any click.
 */
package com.valdenix.dict.module.dict.en.youdao.items.baseExplain;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseFragment;
import com.valdenix.dict.module.dict.en.youdao.YoudaoContract;
import com.valdenix.dict.module.dict.en.youdao.items.baseExplain.adapter.ExpEnItem;
import com.valdenix.dict.module.dict.en.youdao.items.baseExplain.adapter.ExpEnListAdapter;
import com.valdenix.dict.utils.FontUtil;
import com.valdenix.dict.utils.SettingUtil;
import com.valdenix.dict.utils.SoundUtil;
import com.valdenix.dict.utils.TextUtil;

import java.util.List;

public class BaseExplainFragment extends BaseFragment implements YoudaoContract.BaseExplainView {

    @BindView(R.id.card_youdao_baseExplain)
    CardView cardBaseExplain;
    @BindView(R.id.tv_youdao_baseExplain_word)
    TextView tvWord;
    @BindView(R.id.tv_youdao_baseExplain_phoneticUs)
    TextView tvPhoneticUs;
    @BindView(R.id.img_youdao_baseExplain_phoneticUs)
    ImageView imgPhoneticUs;
    @BindView(R.id.tv_youdao_baseExplain_phoneticUk)
    TextView tvPhoneticUk;
    @BindView(R.id.img_youdao_baseExplain_phoneticUk)
    ImageView imgPhoneticUk;
    @BindView(R.id.tv_youdao_baseExplain_expCN)
    TextView tvExpCN;
    @BindView(R.id.tv_youdao_baseExplain_shape)
    TextView tvShape;

    @BindView(R.id.card_youdao_expEN)
    CardView cardExpEn;
    @BindView(R.id.list_youdao_baseExplain_expEN)
    RecyclerView listExpEN;

    /**
     * Set through setPresenter; onLoadData, the click handlers and the adapter built in
     * setExpEnListAdapter all use it.
     */
    YoudaoContract.Presenter presenter;


    /**
     * Sets the layout and title on the new instance; no arguments bundle is used.
     */
    public static BaseExplainFragment newInstance() {
        BaseExplainFragment fragment = new BaseExplainFragment();
        fragment.setContentView(R.layout.fragment_youdao_base_explain);
        fragment.setTitle("基本释义");
        return fragment;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        // The layout manager is set up here, before setExpEnListAdapter can attach an adapter.
        initExplainEnList();

        imgPhoneticUs.setColorFilter(getResources().getColor(R.color.red_valdenix));
        imgPhoneticUk.setColorFilter(getResources().getColor(R.color.red_valdenix));

        // Both cards and the shape line start hidden. They appear only through
        // showBaseExplainCard, showExplainEnCard or a non-empty setShape.
        cardBaseExplain.setVisibility(View.GONE);
        cardExpEn.setVisibility(View.GONE);
        tvShape.setVisibility(View.GONE);

        // 设置音标字体
        if (SettingUtil.isFixPhoneticFont()) {
            // Applied to both phonetic views only when the setting is on; otherwise they keep
            // their layout typeface.
            FontUtil.setFont(tvPhoneticUk, R.font.lingoes, "lingoes.ttf");
            FontUtil.setFont(tvPhoneticUs, R.font.lingoes, "lingoes.ttf");
        }
    }

    @Override
    public void onLoadData() {
        // Two separate requests, so each card is filled and revealed on its own.
        presenter.onloadBaseExplain();
        presenter.onloadExplainEN();
    }

    private void initExplainEnList() {
        listExpEN.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false));
        listExpEN.setItemAnimator(new DefaultItemAnimator());
        // With nested scrolling off, the list does not scroll on its own inside its parent;
        // setHasFixedSize tells RecyclerView that adapter changes do not resize it.
        listExpEN.setNestedScrollingEnabled(false);
        listExpEN.setHasFixedSize(true);
    }

    /**
     * Plays tvWord's current text; it differs from handleSoundUkEvent only in the languageType
     * value passed.
     */
    @OnClick(R.id.img_youdao_baseExplain_phoneticUs)
    public void handleSoundUsEvent() {
        SoundUtil.getInstance()
                .text(tvWord.getText().toString())
                .url("")
                .dictType(2)
                .soundType(1)
                .languageType(1)
                .play();
    }

    @OnClick(R.id.img_youdao_baseExplain_phoneticUk)
    public void handleSoundUkEvent() {
        SoundUtil.getInstance()
                .text(tvWord.getText().toString())
                .url("")
                .dictType(2)
                .soundType(1)
                .languageType(2)
                .play();
    }

    @OnClick(R.id.tv_youdao_baseExplain_word)
    public void handleTitleWordCllick() {
        // Copies whatever tvWord shows at the moment of the tap, so it is empty before setWord
        // runs.
        String text = tvWord.getText().toString();
        presenter.copyToClipboard(text);
    }

    @OnClick(R.id.tv_youdao_baseExplain_expCN)
    public void handleOnExpCNClick() {
        String text = tvExpCN.getText().toString();
        presenter.copyToClipboard(text);
    }


    @Override
    public void setWord(String word) {
        tvWord.setText(word);
    }

    @Override
    public void setPhoneticUs(String phoneticUs) {
        // The phonetic string is passed through TextUtil.htmlString before display; the UK setter
        // does the same.
        tvPhoneticUs.setText(TextUtil.htmlString(phoneticUs));
    }

    @Override
    public void setPhoneticUk(String phoneticUk) {
        tvPhoneticUk.setText(TextUtil.htmlString(phoneticUk));
    }

    @Override
    public void setExpCN(String expCN) {
        tvExpCN.setText(expCN);
    }

    @Override
    public void setShape(String shape) {
        tvShape.setText(shape);
        // An empty shape hides the line; for example, "" gives GONE and any other text gives
        // VISIBLE.
        tvShape.setVisibility(shape.equals("") ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showBaseExplainCard() {
        cardBaseExplain.setVisibility(View.VISIBLE);
    }

    @Override
    public void setExpEnListAdapter(List<ExpEnItem> itemList) {
        // Each call creates a new ExpEnListAdapter with the presenter; the card itself stays
        // hidden until showExplainEnCard.
        listExpEN.setAdapter(new ExpEnListAdapter(getContext(),itemList,presenter));
    }

    @Override
    public void showExplainEnCard() {
        cardExpEn.setVisibility(View.VISIBLE);
    }

    @Override
    public void handleEvents() {

    }

    @Override
    public void setPresenter(YoudaoContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void initVariables() {

    }
}
