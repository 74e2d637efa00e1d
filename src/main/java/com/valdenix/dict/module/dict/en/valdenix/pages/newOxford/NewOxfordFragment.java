/*
 * A page whose layout and title are set in newInstance. Every lifecycle hook it overrides is
 * empty, so it shows only what its layout declares.
 */
package com.valdenix.dict.module.dict.en.valdenix.pages.newOxford;

import android.os.Bundle;

import com.valdenix.dict.R;
import com.valdenix.dict.base.BaseFragment;

public class NewOxfordFragment extends BaseFragment {

    public static NewOxfordFragment newInstance() {
        NewOxfordFragment fragment = new NewOxfordFragment();
        fragment.setContentView(R.layout.fragment_valdenix_en_newoxford);
        fragment.setTitle("双解释义");
        return fragment;
    }

    @Override
    public void onLoadData() {

    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {

    }

    @Override
    public void handleEvents() {

    }
}
