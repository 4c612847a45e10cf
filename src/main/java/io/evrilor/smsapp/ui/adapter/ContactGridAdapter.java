/*
 * Shows a grid of contacts and marks each one selected when it appears in a local snapshot of
 * SelectedContactManager's selected contacts. The item count and the positions used for targeted
 * refreshes come from mContactList, while rows are read through the base adapter's
 * getItemAtPosition. updateGridData replaces mContactList and refreshes the snapshot in one step.
 * The two snapshot-refresh paths differ only in whether a redraw is triggered.
 */
package io.evrilor.smsapp.ui.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.data.model.contact.ContactItem;
import io.evrilor.smsapp.databinding.GridItemBinding;
import io.evrilor.smsapp.ui.base.adapter.BaseAdapter;
import io.evrilor.smsapp.ui.compose.viewmodel.ContactViewModel;
import io.evrilor.smsapp.utils.SelectedContactManager;

import java.util.ArrayList;

/**
 * Customized compose contact adapter
 */
public class ContactGridAdapter extends BaseAdapter<ContactItem> {
    /**
     * Adapter's own copy of the grid items; it sets getItemCount and the index passed to
     * notifyItemChanged.
     */
    private ArrayList<ContactItem> mContactList = new ArrayList<>();
    /**
     * Snapshot of the selected contacts, checked with contains during bind.
     */
    private ArrayList<ContactItem> contactList = new ArrayList<>();

    public ContactGridAdapter(ArrayList<ContactItem> data) {
        super(data);
        mContactList.addAll(data);
        contactList.addAll(SelectedContactManager.getInstance().getSelectedContacts().values());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        GridItemBinding v = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.grid_item_lyt, parent, false);
        return new ContactGridViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContactItem contactItem = getItemAtPosition(position);
        ContactGridViewHolder contactViewHolder = (ContactGridViewHolder) holder;
        ContactViewModel contactViewModel = new ContactViewModel();
        // The view model flag and the item's selected field both follow the snapshot, overwriting
        // state left from an earlier bind.
        contactViewModel.isIconSelected.set(contactList.contains(contactItem));
        contactItem.setSelected(contactList.contains(contactItem));
        ((GridItemBinding) contactViewHolder.getBinding()).setContactItem(contactItem);
        ((GridItemBinding) contactViewHolder.getBinding()).setContactViewModel(contactViewModel);
        // The root's tag carries the item so click handling can read it straight from the view.
        contactViewHolder.getBinding().getRoot().setTag(contactItem);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        if (mContactList != null) {
            return mContactList.size();
        }
        return 0;
    }

    public void notifySelectedContactList(ContactItem item) {
        contactList.clear();
        contactList.addAll(SelectedContactManager.getInstance().getSelectedContacts().values());
        // Items not in the grid are ignored, so no position is notified for them; indexOf picks
        // the first equal item.
        if (mContactList.contains(item)) {
            notifyItemChanged(mContactList.indexOf(item), item);
        }
    }

    /**
     * Refreshes the selections, replaces every item and redraws the whole grid.
     */
    public void updateGridData(ArrayList<ContactItem> mItems) {
        contactList.clear();
        contactList.addAll(SelectedContactManager.getInstance().getSelectedContacts().values());
        if (mContactList != null) {
            mContactList.clear();
            mContactList.addAll(mItems);
            notifyDataSetChanged();
        }
    }

    /**
     * Refreshes the selection snapshot only; nothing is redrawn until the caller notifies.
     */
    public void updateGridSingletonLocalContactList() {
        contactList.clear();
        contactList.addAll(SelectedContactManager.getInstance().getSelectedContacts().values());
    }

    public class ContactGridViewHolder extends BaseAdapter.BaseViewHolder {
        public ContactGridViewHolder(GridItemBinding binding) {
            super(binding);
            // The selected icon starts hidden on every new holder.
            binding.iconSelected.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {

    }
}
