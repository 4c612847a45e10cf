/*
 * Declares the typed view holder for the dialog_message_move layout: five LinearLayout containers,
 * five text views and two image views, each found in the inflated layout. It also carries four
 * nullable variables, a conversation list, a single conversation, a MessageViewModel and a
 * BaseConversationFragment, each with a getter here and an abstract setter left to a subclass.
 * Each static inflate and bind factory ends in DataBindingUtil with the dialog_message_move
 * layout, using DataBindingUtil's default binding component when none is passed, and casts the
 * result to this type.
 */
package io.evrilor.smsapp.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;

import io.evrilor.smsapp.database.entity.Conversation;
import io.evrilor.smsapp.ui.base.view.BaseConversationFragment;
import io.evrilor.smsapp.ui.home.viewmodel.MessageViewModel;

import java.util.List;

public abstract class MessageMoveBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final LinearLayout transactionalContainer;
    @NonNull
    public final android.support.v7.widget.AppCompatTextView typeArchive;
    @NonNull
    public final LinearLayout typeArchiveContainer;
    @NonNull
    public final android.support.v7.widget.AppCompatImageView typeArchiveImage;
    @NonNull
    public final android.support.v7.widget.AppCompatTextView typeBlock;
    @NonNull
    public final LinearLayout typeBlockContainer;
    @NonNull
    public final android.support.v7.widget.AppCompatImageView typeBlockImage;
    @NonNull
    public final android.support.v7.widget.AppCompatTextView typePersonal;
    @NonNull
    public final LinearLayout typePersonalContainer;
    @NonNull
    public final android.support.v7.widget.AppCompatTextView typePromotional;
    @NonNull
    public final LinearLayout typePromotionalContainer;
    @NonNull
    public final android.support.v7.widget.AppCompatTextView typeTransactional;

    /**
     * All twelve views are handed in by the subclass in this fixed parameter order and assigned
     * once; localFieldCount goes straight to the ViewDataBinding base.
     */
    protected MessageMoveBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root, int localFieldCount,
                              LinearLayout transactionalContainer, android.support.v7.widget.AppCompatTextView typeArchive, LinearLayout typeArchiveContainer,
                              android.support.v7.widget.AppCompatImageView typeArchiveImage, android.support.v7.widget.AppCompatTextView typeBlock, LinearLayout typeBlockContainer,
                              android.support.v7.widget.AppCompatImageView typeBlockImage, android.support.v7.widget.AppCompatTextView typePersonal, LinearLayout typePersonalContainer,
                              android.support.v7.widget.AppCompatTextView typePromotional, LinearLayout typePromotionalContainer, android.support.v7.widget.AppCompatTextView typeTransactional) {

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

    /**
     * Each variable field is protected so the subclass setter can assign it; its getter returns
     * the stored reference directly and yields null until a setter has run.
     */
    @Nullable
    protected List<Conversation> mConversationList;

    public abstract void setConversationList(@Nullable List<Conversation> ConversationList);
    @Nullable
    public List<Conversation> getConversationList() {
        return mConversationList;
    }

    /**
     * A single conversation, kept apart from the list above; the two are set through separate
     * setters and can differ.
     */
    @Nullable
    protected Conversation mConversationEntity;

    public abstract void setConversationEntity(@Nullable Conversation ConversationEntity);
    @Nullable
    public Conversation getConversationEntity() {
        return mConversationEntity;
    }

    /**
     * Nullable like the other variables; the getter only reports what setMessageViewModel stored.
     */
    @Nullable
    protected MessageViewModel mMessageViewModel;

    public abstract void setMessageViewModel(@Nullable MessageViewModel MessageViewModel);
    @Nullable
    public MessageViewModel getMessageViewModel() {
        return mMessageViewModel;
    }

    /**
     * Fragment reference stored by setBaseFragment; null until that setter is called.
     */
    @Nullable
    protected BaseConversationFragment mBaseFragment;

    public abstract void setBaseFragment(@Nullable BaseConversationFragment BaseFragment);
    @Nullable
    public BaseConversationFragment getBaseFragment() {
        return mBaseFragment;
    }

    @NonNull
    public static MessageMoveBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Convenience overload that fills in DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MessageMoveBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // When attachToRoot is true the new view is added to root; with a null root nothing is
        // attached.
        return (MessageMoveBinding) android.databinding.DataBindingUtil.inflate(inflater, io.evrilor.smsapp.R.layout.dialog_message_move, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MessageMoveBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MessageMoveBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached and without a parent, so the caller must place getRoot() in a
        // hierarchy, for example as a dialog's content view.
        return (MessageMoveBinding) android.databinding.DataBindingUtil.<MessageMoveBinding>inflate(inflater, io.evrilor.smsapp.R.layout.dialog_message_move, null, false, bindingComponent);
    }

    @NonNull
    public static MessageMoveBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MessageMoveBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // For a view already inflated from dialog_message_move; no new views are created.
        return (MessageMoveBinding) bind(bindingComponent, view, io.evrilor.smsapp.R.layout.dialog_message_move);
    }
}
