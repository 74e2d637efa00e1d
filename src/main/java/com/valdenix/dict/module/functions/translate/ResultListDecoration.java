package com.valdenix.dict.module.functions.translate;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of the horizontal result cards: a full space before the first card and after the last,
 * half a space on each inner edge, so neighbours add up to one space.
 */
public class ResultListDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public ResultListDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        outRect.left = position == 0 ? space : space / 2;
        outRect.right = position == count - 1 ? space : space / 2;
    }

}
