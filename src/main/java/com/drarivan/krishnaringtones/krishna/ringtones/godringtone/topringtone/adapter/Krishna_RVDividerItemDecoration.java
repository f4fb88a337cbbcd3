/*
 * Gives every row of a RecyclerView a fixed gap by setting item offsets, without drawing anything
 * into that gap.
 */
package com.drarivan.krishnaringtones.krishna.ringtones.godringtone.topringtone.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves a gap of size pixels after each row: below it in a vertical list, right of it in a
 * horizontal one.
 */
public class Krishna_RVDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int size;

    public Krishna_RVDividerItemDecoration(Context context, int orientation, int size) {
        this.orientation = orientation;
        this.size = size;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any orientation value other than LinearLayoutManager.VERTICAL is treated as horizontal.
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Rect.set takes left, top, right, bottom, so only the bottom edge grows; the last row
            // gets the gap too.
            outRect.set(0, 0, 0, size);
        } else {
            // Only the right edge grows, e.g. size 8 leaves 8 pixels after each item.
            outRect.set(0, 0, size, 0);
        }
    }
}
