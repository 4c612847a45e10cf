/*
 * Typed binding for the SIM number layout, exposing a single text view and two variables: a
 * message entity and a recipient view model. The static inflate and bind methods create or attach
 * it through DataBindingUtil, and the variable setters are left to a concrete subclass.
 */
package io.evrilor.smsapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class SimNumberBinding extends ViewDataBinding {
    public final  android.support.v7.widget.AppCompatTextView txtSimNumber;
    protected  io.evrilor.smsapp.database.entity.MessageEntity mMessageEntItem;
    protected  io.evrilor.smsapp.ui.reply.viewmodel.ReplyMessageReciepentViewModel mReciepentViewModel;
    /**
     * The text view arrives already located inside root; localFieldCount is the subclass's number
     * of observable slots.
     */
    protected SimNumberBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.support.v7.widget.AppCompatTextView txtSimNumber
    ) {
        super(bindingComponent, root, localFieldCount);
        this.txtSimNumber = txtSimNumber;
    }
    /**
     * Abstract so a subclass decides how storing the entity marks the view for refresh; the getter
     * returns the last stored value.
     */
    public abstract void setMessageEntItem(io.evrilor.smsapp.database.entity.MessageEntity messageEntItem);
    public io.evrilor.smsapp.database.entity.MessageEntity getMessageEntItem() {
        return mMessageEntItem;
    }

    public abstract void setReciepentViewModel(io.evrilor.smsapp.ui.reply.viewmodel.ReplyMessageReciepentViewModel reciepentViewModel);
    public io.evrilor.smsapp.ui.reply.viewmodel.ReplyMessageReciepentViewModel getReciepentViewModel() {
        return mReciepentViewModel;
    }

    /**
     * Uses the default component; with attachToRoot false, root only lends layout parameters.
     */
    public static SimNumberBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static SimNumberBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (SimNumberBinding)DataBindingUtil.inflate(inflater, io.evrilor.smsapp.R.layout.layout_sim_number, root, attachToRoot, bindingComponent);
    }
    public static SimNumberBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * No parent and not attached, so the caller must add the root view.
     */
    public static SimNumberBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return (SimNumberBinding)DataBindingUtil.inflate(inflater, io.evrilor.smsapp.R.layout.layout_sim_number, null, false, bindingComponent);
    }
    public static SimNumberBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast holds only for a view inflated from layout_sim_number.
     */
    public static SimNumberBinding bind(View view, DataBindingComponent bindingComponent) {
        return (SimNumberBinding)bind(bindingComponent, view, io.evrilor.smsapp.R.layout.layout_sim_number);
    }
}
