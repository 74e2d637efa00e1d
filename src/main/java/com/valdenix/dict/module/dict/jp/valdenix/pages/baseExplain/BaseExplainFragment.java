/*
 * Shows the base explanation page of a word: word, kana, accent, romaji and two explanation cards,
 * filled by the presenter through the setters. Both cards start hidden in initViews and appear
 * when setWord or setExpJP is called. onLoadData asks the presenter for the base explanation.
 * Tapping a text copies it, and tapping the sound icon plays the kana, or the word when there is
 * no kana.
 */
package com.valdenix.dict.module.dict.jp.valdenix.pages.baseExplain;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseFragment;
import com.valdenix.dict.module.dict.jp.valdenix.ValdenixJpContract;
import com.valdenix.dict.utils.SoundUtil;

public class BaseExplainFragment extends BaseFragment implements ValdenixJpContract.BaseExplainView {

    @BindView(R.id.card_valdenix_baseExplain_expBase)
    CardView cardExpBase;
    @BindView(R.id.tv_valdenix_baseExplain_word)
    TextView tvWord;
    @BindView(R.id.tv_valdenix_baseExplain_kana)
    TextView tvKana;
    @BindView(R.id.tv_valdenix_baseExplain_accent)
    TextView tvAccent;
    @BindView(R.id.tv_valdenix_baseExplain_romaji)
    TextView tvRomaji;
    @BindView(R.id.tv_valdenix_baseExplain_expBase)
    TextView tvExpBase;
    @BindView(R.id.img_valdenix_baseExplain_sound)
    ImageView imgSound;

    @BindView(R.id.card_valdenix_baseExplain_expJP)
    CardView cardExpJP;
    @BindView(R.id.tv_valdenix_baseExplain_expJP)
    TextView tvExpJP;


    /**
     * Assigned by the presenter's constructor through setPresenter; onLoadData and every click
     * handler need it set first.
     */
    private ValdenixJpContract.Presenter presenter;

    /**
     * The pager title and layout are set on the instance here rather than passed as arguments.
     */
    public static BaseExplainFragment newInstance() {
        BaseExplainFragment fragment = new BaseExplainFragment();
        fragment.setTitle("基本释义");
        fragment.setContentView(R.layout.fragment_valdenix_jp_base_explain);
        return fragment;
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        imgSound.setColorFilter(getResources().getColor(R.color.red_valdenix));
        cardExpBase.setVisibility(View.GONE);
        cardExpJP.setVisibility(View.GONE);
    }

    @Override
    public void handleEvents() {
        /* Word、Kana、Romaji、ExpBase: 复制到剪切板 */
        tvWord.setOnClickListener(v -> presenter.copyToClipboard(tvWord.getText().toString()));
        tvKana.setOnClickListener(v -> presenter.copyToClipboard(tvKana.getText().toString()));
        // The presenter shows romaji as " / ROMAJI", so the copy lowercases the text and strips
        // the separator; " / TABERU" is copied as "taberu".
        tvRomaji.setOnClickListener(v -> presenter.copyToClipboard(tvRomaji.getText().toString().toLowerCase().replace(" / ", "")));
        tvExpBase.setOnClickListener(v -> presenter.copyToClipboard(tvExpBase.getText().toString()));

        /* 发音 */
        imgSound.setOnClickListener(v -> {
            // The kana is spoken when present; an empty kana falls back to the word text.
            String word = tvKana.getText().equals("") ? tvWord.getText().toString() : tvKana.getText().toString();
            SoundUtil.getInstance().text(word).url("")
                    .dictType(-1).soundType(1).languageType(4).play();
        });
    }

    @Override
    public void onLoadData() {
        presenter.onloadBaseExplain();
    }

    @Override
    public void setPresenter(ValdenixJpContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setWord(String word) {
        tvWord.setText(word);
        // The base card is revealed only once a word arrives, undoing the GONE set in initViews.
        cardExpBase.setVisibility(View.VISIBLE);
    }

    @Override
    public void setKana(String kana) {
        tvKana.setText(kana);
        // An empty kana hides the view; kana must not be null, since equals is called on it.
        tvKana.setVisibility(kana.equals("") ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setAccent(String soundNumber) {
        tvAccent.setText(soundNumber);
        // The presenter sends either an empty string or a space-prefixed accent, and the empty
        // string hides the view.
        tvAccent.setVisibility(soundNumber.equals("") ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setRomaji(String romaji) {
        tvRomaji.setText(romaji);
        tvRomaji.setVisibility(TextUtils.isEmpty(romaji) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setExpBase(String expBase) {
        tvExpBase.setText(expBase);
        tvExpBase.setVisibility(TextUtils.isEmpty(expBase) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setExpJP(String expJP) {
        tvExpJP.setText(expJP);
        // Unlike setExpBase, this changes the card's visibility rather than the text view's,
        // whatever the content.
        cardExpJP.setVisibility(View.VISIBLE);
    }
}
