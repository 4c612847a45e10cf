/*
 * Carries one contact number with its name, thumbnail, id, list position and selection state for
 * the pickers; the accessors only store and return fields, and identity rests on the phone number
 * alone.
 */
package io.evrilor.smsapp.data.model.contact;

import java.util.Objects;

import io.evrilor.smsapp.model.ViewTypeHolder;

/**
 * One phone number of a contact as the pickers list it. Two items are equal when they carry the same
 * phone number, as lists rebuild items on every bind and look them up by value.
 */
public class ContactItem extends ViewTypeHolder {
    private String mContactName;
    private String mContactPhoneNumber;
    private String mContactThumbNail;
    private String contactID;
    private int mItemPosition;
    /**
     * Not part of equals, so toggling selection leaves an item equal to its unselected copy and
     * still findable by value in lists and sets.
     */
    private boolean selected;
    private int clickedFrom;
    private boolean fromPlus;

    public String getContactName() {
        return mContactName;
    }

    public void setmContactName(String mContactName) {
        this.mContactName = mContactName;
    }

    public String getContactPhoneNumber() {
        return mContactPhoneNumber;
    }

    public void setmContactPhoneNumber(String mContactPhoneNumber) {
        this.mContactPhoneNumber = mContactPhoneNumber;
    }

    public String getContactThumbNail() {
        return mContactThumbNail;
    }

    public void setmContactThumbNail(String mContactThumbNail) {
        this.mContactThumbNail = mContactThumbNail;
    }

    public String getContactID() {
        return contactID;
    }

    public void setContactID(String contactID) {
        this.contactID = contactID;
    }

    public int getmItemPosition() {
        return mItemPosition;
    }

    public void setmItemPosition(int mItemPosition) {
        this.mItemPosition = mItemPosition;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getClickedFrom() {
        return clickedFrom;
    }

    public void setClickedFrom(int clickedFrom) {
        this.clickedFrom = clickedFrom;
    }

    public boolean isFromPlus() {
        return fromPlus;
    }

    public void setFromPlus(boolean fromPlus) {
        this.fromPlus = fromPlus;
    }

    /**
     * Compares only mContactPhoneNumber: items with the same number but different names are equal,
     * and two items whose numbers are both null are equal too, since Objects.equals(null, null) is
     * true.
     */
    @Override
    public boolean equals(Object object) {
        return object instanceof ContactItem
                && Objects.equals(mContactPhoneNumber, ((ContactItem) object).mContactPhoneNumber);
    }

    /**
     * Agrees with equals: a null number hashes to 0, and equal numbers give equal hashes.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(mContactPhoneNumber);
    }
}
