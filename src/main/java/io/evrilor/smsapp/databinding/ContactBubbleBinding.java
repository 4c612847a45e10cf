/*
 * Abstract binding for a contact chip layout that shows a name and has two variables: the
 * ContactItem shown and the ContactDeleteHandler that receives delete clicks. The subclass
 * implements both setters by storing into mContact and mViewModel and scheduling a rebind, and the
 * getters return those fields unchanged. The static inflate and bind overloads go through
 * DataBindingUtil with R.layout.buble_lyt and use the default DataBindingComponent when none is
 * passed.
 */
package io.evrilor.smsapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.data.model.contact.ContactItem;
import io.evrilor.smsapp.ui.compose.viewmodel.ContactDeleteHandler;

public abstract class ContactBubbleBinding extends ViewDataBinding {

    /**
     * Contact whose name is displayed and which is passed to the delete handler on click; null
     * shows no name.
     */
    protected ContactItem mContact;
    /**
     * Receives delete clicks; while null, clicks do nothing in the subclass.
     */
    protected ContactDeleteHandler mViewModel;
    public final AppCompatTextView contactName;

    protected ContactBubbleBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
        AppCompatTextView contactName) {
        super(bindingComponent, root, localFieldCount);
        this.contactName = contactName;
    }
    /**
     * The subclass must also mark the name text for rebinding, or it keeps showing the previous
     * contact.
     */
    public abstract void setContact(@Nullable ContactItem contact);
    @Nullable
    public ContactItem getContact() {
        return mContact;
    }
    public abstract void setViewModel(@Nullable ContactDeleteHandler viewModel);
    @Nullable
    public ContactDeleteHandler getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ContactBubbleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContactBubbleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast works only when DataBindingUtil produces a subclass of this type for buble_lyt.
        return (ContactBubbleBinding)DataBindingUtil.inflate(inflater, R.layout.buble_lyt, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ContactBubbleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContactBubbleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the caller must attach the chip itself.
        return (ContactBubbleBinding)DataBindingUtil.inflate(inflater, R.layout.buble_lyt, null, false, bindingComponent);
    }

    public static ContactBubbleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ContactBubbleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ContactBubbleBinding)bind(bindingComponent, view, R.layout.buble_lyt);
    }
}
