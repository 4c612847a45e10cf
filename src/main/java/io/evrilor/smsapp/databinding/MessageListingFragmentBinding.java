/*
 * Base binding for the message listing layout. Every static inflate and bind overload ends in
 * DataBindingUtil with R.layout.fragment_message_listing and casts the result to this type. The
 * overloads without a component pass the default component on. The subclass constructor hands in
 * the list view and its count of observed fields, and the subclass implements the view model
 * setter.
 */
package io.evrilor.smsapp.databinding;

import android.databinding.Bindable;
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
import io.evrilor.smsapp.ui.home.viewmodel.MessageViewModel;

/**
 * Binding for fragment_message_listing. It exposes the conversation list and holds the message
 * view model that the subclass binds into the empty view.
 */
public abstract class MessageListingFragmentBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @Bindable
    protected MessageViewModel mPersonalMessageViewModel;

    /**
     * _localFieldCount is how many observable fields the subclass can register; the Impl passes 2.
     */
    protected MessageListingFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    /**
     * The Impl stores the model, marks it dirty and schedules a rebind; null is accepted and
     * leaves the empty view hidden.
     */
    public abstract void setPersonalMessageViewModel(@Nullable MessageViewModel personalMessageViewModel);

    @Nullable
    public MessageViewModel getPersonalMessageViewModel() {
        // Returns the model last set, or null before any set.
        return mPersonalMessageViewModel;
    }

    @NonNull
    public static MessageListingFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MessageListingFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the inflated root is added to root; with false it is only
        // measured against it.
        return (MessageListingFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_message_listing, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MessageListingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MessageListingFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and does not attach, so the caller must add the returned root
        // view itself.
        return (MessageListingFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_message_listing, null, false, bindingComponent);
    }

    public static MessageListingFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static MessageListingFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // view must be the root of an inflation of fragment_message_listing for the cast to hold.
        return (MessageListingFragmentBinding) bind(bindingComponent, view, R.layout.fragment_message_listing);
    }
}
