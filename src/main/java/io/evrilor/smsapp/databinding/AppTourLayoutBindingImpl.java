/*
 * Concrete app tour binding that wires its one variable, the click handler, to the skip button.
 * The constructor maps the inflated views into an eight-slot array, passes them to the parent,
 * marks everything dirty and requests a rebind. setHandlers sets dirty bit 0x1 and requests
 * another rebind. executeBindings clears the flags under the lock and, when bit 0x1 or the
 * full-rebind bit 0x2 is set, installs or removes the skip button's listener. One
 * OnClickListenerImpl is kept and reused, with only its target changing.
 */
package io.evrilor.smsapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.ui.base.glide.ViewClickListener;

public class AppTourLayoutBindingImpl extends AppTourLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression, mapped from resource id to array slot;
        // the root (slot 0) and the skip button (slot 1) are found by tag instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tour_title, 2);
        sViewsWithIds.put(R.id.tour_image, 3);
        sViewsWithIds.put(R.id.bottom_container, 4);
        sViewsWithIds.put(R.id.tour_subtitle, 5);
        sViewsWithIds.put(R.id.tour_subtitle_second, 6);
        sViewsWithIds.put(R.id.tour_condition_text, 7);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    // variables
    private OnClickListenerImpl mHandlersOnViewClickAndroidViewViewOnClickListener;
    // each bit marks a variable whose views must be rebound
    private long mDirtyFlags = -1L;

    public AppTourLayoutBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AppTourLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order differs from the parameter order: bindings[1] is the skip button and
        // bindings[2] the title, so these indices must match the slots above.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[4]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[7]
            , (AppCompatImageView) bindings[3]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.skipBtn.setTag(null);
        setRootTag(root);
        // Makes executeBindings run at least once, so the skip button gets a listener, which is
        // null if no handler has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; with mask 0x3 in executeBindings it covers the
                // handler too, so assigning it is enough.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 49 is the id setHandlers notifies. Any other id returns false, and a value of another
        // type throws ClassCastException at the cast.
        if (49 == variableId) {
            setHandlers((ViewClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandlers(@Nullable ViewClickListener Handlers) {
        this.mHandlers = Handlers;
        synchronized(this) {
            // OR keeps pending bits such as 0x2, so setting a handler before the first bind still
            // leaves the full rebind in place.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered (localFieldCount is 0), so there is never a field change
        // to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter that runs during binding sets new
        // bits and causes another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // handlers != null
        boolean handlersJavaLangObjectNull = false;
        // handlers
        ViewClickListener handlers = mHandlers;
        OnClickListenerImpl handlersOnViewClickAndroidViewViewOnClickListener = null;

        handlersJavaLangObjectNull = (handlers) != (null);
        // Example: flags 0x1 with handlers null skip this block, leave the local listener null,
        // and the button's listener is removed below.
        if ((dirtyFlags & 0x3L) != 0 && handlersJavaLangObjectNull) {
            if (mHandlersOnViewClickAndroidViewViewOnClickListener == null) {
                mHandlersOnViewClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
            }
            handlersOnViewClickAndroidViewViewOnClickListener = mHandlersOnViewClickAndroidViewViewOnClickListener.setValue(handlers);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.skipBtn.setOnClickListener(handlersOnViewClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        private ViewClickListener value;
        /**
         * Returns null for a null target so the result can go straight to setOnClickListener.
         */
        public OnClickListenerImpl setValue(ViewClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // This instance is installed only after setValue received a non-null listener.
            this.value.onViewClick(arg0); 
        }
    }
}
