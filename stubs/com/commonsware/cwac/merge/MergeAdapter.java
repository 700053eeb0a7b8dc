// Stand-in for com.commonsware.cwac.merge.MergeAdapter (CommonsWare's cwac-merge, not served by
// Maven Central): one list adapter made of adapters and single views in the order they are added.
// A piece can be switched off (setActive) and then takes no rows; a change in any adapter is a
// change of the whole. Single views are not clickable rows.
package com.commonsware.cwac.merge;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A row position is found by walking the active pieces in order and subtracting each one's count
 * until the position falls inside one, and a position past the end throws
 * IndexOutOfBoundsException. View types are numbered by adding the type counts of all earlier
 * pieces, active or not. One shared observer passes each child's change or invalidation on to this
 * adapter's own listeners.
 */
public class MergeAdapter extends BaseAdapter {
    private final List<Piece> pieces = new ArrayList<>();
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            notifyDataSetInvalidated();
        }
    };

    public void addAdapter(ListAdapter adapter) {
        pieces.add(new Piece(adapter));
        adapter.registerDataSetObserver(observer);
        notifyDataSetChanged();
    }

    public void addView(View view) {
        addAdapter(new ViewAdapter(view));
    }

    /** Switches the piece holding the view on or off. */
    public void setActive(View view, boolean active) {
        for (Piece piece : pieces) {
            if (piece.adapter instanceof ViewAdapter && ((ViewAdapter) piece.adapter).view == view) {
                piece.active = active;
                notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    public int getCount() {
        int count = 0;
        for (Piece piece : pieces) {
            if (piece.active) count += piece.adapter.getCount();
        }
        return count;
    }

    /** The active piece holding the row, with the row's position inside it in local[0]. */
    private Piece pieceAt(int position, int[] local) {
        for (Piece piece : pieces) {
            if (!piece.active) continue;
            int size = piece.adapter.getCount();
            if (position < size) {
                local[0] = position;
                return piece;
            }
            position -= size;
        }
        throw new IndexOutOfBoundsException("No row " + position);
    }

    @Override
    public Object getItem(int position) {
        int[] local = new int[1];
        return pieceAt(position, local).adapter.getItem(local[0]);
    }

    @Override
    public long getItemId(int position) {
        int[] local = new int[1];
        return pieceAt(position, local).adapter.getItemId(local[0]);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int[] local = new int[1];
        return pieceAt(position, local).adapter.getView(local[0], convertView, parent);
    }

    @Override
    public int getViewTypeCount() {
        int count = 0;
        for (Piece piece : pieces) count += piece.adapter.getViewTypeCount();
        return Math.max(count, 1);
    }

    @Override
    public int getItemViewType(int position) {
        int[] local = new int[1];
        Piece found = pieceAt(position, local);
        int offset = 0;
        for (Piece piece : pieces) {
            if (piece == found) break;
            offset += piece.adapter.getViewTypeCount();
        }
        int type = found.adapter.getItemViewType(local[0]);
        return type < 0 ? type : offset + type;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        int[] local = new int[1];
        return pieceAt(position, local).adapter.isEnabled(local[0]);
    }

    private static final class Piece {
        final ListAdapter adapter;
        boolean active = true;

        Piece(ListAdapter adapter) {
            this.adapter = adapter;
        }
    }

    private static final class ViewAdapter extends BaseAdapter {
        final View view;

        ViewAdapter(View view) {
            this.view = view;
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public Object getItem(int position) {
            return view;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return view;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return false;
        }
    }
}
