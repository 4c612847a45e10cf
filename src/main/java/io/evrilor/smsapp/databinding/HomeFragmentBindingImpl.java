/*
 * Connects the home screen's fab to a click handler and its progress bar to a view model's
 * observable flag. Each setter stores its variable, sets one dirty bit and asks for a rebind, and
 * a change of the observed showProgressBar comes back through onFieldChange as another bit.
 * executeBindings takes and clears the bits under the lock and touches only the views whose mask
 * they hit. The constructor maps the view tree once into five slots and then marks everything
 * dirty, so the first pass binds every view even before any variable is set.
 */
package io.evrilor.smsapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.ui.base.glide.ViewClickListener;
import io.evrilor.smsapp.ui.base.view.CustomViewPager;
import io.evrilor.smsapp.ui.home.viewmodel.HomeFragmentViewModel;

/**
 * Routes fab clicks to handlers.onViewClick and binds HomeFragmentViewModel.showProgressBar to the
 * progress bar's visibility: shown when true, GONE when false or when the model is null.
 */
public class HomeFragmentBindingImpl extends HomePagerBinding  {

    /**
     * The layout has no included layouts, so mapBindings gets nothing to inflate or bind for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, slot 1 the tagged fab and slot 2 the tagged progress bar. The pager
        // and the tabs are found by id, so mapBindings needs 5 slots.
        sViewsWithIds.put(R.id.fragment_pager, 3);
        sViewsWithIds.put(R.id.tab_layout, 4);
    }
    // views
    private final RelativeLayout mboundView0;
    // variables
    private OnClickListenerImpl mHandlersOnViewClickAndroidViewViewOnClickListener;

    public HomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root once and fills a 5-element array: tagged views go to their
        // slot number, and views with an id listed in sViewsWithIds go to the slot mapped to that
        // id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields this binding may register; only local
        // field 0, showProgressBar, is used.
        super(bindingComponent, root, 1
            , (FloatingActionButton) bindings[1]
            , (CustomViewPager) bindings[3]
            , (ProgressBar) bindings[2]
            , (TabLayout) bindings[4]
            );
        // Once the views are mapped, their binding tags are cleared; setRootTag then marks the
        // root so the binding can be found again from it.
        this.fab.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // With no variables set, this first pass gives the fab a null listener and makes the
        // progress bar GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 forces a full rebind. The listener uses mask 0xa (0x2 handlers set) and
                // visibility mask 0xd (0x1 field changed, 0x4 model set).
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the full-rebind bit 0x8, means executeBindings still has
            // work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The return value tells the caller whether the id belongs to this layout, so a shared
        // variable can be offered to several bindings.
        boolean variableSet = true;
        // Id 49 sets the handlers and id 20 the view model; any other id returns false.
        if (49 == variableId) {
            setHandlers((ViewClickListener) variable);
        }
        else if (20 == variableId) {
            setHomeViewModel((HomeFragmentViewModel) variable);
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
            // 0x2 falls only in mask 0xa, so the next pass rebuilds the fab listener and leaves
            // the progress bar alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    @Override
    public void setHomeViewModel(HomeFragmentViewModel HomeViewModel) {
        this.mHomeViewModel = HomeViewModel;
        synchronized(this) {
            // 0x4 falls in mask 0xd, so the next pass moves the registration to the new model's
            // field and recomputes the visibility.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is ever registered; any other id returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeHomeViewModelShowProgressBar((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHomeViewModelShowProgressBar(ObservableBoolean HomeViewModelShowProgressBar, int fieldId) {
        // Field id 0 is the whole-value change that ObservableBoolean.set reports; returning true
        // makes the base class schedule a rebind.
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
        // Taking and clearing the flags under the lock means a setter running during this pass
        // sets fresh bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ViewClickListener handlers = mHandlers;
        OnClickListenerImpl handlersOnViewClickAndroidViewViewOnClickListener = null;
        boolean androidDatabindingSafeunboxHomeViewModelShowProgressBar = false;
        int homeViewModelShowProgressBarViewVISIBLEViewGONE = 0;
        ObservableBoolean homeViewModelShowProgressBar = null;
        HomeFragmentViewModel homeViewModel = mHomeViewModel;

        // Example: after only setHandlers the flags are 0x2; 0x2 & 0xa is nonzero, so the listener
        // is rebuilt, while 0x2 & 0xd is zero, so visibility is untouched.
        if ((dirtyFlags & 0xaL) != 0) {

                if (handlers != null) {
                    // read handlers::onViewClick
                    handlersOnViewClickAndroidViewViewOnClickListener = (((mHandlersOnViewClickAndroidViewViewOnClickListener == null) ? (mHandlersOnViewClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlersOnViewClickAndroidViewViewOnClickListener)).setValue(handlers);
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

                // With a null model the field stays null, the unboxed flag stays false and the
                // progress bar is set to GONE.
                if (homeViewModel != null) {
                    // read homeViewModel.showProgressBar
                    homeViewModelShowProgressBar = homeViewModel.showProgressBar;
                }
                // Local field 0 must match case 0 in onFieldChange. Passing null drops any earlier
                // registration when the model is gone.
                updateRegistration(0, homeViewModelShowProgressBar);


                if (homeViewModelShowProgressBar != null) {
                    // read homeViewModel.showProgressBar.get()
                    androidDatabindingSafeunboxHomeViewModelShowProgressBar = homeViewModelShowProgressBar.get();
                }
            if((dirtyFlags & 0xdL) != 0) {
                if(androidDatabindingSafeunboxHomeViewModelShowProgressBar) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read androidDatabindingSafeunboxHomeViewModelShowProgressBar ? View.VISIBLE : View.GONE
                homeViewModelShowProgressBarViewVISIBLEViewGONE = ((androidDatabindingSafeunboxHomeViewModelShowProgressBar) ? (View.VISIBLE) : (View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {
            // api target 1

            this.fab.setOnClickListener(handlersOnViewClickAndroidViewViewOnClickListener);
        }
        // Example: showProgressBar.set(true) sets bit 0x1 through onFieldChange; 0x1 & 0xd is
        // nonzero, so this pass makes the bar VISIBLE.
        if ((dirtyFlags & 0xdL) != 0) {
            // api target 1

            this.progressBar.setVisibility(homeViewModelShowProgressBarViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        private ViewClickListener value;
        public OnClickListenerImpl setValue(ViewClickListener value) {
            this.value = value;
            // For a null handler it returns null, so the fab gets no listener rather than one
            // whose onClick would dereference a null value.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onViewClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
