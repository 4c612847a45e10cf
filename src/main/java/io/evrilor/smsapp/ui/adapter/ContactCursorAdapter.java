/*
 * Binds rows of a contacts cursor into data-bound list items, building a ContactItem for each row
 * and deciding whether that row shows an alphabetical section header. The header is chosen by
 * peeking at the previous cursor row's first character, so each bind moves the cursor back one
 * step and returns it before reading the current row. Selection state comes from a local snapshot
 * of SelectedContactManager's selected contacts. That snapshot is refreshed only by
 * notifySelectedContactList or updateSingletonLocalContactList, so callers must call one of them
 * after changing the selection.
 */
package io.evrilor.smsapp.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.data.model.contact.ContactItem;
import io.evrilor.smsapp.databinding.ContactRecyclerItemBinding;
import io.evrilor.smsapp.ui.base.adapter.BaseAdapter;
import io.evrilor.smsapp.ui.base.view.ViewType;
import io.evrilor.smsapp.ui.compose.viewmodel.ContactViewModel;
import io.evrilor.smsapp.utils.AppUtils;
import io.evrilor.smsapp.utils.SelectedContactManager;

import java.util.ArrayList;

/**
 * Customized cursor contact adapter
 */
public class ContactCursorAdapter extends CursorRecyclerAdapter {
    /**
     * Snapshot of the selected contacts, filled in the constructor and refilled by the two refresh
     * methods; binding checks membership here rather than asking the manager each time.
     */
    private ArrayList<ContactItem> contactList = new ArrayList<>();

