/*
 * Binds one search-result row. setSearchItem and setMessageSearchViewModel store their values, OR
 * a bit into mDirtyFlags and schedule a rebind. executeBindings then turns the pending bits into
 * reads of the item and view model and into writes to the message, time stamp, mobile number and
 * thumbnail views through ViewBindingUtils. The view model's displayName and displayPic
 * observables sit in slots 0 and 1, and their changes return through onFieldChange as bits 0x1 and
 * 0x2. The item is 0x8, the view model 0x10 and a full invalidation 0x20.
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
import io.evrilor.smsapp.database.entity.SearchResult;
import io.evrilor.smsapp.ui.base.view.BaseConversationFragment;
import io.evrilor.smsapp.ui.search.viewmodel.MessageSearchViewModel;
import io.evrilor.smsapp.utils.ViewBindingUtils;

public class SearchResultItemBindingImpl extends SearchResultItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 5 to 9 are found by view ID. As the constructor's casts show, slots 0 to 4 are the
     * root, profilePic, mobileNumber, messageTimeStamp and messageText.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.item_container, 5);
        sViewsWithIds.put(R.id.left_item_container, 6);
        sViewsWithIds.put(R.id.icon_selected, 7);
        sViewsWithIds.put(R.id.icon_un_selected, 8);
        sViewsWithIds.put(R.id.divider, 9);
    }
    private final FrameLayout mboundView0;

    public SearchResultItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Ten slots: the root, four bound views and the five views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SearchResultItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent constructor: bindings[9] is the divider, [7] and [8] are
        // the selection icons, [5] and [6] are the containers, and [4] down to [1] are
        // messageText, messageTimeStamp, mobileNumber and profilePic. The 2 is the number of
        // observable slots.
        super(bindingComponent, root, 2
            , (View) bindings[9]
            , (RelativeLayout) bindings[7]
            , (RelativeLayout) bindings[8]
            , (RelativeLayout) bindings[5]
            , (RelativeLayout) bindings[6]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[2]
            , (AppCompatImageView) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.messageText.setTag(null);
        this.messageTimeStamp.setTag(null);
        this.mobileNumber.setTag(null);
        this.profilePic.setTag(null);
        setRootTag(root);
        // Sets 0x20, which all four masks of executeBindings contain, so the first pass writes
        // every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        // requestRebind schedules executeBindings instead of running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (43 == variableId) {
            setBaseFragment((BaseConversationFragment) variable);
        }
        else if (50 == variableId) {
            setSearchItem((SearchResult) variable);
        }
        else if (30 == variableId) {
            setMessageSearchViewModel((MessageSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Keeps the fragment only; no bit is set and no rebind is scheduled.
     */
    public void setBaseFragment(BaseConversationFragment BaseFragment) {
        this.mBaseFragment = BaseFragment;
    }
    /**
     * 0x8 lies in 0x3b, 0x28 and 0x39 but not 0x33. A new item redraws the message, time stamp and
     * mobile number and re-reads the name, while the thumbnail stays.
     */
    public void setSearchItem(SearchResult SearchItem) {
        this.mSearchItem = SearchItem;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    /**
     * 0x10 lies in 0x3b, 0x39 and 0x33 but not 0x28. Both observables are re-registered and the
     * mobile number and thumbnail redraw, while the message text and time stamp stay.
     */
    public void setMessageSearchViewModel(MessageSearchViewModel MessageSearchViewModel) {
        this.mMessageSearchViewModel = MessageSearchViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateRegistration calls in executeBindings; other slots are
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeMessageSearchViewModelDisplayName((android.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeMessageSearchViewModelDisplayPic((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMessageSearchViewModelDisplayName(android.databinding.ObservableField<String> MessageSearchViewModelDisplayName, int fieldId) {
        // Only field ID 0, which ObservableField reports on a new value, marks 0x1; returning true
        // lets the base class schedule the rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMessageSearchViewModelDisplayPic(android.databinding.ObservableField<String> MessageSearchViewModelDisplayPic, int fieldId) {
        // 0x2 appears only in 0x3b and 0x33, so a new picture redraws just the thumbnail.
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
        // Clearing the bits under the lock lets a change made during this pass set fresh bits for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<String> messageSearchViewModelDisplayName = null;
        java.lang.String messageSearchViewModelDisplayPicValue = null;
        java.lang.String messageSearchViewModelDisplayNameValue = null;
        SearchResult searchItem = mSearchItem;
        MessageSearchViewModel messageSearchViewModel = mMessageSearchViewModel;
        android.databinding.ObservableField<String> messageSearchViewModelDisplayPic = null;

        // Example: a displayPic change leaves 0x2. Since 0x2 & 0x3b is nonzero the name is read,
        // and 0x2 & 0x33 reads the picture. 0x28 and 0x39 miss, so only the thumbnail redraws,
        // pairing the current name with the new picture.
        if ((dirtyFlags & 0x3bL) != 0) {

                if (messageSearchViewModel != null) {
                    // read messageSearchViewModel.displayName
                    messageSearchViewModelDisplayName = messageSearchViewModel.displayName;
                }
                // Registering even null re-points slot 0, so a replaced view model's old field no
                // longer triggers rebinds.
                updateRegistration(0, messageSearchViewModelDisplayName);


                if (messageSearchViewModelDisplayName != null) {
                    // read messageSearchViewModel.displayName.get()
                    messageSearchViewModelDisplayNameValue = messageSearchViewModelDisplayName.get();
                }
            // With only 0x8 pending this is skipped and the picture value stays null, matching the
            // 0x33 mask that guards the thumbnail call.
            if ((dirtyFlags & 0x33L) != 0) {

                    if (messageSearchViewModel != null) {
                        // read messageSearchViewModel.displayPic
                        messageSearchViewModelDisplayPic = messageSearchViewModel.displayPic;
                    }
                    updateRegistration(1, messageSearchViewModelDisplayPic);


                    if (messageSearchViewModelDisplayPic != null) {
                        // read messageSearchViewModel.displayPic.get()
                        messageSearchViewModelDisplayPicValue = messageSearchViewModelDisplayPic.get();
                    }
            }
        }
        if ((dirtyFlags & 0x28L) != 0) {

            // searchItem is passed on even when null; the view model plays no part here.
            ViewBindingUtils.setMessageText(this.messageText, searchItem);
            ViewBindingUtils.setTimeStampText(this.messageTimeStamp, searchItem);
        }
        if ((dirtyFlags & 0x39L) != 0) {

            // Needs both the display name and the item, so mask 0x39 joins their bits with 0x10
            // and 0x20.
            ViewBindingUtils.setTextWithFont(this.mobileNumber, messageSearchViewModelDisplayNameValue, searchItem);
        }
        if ((dirtyFlags & 0x33L) != 0) {

            ViewBindingUtils.loadContactPageThumbNail(this.profilePic, messageSearchViewModelDisplayPicValue, messageSearchViewModelDisplayNameValue);
        }
    }
    /**
     * All bits set until the constructor's invalidateAll replaces them with 0x20.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
