/*
 * Shows one looked-up word through several dictionary fragments, with a horizontal selector for
 * switching between them and a toolbar star for collecting the word. It is the View side of
 * DictContract: the presenter decides which dictionary shows, the menu contents, the collect state
 * and the messages, and calls back into the setCurrentFragmentIs* and show* methods here.
 * initVariables must run before initViews, because initViews reads language and attaches the
 * adapter built there. onLoadData adds every fragment hidden, and each switch after that moves
 * currentFragment into lastFragment and lets showFragment toggle visibility. Two flags guard the
 * selector's slide animation, so a show or hide request that arrives mid-animation is dropped.
 */
package com.valdenix.dict.module.dict;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdenix.dict.R;
import com.valdenix.dict.base.ActivityManager;
import com.valdenix.dict.base.BaseActivity;
import com.valdenix.dict.base.BaseFragment;
import com.valdenix.dict.base.objects.User;
import com.valdenix.dict.module.dict.adapter.SelectorItem;
import com.valdenix.dict.module.dict.adapter.SelectorListAdapter;
import com.valdenix.dict.module.dict.en.bing.BingFragment;
import com.valdenix.dict.module.dict.en.ciba.CibaFragment;
import com.valdenix.dict.module.dict.en.valdenix.ValdenixEnFragment;
import com.valdenix.dict.module.dict.en.dictCn.DictCnFragment;
import com.valdenix.dict.module.dict.en.youdao.YoudaoFragment;
import com.valdenix.dict.module.dict.jp.valdenix.ValdenixJpFragment;
import com.valdenix.dict.utils.AnimatorUtil;
import com.valdenix.dict.utils.SettingUtil;
import com.valdenix.dict.utils.SoundUtil;
import com.valdenix.dict.widget.CollectBtmSheet;
import com.valdenix.dict.widget.Menu;
import com.valdenix.dict.widget.MessageSnackbar;

import java.util.ArrayList;
import java.util.List;

public class DictActivity extends BaseActivity implements DictContract.View {

    @BindView(R.id.frame_dict_container)
    FrameLayout frameLayout;      // 字典fragment容器
    @BindView(R.id.list_dict_selector)
    RecyclerView listDictSelector;
    @BindView(R.id.relat_dict_rootView)
    RelativeLayout rootView;

    /**
     * Assigned only in setPresenter; onLoadData and every click handler dereference it, so it must
     * be set before they run.
     */
    private DictContract.Presenter presenter;

    private ValdenixEnFragment valdenixEnFragment;  // 大同字典(中英)
    private YoudaoFragment youdaoFragment;      // 有道字典
    private CibaFragment cibaFragment;          // 金山词霸
    private BingFragment bingFragment;          // 必应词典
    private DictCnFragment dictCnFragment;      // DictCn词典
    private ValdenixJpFragment valdenixJpFragment;  // 大同字典（中日）

    private BaseFragment currentFragment;       // 当前的fragment
    /**
     * The next showFragment hides this one; it stays null until the first switch, so the first
     * transaction only shows.
     */
    private BaseFragment lastFragment;          // 上次的fragment
    /**
     * Starts true because the selector is laid out visible; showDictSelector does nothing until a
     * hide has run.
     */
    private boolean isSelectorShowing = true;   // 词典选择列表是否正在显示
    /**
     * Set while a slide animation runs and cleared in its end callback; show or hide calls made
     * meanwhile are dropped, not queued.
     */
    private boolean isSelectorMoving = false;   // 词典选择列表是否正在移动

    private List<SelectorItem> selectorItems;
    private SelectorListAdapter selectorListAdapter;

    private List<BaseFragment> fragments; //存储字典fragment

    private String word;                        // 查询的单词
    private String wordId;                      // 查询的wordId
    private String language;                    // 字典语言

