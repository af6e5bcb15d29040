/*
 * Applies item offsets, in pixels, to vertical lists and grids. For a GridLayoutManager the side
 * gap is split by span index and the top gap goes only on the first span group. Every other layout
 * manager gets fixed side gaps and a top gap on position 0.
 */
package com.lorberex.express.other.common.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps around vertical list and grid items (pixels): leftRight between columns and at both side edges,
 * topBottom under every row and above the first one. A row that spans the whole grid (a header) gets
 * no side gaps.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int leftRight;
    private final int topBottom;

    public SpacesItemDecoration(int leftRight, int topBottom) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // A view being removed or animated can have NO_POSITION, and then it gets no offsets.
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) return;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            int spanCount = grid.getSpanCount();
            GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            // The bottom gap is set before the full-span return, so header rows still get it.
            outRect.bottom = topBottom;
            if (lookup.getSpanSize(position) == spanCount) return;
            // Example with leftRight 30 and 3 columns: column 0 gets left 30, right 10; column 1
            // gets 20, 20; column 2 gets 10, 30. Every cell loses 40 and every gap between columns
            // is 30. Integer division rounds down when leftRight is not a multiple of spanCount.
            int column = lookup.getSpanIndex(position, spanCount);
            // Each column gives up an equal share so all cells stay the same width.
            outRect.left = leftRight - column * leftRight / spanCount;
            outRect.right = (column + 1) * leftRight / spanCount;
            // Only rows in span group 0 get a top gap, so the gap between later rows comes from
            // the bottom gap alone.
            if (lookup.getSpanGroupIndex(position, spanCount) == 0) outRect.top = topBottom;
        } else {
            outRect.left = leftRight;
            outRect.right = leftRight;
            outRect.bottom = topBottom;
            // In a plain list every item gets side and bottom gaps, and only position 0 also gets
            // a top gap.
            if (position == 0) outRect.top = topBottom;
        }
    }
}
