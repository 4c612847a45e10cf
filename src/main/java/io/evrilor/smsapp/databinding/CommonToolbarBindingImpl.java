/*
 * Binds the common toolbar layout, which declares no variables, so the binding only tracks one
 * dirty bit and pulls the toolbar view out of the inflated tree. mapBindings fills slot 0 with the
 * root RelativeLayout and slot 1 with the view carrying the toolbar id.
 */
package io.evrilor.smsapp.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import io.evrilor.smsapp.R;

public class CommonToolbarBindingImpl extends CommonToolbarBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps the toolbar's view id to slot 1 of the bindings array handed to the private
     * constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.common_toolbar, 1);
    }
    private final RelativeLayout mboundView0;
    /**
     * Starts with every bit set, so the binding counts as pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public CommonToolbarBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CommonToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Toolbar) bindings[1]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with bit 0 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0b1L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and clears the flags under the lock; no view depends on them, so the pass only
        // resets the pending state.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id, since the layout declares no variables to match.
        boolean variableSet = true;
        return variableSet;
    }

}