    @Override
    public void initVariables() {
        // The new object is not kept here; the presenter field is filled only through
        // setPresenter.
        new DictPresenter(this);

        // Must precede initFragments, which builds every fragment from word or wordId.
        initVarsFromIntent();
        initFragments();

        // getSelectorItems hands out this same list instance, so items added through that getter
        // reach the adapter without creating a new list.
        selectorItems = new ArrayList<>();
        selectorListAdapter = new SelectorListAdapter(this, selectorItems);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_dict);
        ButterKnife.bind(this);

        this.initStatusBar();
        this.initToolBar();
        this.initDictSelector();

        // The initial tint is the Valdenix color, whatever the language extra is.
        setDictSelectorColor(Color.parseColor(Constant.COLOR_VALDENIX));

        if (language.equals("jp")) { // 大同字典（中日）界面不显示词典选择列表
            listDictSelector.setVisibility(View.GONE);
        }
    }

    @Override
    public void handleEvents() {
        this.handleOnBackClick();
        this.handleCollectClick();
        this.handleCollectLongClick();
        this.handleOnSelectorItemClick();
    }

    @Override
    public void onLoadData() {
        // All six fragments are added and hidden in one transaction, so later switches only toggle
        // visibility and never add a fragment again.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.frame_dict_container, valdenixEnFragment)
                .add(R.id.frame_dict_container, youdaoFragment)
                .add(R.id.frame_dict_container, cibaFragment)
                .add(R.id.frame_dict_container, bingFragment)
                .add(R.id.frame_dict_container, dictCnFragment)
                .add(R.id.frame_dict_container, valdenixJpFragment)
                .hide(valdenixEnFragment)
                .hide(youdaoFragment)
                .hide(cibaFragment)
                .hide(bingFragment)
                .hide(dictCnFragment)
                .hide(valdenixJpFragment)
                .commit();

        // The setCurrentFragmentIs* callbacks only record a choice, so showFragment is needed here
        // to run the actual show transaction; lastFragment is still null, so nothing is hidden.
        presenter.setCurrentFragment(language);
        this.showFragment();

        presenter.onloadSelectorItems();
        presenter.addSearchHistory(word, wordId);
        presenter.autoPlaySound(word);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the collect state is recomputed each time
        // the screen comes back to the foreground.
        presenter.collectWhenQuery(word, wordId);
        presenter.updateCollectState();
    }


    private void initVarsFromIntent() {
        wordId = getIntent().getStringExtra("wordId");
        word = getIntent().getStringExtra("word");
        language = getIntent().getStringExtra("language");
    }

    private void initFragments() {
        valdenixEnFragment = ValdenixEnFragment.newInstance(word);
        youdaoFragment = YoudaoFragment.newInstance(word);
        cibaFragment = CibaFragment.newInstance(word);
        bingFragment = BingFragment.newInstance(word);
        dictCnFragment = DictCnFragment.newInstance(word);
        // The Japanese fragment is keyed by wordId, while the English ones take the word text.
        valdenixJpFragment = ValdenixJpFragment.newInstance(wordId);

        fragments = new ArrayList<>();
        fragments.add(valdenixEnFragment);
        fragments.add(youdaoFragment);
        fragments.add(bingFragment);
        fragments.add(dictCnFragment);
        fragments.add(valdenixJpFragment);
    }

    private void initStatusBar() {
        statusBar.setLightBar(true);
    }

    private void initToolBar() {
        toolbar.setTitleColor(Color.BLACK);
        toolbar.setIconColor(Color.BLACK);
        // The star stays empty until setCollectState reports the real state.
        toolbar.setIcon(toolbar.imgAction2, R.drawable.ic_star_null);  //默认为空
        toolbar.setZ(10);
        toolbar.setTitleVisibility(View.GONE);
        // Action 1 appears only while User.getCurrentUser() returns a user.
        toolbar.setAction1Visibility(User.getCurrentUser() != null);
    }

    private void initDictSelector() {
        // Horizontal layout in normal order, not reversed.
        listDictSelector.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        listDictSelector.setAdapter(selectorListAdapter);
    }

    private void handleOnBackClick() {
        // With the setting off, no listener is installed here and the toolbar keeps its existing
        // back behavior; with it on, back calls removeAllDictActivity.
        if (!SettingUtil.isBack2Search()) return;
        toolbar.imgBack.setOnClickListener(v -> ActivityManager.getInstance().removeAllDictActivity());
    }

    private void handleCollectClick() {
        toolbar.imgAction2.setOnClickListener(v -> {
            presenter.collectWhenClick(word, wordId);
        });
    }

    private void handleCollectLongClick() {
        // Hides the selector while the delete prompt is up; the onDismiss callback brings it back.
        toolbar.imgAction2.setOnLongClickListener(v -> {
            hideDictSelector();
            MessageSnackbar.with(getRootView())
                    .message("从所有单词本中删除该单词?")
                    .duration(0)
                    .btn("删除", v1 -> {
                        presenter.deleteAllCollected(word);
                    })
                    .onDismiss(() -> showDictSelector())
                    .show();
            // Returning true consumes the long press, so the plain click listener does not also
            // fire.
            return true;
        });
    }

    private void handleOnSelectorItemClick() {
        // Only the item is forwarded; the position argument i is ignored.
        selectorListAdapter.setOnItemClickCallback((i, item) -> presenter.handleOnSelectorItemClick(item));
    }

    @Override
    public void setToolbarTitle(String title) {
        toolbar.setTitle(title);
    }

    @Override
    public void setDictSelectorColor(int color) {
        // The cast requires the layout to give the selector a GradientDrawable background;
        // mutate() gives this view its own drawable state, so recoloring does not change other
        // views that share the resource.
        GradientDrawable mDrawable = (GradientDrawable) listDictSelector.getBackground();
        mDrawable.mutate();
        mDrawable.setColor(color);
    }

    @Override
    public void setCollectState(boolean isCollected) {
        // Collected shows a filled star tinted orange; otherwise an empty black outline.
        if (isCollected) {
            toolbar.setIcon(toolbar.imgAction2, R.drawable.ic_star_full);
            toolbar.setIconColor(toolbar.imgAction2, Color.parseColor("#faa03b"));
        } else {
            toolbar.setIcon(toolbar.imgAction2, R.drawable.ic_star_null);
            toolbar.setIconColor(toolbar.imgAction2, Color.BLACK);
        }
    }

    /**
     * Records the switch without a transaction, and the other setCurrentFragmentIs* methods work
     * the same way. Call showFragment between two of them: with A visible, setting B and then C
     * leaves lastFragment as B, so A would not be hidden.
     */
    @Override
    public void setCurrentFragmentIsValdenixEn() {
        lastFragment = currentFragment;
        currentFragment = valdenixEnFragment;
    }

    @Override
    public void setCurrentFragmentIsValdenixJp() {
        lastFragment = currentFragment;
        currentFragment = valdenixJpFragment;
    }

    @Override
    public void setCurrentFragmentIsYoudao() {
        lastFragment = currentFragment;
        currentFragment = youdaoFragment;
    }

    @Override
    public void setCurrentFragmentIsCiba() {
        lastFragment = currentFragment;
        currentFragment = cibaFragment;
    }

    @Override
    public void setCurrentFragmentIsBing() {
        lastFragment = currentFragment;
        currentFragment = bingFragment;
    }

    @Override
    public void setCurrentFragmentIsDictCn() {
        lastFragment = currentFragment;
        currentFragment = dictCnFragment;
    }

    @Override
    public void showDictMenu() {
        // The menu items depend on the fragment showing now, and a click passes the chosen label,
        // not its index, to the presenter.
        String[] menuItems = presenter.getMenuItems(currentFragment);
        Menu.with(this)
                .anchor(toolbar.menuAnchor)
                .items(menuItems)
                .click(i -> presenter.handleMenuItemClick(menuItems[i])).show();
    }

    /**
     * 显示大同字典(中英)fragment
     */
    @Override
    public void showValdenixEnFragment() {
        // Unlike setCurrentFragmentIsValdenixEn, this also switches the visible fragment right away.
        lastFragment = currentFragment;
        currentFragment = valdenixEnFragment;
        this.showFragment();
    }

    /**
     * 显示有道字典fragment
     */
    @Override
    public void showYoudaoFragment() {
        // Same switch as setCurrentFragmentIsYoudao, followed by an immediate transaction.
        lastFragment = currentFragment;
        currentFragment = youdaoFragment;
        this.showFragment();
    }

    /**
     * 显示金山词霸fragment
     */
    @Override
    public void showCibaFragment() {
        lastFragment = currentFragment;
        currentFragment = cibaFragment;
        this.showFragment();
    }

    /**
     * 显示必应词典fragment
     */
    @Override
    public void showBingFragment() {
        lastFragment = currentFragment;
        currentFragment = bingFragment;
        this.showFragment();
    }

    @Override
    public void showDictCnFragment() {
        lastFragment = currentFragment;
        currentFragment = dictCnFragment;
        this.showFragment();
    }

    /**
     * 显示收藏界面
     */
    @Override
    public void showCollectBottomSheet() {
        // Dismissing the sheet calls updateCollectState so the star follows whatever was chosen in
        // the sheet.
        CollectBtmSheet.with(this)
                .collect(word, wordId)
                .onDismiss(di -> presenter.updateCollectState())
                .show();
    }

    @Override
    public void showMessageSnackbar(String msg) {
        // Same hide-then-restore pattern as the long-press delete prompt.
        hideDictSelector();
        MessageSnackbar.with(rootView)
                .message(msg)
                .onDismiss(this::showDictSelector)
                .show();
    }

    @Override
    public void showDictSelector() {
        // isSelectorShowing flips at once to the target state, while isSelectorMoving clears only
        // when the animation ends.
        if (isSelectorShowing || isSelectorMoving) return;
        isSelectorMoving = true;
        isSelectorShowing = true;
        // Passes the single value 0 for TranslationY, whereas hideDictSelector passes 0 and 300.
        AnimatorUtil.setObjectAnimator(listDictSelector, "TranslationY", 300, new AnimatorUtil.Callback() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isSelectorMoving = false;
            }
        }, 0);
    }

    @Override
    public void hideDictSelector() {
        // Ignored when the selector is already hidden or still moving.
        if (!isSelectorShowing || isSelectorMoving) return;
        isSelectorShowing = false;
        isSelectorMoving = true;
        AnimatorUtil.setObjectAnimator(listDictSelector, "TranslationY", 300, new AnimatorUtil.Callback() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isSelectorMoving = false;
            }
        }, 0, 300);
    }

    @Override
    public List<SelectorItem> getSelectorItems() {
        return selectorItems;
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public String getWord() {
        return word;
    }

    @Override
    public String getWordId() {
        return wordId;
    }

    /**
     * 显示fragment，通过hide和show来避免重新创建fragment
     */
    private void showFragment() {
        // A switch to the fragment that is already current leaves lastFragment equal to
        // currentFragment and needs no transaction.
        if (currentFragment == lastFragment) return;
        FragmentTransaction action = this.getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
        // Null on the first call from onLoadData.
        if (lastFragment != null) {
            action.hide(lastFragment);
        }
        // commitAllowingStateLoss lets the switch go through even after the activity state is
        // saved; if that state is later restored, this change can be lost.
        action.show(currentFragment)
                .commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SoundUtil.getInstance().destroy();   // 释放音频资源
    }

    @Override
    public void setPresenter(DictContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Context getContext() {
        // The activity itself is the Context the presenter asks for.
        return this;
    }
}
