/*
 * Binds the forward-message dialog layout to a ForwardMessageViewModel and a selected
 * MessageEntity, and connects the cancel and new-conversation buttons to the view model. The
 * setters record what changed in bits of mDirtyFlags and request a rebind. executeBindings later
 * reads and clears those bits and attaches only the listeners whose inputs changed. The cancel
 * button gets a reusable listener object that wraps the current view model. The new-conversation
 * button gets a ClickDispatcher that calls back into _internalCallbackOnClick, which reads both
 * variables at the moment of the click.
 */
package io.evrilor.smsapp.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.ui.reply.viewmodel.ForwardMessageViewModel;

public class ForwardMessageDialogBinding extends MsgForwardBinding implements io.evrilor.smsapp.clicklistener.ClickDispatcher.OnClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that have no binding expression to their slot in the bindings array. These
     * slots (3 to 6) are filled by mapBindings; slots 0 to 2 are found through their tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.forward_title, 3);
        sViewsWithIds.put(R.id.forward_contact_recycler, 4);
        sViewsWithIds.put(R.id.bottom_container, 5);
        sViewsWithIds.put(R.id.seperator, 6);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    /**
     * Created once in the constructor and never replaced. It is attached only when bit 0x4 is set,
     * and it reads the current variables on every click.
     */
    private final android.view.View.OnClickListener mCallback6;
    // listeners
    private ForwardMessageCancelListener mForwardMessageViewModelOnDialogCancelClickedAndroidViewViewOnClickListener;

    public ForwardMessageDialogBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots: 0 is the root LinearLayout, 1 and 2 are the tagged buttons, and 3 to 6 are
        // the views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ForwardMessageDialogBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because this layout observes no observable fields. The array
        // indices must match the slots described above.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[5]
            , (android.support.v7.widget.AppCompatTextView) bindings[1]
            , (android.support.v7.widget.RecyclerView) bindings[4]
            , (android.support.v7.widget.AppCompatTextView) bindings[3]
            , (android.support.v7.widget.AppCompatTextView) bindings[2]
            , (android.view.View) bindings[6]
            );
        // Clears the binding tags placed on the views so that they are not matched again as
        // layouts to bind.
        this.cancelButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.newCovButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new io.evrilor.smsapp.clicklistener.ClickDispatcher(this, 1);
        // Schedules the first binding pass, which attaches both button listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with the invalidation bit 0x4 only. executeBindings tests
                // 0x5, so this bit alone still rebinds the cancel listener as well as the
                // new-conversation listener.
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
        // Variable ids 32 and 51 identify the two layout variables. Any other id is rejected and
        // the method returns false, so callers can tell the variable does not belong to this
        // layout.
        if (32 == variableId) {
            setForwardMessageViewModel((io.evrilor.smsapp.ui.reply.viewmodel.ForwardMessageViewModel) variable);
        }
        else if (51 == variableId) {
            setSelectedMessageEntity((io.evrilor.smsapp.database.entity.MessageEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setForwardMessageViewModel(io.evrilor.smsapp.ui.reply.viewmodel.ForwardMessageViewModel ForwardMessageViewModel) {
        this.mForwardMessageViewModel = ForwardMessageViewModel;
        synchronized(this) {
            // Bit 0x1 marks the view model as changed, which causes the cancel listener to be
            // rebuilt on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public void setSelectedMessageEntity(io.evrilor.smsapp.database.entity.MessageEntity SelectedMessageEntity) {
        this.mSelectedMessageEntity = SelectedMessageEntity;
        synchronized(this) {
            // Bit 0x2 changes no view during binding. The entity is read only when the
            // new-conversation button is clicked.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields registered, so field change events never mark this
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies the flags and resets them under the lock. A setter that runs during this pass
            // therefore sets fresh bits and triggers another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        io.evrilor.smsapp.ui.reply.viewmodel.ForwardMessageViewModel forwardMessageViewModel = mForwardMessageViewModel;
        io.evrilor.smsapp.database.entity.MessageEntity selectedMessageEntity = mSelectedMessageEntity;
        android.view.View.OnClickListener forwardMessageViewModelOnDialogCancelClickedAndroidViewViewOnClickListener = null;

        // 0x5 combines the view-model bit 0x1 and the invalidation bit 0x4. Setting only the
        // entity (0x2) skips this block.
        if ((dirtyFlags & 0x5L) != 0) {



                // If the view model is null, the local listener stays null and the cancel button's
                // click listener is cleared below.
                if (forwardMessageViewModel != null) {
                    // read ForwardMessageViewModel::onDialogCancelClicked(android.view.View)
                    forwardMessageViewModelOnDialogCancelClickedAndroidViewViewOnClickListener = (((mForwardMessageViewModelOnDialogCancelClickedAndroidViewViewOnClickListener == null) ? (mForwardMessageViewModelOnDialogCancelClickedAndroidViewViewOnClickListener = new ForwardMessageCancelListener()) : mForwardMessageViewModelOnDialogCancelClickedAndroidViewViewOnClickListener).setValue(forwardMessageViewModel));
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.cancelButton.setOnClickListener(forwardMessageViewModelOnDialogCancelClickedAndroidViewViewOnClickListener);
        }
        // Runs only when the whole binding is invalidated, because mCallback6 never changes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.newCovButton.setOnClickListener(mCallback6);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // forwardMessageViewModel
        io.evrilor.smsapp.ui.reply.viewmodel.ForwardMessageViewModel forwardMessageViewModel = mForwardMessageViewModel;
        // selectedMessageEntity
        io.evrilor.smsapp.database.entity.MessageEntity selectedMessageEntity = mSelectedMessageEntity;
        // forwardMessageViewModel != null
        boolean forwardMessageViewModelJavaLangObjectNull = false;



        // Both variables were copied into locals above. A click with no view model set does
        // nothing. sourceId is not checked because this binding creates only one dispatcher.
        forwardMessageViewModelJavaLangObjectNull = (forwardMessageViewModel) != (null);
        if (forwardMessageViewModelJavaLangObjectNull) {


            forwardMessageViewModel.newMessageClicked(callbackArg_0, selectedMessageEntity);
        }
    }
    // Listener Stub Implementations
    public static class ForwardMessageCancelListener implements android.view.View.OnClickListener{
        private ForwardMessageViewModel value;
        public ForwardMessageCancelListener setValue(ForwardMessageViewModel viewModel) {
            this.value = viewModel;
            // Returns null when given a null view model, so the caller ends up with a null
            // listener rather than one whose onClick would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this object is attached, because setValue returns null
            // otherwise.
            value.onDialogCancelClicked(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
