/*
 * Concrete binding for a contact grid cell. It fills the name text and thumbnail from the contact
 * item and shows either the selected or the unselected icon from the view model's observable
 * isIconSelected flag. Setters and flag changes only OR bits into mDirtyFlags and request a
 * rebind. executeBindings takes and clears that mask under the object lock and then touches only
 * the views whose bits are set. A tap on the root layout goes through ClickDispatcher with source
 * id 1 to _internalCallbackOnClick, which forwards the tap to the view model when one is set.
 */
package io.evrilor.smsapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.clicklistener.ClickDispatcher;
import io.evrilor.smsapp.data.model.contact.ContactItem;
import io.evrilor.smsapp.ui.compose.viewmodel.ContactViewModel;
import io.evrilor.smsapp.utils.ViewBindingUtils;

public class GridItemBindingImpl extends GridItemBinding implements ClickDispatcher.OnClickCallback  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Puts left_item_container into slot 5 of the array that mapBindings fills; the
        // constructor reads that slot for leftItemContainer.
        sViewsWithIds.put(R.id.left_item_container, 5);
    }
    // views
    private final View.OnClickListener clickCallback;
    /**
     * Slot 0 of the bindings array; it is the only view given the click listener.
     */
    private final RelativeLayout rootLayout;
    // bits: 0 isIconSelected, 1 contactViewModel, 2 contactItem, 3 rebind everything; 4-7 mark the selection branch taken
    private long mDirtyFlags = -1;
    public GridItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots hold the root (0) and the five named views (1 to 5), matching the indices cast
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private GridItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, slot 0, which executeBindings uses for the view model's
        // isIconSelected.
        super(bindingComponent, root, 1
            , (AppCompatTextView) bindings[4]
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[2]
            , (RelativeLayout) bindings[5]
            , (AppCompatImageView) bindings[3]
            );
        // Tags read while mapping the views are cleared on every view this binding reads from
        // array slots 0 to 4.
        this.contactName.setTag(null);
        this.iconSelected.setTag(null);
        this.iconUnSelected.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tileImage.setTag(null);
        // Stores this binding on the root view, so a later bind on the same view can find it.
        setRootTag(root);
        // listeners
        clickCallback = new ClickDispatcher(this, 1);
        // Forces the first pass to run every branch, including installing the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed: bit 3 alone triggers every branch, because the masks 0xb,
                // 0xc and 0x8 all include it.
                mDirtyFlags = 0x8L;
        }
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 19 is the id this class reports for contactViewModel and 27 the id for contactItem. Any
        // other id returns false, so the caller learns the variable does not belong to this
        // layout. A value of the wrong type throws ClassCastException at the cast.
        if (19 == variableId) {
            setContactViewModel((ContactViewModel) variable);
        }
        else if (27 == variableId) {
            setContactItem((ContactItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContactViewModel(ContactViewModel ContactViewModel) {
        this.mContactViewModel = ContactViewModel;
        synchronized(this) {
            // Bit 1 selects the selection branch in executeBindings, which re-registers the
            // observer on the new model's flag.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setContactItem(ContactItem ContactItem) {
        this.mContactItem = ContactItem;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the isIconSelected observable registered by
                // updateRegistration(0, ...) in executeBindings.
                return onChangeContactViewModelIsIconSelected((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContactViewModelIsIconSelected(ObservableBoolean ContactViewModelIsIconSelected, int fieldId) {
        // Field id 0 means the whole observable changed, which is what ObservableBoolean reports
        // from set. Returning true lets the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is read and zeroed under the lock, so a change that arrives during this pass
        // sets fresh bits and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContactViewModel contactViewModel = mContactViewModel;
        ContactItem contactItem = mContactItem;
        boolean iconSelectedValue = false;
        int iconSelectedVisibility = 0;
        int iconUnSelectedVisibility = 0;
        java.lang.String contactItemContactName = null;
        java.lang.String contactItemContactThumbNail = null;

        // 0xb is bits 0, 1 and 3: the flag changed, the view model was replaced, or everything is
        // rebound.
        if ((dirtyFlags & 0xbL) != 0) {
                ObservableBoolean contactViewModelIsIconSelected = null;
                if (contactViewModel != null) {
                    contactViewModelIsIconSelected = contactViewModel.isIconSelected;
                }
                // Passing null when there is no view model drops the listener on the previous
                // model's flag, so old flags no longer trigger rebinds.
                updateRegistration(0, contactViewModelIsIconSelected);

                if (contactViewModelIsIconSelected != null) {
                    iconSelectedValue = contactViewModelIsIconSelected.get();
                }
            if((dirtyFlags & 0xbL) != 0) {
                if(iconSelectedValue) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }
            // If the flag is true, iconSelected becomes VISIBLE and iconUnSelected GONE. A null
            // model or a null flag leaves the value false, which gives the reverse.
            if(iconSelectedValue) {
                    iconSelectedVisibility = View.VISIBLE;
                    iconUnSelectedVisibility = View.GONE;
            }
            else {
                    iconSelectedVisibility = View.GONE;
                    iconUnSelectedVisibility = View.VISIBLE;
            }
        }
        // 0xc is bits 2 and 3. A null contact item leaves both strings null, so the name text is
        // cleared and the thumbnail loader receives nulls.
        if ((dirtyFlags & 0xcL) != 0) {
                if (contactItem != null) {
                    contactItemContactThumbNail = contactItem.getContactThumbNail();
                    contactItemContactName = contactItem.getContactName();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.contactName, contactItemContactName);
            ViewBindingUtils.loadContactPageThumbNail(this.tileImage, contactItemContactThumbNail, contactItemContactName);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.iconSelected.setVisibility(iconSelectedVisibility);
            this.iconUnSelected.setVisibility(iconUnSelectedVisibility);
        }
        // The listener never changes, so it is set only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            this.rootLayout.setOnClickListener(clickCallback);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // read the field once so a concurrent change cannot null it between check and use
        boolean contactViewModelJavaLangObjectNull = false;
        ContactViewModel contactViewModel = mContactViewModel;

        contactViewModelJavaLangObjectNull = (contactViewModel) != (null);
        if (contactViewModelJavaLangObjectNull) {

            // A tap with no view model set does nothing; otherwise the tapped view and the
            // constant 1 are passed on.
            contactViewModel.onItemClick(callbackArg_0, 1);
        }
    }
}
