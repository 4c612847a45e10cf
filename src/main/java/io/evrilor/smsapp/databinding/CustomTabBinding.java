/*
 * Declares the binding for the custom tab layout, exposing its image and text views and holding
 * two bound variables: a tab view model and a tab item. A concrete subclass must supply both
 * setters. The getters return whatever the last setter stored, or null before any call. The
 * inflate overloads build layout_custom_tab through DataBindingUtil, either under a parent or
 * detached, and the bind overloads wrap a view that is already inflated. Each overload without a
 * component passes the default binding component to the overload that takes one.
 */
package io.evrilor.smsapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.model.TabItem;
import io.evrilor.smsapp.ui.home.viewmodel.CustomTabViewModel;

public abstract class CustomTabBinding extends ViewDataBinding {
    public final ImageView tabImage;
    public final TextView tabText;
    protected CustomTabViewModel mCustomViewModel;
    protected TabItem mTabItem;

    protected CustomTabBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView tabImage
        , TextView tabText
    ) {
        // The local field count tells the base class how many observable slots the subclass will
        // register listeners in.
        super(_bindingComponent, _root, _localFieldCount);
        this.tabImage = tabImage;
        this.tabText = tabText;
    }

    public abstract void setCustomViewModel(CustomTabViewModel customViewModel);

    public CustomTabViewModel getCustomViewModel() {
        return mCustomViewModel;
    }

    public abstract void setTabItem(TabItem tabItem);

    public TabItem getTabItem() {
        return mTabItem;
    }

    public static CustomTabBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static CustomTabBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast holds only while layout_custom_tab maps to a CustomTabBinding subclass; any
        // other binding type for that layout throws ClassCastException here.
        return (CustomTabBinding)DataBindingUtil.inflate(inflater, R.layout.layout_custom_tab, root, attachToRoot, bindingComponent);
    }
    public static CustomTabBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static CustomTabBinding inflate(LayoutInflater inflater,
            DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false, the new view belongs to no parent, so the
        // caller must add it to a container itself.
        return (CustomTabBinding)DataBindingUtil.inflate(inflater, R.layout.layout_custom_tab, null, false, bindingComponent);
    }
    public static CustomTabBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static CustomTabBinding bind(View view, DataBindingComponent bindingComponent) {
        return (CustomTabBinding)bind(bindingComponent, view, R.layout.layout_custom_tab);
    }
}
