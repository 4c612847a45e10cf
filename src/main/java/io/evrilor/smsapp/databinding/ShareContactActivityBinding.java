/*
 * Typed binding for the share contact screen layout. It exposes the search edit text, the floating
 * button, a keyboard image, the search container, a separator view, a recycler and an included
 * toolbar binding. It also holds two variables: a click handler and a share contact view model.
 * Static inflate and bind methods create or attach it through DataBindingUtil, and the concrete
 * subclass wires the variables to the views.
 */
package io.evrilor.smsapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.evrilor.smsapp.ui.base.glide.ViewClickListener;

public abstract class ShareContactActivityBinding extends ViewDataBinding {
    public final  android.widget.EditText contactEditText;
    public final  android.support.design.widget.FloatingActionButton fab;
    public final  android.support.v7.widget.AppCompatImageView keyBoardImage;
    public final  android.widget.RelativeLayout searchContainer;
    public final  android.view.View seperator;
    public final  android.support.v7.widget.RecyclerView shareRecycler;
    public final  io.evrilor.smsapp.databinding.CommonToolbarBinding toolbarLayout;
    protected  ViewClickListener mHandlers;
    protected  io.evrilor.smsapp.ui.compose.viewmodel.ShareContactViewModel mShareContactViewModel;
    /**
     * Unlike the other arguments, toolbarLayout is itself a binding for an included layout, not a
     * plain view.
     */
    protected ShareContactActivityBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.EditText contactEditText
        , android.support.design.widget.FloatingActionButton fab
        , android.support.v7.widget.AppCompatImageView keyBoardImage
        , android.widget.RelativeLayout searchContainer
        , android.view.View seperator
        , android.support.v7.widget.RecyclerView shareRecycler
        , io.evrilor.smsapp.databinding.CommonToolbarBinding toolbarLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.contactEditText = contactEditText;
        this.fab = fab;
        this.keyBoardImage = keyBoardImage;
        this.searchContainer = searchContainer;
        this.seperator = seperator;
        this.shareRecycler = shareRecycler;
        this.toolbarLayout = toolbarLayout;
        // Makes this binding the toolbar binding's container, so a rebind the toolbar requests is
        // routed through this binding.
        setContainedBinding(this.toolbarLayout);
    }
    /**
     * The subclass wraps the handler in a click listener for the fab.
     */
    public abstract void setHandlers(ViewClickListener handlers);
    public ViewClickListener getHandlers() {
        return mHandlers;
    }

    /**
     * The subclass uses the view model for the search text watcher and for the fab's visibility.
     */
    public abstract void setShareContactViewModel(io.evrilor.smsapp.ui.compose.viewmodel.ShareContactViewModel shareContactViewModel);
    public io.evrilor.smsapp.ui.compose.viewmodel.ShareContactViewModel getShareContactViewModel() {
        return mShareContactViewModel;
    }

    /**
     * Inflates layout_share_contact_activity with the default component; attachToRoot decides
     * whether the view is added to root.
     */
    public static ShareContactActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ShareContactActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ShareContactActivityBinding)DataBindingUtil.inflate(inflater, io.evrilor.smsapp.R.layout.layout_share_contact_activity, root, attachToRoot, bindingComponent);
    }
    public static ShareContactActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * No parent and no attaching, so the caller must place the returned root view.
     */
    public static ShareContactActivityBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return (ShareContactActivityBinding)DataBindingUtil.inflate(inflater, io.evrilor.smsapp.R.layout.layout_share_contact_activity, null, false, bindingComponent);
    }
    public static ShareContactActivityBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Attaches to a view already inflated from this layout; the cast depends on that.
     */
    public static ShareContactActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        return (ShareContactActivityBinding)bind(bindingComponent, view, io.evrilor.smsapp.R.layout.layout_share_contact_activity);
    }
}
