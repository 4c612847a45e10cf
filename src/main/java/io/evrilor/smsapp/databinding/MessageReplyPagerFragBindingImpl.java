/*
 * Binds the pager fragment layout: mapBindings fills three slots, the root FrameLayout at 0 and
 * the pager and progress bar, found by id, at 1 and 2. No included layouts or observed fields
 * exist, and executeBindings only reads and clears the dirty flags. The view model variable is
 * stored on request and read by nothing in this class.
 */
package io.evrilor.smsapp.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.ui.reply.viewmodel.MessageReplyPagerFragmentViewModel;

public class MessageReplyPagerFragBindingImpl extends MessageReplyPagerFragBinding  {

    // Included layouts
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final FrameLayout mboundView0;

    static {
        // No included layouts, so mapBindings receives null for includes.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views without expressions are located by id; the slot numbers must match the casts in
        // the private constructor.
        sViewsWithIds.put(R.id.fragment_pager, 1);
        sViewsWithIds.put(R.id.progress_bar, 2);
    }

    public MessageReplyPagerFragBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MessageReplyPagerFragBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is observed, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (io.evrilor.smsapp.ui.base.view.CustomViewPager) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x2 is set; it makes hasPendingBindings true until the next executeBindings
            // clears it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 54 is routed to setReplyPagerFrag; any other id returns false to show the variable is
        // not part of this layout.
        if (54 == variableId) {
            setReplyPagerFrag((MessageReplyPagerFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the model; it sets no dirty bit and requests no rebind, and executeBindings
     * reads no variable.
     */
    public void setReplyPagerFrag(@Nullable MessageReplyPagerFragmentViewModel ReplyPagerFrag) {
        this.mReplyPagerFrag = ReplyPagerFrag;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and resetting under the lock leaves mDirtyFlags at 0, so hasPendingBindings
        // returns false after a pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): null
    flag mapping end*/
}
