/*
 * Keeps the check box and two text views of a contact number row in step with a contact item and a
 * contact view model. Setters and observable callbacks OR a bit into mDirtyFlags and request a
 * rebind. executeBindings then copies and clears the flags under the object lock and updates only
 * the views whose masks match. The view model's contact type field and icon-selected boolean are
 * registered in observable slots 0 and 1, so later changes to them reach onFieldChange without the
 * variables being set again.
 */
package io.evrilor.smsapp.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

public class ContactNumberItemBindingImpl extends ContactNumberItemBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final android.widget.LinearLayout mboundView0;

    /**
     * Bits: 0x1 contact type changed, 0x2 icon-selected changed, 0x4 view model set, 0x8 contact
     * item set, 0x10 full invalidation. The constructor replaces the initial all-ones value
     * through invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public ContactNumberItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the layout and returns four slots: 0 the root LinearLayout, 1 the
        // number text, 2 the type text, 3 the check box.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ContactNumberItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (android.support.v7.widget.AppCompatCheckBox) bindings[3]
            , (android.support.v7.widget.AppCompatTextView) bindings[1]
            , (android.support.v7.widget.AppCompatTextView) bindings[2]
            );
        // Clears the tags mapBindings used to find these views.
        this.checkBox.setTag(null);
        this.contactNumber.setTag(null);
        this.contactNumberType.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings fill every view even before any variable is set.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs 0x10, because that bit alone matches every mask tested in
     * executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    // 19: contactViewModel, 27: contactItem
    public boolean setVariable(int variableId, Object variable)  {

        // Any other id returns false, so the caller can tell this layout has no such variable.
        switch(variableId) {
            case 19 :
                setContactViewModel((io.evrilor.smsapp.ui.compose.viewmodel.ContactViewModel) variable);
                return true;
            case 27 :
                setContactItem((io.evrilor.smsapp.data.model.contact.ContactItem) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setContactViewModel(
        io.evrilor.smsapp.ui.compose.viewmodel.ContactViewModel contactViewModel) {
        this.mContactViewModel = contactViewModel;
        synchronized(this) {
            // 0x4 is in masks 0x15 and 0x16, so a new view model refreshes both the type text and
            // the check box and re-registers both observables.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public void setContactItem(
        io.evrilor.smsapp.data.model.contact.ContactItem contactItem) {
        this.mContactItem = contactItem;
        synchronized(this) {
            // Example: with only 0x8 set, 0x8 & 0x17 is 0, so the view model block is skipped; 0x8
            // & 0x18 is nonzero, so only contactNumber is rewritten.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(
        int rootFieldId, Object sender, int fieldId) {
        // rootFieldId is the slot given to updateRegistration: 0 for the contact type field, 1 for
        // the icon-selected boolean.
        switch (rootFieldId) {
            case 0 :
                return onChangeContactViewModelMContactType((android.databinding.ObservableField<java.lang.String>) sender, fieldId);
                case 1 :
                return onChangeContactViewModelIsIconSelected((android.databinding.ObservableBoolean) sender, fieldId);
        }
        return false;
    }

    private boolean onChangeContactViewModelMContactType(
        android.databinding.ObservableField<java.lang.String> contactViewModelMContactType, int isFieldId) {
        // Returning true makes the library schedule a rebind; other field ids are ignored.
        if (isFieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContactViewModelIsIconSelected(
        android.databinding.ObservableBoolean contactViewModelIsIconSelected, int isFieldId) {
        if (isFieldId == 0) {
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
        // Copying and zeroing the flags in one locked step means a change arriving during this
        // pass sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        io.evrilor.smsapp.ui.compose.viewmodel.ContactViewModel contactViewModel = mContactViewModel;
        io.evrilor.smsapp.data.model.contact.ContactItem contactItem = mContactItem;
        boolean contactViewModelIsIconSelectedGet = false;
        java.lang.String contactViewModelMContactType = null;
        java.lang.String contactItemContactPhoneNumber = null;
        android.databinding.ObservableField<java.lang.String> contactViewModelMContactType1 = null;
        android.databinding.ObservableBoolean contactViewModelIsIconSelected = null;

        // 0x17 covers every bit that touches the view model.
        if ((dirtyFlags & 0x17L) != 0) {


            if ((dirtyFlags & 0x15L) != 0) {

                    if (contactViewModel != null) {
                        // read contactViewModel.mContactType
                        contactViewModelMContactType1 = contactViewModel.mContactType;
                    }
                    // Moves slot 0's listener to the current field and drops the one on the
                    // previous field; a null view model leaves the slot unregistered.
                    updateRegistration(0, contactViewModelMContactType1);


                    if (contactViewModelMContactType1 != null) {
                        // read contactViewModel.mContactType.get()
                        contactViewModelMContactType = contactViewModelMContactType1.get();
                    }
            }
            if ((dirtyFlags & 0x16L) != 0) {

                    if (contactViewModel != null) {
                        // read contactViewModel.isIconSelected
                        contactViewModelIsIconSelected = contactViewModel.isIconSelected;
                    }
                    updateRegistration(1, contactViewModelIsIconSelected);


                    // A null view model or field leaves the value false, so the box is shown
                    // unchecked.
                    if (contactViewModelIsIconSelected != null) {
                        // read contactViewModel.isIconSelected.get()
                        contactViewModelIsIconSelectedGet = contactViewModelIsIconSelected.get();
                    }
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {

                // A null item leaves null text in contactNumber.
                if (contactItem != null) {
                    // read contactItem.getContactPhoneNumber()
                    contactItemContactPhoneNumber = contactItem.getContactPhoneNumber();
                }
        }
        if ((dirtyFlags & 0x16L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, contactViewModelIsIconSelectedGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.contactNumber, contactItemContactPhoneNumber);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.contactNumberType, contactViewModelMContactType);
        }
    }
}
