/*
 * Declares the typed binding for the dialog_add_to_contact layout. It exposes three text views as
 * final fields and holds two bound variables, a BaseConversationFragment and a mask string. Every
 * static inflate and bind overload funnels into DataBindingUtil with that layout id, filling in
 * the default binding component when none is passed, and casts the result to this type. The
 * setters are abstract, so a concrete subclass stores the value and schedules a rebind; the
 * getters only return the stored field, which is null until its setter runs.
 */
package io.evrilor.smsapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.ui.base.view.BaseConversationFragment;

public abstract class AddToContactDialogBinding extends ViewDataBinding {
    public final AppCompatTextView addToExistingContact;
    public final AppCompatTextView addToNewContact;
    public final AppCompatTextView message;
    protected BaseConversationFragment mBaseFragment;
    protected String mMask;

    /**
     * Receives views the subclass has already looked up. The three text view arguments share one
     * type, so passing them in the wrong order would still compile but wire the wrong view to a
     * field.
     */
    protected AddToContactDialogBinding(DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        , AppCompatTextView addToExistingContact
        , AppCompatTextView addToNewContact
        , AppCompatTextView message
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.addToExistingContact = addToExistingContact;
        this.addToNewContact = addToNewContact;
        this.message = message;
    }
    public abstract void setBaseFragment(BaseConversationFragment BaseFragment);
    /**
     * Returns whatever the subclass stored in mBaseFragment, so an implementation of the setter
     * must write that field for the value to be seen here.
     */
    public BaseConversationFragment getBaseFragment() {
        return mBaseFragment;
    }

    public abstract void setMask(String Mask);
    public String getMask() {
        return mMask;
    }

    public static AddToContactDialogBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static AddToContactDialogBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (AddToContactDialogBinding)DataBindingUtil.inflate(inflater, R.layout.dialog_add_to_contact, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and attachToRoot false, so the caller must add the returned root
     * view to a container or dialog itself.
     */
    public static AddToContactDialogBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static AddToContactDialogBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return (AddToContactDialogBinding)DataBindingUtil.inflate(inflater, R.layout.dialog_add_to_contact, null, false, bindingComponent);
    }
    public static AddToContactDialogBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Expects a view inflated from dialog_add_to_contact, the layout id passed along, before
     * casting the result.
     */
    public static AddToContactDialogBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        return (AddToContactDialogBinding)bind(bindingComponent, view, R.layout.dialog_add_to_contact);
    }
}
