/*
 * Declares the typed view holder for the message-detail dialog layout: six text views found in the
 * inflated layout, plus a nullable MessageEntity variable whose setter a subclass implements to
 * push the entity's fields into those views. Each static inflate and bind factory ends in
 * DataBindingUtil with the dialog_message_detail layout, supplies the default binding component
 * when none is given, and casts the result to this type.
 */
package io.evrilor.smsapp.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import io.evrilor.smsapp.database.entity.MessageEntity;

public abstract class MessageDetailBinding extends android.databinding.ViewDataBinding {
    /**
     * Each view reference is final and assigned once by the constructor, so an instance stays tied
     * to one inflated view tree.
     */
    @NonNull
    public final android.support.v7.widget.AppCompatTextView chanelText;
    @NonNull
    public final android.support.v7.widget.AppCompatTextView creationText;
    @NonNull
    public final android.support.v7.widget.AppCompatTextView fromText;
    @NonNull
    public final android.support.v7.widget.AppCompatTextView receivedText;
    @NonNull
    public final android.support.v7.widget.AppCompatTextView sentText;
    @NonNull
    public final android.support.v7.widget.AppCompatTextView status;

    /**
     * localFieldCount tells the ViewDataBinding base how many observable fields the subclass
     * watches; the views arrive already located by the subclass's layout mapping.
     */
    protected MessageDetailBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root, int localFieldCount,
                                android.support.v7.widget.AppCompatTextView chanelText, android.support.v7.widget.AppCompatTextView creationText,
                                android.support.v7.widget.AppCompatTextView fromText, android.support.v7.widget.AppCompatTextView receivedText,
                                android.support.v7.widget.AppCompatTextView sentText, android.support.v7.widget.AppCompatTextView status) {

        super(bindingComponent, root, localFieldCount);
        this.chanelText = chanelText;
        this.creationText = creationText;
        this.fromText = fromText;
        this.receivedText = receivedText;
        this.sentText = sentText;
        this.status = status;
    }

    /**
     * Holds the last value passed to setMessageEntity; it is null until set, and the getter
     * returns it as stored.
     */
    @Nullable
    protected MessageEntity mMessageEntity;

    public abstract void setMessageEntity(@Nullable MessageEntity MessageEntity);
    @Nullable
    public MessageEntity getMessageEntity() {
        return mMessageEntity;
    }

    @NonNull
    public static MessageDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MessageDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // attachToRoot decides whether the inflated view is added to root; root may be null, and
        // then no parent layout params are applied.
        return (MessageDetailBinding) android.databinding.DataBindingUtil.inflate(inflater, io.evrilor.smsapp.R.layout.dialog_message_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MessageDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MessageDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must place getRoot() into a
        // view hierarchy itself.
        return (MessageDetailBinding) android.databinding.DataBindingUtil.<MessageDetailBinding>inflate(inflater, io.evrilor.smsapp.R.layout.dialog_message_detail, null, false, bindingComponent);
    }

    @NonNull
    public static MessageDetailBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MessageDetailBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Wraps a view already inflated from dialog_message_detail instead of inflating a new
        // tree.
        return (MessageDetailBinding) bind(bindingComponent, view, io.evrilor.smsapp.R.layout.dialog_message_detail);
    }
}
