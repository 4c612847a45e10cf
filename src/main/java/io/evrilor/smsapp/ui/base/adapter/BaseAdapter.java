package io.evrilor.smsapp.ui.base.adapter;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;

/**
 * RecyclerView adapter over a plain list. The list is kept by reference, so changes the owner
 * makes to it are seen here.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<T> mItems;

    public BaseAdapter(ArrayList<T> items) {
        mItems = items;
    }

    public T getItemAtPosition(int position) {
        return mItems.get(position);
    }

    public abstract void onDestroy();

    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        private final ViewDataBinding mBinding;

        public BaseViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }

        public ViewDataBinding getBinding() {
            return mBinding;
        }
    }
}
