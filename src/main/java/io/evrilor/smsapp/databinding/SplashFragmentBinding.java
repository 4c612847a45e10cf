/*
 * Declares the binding for the splash fragment layout. It exposes two linear containers and four
 * text views, among them the next button, and holds one ViewClickListener variable called
 * handlers. The concrete subclass implements setHandlers, and getHandlers returns only what that
 * setter stored in mHandlers. The inflate overloads create fragment_splash either under a parent
 * or detached, and the bind overloads wrap an existing view. Each overload without a component
 * uses DataBindingUtil's default one and delegates to the overload that takes an explicit
 * component.
 */
package io.evrilor.smsapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.ui.base.glide.ViewClickListener;

public abstract class SplashFragmentBinding extends ViewDataBinding {
    public final LinearLayout llBottomContainer;
    public final LinearLayout messageContainer;
    public final AppCompatTextView splashAppTitle;
    public final AppCompatTextView splashNextBtn;
    public final AppCompatTextView splashStayConnectedTitle;
    public final AppCompatTextView splashTopTitle;
    protected ViewClickListener mHandlers;

    protected SplashFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LinearLayout llBottomContainer
        , LinearLayout messageContainer
        , AppCompatTextView splashAppTitle
        , AppCompatTextView splashNextBtn
        , AppCompatTextView splashStayConnectedTitle
        , AppCompatTextView splashTopTitle
    ) {
        // The local field count sizes the base class's observer table; the splash subclass passes
        // 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.llBottomContainer = llBottomContainer;
        this.messageContainer = messageContainer;
        this.splashAppTitle = splashAppTitle;
        this.splashNextBtn = splashNextBtn;
        this.splashStayConnectedTitle = splashStayConnectedTitle;
        this.splashTopTitle = splashTopTitle;
    }

    /**
     * Implementations must store the value in mHandlers, or getHandlers will not see it.
     */
    public abstract void setHandlers(ViewClickListener handlers);

    public ViewClickListener getHandlers() {
        return mHandlers;
    }

    public static SplashFragmentBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static SplashFragmentBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast requires fragment_splash to map to a SplashFragmentBinding subclass; otherwise
        // ClassCastException.
        return (SplashFragmentBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_splash, root, attachToRoot, bindingComponent);
    }
    public static SplashFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static SplashFragmentBinding inflate(LayoutInflater inflater,
            DataBindingComponent bindingComponent) {
        // A null parent and attachToRoot false give a detached view that the caller must add to a
        // container.
        return (SplashFragmentBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_splash, null, false, bindingComponent);
    }
    public static SplashFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static SplashFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // The layout id selects the binding class built for this view.
        return (SplashFragmentBinding)bind(bindingComponent, view, R.layout.fragment_splash);
    }
}