    public ContactCursorAdapter(Context context, Cursor cursor) {
        super(context, cursor);
        contactList.addAll(SelectedContactManager.getInstance().getSelectedContacts().values());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ContactRecyclerItemBinding v = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.contact_recycler_item, parent, false);
        return new ContactCursorViewHolder(v);
    }

    @Override
    public void updateCursor(Cursor cursor) {
        swapCursor(cursor);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Cursor cursor) {
        // Saved so the cursor can be put back after peeking at the previous row; without the
        // restore, the column reads below would return the previous contact.
        int currentPosition = cursor.getPosition();
        String previousLetter = null;
        // At position 0 there is no previous row, so previousLetter stays null and the first row
        // always shows its header; the && keeps moveToPosition from running with -1.
        if (cursor.getPosition() >= 1
                && cursor.moveToPosition(cursor.getPosition() - 1)) {
            String previousName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

            // A previous contact without a usable name falls under the "#" header
            if (previousName == null || previousName.isEmpty()
                    || !AppUtils.isEnglishLetterOrDigit(previousName.charAt(0))) {
                previousLetter = "#";
            } else {
                previousLetter = String.valueOf(previousName.charAt(0));
            }
        }
        // Must happen before any column reads below, which all use the current cursor position.
        cursor.moveToPosition(currentPosition);
        ContactCursorViewHolder contactViewHolder = (ContactCursorViewHolder) holder;
        ContactViewModel contactViewModel = new ContactViewModel();
        int mNumberCol = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA4);
        int mNameCol = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
        int mPhoneNumberCol = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
        int mThumbCol = cursor.getColumnIndex(ContactsContract.Contacts.PHOTO_THUMBNAIL_URI);

        String contactName = cursor.getString(mNameCol);
        String contactPhoneNumber = cursor.getString(mPhoneNumberCol);
        String contactThumbNail = cursor.getString(mThumbCol);

        ContactItem contactItem = new ContactItem();
        contactItem.setmContactName(contactName);
        contactItem.setmContactPhoneNumber(contactPhoneNumber);
        contactItem.setmContactThumbNail(contactThumbNail);
        // Stored so notifySelectedContactList can later rebind exactly this row.
        contactItem.setmItemPosition(cursor.getPosition());
        contactItem.setViewType(ViewType.ITEM);

        // Header rule: a name whose first character is not an English letter or digit, or an empty
        // or null name, belongs to "#"; otherwise the first character is the group. The header
        // shows when the group differs from the previous row's, compared ignoring case. Example:
        // previous "anna", current "Bob" gives "a" vs "B", which differ, so the header shows "B";
        // previous "Alice", current "adam" match, so the header is hidden.
        String currentLetter = null;
        if (contactName != null && !contactName.isEmpty()) {
            if (AppUtils.isEnglishLetterOrDigit(contactName.charAt(0))) {
                if (previousLetter == null) {
                    previousLetter = String.valueOf(contactName.charAt(0));
                    contactViewModel.headerLayoutVisibility.set(true);
                } else {
                    currentLetter = String.valueOf(contactName.charAt(0));
                    if (!previousLetter.equalsIgnoreCase(currentLetter)) {
                        contactViewModel.headerLayoutVisibility.set(true);
                        previousLetter = currentLetter;
                    } else {
                        contactViewModel.headerLayoutVisibility.set(false);
                    }
                }
            } else {
                if (previousLetter == null) {
                    previousLetter = "#";
                    contactViewModel.headerLayoutVisibility.set(true);
                } else {
                    if (!previousLetter.equalsIgnoreCase("#")) {
                        contactViewModel.headerLayoutVisibility.set(true);
                        previousLetter = "#";
                    } else {
                        contactViewModel.headerLayoutVisibility.set(false);
                    }
                }
            }
        } else {
            if (previousLetter == null) {
                previousLetter = "#";
                contactViewModel.headerLayoutVisibility.set(true);
            } else {
                if (!previousLetter.equalsIgnoreCase("#")) {
                    contactViewModel.headerLayoutVisibility.set(true);
                    previousLetter = "#";
                } else {
                    contactViewModel.headerLayoutVisibility.set(false);
                }
            }
        }
        // previousLetter is non-null here because every branch above assigns it when it was null;
        // uppercasing makes "a" and "A" display the same header.
        contactViewModel.contactHeaderLetter.set(previousLetter.toUpperCase());
        // Both the view model flag and the item's selected field are set on every bind, so a
        // reused holder never keeps another row's selection.
        if (contactList.contains(contactItem)) {
            contactViewModel.isIconSelected.set(true);
            contactItem.setSelected(true);
        } else {
            contactViewModel.isIconSelected.set(false);
            contactItem.setSelected(false);
        }

        // A display name equal to the number, ignoring case, means the contact has no real name;
        // if either value is null the flag is not set on this bind.
        if (contactItem.getContactName() != null && contactItem.getContactPhoneNumber() != null) {
            if (contactItem.getContactName().equalsIgnoreCase(contactItem.getContactPhoneNumber())) {
                ((ContactRecyclerItemBinding) contactViewHolder.getBinding()).setIsDisplayNameEmpty(true);
            } else {
                ((ContactRecyclerItemBinding) contactViewHolder.getBinding()).setIsDisplayNameEmpty(false);
            }
        }

        ((ContactRecyclerItemBinding) contactViewHolder.getBinding()).setContactItem(contactItem);
        ((ContactRecyclerItemBinding) contactViewHolder.getBinding()).setContactViewModel(contactViewModel);
        ((ContactRecyclerItemBinding) contactViewHolder.getBinding()).outerContainer.setTag(contactItem);
    }

    @Override
    public int getItemViewType(int viewType) {
        // One view type for every row; headers are shown inside the item layout, not as separate
        // rows.
        return 0;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    /**
     * Refreshes the snapshot, then rebinds only the row whose cursor position was stored in item,
     * passing item as the change payload.
     */
    public void notifySelectedContactList(ContactItem item) {
        contactList.clear();
        contactList.addAll(SelectedContactManager.getInstance().getSelectedContacts().values());
        notifyItemChanged(item.getmItemPosition(), item);
    }

    /**
     * Refreshes the snapshot without notifying, so the caller must trigger any redraw.
     */
    public void updateSingletonLocalContactList() {
        contactList.clear();
        contactList.addAll(SelectedContactManager.getInstance().getSelectedContacts().values());
    }

    public class ContactCursorViewHolder extends BaseAdapter.BaseViewHolder {
        public ContactCursorViewHolder(ContactRecyclerItemBinding binding) {
            super(binding);
            // The selected-icon container starts hidden on every new holder.
            binding.iconSelectedRelLyt.setVisibility(View.GONE);
        }
    }
}
