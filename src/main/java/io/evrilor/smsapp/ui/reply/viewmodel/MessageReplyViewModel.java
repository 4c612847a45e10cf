/*
 * Backs the reply screen. It builds paged LiveData of a conversation's messages and of personal
 * contacts from the Room DAOs, and it exposes observable fields for data binding: the SIM picker,
 * the send button, the character counter, search navigation and folder options. observeData and
 * observeContact return whatever LiveData the last getMessageForSelectedContact or
 * callPersonalList call created. Each call swaps in a new object, so observers must subscribe
 * again after it. Sending stores the message through SmsReceiver.preSendMessage before
 * SmsHelper.sendSMS sends it.
 */
package io.evrilor.smsapp.ui.reply.viewmodel;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.LivePagedListBuilder;
import android.arch.paging.PagedList;
import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.database.AppDatabase;
import io.evrilor.smsapp.database.dao.ConversationDao;
import io.evrilor.smsapp.database.dao.MessageDao;
import io.evrilor.smsapp.database.entity.ContactEntity;
import io.evrilor.smsapp.database.entity.Conversation;
import io.evrilor.smsapp.database.entity.MessageEntity;
import io.evrilor.smsapp.sim.SimInfo;
import io.evrilor.smsapp.conversation.ConversationManager;
import io.evrilor.smsapp.helper.repository.service.SmsService;
import io.evrilor.smsapp.receiver.SmsReceiver;
import io.evrilor.smsapp.ui.base.viewmodel.BaseFragmentViewModel;
import io.evrilor.smsapp.utils.AppPreferences;
import io.evrilor.smsapp.utils.AppUtils;
import io.evrilor.smsapp.utils.Logger;
import io.evrilor.smsapp.utils.SmsHelper;

import java.util.List;

public class MessageReplyViewModel extends BaseFragmentViewModel {

    private static final String TAG = "MESSAGEREPLYVIEWMODEL";
    public ObservableField<String> editTextVal = new ObservableField<>();


    /**
     * Starts as an empty MutableLiveData that never emits, until getMessageForSelectedContact
     * replaces it.
     */
    private LiveData<PagedList<MessageEntity>> data = new MutableLiveData<>();
    public ObservableBoolean mShowSimListLyt = new ObservableBoolean(false);
    public ObservableField<String> mSimOneName = new ObservableField<>();
    public ObservableField<String> mSimTwoName = new ObservableField<>();
    public ObservableBoolean mSimTwoVisibility = new ObservableBoolean(false);
    public ObservableBoolean mShowSendImage = new ObservableBoolean(false);
    public ObservableBoolean mIsFirstSim = new ObservableBoolean(false);
    public ObservableField<String> mSimSlotNo = new ObservableField<>();
    public ObservableBoolean mSimVisibility = new ObservableBoolean(false);
    public ObservableField<Integer> mFirstSimColor = new ObservableField<>(0);
    public ObservableField<Integer> mSecondSimColor = new ObservableField<>(0);
    // The reply box is hidden for blocked threads; send is clickable only with a SIM present.
    public ObservableBoolean mTypeAreaVisibility = new ObservableBoolean(true);
    public ObservableBoolean mSendViewClickable = new ObservableBoolean();


    private LiveData<PagedList<ContactEntity>> mPersonalContact = new MutableLiveData<>();

    public void getMessageForSelectedContact(String condition) {
        MessageDao messageDao = AppDatabase.getInstance(MainApplication.getContext()).messageDAO();
        // Placeholders are off, the first load asks for 60 messages, later pages hold 20, and the
        // next page is fetched once the list is within 60 items of its edge.
        final PagedList.Config myPagingConfig = new PagedList.Config.Builder().setEnablePlaceholders(false)
                .setInitialLoadSizeHint(60).setPrefetchDistance(60)
                .setPageSize(20).build();

        // condition is passed as-is to the DAO query that selects the conversation's messages.
        data = new LivePagedListBuilder<>(messageDao.getByConversation(condition), myPagingConfig).build();
    }

    public LiveData<PagedList<MessageEntity>> observeData() {
        return data;
    }

    /***
     * assign personal contact list to LiveList
     */
    public void callPersonalList() {
        // Uses the same paging settings as the message list.
        final PagedList.Config myPagingConfig2 = new PagedList.Config.Builder().setEnablePlaceholders(false)
                .setInitialLoadSizeHint(60).setPrefetchDistance(60)
                .setPageSize(20).build();
        ConversationDao conversationDao = AppDatabase.getInstance(MainApplication.getContext()).conversationDAO();
        mPersonalContact = new LivePagedListBuilder<>(conversationDao.getPersonalContactList(), myPagingConfig2).build();
    }

