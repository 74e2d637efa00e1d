/*
 * Shows the basic explanation of a word: the headword, US and UK phonetics with sound buttons, a
 * Chinese explanation, an optional shape line, and a list of English explanations. The presenter
 * is handed in through setPresenter, and onLoadData asks it to load both sections. The presenter
 * then fills the views back through the setters and reveals each card with its show method. Both
 * cards start hidden in initViews, so a section stays invisible until the presenter shows it. The
 * presenter must be set before onLoadData or any click handler runs, because each of them
 * dereferences it.
 */
package com.valdenix.dict.module.dict.en.ciba.items.baseExplain;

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
import com.valdenix.dict.module.dict.en.ciba.CibaContract;
import com.valdenix.dict.module.dict.en.ciba.items.baseExplain.adapter.ExpENListAdapter;
import com.valdenix.dict.module.dict.en.ciba.items.baseExplain.adapter.ExpEnItem;
import com.valdenix.dict.utils.FontUtil;
import com.valdenix.dict.utils.SettingUtil;
import com.valdenix.dict.utils.TextUtil;

import java.util.List;

public class BaseExplainFragment extends BaseFragment implements CibaContract.BaseExplainView {

    @BindView(R.id.card_ciba_baseExplain)
    CardView cardBaseExplain;

    @BindView(R.id.tv_ciba_baseExplain_word)
    TextView tvWord;

    @BindView(R.id.tv_ciba_baseExplain_phoneticUs)
    TextView tvPhoneticUs;

    @BindView(R.id.img_ciba_baseExplain_phoneticUs)
    ImageView imgPhoneticUs;

    @BindView(R.id.tv_ciba_baseExplain_phoneticUk)
    TextView tvPhoneticUk;

    @BindView(R.id.img_ciba_baseExplain_phoneticUk)
    ImageView imgPhoneticUk;

    @BindView(R.id.tv_ciba_baseExplain_expCN)
    TextView tvExpCN;

    @BindView(R.id.tv_ciba_baseExplain_shape)
    TextView tvShape;

    @BindView(R.id.card_ciba_expEN)
    CardView cardExpEn;

    @BindView(R.id.list_ciba_baseExplain_expEN)
    RecyclerView listExpEN;

    /**
     * Set only through setPresenter and shared with every English-explanation adapter, so word
     * taps in list rows reach the same presenter.
     */
    CibaContract.Presenter presenter;

    /**
     * Title and layout are set before the fragment is attached, so the base class has them when it
     * builds its view.
     */
    public static BaseExplainFragment newInstance() {
        BaseExplainFragment baseExplainFragment = new BaseExplainFragment();
        baseExplainFragment.setTitle("基本释义");
        baseExplainFragment.setContentView(R.layout.fragment_ciba_base_explain);
        return baseExplainFragment;
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initExplainEnList();
        // Both speaker icons are tinted the same colour in code instead of relying on their
        // drawables.
        imgPhoneticUs.setColorFilter(getResources().getColor(R.color.blue_ciba));
        imgPhoneticUk.setColorFilter(getResources().getColor(R.color.blue_ciba));

        // Hidden until the presenter calls the matching show method; the shape line stays hidden
        // unless setShape receives a non-empty string.
        cardBaseExplain.setVisibility(View.GONE);
        cardExpEn.setVisibility(View.GONE);
        tvShape.setVisibility(View.GONE);

        // The phonetic font is swapped only when the setting is on; otherwise the TextViews keep
        // their default font.
        if (SettingUtil.isFixPhoneticFont()) {
            FontUtil.setFont(tvPhoneticUk, R.font.lingoes, "lingoes.ttf");
            FontUtil.setFont(tvPhoneticUs, R.font.lingoes, "lingoes.ttf");
        }
    }

    @Override
    public void handleEvents() {

    }

    @Override
    public void onLoadData() {
        // Both loads are requested on every call, and the results arrive later through the view
        // setters and show methods.
        presenter.onloadBaseExplain();
        presenter.onloadExplainEn();
    }

    @Override
    public void setPresenter(CibaContract.Presenter persenter) {
        this.presenter = persenter;
    }


    private void initExplainEnList() {
        // Vertical, not reversed, so items appear top to bottom in list order.
        listExpEN.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        listExpEN.setItemAnimator(new DefaultItemAnimator());
        // Disabling nested scrolling lets drags go to an enclosing scrolling parent, so the list
        // does not scroll on its own inside the card.
        listExpEN.setNestedScrollingEnabled(false);
        // Declares that adapter changes never change the RecyclerView's own size, so it can skip a
        // full relayout on item updates.
        listExpEN.setHasFixedSize(true);
    }

    @OnClick(R.id.img_ciba_baseExplain_phoneticUs)
    public void handleSoundUsEvent() {
        // The US icon passes 0 and the UK icon passes 1; the presenter decides what each value
        // plays.
        presenter.playSound(0);
    }

    @OnClick(R.id.img_ciba_baseExplain_phoneticUk)
    public void handleSoundUkEvent() {
        presenter.playSound(1);
    }

    @OnClick(R.id.tv_ciba_baseExplain_word)
    public void handleTitleWordCllick() {
        // Copies whatever the headword view currently shows, so it is empty text until setWord has
        // run.
        String title = tvWord.getText().toString();
        presenter.copyToClipboard(title);
    }

    @OnClick(R.id.tv_ciba_baseExplain_expCN)
    public void handleOnExpCNClick() {
        String expCN = tvExpCN.getText().toString();
        presenter.copyToClipboard(expCN);
    }

    @Override
    public void setWord(String word) {
        tvWord.setText(word);
    }

    @Override
    public void setPhoneticUs(String us) {
        // Phonetics are passed through TextUtil.htmlString before display, while the word and
        // Chinese explanation are set as plain text.
        tvPhoneticUs.setText(TextUtil.htmlString(us));
    }

    @Override
    public void setPhoneticUk(String uk) {
        tvPhoneticUk.setText(TextUtil.htmlString(uk));
    }


    @Override
    public void setExpCN(String cn) {
        tvExpCN.setText(cn);
    }

    @Override
    public void setShape(String shape) {
        tvShape.setText(shape);
        // Expects a non-null string, because equals is called on it; an empty string hides the
        // line, and any other text shows it.
        tvShape.setVisibility(shape.equals("") ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setExpEnListAdapter(List<ExpEnItem> expEnList) {
        // Builds a fresh adapter on every call, which replaces the previous one. It keeps a
        // reference to expEnList and the current presenter.
        ExpENListAdapter adapter = new ExpENListAdapter(getContext(), expEnList, presenter);
        listExpEN.setAdapter(adapter);

    }

    @Override
    public void showBaseExplainCard() {
        cardBaseExplain.setVisibility(View.VISIBLE);
    }

    @Override
    public void showExplainEnCard() {
        cardExpEn.setVisibility(View.VISIBLE);
    }
}
