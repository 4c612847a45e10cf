/*
 * Defines the typed binding for the R.layout.activity_main layout: it holds direct references to
 * the fragment container, the two toolbars and their container, plus the two bound variables, a
 * MainActivityViewModel and a ViewClickListener. Callers create it through the static inflate or
 * bind factories, which hand the work to DataBindingUtil and cast the result. A concrete subclass
 * then supplies the variable setters and the rebinding logic.
 */
package io.evrilor.smsapp.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.ui.base.glide.ViewClickListener;
import io.evrilor.smsapp.ui.home.viewmodel.MainActivityViewModel;

public abstract class ActivityMainBinding extends ViewDataBinding {

    /**
     * Backing fields for the two layout variables. They are protected so the subclass that
     * implements the abstract setters can assign them; the getters here only read them back.
     */
    protected MainActivityViewModel mMainActivityViewModel;
    protected ViewClickListener mHandlers;
    public final FrameLayout fragmentContainer;
    public final Toolbar searchToolbar;
    public final Toolbar toolbar;
    public final RelativeLayout toolbarContainer;

    /**
     * The view arguments arrive already resolved from the inflated layout and are stored once.
     * They are final, so they cannot be swapped after construction.
     */
    protected ActivityMainBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
                                  FrameLayout fragmentContainer, Toolbar searchToolbar, Toolbar toolbar, RelativeLayout toolbarContainer) {
        super(bindingComponent, root, localFieldCount);
        this.fragmentContainer = fragmentContainer;
        this.searchToolbar = searchToolbar;
        this.toolbar = toolbar;
        this.toolbarContainer = toolbarContainer;
    }

    public abstract void setMainActivityViewModel(MainActivityViewModel mainActivityViewModel);

    public MainActivityViewModel getMainActivityViewModel() {
        return mMainActivityViewModel;
    }

    public abstract void setHandlers(ViewClickListener listener);

    public ViewClickListener getHandlers() {
        return mHandlers;
    }

    /**
     * Uses the default binding component. The result depends on the attachToRoot flag: if it is
     * true, the inflated view is added to root.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil chooses the concrete binding class for R.layout.activity_main. The cast
     * assumes that class extends this type.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityMainBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates without a parent, so layout parameters from a parent are not applied.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes a null parent and false for attachToRoot, so the returned root view is detached and
     * the caller must add it somewhere.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityMainBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_main, null, false, bindingComponent);
    }

    /**
     * Binds a view hierarchy that already exists instead of inflating a new one.
     */
    public static ActivityMainBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must have been inflated from R.layout.activity_main, because the layout id passed
     * here is used to find the binding class.
     */
    public static ActivityMainBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityMainBinding) bind(bindingComponent, view, R.layout.activity_main);
    }
}
