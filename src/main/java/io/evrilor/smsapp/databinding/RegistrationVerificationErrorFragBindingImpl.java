/*
 * Connects the retry and skip buttons of the verification error layout to the view model's
 * retryClicked and skipClicked methods. Setting the model marks a dirty bit and requests a rebind.
 * executeBindings later copies and clears the dirty bits, wraps the model in two reusable listener
 * objects and installs them on the buttons. No observable fields are registered, so only a new
 * model or invalidateAll causes a rebind.
 */
package io.evrilor.smsapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatButton;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.ui.registration.viewmodel.RegistrationVerificationErrorFragViewModel;

public class RegistrationVerificationErrorFragBindingImpl extends RegistrationVerificationErrorFragBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the two containers, which are found by id, slots 4 and 3 of the array filled by
     * mapBindings. Slots 0, 1 and 2 hold the root ScrollView, the skip button and the retry
     * button, as the constructor reads them.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.center_container, 3);
        sViewsWithIds.put(R.id.button_container, 4);
    }

    // views
    private final ScrollView mboundView0;
    // variables
    private RegistrationVerificationErrorFragBindingImpl.RetryClickListener mRegErrorViewModelRetryClickedAndroidViewViewOnClickListener;
    /**
     * One cached listener per button is created on first use and kept across rebinds; only the
     * model reference inside it changes.
     */
    private RegistrationVerificationErrorFragBindingImpl.SkipClickListener mRegErrorViewModelSkipClickedAndroidViewViewOnClickListener;
    // General
    private long mDirtyFlags = -1L;

    public RegistrationVerificationErrorFragBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots cover the root, both buttons and both containers.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private RegistrationVerificationErrorFragBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of zero means nothing in this layout is registered for change
        // callbacks, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[3]
                , (AppCompatButton) bindings[2]
                , (AppCompatButton) bindings[1]
        );
        this.mboundView0 = (ScrollView) bindings[0];
        // Clearing the tags drops the markers mapBindings used to find these views; setRootTag
        // then ties the root back to this binding.
        this.mboundView0.setTag(null);
        this.retryButton.setTag(null);
        this.skipBtn.setTag(null);
        setRootTag(root);
        // The first pass therefore always installs the listeners, or sets null listeners if no
        // model was set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 means full invalidation and 0x1 means a new model; executeBindings tests
            // both through the mask 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 37: regErrorViewModel
        if (37 == variableId) {
            setRegErrorViewModel((RegistrationVerificationErrorFragViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRegErrorViewModel(RegistrationVerificationErrorFragViewModel RegErrorViewModel) {
        this.mRegErrorViewModel = RegErrorViewModel;
        synchronized (this) {
            // Setting the model marks bit 0x1, which falls inside the 0x3 mask, so the next pass
            // reinstalls the listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing the bits under the lock means a setter call made during this
            // pass sets new bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        RegistrationVerificationErrorFragViewModel regErrorViewModel = mRegErrorViewModel;
        RegistrationVerificationErrorFragBindingImpl.RetryClickListener regErrorViewModelRetryClickedAndroidViewViewOnClickListener = null;
        RegistrationVerificationErrorFragBindingImpl.SkipClickListener regErrorViewModelSkipClickedAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // With a null model both locals stay null, so the buttons below get a null listener
            // and lose their click handling through this binding.
            if (regErrorViewModel != null) {
                // read regErrorViewModel::retryClicked
                if (mRegErrorViewModelRetryClickedAndroidViewViewOnClickListener == null) {
                    mRegErrorViewModelRetryClickedAndroidViewViewOnClickListener = new RegistrationVerificationErrorFragBindingImpl.RetryClickListener();
                }
                // setValue swaps the model inside the cached listener and returns that same
                // object, so each button keeps one listener instance across model changes.
                regErrorViewModelRetryClickedAndroidViewViewOnClickListener = mRegErrorViewModelRetryClickedAndroidViewViewOnClickListener.setValue(regErrorViewModel);
                // read regErrorViewModel::skipClicked
                if (mRegErrorViewModelSkipClickedAndroidViewViewOnClickListener == null) {
                    mRegErrorViewModelSkipClickedAndroidViewViewOnClickListener = new RegistrationVerificationErrorFragBindingImpl.SkipClickListener();
                }
                regErrorViewModelSkipClickedAndroidViewViewOnClickListener = mRegErrorViewModelSkipClickedAndroidViewViewOnClickListener.setValue(regErrorViewModel);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.retryButton.setOnClickListener(regErrorViewModelRetryClickedAndroidViewViewOnClickListener);
            this.skipBtn.setOnClickListener(regErrorViewModelSkipClickedAndroidViewViewOnClickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Listener Stub Implementations
    public static class SkipClickListener implements View.OnClickListener {
        private RegistrationVerificationErrorFragViewModel value;

        public RegistrationVerificationErrorFragBindingImpl.SkipClickListener setValue(RegistrationVerificationErrorFragViewModel value) {
            this.value = value;
            // Returning null for a null model lets executeBindings clear the button's listener,
            // instead of installing one whose onClick would call a method on null.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.skipClicked(view);
        }
    }

    public static class RetryClickListener implements View.OnClickListener {
        private RegistrationVerificationErrorFragViewModel value;

        public RegistrationVerificationErrorFragBindingImpl.RetryClickListener setValue(RegistrationVerificationErrorFragViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.retryClicked(view);
        }
    }
}
