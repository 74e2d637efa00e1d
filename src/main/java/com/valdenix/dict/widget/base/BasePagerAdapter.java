package com.valdenix.dict.widget.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.valdenix.dict.base.BaseFragment;

import java.util.List;

/**
 * Pages over a list of fragments; a page's tab title is its fragment's title. The one-argument
 * FragmentPagerAdapter constructor keeps setUserVisibleHint calls, which the pages load on.
 */
public class BasePagerAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> fragments;

    @SuppressWarnings("deprecation")
    public BasePagerAdapter(List<BaseFragment> fragments, FragmentManager fm) {
        super(fm);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return fragments.get(position).getTitle();
    }
}
