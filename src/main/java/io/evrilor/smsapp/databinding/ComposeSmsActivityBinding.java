/*
 * Declares the binding for the compose SMS screen: it exposes the fragment container and the
 * included toolbar's own binding, holds a click-handler variable and a view-model variable, and
 * offers static inflate and bind entry points. Each inflate overload ends in
 * DataBindingUtil.inflate on the compose_sms_activity layout, and each bind overload ends in
 * ViewDataBinding.bind with the same layout id. The overloads without a component pass the default
 * component. The concrete subclass supplies the setters.
 */
package io.evrilor.smsapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.ui.base.glide.ViewClickListener;
import io.evrilor.smsapp.ui.compose.viewmodel.ContactIntentResolver;

public abstract class ComposeSmsActivityBinding extends ViewDataBinding {
    public final FrameLayout composeFragmentContainer;
    /**
     * This is the binding of the included common toolbar layout, not a plain view, so its toolbar
     * is reached through it.
     */
    public final CommonToolbarBinding toolbarLayout;
    protected ViewClickListener mHandlers;
    protected ContactIntentResolver mComposeViewModel;
    protected ComposeSmsActivityBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , FrameLayout composeFragmentContainer, CommonToolbarBinding toolbarLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.composeFragmentContainer = composeFragmentContainer;
        this.toolbarLayout = toolbarLayout;
        // Registers the toolbar binding as contained in this one, so the two bindings are linked.
        setContainedBinding(this.toolbarLayout);
    }
    /**
     * Implemented by the concrete subclass; the getter returns whatever that subclass last stored
     * in mHandlers.
     */
    public abstract void setHandlers(ViewClickListener Handlers);
    public ViewClickListener getHandlers() {
        return mHandlers;
    }

    public abstract void setComposeViewModel(ContactIntentResolver ComposeViewModel);
    public ContactIntentResolver getComposeViewModel() {
        return mComposeViewModel;
    }

    public static ComposeSmsActivityBinding inflate(LayoutInflater inflater,
                                                    ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * root and attachToRoot are passed straight to the inflater, so a null root yields a detached
     * view.
     */
    public static ComposeSmsActivityBinding inflate(LayoutInflater inflater,
                                                    ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ComposeSmsActivityBinding)DataBindingUtil.inflate(inflater, R.layout.compose_sms_activity, root, attachToRoot, bindingComponent);
    }
    public static ComposeSmsActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and does not attach.
     */
    public static ComposeSmsActivityBinding inflate(LayoutInflater inflater,
                                                    DataBindingComponent bindingComponent) {
        return (ComposeSmsActivityBinding)DataBindingUtil.inflate(inflater, R.layout.compose_sms_activity, null, false, bindingComponent);
    }
    public static ComposeSmsActivityBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds an already inflated view of this layout instead of inflating a new one.
     */
    public static ComposeSmsActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        return (ComposeSmsActivityBinding)bind(bindingComponent, view, R.layout.compose_sms_activity);
    }
}
