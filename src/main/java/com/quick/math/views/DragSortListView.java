/*
 * Thin subclasses of the drag-sort library's list view and cursor adapter.
 */
package com.quick.math.views;

import android.content.Context;
import android.database.Cursor;
import android.util.AttributeSet;

/**
 * List whose rows can be dragged by their handle to a new place.
 */
public class DragSortListView extends com.mobeta.android.dslv.DragSortListView {

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Cursor adapter that keeps the dragged order over its cursor and tells of each move and
     * removal.
     */
    public static abstract class DragSortCursorAdapter extends com.mobeta.android.dslv.DragSortCursorAdapter {

        public DragSortCursorAdapter(Context context, Cursor c, int flags) {
            super(context, c, flags);
        }

        /**
         * drop and remove go through onItemMoved and onItemRemoved, whose default bodies call the
         * library's drop and remove.
         */
        @Override
        public void drop(int from, int to) {
            onItemMoved(from, to);
        }

        @Override
        public void remove(int which) {
            onItemRemoved(which);
        }

        /**
         * A subclass that overrides this must call super.onItemMoved, or the library's drop never
         * runs for the move.
         */
        public void onItemMoved(int fromPosition, int toPosition) {
            super.drop(fromPosition, toPosition);
        }

        /**
         * The same holds for removal: without super.onItemRemoved, the library's remove is
         * skipped.
         */
        public void onItemRemoved(int position) {
            super.remove(position);
        }
    }
}
