/*
 * Holds typed references to the views of the reg_dialog_common layout (two country pickers with
 * phone number fields, status texts, a progress bar and a submit control) plus the
 * RegistrationDialogViewModel they display. The static inflate and bind methods pass the layout id
 * to DataBindingUtil, which builds the concrete binding. The overloads without a
 * DataBindingComponent use the default component. The view fields are fixed at construction. The
 * view model can be swapped at any time through setRegDialogViewModel, which subclasses implement
 * to schedule a rebind.
 */
package io.evrilor.smsapp.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.ui.registration.viewmodel.RegistrationDialogViewModel;

public abstract class RegDialogCommonBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final com.hbb20.CountryCodePicker ccpOne;
    @NonNull
    public final com.hbb20.CountryCodePicker ccpTwo;
    @NonNull
    public final android.support.v7.widget.AppCompatEditText mobileNumberOne;
    @NonNull
    public final android.support.v7.widget.AppCompatEditText mobileNumberTwo;
    @NonNull
    public final android.support.v7.widget.AppCompatTextView oneCouldNotRegText;
    @NonNull
    public final android.support.v7.widget.AppCompatTextView oopsRegText;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final android.widget.LinearLayout simOneContainer;
    @NonNull
    public final android.widget.LinearLayout simTwoContainer;
    @NonNull
    public final android.support.v7.widget.AppCompatTextView submit;
    @NonNull
    public final android.widget.RelativeLayout submitLayout;
    @NonNull
    public final android.support.v7.widget.AppCompatTextView twoVerifiedNoText;
    @Bindable
    protected RegistrationDialogViewModel mRegDialogViewModel;

    /**
     * Takes each view already located by the subclass and keeps it in a final field.
     * _localFieldCount tells the base class how many observables it may listen to at once.
     */
    protected RegDialogCommonBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , com.hbb20.CountryCodePicker ccpOne
        , com.hbb20.CountryCodePicker ccpTwo
        , android.support.v7.widget.AppCompatEditText mobileNumberOne
        , android.support.v7.widget.AppCompatEditText mobileNumberTwo
        , android.support.v7.widget.AppCompatTextView oneCouldNotRegText
        , android.support.v7.widget.AppCompatTextView oopsRegText
        , android.widget.ProgressBar progressBar
        , android.widget.LinearLayout simOneContainer
        , android.widget.LinearLayout simTwoContainer
        , android.support.v7.widget.AppCompatTextView submit
        , android.widget.RelativeLayout submitLayout
        , android.support.v7.widget.AppCompatTextView twoVerifiedNoText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ccpOne = ccpOne;
        this.ccpTwo = ccpTwo;
        this.mobileNumberOne = mobileNumberOne;
        this.mobileNumberTwo = mobileNumberTwo;
        this.oneCouldNotRegText = oneCouldNotRegText;
        this.oopsRegText = oopsRegText;
        this.progressBar = progressBar;
        this.simOneContainer = simOneContainer;
        this.simTwoContainer = simTwoContainer;
        this.submit = submit;
        this.submitLayout = submitLayout;
        this.twoVerifiedNoText = twoVerifiedNoText;
    }
    /**
     * Implementations store the model and schedule a rebind. Null is accepted and leaves the views
     * showing default values.
     */
    public abstract void setRegDialogViewModel(@Nullable RegistrationDialogViewModel regDialogViewModel);
    @Nullable
    public RegistrationDialogViewModel getRegDialogViewModel() {
        return mRegDialogViewModel;
    }
    /**
     * With attachToRoot true the inflated layout is added to root. Root may be null, in which case
     * no layout params are taken from it.
     */
    @NonNull
    public static RegDialogCommonBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RegDialogCommonBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<RegDialogCommonBinding>inflate(inflater, R.layout.reg_dialog_common, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root view
     * itself.
     */
    @NonNull
    public static RegDialogCommonBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RegDialogCommonBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<RegDialogCommonBinding>inflate(inflater, R.layout.reg_dialog_common, null, false, bindingComponent);
    }
    /**
     * Wraps a view that was already inflated from reg_dialog_common, using the default component.
     */
    @NonNull
    public static RegDialogCommonBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RegDialogCommonBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (RegDialogCommonBinding) bind(bindingComponent, view, R.layout.reg_dialog_common);
    }
}
