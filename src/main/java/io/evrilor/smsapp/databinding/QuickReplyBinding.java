/*
 * Abstract base binding for the activity_quick_reply layout. It holds final references to the
 * layout's views, the handler and MessageReplyViewModel variables, and static factories that
 * inflate or bind that layout. The factories return the binding that DataBindingUtil or
 * ViewDataBinding creates for that layout, cast to this type. Storing the variables and reacting
 * to them is left to a subclass through the two abstract setters, while the getters just return
 * the stored fields.
 */
package io.evrilor.smsapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.ui.base.glide.ViewClickListener;
import io.evrilor.smsapp.ui.reply.viewmodel.MessageReplyViewModel;

public abstract class QuickReplyBinding extends ViewDataBinding {
    // views
    public final AppCompatTextView contactNameOrNumber;
    /**
     * The view fields are public final and assigned once, from the view references the subclass
     * passes in, so callers reach views directly without lookups.
     */
    public final RelativeLayout firstSimLyt;
    public final AppCompatTextView firstSimNumber;
    public final AppCompatTextView fistSim;
    public final AppCompatTextView openConversation;
    public final AppCompatEditText replyEditBar;
    public final AppCompatTextView secondSim;
    public final RelativeLayout secondSimLyt;
    public final AppCompatTextView secondSimNumber;
    public final AppCompatImageButton sendView;
    public final FrameLayout sendViewContainer;
    public final AppCompatImageButton simBg;
    public final AppCompatTextView simNumberImg;
    public final RelativeLayout simOverlay;
    public final FrameLayout simSelectionBtn;
    public final Toolbar toolbar;
    // variables
    protected ViewClickListener mHandler;
    /**
     * These are protected so a subclass's setters can write them; the getters read them back
     * unchanged.
     */
    protected MessageReplyViewModel mMessageRepViewModel;

    /**
     * _localFieldCount goes straight to ViewDataBinding and tells it how many observable fields
     * the subclass will track.
     */
    protected QuickReplyBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView contactNameOrNumber
        , RelativeLayout firstSimLyt
        , AppCompatTextView firstSimNumber
        , AppCompatTextView fistSim
        , AppCompatTextView openConversation
        , AppCompatEditText replyEditBar
        , AppCompatTextView secondSim
        , RelativeLayout secondSimLyt
        , AppCompatTextView secondSimNumber
        , AppCompatImageButton sendView
        , FrameLayout sendViewContainer
        , AppCompatImageButton simBg
        , AppCompatTextView simNumberImg
        , RelativeLayout simOverlay
        , FrameLayout simSelectionBtn
        , Toolbar toolbar
    ) {
        // The superclass must be initialised before the view fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.contactNameOrNumber = contactNameOrNumber;
        this.firstSimLyt = firstSimLyt;
        this.firstSimNumber = firstSimNumber;
        this.fistSim = fistSim;
        this.openConversation = openConversation;
        this.replyEditBar = replyEditBar;
        this.secondSim = secondSim;
        this.secondSimLyt = secondSimLyt;
        this.secondSimNumber = secondSimNumber;
        this.sendView = sendView;
        this.sendViewContainer = sendViewContainer;
        this.simBg = simBg;
        this.simNumberImg = simNumberImg;
        this.simOverlay = simOverlay;
        this.simSelectionBtn = simSelectionBtn;
        this.toolbar = toolbar;
    }
    /**
     * The subclass implements this and decides whether a new handler triggers a rebind.
     */
    public abstract void setHandler(ViewClickListener Handler);
    public ViewClickListener getHandler() {
        return mHandler;
    }
    public abstract void setMessageRepViewModel(MessageReplyViewModel MessageRepViewModel);
    public MessageReplyViewModel getMessageRepViewModel() {
        return mMessageRepViewModel;
    }

    /**
     * This overload uses the app-wide default DataBindingComponent from DataBindingUtil.
     */
    public static QuickReplyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static QuickReplyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Passing a parent with attachToRoot false lets the parent's layout params apply without
        // adding the inflated view to it.
        return (QuickReplyBinding)DataBindingUtil.inflate(inflater, R.layout.activity_quick_reply, root, attachToRoot, bindingComponent);
    }
    public static QuickReplyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static QuickReplyBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false, the inflated tree stands alone, and the
        // caller must add it to a hierarchy.
        return (QuickReplyBinding)DataBindingUtil.inflate(inflater, R.layout.activity_quick_reply, null, false, bindingComponent);
    }
    public static QuickReplyBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static QuickReplyBinding bind(View view, DataBindingComponent bindingComponent) {
        // The view must be the root of an inflated activity_quick_reply layout; the cast assumes
        // the binding created for that layout id is a QuickReplyBinding.
        return (QuickReplyBinding)bind(bindingComponent, view, R.layout.activity_quick_reply);
    }
}
