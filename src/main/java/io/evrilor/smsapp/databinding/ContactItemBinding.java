/*
 * Binds one contact row to a ContactViewModel, a ContactItem and an isDisplayNameEmpty flag, and
 * keeps the views current through a bit mask of pending changes. Setters and observable-field
 * callbacks set bits in mDirtyFlags and request a rebind. executeBindings then takes a snapshot of
 * the mask, clears it, and updates only the views whose inputs changed. Each pass that touches the
 * view model re-registers its three observable fields, so later changes to them come back through
 * onFieldChange. A click on the outer container goes through a ClickDispatcher to the view model's
 * onItemClick.
 */
package io.evrilor.smsapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.clicklistener.ClickDispatcher;
import io.evrilor.smsapp.data.model.contact.ContactItem;
import io.evrilor.smsapp.ui.compose.viewmodel.ContactViewModel;
import io.evrilor.smsapp.utils.ViewBindingUtils;

public class ContactItemBinding extends ContactRecyclerItemBinding implements ClickDispatcher.OnClickCallback {

    /**
     * Null because this layout includes no sub-layouts for mapBindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These views have ids but no bound expressions, so they get fixed slots 8 and 9 in the
        // array that mapBindings fills and the constructor reads by index.
        sViewsWithIds.put(R.id.left_item_container, 8);
        sViewsWithIds.put(R.id.contact_detail_container, 9);
    }

    private final LinearLayout mboundView0;
    private final View.OnClickListener mCallback27;

    /**
     * Bit mask of inputs waiting for a rebind, decoded by the flag table at the end of the class;
     * every read and write holds this object's lock.
     */
    private long mDirtyFlags = -1;

