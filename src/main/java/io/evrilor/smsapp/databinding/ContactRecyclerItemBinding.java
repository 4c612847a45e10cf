/*
 * Declares the binding for a contact row of the contact_recycler_item layout, exposing nine views
 * and holding three variables: a ContactItem, a ContactViewModel and a boxed flag for an empty
 * display name. Only the abstract setters and plain getters are declared here, so which views each
 * variable drives is decided by a concrete subclass. The static inflate and bind overloads all
 * resolve to the contact_recycler_item layout. Those without a component use DataBindingUtil's
 * default.
 */
package io.evrilor.smsapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.data.model.contact.ContactItem;
import io.evrilor.smsapp.ui.compose.viewmodel.ContactViewModel;

public abstract class ContactRecyclerItemBinding extends ViewDataBinding {
    public final LinearLayout contactDetailContainer;
    public final AppCompatTextView contactName;
    public final AppCompatTextView contactNumber;
    public final AppCompatTextView headerLetter;
    /**
     * Both icon containers are exposed as fields; this class does not change their state itself.
     */
    public final RelativeLayout iconSelectedRelLyt;
    public final RelativeLayout iconUnSelected;
    public final RelativeLayout leftItemContainer;
    public final RelativeLayout outerContainer;
    public final AppCompatImageView tileImage;
    protected ContactItem mContactItem;
    protected ContactViewModel mContactViewModel;
    /**
     * Boxed, so it can be null; the getter returns it as stored.
     */
    protected Boolean mIsDisplayNameEmpty;
    /**
     * The views arrive already resolved from the inflated tree and are stored as final fields;
     * localFieldCount is passed on to ViewDataBinding unchanged.
     */
    protected ContactRecyclerItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout contactDetailContainer, AppCompatTextView contactName
        , AppCompatTextView contactNumber, AppCompatTextView headerLetter
        , RelativeLayout iconSelectedRelLyt, RelativeLayout iconUnSelected
        , RelativeLayout leftItemContainer, RelativeLayout outerContainer, AppCompatImageView tileImage
    ) {
        super(bindingComponent, root, localFieldCount);
        this.contactDetailContainer = contactDetailContainer;
        this.contactName = contactName;
        this.contactNumber = contactNumber;
        this.headerLetter = headerLetter;
        this.iconSelectedRelLyt = iconSelectedRelLyt;
        this.iconUnSelected = iconUnSelected;
        this.leftItemContainer = leftItemContainer;
        this.outerContainer = outerContainer;
        this.tileImage = tileImage;
    }
    /**
     * Each abstract setter is left to the concrete subclass; the paired getter returns the field
     * that subclass stores.
     */
    public abstract void setContactItem(ContactItem ContactItem);
    public ContactItem getContactItem() {
        return mContactItem;
    }

    public abstract void setContactViewModel(ContactViewModel ContactViewModel);
    public ContactViewModel getContactViewModel() {
        return mContactViewModel;
    }

    public abstract void setIsDisplayNameEmpty(Boolean IsDisplayNameEmpty);
    public Boolean getIsDisplayNameEmpty() {
        return mIsDisplayNameEmpty;
    }

    public static ContactRecyclerItemBinding inflate(LayoutInflater inflater,
                                                     ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * root and attachToRoot go straight to the inflater.
     */
    public static ContactRecyclerItemBinding inflate(LayoutInflater inflater,
                                                     ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ContactRecyclerItemBinding)DataBindingUtil.inflate(inflater, R.layout.contact_recycler_item, root, attachToRoot, bindingComponent);
    }
    public static ContactRecyclerItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and does not attach.
     */
    public static ContactRecyclerItemBinding inflate(LayoutInflater inflater,
                                                     DataBindingComponent bindingComponent) {
        return (ContactRecyclerItemBinding)DataBindingUtil.inflate(inflater, R.layout.contact_recycler_item, null, false, bindingComponent);
    }
    public static ContactRecyclerItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds an already inflated view of this layout.
     */
    public static ContactRecyclerItemBinding bind(View view,
                                                  DataBindingComponent bindingComponent) {
        return (ContactRecyclerItemBinding)bind(bindingComponent, view, R.layout.contact_recycler_item);
    }
}
