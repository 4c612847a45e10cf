/*
 * Declares the view fields, variable holders and factory methods for a binding over the
 * dialog_message_move_reply layout, and leaves the variable setters to a subclass. The constructor
 * stores the twelve views it receives. The getters return the protected fields that the subclass
 * setters fill. Every inflate and bind overload ends in DataBindingUtil with this layout id, using
 * the default component when the caller passes none.
 */
package io.evrilor.smsapp.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.database.entity.Conversation;
import io.evrilor.smsapp.ui.reply.view.ReplyFragment;
import io.evrilor.smsapp.ui.reply.viewmodel.MessageReplyViewModel;

/**
 * Abstract because its three setters are abstract. inflate and bind return whatever instance
 * DataBindingUtil builds for this layout, cast to this type.
 */
public abstract class MessageMoveReplyBinding extends ViewDataBinding {

    /**
     * Public final view references, set once in the constructor and held for the binding's
     * lifetime.
     */
    public final android.widget.LinearLayout transactionalContainer;
    public final android.support.v7.widget.AppCompatTextView typeArchive;
    public final android.widget.LinearLayout typeArchiveContainer;
    public final android.support.v7.widget.AppCompatImageView typeArchiveImage;
    public final android.support.v7.widget.AppCompatTextView typeBlock;
    public final android.widget.LinearLayout typeBlockContainer;
    public final android.support.v7.widget.AppCompatImageView typeBlockImage;
    public final android.support.v7.widget.AppCompatTextView typePersonal;
    public final android.widget.LinearLayout typePersonalContainer;
    public final android.support.v7.widget.AppCompatTextView typePromotional;
    public final android.widget.LinearLayout typePromotionalContainer;
    public final android.support.v7.widget.AppCompatTextView typeTransactional;
    // variables
    protected MessageReplyViewModel mReplyViewModel;
    protected ReplyFragment mReplyActivity;
    protected Conversation mConversationEntity;

    protected MessageMoveReplyBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                      android.widget.LinearLayout transactionalContainer, android.support.v7.widget.AppCompatTextView typeArchive,
                                      android.widget.LinearLayout typeArchiveContainer, android.support.v7.widget.AppCompatImageView typeArchiveImage, android.support.v7.widget.AppCompatTextView typeBlock,
                                      android.widget.LinearLayout typeBlockContainer, android.support.v7.widget.AppCompatImageView typeBlockImage, android.support.v7.widget.AppCompatTextView typePersonal,
                                      android.widget.LinearLayout typePersonalContainer, android.support.v7.widget.AppCompatTextView typePromotional, android.widget.LinearLayout typePromotionalContainer,
                                      android.support.v7.widget.AppCompatTextView typeTransactional) {
        // localFieldCount is passed to ViewDataBinding unchanged and sets how many observable
        // slots the subclass may register.
        super(bindingComponent, root, localFieldCount);
        this.transactionalContainer = transactionalContainer;
        this.typeArchive = typeArchive;
        this.typeArchiveContainer = typeArchiveContainer;
        this.typeArchiveImage = typeArchiveImage;
        this.typeBlock = typeBlock;
        this.typeBlockContainer = typeBlockContainer;
        this.typeBlockImage = typeBlockImage;
        this.typePersonal = typePersonal;
        this.typePersonalContainer = typePersonalContainer;
        this.typePromotional = typePromotional;
        this.typePromotionalContainer = typePromotionalContainer;
        this.typeTransactional = typeTransactional;
    }

    public Conversation getConversationEntity() {
        return mConversationEntity;
    }

    public abstract void setConversationEntity(Conversation ConversationEntity);

    public MessageReplyViewModel getReplyViewModel() {
        return mReplyViewModel;
    }

    public abstract void setReplyViewModel(MessageReplyViewModel ReplyViewModel);

    public ReplyFragment getReplyActivity() {
        return mReplyActivity;
    }

    public abstract void setReplyActivity(ReplyFragment ReplyActivity);

    public static MessageMoveReplyBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component when the caller gives none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static MessageMoveReplyBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The cast holds because DataBindingUtil.inflate is called with this binding type and the
        // dialog_message_move_reply layout id.
        return (MessageMoveReplyBinding)DataBindingUtil.<MessageMoveReplyBinding>inflate(inflater, R.layout.dialog_message_move_reply, root, attachToRoot, bindingComponent);
    }
    public static MessageMoveReplyBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static MessageMoveReplyBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the root gets no layout params from a
        // parent until the caller adds it to a hierarchy.
        return (MessageMoveReplyBinding)DataBindingUtil.<MessageMoveReplyBinding>inflate(inflater, R.layout.dialog_message_move_reply, null, false, bindingComponent);
    }
    public static MessageMoveReplyBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static MessageMoveReplyBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Binds to a view already inflated from dialog_message_move_reply rather than inflating a
        // new one.
        return (MessageMoveReplyBinding)bind(bindingComponent, view, R.layout.dialog_message_move_reply);
    }
}
