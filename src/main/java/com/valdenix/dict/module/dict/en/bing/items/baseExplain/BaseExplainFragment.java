/*
 * Shows a word's basic explanation in two cards. The first card holds the word, its US and UK
 * phonetics with speaker icons, the expCN text and the shape text. The second card holds a list of
 * ExpEnItem entries. Both cards and the shape line start hidden; onLoadData then sends two
 * requests to the presenter, which fills the views through the setters and reveals each card with
 * its own show method. Tapping the word or the expCN text copies that text to the clipboard, and
 * tapping a speaker icon asks the presenter to play a sound.
 */
package com.valdenix.dict.module.dict.en.bing.items.baseExplain;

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
import com.valdenix.dict.module.dict.en.bing.BingContract;
import com.valdenix.dict.module.dict.en.bing.items.baseExplain.adapter.ExpEnItem;
import com.valdenix.dict.module.dict.en.bing.items.baseExplain.adapter.ExpEnListAdapter;
import com.valdenix.dict.utils.FontUtil;
import com.valdenix.dict.utils.SettingUtil;
import com.valdenix.dict.utils.TextUtil;

import java.util.List;

public class BaseExplainFragment extends BaseFragment implements BingContract.BaseExplainView {
    BingContract.Presenter presenter;

    @BindView(R.id.card_bing_baseExplain)
    CardView cardBaseExplain;
    @BindView(R.id.tv_bing_baseExplain_word)
    TextView tvWord;
    @BindView(R.id.tv_bing_baseExplain_phoneticUs)
    TextView tvPhoneticUs;
    @BindView(R.id.img_bing_baseExplain_phoneticUs)
    ImageView imgPhoneticUs;
    @BindView(R.id.tv_bing_baseExplain_phoneticUk)
    TextView tvPhoneticUk;
    @BindView(R.id.img_bing_baseExplain_phoneticUk)
    ImageView imgPhoneticUk;
    @BindView(R.id.tv_bing_baseExplain_expCN)
    TextView tvExpCN;
    @BindView(R.id.tv_bing_baseExplain_shape)
    TextView tvShape;

    @BindView(R.id.card_bing_expEN)
    CardView cardExpEn;
    @BindView(R.id.list_bing_baseExplain_expEN)
    RecyclerView listExpEN;


    public static BaseExplainFragment newInstance() {
        BaseExplainFragment fragment = new BaseExplainFragment();
        fragment.setTitle("基本释义");
        fragment.setContentView(R.layout.fragment_bing_base_explain);
        return fragment;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initExplainEnList();

        // Both speaker icons are tinted with the green_bing colour.
        imgPhoneticUs.setColorFilter(getResources().getColor(R.color.green_bing));
        imgPhoneticUk.setColorFilter(getResources().getColor(R.color.green_bing));

        // Keeping these hidden means nothing shows until showBaseExplainCard or showExplainEnCard
        // is called, and the shape line appears only through setShape. If a show method is never
        // called, its card stays hidden.
        cardBaseExplain.setVisibility(View.GONE);
        cardExpEn.setVisibility(View.GONE);
        tvShape.setVisibility(View.GONE);

        // When this setting is on, both phonetic texts are drawn with the lingoes font resource.
        if (SettingUtil.isFixPhoneticFont()) {
            FontUtil.setFont(tvPhoneticUk, R.font.lingoes, "lingoes.ttf");
            FontUtil.setFont(tvPhoneticUs, R.font.lingoes, "lingoes.ttf");
        }
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void handleEvents() {

    }

    @Override
    public void onLoadData() {
        // These are two separate requests, and the views they fill sit in two cards that are
        // revealed independently of each other.
        presenter.onloadBaseExplain();
        presenter.onloadExplainEN();
    }


    private void initExplainEnList() {
        listExpEN.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        listExpEN.setItemAnimator(new DefaultItemAnimator());
        // With nested scrolling off, the list does not scroll on its own inside a scrolling
        // parent, so the page moves as one.
        listExpEN.setNestedScrollingEnabled(false);
        listExpEN.setHasFixedSize(true);
    }

    @OnClick(R.id.img_bing_baseExplain_phoneticUs)
    public void handleSoundUsEvent() {
        // Index 0 plays the US sound and index 1 the UK sound, matching the icon that was tapped.
        presenter.playSound(0);
    }

    @OnClick(R.id.img_bing_baseExplain_phoneticUk)
    public void handleSoundUkEvent() {
        presenter.playSound(1);
    }

    @OnClick(R.id.tv_bing_baseExplain_word)
    public void handleTitleWordCllick() {
        // Copies whatever text the view shows at tap time, which after setWord is the word that
        // was passed in.
        String s = tvWord.getText().toString();
        presenter.copyToClipboard(s);
    }

    @OnClick(R.id.tv_bing_baseExplain_expCN)
    public void handleOnExpCNClick() {
        String s = tvExpCN.getText().toString();
        presenter.copyToClipboard(s);
    }

    /**
     * word 赋值
     */
    @Override
    public void setWord(String word) {
        tvWord.setText(word);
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
        tvExpCN.setText(expCN);
    }

    @Override
    public void setShape(String shape) {
        tvShape.setText(shape);
        // An empty string hides the line and any other text shows it. For example, "" gives GONE,
        // while a non-empty shape gives VISIBLE.
        tvShape.setVisibility(shape.equals("") ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showBaseExplainCard() {
        cardBaseExplain.setVisibility(View.VISIBLE);
    }


    @Override
    public void setExpEnListAdapter(List<ExpEnItem> itemList) {
        // Each call builds a new adapter that replaces any earlier list. The presenter is passed
        // along so the rows can call back into it.
        listExpEN.setAdapter(new ExpEnListAdapter(getContext(), itemList, presenter));
    }

    @Override
    public void showExplainEnCard() {
        cardExpEn.setVisibility(View.VISIBLE);
    }

    @Override
    public void setPresenter(BingContract.Presenter presenter) {
        this.presenter = presenter;
    }

}
