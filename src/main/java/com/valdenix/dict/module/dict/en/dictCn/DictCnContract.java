/*
 * Declares the contracts for the Chinese-explanation dictionary screen: one page-level view,
 * eleven section views and a single Presenter that every view is typed against. Because all twelve
 * views share the one Presenter type, a single presenter object can drive the page and every
 * section. Each section view takes one call, a list of that section's items to hand to its
 * adapter. The page view covers the pager, the refresh spinner, the host's dictionary selector and
 * snackbars. The presenter side holds the load requests plus word lookup, sound, clipboard and
 * snackbar actions that the views call back into.
 */
package com.valdenix.dict.module.dict.en.dictCn;

import android.content.Context;

import com.valdenix.dict.base.BaseFragment;
import com.valdenix.dict.base.BasePresenter;
import com.valdenix.dict.base.BaseView;
import com.valdenix.dict.module.dict.en.dictCn.items.baseExplain.adapter.ExpENItem;
import com.valdenix.dict.module.dict.en.dictCn.items.collocation.adapter.CollocationItem;
import com.valdenix.dict.module.dict.en.dictCn.items.discriminate.adapter.DiscriminateItem;
import com.valdenix.dict.module.dict.en.dictCn.items.expDetail.adapter.ExpDetailItem;
import com.valdenix.dict.module.dict.en.dictCn.items.expDouble.adapter.ExpDoubleItem;
import com.valdenix.dict.module.dict.en.dictCn.items.mistakes.adapter.MistakesItem;
import com.valdenix.dict.module.dict.en.dictCn.items.oftenPhrase.adapter.OftenPhraseItem;
import com.valdenix.dict.module.dict.en.dictCn.items.oftenSentence.adapter.OftenSentenceItem;
import com.valdenix.dict.module.dict.en.dictCn.items.sentence.adapter.SentenceItem;
import com.valdenix.dict.module.dict.en.dictCn.items.synonAndAnton.adapter.SynonAndAntonItem;
import com.valdenix.dict.module.dict.en.dictCn.items.usage.adapter.UsageItem;

import java.util.List;

/**
 * 中文释义-MVP / presenter-view双向持有
 * 使用方法：首先命名一个XXContract(XX，如Setting，表达了参与View的所属界面或功能)，做为统一管理，使CV更方便
 * XXContract中，可以包含多对的XXView和XXPresenter，两者与定义接口没有区别，命名为Xx+View/XxPresenter
 * 其中两者区别在于XXView继承BaseView<XXPresenter>,而XXPresenter继承继承BasePresenter
 */
public class DictCnContract {

	/**
	 * 中文释义 View
	 */
	public interface DictCnView extends BaseView<Presenter> {

		Context getContext();

		/**
		 * Takes no arguments: in DictCnFragment the view builds the pager adapter from the
		 * fragment list it already owns and earlier passed to onloadPagerTitles.
		 */
		void setPagerAdapter();

		/**
		 * DictCnFragment changes the spinner only when its state differs, so calling this twice is
		 * harmless; the same holds for hideRefreshView.
		 */
		void showRefreshView();

		void hideRefreshView();

		/**
		 * The selector lives in the host activity, not in this view; DictCnFragment forwards the
		 * call there.
		 */
		void showDictSelector();

		void hideDictSelector();

		String getWord();

		/**
		 * In DictCnFragment this hides the dictionary selector before the word snackbar appears.
		 */
		void showWordSnackbar(String word);

		/**
		 * In DictCnFragment the selector is hidden while the message shows and comes back when the
		 * snackbar is dismissed.
		 */
		void showMessageSnackbar(String msg);
	}

	/**
	 * 基本释义 View
	 */
	public interface BaseExplainView extends BaseView<Presenter> {

		void setWordText(String text);

		void setPhoneticUkText(String text);

		void setPhoneticUsText(String text);

		/**
		 * Boolean visibility switches let the presenter hide a whole card when its data is absent,
		 * instead of leaving it empty.
		 */
		void setCardShapeVisibility(boolean is);

		void setShapeText(String text);

		void setCardBaseExplainVisibility(boolean is);

		void setCardExpENVisibility(boolean is);

		void setExpENListAdapter(List<ExpENItem> itemList);

		void setLevelText(String text);

		void setSyllableText(String text);

		void setExpCNText(String text);

	}

	/**
	 * 详细释义 View
	 */
	public interface ExpDetailView extends BaseView<Presenter> {

		void setExpDetailListAdapter(List<ExpDetailItem> itemList);

	}

	/**
	 * 双解 View
	 */
	public interface ExpDoubleView extends BaseView<Presenter> {

		void setExpDoubleListAdapter(List<ExpDoubleItem> itemList);

	}

	/**
	 * 固定例句 View
	 */
	public interface OftenSentenceView extends BaseView<Presenter> {

		void setOftenSentenceListAdapter(List<OftenSentenceItem> itemList);

	}

	/**
	 * 固定短语 View
	 */
	public interface OftenPhraseView extends BaseView<Presenter> {

		void setOftenPhraseListAdapter(List<OftenPhraseItem> itemList);

	}

	/**
	 * 常用搭配 View
	 */
	public interface CollocationView extends BaseView<Presenter> {

		void setCollocationListAdapter(List<CollocationItem> itemList);

	}

	/**
	 * 惯用用法 View
	 */
	public interface UsageView extends BaseView<Presenter> {

		void setUsageListAdapter(List<UsageItem> itemList);

	}

	/**
	 * 易混淆词 View
	 */
	public interface DiscriminateView extends BaseView<Presenter> {

		void setDiscriminateListAdapter(List<DiscriminateItem> itemList);

	}

	/**
	 * 常见的搭配或拼写错误 View
	 */
	public interface MistakesView extends BaseView<Presenter> {

		void setMistakesListAdapter(List<MistakesItem> itemList);

	}

	/**
	 * 同义词与反义词 View
	 */
	public interface SynonAndAntonView extends BaseView<Presenter> {

		void setSynonAndAntonListAdapter(List<SynonAndAntonItem> itemList);

	}

	/**
	 * 例句 View
	 */
	public interface SentenceView extends BaseView<Presenter> {

		void setSentenceListAdapter(List<SentenceItem> itemList);

	}

	/**
	 * Presenter
	 */
	public interface Presenter extends BasePresenter {

		/**
		 * Receives the section fragments in tab order; DictCnFragment calls this once, the first
		 * time the page becomes visible.
		 */
		void onloadPagerTitles(List<BaseFragment> fragmentList);

		void onloadExplainEN();

		void onloadExpDouble();

		void onloadOftenSentence();

		void onloadOftenPhrase();

		void onloadCollocation();

		void onloadUsage();

		void onloadDiscriminate();

		void onloadMistakes();

		void onloadSynonAndAnton();

		void onloadSentence();

		void onloadBaseExplain();

		void onloadExpDetail();

		String getWord();

		void playSound(int type);

		void copyToClipboard(String text);

		/**
		 * Presenter-side entry for word lookups, so list rows can open the word snackbar without
		 * holding the page view.
		 */
		void showWordSnackbar(String word);

	}
}
