/*
 * Declares the binding for the reply_sender_item_lyt row layout, with references to its views and
 * to the included SIM number binding, five bindable variables, and static factories that inflate
 * or bind the layout. Each factory resolves through DataBindingUtil, optionally with an explicit
 * DataBindingComponent, and casts the result to this type. Setters are abstract and getters return
 * the stored fields, so marking values dirty and rebinding happens in the concrete subclass. The
 * constructor ties the included binding to this one before any variable is set.
 */
package io.evrilor.smsapp.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.database.entity.MessageEntity;
import io.evrilor.smsapp.ui.reply.viewmodel.ReplyMessageSenderViewModel;

public abstract class ReplySenderItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView msg;

  @NonNull
  public final AppCompatTextView msgTime;

  @NonNull
  public final AppCompatImageView profileImage;

  @NonNull
  public final LinearLayout replySenderOuter;

  @NonNull
  public final RelativeLayout senderDetailContainer;

  @NonNull
  public final AppCompatTextView sentDay;

  /**
   * Binding of the included SIM number layout, passed in by the subclass and registered as a
   * contained binding in the constructor.
   */
  @Nullable
  public final SimNumberBinding simNumberContainer;

  /**
   * Bindable variables are written only through the abstract setters below, which decide whether a
   * change triggers a rebind.
   */
  @Bindable
  protected MessageEntity mMessageEntItem;

  @Bindable
  protected ReplyMessageSenderViewModel mMessageSender;

  @Bindable
  protected Integer mPos;

  @Bindable
  protected Boolean mHighLight;

  @Bindable
  protected String mSearchQuerry;

  protected ReplySenderItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      @NonNull AppCompatTextView msg, @NonNull AppCompatTextView msgTime,
      @NonNull AppCompatImageView profileImage, @NonNull LinearLayout replySenderOuter,
      @NonNull RelativeLayout senderDetailContainer, @NonNull AppCompatTextView sentDay,
      @Nullable SimNumberBinding simNumberContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.msg = msg;
    this.msgTime = msgTime;
    this.profileImage = profileImage;
    this.replySenderOuter = replySenderOuter;
    this.senderDetailContainer = senderDetailContainer;
    this.sentDay = sentDay;
    this.simNumberContainer = simNumberContainer;
    // Registers the included binding as a child of this one; it must follow the field assignment
    // because it passes the stored reference.
    setContainedBinding(this.simNumberContainer);
  }

  public abstract void setMessageEntItem(@Nullable MessageEntity messageEntItem);

  @Nullable
  public MessageEntity getMessageEntItem() {
    return mMessageEntItem;
  }

  public abstract void setMessageSender(@Nullable ReplyMessageSenderViewModel messageSender);

  @Nullable
  public ReplyMessageSenderViewModel getMessageSender() {
    return mMessageSender;
  }

  public abstract void setPos(@Nullable Integer pos);

  @Nullable
  public Integer getPos() {
    return mPos;
  }

  public abstract void setHighLight(@Nullable Boolean highLight);

  @Nullable
  public Boolean getHighLight() {
    return mHighLight;
  }

  public abstract void setSearchQuerry(@Nullable String searchQuerry);

  @Nullable
  public String getSearchQuerry() {
    return mSearchQuerry;
  }

  @NonNull
  public static ReplySenderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the process-wide default component, so this overload and the explicit one
    // produce the same binding class.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReplySenderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The cast holds because DataBindingUtil builds the binding class declared for this layout
    // resource.
    return (ReplySenderItemBinding)DataBindingUtil.inflate(inflater, R.layout.reply_sender_item_lyt, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ReplySenderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReplySenderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // container itself.
    return (ReplySenderItemBinding)DataBindingUtil.inflate(inflater, R.layout.reply_sender_item_lyt, null, false, bindingComponent);
  }

  public static ReplySenderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ReplySenderItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Wraps a view already inflated from this layout; the view must come from
    // reply_sender_item_lyt for the cast to succeed.
    return (ReplySenderItemBinding)bind(bindingComponent, view, R.layout.reply_sender_item_lyt);
  }
}
