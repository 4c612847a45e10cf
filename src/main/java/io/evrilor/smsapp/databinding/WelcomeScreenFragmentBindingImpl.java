/*
 * Concrete welcome screen binding with one variable, handlers, and one effect: the next button's
 * click listener. setHandlers ORs bit 0 into the mask and requests a rebind. executeBindings
 * snapshots and clears the mask under the lock, and when bit 0 or 1 is set it wraps the handler in
 * a lazily created HandlersClickListener on splashNextBtn, or sets null when no handler is set.
 * Tapping the button then calls onViewClick on the wrapped handler. The pager and indicator are
 * only exposed here, never bound, and no observable fields are watched.
 */
package io.evrilor.smsapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.ui.base.glide.ViewClickListener;
import io.evrilor.smsapp.utils.CirclePageIndicator;

public class WelcomeScreenFragmentBindingImpl extends WelcomeScreenFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 5 are found by view id; slot 0 is the root FrameLayout and slot 1 the next
        // button.
        sViewsWithIds.put(R.id.tour_pager, 2);
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.pager_indicator, 4);
        sViewsWithIds.put(R.id.ll_bottom_container, 5);
    }
    // views
    private final FrameLayout rootLayout;
    /**
     * Created on the first pass with a non-null handler and reused afterwards; setValue replaces
     * its target.
     */
    private WelcomeScreenFragmentBindingImpl.HandlersClickListener handlersListener;
    // bit 0: handlers changed, bit 1: rebind everything
    private long mDirtyFlags = -1;
    public WelcomeScreenFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root plus the five views handed to the superclass constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private WelcomeScreenFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, since nothing in this layout is observed.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[5]
            , (CirclePageIndicator) bindings[4]
            , (AppCompatTextView) bindings[1]
            , (ViewPager) bindings[2]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.splashNextBtn.setTag(null);
        setRootTag(root);
        // The first pass then runs the listener branch even with no handler, leaving the button
        // with a null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 matches the 0x3 mask, so a full rebind reinstalls the listener.
                mDirtyFlags = 0x2L;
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
        // 49 is the id also reported in setHandlers. Other ids return false, and a value of the
        // wrong type throws at the cast.
        if (49 == variableId) {
            setHandlers((ViewClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandlers(ViewClickListener Handlers) {
        this.mHandlers = Handlers;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ViewClickListener handlers = mHandlers;
        WelcomeScreenFragmentBindingImpl.HandlersClickListener handlersHandlerClickAndroidViewViewOnClickListener = null;

        // 0x3 covers both a changed handler and a full rebind.
        if ((dirtyFlags & 0x3L) != 0) {
            if (handlers != null) {
                if (handlersListener == null) {
                    handlersListener = new WelcomeScreenFragmentBindingImpl.HandlersClickListener();
                }
                handlersHandlerClickAndroidViewViewOnClickListener = handlersListener.setValue(handlers);
            }
            // With a null handler this clears any listener left from an earlier pass.
            this.splashNextBtn.setOnClickListener(handlersHandlerClickAndroidViewViewOnClickListener);
        }
    }

    public static class HandlersClickListener implements View.OnClickListener{
        private ViewClickListener value;
        public WelcomeScreenFragmentBindingImpl.HandlersClickListener setValue(ViewClickListener value) {
            this.value = value;
            // A null value yields null, so no listener is installed that would call a null
            // handler.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // This runs only after setValue stored a non-null handler, because the null case
            // installs no listener.
            this.value.onViewClick(arg0);
        }
    }
}
