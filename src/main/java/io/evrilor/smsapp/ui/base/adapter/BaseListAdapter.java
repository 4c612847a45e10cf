/*
 * Shows a PagedList in a RecyclerView. submitList swaps the shown list in one of three ways:
 * clearing it, inserting a first list whole, or diffing old against new through a
 * DiffUtil.Callback that handles null placeholders before delegating to the item callback. Page
 * loads that happen later in the shown list reach the adapter through mPagedListCallback, which
 * each swap moves from the old list to the new one. getItem also triggers loading near the asked
 * position, so binding rows is what drives paging.
 */
package io.evrilor.smsapp.ui.base.adapter;

import android.arch.paging.PagedList;
import android.databinding.ViewDataBinding;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView adapter over a paged list. A new list is diffed against the shown one with the
 * given item callback, and pages the list loads later are passed on as range updates.
 */
public abstract class BaseListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected ItemActionListener mOnItemClickListener;
    private final DiffUtil.ItemCallback<T> mDiffCallback;
    private PagedList<T> mPagedList;

    /**
     * Kept in a field because addWeakCallback holds the callback only weakly; without this strong
     * reference it could be collected and later page loads would stop updating the rows.
     */
    private final PagedList.Callback mPagedListCallback = new PagedList.Callback() {
        @Override
        public void onChanged(int position, int count) {
            notifyItemRangeChanged(position, count);
        }

        @Override
        public void onInserted(int position, int count) {
            notifyItemRangeInserted(position, count);
        }

        @Override
        public void onRemoved(int position, int count) {
            notifyItemRangeRemoved(position, count);
        }
    };

    public BaseListAdapter(DiffUtil.ItemCallback<T> diffCallback) {
        mDiffCallback = diffCallback;
    }

    /**
     * Also asks the list to load the pages around this position.
     */
    protected T getItem(int position) {
        // get may return null for a placeholder whose page has not loaded yet; the load started
        // here fills it in later through onChanged.
        mPagedList.loadAround(position);
        return mPagedList.get(position);
    }

    public PagedList<T> getCurrentList() {
        return mPagedList;
    }

    /**
     * The first list is inserted whole and null removes everything; otherwise only the
     * differences between the shown list and the new one are dispatched.
     */
    public void submitList(final PagedList<T> pagedList) {
        // Resubmitting the list already shown dispatches nothing, even if its contents changed
        // since.
        if (pagedList == mPagedList) {
            return;
        }
        final PagedList<T> previous = mPagedList;
        if (previous != null) {
            // Detached first so the old list's later loads no longer notify this adapter about
            // rows it no longer shows.
            previous.removeWeakCallback(mPagedListCallback);
        }
        if (pagedList == null) {
            // previous cannot be null here: if both lists were null, the identity check above has
            // already returned.
            int removedCount = previous.size();
            mPagedList = null;
            notifyItemRangeRemoved(0, removedCount);
            return;
        }
        if (previous == null) {
            mPagedList = pagedList;
            pagedList.addWeakCallback(null, mPagedListCallback);
            // Example: a first list of 20 items notifies an insertion of positions 0 to 19.
            notifyItemRangeInserted(0, pagedList.size());
            return;
        }
        // calculateDiff runs synchronously on the calling thread, and its cost grows with both
        // list sizes.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return previous.size();
            }

            @Override
            public int getNewListSize() {
                return pagedList.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                T oldItem = previous.get(oldItemPosition);
                T newItem = pagedList.get(newItemPosition);
                // Two unloaded placeholders count as the same row, and a placeholder against a
                // loaded item counts as different, so the item callback never receives null.
                if (oldItem == null || newItem == null) {
                    return oldItem == newItem;
                }
                return mDiffCallback.areItemsTheSame(oldItem, newItem);
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                T oldItem = previous.get(oldItemPosition);
                T newItem = pagedList.get(newItemPosition);
                if (oldItem == null || newItem == null) {
                    return oldItem == newItem;
                }
                return mDiffCallback.areContentsTheSame(oldItem, newItem);
            }

            @Override
            public Object getChangePayload(int oldItemPosition, int newItemPosition) {
                // DiffUtil asks for a payload only when areItemsTheSame is true and
                // areContentsTheSame is false, which by the null checks above means both items are
                // loaded.
                return mDiffCallback.getChangePayload(previous.get(oldItemPosition), pagedList.get(newItemPosition));
            }
        });
        // The new list is set before the updates are dispatched, so counts and binds during the
        // dispatch read the new list.
        mPagedList = pagedList;
        pagedList.addWeakCallback(null, mPagedListCallback);
        result.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() {
        return mPagedList != null ? mPagedList.size() : 0;
    }

    /**
     * Subclasses set their variables first and call this last, so the row shows them at once.
     */
    @Override
    public void onBindViewHolder(VH holder, int position) {
        // executePendingBindings applies the variables now rather than on the next frame, so a
        // recycled row does not briefly show its previous item.
        if (holder instanceof BaseListViewHolder) {
            ((BaseListViewHolder) holder).getBinding().executePendingBindings();
        }
    }

    public abstract void onDestroy();

    public static class BaseListViewHolder extends RecyclerView.ViewHolder {
        private final ViewDataBinding mBinding;

        public BaseListViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }

        public ViewDataBinding getBinding() {
            return mBinding;
        }
    }

    /**
     * Implemented by the screen that owns the list and kept in mOnItemClickListener for subclasses
     * to call from their rows.
     */
    public interface ItemActionListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);

        void onSelectAllAndScroll();
    }
}
