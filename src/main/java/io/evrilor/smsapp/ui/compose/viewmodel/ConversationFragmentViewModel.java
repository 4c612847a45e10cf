/*
 * Backs the compose and conversation screen. It holds bindable flags and texts for data binding
 * and builds paged LiveData of messages and personal contacts from the Room DAOs. It also routes
 * sends, drafts, mask lookup and in-conversation search. Recipients come from the
 * SelectedContactManager singleton and are turned into a mask, the key used to find conversations,
 * which is published through observeMaskData. Conversation reads and writes go through
 * ConversationManager for SmsService. The paged fields start as empty MutableLiveData and are
 * replaced rather than updated, so observeData and observeContact must be read after
 * getMessageForSelectedContact or callPersonalList.
 */
package io.evrilor.smsapp.ui.compose.viewmodel;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.paging.LivePagedListBuilder;
import android.arch.paging.PagedList;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.data.RxEvent;
import io.evrilor.smsapp.database.AppDatabase;
import io.evrilor.smsapp.database.dao.ConversationDao;
import io.evrilor.smsapp.database.dao.MessageDao;
import io.evrilor.smsapp.database.entity.ContactEntity;
import io.evrilor.smsapp.database.entity.Conversation;
import io.evrilor.smsapp.database.entity.MessageEntity;
import io.evrilor.smsapp.enums.NetworkType;
import io.evrilor.smsapp.errors.AppException;
import io.evrilor.smsapp.event.EventBus;
import io.evrilor.smsapp.helper.MessageUtils;
import io.evrilor.smsapp.conversation.ConversationManager;
import io.evrilor.smsapp.helper.repository.service.SmsService;
import io.evrilor.smsapp.data.model.contact.ContactItem;
import io.evrilor.smsapp.sim.SimInfo;
import io.evrilor.smsapp.ui.base.viewmodel.BaseFragmentViewModel;
import io.evrilor.smsapp.utils.AppUtils;
import io.evrilor.smsapp.utils.SelectedContactManager;
import io.evrilor.smsapp.utils.SmsHelper;
import io.evrilor.smsapp.utils.TimeUtils;
import io.evrilor.smsapp.utils.Triple;
import io.evrilor.smsapp.utils.UiUtils;
import io.evrilor.smsapp.utils.Logger;
import io.evrilor.soip.sdk.message.EvrilorTextMessage;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ConversationFragmentViewModel extends BaseFragmentViewModel  {

    private static final String TAG = "CONVERSATIONFRAGMENTVIEWMODEL";

    public ObservableField<String> mFreshConversation = new ObservableField<>();
    public ObservableBoolean mIsShowFreshConv = new ObservableBoolean(false);
    public ObservableBoolean mIsShowOldConv = new ObservableBoolean(false);
    public ObservableField<String> mEditText = new ObservableField<>();
    public ObservableBoolean mShowSimLayout = new ObservableBoolean(false);
    /**
     * Holds no value until getMessageForSelectedContact swaps in a paged source; observers
     * attached before that call keep watching this empty object.
     */
    private LiveData<PagedList<MessageEntity>> data = new MutableLiveData<>();
    /**
     * Written by getMaskByPhone with setValue, so that method must run on the main thread.
     */
    private MutableLiveData<String> mMaskCheck = new MutableLiveData<>();
    public ObservableField<String> mSim1Name = new ObservableField<>();
    public ObservableField<String> mSim2Name = new ObservableField<>();
    public ObservableBoolean mSim2Visibility = new ObservableBoolean(false);
    public ObservableBoolean mShowSendImage = new ObservableBoolean(false);
    public ObservableField<String> mSimSlotNo = new ObservableField<>();
    public ObservableBoolean mSimVisibility = new ObservableBoolean(false);
    public ObservableBoolean mConversationStarted = new ObservableBoolean(false);
    public ObservableField<Integer> mFirstSimColor = new ObservableField<>(0);
    public ObservableField<Integer> mSecondSimColor = new ObservableField<>(0);
    public ObservableBoolean mIsFirstSim = new ObservableBoolean(false);
    public ObservableBoolean mSendViewClickable = new ObservableBoolean();
    public ObservableBoolean mBroadCastTextVisibility = new ObservableBoolean(false);
    public ObservableBoolean showPersonalFolder = new ObservableBoolean(true);
    public ObservableBoolean showTransactionalFolder = new ObservableBoolean(true);
    public ObservableBoolean showPromoFolder = new ObservableBoolean(true);
    public ObservableBoolean showBlockOption = new ObservableBoolean(true);
    public ObservableField<String> archiveText = new ObservableField<>();
    public ObservableField<String> blocText = new ObservableField<>();
    private LiveData<PagedList<ContactEntity>> mPersonalContact = new MutableLiveData<>();
    public ObservableBoolean mSearchCountVisibility = new ObservableBoolean(false);
    /**
     * 1-based index of the current search hit, or 0 when there are no hits; the increase and
     * decrease methods keep it between 1 and the total.
     */
    public ObservableInt mSearchPosition = new ObservableInt(0);
    /**
     * Total hit count stored as text for binding; increaseSearchCount parses it back as its upper
     * bound, so setTotalMatchCount must run first.
     */
    public ObservableField<String> mTotalSearchMatcedCount = new ObservableField<>();
    public ObservableBoolean mArrowContainer = new ObservableBoolean();
    public ObservableField<Integer> themeColor = new ObservableField<>(0);

    @Inject
    public EventBus rxBus;


    public ConversationFragmentViewModel(Application application) {
        super(application);
        MainApplication.getInstance().getAppComponent().inject(this);
    }

    /**
     * Example: for "Ann" the text is the conversation_with string, a space, "Ann", " - " and the
     * now string.
     */
    public void constructConversationWith(String recepientName) {
        final StringBuilder conversationWith = new StringBuilder();
        conversationWith.append(MainApplication.getContext().getString(R.string.conversation_with));
        conversationWith.append(" ");
        conversationWith.append(recepientName);
        conversationWith.append(" - ");
        conversationWith.append(MainApplication.getContext().getString(R.string.now));
        mFreshConversation.set(conversationWith.toString());
    }

    public void getMessageForSelectedContact(String conversationId) {

        final MessageDao messageDAO =
                AppDatabase.getInstance(MainApplication.getContext()).messageDAO();

        // Placeholders are off. The first load asks for 60 rows and later pages for 20, and the
        // next load starts when 60 rows remain before the edge.
        PagedList.Config myPagingConfig = new PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setInitialLoadSizeHint(60)
                .setPrefetchDistance(60)
                .setPageSize(20)
                .build();

        // Assigns a new LiveData instead of posting a value, so callers must fetch observeData
        // again after this call.
        data = new LivePagedListBuilder<>(messageDAO.getByConversation(conversationId),myPagingConfig).build();

    }

    public Conversation getConversationEntityFromDB(String mask) {
        // Only the first conversation for the mask is used; a null or empty list gives null.
        List<Conversation> conversationList = ConversationManager.getInstance(SmsService.class).getConversationByMask(mask);
        if(conversationList != null && conversationList.size() > 0) {
            return conversationList.get(0);
        }
        return null;
    }

    public LiveData<PagedList<MessageEntity>> observeData() {
        return data;
    }

    public void sendMessage(final Context context,final String mask, ArrayList<String> recipientNumbers,
                            String text,final boolean isBroadcast,final int simSlot,final int subscriptionId,
                            long draftCreationTime) {
        // The input and view flags are reset before the empty check, so even an empty send clears
        // the field and switches to the old-conversation view.
        mEditText.set("");
        mIsShowFreshConv.set(false);
        mIsShowOldConv.set(true);
        Logger.d(TAG,"--------- TEXT ----------" + text);

        // TextUtils.isEmpty treats null and "" alike, so nothing is sent for either, but
        // whitespace-only text still goes through.
        if (TextUtils.isEmpty(text) ) {
            return;
        }

        Pair channelDetails = AppUtils.getChanelName(context,
                subscriptionId);
        String chanelName = channelDetails != null ? (String) channelDetails.first : null;

        // With recipients, each number is validated and sent on its own; without recipients, one
        // message goes to the mask.
        if(recipientNumbers != null && recipientNumbers.size() > 0) {
            // The screen is closed after a multi-recipient send only if every number was valid
            boolean shouldClose = true;
            // An invalid number shows an alert whose OK button sends the exit event. The loop then
            // continues with the remaining numbers, so the valid ones are still sent.
            for(String recepient : recipientNumbers) {
                if (!MessageUtils.isValidPhoneNumber(recepient)) {
                    shouldClose = false;
                    UiUtils.showAlertDialog(context,context.getString(R.string.no_valid_recipient),
                            context.getString(R.string.unable_to_send_title),
                            context.getString(R.string.ok_btn),new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    rxBus.send(new RxEvent("activity_exit_event", null));
                                    dialog.dismiss();
                                }
                            });
                    continue;
                }
                // Broadcast sends are addressed to each recipient's own number; otherwise the
                // message is addressed to the mask.
                MessageUtils.trySendingDataMessage(context,new EvrilorTextMessage(text),isBroadcast ? recepient : mask,
                        subscriptionId,draftCreationTime,isBroadcast);
            }

            // Example: three valid numbers close the screen right after sending. A single
            // recipient never closes it here, and any invalid number leaves closing to the alert's
            // button.
            if(recipientNumbers.size() > 1 && shouldClose) {
                rxBus.send(new RxEvent("activity_exit_event", null));
            }

        } else {
            MessageUtils.trySendingDataMessage(context,new EvrilorTextMessage(text),mask,
                    subscriptionId,draftCreationTime,isBroadcast);
        }
    }

    public boolean getViewVisibility() {
        return mIsShowOldConv.get();
    }

    /**
     * Null entries in the selection are skipped, and the order follows the values() iteration of
     * the selection map.
     */
    public ArrayList<String> getContactNumber() {
        ArrayList<String> contactNumbers = new ArrayList<>();
        ArrayList<ContactItem> selectedContacts = new ArrayList<>(SelectedContactManager.getInstance()
                .getSelectedContacts().values());
        if(selectedContacts.size() > 0) {
            for (int i = 0; i < selectedContacts.size(); i++) {
                ContactItem contactItem = selectedContacts.get(i);
                if(contactItem != null) {
                    contactNumbers.add(contactItem.getContactPhoneNumber());
                }
            }
        }
        return contactNumbers;
    }

    /**
     * One number maps directly, and several are combined by getMaskFromPhoneNumbers. An
     * AppException publishes a random integer string instead, so observers still get a mask. A
     * null or empty list publishes nothing.
     */
    public void getMaskByPhone(ArrayList<String> contacts) {
        if (contacts != null && contacts.size() > 0) {
            try {
                String mask;
                if (contacts.size() == 1) {
                    mask = MessageUtils.getMaskFromPhoneNumber(contacts.get(0));
                } else {
                    mask = MessageUtils.getMaskFromPhoneNumbers(contacts,MainApplication.getContext());
                }
                mMaskCheck.setValue(mask);
            } catch (AppException e) {
                mMaskCheck.setValue(String.valueOf(new SecureRandom().nextInt()));
                Logger.printStackTrace(e);
            }
        }
    }

    public MutableLiveData<String> observeMaskData() {
        return mMaskCheck;
    }

    /**
     * Handles only one or two SIMs. One SIM uses its plain display name and hides the second row,
     * while two SIMs wrap both names in the numbered title strings. Three or more show the layout
     * without touching the names.
     */
    public void showSimListLayout(List<SimInfo> simInfoList, Context context) {
        if(simInfoList != null && simInfoList.size() > 0) {
            mShowSimLayout.set(true);
            if(simInfoList.size() == 1) {
                if(simInfoList.get(0) != null) {
                    mSim1Name.set(simInfoList.get(0).getDisplayName());
                    mSim2Visibility.set(false);
                }
            } else if(simInfoList.size() == 2) {
                if(simInfoList.get(0) != null) {
                    mSim1Name.set(context.getString(R.string.sim_one_title, simInfoList.get(0).getDisplayName()));
                }
                if(simInfoList.get(1) != null) {
                    mSim2Name.set(context.getString(R.string.sim_two_title, simInfoList.get(1).getDisplayName()));
                    mSim2Visibility.set(true);
                }
            }
        }
    }

    /**
     * Reacts to changes of the message text: shows the send button and updates the character counter.
     *
     * @param s - current text in the EditText
     */
    public void onTextChanged(final CharSequence s, int start, int before, int count) {

        String msg = s.toString().trim();
        // The send button shows only for non-blank text and only when at least one SIM is present.
        if (msg != null && !TextUtils.isEmpty(msg) && AppUtils.getSimInfoList().size() > 0) {
            mShowSendImage.set(true);
        } else {
            mShowSendImage.set(false);
        }

        // The counter is computed from the trimmed text. Its visibility and value live in fields
        // of the base view model, and the counter is hidden when the text it returns is empty.
        String msgCount = AppUtils.characterCounter(msg);

        messageCounterVisibility.set(!TextUtils.isEmpty(msgCount)? true : false);

        messageCounter.set(msgCount);

    }

    /**
     * Collects the phone number of every selected contact, in the value order of the selection
     * map.
     */
    public ArrayList<String> getContactsNumbersToSend() {
        ArrayList<ContactItem> selectedContacts = new ArrayList<>(SelectedContactManager.getInstance()
                .getSelectedContacts().values());


        ArrayList<String> contactNumbers = new ArrayList<>();

        for(ContactItem contact : selectedContacts) {
            contactNumbers.add(contact.getContactPhoneNumber());
        }

        return contactNumbers;
    }

    public String getRecepientThumbNail(Context context,String mask) {
        String imagePath = null;
        // The image path is the second element of the name/image pair for the mask, or null when
        // no pair is found.
        Pair nameImagePair = SmsHelper.getContactUserDetail(context, mask);
        if(nameImagePair != null) {
            imagePath = (String) nameImagePair.second;
        }
        return imagePath;
    }

    /**
     * Only ever hides the SIM layout; showSimListLayout is what shows it.
     */
    public void handleSimLayoutVisibility() {
        if(mShowSimLayout.get()) {
            mShowSimLayout.set(false);
        }
    }

    public boolean getSimLayoutVisibility() {
        return mShowSimLayout.get();
    }

    /**
     * A non-empty draft stamps both the draft time and the last-message time with now. An empty
     * draft keeps the draft time at -1 and takes the last-message time from the newest stored
     * message, or -1 when the mask has none.
     */
    public void insertOrUpdateDraft(String mask,String draftText) {
        long lastMsgTimestamp,draftTimestamp;
        draftTimestamp = draftTimestamp = -1;

        if(!TextUtils.isEmpty(draftText)) {
            lastMsgTimestamp = draftTimestamp = TimeUtils.currentTimestamp();
        } else {
            List<MessageEntity> lastMessages = ConversationManager.getInstance(SmsService.class).getLastMessageForAMask(mask);
            if(lastMessages != null && lastMessages.size() > 0) {
                lastMsgTimestamp = lastMessages.get(0).getMessageTimestamp();
            } else {
                lastMsgTimestamp = -1;
            }
        }
        ConversationManager.getInstance(SmsService.class).updateDraftMessage(mask,draftText,draftTimestamp,lastMsgTimestamp);
    }

    /**
     * Returns the first entry of the list ConversationManager gives for the mask, or null when
     * that list is empty.
     */
    public MessageEntity getLastMessageData(String mask) {
        List<MessageEntity> sortedMessageData = ConversationManager.getInstance(SmsService.class).getMessageEntity(mask);
        if(sortedMessageData.size() > 0) {
            return sortedMessageData.get(0);
        }
        return null;
    }

    /**
     * For each number, the mask is derived and the draft is applied only when that mask matches
     * the pattern below. An existing conversation gets the draft, with its draft time and
     * last-message time set to now. Otherwise a new draft conversation is inserted and given its
     * generated row id, then gets contact details when they are found, and is updated with the
     * same draft fields.
     */
    public void createNewConversationAndUpdateDraft(String conversationId,
                                                    ArrayList<String> contactNumber,NetworkType networkType,
                                                    String draftText) {
        if(contactNumber != null && contactNumber.size() > 0) {
            for(String recipent : contactNumber) {
                List<Conversation> conversationList = ConversationManager.getInstance(SmsService.class).getConversationByMask(MessageUtils.getMaskFromPhoneNumber(recipent));
                // Only digits, spaces and plus signs are allowed: a mask like "+12 345" passes,
                // while one containing letters is skipped with no conversation written.
                if(MessageUtils.getMaskFromPhoneNumber(recipent).matches("[0-9 +]+")) {
                    if(conversationList.size() > 0) {
                        Conversation conversation = conversationList.get(0);
                        conversation.setDraftMessage(draftText);
                        conversation.setDraftCreationTime(TimeUtils.currentTimestamp());
                        conversation.setLastMessageTimestamp(TimeUtils.currentTimestamp());
                        ConversationManager.getInstance(SmsService.class).updateConversation(conversation);
                    } else {
                            Conversation conversation = MessageUtils.getNewConversationForDraft(MessageUtils.getMaskFromPhoneNumber(recipent),
                                    recipent,
                                    networkType,
                                    draftText);

                            // The insert returns an array of ids. The first one is copied onto the
                            // entity so that the later updateConversation targets the new row.
                            long conversationId1 = ConversationManager.getInstance(SmsService.class).insertConversation(conversation)[0];

                            Triple<String, String, String> contactUserDetails = SmsHelper.getContactUserDetails(MainApplication.getContext(),
                                    MessageUtils.getMaskFromPhoneNumber(recipent));


                        // The display name, image and contact id are set only when a device
                        // contact matches the mask.
                        if (contactUserDetails != null) {
                            conversation.setDisplay(contactUserDetails.getFirst());
                            conversation.setImage(contactUserDetails.getSecond());
                            conversation.setContactId(contactUserDetails.getThird());
                        }


                        conversation.setConversationId(conversationId1);

                        conversation.setDraftMessage(draftText);
                        conversation.setDraftCreationTime(TimeUtils.currentTimestamp());
                        conversation.setLastMessageTimestamp(TimeUtils.currentTimestamp());
                        ConversationManager.getInstance(SmsService.class).updateConversation(conversation);
                    }
                }
            }
        }
    }


    /**
     * Hides the broadcast text for one selected contact and shows it for two or more; an empty
     * selection leaves the flag as it is.
     */
    public void handleBroadcastTextVisibility() {
        ArrayList<ContactItem> mSelectedContacts = new ArrayList<>(SelectedContactManager.getInstance().getSelectedContacts().values());

        if(mSelectedContacts.size() > 0) {
            if(mSelectedContacts.size() == 1) {
                mBroadCastTextVisibility.set(false);
            } else if(!mBroadCastTextVisibility.get()) {
                mBroadCastTextVisibility.set(true);
            }
        }
    }

    /**
     * Points the conversation's last message id at the newest remaining message. Nothing changes
     * if either lookup is null or empty, or if that message has no id.
     */
    public void upDateLastMessageIdOnDelete(Context context,String mask) {
        List<Conversation> conversations = ConversationManager.getInstance(SmsService.class).getConversationByMask(mask);
        List<MessageEntity> messages = ConversationManager.getInstance(SmsService.class).getLastMessageForAMask(mask);
        if(conversations != null && !conversations.isEmpty() && messages != null && !messages.isEmpty()
                && messages.get(0) != null && messages.get(0).getMessageId() != null) {
            conversations.get(0).setLastMessageId(messages.get(0).getMessageId());
            ConversationManager.getInstance(SmsService.class).updateConversation(conversations.get(0));
        }
    }

    /**
     * Uses the same paging settings as the message list. The result replaces mPersonalContact, so
     * observeContact must be read after this call.
     */
    public void callPersonalList() {

        PagedList.Config myPagingConfig = new PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setInitialLoadSizeHint(60)
                .setPrefetchDistance(60)
                .setPageSize(20)
                .build();

        final ConversationDao conversationDAO =
                AppDatabase.getInstance(MainApplication.getContext()).conversationDAO();

        mPersonalContact = new LivePagedListBuilder<>(conversationDAO.getPersonalContactList(), myPagingConfig).build();

    }

    public LiveData<PagedList<ContactEntity>> observeContact() {
        return mPersonalContact;
    }

    public Conversation getConversationByMask(String mask,Context context) {
        List<Conversation> conversationList = ConversationManager.getInstance(SmsService.class).getConversationByMask(mask);
        if(conversationList != null && conversationList.size() > 0) {
            return  conversationList.get(0);
        } else {
            return null;
        }
    }

    /**
     * Returns the name of the first selected contact in map value order, or an empty string when
     * nothing is selected.
     */
    public String getContactName(){
        ArrayList<ContactItem> selectedList = new ArrayList<>(SelectedContactManager.getInstance().getSelectedContacts().values());
        String name = "";
        if (selectedList.size() > 0) {
            name = selectedList.get(0).getContactName();
        }
        return name;
    }

    /**
     * The count is visible exactly while the search text is non-empty. The arrows hide when
     * selectionStart is 0 or 1 and show otherwise; for example, 3 shows them.
     */
    public void handleSearchCountVisibility(String text, int selectionStart) {
        if(!TextUtils.isEmpty(text)) {
            if(!mSearchCountVisibility.get()) {
                mSearchCountVisibility.set(true);
            }
        }

        if(TextUtils.isEmpty(text)) {
            if(mSearchCountVisibility.get()) {
                mSearchCountVisibility.set(false);
            }
        }

        if(selectionStart == 0 || selectionStart == 1) {
            mArrowContainer.set(false);
        } else {
            mArrowContainer.set(true);
        }
    }

    /**
     * Example: 5 matches store "5" and move to hit 1, while 0 matches store "0" and position 0.
     */
    public void setTotalMatchCount(int matchedCount) {
        mTotalSearchMatcedCount.set(String.valueOf(matchedCount));
        if(matchedCount > 0) {
            mSearchPosition.set(1);
        } else {
            mSearchPosition.set(0);
        }
    }

    /**
     * Stops at the stored total, so with 5 hits the position never goes above 5.
     */
    public void increaseSearchCount() {
        if(mSearchPosition.get() < Integer.valueOf(mTotalSearchMatcedCount.get())) {
            mSearchPosition.set(mSearchPosition.get()+1);
        }
    }

    /**
     * Stops at 1, so a position of 0 (no hits) is never changed by this method.
     */
    public void decreaseSearchCount() {
        if(mSearchPosition.get() > 1) {
            mSearchPosition.set(mSearchPosition.get()-1);
        }
    }

    public int getCurrentPosition() {
        return mSearchPosition.get();
    }


    /**
     * Follows the same mask rules as getMaskByPhone but returns the result. An AppException, or a
     * null or empty list, yields a random integer string.
     */
    public String getMaskForDraft(ArrayList<String> networkNumbers) {
        String mask;
        if (networkNumbers != null && networkNumbers.size() > 0) {
            try {
                if (networkNumbers.size() == 1) {
                    mask = MessageUtils.getMaskFromPhoneNumber(networkNumbers.get(0));
                } else {
                    mask = MessageUtils.getMaskFromPhoneNumbers(networkNumbers,MainApplication.getContext());
                }

            } catch (AppException e) {
                mask = String.valueOf(new SecureRandom().nextInt());
            }
        } else {
            mask = String.valueOf(new SecureRandom().nextInt());
        }

        return mask;
    }


}
