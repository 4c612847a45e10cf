/*
 * Declares the binding for the message_reply_pager_frag_new layout: a CustomViewPager, a
 * ProgressBar and one bindable MessageReplyPagerFragmentViewModel variable. The constructor only
 * stores the views the subclass resolves. setReplyPagerFrag is abstract, and the getter returns
 * the stored field. The inflate and bind overloads all end in
 * R.layout.message_reply_pager_frag_new, with DataBindingUtil.getDefaultComponent() used when no
 * component is passed.
 */
package io.evrilor.smsapp.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.ui.base.view.CustomViewPager;
import io.evrilor.smsapp.ui.reply.viewmodel.MessageReplyPagerFragmentViewModel;

public abstract class MessageReplyPagerFragBinding extends ViewDataBinding {
    /**
     * The pager view is exposed directly, so paging and its adapter are set up by the code holding
     * this binding.
     */
    @NonNull
    public final CustomViewPager fragmentPager;
    @NonNull
    public final ProgressBar progressBar;
    @Bindable
    protected MessageReplyPagerFragmentViewModel mReplyPagerFrag;

    /**
     * _localFieldCount goes unchanged to ViewDataBinding as the number of observed fields in the
     * subclass.
     */
    protected MessageReplyPagerFragBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , CustomViewPager fragmentPager
        , ProgressBar progressBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentPager = fragmentPager;
        this.progressBar = progressBar;
    }
    /**
     * Abstract, so the concrete binding decides whether storing the model also schedules a rebind.
     */
    public abstract void setReplyPagerFrag(@Nullable MessageReplyPagerFragmentViewModel replyPagerFrag);
    @Nullable
    public MessageReplyPagerFragmentViewModel getReplyPagerFrag() {
        return mReplyPagerFrag;
    }

    @NonNull
    public static MessageReplyPagerFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MessageReplyPagerFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout params.
        return (MessageReplyPagerFragBinding)DataBindingUtil.inflate(inflater, R.layout.message_reply_pager_frag_new, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MessageReplyPagerFragBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MessageReplyPagerFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the caller must attach the returned root view.
        return (MessageReplyPagerFragBinding)DataBindingUtil.inflate(inflater, R.layout.message_reply_pager_frag_new, null, false, bindingComponent);
    }
    public static MessageReplyPagerFragBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static MessageReplyPagerFragBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view already inflated from message_reply_pager_frag_new instead of inflating a
        // new one.
        return (MessageReplyPagerFragBinding)bind(bindingComponent, view, R.layout.message_reply_pager_frag_new);
    }
}
