/*
 * Keeps the main screen's overlay frame (mboundView1) in step with the bound
 * MainActivityViewModel: its visibility follows the model's mInstructionOverLayVisibility
 * ObservableBoolean, and its clicks are forwarded to the model's onOverlayClick. Setters and
 * observable callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later
 * reads and clears those bits under a lock and applies only the view updates they call for. Bit
 * 0x1 marks an observable change, 0x4 a new view model and 0x8 a full invalidation, so the
 * visibility path runs on any of them (mask 0xd) and the click path only on the last two (mask
 * 0xc).
 */
package io.evrilor.smsapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.ui.base.glide.ViewClickListener;
import io.evrilor.smsapp.ui.home.viewmodel.MainActivityViewModel;

public class MainActivityBinding extends ActivityMainBinding  {

    /**
     * There are no included layouts, so mapBindings receives null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the layout ids of views that have no binding expression to their slot in the bindings
     * array; slots 0 and 1 are filled from the layout's binding tags instead, which gives six
     * slots in all.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_container, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.search_toolbar, 4);
        sViewsWithIds.put(R.id.fragment_container, 5);
    }
    // views
    private final FrameLayout mboundView0;
    /**
     * This is the overlay frame whose visibility and click listener executeBindings sets.
     */
    private final FrameLayout mboundView1;
    // variables
    private MainActivityBinding.OverlayClickListener mMainActivityViewModelOnOverlayClickAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the inflated tree once and returns the six-slot array that the private
     * constructor unpacks.
     */
    public MainActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MainActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields: only the overlay ObservableBoolean, tracked
        // as local field 0. Slots 2 to 5 go to the base class in the order its constructor takes
        // them.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[5]
            , (Toolbar) bindings[4]
            , (Toolbar) bindings[3]
            , (RelativeLayout) bindings[2]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clearing the tags removes the binding markers left on the bound views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // This runs last, so the first binding pass is scheduled only after every view field is
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned rather than ORed because 0x8 lies in both masks 0xd and
                // 0xc, so it alone selects every update path and other pending bits add nothing.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown ids return false, so the caller can tell the variable does not belong to this
        // layout.
        if (49 == variableId) {
            setHandlers((ViewClickListener) variable);
        }
        else if (34 == variableId) {
            setMainActivityViewModel((io.evrilor.smsapp.ui.home.viewmodel.MainActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandlers(ViewClickListener Handlers) {
        // The handlers are stored without touching mDirtyFlags or requesting a rebind;
        // executeBindings does not read them.
        this.mHandlers = Handlers;
    }
    @Override
    public void setMainActivityViewModel(MainActivityViewModel MainActivityViewModel) {
        this.mMainActivityViewModel = MainActivityViewModel;
        synchronized(this) {
            // 0x4 lies in both masks, so the next pass rereads the overlay flag and rebuilds the
            // click listener.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the ObservableBoolean registered through updateRegistration(0,
                // ...) in executeBindings.
                return onChangeMainActivityViewModelMInstructionOverLayVisibility((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMainActivityViewModelMInstructionOverLayVisibility(ObservableBoolean MainActivityViewModelmInstructionOverLayVisibility, int fieldId) {
        switch (fieldId) {
            // Field id 0 signals a change to the whole observable; it sets bit 0x1 and returns
            // true so a rebind is requested. Other ids return false.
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
            // The flags are snapshotted and cleared under the lock, so a change that arrives while
            // views are being updated sets fresh bits and schedules another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int mainActivityViewModelMInstructionOverLayVisibilityViewVISIBLEViewGONE = 0;
        MainActivityViewModel mainActivityViewModel = mMainActivityViewModel;
        boolean androidDatabindingSafeunboxMainActivityViewModelMInstructionOverLayVisibility = false;
        ObservableBoolean mainActivityViewModelMInstructionOverLayVisibility = null;
        MainActivityBinding.OverlayClickListener mainActivityViewModelOnOverlayClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0xdL) != 0) {



                if (mainActivityViewModel != null) {
                    // read mainActivityViewModel.mInstructionOverLayVisibility
                    mainActivityViewModelMInstructionOverLayVisibility = mainActivityViewModel.mInstructionOverLayVisibility;
                }
                // This re-registers local field 0 on whatever observable the current model holds;
                // with a null model it passes null, which drops any listener on the previous
                // observable.
                updateRegistration(0, mainActivityViewModelMInstructionOverLayVisibility);


                // For example, a newly set model whose flag holds true gives dirtyFlags 0x4, and
                // 0x4 & 0xd is nonzero, so the value reads true and mboundView1 becomes VISIBLE; a
                // null model or null observable leaves the value false, so the overlay is GONE.
                if (mainActivityViewModelMInstructionOverLayVisibility != null) {
                    // read mainActivityViewModel.mInstructionOverLayVisibility.get()
                    androidDatabindingSafeunboxMainActivityViewModelMInstructionOverLayVisibility = mainActivityViewModelMInstructionOverLayVisibility.get();
                }
            // Bits 0x10 and 0x20 only record which branch the value took; no later check reads
            // them.
            if((dirtyFlags & 0xdL) != 0) {
                if(androidDatabindingSafeunboxMainActivityViewModelMInstructionOverLayVisibility) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read androidDatabindingSafeunboxMainActivityViewModelMInstructionOverLayVisibility ? View.VISIBLE : View.GONE
                mainActivityViewModelMInstructionOverLayVisibilityViewVISIBLEViewGONE = ((androidDatabindingSafeunboxMainActivityViewModelMInstructionOverLayVisibility) ? (View.VISIBLE) : (View.GONE));
            // The click listener is rebuilt only on a new model or a full invalidation, not when
            // the flag alone changes, because 0x1 lies outside 0xc.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (mainActivityViewModel != null) {
                        // read mainActivityViewModelOnOverlayClickAndroidViewViewOnClickListener == null ? (mainActivityViewModelOnOverlayClickAndroidViewViewOnClickListener = new MainActivityBinding.OverlayClickListener()) : mainActivityViewModelOnOverlayClickAndroidViewViewOnClickListener
                        mainActivityViewModelOnOverlayClickAndroidViewViewOnClickListener = (((mMainActivityViewModelOnOverlayClickAndroidViewViewOnClickListener == null) ? (mMainActivityViewModelOnOverlayClickAndroidViewViewOnClickListener = new MainActivityBinding.OverlayClickListener()) : mMainActivityViewModelOnOverlayClickAndroidViewViewOnClickListener)).setValue(mainActivityViewModel);
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {
            // api target 1

            this.mboundView1.setOnClickListener(mainActivityViewModelOnOverlayClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // api target 1

            this.mboundView1.setVisibility(mainActivityViewModelMInstructionOverLayVisibilityViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    public static class OverlayClickListener implements android.view.View.OnClickListener{
        /**
         * This is set through setValue on each pass that rebuilds the listener.
         */
        private MainActivityViewModel value;
        public OverlayClickListener setValue(MainActivityViewModel value) {
            this.value = value;
            // Returning null for a null model makes setOnClickListener remove the listener rather
            // than install one with no model to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // The click goes to whichever model the last setValue stored.
            this.value.onOverlayClick(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
