/*
 * Keeps two selections of contacts, a general one and one for sharing, inside a lazily created
 * singleton. Each selection is a LinkedHashMap keyed by contact phone number, so insertion order
 * is kept and a later contact with the same number replaces the earlier one. The getters create an
 * empty map on first use and return the live map, so callers see, and can change, the stored
 * selection directly.
 */
package io.evrilor.smsapp.utils;

import java.util.LinkedHashMap;
import java.util.Map;

import io.evrilor.smsapp.data.model.contact.ContactItem;

public class SelectedContactManager {
    private static SelectedContactManager INSTANCE;
    private Map<String, ContactItem> mSelectedContactList;
    private Map<String, ContactItem> mShareSelectedContactList;

    private SelectedContactManager() {

    }

    public static SelectedContactManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new SelectedContactManager();
        }

        return INSTANCE;
    }

    public void addContact(ContactItem contactPhoneItem) {
        if (mSelectedContactList == null) {
            mSelectedContactList = new LinkedHashMap<>();
        }
        mSelectedContactList.put(contactPhoneItem.getContactPhoneNumber(), contactPhoneItem);
    }

    public Map<String, ContactItem> getSelectedContacts() {
        if (mSelectedContactList == null) {
            mSelectedContactList = new LinkedHashMap<>();
            return mSelectedContactList;
        }
        return mSelectedContactList;
    }

    /**
     * Clears in place, so a map previously returned by getSelectedContacts becomes empty too.
     */
    public void removeSelectedContacts() {
        if (mSelectedContactList != null) {
            mSelectedContactList.clear();
        }
    }

    /**
     * Unlike the getter, this does not create the map, so addContact or getSelectedContacts must
     * have run first. Removal is by phone number, so any contact with that number is removed.
     */
    public void removeSelectedContact(ContactItem contactItem){
        if (mSelectedContactList.size() > 0 ){
            mSelectedContactList.remove(contactItem.getContactPhoneNumber());
        }
    }

    public void addShareContact(ContactItem contactPhoneItem) {
        if (mShareSelectedContactList == null) {
            mShareSelectedContactList = new LinkedHashMap<>();
        }
        mShareSelectedContactList.put(contactPhoneItem.getContactPhoneNumber(), contactPhoneItem);
    }

    public Map<String, ContactItem> getSelectedSharedContacts() {
        if (mShareSelectedContactList == null) {
            mShareSelectedContactList = new LinkedHashMap<>();
            return mShareSelectedContactList;
        }
        return mShareSelectedContactList;
    }

    public void removeSelectedSharedContacts() {
        if (mShareSelectedContactList != null) {
            mShareSelectedContactList.clear();
        }
    }

    /**
     * As with removeSelectedContact, the share map must already exist, through addShareContact or
     * getSelectedSharedContacts.
     */
    public void removeSelectedSharedContact(ContactItem contactItem){
        if (mShareSelectedContactList.size() > 0 ){
            mShareSelectedContactList.remove(contactItem.getContactPhoneNumber());
        }
    }
}
