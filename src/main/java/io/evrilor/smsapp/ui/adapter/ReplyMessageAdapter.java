/*
 * Binds one conversation's messages into two row layouts, a recipient row for incoming messages
 * and a sender row for all others, and keeps a multi-selection and a search highlight across
 * rebinds. getItemViewType picks the layout, onCreateViewHolder inflates it, and onBindViewHolder
 * routes each non-null item to senderViewDataBinder or recipientViewDataBinder, which build a
 * fresh view model on every bind. The selection list starts as the list held by ListCache and is
 * changed by setBackgroundForSelection, addMessageEntityList, notifySelectionClear and
 * removeMessageEntityFromList. While select-all is on, each row that gets bound adds its message
 * to the selection and posts a count-update event on the injected bus. Row clicks and long clicks
 * are passed to the two listeners given to the constructor.
 */
package io.evrilor.smsapp.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.data.RxEvent;
import io.evrilor.smsapp.databinding.ReplyRecipientItemBinding;
import io.evrilor.smsapp.databinding.ReplySenderItemBinding;
import io.evrilor.smsapp.database.entity.MessageEntity;
import io.evrilor.smsapp.enums.MessageDirection;
import io.evrilor.smsapp.enums.MessageStatus;
import io.evrilor.smsapp.enums.NetworkType;
import io.evrilor.smsapp.event.EventBus;
import io.evrilor.smsapp.ui.base.adapter.BaseListAdapter;
import io.evrilor.smsapp.ui.reply.viewmodel.ReplyMessageReciepentViewModel;
import io.evrilor.smsapp.ui.reply.viewmodel.ReplyMessageSenderViewModel;
import io.evrilor.smsapp.utils.ListCache;
import io.evrilor.smsapp.utils.SmsHelper;

import java.util.List;

import javax.inject.Inject;

public class ReplyMessageAdapter extends BaseListAdapter<MessageEntity, BaseListAdapter.BaseListViewHolder> {

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; any other value falls back to the sender layout.
     */
    private static final int MESSAGE_SENDER = 1;
    private static final int MESSAGE_RECIPIENT = 2;
    private String mRecipientThumbNail;
    private ItemActionListener mItemClickListener;
    private MessageClickListener mListener;
    /**
     * Selected messages. getSelectedMessages returns this same reference, and both
     * getSelectedItemCount and getLongItemCount return its size. addMessageEntityList replaces the
     * reference, so a caller still holding the old list stops seeing later changes.
     */
    private List<MessageEntity> mSelectedListMessageEntity;
    private String mQueryText;
    /**
     * Adapter position of the current search hit; the row at this position is bound with highlight
     * on. As an int field it starts at 0 until a caller sets it.
     */
    private int highLightPosition;
    /**
     * While true, binding a row adds its message to the selection if it is absent.
     * setBackgroundForSelection, notifySelectionClear and removeMessageEntityFromList reset it to
     * false; addMessageEntityList sets it.
     */
    private boolean mSelectAllClicked;
    private String mDisplayName;
    private int mThemeColor;
    /**
     * Assigned by the app component's inject call in the constructor; only sendRxEvent reads it.
     */
    @Inject
    public EventBus rxBus;

    public ReplyMessageAdapter(String imageUrl,
                               ItemActionListener itemClickListener,
                               MessageClickListener listener, String displayName,
                               int themeColorCode, Context mContext) {
        super(SmsHelper.MESSAGE_ENTITY_DIFF_CALLBACK);
        // Injection runs in the constructor, so rxBus is set before any bind can reach
        // sendRxEvent.
        MainApplication.getInstance().getAppComponent().inject(this);
        mRecipientThumbNail = imageUrl;
        mItemClickListener = itemClickListener;
        mListener = listener;
        mDisplayName = displayName;
        mThemeColor = themeColorCode;
        // Starts from the list held by ListCache, so selections already stored there show in this
        // adapter and changes made here land in that list.
        mSelectedListMessageEntity = ListCache.getInstance().getMessageList();
    }

