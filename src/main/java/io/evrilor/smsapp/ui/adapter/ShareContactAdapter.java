/*
 * Binds phone-number rows from a contacts cursor into a RecyclerView list for picking contacts to
 * share, marking rows already in the selected set. The adapter holds its own snapshot of
 * SelectedContactManager's selected shared contacts in contactList, taken at construction and
 * refreshed by notifySelectedContactList or updateSingletonLocalContactList; rows are checked
 * against that snapshot, not the live manager. Each bind briefly moves the cursor to the previous
 * row to decide whether to show an alphabetical section header and whether this row is a further
 * number of the same contact, then moves back.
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
import io.evrilor.smsapp.databinding.ShareContactItemBinding;
import io.evrilor.smsapp.data.model.contact.ContactItem;
import io.evrilor.smsapp.ui.base.adapter.BaseAdapter.BaseViewHolder;
import io.evrilor.smsapp.ui.base.view.ViewType;
import io.evrilor.smsapp.ui.compose.viewmodel.ContactViewModel;
import io.evrilor.smsapp.utils.AppUtils;
import io.evrilor.smsapp.utils.Logger;
import io.evrilor.smsapp.utils.SelectedContactManager;

import java.util.ArrayList;

public class ShareContactAdapter extends CursorRecyclerAdapter {

    /**
     * Snapshot of selected contacts; it goes stale until one of the refresh methods reloads it.
     */
    private ArrayList<ContactItem> contactList = new ArrayList<>();

    public ShareContactAdapter(Context context, Cursor cursor) {
        super(context, cursor);
        contactList.addAll(SelectedContactManager.getInstance().getSelectedSharedContacts().values());
    }

    @Override
    public int getItemViewType(int position) {
        // A single view type, so every row uses ContactViewHolder.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ShareContactItemBinding shareContactItemBinding = DataBindingUtil.inflate(LayoutInflater
                .from(parent.getContext()), R.layout.adapter_share_contact_item, parent, false);
        return new ContactViewHolder(shareContactItemBinding);
    }

    @Override
    public void updateCursor(Cursor cursor) {
        swapCursor(cursor);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, Cursor cursor) {
        // Saved so the cursor can be returned to this row after peeking at the previous one.
        int presentPosition = cursor.getPosition();
        String previousOneIndexString = null;
        String previousOneContactId = null;

        // Read the index letter and contact id of the previous row
        if (cursor.getPosition() >= 1) {
            if (cursor.moveToPosition(cursor.getPosition() - 1)) {
                // The previous name's first character becomes the comparison key, with anything
                // failing isEnglishLetterOrDigit folded into "#"; this read and the later
                // charAt(0) calls need a non-empty display name or they throw.
                previousOneIndexString = String.valueOf(cursor.getString(cursor.getColumnIndex("display_name")).charAt(0));
                previousOneContactId = String.valueOf(cursor.getString(cursor.getColumnIndex("contact_id")));
                previousOneIndexString = AppUtils.isEnglishLetterOrDigit(previousOneIndexString.charAt(0)) ?
                        previousOneIndexString : "#";
            }
        }
        // Required: every column read below uses the current row, so skipping this would bind the
        // previous contact's data.
        cursor.moveToPosition(presentPosition);
        ContactViewHolder contactViewHolder = (ContactViewHolder) viewHolder;
        ContactViewModel contactViewModel = new ContactViewModel();
        final int columnIndexType = cursor.getColumnIndex("data4");
        final int columnIndexName = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME_PRIMARY);
        final int columnIndexNumber = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
        final int columnIndexThumbUri = cursor.getColumnIndex(ContactsContract.Contacts.PHOTO_THUMBNAIL_URI);
        final int columnIndexContactId = cursor.getColumnIndex("contact_id");
        final int columnIndexPhoneType = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE);

        final String displayName = cursor.getString(columnIndexName);
        final String phoneNumber = cursor.getString(columnIndexNumber);
        final String photoThumbUri = cursor.getString(columnIndexThumbUri);
        final String rawContactId = cursor.getString(columnIndexContactId);
        final int phoneType = cursor.getInt(columnIndexPhoneType);

        String phoneTypeString = getPhoneContactType(phoneType, contactViewHolder.itemView.getContext());
        contactViewModel.mContactType.set(phoneTypeString);
        Logger.debug("CONTACTID", "---------------  Contact  = " + displayName
                + " , Contact Number = " + phoneNumber + "   , ContactID =  ------------" + rawContactId);
        ContactItem contactItem = new ContactItem();
        contactItem.setmContactName(displayName);
        contactItem.setmContactPhoneNumber(phoneNumber);
        contactItem.setmContactThumbNail(photoThumbUri);
        // This stored position is what notifySelectedContactList later passes to
        // notifyItemChanged.
        contactItem.setmItemPosition(cursor.getPosition());
        contactItem.setViewType(ViewType.ITEM);
        contactItem.setContactID(rawContactId);

        // Show the section header only when the index letter changes from the previous row
        if (!AppUtils.isEnglishLetterOrDigit(displayName.charAt(0))) {
            // Rows whose first character fails the letter-or-digit test group under "#"; the first
            // row, having no previous one, always gets a header.
            if (previousOneIndexString == null) {
                previousOneIndexString = "#";
                contactViewModel.headerLayoutVisibility.set(true);
            } else if (!previousOneIndexString.equalsIgnoreCase("#")) {
                contactViewModel.headerLayoutVisibility.set(true);
                previousOneIndexString = "#";
            } else {
                contactViewModel.headerLayoutVisibility.set(false);
            }
        } else {
            // Example: previous "Bob", current "Carl" gives "B" against "C", so a header with "C"
            // shows; previous "anna", current "Adam" gives "a" equalsIgnoreCase "A", so no header.
            if (previousOneIndexString == null) {
                previousOneIndexString = String.valueOf(displayName.charAt(0));
                contactViewModel.headerLayoutVisibility.set(true);
            } else if (!previousOneIndexString.equalsIgnoreCase(String.valueOf(displayName.charAt(0)))) {
                contactViewModel.headerLayoutVisibility.set(true);
                previousOneIndexString = String.valueOf(displayName.charAt(0));
            } else {
                contactViewModel.headerLayoutVisibility.set(false);
            }
        }
        // Upper-cased for display, so a group starting with "adam" shows the header "A".
        contactViewModel.contactHeaderLetter.set(previousOneIndexString.toUpperCase());

        // Membership uses ContactItem.equals against the snapshot, so a contact selected after the
        // last refresh still shows unselected here.
        if (contactList.contains(contactItem)) {
            contactViewModel.isIconSelected.set(true);
            contactItem.setSelected(true);
        } else {
            contactViewModel.isIconSelected.set(false);
            contactItem.setSelected(false);
        }
        // A matching id means the previous row is another number of the same contact; at position
        // 0 the previous id is null and equalsIgnoreCase(null) is false, so the first row is never
        // marked multiple.
        if (contactItem.getContactID().equalsIgnoreCase(previousOneContactId)) {
            contactViewModel.isMultiple.set(true);
            ((ShareContactItemBinding) contactViewHolder.getBinding()).setIsDisplayNameEmpty(true);
        } else {
            // isDisplayNameEmpty becomes true when the stored name equals the number ignoring
            // case, e.g. name "5551234" with number "5551234".
            contactViewModel.isMultiple.set(false);
            ((ShareContactItemBinding) contactViewHolder.getBinding()).setIsDisplayNameEmpty(contactItem.getContactName() != null
                    && contactItem.getContactName().equalsIgnoreCase(contactItem.getContactPhoneNumber()));
        }
        ((ShareContactItemBinding) contactViewHolder.getBinding()).setContactItem(contactItem);
        ((ShareContactItemBinding) contactViewHolder.getBinding()).setContactViewModel(contactViewModel);
        ((ShareContactItemBinding) contactViewHolder.getBinding()).outerContainer.setTag(contactItem);
    }

    private String getPhoneContactType(int type, Context context) {
        // Codes 1, 2 and 3 are Phone.TYPE_HOME, TYPE_MOBILE and TYPE_WORK; every other code,
        // including custom types, falls to the "other" label.
        switch (type) {
            case 1:
                return context.getString(R.string.type_home);
            case 2:
                return context.getString(R.string.type_mobile);
            case 3:
                return context.getString(R.string.type_work);
            default:
                return context.getString(R.string.type_other);
        }
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    public void notifySelectedContactList(ContactItem contactItem) {
        // Reloads the snapshot before notifying so the rebind sees the new selection; only the row
        // at the item's stored position is redrawn, with contactItem passed as payload.
        contactList.clear();
        contactList.addAll(SelectedContactManager.getInstance().getSelectedSharedContacts().values());
        notifyItemChanged(contactItem.getmItemPosition(), contactItem);
    }

    public void updateSingletonLocalContactList() {
        // Reloads the snapshot without notifying, so visible rows keep their old selection marks
        // until they are bound again.
        contactList.clear();
        contactList.addAll(SelectedContactManager.getInstance().getSelectedSharedContacts().values());
    }

    public class ContactViewHolder extends BaseViewHolder {

        public ContactViewHolder(final ShareContactItemBinding binding) {
            super(binding);
            // The selection icon container is hidden as each holder is created.
            binding.iconSelectedRelLyt.setVisibility(View.GONE);
        }
    }
}
