/*
 * Shows the basic-explanation tab for one English word: its sections start hidden, and the
 * presenter fills them in through the setter methods, each of which sets a text view and may
 * reveal that view's card. initViews hides the five cards and the label, and onLoadData asks the
 * presenter to load the word; the presenter then calls back into setWord, setExpCN, setExpEN and
 * the other setters. Taps on the headword or the Chinese meaning copy that text through the
 * presenter. Taps on the speaker icons play US or UK audio. A word tapped in the English meaning,
 * synonym or antonym text goes to the presenter's snackbar.
 */
package com.valdenix.dict.module.dict.en.valdenix.pages.baseExplain;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseFragment;
import com.valdenix.dict.module.dict.en.valdenix.ValdenixEnContract;
import com.valdenix.dict.utils.AnimatorUtil;
import com.valdenix.dict.utils.FontUtil;
import com.valdenix.dict.utils.SettingUtil;
import com.valdenix.dict.utils.SoundUtil;
import com.valdenix.dict.utils.TextUtil;
import com.valdenix.dict.widget.WordTextView;

public class BaseExplainFragment extends BaseFragment implements ValdenixEnContract.ExplainView {

    /**
     * Assigned only by setPresenter and read by onLoadData, the copy handlers and the word-click
     * lambda, so it must be set before any of those run.
     */
    ValdenixEnContract.Presenter presenter;

    /**
     * One callback shared by three views; the lambda reads presenter when a word is tapped, not
     * when the lambda is built in initVariables.
     */
    WordTextView.OnWordClickCallback onWordClickCallback;

    @BindView(R.id.tv_valdenix_baseExplain_word)
    TextView tvWord;
    @BindView(R.id.tv_valdenix_baseExplain_syllable)
    TextView tvSyllable;
    @BindView(R.id.tv_valdenix_baseExplain_wordLevel)
    TextView tvwordLevel;
    @BindView(R.id.tv_valdenix_baseExplain_phoneticUs)
    TextView tvPhoneticUs;
    @BindView(R.id.tv_valdenix_baseExplain_phoneticUk)
    TextView tvPhoneticUk;
    @BindView(R.id.tv_valdenix_baseExplain_expCN)
    TextView tvExpCN;
    @BindView(R.id.tv_valdenix_baseExplain_textLable)
    TextView tvTextLable;
    @BindView(R.id.img_valdenix_baseExplain_phoneticUs)
    ImageView imgPhoneticUs;
    @BindView(R.id.img_valdenix_baseExplain_phoneticUk)
    ImageView imgPhoneticUk;
    @BindView(R.id.tv_valdenix_baseExplain_expEN)
    WordTextView tvExpEN;
    @BindView(R.id.tv_valdenix_baseExplain_shape)
    TextView tvShape;
    @BindView(R.id.tv_valdenix_baseExplain_synonym)
    WordTextView tvSynonym;
    @BindView(R.id.tv_valdenix_baseExplain_antonym)
    WordTextView tvAntonym;

    @BindView(R.id.card_valdenix_baseExplain_antonym)
    CardView cardAntonym;
    @BindView(R.id.card_valdenix_baseExplain_expCN)
    CardView cardExpCN;
    @BindView(R.id.card_valdenix_baseExplain_expEN)
    CardView cardExpEN;
    @BindView(R.id.card_valdenix_baseExplain_shape)
    CardView cardShape;
    @BindView(R.id.card_valdenix_baseExplain_synonym)
    CardView cardSynonym;

    /**
     * Stores the tab title and layout resource on a fresh instance; no arguments Bundle is used.
     */
    public static BaseExplainFragment newInstance() {
        BaseExplainFragment fragment = new BaseExplainFragment();
        fragment.setTitle("基本释义");
        fragment.setContentView(R.layout.fragment_valdenix_en_base_explain);
        return fragment;
    }

    @Override
    public void initVariables() {
        onWordClickCallback = word -> {
            presenter.showWordSnackbar(word);
        };
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        imgPhoneticUs.setColorFilter(getResources().getColor(R.color.red_valdenix));
        imgPhoneticUk.setColorFilter(getResources().getColor(R.color.red_valdenix));
        // Every section starts hidden so that a word lacking that section shows nothing; the
        // setters below reveal the cards.
        cardExpCN.setVisibility(View.GONE);
        cardExpEN.setVisibility(View.GONE);
        cardShape.setVisibility(View.GONE);
        cardSynonym.setVisibility(View.GONE);
        cardAntonym.setVisibility(View.GONE);
        tvTextLable.setVisibility(View.GONE);
        // When the setting is on, both phonetic views switch to the bundled lingoes font;
        // otherwise they keep the layout's font.
        if (SettingUtil.isFixPhoneticFont()) {
            FontUtil.setFont(tvPhoneticUk, R.font.lingoes, "lingoes.ttf");
            FontUtil.setFont(tvPhoneticUs, R.font.lingoes, "lingoes.ttf");
        }
    }
    @Override
    public void handleEvents() {
        handleWordClickEvent();
    }

