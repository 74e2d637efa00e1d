/*
 * RecyclerView subclass that turns off the overscroll effect, offers one-call setup for linear or
 * grid layouts and dividers, and links scrolling to the dictionary screen. Each scroll callback
 * passes its vertical direction to a private helper. When the hosting context is a DictActivity,
 * that helper dismisses both snackbars and then shows or hides the dictionary selector.
 */
package com.valdenix.dict.widget.base;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valdenix.dict.module.dict.DictActivity;
import com.valdenix.dict.widget.MessageSnackbar;
import com.valdenix.dict.widget.WordSnackbar;

public class BaseRecyclerView extends RecyclerView {

    public BaseRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    public void initLinear(int orientation) {
        setLayoutManager(new LinearLayoutManager(getContext(), orientation, false));
        setItemAnimator(new DefaultItemAnimator());
        // Fixed size lets RecyclerView skip re-measuring itself when adapter contents change,
        // which assumes item changes never alter this view's own size.
        setHasFixedSize(true);
    }

    public void initGrid(int col) {
        setLayoutManager(new GridLayoutManager(getContext(), col));
        setItemAnimator(new DefaultItemAnimator());
        setHasFixedSize(true);
    }


    public void setDivider(int orientation) {
        addItemDecoration(new DividerItemDecoration(getContext(), orientation));
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Positive dy hides the selector, and zero or negative dy shows it: dy=12 passes false,
        // dy=-5 passes true.
        setDictSelectorVisibility(!(dy>0));
    }

    private void setDictSelectorVisibility(boolean visibility) {
        try {
            // The cast throws when the view was inflated with a context that is not an Activity;
            // the empty catch below swallows that and leaves the selector unchanged.
            Activity activity = (Activity)getContext();
            if (activity instanceof DictActivity) {
                DictActivity dictActivity = (DictActivity)activity;
                // 隐藏snackbar
                WordSnackbar.dismiss();
                MessageSnackbar.dismiss();
                if (visibility) {
                    dictActivity.showDictSelector();
                } else {
                    dictActivity.hideDictSelector();
                }
            }
        } catch (Exception e) {
        }

    }
}
