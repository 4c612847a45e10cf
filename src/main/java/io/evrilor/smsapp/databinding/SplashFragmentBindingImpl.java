/*
 * Concrete splash binding with one variable, the handlers listener, and one effect: the click
 * listener of the next button. setHandlers sets bit 0 and requests a rebind. executeBindings takes
 * and clears the mask, and when either bit is set it installs a reusable HandlersClickListener
 * wrapping the handler on splashNextBtn, or null when there is no handler. A later tap calls
 * onViewClick on the stored handler with the tapped view. No observable fields are tracked, so
 * onFieldChange never asks for a rebind.
 */
package io.evrilor.smsapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.ui.base.glide.ViewClickListener;

public class SplashFragmentBindingImpl extends SplashFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 6 are looked up by view id; slot 0 is the root and slot 1 the next button.
        sViewsWithIds.put(R.id.splash_top_title, 2);
        sViewsWithIds.put(R.id.message_container, 3);
        sViewsWithIds.put(R.id.splash_app_title, 4);
        sViewsWithIds.put(R.id.splash_stay_connected_title, 5);
        sViewsWithIds.put(R.id.ll_bottom_container, 6);
    }
    // views
    private final RelativeLayout rootLayout;
    /**
     * Created on the first pass that has a non-null handler, then reused; setValue only swaps its
     * target.
     */
    private SplashFragmentBindingImpl.HandlersClickListener handlersListener;
    // bit 0: handlers changed, bit 1: rebind everything
    private long mDirtyFlags = -1;
    public SplashFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root plus the six views passed to the superclass constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SplashFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, since this layout binds no observable fields.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[3]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[2]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.splashNextBtn.setTag(null);
        setRootTag(root);
        // The first pass then reaches the listener branch even when handlers is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is covered by the 0x3 mask in executeBindings, so a full rebind reinstalls
                // the listener.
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
        // 49 is the id this class also reports in setHandlers. Other ids return false, and a wrong
        // type fails at the cast.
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
        // Nothing is registered for observation, so no field change can ask for a rebind.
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
        SplashFragmentBindingImpl.HandlersClickListener handlersHandlerClickAndroidViewViewOnClickListener = null;

        // 0x3 covers both a new handler (bit 0) and a full rebind (bit 1).
        if ((dirtyFlags & 0x3L) != 0) {
            if (handlers != null) {
                if (handlersListener == null) {
                    handlersListener = new SplashFragmentBindingImpl.HandlersClickListener();
                }
                handlersHandlerClickAndroidViewViewOnClickListener = handlersListener.setValue(handlers);
            }
            // A null listener here removes any listener installed on an earlier pass.
            this.splashNextBtn.setOnClickListener(handlersHandlerClickAndroidViewViewOnClickListener);
        }
    }

    public static class HandlersClickListener implements View.OnClickListener{
        private ViewClickListener value;
        /**
         * Returns null for a null value so the caller installs no listener instead of one that
         * would call through a null reference.
         */
        public SplashFragmentBindingImpl.HandlersClickListener setValue(ViewClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The listener is installed only after setValue received a non-null handler on the
            // same pass.
            this.value.onViewClick(arg0);
        }
    }
}