    @Override
    public void onLoadData() {
        // Only starts the load; the data arrives later through the setter callbacks below.
        presenter.onloadBaseExplain();
    }

    @OnClick(R.id.tv_valdenix_baseExplain_word)
    public void handleOnTitleWordClick() {
        // Copies whatever the headword view shows at tap time, which is empty if setWord has not
        // run yet.
        String string = tvWord.getText().toString();
        presenter.copyToClipboard(string);
    }

    @OnClick(R.id.tv_valdenix_baseExplain_expCN)
    public void handleOnExpCNClick() {
        String string = tvExpCN.getText().toString();
        presenter.copyToClipboard(string);
    }

    @OnClick(R.id.img_valdenix_baseExplain_phoneticUs)
    public void handleSoundUsEvent() {
        // Plays audio for the headword now on screen; the US and UK handlers build the same
        // request and differ only in languageType, 1 here and 2 for UK.
        SoundUtil.getInstance()
                .text(tvWord.getText().toString()).url("")
                .dictType(1)
                .soundType(1).languageType(1)
                .play();
    }
    @OnClick(R.id.img_valdenix_baseExplain_phoneticUk)
    public void handleSoundUkEvent() {
        SoundUtil.getInstance()
                .text(tvWord.getText().toString()).url("")
                .dictType(1)
                .soundType(1).languageType(2)
                .play();
    }

    private void handleWordClickEvent() {
        // All three views share one callback, so a word tapped in any of them reaches
        // presenter.showWordSnackbar.
        tvExpEN.setOnWordClickCallback(onWordClickCallback);
        tvAntonym.setOnWordClickCallback(onWordClickCallback);
        tvSynonym.setOnWordClickCallback(onWordClickCallback);
    }


    @Override
    public void setWord(String word) {
        tvWord.setText(word);
    }

    @Override
    public void setSyllable(String syllable) {
        tvSyllable.setText(syllable);
    }

    @Override
    public void setwordLevel(String wordLevel) {
        tvwordLevel.setText(wordLevel);
    }

    @Override
    public void setPhoneticUs(String phoneticUs) {
        tvPhoneticUs.setText(TextUtil.htmlString(phoneticUs));
    }

    @Override
    public void setPhoneticUk(String phoneticUk) {
        tvPhoneticUk.setText(TextUtil.htmlString(phoneticUk));
    }

    @Override
    public void setExpCN(String expCN) {
        // Unlike the other sections, the Chinese card is shown whatever the text, even an empty
        // string.
        tvExpCN.setText(expCN);
        cardExpCN.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTestLable(String lable) {
        // Makes the label visible and animates its Alpha from 0 to 1 with a duration of 200, so it
        // fades in each time a label is set.
        tvTextLable.setText(lable);
        tvTextLable.setVisibility(View.VISIBLE);
        AnimatorUtil.setObjectAnimator(tvTextLable, "Alpha", 200L, null, 0.0F, 1.0F);
    }

    @Override
    public void setExpEN(String expEN) {
        tvExpEN.setText(expEN);
        // An empty string hides the card and any other text shows it, e.g. setExpEN("") leaves
        // cardExpEN gone while setExpEN("a small dog") shows it; a null argument throws from
        // equals, so callers must pass "" for missing data.
        cardExpEN.setVisibility(expEN.equals("") ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setShape(String shape) {
        tvShape.setText(shape);
        // Same empty-hides rule and non-null precondition as setExpEN.
        cardShape.setVisibility(shape.equals("") ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setSynonym(String synonym) {
        tvSynonym.setText(synonym);
        // Same empty-hides rule as setExpEN; the text stays clickable word by word through the
        // shared callback.
        cardSynonym.setVisibility(synonym.equals("") ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setAntonym(String antonym) {
        tvAntonym.setText(antonym);
        // Same empty-hides rule as setExpEN.
        cardAntonym.setVisibility(antonym.equals("") ? View.GONE : View.VISIBLE);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setPresenter(ValdenixEnContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
