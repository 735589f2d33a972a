/*
 * Lets the user reorder the preview grid by dragging an item in any direction, with swiping turned
 * off. onMove shifts the dragged item through the adapter's list one swap at a time and reports
 * the move. onMoved then rewrites the shown number for every item in the range the move crossed.
 * It sends a RefreshImgItemNumEvent payload so the adapter updates only the number text.
 */
package com.common.bisns.scan.prev;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.velvirio.core.log.Logger;

import java.util.Collections;
import java.util.List;

/**
 * 图片拖动回调
 */
public class ImgDragCallback extends ItemTouchHelper.Callback {

    public static final String TAG = "ImgDragCallback";

    /**
     * The adapter is shared with the activity, and both callbacks change its data list in place.
     */
    public ScanPrevListAdapter adapter;

    public ImgDragCallback(ScanPrevListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        //四个方向可以拖动的flag
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT |
                ItemTouchHelper.RIGHT;
        // Zero swipe flags mean items can be dragged but never swiped away.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        int fromPos = viewHolder.getBindingAdapterPosition();
        int toPos = target.getBindingAdapterPosition();

        Logger.d(TAG, "onMove >> fromPos:" + fromPos + "; toPos:" + toPos);

        int headerLayoutCount = adapter.getHeaderLayoutCount();
        // Adapter positions count header views, so subtracting the header count turns them into
        // indexes in the data list.
        fromPos -= headerLayoutCount;
        toPos -= headerLayoutCount;

        List<ScanPrevItem> data = adapter.getData();
        // Adjacent swaps move one item and shift the others by one. For example, moving index 1 to
        // 3 swaps (1,2) then (2,3), so [A,B,C,D] becomes [A,C,D,B]. One swap of the two ends would
        // break the order of the items between them.
        if (fromPos < toPos) {
            for (int i = fromPos; i < toPos; ++i) {
                Collections.swap(data, i, i + 1);
            }
        } else {
            for (int i = fromPos; i > toPos; --i) {
                Collections.swap(data, i, i - 1);
            }
        }

        adapter.notifyItemMoved(fromPos + headerLayoutCount, toPos + headerLayoutCount);

        // Returning true accepts the move, so the helper goes on to call onMoved.
        return true;
    }

    //ItemSwipe暂不开放
    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public void onMoved(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, int fromPos
            , @NonNull RecyclerView.ViewHolder target, int toPos, int x, int y) {
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);

        Logger.d(TAG, "onMoved >> fromPos:" + fromPos + "; toPos:" + toPos);

        List<ScanPrevItem> data = adapter.getData();

        int containEndPos = 0;
        // The range is put in ascending order so the loop always runs upward. For example, a move
        // from 5 to 2 renumbers indexes 2 through 5 as 3 through 6.
        if (fromPos < toPos) {
            containEndPos = toPos;
        } else {
            containEndPos = fromPos;
            int tempPos = fromPos;
            fromPos = toPos;
            toPos = tempPos;
        }

        //在这里控制目标条目的改变，重新设置每个item中应该显示的序号
        for (int i = fromPos; i <= containEndPos; ++i) {
            ScanPrevItem item = data.get(i);
            item.num = i + 1;
            adapter.notifyItemChanged(i, new RefreshImgItemNumEvent());
        }
    }
}
