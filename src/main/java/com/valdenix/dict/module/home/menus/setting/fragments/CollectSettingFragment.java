/*
 * Shows and edits the word-collection settings: a default word book, auto-collect, the collect
 * mode and two collect-on-query toggles. initVariables loads the repository and the mode labels.
 * init then reads every value from SettingUtil into the views, and handleEvents attaches listeners
 * that write changes straight back to SettingUtil. Clicking a row toggles its switch, and the
 * switch's change listener is the single place each boolean setting is saved. The default book is
 * stored in SettingUtil as a book id and is turned into a name through BookRepository callbacks.
 */
package com.valdenix.dict.module.home.menus.setting.fragments;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseFragment;
import com.valdenix.dict.base.objects.User;
import com.valdenix.dict.data.book.BookRepository;
import com.valdenix.dict.data.book.local.entity.Book;
import com.valdenix.dict.utils.SettingUtil;
import com.valdenix.dict.widget.MessageSnackbar;
import com.valdenix.dict.widget.SingleSelectDialog;

public class CollectSettingFragment extends BaseFragment {

    //View
    @BindView(R.id.relat_setting_collect_defaultBook)
    RelativeLayout relatDefaultBook;
    @BindView(R.id.relat_setting_collect_autoCollect)
    RelativeLayout relatAutoCollect;
    @BindView(R.id.relat_setting_collect_collectMode)
    RelativeLayout relatCollectMode;
    @BindView(R.id.relat_setting_collect_clickCollect)
    RelativeLayout relatClickCollect;
    @BindView(R.id.relat_setting_collect_outsideQueryCollect)
    RelativeLayout relatOutsideQueryCollect;

    //View
    @BindView(R.id.tv_setting_collect_defaultBook)
    TextView tvDefaultBook;
    @BindView(R.id.tv_setting_collect_collectMode)
    TextView tvCollectMode;

    //Switch
    @BindView(R.id.switch_setting_collect_autoCollect)
    Switch switchAutoCollect;
    @BindView(R.id.switch_setting_collect_clickCollect)
    Switch switchClickCollect;
    @BindView(R.id.switch_setting_collect_outsideQueryCollect)
    Switch switchOutsideQueryCollect;

    /**
     * Labels for the collect modes. The stored mode value is used directly as an index into this
     * array, so it must be 0 or 1.
     */
    private String[] collectModes = null;

    private BookRepository bookRepository;

    /**
     * The layout is set before the fragment is returned, so a fragment built with the plain
     * constructor has no content view.
     */
    public static CollectSettingFragment newInstance() {
        CollectSettingFragment fragment = new CollectSettingFragment();
        fragment.setContentView(R.layout.fragment_setting_collect);
        return fragment;
    }

    @Override
    public void onLoadData() {

    }

    @Override
    public void initVariables() {
        bookRepository = BookRepository.getInstance(getContext());
        collectModes = new String[]{"查词时自动收藏","点击收藏按钮时自动收藏"};
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        init();
    }

    @Override
    public void handleEvents() {
        handleAutoCollectEvent();
        handleCollectModeEvent();
        handleClickCollectEvent();
        handleOutsideQueryCollectEvent();
        handleDefaultBookEvent();
    }

    public void init() {
        // The switch shows on only when the saved flag is on and a user exists who is a pro
        // learner. A non-pro user sees it off even if the saved flag is still true.
        switchAutoCollect.setChecked(SettingUtil.isAutoCollect() && User.getUser()!=null && User.getUser().isProLearner());
        switchClickCollect.setChecked(SettingUtil.isAutoCollcectWhenClickQuery());
        switchOutsideQueryCollect.setChecked(SettingUtil.isAutoCollcectWhenOutsideQuery());
        tvCollectMode.setText(collectModes[SettingUtil.getCollectMode()]);

        // The name arrives in a callback. If no book matches the saved id, the label shows the
        // placeholder text instead.
        bookRepository.getBook(SettingUtil.getDefaultBook(), book -> {
            tvDefaultBook.setText(book==null?"未选择":book.getName());
        });
    }

    private void handleAutoCollectEvent() {
        relatAutoCollect.setOnClickListener(view -> switchAutoCollect.setChecked(!switchAutoCollect.isChecked()));
        // Turning the switch on without a pro user shows a message and forces it back off. That
        // setChecked(false) re-enters this listener with b false, which takes the else branch and
        // saves false.
        switchAutoCollect.setOnCheckedChangeListener((compoundButton, b) -> {
            if((User.getUser()==null || !User.getUser().isProLearner()) && b) {
                MessageSnackbar.with(getView()).message("该功能仅Pro用户可用！").show();
                switchAutoCollect.setChecked(false);
            } else {
                SettingUtil.setAutoCollect(b);
            }
        });
    }

    private void handleCollectModeEvent() {
        relatCollectMode.setOnClickListener(view -> {
            SingleSelectDialog.with(getContext()).items(collectModes)
                    .selected(SettingUtil.getCollectMode())
                    .listener((dialog, which) -> {
                        dialog.dismiss();
                        tvCollectMode.setText(collectModes[which]);
                        SettingUtil.setCollectMode(which);
                    }).show();
        });
    }

    private void handleClickCollectEvent() {
        relatClickCollect.setOnClickListener(view -> switchClickCollect.setChecked(!switchClickCollect.isChecked()));
        switchClickCollect.setOnCheckedChangeListener((compoundButton, b) -> SettingUtil.setAutoCollcectWhenClickQuery(b));
    }

    private void handleOutsideQueryCollectEvent() {
        relatOutsideQueryCollect.setOnClickListener(view -> switchOutsideQueryCollect.setChecked(!switchOutsideQueryCollect.isChecked()));
        switchOutsideQueryCollect.setOnCheckedChangeListener((compoundButton, b) -> SettingUtil.setAutoCollcectWhenOutsideQuery(b));
    }

    private void handleDefaultBookEvent() {
        relatDefaultBook.setOnClickListener(view -> {
            // The book list is loaded first. With a null or empty list only a message is shown and
            // no dialog opens.
            bookRepository.getBookList(list -> {
                if(list==null || list.size()==0) {
                    MessageSnackbar.with(getView()).message("你还未创建单词本！").show();
                    return;
                }

                // Looks up the saved default book so that it can be preselected. Example: books
                // with ids 3, 7 and 9 and saved id 7 give three item names with index 1
                // preselected. With no saved book, index 0 is preselected. If a saved book is
                // returned but none of the ids match, selected stays null and indexOf gives -1.
                bookRepository.getBook(SettingUtil.getDefaultBook(), defaultBook -> {
                    String[] items = new String[list.size()];
                    Book selected = null;
                    for (int i = 0; i < list.size(); i++) {
                        items[i] = list.get(i).getName();
                        if(defaultBook!=null && defaultBook.getId() == list.get(i).getId()) selected = list.get(i);
                    }
                    if(defaultBook==null) selected = list.get(0);

                    SingleSelectDialog.with(getContext()).items(items)
                            .selected(list.indexOf(selected))
                            .listener((dialog, which) -> {
                                dialog.dismiss();
                                tvDefaultBook.setText(items[which]);
                                // The chosen list position maps back to that book's id, and the id
                                // is what SettingUtil stores.
                                SettingUtil.setDefaultBook(list.get(which).getId());
                            }).show();
                });
            });
        });
    }

}
