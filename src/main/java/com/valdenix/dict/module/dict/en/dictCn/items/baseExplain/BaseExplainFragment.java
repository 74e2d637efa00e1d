/*
 * Shows the basic explanation of an English word: the word, its syllables, level, UK and US
 * phonetics, Chinese meaning, a list of English definitions and a shape card, each filled through
 * the setters of DictCnContract.BaseExplainView. initViews colours the four sound icons, prepares
 * the list and hides all three cards. onLoadData then asks the presenter for the base explanation
 * and the English explanations. setPresenter must therefore run before data loads or any click
 * arrives. Clicks on the word and on the Chinese meaning copy their shown text through the
 * presenter, and the four sound icons ask it to play codes 1 to 4.
 */
package com.valdenix.dict.module.dict.en.dictCn.items.baseExplain;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseFragment;
import com.valdenix.dict.module.dict.en.dictCn.DictCnContract;
import com.valdenix.dict.module.dict.en.dictCn.items.baseExplain.adapter.ExpENItem;
import com.valdenix.dict.module.dict.en.dictCn.items.baseExplain.adapter.ListExpENAdapter;
import com.valdenix.dict.utils.FontUtil;
import com.valdenix.dict.utils.SettingUtil;
import com.valdenix.dict.utils.TextUtil;

import java.util.List;

public class BaseExplainFragment extends BaseFragment implements DictCnContract.BaseExplainView {
	/**
	 * Filled by the matching ViewBinding class from the layout set in newInstance, and set back to
	 * null on unbind.
	 */
	@BindView(R.id.card_dictCn_baseExplain_baseExplain) CardView cardBaseExplain;
	@BindView(R.id.tv_dictCn_baseExplain_word) TextView tvWord;
	@BindView(R.id.tv_dictCn_baseExplain_syllable) TextView tvSyllable;
	@BindView(R.id.tv_dictCn_baseExplain_wordLevel) TextView tvLevel;
	@BindView(R.id.tv_dictCn_baseExplain_phoneticUk) TextView tvPhoneticUk;
	@BindView(R.id.tv_dictCn_baseExplain_phoneticUs) TextView tvPhoneticUs;
	@BindView(R.id.tv_dictCn_baseExplain_expCN) TextView tvExpCN;
	@BindView(R.id.img_dictCn_baseExplain_phoneticUk_man) ImageView imgSoundUkMan;
	@BindView(R.id.img_dictCn_baseExplain_phoneticUk_woman) ImageView imgSoundUkWonman;
	@BindView(R.id.img_dictCn_baseExplain_phoneticUs_man) ImageView imgSoundUsMan;
	@BindView(R.id.img_dictCn_baseExplain_phoneticUs_woman) ImageView imgSoundUsWonman;
	@BindView(R.id.card_dictCn_baseExplain_expEN) CardView cardExpEN;
	@BindView(R.id.list_dictCn_baseExplain_ExpEN) RecyclerView listExpEN;
	@BindView(R.id.card_dictCn_baseExplain_shape) CardView cardShape;
	@BindView(R.id.tv_dictCn_baseExplain_shape) TextView tvShape;

	/**
	 * Set only by setPresenter. onLoadData and every click handler call it without a null check.
	 */
	DictCnContract.Presenter presenter;


	public BaseExplainFragment() {

	}

	/**
	 * Stores the tab title and the content layout resource on the new instance before returning
	 * it.
	 */
	public static BaseExplainFragment newInstance() {
		BaseExplainFragment fragment = new BaseExplainFragment();
		fragment.setTitle("基本释义");
		fragment.setContentView(R.layout.fragment_dict_cn_base_explain);
		return fragment;
	}

	@Override
	public void initVariables() {

	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		initSoundImg();
		initExpENList();
		// All three cards start hidden. They become visible only when a visibility setter gets
		// true, or, for the English card, when its list receives at least one item.
		setCardBaseExplainVisibility(false);
		setCardExpENVisibility(false);
		setCardShapeVisibility(false);

		// When the phonetic-font setting is on, both phonetic views use the bundled lingoes font
		// instead of the default one.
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
		// The two requests are separate, so the base-explanation card and the English-definition
		// card are filled independently.
		presenter.onloadBaseExplain();
		presenter.onloadExplainEN();
	}

