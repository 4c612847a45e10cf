/*
 * Holds the views of the message_reply_activity_new layout and creates them: a frame container and
 * the binding of an included toolbar. The four inflate overloads and two bind overloads each end
 * in one call that passes R.layout.message_reply_activity_new and a DataBindingComponent. When no
 * component is given, they use DataBindingUtil.getDefaultComponent().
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
import android.widget.FrameLayout;

import io.evrilor.smsapp.R;

public abstract class MessageReplyActivityBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    public final CommonToolbarBinding toolbarLayout;

    /**
     * The caller passes views that are already resolved; _localFieldCount is handed unchanged to
     * ViewDataBinding.
     */
    protected MessageReplyActivityBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , FrameLayout fragmentContainer
        , CommonToolbarBinding toolbarLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainer = fragmentContainer;
        this.toolbarLayout = toolbarLayout;
        // Marks this binding as the container of the toolbar binding; the field is assigned first
        // because the call reads it.
        setContainedBinding(this.toolbarLayout);
    }

    @NonNull
    public static MessageReplyActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MessageReplyActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout params.
        return (MessageReplyActivityBinding)DataBindingUtil.inflate(inflater, R.layout.message_reply_activity_new, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MessageReplyActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MessageReplyActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent and no attachment, so the caller must place the returned
        // root view itself.
        return (MessageReplyActivityBinding)DataBindingUtil.inflate(inflater, R.layout.message_reply_activity_new, null, false, bindingComponent);
    }
    public static MessageReplyActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static MessageReplyActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view already inflated from message_reply_activity_new instead of inflating a new
        // one.
        return (MessageReplyActivityBinding)bind(bindingComponent, view, R.layout.message_reply_activity_new);
    }
}
