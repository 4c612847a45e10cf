/*
 * Declares the typed binding for the dialog_add_to_contact_compose layout. It exposes the two
 * option text views and the message view, and holds two bound variables, a ConversationFragment
 * and a Conversation entity. Every inflate and bind overload reaches DataBindingUtil with that
 * same layout id, taking the default binding component when none is passed, and casts the result
 * to this type. The setters are abstract, so a subclass records the change and schedules a rebind;
 * the getters return the stored fields, which are null before the matching setter runs.
 */
package io.evrilor.smsapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.database.entity.Conversation;
import io.evrilor.smsapp.ui.compose.view.ConversationFragment;

public abstract class ComposeAddToContactDialogBinding extends ViewDataBinding {
    public final AppCompatTextView addToExistingContact;
    public final AppCompatTextView addToNewContact;
    public final AppCompatTextView message;
    protected ConversationFragment mConversationAddToContactFrag;
    protected Conversation mConversationEntity;

    /**
     * Stores the views a subclass has already found. Because all three share one type, swapped
     * arguments would compile but bind the wrong view to each field.
     */
    protected ComposeAddToContactDialogBinding(DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        , AppCompatTextView addToExistingContact
        , AppCompatTextView addToNewContact
        , AppCompatTextView message
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.addToExistingContact = addToExistingContact;
        this.addToNewContact = addToNewContact;
        this.message = message;
    }
    public abstract void setConversationAddToContactFrag(ConversationFragment ConversationAddToContactFrag);
    /**
     * Reads mConversationAddToContactFrag directly, so a setter implementation must write that
     * field for the getter to see the new fragment.
     */
    public ConversationFragment getConversationAddToContactFrag() {
        return mConversationAddToContactFrag;
    }

    public abstract void setConversationEntity(Conversation ConversationEntity);
    /**
     * Returns null until setConversationEntity has stored an entity in mConversationEntity.
     */
    public Conversation getConversationEntity() {
        return mConversationEntity;
    }

    public static ComposeAddToContactDialogBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ComposeAddToContactDialogBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ComposeAddToContactDialogBinding)DataBindingUtil.inflate(inflater, R.layout.dialog_add_to_contact_compose, root, attachToRoot, bindingComponent);
    }
    public static ComposeAddToContactDialogBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Uses no parent and attachToRoot false, leaving the view unattached for the caller to place.
     */
    public static ComposeAddToContactDialogBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return (ComposeAddToContactDialogBinding)DataBindingUtil.inflate(inflater, R.layout.dialog_add_to_contact_compose, null, false, bindingComponent);
    }
    public static ComposeAddToContactDialogBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes the dialog_add_to_contact_compose id along, so the view must come from that layout
     * for the cast to hold.
     */
    public static ComposeAddToContactDialogBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        return (ComposeAddToContactDialogBinding)bind(bindingComponent, view, R.layout.dialog_add_to_contact_compose);
    }
}