    @Override
    public BaseListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ReplySenderItemBinding replySenderItemBinding;
        ReplyRecipientItemBinding replyRecipientItemBinding;
        switch (viewType) {
            case MESSAGE_SENDER:
                replySenderItemBinding =
                        DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.reply_sender_item_lyt, parent, false);
                return new SenderViewHolder(replySenderItemBinding);
            case MESSAGE_RECIPIENT:
                replyRecipientItemBinding =
                        DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.reply_reciepent_item, parent, false);
                return new RecipientViewHolder(replyRecipientItemBinding);
            default:
                replySenderItemBinding =
                        DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.reply_sender_item_lyt, parent, false);
                return new ReplyMessageAdapter.SenderViewHolder(replySenderItemBinding);
        }
    }

    @Override
    public void onBindViewHolder(BaseListViewHolder holder, int position) {
        // Null items are skipped, and the holder keeps whatever it showed last.
        MessageEntity messageEntity = getItem(position);
        if (messageEntity != null) {
            // Each cast relies on getItemViewType returning the same code as when the holder was
            // created; the default case assumes a sender holder.
            int type = getItemViewType(position);
            switch (type) {
                case MESSAGE_SENDER:
                    senderViewDataBinder(position, (SenderViewHolder) holder, messageEntity);
                    break;
                case MESSAGE_RECIPIENT:
                    recipientViewDataBinder(position, (RecipientViewHolder) holder, messageEntity);
                    break;
                default:
                    senderViewDataBinder(position, (SenderViewHolder) holder, messageEntity);
                    break;

            }
        }
    }

    private void recipientViewDataBinder(int position, RecipientViewHolder baseListViewHolder, MessageEntity messageEntity) {
        ReplyMessageReciepentViewModel messageRecipientViewModel = new ReplyMessageReciepentViewModel(MainApplication.getInstance());
        messageRecipientViewModel.themeColorForBg.set(mThemeColor);
        // Timestamp of the item one position further down, or 0 for the last row. For example, at
        // position 3 of 10 items it takes item 4's timestamp, and at position 9 it passes 0. This
        // value and the message's own timestamp go to checkPreviousItemHeader.
        long previousItemTime = position < getItemCount() - 1 ? getItem(position + 1).getMessageTimestamp() : 0;
        // Under select-all the selection grows only as rows are bound, and each addition posts one
        // count-update event. Scrolling 20 new messages into view therefore adds 20 entries and
        // sends 20 events.
        if (mSelectAllClicked) {
            if (!mSelectedListMessageEntity.contains(messageEntity)) {
                mSelectedListMessageEntity.add(messageEntity);
                sendRxEvent();
            }
        }
        // The selected state is read after the select-all step, so a message added just now is
        // shown as selected.
        messageRecipientViewModel.itemBg.set(mSelectedListMessageEntity.contains(messageEntity));
        messageRecipientViewModel.displayPic.set(mRecipientThumbNail);
        messageRecipientViewModel.displayName.set(mDisplayName);
        ((ReplyRecipientItemBinding) baseListViewHolder.getBinding()).setHighLight(position == highLightPosition);
        messageRecipientViewModel.checkPreviousItemHeader(messageEntity.getMessageTimestamp(), previousItemTime);
        ((ReplyRecipientItemBinding) baseListViewHolder.getBinding()).setSearchQuerry(this.mQueryText);
        ((ReplyRecipientItemBinding) baseListViewHolder.getBinding()).setPos(position);
        ((ReplyRecipientItemBinding) baseListViewHolder.getBinding()).setReciepentViewModel(messageRecipientViewModel);
        ((ReplyRecipientItemBinding) baseListViewHolder.getBinding()).setMessageEntItem(messageEntity);
    }

    private void senderViewDataBinder(int position, SenderViewHolder senderViewHolder, MessageEntity messageEntity) {
        ReplyMessageSenderViewModel senderMessageViewModel = new ReplyMessageSenderViewModel(MainApplication.getInstance());
        long previousItemTime = position < getItemCount() - 1 ? getItem(position + 1).getMessageTimestamp() : 0;
        // SMS messages get the color_eeeeee background with textColorData false; any other channel
        // gets default_sim_two_color with textColorData true.
        if (NetworkType.SMS == messageEntity.getChannel()) {
            senderMessageViewModel.colorForBg.set(ContextCompat.getColor(senderViewHolder.itemView.getContext(), R.color.color_eeeeee));
            senderMessageViewModel.textColorData.set(false);
        } else {
            senderMessageViewModel.colorForBg.set(ContextCompat.getColor(senderViewHolder.itemView.getContext(), R.color.default_sim_two_color));
            senderMessageViewModel.textColorData.set(true);
        }
        senderMessageViewModel.checkPreviousItemHeader(messageEntity.getMessageTimestamp(), previousItemTime);


        if (mSelectAllClicked) {
            if (!mSelectedListMessageEntity.contains(messageEntity)) {
                mSelectedListMessageEntity.add(messageEntity);
                sendRxEvent();
            }
        }
        senderMessageViewModel.itemBg.set(mSelectedListMessageEntity.contains(messageEntity));
        ((ReplySenderItemBinding) senderViewHolder.getBinding()).setHighLight(position == highLightPosition);
        ((ReplySenderItemBinding) senderViewHolder.getBinding()).setSearchQuerry(this.mQueryText);
        ((ReplySenderItemBinding) senderViewHolder.getBinding()).setPos(position);
        ((ReplySenderItemBinding) senderViewHolder.getBinding()).setMessageSender(senderMessageViewModel);
        ((ReplySenderItemBinding) senderViewHolder.getBinding()).setMessageEntItem(messageEntity);
        ((ReplySenderItemBinding) senderViewHolder.getBinding()).senderDetailContainer.setEnabled(true);
    }

    /**
     * Toggles one message in or out of the selection and rebinds only that row. It also ends
     * select-all, so later binds stop adding rows. No count-update event is sent here.
     */
    public void setBackgroundForSelection(int pos, MessageEntity messageEntity) {
        mSelectAllClicked = false;
        if (mSelectedListMessageEntity.contains(messageEntity)) {
            mSelectedListMessageEntity.remove(messageEntity);
        } else {
            mSelectedListMessageEntity.add(messageEntity);
        }
        notifyItemChanged(pos);
    }

    @Override
    public int getItemViewType(int position) {
        MessageEntity messageEntity = getItem(position);
        // Only INCOMING messages use the recipient layout; every other direction and a null item
        // use the sender layout.
        if (messageEntity != null && messageEntity.getDirection() == MessageDirection.INCOMING) {
            return MESSAGE_RECIPIENT;
        }
        return MESSAGE_SENDER;
    }

    public int getSelectedItemCount() {
        return mSelectedListMessageEntity.size();
    }

    /**
     * Stores the search text and hit position, then rebinds every row, since each row receives the
     * query text.
     */
    public void updateWithQueryText(String charSequence, int highLightPosition) {
        this.highLightPosition = highLightPosition;
        this.mQueryText = charSequence;
        notifyDataSetChanged();
    }

    /**
     * Rebinds the row of each selected message before emptying the list, because clearing first
     * would leave nothing to look up. Each position comes from indexOf on the current list.
     */
    public void notifySelectionClear() {
        mSelectAllClicked = false;
        for (int i = 0; i <= mSelectedListMessageEntity.size() - 1; i++) {
            notifyItemChanged(getCurrentList().indexOf(mSelectedListMessageEntity.get(i)));
        }
        mSelectedListMessageEntity.clear();
    }

    public int getLongItemCount() {
        return mSelectedListMessageEntity.size();
    }

    /**
     * Moves the highlight from fromPos to pos and rebinds only those two rows; moving from hit 2
     * to hit 5, for example, rebinds positions 2 and 5.
     */
    public void updateSearchItem(int pos, int fromPos) {
        highLightPosition = pos;
        notifyItemChanged(fromPos);
        notifyItemChanged(pos);
    }

    /**
     * Adopts the given list as the selection and turns on select-all. The full rebind then adds
     * every bound message the list lacks.
     */
    public void addMessageEntityList(List<MessageEntity> messageEntityList) {
        mSelectAllClicked = true;
        mSelectedListMessageEntity = messageEntityList;
        notifyDataSetChanged();
    }

    /**
     * Empties both this selection and the ListCache list, ends select-all, and rebinds every row
     * so that no row stays marked.
     */
    public void removeMessageEntityFromList() {
        mSelectedListMessageEntity.clear();
        mSelectAllClicked = false;
        ListCache.getInstance().clearMessageList();
        notifyDataSetChanged();
    }

    public List<MessageEntity> getSelectedMessages() {
        return mSelectedListMessageEntity;
    }

    /**
     * Posts a count-update event with a null payload; rxBus must already be injected.
     */
    private void sendRxEvent() {
        RxEvent rxEvent = new RxEvent("action_mode_message_count_update", null);
        rxBus.send(rxEvent);
    }

    @Override
    public void onDestroy() {
    }

    public interface MessageClickListener {
        void onItemMessageClickReciepient(View view, int pos, MessageEntity messageEntity);

        void onItemMessageClickSender(View view, int pos, MessageEntity messageEntity);
    }

    public class SenderViewHolder extends BaseListViewHolder {
        /**
         * Long-press timeout and the time of the last ACTION_DOWN on msg; the touch listener below
         * compares the two.
         */
        long longClickDelay = ViewConfiguration.getLongPressTimeout(), startTime;

        @SuppressLint("ClickableViewAccessibility")
        public SenderViewHolder(ReplySenderItemBinding senderItemBinding) {
            super(senderItemBinding);
            // A long click tags the view with the row's message and reports the position;
            // returning true consumes the event.
            senderItemBinding.senderDetailContainer.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (mItemClickListener != null) {
                        view.setTag(getItem(getAdapterPosition()));
                        mItemClickListener.onItemLongClick(view, getAdapterPosition());
                    }

                    return true;
                }
            });
            senderItemBinding.senderDetailContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is negative while the holder has no position, so such
                    // clicks are dropped. A FAILED message disables the container before the
                    // listener runs, which blocks repeat taps until the row is rebound.
                    if (mListener != null && getAdapterPosition() >= 0) {
                        MessageStatus status = getItem(getAdapterPosition()).getMessageStatus();
                        if (MessageStatus.FAILED == status) {
                            v.setEnabled(false);
                        }
                        mListener.onItemMessageClickSender(v, getAdapterPosition(), getItem(getAdapterPosition()));
                    }

                }
            });
            // Taps on the message text go to the same sender callback as taps on the container.
            senderItemBinding.msg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemMessageClickSender(v, getAdapterPosition(), getItem(getAdapterPosition()));
                    }
                }
            });
            senderItemBinding.msg.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (mItemClickListener != null) {
                        view.setTag(getItem(getAdapterPosition()));
                        mItemClickListener.onItemLongClick(view, getAdapterPosition());
                    }

                    return true;
                }
            });

            senderItemBinding.msg.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    final int action = motionEvent.getAction();
                    if (action == MotionEvent.ACTION_DOWN) {
                        startTime = System.currentTimeMillis();
                    }
                    // Consume the release of a long press so that no click follows it.
                    if (action == MotionEvent.ACTION_UP) {
                        // For example, with a 500 ms timeout a 600 ms press returns true and is
                        // consumed, while a 200 ms tap returns false and the click listener runs.
                        return (System.currentTimeMillis() - startTime) >= longClickDelay;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Wired like SenderViewHolder, with three differences: clicks go to
     * onItemMessageClickReciepient, both click paths check the position and list size, and no view
     * is disabled.
     */
    public class RecipientViewHolder extends BaseListViewHolder {
        long longClickDelay = ViewConfiguration.getLongPressTimeout(), startTime;

        @SuppressLint("ClickableViewAccessibility")
        public RecipientViewHolder(ReplyRecipientItemBinding replyRecipientItemBinding) {
            super(replyRecipientItemBinding);
            replyRecipientItemBinding.recepientDetailContainer.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {

                    if (mItemClickListener != null) {
                        view.setTag(getItem(getAdapterPosition()));
                        mItemClickListener.onItemLongClick(view, getAdapterPosition());
                    }

                    return true;
                }

            });
            replyRecipientItemBinding.recepientDetailContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click is dropped when the current list is null or empty or the holder
                    // has no position.
                    if (mListener != null && getCurrentList() != null && getCurrentList().size() > 0 && getAdapterPosition() >= 0) {
                        mListener.onItemMessageClickReciepient(v, getAdapterPosition(), getItem(getAdapterPosition()));
                    }
                }
            });
            replyRecipientItemBinding.msg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null && getCurrentList() != null && getCurrentList().size() > 0 && getAdapterPosition() >= 0) {
                        mListener.onItemMessageClickReciepient(v, getAdapterPosition(), getItem(getAdapterPosition()));
                    }
                }
            });
            replyRecipientItemBinding.msg.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (mItemClickListener != null) {
                        view.setTag(getItem(getAdapterPosition()));
                        mItemClickListener.onItemLongClick(view, getAdapterPosition());
                    }

                    return true;
                }
            });
            // Same long-press release check as in SenderViewHolder.
            replyRecipientItemBinding.msg.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    final int action = motionEvent.getAction();
                    if (action == MotionEvent.ACTION_DOWN) {
                        startTime = System.currentTimeMillis();
                    }
                    // Consume the release of a long press so that no click follows it.
                    if (action == MotionEvent.ACTION_UP) {
                        return (System.currentTimeMillis() - startTime) >= longClickDelay;
                    }
                    return false;
                }
            });
        }
    }
}
