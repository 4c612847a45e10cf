/*
 * Declares the typed binding for the dialog_add_to_contact_reply_screen layout. It exposes the two
 * option text views and the message view, and holds two bound variables, a ReplyFragment and a
 * Conversation entity. Each inflate and bind overload ends in DataBindingUtil with that layout id,
 * substituting the default binding component when none is supplied, and casts the result to this
 * type. The setters are abstract, leaving storage and rebinding to a subclass; the getters return
 * the stored fields, which are null until set.
 */
package io.evrilor.smsapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.database.entity.Conversation;
import io.evrilor.smsapp.ui.reply.view.ReplyFragment;

public abstract class ReplyAddToContactDialogBinding extends ViewDataBinding {
    public final AppCompatTextView addToExistingContact;
    public final AppCompatTextView addToNewContact;
    public final AppCompatTextView message;
    protected ReplyFragment mMessageReplyFragment;
    protected Conversation mConversationEntity;

    /**
     * Takes the views a subclass has already found. All three are AppCompatTextView, so swapped
     * arguments would compile and silently bind the wrong view to each field.
     */
    protected ReplyAddToContactDialogBinding(DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        , AppCompatTextView addToExistingContact
        , AppCompatTextView addToNewContact
        , AppCompatTextView message
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.addToExistingContact = addToExistingContact;
        this.addToNewContact = addToNewContact;
        this.message = message;
    }
    public abstract void setMessageReplyFragment(ReplyFragment MessageReplyFragment);
    /**
     * Reads mMessageReplyFragment directly, so a setter implementation must store the fragment in
     * that field for this getter to return it.
     */
    public ReplyFragment getMessageReplyFragment() {
        return mMessageReplyFragment;
    }

    public abstract void setConversationEntity(Conversation ConversationEntity);
    public Conversation getConversationEntity() {
        return mConversationEntity;
    }

    public static ReplyAddToContactDialogBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ReplyAddToContactDialogBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ReplyAddToContactDialogBinding)DataBindingUtil.inflate(inflater, R.layout.dialog_add_to_contact_reply_screen, root, attachToRoot, bindingComponent);
    }
    public static ReplyAddToContactDialogBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent and without attaching, so the caller places the root view, for
     * example into a dialog.
     */
    public static ReplyAddToContactDialogBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return (ReplyAddToContactDialogBinding)DataBindingUtil.inflate(inflater, R.layout.dialog_add_to_contact_reply_screen, null, false, bindingComponent);
    }
    public static ReplyAddToContactDialogBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Hands the dialog_add_to_contact_reply_screen id to ViewDataBinding.bind, so the view must
     * have been inflated from that layout for the cast to hold.
     */
    public static ReplyAddToContactDialogBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        return (ReplyAddToContactDialogBinding)bind(bindingComponent, view, R.layout.dialog_add_to_contact_reply_screen);
    }
}
