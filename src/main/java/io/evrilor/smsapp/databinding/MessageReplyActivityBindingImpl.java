/*
 * Binds the reply activity layout through three view slots from mapBindings: the root LinearLayout
 * at 0, the included toolbar at 1 and the fragment container at 2. The constructor passes these
 * slots to the abstract parent and then schedules a rebind. One dirty-flag word, guarded by
 * synchronized(this), is the only state. invalidateAll and toolbar change callbacks set bits in
 * it; executeBindings clears them and runs the toolbar's pending bindings. The layout declares no
 * variables, so setVariable stores nothing and returns true for every id.
 */
package io.evrilor.smsapp.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import io.evrilor.smsapp.R;

public class MessageReplyActivityBindingImpl extends MessageReplyActivityBinding  {

    // Included layouts
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final LinearLayout mboundView0;

    static {
        sIncludes = new IncludedLayouts(3);
        // Root slot 0 includes common_toolbar into slot 1; the size 3 matches the slot count later
        // passed to mapBindings.
        sIncludes.setIncludes(0, new String[] {"common_toolbar"}, new int[] {1}, new int[] {R.layout.common_toolbar});
        sViewsWithIds = new SparseIntArray();
        // The fragment container has no expressions, so it is found by id and placed in slot 2.
        sViewsWithIds.put(R.id.fragment_container, 2);
    }

    public MessageReplyActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MessageReplyActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 covers the toolbar binding, which reaches onFieldChange as
        // localFieldId 0.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[2]
            , (io.evrilor.smsapp.databinding.CommonToolbarBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag used to locate the root view; setRootTag then stores this binding on the
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 0x2, which no expression reads; it makes hasPendingBindings true
            // without setting the toolbar bit 0x1.
            mDirtyFlags = 0x2L;
        }
        // The toolbar is invalidated as well, so its own bindings run again on the next pass.
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar also counts as pending for this binding.
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarLayout((io.evrilor.smsapp.databinding.CommonToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change to the toolbar object as a whole, sets bit 0x1 and returns true;
     * other ids return false.
     */
    private boolean onChangeToolbarLayout(io.evrilor.smsapp.databinding.CommonToolbarBinding ToolbarLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The flags are read and reset but not otherwise used here; the pass only runs the
        // toolbar's bindings.
        executeBindingsOn(toolbarLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
