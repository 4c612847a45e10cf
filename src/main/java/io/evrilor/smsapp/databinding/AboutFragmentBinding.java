/*
 * Declares the data-binding contract for the about_fragment layout. It holds a non-null handle to
 * the tvAppVersion text view and a nullable AboutFragmentViewModel variable whose setter a
 * concrete subclass supplies. Callers get an instance in one of two ways: the static inflate
 * overloads inflate the layout, and bind wraps a view that is already inflated. The shorter
 * overloads fill in DataBindingUtil's default component and delegate to the longer ones.
 */
package io.evrilor.smsapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.ui.settings.viewmodel.AboutFragmentViewModel;

public abstract class AboutFragmentBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView tvAppVersion;
    /**
     * Written by the concrete subclass's setAboutViewModel. getAboutViewModel returns null until a
     * model has been set.
     */
    protected AboutFragmentViewModel mAboutViewModel;

    protected AboutFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, AppCompatTextView tvAppVersion) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvAppVersion = tvAppVersion;
    }

    @Nullable
    public AboutFragmentViewModel getAboutViewModel() {
        return mAboutViewModel;
    }

    public abstract void setAboutViewModel(@Nullable AboutFragmentViewModel aboutViewModel);

    @NonNull
    public static AboutFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AboutFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil returning this binding type for about_fragment.
        return (AboutFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.about_fragment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AboutFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AboutFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, so the caller places the returned root itself.
        return (AboutFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.about_fragment, null, false, bindingComponent);
    }

    public static AboutFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static AboutFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view already inflated from about_fragment instead of inflating a new one.
        return (AboutFragmentBinding) bind(bindingComponent, view, R.layout.about_fragment);
    }
}
