/*
 * Runs the home screen: a sliding side menu with seven entries, and six fragments stacked in one
 * container, of which one is shown at a time. Menu clicks, menu drags and the back key are passed
 * to a HomeContract.Presenter, which calls back into the View methods here. Those methods swap
 * fragments, fade the cover view, set the toolbar flag icon and show dialogs or snackbars. The
 * lastFragment and currentFragment pair is shared state: each show method records the old fragment
 * before choosing the new one, and showCurrentFragment then hides one and shows the other. When
 * the activity is started with the "pro" action, it also checks the signed-in user's membership
 * and returns a result to its caller.
 */
package com.valdenix.dict.module.home;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseActivity;
import com.valdenix.dict.base.BaseFragment;
import com.valdenix.dict.base.objects.User;
import com.valdenix.dict.module.home.holders.MenuViewHolder;
import com.valdenix.dict.module.home.items.MenuItem;
import com.valdenix.dict.module.home.menus.loginAndRegister.LoginAndRegisterFragment;
import com.valdenix.dict.module.home.menus.offlineData.OfflineDataFragment;
import com.valdenix.dict.module.home.menus.personal.PersonalFragment;
import com.valdenix.dict.module.home.menus.pro.ProFragment;
import com.valdenix.dict.module.home.menus.search.SearchFragment;
import com.valdenix.dict.module.home.menus.setting.SettingFragment;
import com.valdenix.dict.utils.AnimatorUtil;
import com.valdenix.dict.utils.ClipboardUtil;
import com.valdenix.dict.utils.DateUtil;
import com.valdenix.dict.utils.KeyboardUtil;
import com.valdenix.dict.utils.SettingUtil;
import com.valdenix.dict.utils.rvHelper.BaseItem;
import com.valdenix.dict.utils.rvHelper.SimpleRVHelper;
import com.valdenix.dict.widget.MessageDialog;
import com.valdenix.dict.widget.MessageSnackbar;
import com.valdenix.dict.widget.ShareSnackbar;
import com.valdenix.dict.widget.base.BaseRecyclerView;
import com.squareup.picasso.Picasso;
import com.yarolegovich.slidingrootnav.SlidingRootNav;
import com.yarolegovich.slidingrootnav.SlidingRootNavBuilder;
import com.yarolegovich.slidingrootnav.callback.DragStateListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HomeActivity extends BaseActivity implements HomeContract.View {

    @BindView(R.id.relat_home_rootView) RelativeLayout rootView ;
    @BindView(R.id.view_home_cover) View coverView ;
    /**
     * These menu views, like the avatar and the menu list, are found only because ButterKnife.bind
     * runs after the sliding menu layout has been injected.
     */
    @BindView(R.id.relat_menu_userInfo) RelativeLayout relatUserInfo ;
    @BindView(R.id.img_menu_avatar) ImageView imgAvatar ;
    @BindView(R.id.tv_menu_username) TextView tvUsername ;
    @BindView(R.id.tv_menu_proState) TextView tvProState ;
    @BindView(R.id.list_menu) BaseRecyclerView recyclerMenu ;

    SimpleRVHelper rvHelper ;

    /**
     * Holds the menu entries in display order. initMenuItems replaces this list, so it must run
     * before initMenu hands the list to the recycler helper.
     */
    List<BaseItem> menuItems = new ArrayList<>();
    public SlidingRootNav slidNav ;
    public LoginAndRegisterFragment loginAndRegisterFragment;
    public PersonalFragment personalFragment ;
    public SearchFragment searchFragment ;
    public OfflineDataFragment offineDataFragment;
    public ProFragment proFragment ;
    public SettingFragment settingFragment ;
    /**
     * Both fields start as searchFragment. Every show method copies currentFragment into
     * lastFragment before picking the new one, which tells showCurrentFragment what to hide.
     */
    private BaseFragment lastFragment ;
    private BaseFragment currentFragment ;

    /**
     * This field is filled only through setPresenter. The HomePresenter created in initVariables
     * is not stored here directly.
     */
    public HomeContract.Presenter presenter ;

    @Override
    public void initVariables() {
        new HomePresenter(this);
        rvHelper = new SimpleRVHelper(this);
        initMenuItems();
        initFragments();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_home);
        initSlidNav(savedInstanceState);
        initStatusBar();
        initToolBar();
        initMenu();
        initCoverView();
        updateUserInfoUI();
        // Only a launch that carries the "pro" action gets past this check. If the extra is
        // missing, equals throws, the catch absorbs it, and the screen opens normally.
        try {
            String action = getIntent().getStringExtra("action");

            if(!action.equals("pro")) return;
            // With no user, isPro is false and the not-logged-in message is shown. A user without
            // PRO gets the not-PRO message, and a PRO user gets the continue button. Every case
            // returns result code 10086 with "uid" set to the user's objectId, or to an empty
            // string when not PRO, and then finishes the activity.
            User.getUserInBackground(user -> {
                boolean isPro = user != null && user.isProLearner();
                String message = user == null ? "账号未登录，无法确认身份信息！" : "点击继续按钮完成身份验证";
                message = user != null && !user.isProLearner() ? "当前账号不是PRO会员！" : message ;
                MessageDialog.with(HomeActivity.this)
                        .cancelable(false)
                        .title(isPro ? "身份验证成功" : "身份验证失败")
                        .message(message)
                        .okBtn(isPro ? "继续" : "返回", (dialog, which) -> {
                            Intent intent = new Intent();
                            intent.putExtra("uid", isPro ? user.getObjectId() : "");
                            setResult(10086, intent);
                            finish();
                        })
                        .show();
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void handleEvents() {
        handleOnChangeLanguageClick();
    }

    @Override
    public void onLoadData() {
        // Refreshes the toolbar flag, asks the presenter to check for app updates and
        // notifications, and adds this launch to the count kept in settings.
        presenter.updateFlagIcon();
        presenter.checkAppUpdate(false);
        presenter.checkNotification();
        SettingUtil.addLaunchCount();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen comes back to the foreground, so user data is fetched from the
        // server again.
        presenter.syncUserFromServer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard when the screen is paused so it does not stay open.
        KeyboardUtil.hide(this);
    }

    @Override
    public void setPresenter(HomeContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled in steps, and each step consumes the key. An open menu is closed first;
        // otherwise a non-search fragment goes back to search; otherwise a visible history or
        // result list is cleared. Only after all of these does the presenter decide whether to
        // exit.
        if(keyCode != KeyEvent.KEYCODE_BACK) return super.onKeyUp(keyCode, event);

        if(slidNav.isMenuOpened()){
            closeMenu(true);
            return false;
        }

        if(currentFragment != searchFragment){
            showSeachFragment();
            return false ;
        }

        if(searchFragment.listHistory.getVisibility() == View.VISIBLE || searchFragment.listResult.getVisibility() == View.VISIBLE){
            searchFragment.hideResultList();
            searchFragment.hideHistoryList();
            searchFragment.clearInputContent();
            searchFragment.clearInputFocus();
            return false ;
        }

        return presenter.back2Exit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are forwarded by hand to the login/register fragment and the personal
        // fragment. The other fragments receive nothing.
        loginAndRegisterFragment.onActivityResult(requestCode, resultCode, data);
        personalFragment.onActivityResult(requestCode, resultCode, data);
    }

    private void initMenuItems() {
        // Icons and names are parallel arrays read with the same index, so both must keep the same
        // length and order. The loop is bounded by imgIds.length.
        int[] imgIds = {
                R.drawable.ic_menu_search,
                R.drawable.ic_menu_offline_data,
                R.drawable.ic_menu_card,
                R.drawable.ic_menu_share,
                R.drawable.ic_menu_talk,
                R.drawable.ic_menu_settings,
                R.drawable.ic_menu_logout,
        };

        String[] names = {
                "词典",
                "离线数据包",
                "获取Pro会员",
                "推荐给小伙伴",
                "反馈",
                "设置",
                "注销"
        };
        menuItems = new ArrayList<>();
        for (int i = 0; i < imgIds.length; i++) {
            // The index is also the item's id. Only the first entry, the dictionary, starts
            // selected, which matches searchFragment being shown first.
            MenuItem item = new MenuItem(imgIds[i],i,names[i],i == 0 ? true : false);
            menuItems.add(item);
        }
    }

    private void initFragments(){
        loginAndRegisterFragment = LoginAndRegisterFragment.newInstance();
        personalFragment = PersonalFragment.newInstance();
        searchFragment = SearchFragment.newInstance();
        offineDataFragment = OfflineDataFragment.newInstance();
        proFragment = ProFragment.newInstance();
        settingFragment = SettingFragment.newInstance();
        // All six fragments are added at once and every one except searchFragment is hidden. Later
        // switches therefore only hide and show, without recreating anything.
        lastFragment = currentFragment = searchFragment ;
        getSupportFragmentManager().beginTransaction()
                .add(R.id.frame_main_container, loginAndRegisterFragment)
                .add(R.id.frame_main_container, personalFragment)
                .add(R.id.frame_main_container,searchFragment)
                .add(R.id.frame_main_container, offineDataFragment)
                .add(R.id.frame_main_container, proFragment)
                .add(R.id.frame_main_container, settingFragment)
                .hide(loginAndRegisterFragment)
                .hide(personalFragment)
                .hide(offineDataFragment)
                .hide(proFragment)
                .hide(settingFragment)
                .commit();
    }

    private void initSlidNav(Bundle savedInstanceState){
        // Builds the sliding menu over the activity content with no root scaling and a drag
        // distance taken from the x900 dimension. The saved state restores whether the menu was
        // open.
        slidNav = new SlidingRootNavBuilder(this)
                .withMenuLayout(R.layout.layout_menu_home)
                .withRootViewScale(1f)
                .withSavedState(savedInstanceState)
                .withDragDistancePx((int) getResources().getDimension(R.dimen.x900))
                .addDragListener(value -> {
                    // Each drag progress value is handed straight to the presenter as it changes.
                    presenter.handleOnSlidNavDrag(value);

                })
                .addDragStateListener(new DragStateListener() {
                    @Override
                    public void onDragStart() {
                        // Starting any drag closes the soft keyboard.
                        hintKeyboard();

                    }
                    @Override
                    public void onDragEnd(boolean isMenuOpened) {
                        // The avatar spin plays only when a drag ends with the menu open.
                        if(isMenuOpened) {
                            showAvatarAnimation();
                        }
                    }
                })
                .inject();

        // Binding comes after inject so that views inside the injected menu layout exist when
        // ButterKnife looks them up.
        ButterKnife.bind(this);
    }

    private void initStatusBar(){
        statusBar.setBgColor(getResources().getColor(R.color.red_valdenix));
        statusBar.setLightBar(false);
    }

    private void initToolBar(){
        toolbar.setTitle("词典");
        toolbar.setBgColor(getResources().getColor(R.color.red_valdenix));
        toolbar.setIconColor(Color.TRANSPARENT);
        // The back icon slot shows the menu icon, and its clicks reach handleOnBtnMenuClick
        // through the img_toolbar_back binding.
        toolbar.setIcon(toolbar.imgBack,R.drawable.ic_menu);
    }

    private void initMenu(){
        // 1 = vertical orientation
        recyclerMenu.initLinear(1);
        // A click first marks the clicked holder as selected and refreshes the list, then lets the
        // presenter act on that MenuItem. This way the highlight moves before any fragment switch.
        rvHelper.target(recyclerMenu)
                .items(menuItems)
                .onCreateHolder((parent, itemType) -> MenuViewHolder.create(parent,menuItems))
                .onItemClick(holder -> {
                    ((MenuViewHolder)holder).seleteItem();
                    rvHelper.update();
                    presenter.handleOnMenuItemClick((MenuItem) holder.getCurrenItem());
                })
                .apply();
    }

    private void initCoverView(){
        // The cover starts unclickable so it does not take touches until setCoverViewClickable
        // enables it.
        coverView.setClickable(false);
    }


    @OnClick(R.id.img_toolbar_back)
    public void handleOnBtnMenuClick(){
        // Toggles the menu: an open menu is closed and a closed one is opened.
        if(slidNav.isMenuOpened()) closeMenu(true);

        if(slidNav.isMenuClosed()) openMenu(true);

    }

    @OnClick(R.id.img_menu_avatar)
    public void handleOnAvatarClick(){
        // Signed-out users are sent to the login and register fragment, and signed-in users to the
        // personal fragment.
        closeMenu(true);
        if(User.getUser() == null){
            setToolbarTitle("登录 & 注册");
            showLoginAndRegisterFragment();
            return;
        }
        setToolbarTitle("个人中心");
        showPersonalFragment();
    }

    @OnClick(R.id.view_home_cover)
    public void handleOnCoverViewClick(){
        closeMenu(true);
    }


    private void handleOnChangeLanguageClick(){
        // The second toolbar action is the language flag. A click updates the language setting and
        // the flag, then rebuilds the search titles and reruns both the current keyword search and
        // the history load.
        toolbar.imgAction2.setOnClickListener(v -> {
            presenter.updateLanguageSettingValue();
            presenter.updateFlagIcon();
            searchFragment.initTitles();
            searchFragment.clearResultList();
            searchFragment.presenter.onloadSearchResult(searchFragment.getKeywords());
            searchFragment.presenter.onloadSearchHistory();
        });
    }


    @Override
    public View getRootView() {
        // Returns the parent of the home root layout. Snackbars and the system UI visibility call
        // attach to this view.
        return (ViewGroup) rootView.getParent();
    }

    @Override
    public void hintKeyboard() {
        KeyboardUtil.hide(getActivity());
    }


    @Override
    public void openMenu(boolean isAnim) {
        // The state check here, and the matching one in closeMenu, means a call does nothing when
        // the menu is already open or already closed.
        if(slidNav.isMenuClosed()) slidNav.openMenu(isAnim);
    }

    @Override
    public void closeMenu(boolean isAnim) {
        if(slidNav.isMenuOpened()) slidNav.closeMenu(isAnim);
    }

    @Override
    public void setStatubarVisibility(boolean isVisible) {
        getRootView().setSystemUiVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setCoverViewAlpha(float alpha) {
        coverView.setAlpha(alpha);
    }

    @Override
    public void setCoverViewClickable(boolean clickable) {
        coverView.setClickable(clickable);
    }

    @Override
    public void setToolbarTitle(String title) {
        toolbar.setTitle(title);
    }

    @Override
    public void setAvatar(int resId) {
        Picasso.with(this)
                .load(resId)
                .into(imgAvatar);
    }

    @Override
    public void setUsername(String username) {
        tvUsername.setText(username);
    }

    @Override
    public void setProState(String state) {
        tvProState.setText(state);
    }

    @Override
    public void updateUserInfoUI() {
        // The signed-out state plays the logout animation, and any signed-in user gets the login
        // animation.
        if(User.getUser() == null){
            showLogoutAnimation();
            return;
        }
        showLoginAnimation();
    }

    @Override
    public void showAvatarAnimation() {
        // The avatar spins only for signed-out users. The spin is skipped when the avatar's
        // rotation is already at 360 degrees.
        if(User.getUser() != null || imgAvatar.getRotation() == 360f) return;
        AnimatorUtil.setObjectAnimator(imgAvatar,"Rotation",400,null,360f);
    }

    @Override
    public void showLoginAnimation(){
        setAvatar(R.drawable.user_avater);
        // Posted so the animation runs after layout. The avatar slides back to translation 0, and
        // only when that slide ends are the username and PRO state made visible and faded in.
        imgAvatar.post(() -> {
            AnimatorUtil.setObjectAnimator(imgAvatar, "TranslationX", 400, new AnimatorUtil.Callback() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    tvUsername.setVisibility(View.VISIBLE);
                    tvProState.setVisibility(View.VISIBLE);
                    AnimatorUtil.setObjectAnimator(tvUsername,"Alpha",200,null,0f,1f);
                    AnimatorUtil.setObjectAnimator(tvProState,"Alpha",200,null,0f,1f);
                }
            },0f);

        });
    }

    @Override
    public void showLogoutAnimation() {
        setAvatar(R.drawable.img_valdenix);
        // Both texts fade from 1 to 0 and are set to GONE only when the fade ends, so they stop
        // taking space afterwards.
        AnimatorUtil.setObjectAnimator(tvUsername, "Alpha", 200, new AnimatorUtil.Callback() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        tvUsername.setVisibility(View.GONE);
                    }
                }
                , 1f, 0f);
        AnimatorUtil.setObjectAnimator(tvProState, "Alpha", 200, new AnimatorUtil.Callback() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        tvProState.setVisibility(View.GONE);
                    }
                }
                , 1f, 0f);
        // Posted so both widths are already measured. For example, a 900 px user info area and a
        // 120 px avatar give 450 - 100 = 350 px of shift.
        imgAvatar.post(() -> {
            AnimatorUtil.setObjectAnimator(imgAvatar,"TranslationX",400,null,((relatUserInfo.getWidth()/2) - (imgAvatar.getWidth()/1.2f)));
        });
    }


    @Override
    public void showLoginAndRegisterFragment() {
        setToolbarTitle("登录 & 注册");
        // Every show method follows the same order: set the title, remember the old fragment, set
        // the new one, then call showCurrentFragment to swap.
        lastFragment = currentFragment ;
        currentFragment = loginAndRegisterFragment;
        showCurrentFragment();
    }

    @Override
    public void showPersonalFragment() {
        setToolbarTitle("个人中心");
        lastFragment = currentFragment ;
        currentFragment = personalFragment ;
        showCurrentFragment();
    }

    @Override
    public void showSeachFragment() {
        setToolbarTitle("词典");
        lastFragment = currentFragment ;
        currentFragment = searchFragment ;
        showCurrentFragment();
    }

    @Override
    public void showOfflineDataFragment() {
        setToolbarTitle("离线数据包");
        lastFragment = currentFragment ;
        currentFragment = offineDataFragment;
        showCurrentFragment();
    }

    @Override
    public void showProFragment() {
        setToolbarTitle("获取Pro会员");
        lastFragment = currentFragment ;
        currentFragment = proFragment ;
        showCurrentFragment();
    }

    @Override
    public void showSettingFragment() {
        setToolbarTitle("设置");
        lastFragment = currentFragment ;
        currentFragment = settingFragment ;
        showCurrentFragment();
    }

    @Override
    public void showCurrentFragment() {
        // Choosing the fragment already on screen does nothing, for example tapping the dictionary
        // entry while search is shown.
        if(lastFragment == currentFragment) return;

        // The flag icon is visible only while the search fragment is current.
        if(currentFragment instanceof SearchFragment){
            showFlagIcon();
        }else {
            hideFlagIcon();
        }

        // commitAllowingStateLoss lets the swap go through even after the activity state was
        // saved. In that case the change is left out of the saved state.
        getSupportFragmentManager().beginTransaction()
                .hide(lastFragment)
                .show(currentFragment)
                .commitAllowingStateLoss();

    }


    @Override
    public void showShareSnackbar() {
        ShareSnackbar.with(getRootView())
                .show();
    }

    /**
     * The given text becomes the message, and the button calls presenter.logout, so logout happens
     * only after the user confirms.
     */
    @Override
    public void showLogoutSnackbar(String username) {
        // -2 = indefinite duration
        MessageSnackbar.with(getRootView())
                .message(username)
                .bgColor("#3D3D3B")
                .duration(-2)
                .btn("是的", view -> presenter.logout())
                .show();
    }


    @Override
    public void showFeedbackTipsSnackbar() {
        // Stays on screen until dismissed. The continue button opens the chat through startQQ.
        MessageSnackbar.with(getRootView())
                .message("请先添加为好友，再重新进入聊天界面，否则可能收不到消息！")
                .bgColor("#3D3D3B")
                .duration(-2)
                .btn("继续", view -> startQQ())
                .show();
    }

    /**
     *  跳转到QQ聊天界面
     */
    @Override
    public void startQQ(){
        try {
            // Opens the chat through a custom URI scheme. If no app can handle it, startActivity
            // throws and a short toast is shown instead.
            startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789")));
        }
        //未安装QQ客户端
        catch (Exception e) {
            Toast.makeText(this, "未安装QQ客户端！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showClientKeyChangeDialog(){
        // This dialog cannot be dismissed. The user either opens the download page or exits, and
        // exiting ends the whole process through System.exit.
        MessageDialog.with(this)
                .title("通信密钥已失效")
                .message("为保证付费用户权益，防止本应用被他人破解，我们会在发布新版本时，不定期更换应用与服务器之间数据通信所需的密钥，更换后，旧版本将无法使用，更新到最新版本即可恢复正常，为此给您带来的不便，我们深表歉意！")
                .okBtn("获取新版本", (dialog, which) -> {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse("https://www.coolapk.com/apk/com.valdenix.dict");
                    intent.setData(content_url);
                    startActivity(intent);
                })
                .cancelBtn("退出",(dialog, which) -> {
                    System.exit(0);
                })
                .cancelable(false)
                .show();
    }

    @Override
    public void showUpdateDialog(String message,String updateUrl,boolean isForce) {
        MessageDialog dialog = MessageDialog.with(this)
                .title("发现新版本")
                .message(message)
                .okBtn("下载更新", (dialog1, which) -> {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(updateUrl);
                    intent.setData(content_url);
                    startActivity(intent);
                    // With isForce set, the dialog has no cancel button and reopens itself after
                    // the download link is launched, so it stays in front of the user.
                    if(isForce) showUpdateDialog(message, updateUrl, isForce);
                });
        if(isForce){
            dialog.cancelable(false);
        }else {
            dialog.cancelBtn("取消",null);
        }
        dialog.show();

    }

    @Override
    public void showBannedDialog(Date banUntil) {
        // The ban end time is formatted as yyyy-MM-dd HH:mm:ss inside the message.
        String message = "当前账号或设备存在违规行为，"
                +"已被禁止使用至"
                +DateUtil.getDateStr(banUntil,"yyyy-MM-dd HH:mm:ss")
                +"，若有疑问请联系开发者！";
        MessageDialog
                .with(this)
                .title("提示")
                .message(message)
                .cancelable(false)
                .okBtn("联系开发者", (dialog, which) -> {
                    // When a user is signed in, their objectId is copied to the clipboard. The
                    // chat is then opened and the dialog is shown again, so the ban notice stays
                    // up.
                    User user =   User.getUser();
                    if(user != null){
                        ClipboardUtil.copy(this,user.getObjectId());
                    }
                    startQQ();
                    showBannedDialog(banUntil);
                })
                .cancelBtn("退出", (dialog, which) -> {
                    System.exit(0);
                }).show();
    }

    @Override
    public void setFlagIcon(int resId) {
        // Puts the flag icon into the second toolbar action slot, which is the same view
        // handleOnChangeLanguageClick listens to.
        toolbar.setIcon(toolbar.imgAction2,resId);
    }

    @Override
    public void showFlagIcon() {
        toolbar.setAction2Visibility(true);
    }

    @Override
    public void hideFlagIcon() {
        toolbar.setAction2Visibility(false);
    }


    @Override
    public void showMessageSnackbar(String msg) {
        MessageSnackbar.with(getRootView()).message(msg).show();
    }

    @Override
    public HomeActivity getActivity() {
        // Returns this activity typed as HomeActivity, for callers that need the concrete type.
        return this ;
    }


}
