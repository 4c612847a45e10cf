/*
 * Declares the binding for a contact list header row that shows one text view, headerLetter,
 * filled from a ContactItem variable. The subclass implements setHeaderItem and the text update;
 * the getter returns the stored item. Every static inflate and bind overload resolves to the
 * contact_header_item_letter layout. The overloads without a component pass DataBindingUtil's
 * default.
 */
package io.evrilor.smsapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.data.model.contact.ContactItem;

public abstract class ContactHeaderItemLetterBinding extends ViewDataBinding {
    public final AppCompatTextView headerLetter;
    /**
     * Set by the subclass's setHeaderItem; it may be null, in which case the subclass shows null
     * text.
     */
    protected ContactItem mHeaderItem;
    protected ContactHeaderItemLetterBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , AppCompatTextView headerLetter
    ) {
        super(bindingComponent, root, localFieldCount);
        this.headerLetter = headerLetter;
    }
    public abstract void setHeaderItem(ContactItem HeaderItem);
    public ContactItem getHeaderItem() {
        return mHeaderItem;
    }

    public static ContactHeaderItemLetterBinding inflate(LayoutInflater inflater,
                                                         ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * root and attachToRoot pass straight to the inflater.
     */
    public static ContactHeaderItemLetterBinding inflate(LayoutInflater inflater,
                                                         ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ContactHeaderItemLetterBinding)DataBindingUtil.inflate(inflater, R.layout.contact_header_item_letter, root, attachToRoot, bindingComponent);
    }
    public static ContactHeaderItemLetterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent and does not attach.
     */
    public static ContactHeaderItemLetterBinding inflate(LayoutInflater inflater,
                                                         DataBindingComponent bindingComponent) {
        return (ContactHeaderItemLetterBinding)DataBindingUtil.inflate(inflater, R.layout.contact_header_item_letter, null, false, bindingComponent);
    }
    public static ContactHeaderItemLetterBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds a view already inflated from this layout.
     */
    public static ContactHeaderItemLetterBinding bind(View view, DataBindingComponent bindingComponent) {
        return (ContactHeaderItemLetterBinding)bind(bindingComponent, view, R.layout.contact_header_item_letter);
    }
}
