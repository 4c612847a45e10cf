/*
 * Declares the binding for the welcome screen fragment layout. It exposes two linear containers,
 * the page indicator, the next button and the tour ViewPager, and holds one ViewClickListener
 * variable named handlers. The subclass supplies setHandlers, and getHandlers reads back what that
 * setter stored in mHandlers. The inflate overloads create fragment_well_come_screen under a
 * parent or detached, and the bind overloads wrap an existing view. Each default-component
 * overload forwards to its explicit-component counterpart with DataBindingUtil's default
 * component.
 */
package io.evrilor.smsapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.ui.base.glide.ViewClickListener;
import io.evrilor.smsapp.utils.CirclePageIndicator;

public abstract class WelcomeScreenFragmentBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final LinearLayout llBottomContainer;
    public final CirclePageIndicator pagerIndicator;
    public final AppCompatTextView splashNextBtn;
    public final ViewPager tourPager;
    protected ViewClickListener mHandlers;

    protected WelcomeScreenFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container
        , LinearLayout llBottomContainer
        , CirclePageIndicator pagerIndicator
        , AppCompatTextView splashNextBtn
        , ViewPager tourPager
    ) {
        // The local field count sizes the base class's observer table; the subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.llBottomContainer = llBottomContainer;
        this.pagerIndicator = pagerIndicator;
        this.splashNextBtn = splashNextBtn;
        this.tourPager = tourPager;
    }

    /**
     * Implementations must assign mHandlers for getHandlers to return the value.
     */
    public abstract void setHandlers(ViewClickListener handlers);

    public ViewClickListener getHandlers() {
        return mHandlers;
    }

    public static WelcomeScreenFragmentBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static WelcomeScreenFragmentBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast requires fragment_well_come_screen to map to a WelcomeScreenFragmentBinding
        // subclass; otherwise ClassCastException.
        return (WelcomeScreenFragmentBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_well_come_screen, root, attachToRoot, bindingComponent);
    }
    public static WelcomeScreenFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static WelcomeScreenFragmentBinding inflate(LayoutInflater inflater,
            DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false yields a detached view that the caller must attach
        // itself.
        return (WelcomeScreenFragmentBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_well_come_screen, null, false, bindingComponent);
    }
    public static WelcomeScreenFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static WelcomeScreenFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // The layout id picks which binding class is built for the view.
        return (WelcomeScreenFragmentBinding)bind(bindingComponent, view, R.layout.fragment_well_come_screen);
    }
}