    public ContactItemBinding(DataBindingComponent bindingComponent, View root) {
        // 10 is the total number of view slots (indices 0–9) that the private constructor unpacks
        // by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ContactItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable-field slots this binding tracks; it matches slot ids 0–2
        // used with updateRegistration and onFieldChange.
        super(bindingComponent, root, 3
                , (LinearLayout) bindings[9]
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[7]
                , (AppCompatTextView) bindings[1]
                , (RelativeLayout) bindings[3]
                , (RelativeLayout) bindings[4]
                , (RelativeLayout) bindings[8]
                , (RelativeLayout) bindings[2]
                , (AppCompatImageView) bindings[5]
        );
        // The views' tags were only needed to find them during mapping, so they are reset to null
        // here.
        this.contactName.setTag(null);
        this.contactNumber.setTag(null);
        this.headerLetter.setTag(null);
        this.iconSelectedRelLyt.setTag(null);
        this.iconUnSelected.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.outerContainer.setTag(null);
        this.tileImage.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new ClickDispatcher(this, 1);
        // Sets the all-bindings bit so the first pass fills every view and attaches the click
        // listener, which only that bit installs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: every mask tested in executeBindings includes 0x40, so any
            // earlier bits would add nothing.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // These ids are the same ones each setter passes to notifyPropertyChanged; any other id
        // returns false to show the variable is not part of this layout.
        if (19 == variableId) {
            setContactViewModel((ContactViewModel) variable);
        } else if (27 == variableId) {
            setContactItem((ContactItem) variable);
        } else if (8 == variableId) {
            setIsDisplayNameEmpty((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setContactViewModel(ContactViewModel ContactViewModel) {
        this.mContactViewModel = ContactViewModel;
        synchronized (this) {
            // Every observable-field mask includes 0x8, so a new view model makes the next pass
            // re-read and re-register all three of its fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public void setContactItem(ContactItem ContactItem) {
        this.mContactItem = ContactItem;
        synchronized (this) {
            // 0x10 triggers only the name, number and thumbnail updates; the name's visibility
            // stays under the 0x20 bit.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setIsDisplayNameEmpty(Boolean isDisplayNameEmpty) {
        this.mIsDisplayNameEmpty = isDisplayNameEmpty;
        synchronized (this) {
            // 0x20 re-evaluates only the contact name's visibility.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeContactViewModelHeaderLayoutVisibility((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeContactViewModelContactHeaderLetter((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeContactViewModelIsIconSelected((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeContactViewModelHeaderLayoutVisibility(ObservableBoolean ContactViewModelHeaderLayoutVisibility, int fieldId) {
        // Only fieldId 0, the id an observable reports for a change of its own value, dirties the
        // bit; other property ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeContactViewModelContactHeaderLetter(ObservableField<String> ContactViewModelContactHeaderLetter, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeContactViewModelIsIconSelected(ObservableBoolean ContactViewModelIsIconSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the snapshot and clearing under the lock means a change that arrives during this
        // pass sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        int contactViewModelHeaderLayoutVisibilityViewVISIBLEViewGONE = 0;
        String contactViewModelContactHeaderLetterGet = null;
        int contactViewModelIsIconSelectedViewVISIBLEViewGONE = 0;
        int contactViewModelIsIconSelectedViewGONEViewVISIBLE = 0;
        String contactItemContactPhoneNumber = null;
        String contactItemContactThumbNail = null;
        String contactItemContactName = null;
        int isDisplayNameEmptyViewGONEViewVISIBLE = 0;
        boolean isDisplayNameEmptySafeUnbox = false;
        ContactViewModel contactViewModel = mContactViewModel;
        ObservableField<String> contactViewModelContactHeaderLetter = null;
        ObservableBoolean contactViewModelHeaderLayoutVisibility = null;
        ObservableBoolean contactViewModelIsIconSelected = null;
        ContactItem contactItem = mContactItem;
        Boolean isDisplayNameEmpty = mIsDisplayNameEmpty;
        boolean contactViewModelHeaderLayoutVisibilityGet = false;
        boolean contactViewModelIsIconSelectedGet = false;

        // 0x4f means any view-model bit or the all bit. Example: setContactItem alone leaves 0x10,
        // which fails this test and 0x60 but passes 0x50, so only name, number and thumbnail are
        // rewritten.
        if ((dirtyFlags & 0x4fL) != 0) {

            if ((dirtyFlags & 0x49L) != 0) {

                if (contactViewModel != null) {
                    // read contactViewModel.headerLayoutVisibility
                    contactViewModelHeaderLayoutVisibility = contactViewModel.headerLayoutVisibility;
                }
                // Registering the current field, or null when there is no view model, moves slot
                // 0's listener to the new object, so the field of a replaced view model stops
                // causing rebinds.
                updateRegistration(0, contactViewModelHeaderLayoutVisibility);

                // With no view model or field, the value stays false and the header resolves to
                // GONE.
                if (contactViewModelHeaderLayoutVisibility != null) {
                    // read contactViewModel.headerLayoutVisibility.get()
                    contactViewModelHeaderLayoutVisibilityGet = contactViewModelHeaderLayoutVisibility.get();
                }
                if ((dirtyFlags & 0x49L) != 0) {
                    if (contactViewModelHeaderLayoutVisibilityGet) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }

                // read contactViewModel.headerLayoutVisibility.get() ? View.VISIBLE : View.GONE
                contactViewModelHeaderLayoutVisibilityViewVISIBLEViewGONE = (contactViewModelHeaderLayoutVisibilityGet) ? (View.VISIBLE) : (View.GONE);
            }
            if ((dirtyFlags & 0x4aL) != 0) {

                // With no view model, the letter stays null and null text is written to
                // headerLetter.
                if (contactViewModel != null) {
                    // read contactViewModel.contactHeaderLetter
                    contactViewModelContactHeaderLetter = contactViewModel.contactHeaderLetter;
                }
                updateRegistration(1, contactViewModelContactHeaderLetter);

                if (contactViewModelContactHeaderLetter != null) {
                    // read contactViewModel.contactHeaderLetter.get()
                    contactViewModelContactHeaderLetterGet = contactViewModelContactHeaderLetter.get();
                }
            }

            // Selection drives two views in opposite directions: selected shows iconSelectedRelLyt
            // and hides iconUnSelected, and unselected (including no view model) does the reverse.
            if ((dirtyFlags & 0x4cL) != 0) {

                if (contactViewModel != null) {
                    // read contactViewModel.isIconSelected
                    contactViewModelIsIconSelected = contactViewModel.isIconSelected;
                }
                updateRegistration(2, contactViewModelIsIconSelected);

                if (contactViewModelIsIconSelected != null) {
                    // read contactViewModel.isIconSelected.get()
                    contactViewModelIsIconSelectedGet = contactViewModelIsIconSelected.get();
                }
                if ((dirtyFlags & 0x4cL) != 0) {
                    if (contactViewModelIsIconSelectedGet) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                    }
                }

                // read contactViewModel.isIconSelected.get() ? View.VISIBLE : View.GONE
                contactViewModelIsIconSelectedViewVISIBLEViewGONE = (contactViewModelIsIconSelectedGet) ? (View.VISIBLE) : (View.GONE);
                // read contactViewModel.isIconSelected.get() ? View.GONE : View.VISIBLE
                contactViewModelIsIconSelectedViewGONEViewVISIBLE = (contactViewModelIsIconSelectedGet) ? (View.GONE) : (View.VISIBLE);
            }
        }

        if ((dirtyFlags & 0x50L) != 0) {

            // A null item leaves name, number and thumbnail path null, and those nulls are still
            // pushed to the views and the thumbnail loader.
            if (contactItem != null) {
                // read contactItem.contactPhoneNumber
                contactItemContactPhoneNumber = contactItem.getContactPhoneNumber();
                // read contactItem.contactThumbNail
                contactItemContactThumbNail = contactItem.getContactThumbNail();
                // read contactItem.contactName
                contactItemContactName = contactItem.getContactName();
            }
        }

        if ((dirtyFlags & 0x60L) != 0) {

            // read safeUnbox(isDisplayNameEmpty)
            isDisplayNameEmptySafeUnbox = ViewDataBinding.safeUnbox(isDisplayNameEmpty);
            if ((dirtyFlags & 0x60L) != 0) {
                if (isDisplayNameEmptySafeUnbox) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }

            // read safeUnbox(isDisplayNameEmpty) ? View.GONE : View.VISIBLE
            isDisplayNameEmptyViewGONEViewVISIBLE = (isDisplayNameEmptySafeUnbox) ? (View.GONE) : (View.VISIBLE);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            TextViewBindingAdapter.setText(this.contactName, contactItemContactName);
            TextViewBindingAdapter.setText(this.contactNumber, contactItemContactPhoneNumber);
            // The loader receives both the thumbnail path and the name read in this same pass.
            ViewBindingUtils.loadContactPageThumbNail(this.tileImage, contactItemContactThumbNail, contactItemContactName);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.contactName.setVisibility(isDisplayNameEmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x4aL) != 0) {
            TextViewBindingAdapter.setText(this.headerLetter, contactViewModelContactHeaderLetterGet);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            this.headerLetter.setVisibility(contactViewModelHeaderLayoutVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x4cL) != 0) {
            this.iconSelectedRelLyt.setVisibility(contactViewModelIsIconSelectedViewVISIBLEViewGONE);
            this.iconUnSelected.setVisibility(contactViewModelIsIconSelectedViewGONEViewVISIBLE);
        }
        // The listener is installed only on a full rebind; it looks up the view model at click
        // time, so setting a different view model needs no reattachment.
        if ((dirtyFlags & 0x40L) != 0) {
            this.outerContainer.setOnClickListener(mCallback27);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        ContactViewModel contactViewModel = mContactViewModel;
        // contactViewModel != null
        boolean contactViewModelJavaLangObjectNull = false;

        // mContactViewModel is read once into a local, so the null check and the call see the same
        // object.
        contactViewModelJavaLangObjectNull = (contactViewModel) != (null);
        if (contactViewModelJavaLangObjectNull) {

            // sourceId is not checked; every click forwards the clicked view with the fixed
            // argument 2, and nothing happens while no view model is set.
            contactViewModel.onItemClick(callbackArg_0, 2);
        }
    }

    // flag mapping
        /* flag 0: contactViewModel.headerLayoutVisibility */
        /* flag 1: contactViewModel.contactHeaderLetter */
        /* flag 2: contactViewModel.isIconSelected */
        /* flag 3: contactViewModel */
        /* flag 4: contactItem */
        /* flag 5: isDisplayNameEmpty */
        /* flag 6: all bindings (invalidateAll) */
   /* flag mapping end*/
}
