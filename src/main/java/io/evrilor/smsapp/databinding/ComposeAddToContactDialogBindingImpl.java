/*
 * Wires the compose-screen add-to-contact dialog so that clicks on either option view reach the
 * bound ConversationFragment along with the current Conversation. Changes are tracked in a long of
 * dirty bits: 0x1 for the fragment, 0x2 for the entity and 0x4 for a full invalidate. Setters set
 * their bit and request a rebind, and executeBindings takes and clears the bits under the lock.
 * Only 0x4 leads to view work, which attaches the two listeners. The click handler reads both
 * fields at click time, so a newly set entity takes effect without any view update.
 */
package io.evrilor.smsapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.database.entity.Conversation;
import io.evrilor.smsapp.clicklistener.ClickDispatcher;
import io.evrilor.smsapp.ui.compose.view.ConversationFragment;

public class ComposeAddToContactDialogBindingImpl extends ComposeAddToContactDialogBinding implements ClickDispatcher.OnClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns the message view to slot 3. Slots 0 to 2 come from the layout's binding tags, giving
     * the 4 slots requested from mapBindings: the root RelativeLayout, then the two options.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.message, 3);
    }
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x4.
     */
    private long mDirtyFlags = -1L;
    private final android.widget.RelativeLayout mboundView0;

    public ComposeAddToContactDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ComposeAddToContactDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.AppCompatTextView) bindings[1]
            , (android.support.v7.widget.AppCompatTextView) bindings[2]
            , (android.support.v7.widget.AppCompatTextView) bindings[3]
            );
        // Removes the tags that mapBindings relied on, now that the views are held in fields.
        this.addToExistingContact.setTag(null);
        this.addToNewContact.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new ClickDispatcher(this, 2);
        mCallback14 = new ClickDispatcher(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, so the full-rebind bit is the only one left pending.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (24 == variableId) {
            setConversationAddToContactFrag((ConversationFragment) variable);
        }
        else if (39 == variableId) {
            setConversationEntity((Conversation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setConversationAddToContactFrag(ConversationFragment ConversationAddToContactFrag) {
        this.mConversationAddToContactFrag = ConversationAddToContactFrag;
        synchronized(this) {
            // Sets the fragment bit and requests a rebind. Because executeBindings checks only
            // 0x4, no view changes, and the next click simply uses the new fragment.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setConversationEntity(Conversation ConversationEntity) {
        this.mConversationEntity = ConversationEntity;
        synchronized(this) {
            // For example, setting the entity before the first pass leaves 0x4 | 0x2 = 0x6; the
            // next executeBindings still attaches the listeners, because the 0x4 bit is set.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing inside one lock means a setter racing this pass keeps its bit for
        // the following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ConversationFragment conversationAddToContactFrag = mConversationAddToContactFrag;
        Conversation conversationEntity = mConversationEntity;

        // True only after invalidateAll, so a later setter alone, leaving 0x1 or 0x2, never
        // reattaches the listeners.
        if ((dirtyFlags & 0x4L) != 0) {
                this.addToExistingContact.setOnClickListener(mCallback14);
                this.addToNewContact.setOnClickListener(mCallback15);
        }
    }
    private final android.view.View.OnClickListener mCallback15;
    private final android.view.View.OnClickListener mCallback14;
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                Conversation conversationEntity = mConversationEntity;
                ConversationFragment conversationAddToContactFrag = mConversationAddToContactFrag;
                boolean conversationAddToContactFragJavaLangObjectNull = false;
                conversationAddToContactFragJavaLangObjectNull = (conversationAddToContactFrag) != (null);
                if (conversationAddToContactFragJavaLangObjectNull) {


                    conversationAddToContactFrag.addToContactClicked(callbackArg_0, conversationEntity);
                }
                break;
            }
            case 1: {
                Conversation conversationEntity = mConversationEntity;
                ConversationFragment conversationAddToContactFrag = mConversationAddToContactFrag;
                boolean conversationAddToContactFragJavaLangObjectNull = false;
                conversationAddToContactFragJavaLangObjectNull = (conversationAddToContactFrag) != (null);
                if (conversationAddToContactFragJavaLangObjectNull) {


                    conversationAddToContactFrag.addToContactClicked(callbackArg_0, conversationEntity);
                }
                break;
            }
        }
    }
}
