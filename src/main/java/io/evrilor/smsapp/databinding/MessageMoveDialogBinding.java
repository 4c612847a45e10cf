/*
 * Declares the typed binding for the dialog_message_move_conversation layout. Its public final
 * fields hold the row containers, labels and icons of that layout. The protected fields hold the
 * conversation, fragment and view model that a concrete subclass receives through the abstract
 * setters. The static inflate and bind overloads either inflate that layout or wrap a view that is
 * already inflated, and each one casts the generic binding to this type. The overloads without a
 * DataBindingComponent pass DataBindingUtil's default component.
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

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.database.entity.Conversation;
import io.evrilor.smsapp.ui.compose.view.ConversationFragment;
import io.evrilor.smsapp.ui.compose.viewmodel.ConversationFragmentViewModel;

/**
 * Abstract, so the layout-specific subclass supplies the setters and the binding logic. The
 * getters here only read the protected fields, so they return whatever the last setter stored, or
 * null before any setter has run.
 */
public abstract class MessageMoveDialogBinding extends ViewDataBinding {
  public final LinearLayout transactionalContainer;

  public final AppCompatTextView typeArchive;

  public final LinearLayout typeArchiveContainer;

  public final AppCompatImageView typeArchiveImage;

  public final AppCompatTextView typeBlock;

  public final LinearLayout typeBlockContainer;

  public final AppCompatImageView typeBlockImage;

  public final AppCompatTextView typePersonal;

  public final LinearLayout typePersonalContainer;

  public final AppCompatTextView typePromotional;

  public final LinearLayout typePromotionalContainer;

  public final AppCompatTextView typeTransactional;

  protected Conversation mConversationEntity;

  protected ConversationFragment mConversationFrag;

  protected ConversationFragmentViewModel mConvFragViewModel;

  /**
   * Stores views the subclass has already located. _localFieldCount tells ViewDataBinding how many
   * observable fields the subclass can register for change tracking.
   */
  protected MessageMoveDialogBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LinearLayout transactionalContainer, AppCompatTextView typeArchive,
      LinearLayout typeArchiveContainer, AppCompatImageView typeArchiveImage,
      AppCompatTextView typeBlock, LinearLayout typeBlockContainer,
      AppCompatImageView typeBlockImage, AppCompatTextView typePersonal,
      LinearLayout typePersonalContainer, AppCompatTextView typePromotional,
      LinearLayout typePromotionalContainer, AppCompatTextView typeTransactional) {
    super(_bindingComponent, _root, _localFieldCount);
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

  public abstract void setConversationEntity(Conversation conversationEntity);

  public Conversation getConversationEntity() {
    return mConversationEntity;
  }

  public abstract void setConversationFrag(ConversationFragment conversationFrag);

  public ConversationFragment getConversationFrag() {
    return mConversationFrag;
  }

  public abstract void setConvFragViewModel(
      ConversationFragmentViewModel convFragViewModel);

  public ConversationFragmentViewModel getConvFragViewModel() {
    return mConvFragViewModel;
  }

  /**
   * When root is given, attachToRoot decides whether the inflated view is added to it. Root still
   * supplies the layout params when attachToRoot is false.
   */
  public static MessageMoveDialogBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static MessageMoveDialogBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
    return (MessageMoveDialogBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_message_move_conversation, root, attachToRoot, component);
  }

  public static MessageMoveDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view itself,
   * and no parent layout params are applied.
   */
  public static MessageMoveDialogBinding inflate(LayoutInflater inflater, DataBindingComponent component) {
    return (MessageMoveDialogBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_message_move_conversation, null, false, component);
  }

  public static MessageMoveDialogBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to the inherited static ViewDataBinding.bind, which builds the binding for the given
   * layout id from the existing view tree.
   */
  public static MessageMoveDialogBinding bind(View view, DataBindingComponent component) {
    return (MessageMoveDialogBinding)bind(component, view, R.layout.dialog_message_move_conversation);
  }
}
