/*
 * Typed handle on the footer_progress_bar layout. It exposes no child views, only the root through
 * getRoot(). The static inflate and bind overloads all pass R.layout.footer_progress_bar to
 * DataBindingUtil or ViewDataBinding.bind and cast the result to this type. They substitute the
 * default DataBindingComponent when none is given.
 */
package io.evrilor.smsapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.evrilor.smsapp.R;

public abstract class FooterProgressBarBinding extends ViewDataBinding {
    /**
     * Holds no view fields, so the constructor only forwards the component, the root and the
     * observed field count to ViewDataBinding.
     */
    protected FooterProgressBarBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
    public static FooterProgressBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FooterProgressBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FooterProgressBarBinding) DataBindingUtil.inflate(inflater, R.layout.footer_progress_bar, root, attachToRoot, bindingComponent);
    }
    public static FooterProgressBarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FooterProgressBarBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Passes a null parent and false for attaching, which leaves the caller to place the
        // returned root view into a container.
        return (FooterProgressBarBinding) DataBindingUtil.inflate(inflater, R.layout.footer_progress_bar, null, false, bindingComponent);
    }
    public static FooterProgressBarBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FooterProgressBarBinding bind(View view, DataBindingComponent bindingComponent) {
        // The cast assumes the view is the root of a footer_progress_bar hierarchy.
        return (FooterProgressBarBinding)bind(bindingComponent, view, R.layout.footer_progress_bar);
    }
}
