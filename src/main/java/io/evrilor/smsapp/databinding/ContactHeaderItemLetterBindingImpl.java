/*
 * Concrete header binding: setHeaderItem stores the item, sets dirty bit 0, notifies property 10
 * and requests a rebind, and executeBindings then writes the item's contact name into
 * headerLetter. Bit 1 is the full-rebind bit set by invalidateAll, so the first pass after
 * construction also writes the text.
 */
package io.evrilor.smsapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import io.evrilor.smsapp.data.model.contact.ContactItem;

public class ContactHeaderItemLetterBindingImpl extends ContactHeaderItemLetterBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * No views are found by id; mapBindings places the root at slot 0 and the text view at slot 1
     * from the two slots requested below.
     */
    private static final SparseIntArray sViewsWithIds= null;
    private final RelativeLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ContactHeaderItemLetterBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ContactHeaderItemLetterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[1]);
        this.headerLetter.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the full-rebind bit; the text step's mask 0b11 includes it.
                mDirtyFlags = 0b10L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 10 is accepted; other ids return false.
        if (10 == variableId) {
            setHeaderItem((ContactItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHeaderItem(ContactItem HeaderItem) {
        this.mHeaderItem = HeaderItem;
        synchronized(this) {
            mDirtyFlags |= 0b1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContactItem headerItem = mHeaderItem;

        String headerItemGetContactName = null;
        // Mask 0b11 matches an item change or a pending full rebind; otherwise the text is left
        // untouched.
        if ((dirtyFlags & 0b11L) != 0) {
            // A null item gives null text instead of throwing, as on the first pass when
            // setHeaderItem has not been called yet.
            headerItemGetContactName = headerItem == null ? null : headerItem.getContactName();
        }
        if ((dirtyFlags & 0b11L) != 0) {
            TextViewBindingAdapter.setText(this.headerLetter, headerItemGetContactName);
        }
    }
}
