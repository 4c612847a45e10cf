/*
 * Abstract binding for the common_toolbar layout, exposing only its Toolbar and declaring no
 * variables. The inflate overloads pass R.layout.common_toolbar to DataBindingUtil and use the
 * default DataBindingComponent when the caller gives none. The bind overloads attach to a view
 * already inflated from that layout.
 */
package io.evrilor.smsapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.evrilor.smsapp.R;

public abstract class CommonToolbarBinding extends ViewDataBinding {

    /**
     * Toolbar taken from the inflated hierarchy and fixed for the life of the binding.
     */
    public final Toolbar commonToolbar;

    protected CommonToolbarBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
        Toolbar commonToolbar) {
        super(bindingComponent, root, localFieldCount);
        this.commonToolbar = commonToolbar;
    }

    @NonNull
    public static CommonToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommonToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast works only when DataBindingUtil produces a subclass of this type for
        // common_toolbar.
        return (CommonToolbarBinding)DataBindingUtil.inflate(inflater, R.layout.common_toolbar, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static CommonToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommonToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is passed, so the toolbar root is not attached and gets no layout params from
        // a container.
        return (CommonToolbarBinding)DataBindingUtil.inflate(inflater, R.layout.common_toolbar, null, false, bindingComponent);
    }

    public static CommonToolbarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CommonToolbarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Reuses the existing view hierarchy rather than inflating a new one.
        return (CommonToolbarBinding)bind(bindingComponent, view, R.layout.common_toolbar);
    }
}
