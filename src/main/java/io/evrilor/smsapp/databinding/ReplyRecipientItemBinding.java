/*
 * Declares the typed binding for one reply_reciepent_item row. It exposes the message text, time,
 * day header, profile image and two containers as final fields, plus the binding of an included
 * sim-number layout. It holds five variables: the message entity, position, highlight flag,
 * recipient view model and search query. Their setters are abstract and their getters return the
 * stored values. The static inflate and bind factories all go through DataBindingUtil with the
 * same layout id, and use the default component when none is passed.
 */
package io.evrilor.smsapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.database.entity.MessageEntity;
import io.evrilor.smsapp.ui.reply.viewmodel.ReplyMessageReciepentViewModel;

public abstract class ReplyRecipientItemBinding extends ViewDataBinding {
    public final AppCompatTextView msg;
    public final AppCompatTextView msgTime;
    public final AppCompatImageView profileImage;
    public final LinearLayout receiverContainer;
    public final RelativeLayout recepientDetailContainer;
    public final AppCompatTextView sentDay;
    /**
     * These backing fields are written by the subclass setters. Each getter returns the last value
     * set, or null before the first set.
     */
    protected MessageEntity mMessageEntItem;
    protected Integer mPos;
    protected Boolean mHighLight;
    protected ReplyMessageReciepentViewModel mReciepentViewModel;
    protected String mSearchQuerry;
    /**
     * Binding of the included layout_sim_number layout, built by the subclass from its slot 7 and
     * handed in through the constructor.
     */
    public final SimNumberBinding simNumberContainer;

    protected ReplyRecipientItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            AppCompatTextView msg, AppCompatTextView msgTime, AppCompatImageView profileImage,
            LinearLayout receiverContainer, RelativeLayout recepientDetailContainer,
            AppCompatTextView sentDay, SimNumberBinding simNumberContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.msg = msg;
        this.msgTime = msgTime;
        this.profileImage = profileImage;
        this.receiverContainer = receiverContainer;
        this.recepientDetailContainer = recepientDetailContainer;
        this.sentDay = sentDay;
        this.simNumberContainer = simNumberContainer;
        // Registering the included binding as contained ties its rebind requests to this binding,
        // which then drives it during its own passes.
        setContainedBinding(this.simNumberContainer);
    }

    public abstract void setMessageEntItem(MessageEntity messageEntItem);

    public MessageEntity getMessageEntItem() {
        return mMessageEntItem;
    }

    public abstract void setReciepentViewModel(ReplyMessageReciepentViewModel reciepentViewModel);

    public ReplyMessageReciepentViewModel getReciepentViewModel() {
        return mReciepentViewModel;
    }

    /**
     * Unlike the other setters, the implementation only stores this value, and nothing in the
     * row's binding pass reads it.
     */
    public abstract void setPos(Integer pos);

    public Integer getPos() {
        return mPos;
    }

    public abstract void setSearchQuerry(String searchQuerry);

    public String getSearchQuerry() {
        return mSearchQuerry;
    }

    public abstract void setHighLight(Boolean highLight);

    public Boolean getHighLight() {
        return mHighLight;
    }

    public static ReplyRecipientItemBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ReplyRecipientItemBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.reply_reciepent_item, root, attachToRoot, bindingComponent);
    }

    public static ReplyRecipientItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ReplyRecipientItemBinding inflate(LayoutInflater inflater,
            DataBindingComponent bindingComponent) {
        // Inflates unattached with no parent, so no parent layout parameters apply and the caller
        // must attach getRoot() itself.
        return DataBindingUtil.inflate(inflater, R.layout.reply_reciepent_item, null, false, bindingComponent);
    }

    public static ReplyRecipientItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ReplyRecipientItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Valid only for a view inflated from reply_reciepent_item.
        return (ReplyRecipientItemBinding) bind(bindingComponent, view, R.layout.reply_reciepent_item);
    }
}
