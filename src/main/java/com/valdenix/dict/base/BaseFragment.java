package com.valdenix.dict.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.valdenix.dict.widget.base.Toolbar;

/**
 * The layout and the title are set on a fresh instance before it is attached. Once the view is
 * made and bound, the four hooks run in the order BaseActivity runs them.
 */
public abstract class BaseFragment extends Fragment {

    // The host activity's toolbar, set before the hooks run.
    public Toolbar toolbar;

    @LayoutRes
    private int layoutResID;

    private String title;

    public abstract void initVariables();

    public abstract void initViews(Bundle savedInstanceState);

    public abstract void handleEvents();

    public abstract void onLoadData();

    public BaseFragment() {
    }

    public void setContentView(@LayoutRes int layoutResID) {
        this.layoutResID = layoutResID;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(layoutResID, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() instanceof BaseActivity) {
            toolbar = ((BaseActivity) getActivity()).toolbar;
        }
        initVariables();
        initViews(savedInstanceState);
        handleEvents();
        onLoadData();
    }
}
