/*
 * Declares the binding for one recent-conversation list row, holding final references to its
 * fifteen views and three bound variables: a Conversation, a MessageViewModel and a
 * BaseConversationFragment. The setters are abstract, so a concrete subclass decides how each
 * variable turns into view updates, while the getters just return the protected fields. The static
 * inflate and bind methods inflate or attach R.layout.adapter_recent_message_item through
 * DataBindingUtil and cast the result, using the default DataBindingComponent unless one is
 * passed.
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
import android.widget.RelativeLayout;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.database.entity.Conversation;
import io.evrilor.smsapp.ui.base.view.BaseConversationFragment;
import io.evrilor.smsapp.ui.home.viewmodel.MessageViewModel;

/**
 * Abstract so one row layout can be backed by whatever concrete binding class the binding library
 * creates for it.
 */
public abstract class RecentMessageItemBinding extends ViewDataBinding {
    public final View divider;
    public final AppCompatTextView draftMessageText;
    public final RelativeLayout draftTimeContainer;
    public final RelativeLayout iconSelected;
    public final RelativeLayout iconUnSelected;
    public final RelativeLayout itemContainer;
    public final RelativeLayout leftItemContainer;
    public final AppCompatTextView messageCount;
    public final AppCompatTextView messageText;
    public final AppCompatTextView messageTimeStamp;
    public final AppCompatTextView mobileNumber;
    public final AppCompatTextView moveToText;
    public final AppCompatImageView profilePic;
    public final AppCompatTextView readUnreadText;
    public final RelativeLayout viewMoveToBackground;
    /**
     * Protected so the concrete subclass can read them in its own update code; the getters below
     * only return them.
     */
    protected Conversation mMessageItem;
    protected MessageViewModel mPersonalViewModel;
    protected BaseConversationFragment mBaseFragment;

    protected RecentMessageItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                       View divider, AppCompatTextView draftMessageText,
                                       RelativeLayout draftTimeContainer, RelativeLayout iconSelected,
                                       RelativeLayout iconUnSelected, RelativeLayout itemContainer,
                                       RelativeLayout leftItemContainer, AppCompatTextView messageCount,
                                       AppCompatTextView messageText, AppCompatTextView messageTimeStamp,
                                       AppCompatTextView mobileNumber, AppCompatTextView moveToText,
                                       AppCompatImageView profilePic, AppCompatTextView readUnreadText,
                                       RelativeLayout viewMoveToBackground) {
        // localFieldCount is passed through unchanged; it is the number of observable slots the
        // concrete subclass will watch.
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.draftMessageText = draftMessageText;
        this.draftTimeContainer = draftTimeContainer;
        this.iconSelected = iconSelected;
        this.iconUnSelected = iconUnSelected;
        this.itemContainer = itemContainer;
        this.leftItemContainer = leftItemContainer;
        this.messageCount = messageCount;
        this.messageText = messageText;
        this.messageTimeStamp = messageTimeStamp;
        this.mobileNumber = mobileNumber;
        this.moveToText = moveToText;
        this.profilePic = profilePic;
        this.readUnreadText = readUnreadText;
        this.viewMoveToBackground = viewMoveToBackground;
    }

    public Conversation getMessageItem() {
        return mMessageItem;
    }

    /**
     * Abstract so the subclass can record which parts of the row need refreshing when the item
     * changes.
     */
    public abstract void setMessageItem(Conversation mMessageItem);

    public MessageViewModel getPersonalViewModel() {
        return mPersonalViewModel;
    }

    public abstract void setPersonalViewModel(MessageViewModel PersonalViewModel);

    public BaseConversationFragment getBaseFragment() {
        return mBaseFragment;
    }

    public abstract void setBaseFragment(BaseConversationFragment baseFragment);


    public static RecentMessageItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component, so custom binding adapters apply only if one
        // was set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static RecentMessageItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast fails with ClassCastException if the layout is bound to a class that does not
        // extend this one.
        return (RecentMessageItemBinding) DataBindingUtil.inflate(inflater, R.layout.adapter_recent_message_item, root, attachToRoot, bindingComponent);
    }

    public static RecentMessageItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static RecentMessageItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, so the caller must add the returned root to a
        // parent itself.
        return (RecentMessageItemBinding) DataBindingUtil.inflate(inflater, R.layout.adapter_recent_message_item, null, false, bindingComponent);
    }

    public static RecentMessageItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static RecentMessageItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Attaches to a view already inflated from this layout; passing a view from a different
        // layout does not give a usable binding of this type.
        return (RecentMessageItemBinding) bind(bindingComponent, view, R.layout.adapter_recent_message_item);
    }

}
