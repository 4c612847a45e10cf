/*
 * Declares the views and bound variables of the share-contact row, with static inflate and bind
 * entry points that resolve to the adapter_share_contact_item layout through DataBindingUtil. They
 * use the default component unless one is passed. Setters for the contact item, the
 * display-name-empty flag and the ContactViewModel are abstract, so a subclass decides how each
 * change marks views for rebinding; the getters return the protected fields those setters fill.
 * The checkbox area is a nested ContactNumberItemBinding instead of a plain view.
 */
package io.evrilor.smsapp.databinding;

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

public abstract class ShareContactItemBinding extends ViewDataBinding  {
    /**
     * Binding of an included layout, not a view; the constructor links it to this binding.
     */
    public final ContactNumberItemBinding checkBoxLyt;
    public final LinearLayout contactDetailContainer;
    public final AppCompatTextView contactName;
    public final AppCompatTextView headerLetter;
    public final RelativeLayout iconSelectedRelLyt;
    public final RelativeLayout iconUnSelected;
    public final RelativeLayout leftItemContainer;
    public final RelativeLayout outerContainer;
    public final AppCompatImageView tileImage;
    protected ContactItem mContactItem;
    /**
     * Boxed, so it is null until setIsDisplayNameEmpty runs, and a caller unboxing
     * getIsDisplayNameEmpty must allow for that.
     */
    protected Boolean mIsDisplayNameEmpty;
    protected ContactViewModel mContactViewModel;

    protected ShareContactItemBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ContactNumberItemBinding checkBoxLyt, LinearLayout contactDetailContainer, AppCompatTextView contactName
        , AppCompatTextView headerLetter, RelativeLayout iconSelectedRelLyt, RelativeLayout iconUnSelected
        , RelativeLayout leftItemContainer, RelativeLayout outerContainer, AppCompatImageView tileImage
    ) {
        // _localFieldCount sets how many observable slots the base class keeps for a subclass.
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBoxLyt = checkBoxLyt;
        // Runs after the field is assigned, linking the child binding to this one so the child's
        // rebinds are driven through this binding.
        setContainedBinding(this.checkBoxLyt);
        this.contactDetailContainer = contactDetailContainer;
        this.contactName = contactName;
        this.headerLetter = headerLetter;
        this.iconSelectedRelLyt = iconSelectedRelLyt;
        this.iconUnSelected = iconUnSelected;
        this.leftItemContainer = leftItemContainer;
        this.outerContainer = outerContainer;
        this.tileImage = tileImage;
    }
    /**
     * Abstract so that the subclass can mark its own dirty bits when the item changes.
     */
    public abstract void setContactItem(ContactItem contactItem);
    public ContactItem getContactItem() {
        return mContactItem;
    }
    public abstract void setIsDisplayNameEmpty(Boolean isDisplayNameEmpty);
    public Boolean getIsDisplayNameEmpty() {
        return mIsDisplayNameEmpty;
    }
    public abstract void setContactViewModel(ContactViewModel contactViewModel);
    public ContactViewModel getContactViewModel() {
        return mContactViewModel;
    }
    /**
     * Uses the default component. With attachToRoot false, the row is returned unattached to root.
     */
    public static ShareContactItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ShareContactItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The cast holds because this layout ID maps to a binding of this type.
        return (ShareContactItemBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.adapter_share_contact_item, root, attachToRoot, bindingComponent);
    }
    public static ShareContactItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * A null parent and false mean the row is neither attached nor given layout parameters by a
     * parent.
     */
    public static ShareContactItemBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return (ShareContactItemBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.adapter_share_contact_item, null, false, bindingComponent);
    }
    /**
     * Binds a row view that is already inflated, using the default component.
     */
    public static ShareContactItemBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ShareContactItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The layout ID tells the base lookup which binding class to build for the view.
        return (ShareContactItemBinding)bind(bindingComponent, view, R.layout.adapter_share_contact_item);
    }
}
