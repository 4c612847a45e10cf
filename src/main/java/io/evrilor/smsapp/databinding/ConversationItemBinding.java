/*
 * Binds one conversation row. Setters store a Conversation item and a MessageViewModel, OR a bit
 * into mDirtyFlags and request a rebind. executeBindings then reads the values and writes them to
 * the row's views through ViewBindingUtils. The view model's displayName and displayPic
 * observables are registered in slots 0 and 1, so their later changes come back through
 * onFieldChange as bits 0x1 and 0x2. The item is bit 0x4, the view model 0x10 and a full
 * invalidation 0x20, and each group of views is refreshed only when its mask overlaps the pending
 * bits.
 */
package io.evrilor.smsapp.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.database.entity.Conversation;
import io.evrilor.smsapp.ui.base.view.BaseConversationFragment;
import io.evrilor.smsapp.ui.home.viewmodel.MessageViewModel;
import io.evrilor.smsapp.utils.ViewBindingUtils;

public class ConversationItemBinding extends RecentMessageItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Layout IDs fill slots 7 to 15 of the 16-slot bindings array. Slots 0 to 6 have no entry
     * here; they are the root and the views whose binding tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.view_move_to_background, 7);
        sViewsWithIds.put(R.id.move_to_text, 8);
        sViewsWithIds.put(R.id.read_unread_text, 9);
        sViewsWithIds.put(R.id.item_container, 10);
        sViewsWithIds.put(R.id.left_item_container, 11);
        sViewsWithIds.put(R.id.icon_selected, 12);
        sViewsWithIds.put(R.id.icon_un_selected, 13);
        sViewsWithIds.put(R.id.draft_time_container, 14);
        sViewsWithIds.put(R.id.divider, 15);
    }
    private final FrameLayout mboundView0;

    public ConversationItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root's view tree into 16 slots, which the private constructor
        // casts into typed view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ConversationItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots, used for displayName (0) and displayPic (1). A
        // layout whose view types differ from these casts fails with ClassCastException.
        super(bindingComponent, root, 2
            , (View) bindings[15]
            , (AppCompatTextView) bindings[3]
            , (RelativeLayout) bindings[14]
            , (RelativeLayout) bindings[12]
            , (RelativeLayout) bindings[13]
            , (RelativeLayout) bindings[10]
            , (RelativeLayout) bindings[11]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[8]
            , (AppCompatImageView) bindings[1]
            , (AppCompatTextView) bindings[9]
            , (RelativeLayout) bindings[7]
            );
        // Once mapBindings has found the tagged views, their binding tags are no longer needed and
        // are cleared.
        this.draftMessageText.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.messageCount.setTag(null);
        this.messageText.setTag(null);
        this.messageTimeStamp.setTag(null);
        this.mobileNumber.setTag(null);
        this.profilePic.setTag(null);
        setRootTag(root);
        // Replaces the field's all-ones start value with 0x20, which every mask in executeBindings
        // contains, so the first pass writes every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of ORing drops finer bits, which loses nothing because 0x20
                // passes every mask.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts, including one set only by an observable change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Routes each variable ID to its typed setter. An unknown ID changes nothing and returns
        // false, and a value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (36 == variableId) {
            setMessageItem((Conversation) variable);
        }
        else if (43 == variableId) {
            setBaseFragment((BaseConversationFragment) variable);
        }
        else if (4 == variableId) {
            setPersonalViewModel((MessageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks 0x4, which matches masks 0x24, 0x35 and 0x37 but not 0x33. So a new item refreshes the
     * draft, count, message, time stamp and mobile number, but not the thumbnail.
     */
    public void setMessageItem(Conversation MessageItem) {
        this.mMessageItem = MessageItem;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    /**
     * Only stores the fragment: no bit is set and no rebind is requested, so this call alone
     * changes no view.
     */
    public void setBaseFragment(BaseConversationFragment BaseFragment) {
        this.mBaseFragment = BaseFragment;
    }
    /**
     * 0x10 lies in 0x35, 0x37 and 0x33 but not 0x24. A new view model therefore re-registers both
     * observables and redraws the mobile number and thumbnail, while the message texts stay.
     */
    public void setPersonalViewModel(MessageViewModel PersonalViewModel) {
        this.mPersonalViewModel = PersonalViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings; any slot other
        // than 0 or 1 is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangePersonalViewModelDisplayName((android.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onChangePersonalViewModelDisplayPic((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePersonalViewModelDisplayName(android.databinding.ObservableField<String> PersonalViewModelDisplayName, int fieldId) {
        // Only a change reported with field ID 0, as ObservableField sends for a new value, marks
        // the bit; returning true lets the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePersonalViewModelDisplayPic(android.databinding.ObservableField<String> PersonalViewModelDisplayPic, int fieldId) {
        // Bit 0x2 is only in masks 0x37 and 0x33, so a new picture redraws the thumbnail alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a change that arrives while views are
        // being written sets fresh bits and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<String> personalViewModelDisplayName = null;
        long messageItemNoOfUnreadMessages = 0;
        java.lang.String messageItemDraftMessage = null;
        Conversation messageItem = mMessageItem;
        MessageViewModel personalViewModel = mPersonalViewModel;
        java.lang.String personalViewModelDisplayNameValue = null;
        android.databinding.ObservableField<String> personalViewModelDisplayPic = null;
        java.lang.String personalViewModelDisplayPicValue = null;

        // flags that affect the mobile number text
        long textWithFontDirtyFlags = dirtyFlags & 0x35L;
        // Because 0x24 lies inside 0x35, the inner test always passes here. A null item leaves the
        // count at 0 and the draft null.
        if ((dirtyFlags & 0x24L) != 0) {
            if (textWithFontDirtyFlags != 0) {
                if(messageItem != null) {
                    // read messageItem.noOfUnreadMessages
                    messageItemNoOfUnreadMessages = messageItem.getNoOfUnreadMessages();
                    // read messageItem.draftMessage
                    messageItemDraftMessage = messageItem.getDraftMessage();
                }
            }
        }
        // The name is read for any pending bit except 0x8, because both the mobile-number and the
        // thumbnail updates need it.
        if ((dirtyFlags & 0x37L) != 0) {

                if (personalViewModel != null) {
                    // read personalViewModel.displayName
                    personalViewModelDisplayName = personalViewModel.displayName;
                }
                // Registering even a null value points slot 0 at the current view model's field,
                // so a replaced view model's old observable stops driving rebinds.
                updateRegistration(0, personalViewModelDisplayName);


                if (personalViewModelDisplayName != null) {
                    // read personalViewModel.displayName.get()
                    personalViewModelDisplayNameValue = personalViewModelDisplayName.get();
                }
            // Skipped when only 0x4 is pending, leaving the picture value null; the thumbnail call
            // below uses the same 0x33 mask, so it never sees that null.
            if ((dirtyFlags & 0x33L) != 0) {

                    if (personalViewModel != null) {
                        // read personalViewModel.displayPic
                        personalViewModelDisplayPic = personalViewModel.displayPic;
                    }
                    updateRegistration(1, personalViewModelDisplayPic);


                    if (personalViewModelDisplayPic != null) {
                        // read personalViewModel.displayPic.get()
                        personalViewModelDisplayPicValue = personalViewModelDisplayPic.get();
                    }
            }
        }
        if ((dirtyFlags & 0x24L) != 0) {

            // The item is handed on as is, even when null.
            ViewBindingUtils.setDraftMessageVisibility(this.draftMessageText, messageItemDraftMessage);
            ViewBindingUtils.setText(this.messageCount, messageItemNoOfUnreadMessages);
            ViewBindingUtils.setMessageText(this.messageText, messageItem);
            ViewBindingUtils.setTimeStampText(this.messageTimeStamp, messageItem);
        }
        // Example: a displayName change leaves 0x1, which passes 0x35 and 0x33 but not 0x24. The
        // mobile number and thumbnail redraw with the new name, while the message texts stay.
        if ((dirtyFlags & 0x35L) != 0) {

            ViewBindingUtils.setTextWithFont(this.mobileNumber, personalViewModelDisplayNameValue, messageItem);
        }
        if ((dirtyFlags & 0x33L) != 0) {

            // The thumbnail takes both the picture and the name values.
            ViewBindingUtils.loadContactPageThumbNail(this.profilePic, personalViewModelDisplayPicValue, personalViewModelDisplayNameValue);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x20 before any
     * binding pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
