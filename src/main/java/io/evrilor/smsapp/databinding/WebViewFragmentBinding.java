/*
 * Declares the binding for the web_view_fragment layout: it exposes a ProgressBar and a WebView,
 * holds a WebViewViewModel variable and offers static inflate and bind entry points. Overloads
 * without a DataBindingComponent use DataBindingUtil's default component, and each chain ends in a
 * call keyed by R.layout.web_view_fragment whose result is cast to this type.
 */
package io.evrilor.smsapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.ui.settings.viewmodel.WebViewViewModel;

public abstract class WebViewFragmentBinding extends ViewDataBinding {
    // views
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final WebView webView;
    // variables
    protected WebViewViewModel mWebViewModel;

    /**
     * Both views come from the subclass after it maps the layout; the int goes to ViewDataBinding
     * unchanged.
     */
    protected WebViewFragmentBinding(DataBindingComponent bindingComponent, View root, int fieldId
        , ProgressBar progressBar
        , WebView webView
        ) {
        super(bindingComponent, root, fieldId);
        this.progressBar = progressBar;
        this.webView = webView;
    }

    /**
     * Implementations store the view model and schedule a rebind of the views that depend on it.
     */
    public abstract void setWebViewModel(@Nullable WebViewViewModel WebViewModel);

    @Nullable
    public WebViewViewModel getWebViewModel() {
        return mWebViewModel;
    }
    @NonNull
    public static WebViewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WebViewFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent and false, so the result is not attached to any parent.
        return (WebViewFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.web_view_fragment, null, false, bindingComponent);
    }

    @NonNull
    public static WebViewFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WebViewFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the inflated view is added to root at once.
        return (WebViewFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.web_view_fragment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static WebViewFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WebViewFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must belong to web_view_fragment, or the cast of the result fails.
        return (WebViewFragmentBinding)bind(bindingComponent, view, R.layout.web_view_fragment);
    }

}
