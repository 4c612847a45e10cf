/*
 * Parcelable set of arguments for a conversation view: a search query, a block flag, a message to
 * forward, a pager position and a category. writeToParcel and the Parcel constructor handle the
 * five fields in the same fixed order, so each value is read back from the slot it was written to.
 */
package io.evrilor.smsapp.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.evrilor.smsapp.enums.SmsCategory;

public class ConversationArgs implements Parcelable {

    public String searchQuery;
    public boolean isFromBlock;
    public String forwardingMessage;
    public int mPagerPosition;
    public SmsCategory conversationType;

    public ConversationArgs(String searchQuery,
                               boolean isFromBlock,
                               String forwardingMessage,
                               int pagerPosition,
                               SmsCategory smsCategory) {
        this.searchQuery = searchQuery;
        this.isFromBlock = isFromBlock;
        this.forwardingMessage = forwardingMessage;
        this.mPagerPosition = pagerPosition;
        this.conversationType = smsCategory;
    }

    public ConversationArgs(Parcel in) {
        searchQuery = in.readString();
        // The boolean travels as a byte, 1 for true and 0 for false; any nonzero byte reads back
        // as true.
        isFromBlock = in.readByte() != 0;
        forwardingMessage = in.readString();
        mPagerPosition = in.readInt();
        // The category is stored through Java serialization rather than as an ordinal, so a null
        // category is written and read back as null; the cast assumes this slot holds a
        // SmsCategory.
        conversationType = (SmsCategory) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this sequence identical to the Parcel constructor; adding a field means inserting
        // it at the same position in both places.
        dest.writeString(searchQuery);
        dest.writeByte((byte) (isFromBlock ? 1 : 0));
        dest.writeString(forwardingMessage);
        dest.writeInt(mPagerPosition);
        dest.writeSerializable(conversationType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this static CREATOR to rebuild single instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<ConversationArgs> CREATOR = new Parcelable.Creator<ConversationArgs>() {
        @Override
        public ConversationArgs createFromParcel(Parcel in) {
            return new ConversationArgs(in);
        }

        @Override
        public ConversationArgs[] newArray(int size) {
            return new ConversationArgs[size];
        }
    };
}
