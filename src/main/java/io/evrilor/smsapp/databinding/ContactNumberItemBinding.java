/*
 * Typed binding for the multi phone number item layout. It holds the check box and two text views
 * found in that layout, plus two bound variables: a contact item and a contact view model. The
 * static inflate and bind methods create or attach an instance through DataBindingUtil. The
 * concrete subclass implements the setters that mark state dirty and refresh the views.
 */
package io.evrilor.smsapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ContactNumberItemBinding extends ViewDataBinding {
    public final  android.support.v7.widget.AppCompatCheckBox checkBox;
    public final  android.support.v7.widget.AppCompatTextView contactNumber;
    public final  android.support.v7.widget.AppCompatTextView contactNumberType;
    protected  io.evrilor.smsapp.data.model.contact.ContactItem mContactItem;
    protected  io.evrilor.smsapp.ui.compose.viewmodel.ContactViewModel mContactViewModel;
    /**
     * localFieldCount is the number of observable slots the subclass registers. The view arguments
     * are children already located inside root, kept as final fields so callers reach them without
     * findViewById.
     */
    protected ContactNumberItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.support.v7.widget.AppCompatCheckBox checkBox
        , android.support.v7.widget.AppCompatTextView contactNumber
        , android.support.v7.widget.AppCompatTextView contactNumberType
    ) {
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
        this.contactNumber = contactNumber;
        this.contactNumberType = contactNumberType;
    }
    /**
     * Abstract so the implementation can mark the item dirty and schedule a rebind; the getter
     * returns the last value stored.
     */
    public abstract void setContactItem(io.evrilor.smsapp.data.model.contact.ContactItem contactItem);
    public io.evrilor.smsapp.data.model.contact.ContactItem getContactItem() {
        return mContactItem;
    }

    public abstract void setContactViewModel(io.evrilor.smsapp.ui.compose.viewmodel.ContactViewModel contactViewModel);
    public io.evrilor.smsapp.ui.compose.viewmodel.ContactViewModel getContactViewModel() {
        return mContactViewModel;
    }

    /**
     * Uses the app-wide default DataBindingComponent. With attachToRoot false, root only supplies
     * layout parameters and the inflated view is not added to it.
     */
    public static ContactNumberItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ContactNumberItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ContactNumberItemBinding)DataBindingUtil.inflate(inflater, io.evrilor.smsapp.R.layout.layout_multi_phone_nuber_item, root, attachToRoot, bindingComponent);
    }
    public static ContactNumberItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, so the caller must add the returned binding's
     * root view itself.
     */
    public static ContactNumberItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return (ContactNumberItemBinding)DataBindingUtil.inflate(inflater, io.evrilor.smsapp.R.layout.layout_multi_phone_nuber_item, null, false, bindingComponent);
    }
    public static ContactNumberItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Attaches to a view that is already inflated; the cast holds only if that view came from
     * layout_multi_phone_nuber_item.
     */
    public static ContactNumberItemBinding bind(View view, DataBindingComponent bindingComponent) {
        return (ContactNumberItemBinding)bind(bindingComponent, view, io.evrilor.smsapp.R.layout.layout_multi_phone_nuber_item);
    }
}
