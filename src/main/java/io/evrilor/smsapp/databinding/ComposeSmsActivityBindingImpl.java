/*
 * Concrete binding for the compose SMS screen: the static tables tell mapBindings to put the root
 * at slot 0, the included common_toolbar binding at slot 1 and the fragment container at slot 2.
 * Most of its work is keeping the nested toolbar binding in step, forwarding invalidation, pending
 * checks, the lifecycle owner and each binding pass to it. The two variables are stored when set
 * but drive no view updates here.
 */
package io.evrilor.smsapp.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.ui.base.glide.ViewClickListener;
import io.evrilor.smsapp.ui.compose.viewmodel.ContactIntentResolver;

public class ComposeSmsActivityBindingImpl extends ComposeSmsActivityBinding {
    private static final IncludedLayouts sIncludes = new IncludedLayouts(3);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // For the root view, index 0, one include named common_toolbar goes to slot 1 using the
        // common_toolbar layout.
        sIncludes.setIncludes(0,
                new String[] {"common_toolbar"},
                new int[] {1}, new int[] {R.layout.common_toolbar});
        sViewsWithIds.put(R.id.compose_fragment_container, 2);
    }
    private final RelativeLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ComposeSmsActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ComposeSmsActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, id 0, through which changes in the toolbar binding reach
        // onFieldChange.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[2]
            , (CommonToolbarBinding) bindings[1]
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 stands for a full rebind; bit 0 is set by toolbar changes through
                // onChangeToolbarLayout.
                mDirtyFlags = 0b1000L;
        }
        // Cascades invalidation so the included toolbar also rebinds.
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here, so this stays true until both
        // bindings have run.
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 49 and 17 select handlers and view model; any other id returns false to show the
        // variable was not taken.
        if (49 == variableId) {
            setHandlers((ViewClickListener) variable);
        }
        else if (17 == variableId) {
            setComposeViewModel((ContactIntentResolver) variable);
        }
        else {
            return false;
        }
        return true;
    }

    @Override
    public void setHandlers(ViewClickListener Handlers) {
        // Only stores the value; no dirty bit is set and no rebind is requested.
        this.mHandlers = Handlers;
    }
    @Override
    public void setComposeViewModel(ContactIntentResolver ComposeViewModel) {
        this.mComposeViewModel = ComposeViewModel;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so it observes under the same lifecycle.
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        // Slot 0 is the toolbar binding, so only that slot is handled.
        return onChangeToolbarLayout((CommonToolbarBinding) object, fieldId);
    }
    private boolean onChangeToolbarLayout(CommonToolbarBinding toolbarLayout, int fieldId) {
        // Only field id 0 marks bit 0 and reports a change; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0b1L;
            }
            return true;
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
        // Clears this binding's flags, then runs the toolbar binding's pending pass.
        executeBindingsOn(toolbarLayout);
    }
}
