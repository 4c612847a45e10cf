/*
 * Concrete contact chip binding that shows the contact's name and sends clicks on its image to the
 * delete handler. setContact and setViewModel set dirty bits 0x1 and 0x2, and the constructor
 * starts with 0x4, the full-rebind bit. executeBindings rewrites the name when 0x1 or 0x4 is set
 * and attaches the click dispatcher to the image only on a full rebind. A click reads mContact and
 * mViewModel when it happens, so later setter calls take effect without attaching the listener
 * again.
 */
package io.evrilor.smsapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import io.evrilor.smsapp.clicklistener.ClickDispatcher;
import io.evrilor.smsapp.data.model.contact.ContactItem;
import io.evrilor.smsapp.ui.compose.viewmodel.ContactDeleteHandler;

public class ContactBubbleBindingImpl extends ContactBubbleBinding implements ClickDispatcher.OnClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No views are reached by id alone; all three slots (root, name, image) are found by tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final AppCompatImageView mboundView2;
    // listeners
    private final View.OnClickListener mCallback8;

    // each bit marks a variable whose views must be rebound
    private long mDirtyFlags = -1L;

    public ContactBubbleBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ContactBubbleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[1]
            );
        this.contactName.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (AppCompatImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new ClickDispatcher(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is above both variable bits, so it marks a full rebind that includes
                // attaching the click listener once.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 and 28 are the ids the two setters notify; any other id returns false.
        if (7 == variableId) {
            setContact((ContactItem) variable);
        }
        else if (28 == variableId) {
            setViewModel((ContactDeleteHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContact(@Nullable ContactItem Contact) {
        this.mContact = Contact;
        synchronized(this) {
            // OR keeps other pending bits, such as the full-rebind 0x4, so an early setter does
            // not cancel the first full bind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ContactDeleteHandler viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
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
            // Copy-and-clear under the lock means a setter called during this pass causes another
            // pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // contact
        ContactItem contact = mContact;
        // contact != null ? contact.getContactName() : null
        String contactJavaLangObjectNullContactGetContactName = null;

        // Mask 0x5 is a contact change or a full rebind. Example: setContact(null) sets 0x1, so
        // the text below is set to null and the name is cleared.
        if ((dirtyFlags & 0x5L) != 0 && contact != null) {
            contactJavaLangObjectNullContactGetContactName = contact.getContactName();
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.contactName, contactJavaLangObjectNullContactGetContactName);
        }
        // mCallback8 is final and reads the variables on each click, so it is attached only on a
        // full rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView2.setOnClickListener(mCallback8);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // contact
        ContactItem contact = mContact;
        // viewModel
        ContactDeleteHandler viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A null view model makes the click do nothing; the contact passed may itself be null.
        if (viewModelJavaLangObjectNull) {
            viewModel.onDeleteClick(callbackArg_0, contact);
        }
    }

}