    public LiveData<PagedList<ContactEntity>> observeContact() {

        return mPersonalContact;
    }

    public MessageReplyViewModel(Application application) {
        super(application);
    }


    /**
     * Blank messages are dropped before anything is stored. channelName stays "" when no channel
     * info exists for the slot. preSendMessage stores the SMS and the message, and the SMS is sent
     * under that message's id, so the sent and delivered broadcasts find it.
     */
    public void sendMessage(Context context, String number, String message, int subscriptionId, int slotNumber, long sentTime) {

        Logger.d(TAG, "--------- TEXT ----------" + editTextVal.get());
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Pair channelInfo = AppUtils.getChanelName(context, slotNumber);
        String channelName = "";
        if (channelInfo != null) {
            channelName = (String) channelInfo.first;
        }
        String messageId = SmsReceiver.preSendMessage(number, message, channelName, slotNumber, "", sentTime);
        SmsHelper.sendSMS(context, number, message, messageId, subscriptionId);

    }

    public void showSimListLayout(List<SimInfo> simInfoList, Context context) {

        // A null or empty list changes nothing. One SIM sets only the first name and hides the
        // second. Two SIMs mark the layout visible in preferences and fill both names through the
        // sim_one_title and sim_two_title strings, with their icon tints. More than two shows the
        // layout without filling any field. Null entries are skipped.
        if (simInfoList != null && simInfoList.size() > 0) {
            mShowSimListLyt.set(true);
            if (simInfoList.size() == 1) {
                if (simInfoList.get(0) != null) {
                    mSimOneName.set(simInfoList.get(0).getDisplayName());
                    mSimTwoVisibility.set(false);
                }
            } else if (simInfoList.size() == 2) {
                setSimVisibilityInPreference(context, true);
                if (simInfoList.get(0) != null) {
                    mSimOneName.set(context.getString(R.string.sim_one_title, simInfoList.get(0).getDisplayName()));
                    mFirstSimColor.set(simInfoList.get(0).getIconTint());
                }
                if (simInfoList.get(1) != null) {
                    mSimTwoName.set(context.getString(R.string.sim_two_title, simInfoList.get(1).getDisplayName()));
                    mSecondSimColor.set(simInfoList.get(1).getIconTint());
                    mSimTwoVisibility.set(true);

                }
            }

        }
    }


    public void setSimVisibilityInPreference(Context context, boolean isVissible) {
        AppPreferences.getInstance(context).setSimLayoutVisibility(isVissible);

    }

    /**
     * The send icon appears only for text that is not blank after trimming and only while at least
     * one SIM is known. The counter fields come from the base view model, and the counter is
     * hidden whenever characterCounter returns an empty string.
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String charCount = s.toString().trim();

        if (!TextUtils.isEmpty(charCount) && AppUtils.getSimInfoList().size() > 0) {
            mShowSendImage.set(true);
        } else {
            mShowSendImage.set(false);
        }

        charCount = AppUtils.characterCounter(charCount);
        messageCounterVisibility.set(!TextUtils.isEmpty(charCount));
        messageCounter.set(charCount);
    }


    /**
     * Can only hide the SIM list; showSimListLayout is what shows it.
     */
    public void handleSimLayoutVisibility() {

        if (mShowSimListLyt.get()) {
            mShowSimListLyt.set(false);
        }
    }

    public boolean getSimLayoutVisibility() {

        return mShowSimListLyt.get();

    }

    /**
     * Returns the first entity from getMessageEntity, or null when the list is empty; the list
     * itself must not be null.
     */
    public MessageEntity getLastMessageData(String mask) {

        List<MessageEntity> messageEntityList = ConversationManager.getInstance(SmsService.class).getMessageEntity(mask);
        if (messageEntityList.size() > 0) {
            return messageEntityList.get(0);
        }
        return null;
    }


    /**
     * A non-empty draft is stored with timeStamp as both the draft time and the last-message time.
     * An empty draft sets the draft time to -1 and takes the last-message time from the newest
     * message for the mask, or -1 if there is none. For example, an empty draft with a last
     * message at 1000 stores (mask, "", -1, 1000), and "hi" at 5000 stores (mask, "hi", 5000,
     * 5000).
     */
    public void insertOrUpdateDraft(String mask, String draft, long timeStamp) {
        ConversationDao conversationDao = AppDatabase.getInstance(MainApplication.getContext()).conversationDAO();

        List<MessageEntity> messageEntity = null;
        long lastMessageTimestamp = timeStamp;
        if (TextUtils.isEmpty(draft)) {
            timeStamp = -1;
            lastMessageTimestamp = -1;
            messageEntity = ConversationManager.getInstance(SmsService.class).getLastMessageForAMask(mask);
            if (messageEntity != null) {
                if (messageEntity.size() > 0) {
                    lastMessageTimestamp = messageEntity.get(0).getMessageTimestamp();
                }
            }
        }

        conversationDao.updateDraftMessage(mask, draft, timeStamp, lastMessageTimestamp);


    }

