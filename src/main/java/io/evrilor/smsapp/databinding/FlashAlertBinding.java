/*
 * Gives typed access to the flash_alert_lyt layout and exposes its description text view and OK
 * button as fields. Callers get an instance from the static inflate or bind factories. Each
 * factory passes R.layout.flash_alert_lyt to DataBindingUtil or ViewDataBinding.bind and casts the
 * result. The overloads without a DataBindingComponent fill in
 * DataBindingUtil.getDefaultComponent().
 */
package io.evrilor.smsapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.evrilor.smsapp.R;

public abstract class FlashAlertBinding extends ViewDataBinding {
    /**
     * Both views are final and set only in the constructor, so a subclass must hand them in from
     * the inflated hierarchy.
     */
    public final AppCompatTextView description;
    public final AppCompatTextView okButton;
    protected FlashAlertBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , AppCompatTextView description
        , AppCompatTextView okButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.description = description;
        this.okButton = okButton;
    }
    public static FlashAlertBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FlashAlertBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // When attachToRoot is true the inflated view is added to root.
        return (FlashAlertBinding) DataBindingUtil.inflate(inflater, R.layout.flash_alert_lyt, root, attachToRoot, bindingComponent);
    }
    public static FlashAlertBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FlashAlertBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with a null parent and without attaching, so the caller must add getRoot() to a
        // container itself.
        return (FlashAlertBinding) DataBindingUtil.inflate(inflater, R.layout.flash_alert_lyt, null, false, bindingComponent);
    }
    public static FlashAlertBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FlashAlertBinding bind(View view, DataBindingComponent bindingComponent) {
        // The view must be the root of a flash_alert_lyt hierarchy, because the cast assumes the
        // returned binding belongs to this layout.
        return (FlashAlertBinding)bind(bindingComponent, view, R.layout.flash_alert_lyt);
    }
}
