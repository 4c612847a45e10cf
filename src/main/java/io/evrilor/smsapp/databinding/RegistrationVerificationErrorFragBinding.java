/*
 * Declares the typed binding for the reg_verification_error_frag_lyt layout. It exposes the
 * layout's two containers and the retry and skip buttons as final fields, and it holds one
 * view-model variable. Its static factories either inflate that layout or bind a view that is
 * already inflated. Every factory ends in DataBindingUtil with the same layout id. The overloads
 * that take no DataBindingComponent fill in DataBindingUtil.getDefaultComponent(), so callers pick
 * an overload only by whether they have a parent, need the view attached, or already hold the
 * view.
 */
package io.evrilor.smsapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.ui.registration.viewmodel.RegistrationVerificationErrorFragViewModel;

public abstract class RegistrationVerificationErrorFragBinding extends ViewDataBinding {
    public final LinearLayout buttonContainer;
    public final LinearLayout centerContainer;
    public final AppCompatButton retryButton;
    public final AppCompatButton skipBtn;
    /**
     * Holds the model last passed to setRegErrorViewModel. The getter returns it as stored, and it
     * stays null until the subclass setter assigns it.
     */
    protected RegistrationVerificationErrorFragViewModel mRegErrorViewModel;

    protected RegistrationVerificationErrorFragBinding(DataBindingComponent _bindingComponent, View _root,
            int _localFieldCount, LinearLayout buttonContainer, LinearLayout centerContainer, AppCompatButton retryButton,
            AppCompatButton skipBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonContainer = buttonContainer;
        this.centerContainer = centerContainer;
        this.retryButton = retryButton;
        this.skipBtn = skipBtn;
    }

    /**
     * Left abstract so that RegistrationVerificationErrorFragBindingImpl can record the model and
     * also mark it dirty and schedule the listener rebinding.
     */
    public abstract void setRegErrorViewModel(RegistrationVerificationErrorFragViewModel regErrorViewModel);

    public RegistrationVerificationErrorFragViewModel getRegErrorViewModel() {
        return mRegErrorViewModel;
    }

    public static RegistrationVerificationErrorFragBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static RegistrationVerificationErrorFragBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.reg_verification_error_frag_lyt, root, attachToRoot, bindingComponent);
    }

    public static RegistrationVerificationErrorFragBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, so no parent layout parameters are applied
     * and the caller must add getRoot() to a hierarchy itself.
     */
    public static RegistrationVerificationErrorFragBinding inflate(LayoutInflater inflater,
            DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.reg_verification_error_frag_lyt, null, false, bindingComponent);
    }

    public static RegistrationVerificationErrorFragBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static RegistrationVerificationErrorFragBinding bind(View view, DataBindingComponent bindingComponent) {
        // The cast holds only for a view built from reg_verification_error_frag_lyt, since the
        // layout id passed here decides which binding class is created.
        return (RegistrationVerificationErrorFragBinding) bind(bindingComponent, view, R.layout.reg_verification_error_frag_lyt);
    }
}