    public Conversation getConversationByMask(String mask, Context context) {

        // context is not used; returns the first conversation for the mask, or null when there is
        // none.
        List<Conversation> conversationList = ConversationManager.getInstance(SmsService.class).getConversationByMask(mask);
        if (conversationList != null && conversationList.size() > 0) {
            return conversationList.get(0);
        }
        return null;
    }

    /**
     * Points the conversation's last message id at the newest remaining message for the mask.
     * Nothing is written if there is no message or its id is null. A non-null conversation list
     * must hold at least one entry.
     */
    public void upDateLastMessageIdOnDelete(Context context, String mask) {
        List<Conversation> conversationList = ConversationManager.getInstance(SmsService.class).getConversationByMask(mask);
        List<MessageEntity> messageEntity = ConversationManager.getInstance(SmsService.class).getLastMessageForAMask(mask);

        if (conversationList != null && messageEntity != null && messageEntity.size() > 0 && messageEntity.get(0) != null) {
            String messageId = messageEntity.get(0).getMessageId();
            if (messageId != null) {
                conversationList.get(0).setLastMessageId(messageId);
                ConversationManager.getInstance(SmsService.class).updateConversation(conversationList.get(0));
            }
        }
    }


    /**
     * The match counter is shown once count text exists and hidden when it is empty. The arrow
     * container is hidden at positions 0 and 1 and shown at any other position.
     */
    public void handleSearchCountVisibility(String count, int postion) {
        if (!TextUtils.isEmpty(count) && !mSearchCountVisibility.get()) {
            mSearchCountVisibility.set(true);
        }
        if (TextUtils.isEmpty(count) && mSearchCountVisibility.get()) {
            mSearchCountVisibility.set(false);
        }
        if(postion==0||postion==1){
            mArrowContainer.set(false);
        }else{
            mArrowContainer.set(true);
        }
    }

    public ObservableBoolean mSearchCountVisibility = new ObservableBoolean(false);
    public ObservableField<String> mTotalSearchMatcedCount = new ObservableField<>();
    public ObservableInt mSearchPosition = new ObservableInt(0);

    /**
     * Positions are 1-based: a search with matches starts at 1, and a search without matches sets
     * 0.
     */
    public void setTotalMatchCount(int count) {
        mTotalSearchMatcedCount.set(String.valueOf(count));
        if (count > 0)
            mSearchPosition.set(1);
        else
            mSearchPosition.set(0);
    }

    public void increaseSearchCount() {
        // Parses the stored total, so setTotalMatchCount must have run first. With a total of 3,
        // the position goes 1, 2, 3 and then stays at 3.
        if (mSearchPosition.get() < Integer.valueOf(mTotalSearchMatcedCount.get())) {
            mSearchPosition.set(mSearchPosition.get() + 1);
        }
    }

    public void decreaseSearchCount() {
        // The position never drops below 1.
        if (mSearchPosition.get() > 1) {
            mSearchPosition.set(mSearchPosition.get() - 1);
        }
    }

    public int getCurrentPosition() {
        return mSearchPosition.get();
    }


    public ObservableBoolean showPersonalFolder = new ObservableBoolean(true);
    public ObservableBoolean showTransactionalFolder = new ObservableBoolean(true);
    public ObservableBoolean showPromoFolder = new ObservableBoolean(true);
    public ObservableBoolean showBlockOption = new ObservableBoolean(true);
    public ObservableField<String> archiveText = new ObservableField<>();
    public ObservableField<String> blocText = new ObservableField<>();
    public ObservableBoolean mArrowContainer = new ObservableBoolean();
    public ObservableField<Integer> themeColor = new ObservableField<>(0);

    /**
     * The default SIM colours are set first and are replaced by the SIMs' icon tints only when at
     * least two SIMs are known. The SIM indicator is shown only in that case.
     */
    public void setColor(List<SimInfo> simInfoList, Context context) {

        mFirstSimColor.set(ContextCompat.getColor(context, R.color.default_sim_one_color));
        mSecondSimColor.set(ContextCompat.getColor(context, R.color.default_sim_two_color));

        if (simInfoList != null && simInfoList.size() > 1) {
            mSimVisibility.set(true);
            mFirstSimColor.set(simInfoList.get(0).getIconTint());
            mSecondSimColor.set(simInfoList.get(1).getIconTint());
        } else{
            mSimVisibility.set(false);
        }
    }
}
