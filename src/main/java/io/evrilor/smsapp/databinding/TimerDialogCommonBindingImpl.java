/*
 * Keeps the timer text view in step with the mTimerValue observable of a BaseFragmentViewModel.
 * setViewModel and the observable's callback set dirty bits (0x2 for the view model, 0x1 for the
 * value, 0x4 for a full invalidation) and request a rebind. executeBindings takes and clears those
 * bits, re-registers the observable under local slot 0 and passes its current string to
 * ViewBindingUtils.setCountDownTime.
 */
package io.evrilor.smsapp.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import io.evrilor.smsapp.ui.base.viewmodel.BaseFragmentViewModel;
import io.evrilor.smsapp.utils.ViewBindingUtils;

public class TimerDialogCommonBindingImpl extends TimerDialogCommonBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public TimerDialogCommonBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns two slots: 0 is the root LinearLayout and 1 the timer text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private TimerDialogCommonBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot is reserved, used by mTimerValue as slot 0.
        super(bindingComponent, root, 1
            , (android.support.v7.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textTimeCounter.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is inside the mask 0x7 used by executeBindings, so it alone forces a full
                // pass.
                mDirtyFlags = 0x4L;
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
        // Only variable id 28 is recognised; any other id returns false and changes nothing.
        if (28 == variableId) {
            setViewModel((BaseFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BaseFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks the view model dirty and notifies observers of variable 28 before scheduling a
            // rebind.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMTimerValue((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMTimerValue(ObservableField<String> MTimerValue, int fieldId) {
        // fieldId 0 means the value as a whole changed; it sets bit 0x1, and other ids are
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the bits under the lock, so a change during this pass triggers
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        io.evrilor.smsapp.ui.base.viewmodel.BaseFragmentViewModel viewModel = mViewModel;
        java.lang.String viewModelMTimerValueGet = null;
        ObservableField<java.lang.String> viewModelMTimerValue = null;

        // 0x7 covers all three bits, so any change rereads the value and rewrites the text.
        if ((dirtyFlags & 0x7L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.MTimerValue
                        viewModelMTimerValue = viewModel.mTimerValue;
                    }
            // Registering even a null observable drops the listener on a previous view model's
            // field.
            updateRegistration(0, viewModelMTimerValue);

                    if (viewModelMTimerValue != null) {
                        // read viewModel.MTimerValue.get()
                        viewModelMTimerValueGet = viewModelMTimerValue.get();
                    }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Receives null when the view model or its mTimerValue is null.
            ViewBindingUtils.setCountDownTime(this.textTimeCounter, viewModelMTimerValueGet);
        }
    }
    // dirty flag: every bit set so the first pass binds all views
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
