/*
 * Concrete binding for the reply add-to-contact dialog layout: it finds a root RelativeLayout, two
 * clickable text views and a message view, and sends clicks on the two text views to the
 * ReplyFragment variable. Clicks pass through two ClickDispatcher objects made once with source
 * ids 1 and 2, which call back into _internalCallbackOnClick. The listeners are attached only on
 * the invalidate-all pass of executeBindings. Setting the fragment or conversation marks a dirty
 * bit and requests a rebind, but both values are read at click time rather than written into
 * views.
 */
package io.evrilor.smsapp.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.clicklistener.ClickDispatcher;

public class ReplyContactBinding extends ReplyAddToContactDialogBinding implements ClickDispatcher.OnClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Only R.id.message needs an id-to-slot entry, which puts it in slot 3 of the four-slot
        // bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.message, 3);
    }

    private final android.widget.RelativeLayout mboundView0;
    /**
     * Both listeners are created once in the constructor and reused, so reattaching them on a
     * later pass allocates nothing new.
     */
    private final android.view.View.OnClickListener mAddToExistingContactCallback;
    private final android.view.View.OnClickListener mAddToNewContactCallback;
    /**
     * Dirty bits: 0x1 fragment changed, 0x2 conversation changed, 0x4 invalidate all; starting at
     * -1L sets every bit.
     */
    private long mDirtyFlags = -1L;

    public ReplyContactBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ReplyContactBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 and 2 are the two clickable text views and slot 3 is the message view; 0
        // observed fields, so onFieldChange returns false.
        super(bindingComponent, root, 0
                , (android.support.v7.widget.AppCompatTextView) bindings[1]
                , (android.support.v7.widget.AppCompatTextView) bindings[2]
                , (android.support.v7.widget.AppCompatTextView) bindings[3]
        );
        this.addToExistingContact.setTag(null);
        this.addToNewContact.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mAddToExistingContactCallback = new ClickDispatcher(this, 1);
        // Ids 1 and 2 are the values _internalCallbackOnClick switches on, so an id changed here
        // must be changed in its case too.
        mAddToNewContactCallback = new ClickDispatcher(this, 2);
        // Sets the 0x4 bit so the first executeBindings attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the only bit that leads to view work, so this is what reattaches the
            // listeners.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 42 and 39 match the ids the two setters pass to notifyPropertyChanged; any other id
        // returns false.
        if (42 == variableId) {
            setMessageReplyFragment((io.evrilor.smsapp.ui.reply.view.ReplyFragment) variable);
        } else if (39 == variableId) {
            setConversationEntity((io.evrilor.smsapp.database.entity.Conversation) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMessageReplyFragment(@Nullable io.evrilor.smsapp.ui.reply.view.ReplyFragment MessageReplyFragment) {
        this.mMessageReplyFragment = MessageReplyFragment;
        synchronized (this) {
            // This bit still requests a rebind, but executeBindings changes no view for 0x1
            // because the fragment is read only when a click arrives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    public void setConversationEntity(@Nullable io.evrilor.smsapp.database.entity.Conversation ConversationEntity) {
        this.mConversationEntity = ConversationEntity;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        io.evrilor.smsapp.ui.reply.view.ReplyFragment messageReplyFragment = this.mMessageReplyFragment;
        io.evrilor.smsapp.database.entity.Conversation conversationEntity = this.mConversationEntity;

        // Listeners are set only when the invalidate bit is present, on the first pass or after
        // invalidateAll; a fragment or conversation change on its own sets nothing.
        if ((dirtyFlags & 0x4L) != 0) {
            this.addToExistingContact.setOnClickListener(mAddToExistingContactCallback);
            this.addToNewContact.setOnClickListener(mAddToNewContactCallback);
        }
    }

    // sourceId 1: add to existing contact, 2: add to new contact
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Fragment and conversation are read at the moment of the click, so the latest setter
        // values apply without waiting for a rebind.
        switch (sourceId) {
            case 1: {
                io.evrilor.smsapp.database.entity.Conversation conversationEntity = this.mConversationEntity;
                io.evrilor.smsapp.ui.reply.view.ReplyFragment messageReplyFragment = this.mMessageReplyFragment;
                // A click before a fragment is set is dropped; a null conversation is still passed
                // on.
                if (messageReplyFragment != null) {
                    // Both sources call the same method, so the clicked view is the only argument
                    // that tells them apart.
                    messageReplyFragment.addToContactClicked(callbackArg_0, conversationEntity);
                }
                break;
            }
            case 2: {
                io.evrilor.smsapp.database.entity.Conversation conversationEntity = this.mConversationEntity;
                io.evrilor.smsapp.ui.reply.view.ReplyFragment messageReplyFragment = this.mMessageReplyFragment;
                if (messageReplyFragment != null) {
                    messageReplyFragment.addToContactClicked(callbackArg_0, conversationEntity);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change is ever handled.
        return false;
    }
}