	@Override
	public void setPresenter(DictCnContract.Presenter presenter) {
		this.presenter = presenter;
	}

	private void initSoundImg() {
		// The man icons get the dictCn blue tint and the woman icons the red tint, the same for UK
		// and US.
		imgSoundUkMan.setColorFilter(getResources().getColor(R.color.blue_dictCn));
		imgSoundUkWonman.setColorFilter(getResources().getColor(R.color.red_valdenix));
		imgSoundUsMan.setColorFilter(getResources().getColor(R.color.blue_dictCn));
		imgSoundUsWonman.setColorFilter(getResources().getColor(R.color.red_valdenix));
	}

	private void initExpENList() {
		listExpEN.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
		// This tells RecyclerView that adapter content changes do not change the list's own size.
		listExpEN.setHasFixedSize(true);
	}

	@OnClick(R.id.tv_dictCn_baseExplain_word)
	public void onWordTextClick() {
		// Copies the text currently shown in the view, not any stored value.
		presenter.copyToClipboard(tvWord.getText().toString());
	}

	@OnClick(R.id.tv_dictCn_baseExplain_expCN)
	public void handleOnExpCNClick() {
		String copyContent = tvExpCN.getText().toString();
		presenter.copyToClipboard(copyContent);
	}

	// Sound types: 1 = UK man, 2 = UK woman, 3 = US man, 4 = US woman
	@OnClick(R.id.img_dictCn_baseExplain_phoneticUk_man)
	public void onSoundUKManClick() {
		presenter.playSound(1);
	}

	@OnClick(R.id.img_dictCn_baseExplain_phoneticUk_woman)
	public void onSoundUKWomanClick() {
		presenter.playSound(2);
	}

	@OnClick(R.id.img_dictCn_baseExplain_phoneticUs_man)
	public void onSoundUsManClick() {
		presenter.playSound(3);
	}

	@OnClick(R.id.img_dictCn_baseExplain_phoneticUs_woman)
	public void onSoundUsWomanClick() {
		presenter.playSound(4);
	}

	@Override
	public void setWordText(String word) {
		tvWord.setText(word);
	}

	@Override
	public void setSyllableText(String syllable) {
		tvSyllable.setText(syllable);
	}

	@Override
	public void setLevelText(String level) {
		tvLevel.setText(level);
	}

	@Override
	public void setPhoneticUkText(String phoneticUk) {
		// The phonetic string goes through TextUtil.htmlString instead of being set as plain text,
		// and the US setter below does the same.
		tvPhoneticUk.setText(TextUtil.htmlString(phoneticUk));
	}

	@Override
	public void setPhoneticUsText(String phoneticUs) {
		tvPhoneticUs.setText(TextUtil.htmlString(phoneticUs));
	}

	@Override
	public void setExpCNText(String expCN) {
		tvExpCN.setText(expCN);
	}

	@Override
	public void setShapeText(String shape) {
		tvShape.setText(shape);
	}

	@Override
	public void setCardBaseExplainVisibility(boolean visiblity) {
		// A false value uses GONE rather than INVISIBLE, so a hidden card takes no room in the
		// layout.
		cardBaseExplain.setVisibility(visiblity ? View.VISIBLE : View.GONE);
	}

	@Override
	public void setCardExpENVisibility(boolean visiblity) {
		cardExpEN.setVisibility(visiblity ? View.VISIBLE : View.GONE);
	}

	@Override
	public void setCardShapeVisibility(boolean visiblity) {
		cardShape.setVisibility(visiblity ? View.VISIBLE : View.GONE);
	}

	@Override
	public void setExpENListAdapter(List<ExpENItem> expENItems) {
		// Each call builds a new adapter that replaces any earlier list, and the adapter also gets
		// the presenter. The list must not be null, because size() is called on it. An empty list
		// hides the card: 0 items makes size() > 0 false, while 3 items shows it.
		listExpEN.setAdapter(new ListExpENAdapter(getContext(), expENItems, presenter));
		setCardExpENVisibility(expENItems.size() > 0);
	}
}
