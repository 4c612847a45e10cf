/*
 * Abstract binding for fragment_home_pager. It exposes the floating action button, the custom view
 * pager, a progress bar and the tab layout as final fields, and holds two bound variables: a
 * ViewClickListener (Handlers) and a HomeFragmentViewModel (HomeViewModel). The getters read the
 * protected fields directly, while the setters are abstract, so storing a value and any rebind is
 * up to the concrete subclass. Instances come from the static inflate and bind overloads, which
 * use R.layout.fragment_home_pager and fall back to the default DataBindingComponent.
 */
package io.evrilor.smsapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.ui.base.glide.ViewClickListener;
import io.evrilor.smsapp.ui.base.view.CustomViewPager;
import io.evrilor.smsapp.ui.home.viewmodel.HomeFragmentViewModel;

public abstract class HomePagerBinding extends ViewDataBinding {
    public final FloatingActionButton fab;
    public final CustomViewPager fragmentPager;
    public final ProgressBar progressBar;
    public final TabLayout tabLayout;
    // bound data
    protected ViewClickListener mHandlers;
    /**
     * Read back by getHomeViewModel and filled only by the subclass's setHomeViewModel.
     */
    protected HomeFragmentViewModel mHomeViewModel;
    protected HomePagerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , FloatingActionButton fab
        , CustomViewPager fragmentPager
        , ProgressBar progressBar
        , TabLayout tabLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.fab = fab;
        this.fragmentPager = fragmentPager;
        this.progressBar = progressBar;
        this.tabLayout = tabLayout;
    }

    /**
     * An implementation must write the value into mHandlers, because getHandlers reads only that
     * field.
     */
    public abstract void setHandlers(ViewClickListener Handlers);
    public ViewClickListener getHandlers() {
        return mHandlers;
    }

    /**
     * An implementation must assign mHomeViewModel so that getHomeViewModel returns the new model.
     */
    public abstract void setHomeViewModel(HomeFragmentViewModel HomeViewModel);
    public HomeFragmentViewModel getHomeViewModel() {
        return mHomeViewModel;
    }

    public static HomePagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static HomePagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (HomePagerBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_home_pager, root, attachToRoot, bindingComponent);
    }
    public static HomePagerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static HomePagerBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, so the caller must add getRoot() to a
        // container.
        return (HomePagerBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_home_pager, null, false, bindingComponent);
    }
    public static HomePagerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static HomePagerBinding bind(View view, DataBindingComponent bindingComponent) {
        // The view must be the root of a fragment_home_pager hierarchy for this cast to hold.
        return (HomePagerBinding)bind(bindingComponent, view, R.layout.fragment_home_pager);
    }
}
