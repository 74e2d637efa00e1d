/*
 * Hosts the personal-info list and acts as the view for `PersonalPresenter`. `initVariables`
 * creates the row list and the recycler helper. It also constructs the presenter, which registers
 * itself back through `setPresenter`. `initViews` then connects the helper to the recycler view,
 * the same list and the click handlers, so it needs those objects to already exist. The presenter
 * changes the shared list and then calls `updateRecyclerView`. `onHiddenChanged` triggers that
 * reload each time the fragment becomes visible and empties the list on hide when no user is
 * signed in.
 */
package com.valdenix.dict.module.home.menus.personal;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import butterknife.BindView;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseFragment;
import com.valdenix.dict.base.objects.User;
import com.valdenix.dict.module.home.HomeActivity;
import com.valdenix.dict.module.home.menus.personal.holders.PersonalViewHolder;
import com.valdenix.dict.module.home.menus.personal.items.PersonalItem;
import com.valdenix.dict.module.home.menus.personal.myQRCode.MyQRCodeActivity;
import com.valdenix.dict.utils.AnimatorUtil;
import com.valdenix.dict.utils.rvHelper.BaseItem;
import com.valdenix.dict.utils.rvHelper.SimpleRVHelper;
import com.valdenix.dict.widget.MessageSnackbar;
import com.valdenix.dict.widget.base.BaseRecyclerView;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.List;

public class PersonalFragment extends BaseFragment implements PersonalContract.View {
    @BindView(R.id.list_personal)
    BaseRecyclerView recyclerView;

    SimpleRVHelper rvHelper;
    List<BaseItem> items;
    PersonalContract.Presenter presenter;

    public static PersonalFragment newInstance() {
        PersonalFragment fragment = new PersonalFragment();
        fragment.setContentView(R.layout.fragment_personal);
        return fragment;
    }

    @Override
    public void initVariables() {
        items = new ArrayList<>();
        rvHelper = new SimpleRVHelper(getContext());
        // No assignment is needed here; the presenter's constructor calls `setPresenter(this)` on
        // this fragment.
        new PersonalPresenter(this);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initRecyclerView();
    }

    @Override
    public void handleEvents() {

    }

    @Override
    public void onLoadData() {

    }

    @Override
    public void setPresenter(PersonalContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // If rows already exist, they are rebuilt immediately. With an empty list, loading waits
        // 400 ms and then the list fades in from alpha 0 to 1 over 200 ms.
        if (!hidden) {
            if (items.size() > 0)
                presenter.onloadItems();
            else
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    presenter.onloadItems();
                    AnimatorUtil.setObjectAnimator(recyclerView, "Alpha", 200L, null, 0.0F, 1.0F);
                }, 400);
        } else {
            // Clearing the rows when no user is signed in sends the next show through the delayed
            // fade-in path. If the user is still absent then, the presenter leaves the list empty.
            if (User.getUser() == null) {
                items.clear();
            }
        }

    }

    private void initRecyclerView() {
        recyclerView.initLinear(1);
        recyclerView.setDivider(1);

        // The helper shares the same list object as the presenter, so `rvHelper.update()` displays
        // whatever the presenter last wrote into it.
        rvHelper.target(recyclerView)
                .items(items)
                .onCreateHolder((parent, type) ->
                        PersonalViewHolder.create(getContext(), parent, items))
                .onItemClick(holder ->
                        presenter.handleItemClick((PersonalItem) holder.getCurrenItem()))
                .onItemLongClick(holder -> {
                    presenter.handleItemLongClick((PersonalItem) holder.getCurrenItem());
                    return false;
                })
                .apply();
    }

    @Override
    public void updateRecyclerView() {
        rvHelper.update();
    }

    @Override
    public void showMessageSnackbar(String msg) {
        MessageSnackbar.with(getView()).message(msg).show();
    }

    @Override
    public void startMyQRCodeActivity() {
        Intent intent = new Intent(getContext(), MyQRCodeActivity.class);
        startActivity(intent);
    }

    @Override
    public HomeActivity getHomeActivity() {
        // This cast assumes the fragment is attached to a `HomeActivity`.
        return (HomeActivity) getActivity();
    }

    @Override
    public List<BaseItem> getItems() {
        return items;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // request code of the QQ login
        if (requestCode == 11101) {
            // The listener comes from the presenter's most recent `bindQQ` call and is null before
            // any bind attempt.
            Tencent.onActivityResultData(requestCode, resultCode, data,
                    presenter.getQQLoginListener());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
