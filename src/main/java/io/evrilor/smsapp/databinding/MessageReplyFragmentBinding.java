/*
 * Exposes each id-bearing view of the message_reply_fragment layout as a final field, together
 * with two bindable variables: a MessageReplyViewModel and a ViewClickListener. The protected
 * constructor receives views that a subclass has already resolved and only stores them. The
 * variable setters are abstract, so any work triggered by setting a variable happens in the
 * subclass; the getters here just return the stored fields. Every static inflate and bind overload
 * resolves to R.layout.message_reply_fragment and uses the default DataBindingComponent when none
 * is passed.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.ui.base.glide.ViewClickListener;
import io.evrilor.smsapp.ui.reply.viewmodel.MessageReplyViewModel;

public abstract class MessageReplyFragmentBinding extends ViewDataBinding {
    /**
     * The view fields are annotated non-null, but the constructor assigns them without checks, so
     * this depends on the subclass passing resolved views.
     */
    @NonNull
    public final android.support.v7.widget.AppCompatTextView charecterCount;
    @NonNull
    public final LinearLayout charecterCountContainer;
    @NonNull
    public final RelativeLayout conversationContainer;
    @NonNull
    public final android.support.v7.widget.AppCompatTextView countAt;
    @NonNull
    public final LinearLayout countDecreaseArrow;
    @NonNull
    public final LinearLayout countIncreaseArrow;
    @NonNull
    public final RelativeLayout editTextContainer;
    @NonNull
    public final RelativeLayout firstSimLyt;
    @NonNull
    public final android.support.v7.widget.AppCompatTextView firstSimNumber;
    @NonNull
    public final android.support.v7.widget.AppCompatTextView fistSim;
    @NonNull
    public final RelativeLayout floatingButtonContainer;
    /**
     * A RecyclerView needs an adapter and layout manager set by the owning code; the field only
     * gives access to it.
     */
    @NonNull
    public final RecyclerView replyRecycler;
    @NonNull
    public final android.support.v7.widget.AppCompatTextView resultsFound;
    @NonNull
    public final android.support.v7.widget.AppCompatTextView secondSim;
    @NonNull
    public final RelativeLayout secondSimLyt;
    @NonNull
    public final android.support.v7.widget.AppCompatTextView secondSimNumber;
    /**
     * The text input view; reading or changing its text goes through this field, because no
     * variable is bound to it in this class.
     */
    @NonNull
    public final android.support.v7.widget.AppCompatEditText sendEditTxt;
    @NonNull
    public final android.support.v7.widget.AppCompatImageView sendView;
    @NonNull
    public final FrameLayout sendViewContainer;
    @NonNull
    public final RelativeLayout serchTextCountContainer;
    @NonNull
    public final android.support.v7.widget.AppCompatTextView simNumberImg;
    @NonNull
    public final RelativeLayout simOverlay;
    @NonNull
    public final android.support.v7.widget.AppCompatTextView slantDevider;
    @NonNull
    public final android.support.v7.widget.AppCompatTextView totalCount;
    @Bindable
    protected MessageReplyViewModel mMessageRepViewModel;
    /**
     * Stays null until setHandler is called; getHandler returns whatever was last stored,
     * including null.
     */
    @Bindable
    protected ViewClickListener mHandler;

    /**
     * The order of the view parameters must match the order in which the subclass passes its
     * resolved slots; each one is stored in the field of the same name.
     */
    protected MessageReplyFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.support.v7.widget.AppCompatTextView charecterCount
        , LinearLayout charecterCountContainer
        , RelativeLayout conversationContainer
        , android.support.v7.widget.AppCompatTextView countAt
        , LinearLayout countDecreaseArrow
        , LinearLayout countIncreaseArrow
        , RelativeLayout editTextContainer
        , RelativeLayout firstSimLyt
        , android.support.v7.widget.AppCompatTextView firstSimNumber
        , android.support.v7.widget.AppCompatTextView fistSim
        , RelativeLayout floatingButtonContainer
        , RecyclerView replyRecycler
        , android.support.v7.widget.AppCompatTextView resultsFound
        , android.support.v7.widget.AppCompatTextView secondSim
        , RelativeLayout secondSimLyt
        , android.support.v7.widget.AppCompatTextView secondSimNumber
        , android.support.v7.widget.AppCompatEditText sendEditTxt
        , android.support.v7.widget.AppCompatImageView sendView
        , FrameLayout sendViewContainer
        , RelativeLayout serchTextCountContainer
        , android.support.v7.widget.AppCompatTextView simNumberImg
        , RelativeLayout simOverlay
        , android.support.v7.widget.AppCompatTextView slantDevider
        , android.support.v7.widget.AppCompatTextView totalCount
    ) {
        // Java requires the super call first; after it, the fields are assigned in declaration
        // order without validation.
        super(_bindingComponent, _root, _localFieldCount);
        this.charecterCount = charecterCount;
        this.charecterCountContainer = charecterCountContainer;
        this.conversationContainer = conversationContainer;
        this.countAt = countAt;
        this.countDecreaseArrow = countDecreaseArrow;
        this.countIncreaseArrow = countIncreaseArrow;
        this.editTextContainer = editTextContainer;
        this.firstSimLyt = firstSimLyt;
        this.firstSimNumber = firstSimNumber;
        this.fistSim = fistSim;
        this.floatingButtonContainer = floatingButtonContainer;
        this.replyRecycler = replyRecycler;
        this.resultsFound = resultsFound;
        this.secondSim = secondSim;
        this.secondSimLyt = secondSimLyt;
        this.secondSimNumber = secondSimNumber;
        this.sendEditTxt = sendEditTxt;
        this.sendView = sendView;
        this.sendViewContainer = sendViewContainer;
        this.serchTextCountContainer = serchTextCountContainer;
        this.simNumberImg = simNumberImg;
        this.simOverlay = simOverlay;
        this.slantDevider = slantDevider;
        this.totalCount = totalCount;
    }
    /**
     * Abstract, so the concrete binding can record dirty state and request a rebind; this base
     * class only keeps the field.
     */
    public abstract void setMessageRepViewModel(@Nullable MessageReplyViewModel messageRepViewModel);
    @Nullable
    public MessageReplyViewModel getMessageRepViewModel() {
        return mMessageRepViewModel;
    }
    /**
     * Like setMessageRepViewModel, the subclass decides whether setting the handler triggers a
     * rebind.
     */
    public abstract void setHandler(@Nullable ViewClickListener handler);
    @Nullable
    public ViewClickListener getHandler() {
        return mHandler;
    }

    @NonNull
    public static MessageReplyFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MessageReplyFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only supplies layout params; with true, the inflated view
        // is added to root.
        return (MessageReplyFragmentBinding)DataBindingUtil.inflate(inflater, R.layout.message_reply_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MessageReplyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MessageReplyFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes a null parent, so the root view gets no parent layout params and is not attached
        // anywhere.
        return (MessageReplyFragmentBinding)DataBindingUtil.inflate(inflater, R.layout.message_reply_fragment, null, false, bindingComponent);
    }
    public static MessageReplyFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static MessageReplyFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view already inflated from message_reply_fragment instead of inflating a new
        // one.
        return (MessageReplyFragmentBinding)bind(bindingComponent, view, R.layout.message_reply_fragment);
    }
}
