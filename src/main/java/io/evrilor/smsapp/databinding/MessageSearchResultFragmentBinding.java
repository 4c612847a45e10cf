/*
 * Base binding for the search result layout. It holds only the list view and has no variables, so
 * callers just inflate or bind it and then use recyclerView. The overloads without a component
 * pass the default one on. All of them end in DataBindingUtil with
 * R.layout.fragment_message_search_result and cast the result to this type.
 */
package io.evrilor.smsapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.evrilor.smsapp.R;

/**
 * Binding for fragment_message_search_result. It exposes the list of search results and binds no
 * variable.
 */
public abstract class MessageSearchResultFragmentBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * _localFieldCount is the number of observed fields; the Impl passes 0.
     */
    protected MessageSearchResultFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static MessageSearchResultFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MessageSearchResultFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the inflated root is added to root; with false it is not.
        return (MessageSearchResultFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_message_search_result, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MessageSearchResultFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MessageSearchResultFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent and no attach, so the caller must add the returned root view.
        return (MessageSearchResultFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_message_search_result, null, false, bindingComponent);
    }

    public static MessageSearchResultFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static MessageSearchResultFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // view must be the root of an inflation of fragment_message_search_result for the cast to
        // hold.
        return (MessageSearchResultFragmentBinding) bind(bindingComponent, view, R.layout.fragment_message_search_result);
    }
}
