/*
 * Gives every grid cell a top gap of space, full horizontal gaps at row edges and half gaps
 * between cells, so adjacent halves add up to one gap.
 */
package com.valdenix.dict.widget.base;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridItemDecoration extends RecyclerView.ItemDecoration{

    private int space;
    private int col;

    public GridItemDecoration(int col, int space) {
        this.col = col;
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = space;
        // With col=3 and space=10, positions 0, 3 and 6 get left 10, and positions 1 and 2 get
        // left 5.
        if (parent.getChildAdapterPosition(view)%col == 0)
            outRect.left = space;
        else
            outRect.left = space/2;

        if ((parent.getChildAdapterPosition(view)+1)%col == 0)
            outRect.right = space;
        else
            outRect.right = space/2;
    }

}
