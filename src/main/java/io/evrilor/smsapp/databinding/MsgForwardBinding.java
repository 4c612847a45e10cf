/*
 * Declares the binding for the msg_forward_lyt layout: a bottom container, cancel and
 * new-conversation text views, a RecyclerView, a title and a separator View. It also holds two
 * bindable variables, a selected MessageEntity and a ForwardMessageViewModel. The constructor only
 * stores the views a subclass resolves. The setters are abstract and the getters return the stored
 * fields as they are. The static inflate and bind overloads all use R.layout.msg_forward_lyt and
 * fall back to DataBindingUtil.getDefaultComponent() when no component is supplied.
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
import android.widget.RelativeLayout;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.database.entity.MessageEntity;
import io.evrilor.smsapp.ui.reply.viewmodel.ForwardMessageViewModel;

public abstract class MsgForwardBinding extends ViewDataBinding {
    /**
     * All view fields are annotated non-null, but they are assigned without checks, so this
     * depends on the views the subclass passes.
     */
    @NonNull
    public final RelativeLayout bottomContainer;
    @NonNull
    public final android.support.v7.widget.AppCompatTextView cancelButton;
    /**
     * The RecyclerView needs its adapter and layout manager set by the code holding this binding.
     */
    @NonNull
    public final RecyclerView forwardContactRecycler;
    @NonNull
    public final android.support.v7.widget.AppCompatTextView forwardTitle;
    @NonNull
    public final android.support.v7.widget.AppCompatTextView newCovButton;
    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View seperator;
    @Bindable
    protected MessageEntity mSelectedMessageEntity;
    /**
     * Null until setForwardMessageViewModel is called; the getter returns whatever was last
     * stored.
     */
    @Bindable
    protected ForwardMessageViewModel mForwardMessageViewModel;

    /**
     * The view parameters arrive in a fixed order and are stored under matching field names;
     * _localFieldCount goes to ViewDataBinding.
     */
    protected MsgForwardBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout bottomContainer
        , android.support.v7.widget.AppCompatTextView cancelButton
        , RecyclerView forwardContactRecycler
        , android.support.v7.widget.AppCompatTextView forwardTitle
        , android.support.v7.widget.AppCompatTextView newCovButton
        , View seperator
    ) {
        // Java requires the super call first; the views are assigned afterwards.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomContainer = bottomContainer;
        this.cancelButton = cancelButton;
        this.forwardContactRecycler = forwardContactRecycler;
        this.forwardTitle = forwardTitle;
        this.newCovButton = newCovButton;
        this.seperator = seperator;
    }
    /**
     * Abstract, so the concrete binding records dirty state for this entity; the base class only
     * keeps the field.
     */
    public abstract void setSelectedMessageEntity(@Nullable MessageEntity selectedMessageEntity);
    @Nullable
    public MessageEntity getSelectedMessageEntity() {
        return mSelectedMessageEntity;
    }
    /**
     * Also abstract, for the same reason as setSelectedMessageEntity.
     */
    public abstract void setForwardMessageViewModel(@Nullable ForwardMessageViewModel forwardMessageViewModel);
    @Nullable
    public ForwardMessageViewModel getForwardMessageViewModel() {
        return mForwardMessageViewModel;
    }

    @NonNull
    public static MsgForwardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MsgForwardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the view is added to root; otherwise root only supplies layout
        // params.
        return (MsgForwardBinding)DataBindingUtil.inflate(inflater, R.layout.msg_forward_lyt, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MsgForwardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MsgForwardBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the caller must attach the returned root.
        return (MsgForwardBinding)DataBindingUtil.inflate(inflater, R.layout.msg_forward_lyt, null, false, bindingComponent);
    }
    public static MsgForwardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static MsgForwardBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view already inflated from msg_forward_lyt instead of inflating a new one.
        return (MsgForwardBinding)bind(bindingComponent, view, R.layout.msg_forward_lyt);
    }
}
