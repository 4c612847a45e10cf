/*
 * Declares the binding for the timer_dialog_common layout: it exposes the textTimeCounter view,
 * holds the BaseFragmentViewModel variable and offers static inflate and bind entry points.
 * Overloads without a DataBindingComponent pass DataBindingUtil's default component, and each
 * chain ends in a call keyed by R.layout.timer_dialog_common whose result is cast to this type.
 */
package io.evrilor.smsapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.ui.base.viewmodel.BaseFragmentViewModel;

public abstract class TimerDialogCommonBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.support.v7.widget.AppCompatTextView textTimeCounter;
    // variables
    protected BaseFragmentViewModel mViewModel;

    /**
     * The int is handed to ViewDataBinding unchanged as the number of local observable slots; the
     * implementation class passes 1.
     */
    protected TimerDialogCommonBinding(DataBindingComponent bindingComponent, View root, int fieldId
        , android.support.v7.widget.AppCompatTextView textTimeCounter
        ) {
        super(bindingComponent, root, fieldId);
        this.textTimeCounter = textTimeCounter;
    }

    /**
     * Implementations store the view model, mark it dirty and request a rebind.
     */
    public abstract void setViewModel(@Nullable BaseFragmentViewModel ViewModel);

    @Nullable
    public BaseFragmentViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static TimerDialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TimerDialogCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes a null parent and false, so the inflated view is not attached to any parent.
        return (TimerDialogCommonBinding) DataBindingUtil.inflate(inflater, R.layout.timer_dialog_common, null, false, bindingComponent);
    }

    @NonNull
    public static TimerDialogCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TimerDialogCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (TimerDialogCommonBinding) DataBindingUtil.inflate(inflater, R.layout.timer_dialog_common, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TimerDialogCommonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TimerDialogCommonBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must come from timer_dialog_common, or the cast of the result fails.
        return (TimerDialogCommonBinding)bind(bindingComponent, view, R.layout.timer_dialog_common);
    }

}
