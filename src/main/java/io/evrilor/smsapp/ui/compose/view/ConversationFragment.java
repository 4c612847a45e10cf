/*
 * Shows one SMS conversation thread and lets the user compose, send, search and manage it. When
 * the view is created, the view model resolves a conversation key (mMask) from the selected
 * recipients through LiveData. Its observer then loads the paged messages into a reverse-laid-out
 * list, restores the draft or forwarded text and picks the SIM. Almost every later operation reads
 * mMask, so little works until that observer has fired with a non-empty value: menu actions,
 * search, retries, drafts and deletes. Long-pressing messages opens an action mode for copy,
 * share, forward, info, delete and select-all. Event-bus events and dialog callbacks flow back
 * into the same fragment, and the shared delete fields decide what a confirmation removes.
 */
package io.evrilor.smsapp.ui.compose.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.arch.paging.PagedList;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Telephony;
import android.support.v4.app.Fragment;
import android.support.v4.util.Pair;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.data.MaskedMessage;
import io.evrilor.smsapp.data.RxEvent;
import io.evrilor.smsapp.data.ShareContact;
import io.evrilor.smsapp.databinding.ComposeAddToContactDialogBinding;
import io.evrilor.smsapp.databinding.ConversationFragmentBinding;
import io.evrilor.smsapp.databinding.MessageDetailBinding;
import io.evrilor.smsapp.databinding.MessageMoveDialogBinding;
import io.evrilor.smsapp.databinding.MsgForwardBinding;
import io.evrilor.smsapp.database.AppDatabase;
import io.evrilor.smsapp.database.dao.MessageDao;
import io.evrilor.smsapp.database.dao.SearchDAO.MessageSearchResult;
import io.evrilor.smsapp.database.entity.ContactEntity;
import io.evrilor.smsapp.database.entity.Conversation;
import io.evrilor.smsapp.database.entity.MessageEntity;
import io.evrilor.smsapp.enums.ConversationAction;
import io.evrilor.smsapp.enums.MessageAction;
import io.evrilor.smsapp.enums.MessageDirection;
import io.evrilor.smsapp.enums.MessageStatus;
import io.evrilor.smsapp.enums.NetworkType;
import io.evrilor.smsapp.enums.SmsCategory;
import io.evrilor.smsapp.event.EventBus;
import io.evrilor.smsapp.event.EventListener;
import io.evrilor.smsapp.event.RxBusHelper;
import io.evrilor.smsapp.helper.MessageUtils;
import io.evrilor.smsapp.conversation.ConversationManager;
import io.evrilor.smsapp.helper.repository.service.SmsService;
import io.evrilor.smsapp.data.model.contact.ContactItem;
import io.evrilor.smsapp.sim.SimInfo;
import io.evrilor.smsapp.ui.adapter.ForwardContactAdapter;
import io.evrilor.smsapp.ui.adapter.ReplyMessageAdapter;
import io.evrilor.smsapp.ui.base.adapter.BaseListAdapter;
import io.evrilor.smsapp.ui.base.glide.ViewClickListener;
import io.evrilor.smsapp.ui.compose.viewmodel.ConversationFragmentViewModel;
import io.evrilor.smsapp.ui.reply.viewmodel.ForwardMessageViewModel;
import io.evrilor.smsapp.utils.AppPreferences;
import io.evrilor.smsapp.utils.AppUtils;
import io.evrilor.smsapp.utils.ListCache;
import io.evrilor.smsapp.utils.Logger;
import io.evrilor.smsapp.utils.SelectedContactManager;
import io.evrilor.smsapp.utils.SmsHelper;
import io.evrilor.smsapp.utils.TimeUtils;
import io.evrilor.smsapp.utils.UiUtils;
import io.evrilor.smsapp.utils.ViewUtils;
import io.evrilor.soip.sdk.message.EvrilorTextMessage;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * The fragment itself acts as the action-mode callback, search listener, event-bus listener,
 * adapter click listener, binding click handler and confirmation-dialog listener. Each of these
 * callbacks therefore reads and writes the same fields.
 */
public class ConversationFragment extends Fragment
        implements ActionMode.Callback, SearchView.OnQueryTextListener, EventListener
        , ReplyMessageAdapter.MessageClickListener, BaseListAdapter.ItemActionListener, ViewClickListener
        , UiUtils.DialogButtonListener {

    /**
     * Serves both as the log tag and as the registration key passed to rxBusHelper.registerEvents.
     */
    private static final String TAG = "CONVERSATIONCONTACTFRAGMENT";

    /**
     * Inflated in onCreateView. Nearly every method reads it (mostly editTxt), so they require
     * onCreateView to have run.
     */
    private ConversationFragmentBinding mBinding;
    private LinearLayout mContainerLinearLyt;
    private LinearLayout mTileContainerLyt;
    private RecyclerView mComposeRecyclerView;
    private ConversationFragmentViewModel mViewModel;
    /**
     * Captured in onCreateOptionsMenu. disableThreeDots dereferences it without a null check, so
     * it must not run before the options menu exists.
     */
    private Menu mMenu;

    /**
     * Computed once in onCreateView. onResume makes the send view clickable only when it is true,
     * and getConversationOnMask restores the SIM slot only when it is true.
     */
    private boolean isSimPresent;

    /**
     * Picked from the recipient's display name in getThemeColor. It is handed to every new
     * ReplyMessageAdapter and broadcast to other listeners.
     */
    private int mThemeColorFromTile;

    /**
     * Filled by the application component inside onCreateView. registerEvents and getThemeColor
     * run after that injection, which they need because both use this field.
     */
    @Inject
    public EventBus rxBus;
    private RxBusHelper rxBusHelper;
    /**
     * Comma-joined recipient text built by addContactToContainer. It is sent with
     * event_update_title after a send.
     */
    private String mTitleContactName;
    /**
     * Created and shown by selectAllMessages and dismissed by SelectAllMessagesTask.onPostExecute.
     */
    public ProgressDialog mProgressDlg;
    /**
     * Set when the newest loaded message is incoming, when the user sends, or when messages are
     * re-sent via SMS. The next paged-list update scrolls to position 0 and clears it.
     */
    private boolean isScrollNeed;

    /**
     * Refreshed by initPage on every resume that has a SIM. The SIM picker reads entries 0 and 1
     * from it.
     */
    private List<SimInfo> mSimList;
    /**
     * Subscription used by sendMessageWithSubId. It is overwritten by the SIM picker,
     * setPreviouslySelectedSimData and setCarrierInfo, and the last of these runs just before each
     * send.
     */
    private int mSubscriptionID;

    private String mCarierName;
    private String mRecepientThumbNail;
    private String mDisplayName;

    /**
     * Stays true until the message observer sees at least one message. It decides whether
     * sendMessage receives the recipient numbers and whether saveDraftMessageToDB creates a new
     * conversation or updates an existing one.
     */
    private boolean mIsNewConversation = true;
    /**
     * Set by the first send. From then on disableThreeDots may show the conversation-level menu
     * items (block, archive, delete, move, add contact).
     */
    private boolean mSendTapped;
    /**
     * Remembers that a send was interrupted by the default-SMS-app request, so onActivityResult
     * can repeat the send once the request is granted.
     */
    private boolean mIsSendClicked;
    private boolean mIsFromBlock;
    /**
     * Mirrors whether the conversation's subtype is ARCHIVE. It sets the archive menu title, hides
     * "move" while archived, and hides share, copy and forward in action mode.
     */
    private boolean isArchive;
    /**
     * Together with mDeletableConversation, decides what the confirm dialog deletes.
     * onButtonClicked deletes these messages when the array is non-null and the whole conversation
     * otherwise. updateConversation(DELETE) nulls the array so that a thread delete takes that
     * path.
     */
    private MessageEntity[] mDeletableMessage;
    private Conversation mDeletableConversation;
    /**
     * Recipient numbers for sending and for draft masks. It is refreshed from the view model in
     * callSendMessage and saveDraftMessageToDB.
     */
    private ArrayList<String> mContactNumber = new ArrayList<>();

    /**
     * Slot index of the chosen SIM. A value of 0 shows the slot-one label, and any other value
     * shows slot two.
     */
    private int mPrevSelectedSimSlot = 0;

    /**
     * Replaced with a new instance on every getDBDataOnMask call, so selection and search
     * highlights live only as long as the current mask load.
     */
    private ReplyMessageAdapter adapter;
    private RecyclerView.SmoothScroller smoothScroller;
    private ForwardContactAdapter forwardAdapter;

    /**
     * Conversation key. Only the mask observer in getDataFromDB sets it, and only to a non-empty
     * value. Sending, drafts, search, select-all and every conversation action are keyed by it.
     */
    private String mMask;
    /**
     * Text from the "key_forward_message" argument. launchComposeActivity starts the compose
     * screen with the same key.
     */
    private String mForwardMessage;
    /**
     * Draft loaded from the stored conversation. Draft saving compares the current text against
     * it, and a successful send clears it.
     */
    private String mDraftMessage;

    private Dialog forwardDialog = null;
    public Dialog mMessageSwitchDialog;
    public Dialog mAddToContactDialog;
    /**
     * A value of -1 means no stored draft was loaded. It is passed to sendMessage and reset to -1
     * after a send.
     */
    private long mDraftMessageCreationTime = -1;
    /**
     * Non-null only while message selection mode is active. onDestroyActionMode resets it.
     */
    private ActionMode mActionMode;
    /**
     * Search hits in reversed order. The last element is the first match scrolled to and counted
     * as match 1, so match n sits at index size - n.
     */
    private List<MessageSearchResult> mMessagePositionList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu and onOptionsItemSelected would not be called for this
        // fragment.
        setHasOptionsMenu(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // The binding and the view model come first because every later step in this method reads
        // one of them.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.conversation_frag, container, false);
        mViewModel = ViewModelProviders.of(this).get(ConversationFragmentViewModel.class);
        mBinding.setConversationViewModel(mViewModel);
        // Injection must precede registerEvents and setThemeColor, which both use the injected
        // rxBus.
        MainApplication.getInstance().getAppComponent().inject(this);
        registerEvents();
        getBundleData();

        // Wires the RecyclerView before getDataFromDB, because the mask observer later sets the
        // adapter on mComposeRecyclerView.
        initializeComponentViews();

        isSimPresent = AppUtils.checkSimCardExistence(getActivity());
        setThemeColor();
        // Only starts the mask lookup here. Messages, drafts and the SIM slot load later, when the
        // mask LiveData delivers a value.
        getDataFromDB();

        mBinding.setHandlers(this);

        // Puts the text saved in preferences into the edit field. getConversationOnMask may later
        // overwrite it with a draft or forwarded text.
        setComposedText();
        Logger.debug(TAG, "------ Conversation Fragment ------");
        // SNAP_TO_START aligns the target item with the start edge of the list, instead of
        // scrolling only the minimum distance. Search navigation relies on this to put the hit in
        // view.
        smoothScroller = new LinearSmoothScroller(getActivity()) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }

        };
        return mBinding.getRoot();
    }

    private void setThemeColor() {
        // The tile color is derived from the contact name, so the same name always yields the same
        // color through AppUtils.pickColor.
        mDisplayName = mViewModel.getContactName();
        getThemeColor(mDisplayName);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first keeps repeated menu creation from stacking duplicate items.
        menu.clear();
        inflater.inflate(R.menu.menu_reply_conversation, menu);
        mMenu = menu;
        //hide three dots
        disableThreeDots(false, false);
        final MenuItem search = mMenu.findItem(R.id.conversation_action_search);

        final SearchView mSearchview = (SearchView) mMenu.findItem(R.id.conversation_action_search).getActionView();
        mSearchview.setOnQueryTextListener(this);
        mSearchview.setQueryHint(getString(R.string.message_search_hint));

        // While the search field is expanded, the other items stay hidden. Collapsing it calls
        // disableThreeDots with status true, which brings them back subject to the checks inside
        // that method.
        search.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
                                             @Override
                                             public boolean onMenuItemActionExpand(MenuItem item) {
                                                 disableThreeDots(false, false);
                                                 return true;
                                             }

                                             @Override
                                             public boolean onMenuItemActionCollapse(MenuItem item) {
                                                 disableThreeDots(true, false);
                                                 return true;
                                             }
                                         }
        );

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                /* Pass on the onBack press click event to the Activity and let it handle the back press flow as per the screen navigation */

                Logger.debug(TAG, "------- OnBack Pressed inFragment ------");


                // While the SIM picker is visible, the press is consumed and the screen stays
                // where it is.
                if (mViewModel.getSimLayoutVisibility()) {

                    return true;

                }
                getActivity().onBackPressed();
                return true;
            case R.id.action_move:
                updateConversation(ConversationAction.MOVE, mMask);
                break;

            case R.id.action_mute:
                updateConversation(ConversationAction.MUTE, mMask);
                break;

            // Block and unblock swap which of the two items is shown, so only one of them is
            // visible at a time.
            case R.id.action_un_block:
                updateConversation(ConversationAction.UN_BLOCK, mMask);
                item.setVisible(false);
                mMenu.findItem(R.id.action_block).setVisible(true);
                mIsFromBlock = false;
                break;

            case R.id.action_block:
                updateConversation(ConversationAction.BLOCKED, mMask);
                item.setVisible(false);
                mMenu.findItem(R.id.action_un_block).setVisible(true);
                mIsFromBlock = true;
                break;

            case R.id.action_add_contact:
                updateConversation(ConversationAction.ADD_TO_CONTACT, mMask);
                break;

            // The archive item toggles. isArchive picks the action, and the item's title then
            // flips to the opposite action. "Move" is hidden while the conversation is archived.
            case R.id.action_archive:
                if (isArchive) {
                    updateConversation(ConversationAction.UN_ARCHIVE, mMask);
                    isArchive = false;
                    mMenu.findItem(R.id.action_archive).setTitle(getString(R.string.archive));
                    mMenu.findItem(R.id.action_move).setVisible(true);
                } else {
                    updateConversation(ConversationAction.ARCHIVE, mMask);
                    isArchive = true;
                    mMenu.findItem(R.id.action_archive).setTitle(getString(R.string.action_un_archive));
                    mMenu.findItem(R.id.action_move).setVisible(false);
                }
                break;
            case R.id.action_delete:
                updateConversation(ConversationAction.DELETE, mMask);
                break;
            // Falls out of the switch into super.onOptionsItemSelected, like the cases that end
            // with break.
            case R.id.call_action:
                AppUtils.callToPhone(mMask, getActivity());
        }
        return super.onOptionsItemSelected(item);
    }

    private void getSubTypeFromConversation() {
        // Uses only the first conversation returned for the mask. If none is found, isArchive
        // keeps its previous value.
        List<Conversation> conversations = ConversationManager.getInstance(SmsService.class).getConversationByMask(mMask);
        if (conversations != null && conversations.size() > 0) {

            Conversation conversation = conversations.get(0);
            isArchive = conversation.getSubType() == MessageAction.ARCHIVE;
        }
    }

    private void setComposedText() {
        // Reads the text saved by addConversationToPref when the user left to pick contacts.
        final String previousDraft = AppPreferences.getInstance(getActivity()).getComposedText();
        mViewModel.mEditText.set(previousDraft);

    }

    private void getBundleData() {
        if (getArguments() != null) {
            mForwardMessage = getArguments().getString("key_forward_message");
        }
    }

    // Calls in onResume to sync with last changes
    private void initPage() {
        // Re-read on each resume so the picker reflects SIM changes. The picker only appears with
        // two or more SIMs, and only the first two entries get colors.
        mSimList = AppUtils.getSimInfoList();
        if (mSimList != null && mSimList.size() > 1) {

            mViewModel.mSimVisibility.set(true);

            /* setting sim slot 1 color */
            final int firstSimtint = mSimList.get(0).getIconTint();
            mViewModel.mFirstSimColor.set(firstSimtint);

            /* setting sim slot 2 color */
            final int secondSimtint = mSimList.get(1).getIconTint();
            mViewModel.mSecondSimColor.set(secondSimtint);

        } else {
            mViewModel.mSimVisibility.set(false);
        }

    }

    private void getDataFromDB() {

        // The view model supplies the recipients' numbers. A thumbnail is looked up only when
        // there is exactly one recipient.
        final ArrayList<String> contactNumber = mViewModel.getContactNumber();

        if (contactNumber != null && contactNumber.size() == 1) {
            mRecepientThumbNail = mViewModel.getRecepientThumbNail(getActivity(), contactNumber.get(0));
        }

        mViewModel.handleBroadcastTextVisibility();

        mViewModel.getMaskByPhone(contactNumber);

        // This method runs again after a delete_contact event. Removing old observers first keeps
        // each mask change from being handled once per earlier call.
        mViewModel.observeMaskData().removeObservers(this);
        mViewModel.observeMaskData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String maskValue) {

                // Empty or null masks are ignored, so mMask keeps its previous value and nothing
                // reloads.
                if (maskValue != null && !TextUtils.isEmpty(maskValue)) {
                    Logger.debug("CONVMASK", "----- MASK --------" + maskValue);

                    mMask = maskValue;

                    getDBDataOnMask(maskValue);
                    getConversationOnMask(maskValue);

                    MainApplication.getInstance().setIsApplicationActive(true);

                }
            }
        });
    }

    private void getThemeColor(String name) {
        // The TypedArray is recycled right after use, because it holds pooled resources. The event
        // lets other listeners pick up the same color.
        TypedArray letterTileColors = getResources().obtainTypedArray(R.array.letter_tile_colors);
        mThemeColorFromTile = AppUtils.pickColor(name, letterTileColors);
        letterTileColors.recycle();
        mViewModel.themeColor.set(mThemeColorFromTile);
        rxBus.send(new RxEvent("event_conversation_theme_change", mThemeColorFromTile));

    }

    private void getConversationOnMask(String maskValue) {

        // The single-recipient path restores the SIM and draft from the stored conversation. With
        // zero or several recipients, only forwarded or previously typed text is restored.
        final ArrayList<ContactItem> contact = new ArrayList<>(SelectedContactManager.getInstance().getSelectedContacts().values());

        if (contact.size() == 1) {
            final Conversation conversation = mViewModel.getConversationEntityFromDB(maskValue);

            if (conversation != null && conversation.getLastMessageId() != null) {
                final String lastMessageId = conversation.getLastMessageId();
                final MessageEntity msgEntity = mViewModel.getLastMessageData(lastMessageId);

                if (msgEntity != null) {
                    // Reuses the SIM the last message arrived on. If the conversation or its last
                    // message is missing, it falls back to the device default.
                    mPrevSelectedSimSlot = msgEntity.getIncomingSIMID();
                } else {
                    mPrevSelectedSimSlot = AppUtils.getDefaultSelectedSim(getActivity());
                }

            } else {
                mPrevSelectedSimSlot = AppUtils.getDefaultSelectedSim(getActivity());
            }

            setForwardOrDraft(conversation);
        } else if (!TextUtils.isEmpty(mForwardMessage)) {
            mViewModel.mEditText.set(mForwardMessage);
        } else {

            // The field is cleared first and then refilled from preferences, so stale text never
            // survives when nothing was saved.
            mViewModel.mEditText.set("");
            setComposedText();
        }
        if (isSimPresent) {
            setPreviouslySelectedSimData();
        }
    }

    private void setForwardOrDraft(Conversation conversation) {
        // This local value shadows the field and counts listed SIMs. The send icon is shown only
        // when at least one SIM is listed.
        boolean isSimPresent = AppUtils.getSimInfoList().size() > 0;

        // Forwarded text wins over a stored draft, but the draft is still recorded in
        // mDraftMessage so that draft saving compares against it. Example: draft "Hi" with
        // forwarded "   " trims to length 0, so "Hi" is shown.
        if (conversation != null && !TextUtils.isEmpty(conversation.getDraftMessage())) {

            mDraftMessage = conversation.getDraftMessage();
            mDraftMessageCreationTime = conversation.getDraftCreationTime();

            if (!TextUtils.isEmpty(mForwardMessage) && mForwardMessage.trim().length() > 0) {
                mViewModel.mEditText.set(mForwardMessage);
                mViewModel.mShowSendImage.set(isSimPresent);
            } else if (!TextUtils.isEmpty(mDraftMessage)) {
                mViewModel.mEditText.set(mDraftMessage);
                mViewModel.mShowSendImage.set(isSimPresent);
            }
        } else if (!TextUtils.isEmpty(mForwardMessage) && mForwardMessage.trim().length() > 0) {
            mViewModel.mEditText.set(mForwardMessage);
            mViewModel.mShowSendImage.set(isSimPresent);
        }
    }

    /**
     * Setting the Sim Card Slot and its respective info to UI
     */
    private void setPreviouslySelectedSimData() {

        /** The following will be use to set label of sim slot*/
        if (mPrevSelectedSimSlot == 0) {
            mViewModel.mSimSlotNo.set(getString(R.string.sim_slot_one));
            mViewModel.mIsFirstSim.set(true);
        } else {
            mViewModel.mSimSlotNo.set(getString(R.string.sim_slot_two));
            mViewModel.mIsFirstSim.set(false);
        }
        /** The following will be use to set the carrier and subscription id of sim*/
        Pair<String, Integer> simSubscriptionInfo = AppUtils.getSimSubscriptionInfo(getActivity(), mPrevSelectedSimSlot);

        if (simSubscriptionInfo != null) {

            mCarierName = (String) simSubscriptionInfo.first;

            try {
                // Unboxing a null second element throws NullPointerException, and the catch turns
                // that into subscription id 0.
                mSubscriptionID = (Integer) simSubscriptionInfo.second;
            } catch (NullPointerException e) {
                mSubscriptionID = 0;
            }
        }

    }

    public void getDBDataOnMask(String mask) {

        // Starts the paged query for this mask. The observer below receives its pages.
        mViewModel.getMessageForSelectedContact(mask);

        // The title falls back to the mask when no display name was found.
        adapter = new ReplyMessageAdapter(mRecepientThumbNail, this, this, TextUtils.isEmpty(mDisplayName) ? mask : mDisplayName, mThemeColorFromTile, getActivity());
        mComposeRecyclerView.setAdapter(adapter);
        // Old observers are removed first because this method runs once per mask change. Otherwise
        // several observers would submit lists to different adapters.
        mViewModel.observeData().removeObservers(this);
        mViewModel.observeData().observe(this, new Observer<PagedList<MessageEntity>>() {
            @Override
            public void onChanged(PagedList<MessageEntity> messageEntities) {

                // A non-empty list marks the thread as existing. That switches the view from the
                // fresh-conversation state and makes sends use the mask instead of the numbers.
                if (messageEntities != null && messageEntities.size() > 0) {

                    mIsNewConversation = false;
                    adapter.submitList(messageEntities);
                    mViewModel.mIsShowOldConv.set(true);
                    mViewModel.mIsShowFreshConv.set(false);

                    final MessageEntity firstMessage = messageEntities.get(0);
                    // Index 0 is the item drawn at the bottom edge of the reversed list. An
                    // incoming message there triggers the scroll.
                    if (firstMessage != null && firstMessage.getDirection() == MessageDirection.INCOMING) {
                        isScrollNeed = true;
                    }

                    if (isScrollNeed) {
                        // The scroll is posted 300 ms after submitList instead of running inline,
                        // so it executes on a later pass of the UI thread. It clears isScrollNeed
                        // only when it actually runs.
                        mComposeRecyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                mComposeRecyclerView.scrollToPosition(0);
                                isScrollNeed = false;
                            }
                        }, 300);
                    }

                } else {
                    // An empty result marks the thread as new, so the next send passes the
                    // recipient numbers and draft saving creates a conversation.
                    mIsNewConversation = true;
                    mViewModel.mIsShowFreshConv.set(true);
                }
            }
        });
        // Rebuilds the recipient chips and tiles each time a mask loads.
        addContactToContainer();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initializeComponentViews() {

        mContainerLinearLyt = mBinding.contactContainer;
        mComposeRecyclerView = mBinding.composeRecycler;
        mTileContainerLyt = mBinding.tileContainer;

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        final SimpleItemAnimator animator = (SimpleItemAnimator) mComposeRecyclerView.getItemAnimator();
        // Turning off change animations stops the default cross-fade when a bound item changes,
        // such as a selection or status update.
        animator.setSupportsChangeAnimations(false);
        // With reverse layout, position 0 is drawn at the bottom. That is why scrollToPosition(0)
        // and the SNAP_TO_START scroller are used for the newest item and for search hits.
        layoutManager.setReverseLayout(true);
        mComposeRecyclerView.setLayoutManager(layoutManager);


        mBinding.scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Returning false lets the scroll view handle the same touch normally, while the
                // detector only watches for single taps.
                detector.onTouchEvent(event);
                return false;
            }
        });

    }

    final GestureDetector detector = new GestureDetector(getActivity(), new GestureDetector.OnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {

            // A tap saves the typed text and then asks for the contact picker. The saved text is
            // what setComposedText restores when this screen is rebuilt.
            addConversationToPref();
            rxBus.send(new RxEvent("event_addcontact", null));
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    });

    @Override
    public void onViewClick(View view) {

        switch (view.getId()) {

            case R.id.add_contact_img:
            case R.id.selected_type_lyt:
            case R.id.selected_innner_lyt:
                addConversationToPref();
                rxBus.send(new RxEvent("event_addcontact", null));
                break;

            case R.id.send_view:
            case R.id.send_view_container:
                if (getActivity() != null) {
                    // If this app is not the default SMS app, the send is deferred. After a
                    // granted request, onActivityResult repeats it using mIsSendClicked.
                    if (!AppUtils.isDefaultSmsPackage(getActivity(), getActivity().getPackageName())) {
                        mIsSendClicked = true;
                        showDefaultSmsDialog();
                        return;
                    }
                }

                callSendMessage();
                break;

            case R.id.sim_number_img:
                // The toolbar items are disabled and the keyboard hidden before the picker overlay
                // is shown, so taps land on the picker.
                handleToolbarOnOverlayShow(true);
                UiUtils.hideKeyboard(getActivity());
                showSimSelectionLayout();

                break;
            case R.id.first_sim_lyt:
                handleToolbarOnOverlayShow(false);
                mViewModel.mShowSimLayout.set(false);

                if (mSimList != null && mSimList.size() > 0) {

                    // Copies subscription, slot and carrier from the first listed SIM and stores
                    // them in preferences under the slot-one label. setCarrierInfo re-derives the
                    // subscription from the slot before each send.
                    mSubscriptionID = mSimList.get(0).getmSubscriptionID();
                    mPrevSelectedSimSlot = mSimList.get(0).getSimSlotIndex();
                    mCarierName = mSimList.get(0).getmSimName();
                    mPrevSelectedSimSlot = mSimList.get(0).getSimSlotIndex();

                    mViewModel.mSimSlotNo.set(getString(R.string.sim_slot_one));
                    mViewModel.mIsFirstSim.set(true);

                    // Set last Sim Slot Number and username
                    AppPreferences.getInstance(getActivity()).setSelectedSubscriptionID(mSubscriptionID);
                    AppPreferences.getInstance(getActivity()).setSelectedCarier(mCarierName, getString(R.string.sim_slot_one));

                }

                break;
            case R.id.second_sim_lyt:
                handleToolbarOnOverlayShow(false);
                mViewModel.mShowSimLayout.set(false);

                if (mSimList != null && mSimList.size() > 0) {
                    // Takes the second listed SIM's subscription, carrier and slot, and stores
                    // them under the slot-two label.
                    mSubscriptionID = mSimList.get(1).getmSubscriptionID();
                    mCarierName = mSimList.get(1).getmSimName();
                    mPrevSelectedSimSlot = mSimList.get(1).getSimSlotIndex();

                    mPrevSelectedSimSlot = mSimList.get(1).getSimSlotIndex();

                    mViewModel.mSimSlotNo.set(getString(R.string.sim_slot_two));
                    mViewModel.mIsFirstSim.set(false);

                    // Set last Sim Slot Number and username
                    AppPreferences.getInstance(getActivity()).setSelectedSubscriptionID(mSubscriptionID);
                    AppPreferences.getInstance(getActivity()).setSelectedCarier(mCarierName, getString(R.string.sim_slot_two));
                }

                break;
            case R.id.sim_overlay:
                // A tap on the overlay closes the picker. The toolbar is re-enabled only when the
                // call item is currently visible.
                if (mViewModel.getSimLayoutVisibility()) {
                    mViewModel.mShowSimLayout.set(false);
                    if (mMenu != null && mMenu.findItem(R.id.call_action).isVisible()) {
                        handleToolbarOnOverlayShow(false);
                    }

                }
                break;

            case R.id.count_decrease_arrow:
                UiUtils.hideKeyboard(getActivity());
                Logger.debug("SEARCHCOUNT", "----------- DECREASE CLICKED ----------");

                // Needs at least two hits. Example with 3 hits: the view model count goes from 1
                // to 2, the index is 3 - 2 = 1, and the neighbour is index 2. That neighbour is
                // match 1, the hit highlighted before the click.
                final int decSize = mMessagePositionList.size();
                if (decSize > 1) {

                    mViewModel.increaseSearchCount();
                    final int updatingPosition = decSize - mViewModel.getCurrentPosition();
                    setScrollPosition(updatingPosition, updatingPosition + 1);
                }
                break;


            case R.id.count_increase_arrow:
                UiUtils.hideKeyboard(getActivity());
                Logger.debug("SEARCHCOUNT", "----------- INCREASE CLICKED ----------");

                // This mirrors the other arrow. Example with 3 hits: the count goes from 2 to 1,
                // the index is 3 - 1 = 2, and the neighbour is index 1, which was match 2 before
                // the click.
                final int incSize = mMessagePositionList.size();
                if (incSize > 1) {
                    mViewModel.decreaseSearchCount();
                    final int updatingPosition = incSize - mViewModel.getCurrentPosition();
                    setScrollPosition(updatingPosition, updatingPosition - 1);

                }
                break;


            case R.id.floating_button_container:
                // The shared contact comes back through the event_share_contact_click event.
                startActivity(new Intent(getActivity(), ShareContactActivity.class));
                break;


        }
    }

    private void setScrollPosition(int incDecPositionFlow, int positionFlow) {

        if (mMessagePositionList != null && mMessagePositionList.size() > 0) {

            // Moves the highlight onto the new hit and clears it from the neighbour, then scrolls
            // so the hit aligns with the list's start edge.
            final int positionToScroll = mMessagePositionList.get(incDecPositionFlow).getPosition();
            // A negative neighbour index sends -1 to the adapter.
            int positionOnList = positionFlow >= 0 ? mMessagePositionList.get(positionFlow).getPosition() : -1;

            adapter.updateSearchItem(positionToScroll, positionOnList);
            smoothScroll(positionToScroll);
        }

    }

    private void addConversationToPref() {

        // The stored value is removed and then replaced with the trimmed text. setComposedText
        // reads it back.
        AppPreferences.getInstance(getActivity()).removeCoposedText();
        final String value = mBinding.editTxt.getText().toString().trim();
        AppPreferences.getInstance(getActivity()).setComposedText(value);
    }


    /**
     * Will call, when user taps on send button,used to send message
     */
    private void callSendMessage() {
        mSendTapped = true;
        String msg = mBinding.editTxt.getText().toString().trim();

        if (!TextUtils.isEmpty(msg)) {

            // Fresh numbers are read on every send, so recipients removed since the last send are
            // not used.
            mContactNumber = mViewModel.getContactsNumbersToSend();

            // only a single recipient without a valid phone number blocks sending
            boolean isNumberValid = !(mContactNumber.size() == 1 && !MessageUtils.isValidPhoneNumber(mContactNumber.get(0)));
            if (isNumberValid) {

                if (!TextUtils.isEmpty(msg)) {
                    isScrollNeed = true;
                }

                // Re-derives carrier and subscription from the current slot, so the send uses them
                // instead of any earlier picker value.
                setCarrierInfo();

                sendMessageWithSubId(mSubscriptionID, mDraftMessageCreationTime);

                mViewModel.mConversationStarted.set(true);
                rxBus.send(new RxEvent("event_update_title", mTitleContactName));

                if (mContactNumber != null && mContactNumber.size() == 1) {
                    // Conversation-level menu items are revealed only for one-to-one threads.
                    disableThreeDots(true, false);
                }

            } else {
                UiUtils.showAlertDialog(getActivity(), getString(R.string.no_valid_recipient), getString(R.string.unable_to_send_title), getString(R.string.ok_btn), null);
            }
        }

        // This block runs whether or not anything was sent. It empties the stored draft and resets
        // the local draft state.
        if (!TextUtils.isEmpty(mDraftMessage)) {
            mViewModel.insertOrUpdateDraft(mMask, "");
            mDraftMessage = "";
            mDraftMessageCreationTime = -1;
        }
    }

    private void setCarrierInfo() {


        // Same pair layout and null handling as setPreviouslySelectedSimData. A null pair keeps
        // the previous carrier and subscription.
        final Pair<String, Integer> chanelName = AppUtils.getChanelName(getActivity(), mPrevSelectedSimSlot);

        if (chanelName != null) {
            mCarierName = (String) chanelName.first;
            try {
                mSubscriptionID = (Integer) chanelName.second;
            } catch (NullPointerException e) {
                mSubscriptionID = 0;
            }
        }
    }


    /**
     * Sends the composed message with the given subscription ID
     *
     * @param subscriptionID
     * @param draftCreationTime
     */
    private void sendMessageWithSubId(int subscriptionID, long draftCreationTime) {
        // The text is read before the field is cleared, so the clear does not affect what is sent.
        String msg = mBinding.editTxt.getText().toString().trim();
        mBinding.editTxt.setText("");

        if (mViewModel != null) {
            // For a new thread the view model gets the recipient numbers. For an existing thread
            // it gets null and works from the mask.
            if (mIsNewConversation) {
                mViewModel.sendMessage(getActivity(), mMask, mContactNumber, msg, mIsNewConversation, subscriptionID, mPrevSelectedSimSlot, draftCreationTime);
            } else {
                mViewModel.sendMessage(getActivity(), mMask, null, msg, mIsNewConversation, subscriptionID, mPrevSelectedSimSlot, draftCreationTime);
            }

            // Switches the view out of the fresh-conversation state right away, without waiting
            // for the message observer.
            if (mIsNewConversation) {
                mViewModel.mIsShowOldConv.set(true);
                mViewModel.mIsShowFreshConv.set(false);

            }

        }

    }

    private void showSimSelectionLayout() {
        mViewModel.showSimListLayout(mSimList, getActivity());

    }


    public void addContactToContainer() {
        // Both containers are rebuilt from the current selection on every call.
        mContainerLinearLyt.removeAllViews();
        mTileContainerLyt.removeAllViews();


        final ArrayList<ContactItem> contactItem = new ArrayList<>();
        contactItem.addAll(SelectedContactManager.getInstance().getSelectedContacts().values());

        StringBuilder recipientList = new StringBuilder();

        if (contactItem.size() > 0) {

            for (int i = 0; i < contactItem.size(); i++) {

                View view = null;
                ImageView tileView = null;

                final ContactItem contact = contactItem.get(i);

                if (contact != null) {

                    // A name is preferred over a number, and only named contacts get a letter
                    // tile. Example: "Ann" plus the number "555" gives the list "Ann, 555", one
                    // tile and two chips.
                    if (contact.getContactName() != null && !TextUtils.isEmpty(contact.getContactName())) {

                        if (recipientList.toString().isEmpty()) {
                            recipientList.append(contact.getContactName());
                        } else {

                            recipientList.append(", ");
                            recipientList.append(contact.getContactName());
                        }


                        view = AppUtils.createContactTextView(contact, getActivity(), mContainerLinearLyt);
                        tileView = AppUtils.createTile(getActivity(), mTileContainerLyt, contact.getContactName());


                        if (tileView != null)
                            mTileContainerLyt.addView(tileView);

                    } else if (contact.getContactPhoneNumber() != null && !TextUtils.isEmpty(contact.getContactPhoneNumber())) {

                        if (recipientList.toString().isEmpty()) {
                            recipientList.append(contact.getContactPhoneNumber());
                        } else {

                            recipientList.append(", ");
                            recipientList.append(contact.getContactPhoneNumber());
                        }

                        view = AppUtils.createContactTextView(contact, getActivity(), mContainerLinearLyt);

                    }

                    // Called once per contact with the growing list, so the view model and title
                    // end up with the full comma-joined text.
                    mViewModel.constructConversationWith(recipientList.toString());
                    mTitleContactName = recipientList.toString();


                    if (view != null) {
                        mContainerLinearLyt.addView(view);
                    }

                }


            }
        } else {

            // With no recipients left, the contact picker is requested again.
            rxBus.send(new RxEvent("event_addcontact", null));
        }

    }

    @Override
    public void onDestroy() {
        // Unsubscribing here stops events from reaching a destroyed fragment.
        unregisterEvents();
        super.onDestroy();
    }

    @Override
    public void onEventTrigger(Object event) {
        Logger.debug(TAG, "-------------- EVENT TRIGGERED -------------" + event.toString());

        if (event instanceof RxEvent) {

            RxEvent rxevent = (RxEvent) event;
            // Removes every selected entry whose phone number matches, ignoring case. Then the
            // recipient views are rebuilt and the mask is resolved again for the reduced set.
            if (rxevent.getEventName().equalsIgnoreCase("delete_contact")) {
                ContactItem contactItem = (ContactItem) rxevent.getEventData();
                Map<String, ContactItem> selectedContacts = SelectedContactManager.getInstance().getSelectedContacts();
                if (contactItem != null) {
                    Iterator<Map.Entry<String, ContactItem>> iter = selectedContacts.entrySet().iterator();

                    //Iterate through items and remove the selected items
                    while (iter.hasNext()) {
                        ContactItem contactItem1 = iter.next().getValue();
                        if (contactItem1 != null) {
                            if (contactItem != null && contactItem.getContactPhoneNumber() != null && contactItem.getContactPhoneNumber().toLowerCase().equalsIgnoreCase(contactItem1.getContactPhoneNumber())) {
                                iter.remove();
                            }
                        }
                    }

                    mViewModel.handleBroadcastTextVisibility();
                    addContactToContainer();
                    getDataFromDB();
                }

            } else if (rxevent.getEventName().equalsIgnoreCase("forward_message_event")) {
                // Forwarding needs both a message and a non-empty mask. This fragment's activity
                // finishes after launching.
                final MaskedMessage messageEntity = (MaskedMessage) rxevent.getEventData();
                final MessageEntity messageEntity1 = messageEntity.getMessageEntity();
                final String mask = messageEntity.getMask();
                if (messageEntity1 != null && !TextUtils.isEmpty(mask)) {
                    launchActivityForForward(messageEntity1, mask);
                }
            } else if (rxevent.getEventName().equalsIgnoreCase("new_message_click_event")) {

                final String selectedMask = (String) rxevent.getEventData();
                launchComposeActivity(selectedMask);

            } else if (rxevent.getEventName().equalsIgnoreCase("forward_dialog_cancel_clicked")) {
                if (forwardDialog != null) {
                    forwardDialog.dismiss();
                    forwardDialog = null;
                }
            } else if (rxevent.getEventName().equalsIgnoreCase("event_share_contact_click")) {

                final ShareContact shareContact = (ShareContact) rxevent.getEventData();
                String formatedShareContact = shareContact.getFormatedShareContact();

                String composedText = mBinding.editTxt.getText().toString();

                // A blank line separates the existing text from the contact card. Example: "Hi"
                // becomes "Hi\n\n" before the card, text already ending in "\n\n" is left alone,
                // and empty text gets no separator.
                if (!TextUtils.isEmpty(composedText) && !composedText.endsWith("\n\n")) {

                    composedText = composedText.concat("\n\n");
                }

                String finalValue = AppUtils.getFormatedShareContact(composedText, formatedShareContact);
                mBinding.editTxt.setText(finalValue);

                // Puts the cursor at the end of the combined text.
                mBinding.editTxt.setSelection(mBinding.editTxt.getText().length());

            } else if (rxevent.getEventName().equalsIgnoreCase("action_mode_message_count_update")) {
                // Refreshes the action-mode title and items after the selection count changes.
                actionModeSetup();

            }
        }
    }

    private void registerEvents() {
        // The guard keeps a repeated onCreateView from subscribing twice.
        if (rxBusHelper == null) {
            rxBusHelper = new RxBusHelper();
            rxBusHelper.registerEvents(rxBus, TAG, this);
        }
    }

    private void unregisterEvents() {
        if (rxBusHelper != null) {
            // The helper is nulled so that registerEvents can subscribe again later.
            rxBusHelper.unSubScribe();
            rxBusHelper = null;
        }
    }


    /**
     * If sim card Layout is present, will hide the sim card layout
     */
    public boolean handleSimlytVisible() {

        // Returns false when it consumed a back press by closing the SIM picker. Returns true when
        // the caller should go on with normal back handling.
        if (mViewModel.getSimLayoutVisibility()) {

            mViewModel.handleSimLayoutVisibility();
            handleToolbarOnOverlayShow(false);

            return false;
        }

        return true;
    }

    @Override
    public void onResume() {

        if (isSimPresent) {

            mViewModel.mSendViewClickable.set(true);
            initPage();
        } else {
            mViewModel.mSendViewClickable.set(false);
        }
        // Turning focusable off drops any current focus, so the field does not take focus on
        // resume. Turning focusable-in-touch-mode on lets a tap focus it again.
        mBinding.editTxt.setFocusable(false);
        mBinding.editTxt.setFocusableInTouchMode(true);
        super.onResume();
    }


    private void showDefaultSmsDialog() {
        if (getActivity() != null) {
            String packageName = getActivity().getPackageName();
            Intent intent = new Intent(Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT);
            intent.putExtra(Telephony.Sms.Intents.EXTRA_PACKAGE_NAME, packageName);
            // Request code 101 is matched in onActivityResult.
            startActivityForResult(intent, 101);
        }
    }


    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 101) {

            switch (resultCode) {
                case Activity.RESULT_OK:
                    // Only a send that triggered the request is repeated. The flag is cleared so a
                    // later grant does not send again.
                    if (mIsSendClicked) {
                        callSendMessage();
                        mIsSendClicked = false;
                    }
                    break;

                case Activity.RESULT_CANCELED:
                    // A refusal is broadcast and no message is sent.
                    rxBus.send(new RxEvent("event_default_app_permission_denied", null));
                    break;

            }

        }
    }

    /**
     * save when user not tapping send button
     */
    public void saveDraftMessageToDB() {

        final ArrayList<ContactItem> contact = new ArrayList<>();
        contact.addAll(SelectedContactManager.getInstance().getSelectedContacts().values());

        // A new thread has no stored conversation yet. The mask is computed from the numbers, and
        // a conversation is created to hold the draft.
        if (mIsNewConversation) {
            String msg = mBinding.editTxt.getText().toString().trim();
            mContactNumber = mViewModel.getContactsNumbersToSend();
            // This local value shadows the mMask field and is used only for this draft.
            String mMask = mViewModel.getMaskForDraft(mContactNumber);
            if (!TextUtils.isEmpty(mMask) && (!TextUtils.isEmpty(mDraftMessage) || !TextUtils.isEmpty(msg))) {
                handlingDraft(mMask, msg);
            }
        } else {
            // An existing thread keeps drafts only with exactly one recipient. The draft is
            // written against mMask.
            if (contact.size() == 1) {
                String msg = mBinding.editTxt.getText().toString().trim();
                // Calls the writer when either the loaded draft or the current text is non-empty.
                // The writer then skips unchanged text.
                if (!TextUtils.isEmpty(mDraftMessage) || !TextUtils.isEmpty(msg)) {
                    insertOrUpdateDraftMessages(msg);
                }
            }
        }
    }

    /**
     * Create New Conversation if conversation is null or update previous conversation entity on local DB
     */
    private void handlingDraft(String mask, String newLastMessage) {
        // A draft is written only when the text differs from the loaded draft, or when no draft
        // was loaded and there is text. Example: draft "Hi" with text "hi" writes "hi". Draft
        // "Hi" with text "" writes the empty text. A draft of "" with text "" writes nothing.
        if ((mDraftMessage != null && newLastMessage != null && !mDraftMessage.equals(newLastMessage)) || (mDraftMessage == null && !TextUtils.isEmpty(newLastMessage))) {
            mViewModel.createNewConversationAndUpdateDraft(mask, mContactNumber, NetworkType.SMS, newLastMessage);

        }
    }

    /**
     * update previous conversation entity on local DB
     */
    private void insertOrUpdateDraftMessages(String newDraftMessage) {
        // Same rule as handlingDraft, but it updates the existing conversation keyed by mMask.
        if ((mDraftMessage != null && newDraftMessage != null && !mDraftMessage.equals(newDraftMessage)) || (mDraftMessage == null && !TextUtils.isEmpty(newDraftMessage))) {
            mViewModel.insertOrUpdateDraft(mMask, newDraftMessage);
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // The adapter stores the MessageEntity in the view's tag.
        MessageEntity messageEntity = (MessageEntity) view.getTag();
        enableActionMode(position, messageEntity);
    }


    @Override
    public void onItemMessageClickSender(View view, int position, MessageEntity messageEntity) {
        int selectedItemCount = adapter.getSelectedItemCount();
        // A tap on a failed message retries it, but only when no selection is active. If a
        // selection is active, the tap toggles that message instead.
        if (messageEntity.getMessageStatus() == MessageStatus.FAILED && selectedItemCount == 0) {
            String carrierName = "";
            int subscriptionId = 0;

            // The retry goes out on the SIM recorded on the message itself, not the one currently
            // picked.
            Pair<String, Integer> simSubscriptionInfo = AppUtils.getSimSubscriptionInfo(getActivity(), messageEntity.getIncomingSIMID());

            if (simSubscriptionInfo != null) {
                carrierName = (String) simSubscriptionInfo.first;
                try {
                    subscriptionId = (Integer) simSubscriptionInfo.second;
                } catch (NullPointerException e) {
                    subscriptionId = 0;
                }
            }
            MessageDao dao = AppDatabase.getInstance(getActivity()).messageDAO();

            messageEntity.setCarierName(carrierName);
            // The entity is marked SENDING with a new timestamp and saved before the send starts,
            // so the list shows it as sending.
            messageEntity.setMessageStatus(MessageStatus.SENDING);
            messageEntity.setSentTimestamp(TimeUtils.currentTimestamp());

            dao.update(messageEntity);

            SmsHelper.sendSMS(getActivity(), mMask, ((EvrilorTextMessage) (messageEntity.getContent())).getText(), messageEntity.getMessageId(), subscriptionId);
        } else {
            if (selectedItemCount > 0) {

                enableActionMode(position, messageEntity);
            }
        }
    }

    @Override
    public void onItemMessageClickReciepient(View view, int position, MessageEntity messageEntity) {
        // Selection wins over retry. An outgoing failed message is resent only outside selection
        // mode, using the currently chosen subscription.
        if (adapter.getSelectedItemCount() > 0) {
            enableActionMode(position, messageEntity);
        } else if (messageEntity.getMessageStatus() == MessageStatus.FAILED && messageEntity.getDirection() == MessageDirection.OUTGOING) {
            SmsHelper.sendSMS(getActivity(), mMask, ((EvrilorTextMessage) (messageEntity.getContent())).getText(), messageEntity.getMessageId(), mSubscriptionID);
        }
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    private void enableActionMode(int position, MessageEntity messageEntity) {

        // Action mode is started once. Later long presses only toggle the selection.
        if (mActionMode == null) {
            mActionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(this);
        }
        if (adapter != null) {
            adapter.setBackgroundForSelection(position, messageEntity);
        }

        actionModeSetup();
    }

    private void actionModeSetup() {

        if (mActionMode == null) {
            return;
        }

        Menu menu = mActionMode.getMenu();
        handleTopBarIconVisibility(menu);
        showSelectAction(menu);
        int selectedItemCount = adapter.getSelectedItemCount();
        // Deselecting the last message ends action mode. Otherwise the title shows the selected
        // count.
        if (selectedItemCount == 0) {
            mActionMode.finish();

        } else {
            mActionMode.setTitle(String.valueOf(selectedItemCount));
            mActionMode.invalidate();
        }
    }

    private void handleTopBarIconVisibility(Menu menu) {
        // With more than one selected message, only delete is offered.
        if (adapter != null && adapter.getLongItemCount() > 1) {
            menu.findItem(R.id.action_share).setVisible(false);
            menu.findItem(R.id.action_copy).setVisible(false);
            menu.findItem(R.id.action_info).setVisible(false);
            menu.findItem(R.id.action_forward).setVisible(false);
            menu.findItem(R.id.action_delete).setVisible(true);
            menu.findItem(R.id.action_send_via_sms).setVisible(false);
        } else {
            // With a single selected message, share, copy and forward depend on the archive state.
            // Info and delete are always shown, and send-via-SMS depends on
            // AppUtils.getVisibilityStatus for the selection.
            hideOrShowActionButtons(menu);
            menu.findItem(R.id.action_info).setVisible(true);

            menu.findItem(R.id.action_delete).setVisible(true);

            if (adapter != null) {
                final List<MessageEntity> selectedMessages = adapter.getSelectedMessages();
                boolean visibleStatus = AppUtils.getVisibilityStatus(selectedMessages);
                menu.findItem(R.id.action_send_via_sms).setVisible(visibleStatus);
            }

        }
    }

    /**
     * Tells whether the SendViaSms icon should be shown in the top bar
     */
    private boolean getVisibilityStatus() {

        boolean status = false;
        if (adapter != null) {

            List<MessageEntity> selectedMessages = adapter.getSelectedMessages();

            if (selectedMessages != null && selectedMessages.size() > 0) {

                MessageEntity messageEntity = selectedMessages.get(0);
                if (messageEntity != null && messageEntity.getChannel() == NetworkType.DATA && messageEntity.getMessageStatus() == MessageStatus.SENT) {

                    status = true;
                }

            }
        }
        return status;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.menu_message_actions, menu);

        // isArchive is refreshed from the stored conversation before the archive-dependent items
        // are hidden.
        getSubTypeFromConversation();
        hideOrShowActionButtons(menu);
        return true;
    }


    private void hideOrShowActionButtons(Menu menu) {
        menu.findItem(R.id.action_share).setVisible(!isArchive);
        menu.findItem(R.id.action_copy).setVisible(!isArchive);
        menu.findItem(R.id.action_forward).setVisible(!isArchive);

    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false leaves the menu as it is. Visibility is changed directly on the menu by
        // actionModeSetup.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

        // The currently loaded page is compared with the selection to decide between deleting
        // messages and deleting the whole thread.
        PagedList<MessageEntity> messageEntities = mViewModel.observeData().getValue();

        List<MessageEntity> selectedMessages = adapter.getSelectedMessages();
        switch (item.getItemId()) {
            case R.id.action_copy:

                updateMessageEntity(ConversationAction.COPY, messageEntities, selectedMessages);
                mode.finish();
                return true;
            case R.id.action_forward:

                updateMessageEntity(ConversationAction.FORWARD, messageEntities, selectedMessages);
                mode.finish();
                return true;
            case R.id.action_delete:
                // Example: with 5 messages loaded and all 5 selected, the thread is deleted. With
                // 2 of 5 selected, only those 2 are. Action mode stays open here, and the confirm
                // dialog's callback finishes it.
                if (messageEntities.size() == 1 || messageEntities.size() == selectedMessages.size()) {

                    updateConversation(ConversationAction.DELETE, mMask);

                } else {
                    updateMessageEntity(ConversationAction.DELETE, messageEntities, selectedMessages);
                }
                return true;
            case R.id.action_share:
                updateMessageEntity(ConversationAction.SHARE, messageEntities, selectedMessages);
                mode.finish();
                return true;
            case R.id.action_select_all:
                selectAllMessages();

                // Returning false keeps action mode open while the select-all task runs.
                return false;

            case R.id.action_deselect_all:
                deselectAllMessages();
                break;

            case R.id.action_send_via_sms:

                if (adapter != null) {

                    final List<MessageEntity> selectedMessageList = adapter.getSelectedMessages();
                    // isScrollNeed makes the next list update scroll to the bottom, where the
                    // re-sent messages appear.
                    isScrollNeed = true;
                    MessageUtils.sendSMS(selectedMessageList, mPrevSelectedSimSlot, getActivity());

                }
                mode.finish();
                return true;

            case R.id.action_info:

                updateMessageEntity(ConversationAction.INFO, messageEntities, selectedMessages);
                mode.finish();
                return true;
        }

        return false;
    }

    private void deselectAllMessages() {
        adapter.removeMessageEntityFromList();
        actionModeSetup();

    }

    private void selectAllMessages() {

        // The non-cancelable dialog blocks input until SelectAllMessagesTask dismisses it.
        mProgressDlg = new ProgressDialog(getActivity());
        mProgressDlg.setMessage(getString(R.string.selecting_messages_hint));
        mProgressDlg.setCancelable(false);
        mProgressDlg.show();
        // Runs on the thread pool executor, so it does not wait behind other AsyncTasks.
        new SelectAllMessagesTask(this, mMask).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        mActionMode = null;
        if (adapter != null) {
            // Leaving action mode by any route clears the highlighted selection.
            adapter.notifySelectionClear();
        }
    }


    /**
     * Performs the chosen action on the messages selected with a long press
     *
     * @param action          Action to be performed base on what item we have clicked for an item object
     * @param messageEntities
     * @param selectedMessageList
     */
    protected void updateMessageEntity(ConversationAction action, PagedList<MessageEntity> messageEntities, List<MessageEntity> selectedMessageList) {


        // The selection is copied into an array that onButtonClicked deletes when the user
        // confirms.
        mDeletableMessage = new MessageEntity[selectedMessageList.size()];
        selectedMessageList.toArray(mDeletableMessage);


        switch (action) {
            case COPY:

                // Copy, share, forward and info act only on the first selected message, and its
                // content is treated as a EvrilorTextMessage.
                MessageEntity messageEntity = selectedMessageList.get(0);

                if (messageEntity != null) {
                    EvrilorTextMessage content = (EvrilorTextMessage) (messageEntity.getContent());
                    MessageUtils.copyToClipBoard(getActivity(), content.getText());
                }
                break;
            case SHARE:
                MessageEntity messageEntity1 = selectedMessageList.get(0);

                if (messageEntity1 != null) {
                    EvrilorTextMessage content = (EvrilorTextMessage) (messageEntity1.getContent());
                    MessageUtils.shareMessage(getActivity(), content.getText());
                }

                break;
            case FORWARD:

                popupForwardDialog(selectedMessageList.get(0));
                break;

            case INFO:

                MessageEntity messageEntity2 = selectedMessageList.get(0);

                if (messageEntity2 != null) {

                    if (messageEntity2.getDirection() == MessageDirection.OUTGOING)
                        showMessageDetailForSender(messageEntity2);
                    else {
                        showMessageDetailForRecipient(messageEntity2);
                    }
                }
                break;

            case DELETE:

                // The plural string uses the selected count. Example: 3 selected gives the
                // three-message wording.
                String smsDeleteMessage = getResources().getQuantityString(R.plurals.message_delete_confirmation, mDeletableMessage.length, mDeletableMessage.length);
                UiUtils.showConfirmPopUp(getActivity(), smsDeleteMessage, getString(R.string.delete_dialog_title), getString(R.string.confirm), getString(R.string.cancel_btn), this);

                break;
        }
    }

    /**
     * @param action         Action to be performed base on what item we have clicked for an item object
     * @param conversationId Mask of the conversation on which the action is performed
     */
    protected void updateConversation(ConversationAction action, String conversationId) {

        // Only the first conversation for the mask is used. If none exists, nothing changes and no
        // toast is shown.
        final List<Conversation> conversations = ConversationManager.getInstance(SmsService.class).getConversationByMask(conversationId);
        String successMsg = "";
        if (conversations != null && conversations.size() > 0) {
            Conversation conversation = conversations.get(0);
            if (conversation != null) {

                switch (action) {
                    case DELETE:
                        // Nulling the message array makes the confirm dialog delete the whole
                        // conversation.
                        mDeletableMessage = null;
                        mDeletableConversation = conversation;
                        String smsDeleteMessage = getResources().getQuantityString(R.plurals.thread_delete_confirmation, 1, 1);
                        UiUtils.showConfirmPopUp(getActivity(), smsDeleteMessage, getString(R.string.delete_dialog_title), getString(R.string.confirm), getString(R.string.cancel_btn), this);
                        break;


                    case ADD_TO_CONTACT:

                        // Add-to-contact is offered only for personal threads whose number has no
                        // contact yet, which canAddToContact reports as a negative id.
                        if (SmsCategory.PERSONAL == MessageUtils.getConversationType(conversation.getMask(), MessageUtils.getLastMessageInConversation(conversation))) {

                            final int contactID = canAddToContact(conversation);

                            if (contactID < 0)
                                showAddToContactDialog(conversation);
                        }
                        break;

                    case BLOCKED:
                        // The previous type is saved so that unblocking can restore it.
                        conversation.setLastConversationType(conversation.getType());
                        conversation.setType(SmsCategory.BLOCKED);
                        ConversationManager.getInstance(SmsService.class).updateConversation(conversation);
                        successMsg = getString(R.string.moved_to_tab, getString(R.string.block_tab));
                        break;

                    case UN_BLOCK:

                        if (conversation == null) {
                            return;
                        }

                        // If no earlier type was saved, the type is recomputed from the mask and
                        // the last message.
                        if (conversation.getLastConversationType() != null) {

                            conversation.setType(conversation.getLastConversationType());
                        } else {
                            final SmsCategory conversationType = MessageUtils.getConversationType(conversation.getMask(), MessageUtils.getLastMessageInConversation(conversation));
                            conversation.setType(conversationType);
                        }

                        ConversationManager.getInstance(SmsService.class).updateConversation(conversation);
                        successMsg = getString(R.string.unblocked_successfully);

                        break;

                    case UN_ARCHIVE:
                        // A null subtype means not archived. That is also how
                        // getSubTypeFromConversation reads it.
                        conversation.setSubType(null);
                        ConversationManager.getInstance(SmsService.class).updateConversation(conversation);
                        successMsg = getString(R.string.un_archived_message);
                        break;

                    case ARCHIVE:
                        conversation.setSubType(MessageAction.ARCHIVE);
                        ConversationManager.getInstance(SmsService.class).updateConversation(conversation);
                        successMsg = getString(R.string.moved_to_tab, getString(R.string.archive_block));
                        break;

                    case MOVE:
                        showMessageDetail(conversation);
                        break;


                    case MUTE:
                        // All four notification flags are turned off, and the conversation is
                        // saved.
                        conversation.setSendNotifications(false);
                        conversation.setNotificationsSound(false);
                        conversation.setNotificationsLight(false);
                        conversation.setNotificationsPopup(false);
                        ConversationManager.getInstance(SmsService.class).updateConversation(conversation);
                        break;


                    case UN_MUTE:
                        conversation.setSendNotifications(true);
                        conversation.setNotificationsSound(true);
                        conversation.setNotificationsLight(true);
                        conversation.setNotificationsPopup(true);
                        break;
                }

            }

        }

        // Actions that leave successMsg empty (delete, add contact, move, mute) show no toast.
        if (!TextUtils.isEmpty(successMsg)) {
            ViewUtils.showToast(getActivity(), successMsg);
        }
    }

    /**
     * Shows a popup with the details of an outgoing message, including its status
     */
    public void showMessageDetailForSender(MessageEntity selectedMessageEntity) {

        // This local binding shadows the fragment's mBinding field. The status row is shown only
        // for outgoing messages.
        MessageDetailBinding mBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.dialog_message_detail, null, false);
        mBinding.setMessageEntity(selectedMessageEntity);


        mBinding.status.setVisibility(View.VISIBLE);
        final Dialog messageDialog = UiUtils.getCustomDialog(getActivity(), mBinding.getRoot());
        messageDialog.setCancelable(true);
        messageDialog.setCanceledOnTouchOutside(true);
        messageDialog.show();

    }


    /**
     * Shows a popup with the details of an incoming message, without a status
     */
    public void showMessageDetailForRecipient(MessageEntity selectedMessageEntity) {
        MessageDetailBinding mBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.dialog_message_detail, null, false);
        mBinding.setMessageEntity(selectedMessageEntity);
        mBinding.status.setVisibility(View.GONE);
        final Dialog messageDialog = UiUtils.getCustomDialog(getActivity(), mBinding.getRoot());
        messageDialog.setCancelable(true);
        messageDialog.setCanceledOnTouchOutside(true);
        messageDialog.show();

    }

    /**
     * this method is used to show switch list
     *
     * @param selectedConversationEntity
     */
    public void showMessageDetail(Conversation selectedConversationEntity) {

        // Each folder option is shown only when it is not the conversation's current type.
        // Example: a promotional thread offers personal and transactional.
        mViewModel.showTransactionalFolder.set(selectedConversationEntity.getType() != SmsCategory.TRANSACTIONAL);
        mViewModel.showPromoFolder.set(selectedConversationEntity.getType() != SmsCategory.PROMOTIONAL);
        mViewModel.showPersonalFolder.set(selectedConversationEntity.getType() != SmsCategory.PERSONAL);
        mViewModel.showBlockOption.set(true);

        MessageMoveDialogBinding mBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.dialog_message_move_conversation, null, false);

        // The block and archive rows show the reverse of the current state, so the same row
        // toggles it.
        if (SmsCategory.BLOCKED == selectedConversationEntity.getType()) {
            mViewModel.blocText.set(getString(R.string.unblock));
            mBinding.typeBlockImage.setImageResource(R.drawable.action_unblock_dark);
        } else {
            mViewModel.blocText.set(getString(R.string.block));
            mBinding.typeBlockImage.setImageResource(R.drawable.icn_move_to_block);
        }

        if (MessageAction.ARCHIVE == selectedConversationEntity.getSubType()) {
            mViewModel.archiveText.set(getString(R.string.action_un_archive));
            mBinding.typeArchiveImage.setImageResource(R.drawable.icn_move_unarchive);
        } else {
            mViewModel.archiveText.set(getString(R.string.archive));
            mBinding.typeArchiveImage.setImageResource(R.drawable.icn_move_to_archive);
        }


        mMessageSwitchDialog = UiUtils.getCustomDialog(getActivity(), mBinding.getRoot());
        // Binding the fragment routes taps in this dialog to onMoveToItemClicked.
        mBinding.setConversationFrag(this);
        mBinding.setConversationEntity(selectedConversationEntity);
        mBinding.setConvFragViewModel(mViewModel);
        mMessageSwitchDialog.setCancelable(true);
        mMessageSwitchDialog.setCanceledOnTouchOutside(true);
        mMessageSwitchDialog.show();

    }


    protected int canAddToContact(Conversation selectedConversationEntity) {

        // A null conversation gives -1, the same as a number with no contact.
        return selectedConversationEntity != null ? SmsHelper.getContactIDFromNumber(selectedConversationEntity.getMask(), getActivity()) : -1;
    }

    private void popupForwardDialog(MessageEntity selectedMessageEntity) {

        final MsgForwardBinding mBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.msg_forward_lyt, null, false);
        mBinding.setSelectedMessageEntity(selectedMessageEntity);
        ForwardMessageViewModel forwardMessageViewModel = new ForwardMessageViewModel(MainApplication.getInstance());
        mBinding.setForwardMessageViewModel(forwardMessageViewModel);
        final RecyclerView recyclerView = mBinding.forwardContactRecycler;
        LinearLayoutManager mgr = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mgr);

        // Asks the view model for the personal contact list. The observer below feeds its pages to
        // the forward adapter.
        mViewModel.callPersonalList();

        forwardAdapter = new ForwardContactAdapter(selectedMessageEntity);
        // Old observers are removed first so that repeated forwards do not feed an earlier
        // adapter.
        mViewModel.observeContact().removeObservers(this);
        mViewModel.observeContact().observe(this, new Observer<PagedList<ContactEntity>>() {
            @Override
            public void onChanged(PagedList<ContactEntity> contactEntities) {
                forwardAdapter.submitList(contactEntities);
            }
        });
        recyclerView.setAdapter(forwardAdapter);

        // Any earlier dialog is dismissed, so each forward builds a new one.
        if (forwardDialog != null)
            forwardDialog.dismiss();
        forwardDialog = UiUtils.getCustomDialog(getActivity(), mBinding.getRoot());

        forwardDialog.setCancelable(true);
        // A tap outside does not close the dialog. It is closed by the back key or by the
        // forward_dialog_cancel_clicked event.
        forwardDialog.setCanceledOnTouchOutside(false);
        forwardDialog.show();

    }

    public void showAddToContactDialog(Conversation selectedConversationEntity) {

        ComposeAddToContactDialogBinding mAddToContactDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.dialog_add_to_contact_compose, null, false);
        mAddToContactDialog = UiUtils.getCustomDialog(getActivity(), mAddToContactDialogBinding.getRoot());
        mAddToContactDialogBinding.setConversationAddToContactFrag(this);
        mAddToContactDialogBinding.setConversationEntity(selectedConversationEntity);
        mAddToContactDialog.setCancelable(true);
        mAddToContactDialog.setCanceledOnTouchOutside(true);
        mAddToContactDialog.show();

    }


    public void onMoveToItemClicked(View view, Conversation selectedConversationEntity) {

        AppDatabase.getInstance(view.getContext()).conversationDAO();
        String successMsg = "";
        if (selectedConversationEntity != null) {
            switch (view.getId()) {
                case R.id.type_personal_container:

                    // The personal, promotional and transactional rows set the type directly. The
                    // archive and block rows toggle against the current state.
                    selectedConversationEntity.setType(SmsCategory.PERSONAL);
                    successMsg = getString(R.string.moved_to_tab, getString(R.string.personal_tab));

                    break;
                case R.id.type_promotional_container:
                    selectedConversationEntity.setType(SmsCategory.PROMOTIONAL);
                    successMsg = getString(R.string.moved_to_tab, getString(R.string.promo_tab));

                    break;
                case R.id.transactional_container:

                    selectedConversationEntity.setType(SmsCategory.TRANSACTIONAL);
                    successMsg = getString(R.string.moved_to_tab, getString(R.string.trans_tab));

                    break;

                case R.id.type_archive_container:

                    // Toggling archive also updates isArchive and the menu title. That happens
                    // only when the options menu exists.
                    if (MessageAction.ARCHIVE == selectedConversationEntity.getSubType()) {
                        selectedConversationEntity.setSubType(null);

                        if (mMenu != null) {
                            isArchive = false;
                            mMenu.findItem(R.id.action_archive).setTitle(getString(R.string.archive));
                        }

                        successMsg = getString(R.string.un_archived_message);
                    } else {
                        selectedConversationEntity.setSubType(MessageAction.ARCHIVE);
                        if (mMenu != null) {
                            isArchive = true;
                            mMenu.findItem(R.id.action_archive).setTitle(getString(R.string.action_un_archive));
                        }

                        successMsg = getString(R.string.moved_to_tab, getString(R.string.archive_block));
                    }

                    break;
                case R.id.type_block_container:


                    // Unblocking recomputes the type from the mask and the last message. It does
                    // not use the saved earlier type the overflow menu path uses.
                    if (SmsCategory.BLOCKED == selectedConversationEntity.getType()) {
                        SmsCategory smsCategory = MessageUtils.getConversationType(selectedConversationEntity.getMask(), MessageUtils.getLastMessageInConversation(selectedConversationEntity));
                        selectedConversationEntity.setType(smsCategory);
                        blockUnblockMenuHandle(smsCategory);
                        successMsg = getString(R.string.unblocked_successfully);
                    } else {
                        selectedConversationEntity.setType(SmsCategory.BLOCKED);
                        blockUnblockMenuHandle(SmsCategory.BLOCKED);
                        successMsg = getString(R.string.moved_to_tab, getString(R.string.block_tab));
                    }
                    break;
            }
        }
        ConversationManager.getInstance(SmsService.class).updateConversation(selectedConversationEntity);

        // The move dialog is closed once the choice is saved.
        if (mMessageSwitchDialog != null && mMessageSwitchDialog.isShowing()) {
            mMessageSwitchDialog.dismiss();

        }

        if (!TextUtils.isEmpty(successMsg)) {
            ViewUtils.showToast(getActivity(), successMsg);
        }


    }

    private void blockUnblockMenuHandle(SmsCategory smsCategory) {
        if (mMenu != null) {

            // Only one of block and unblock is visible, matching the new category.
            if (SmsCategory.BLOCKED == smsCategory) {
                mMenu.findItem(R.id.action_block).setVisible(false);
                mMenu.findItem(R.id.action_un_block).setVisible(true);
            } else {
                mMenu.findItem(R.id.action_block).setVisible(true);
                mMenu.findItem(R.id.action_un_block).setVisible(false);
            }


        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to the SearchView. The search already runs on
        // every text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String queryText) {

        // A search runs on every keystroke.
        callSearch(queryText);

        return true;
    }

    @SuppressLint("StaticFieldLeak")
    private void callSearch(String queryText) {

        if (adapter != null) {

            // The query is trimmed, except when it is null or empty, in which case it is passed as
            // is.
            final String finalQuery = !TextUtils.isEmpty(queryText) ? queryText.trim() : queryText;
            new AsyncTask<Void, Void, List<MessageSearchResult>>() {
                @Override
                protected List<MessageSearchResult> doInBackground(Void... voids) {


                    List<MessageSearchResult> results = ConversationManager.getInstance(SmsService.class).searchWithinThread(mMask, finalQuery);

                    // The results are reversed so that the last element is treated as match 1.
                    Collections.reverse(results);
                    return results;
                }

                @Override
                protected void onPostExecute(List<MessageSearchResult> messageEntities) {
                    super.onPostExecute(messageEntities);
                    mMessagePositionList = messageEntities;

                    int displayedMatches = 0;
                    int totalMatches = 0;

                    // Counts are reported only for a non-empty query. Example: with 3 hits, the
                    // list scrolls to index 2's position, the counter shows 1, and the total is 3.
                    if (!TextUtils.isEmpty(finalQuery)) {
                        for (int i = 0; i < mMessagePositionList.size(); i++) {
                            Logger.debug("MESSAGEPOS", "----------- " + mMessagePositionList.get(i).getPosition());
                        }

                        int size = 0;
                        if (mMessagePositionList != null && mMessagePositionList.size() > 0) {
                            size = mMessagePositionList.size();
                            final int topPosition = mMessagePositionList.get(size - 1).getPosition();

                            smoothScroll(topPosition);
                            mViewModel.mSearchPosition.set(1);
                        }

                        displayedMatches = size;
                        totalMatches = size;
                    }

                    mViewModel.handleSearchCountVisibility(finalQuery, displayedMatches);
                    mViewModel.setTotalMatchCount(totalMatches);
                    // The adapter highlights the match-1 row. With an empty query the totals stay
                    // 0, so if rows still came back, the first row's position is passed. With no
                    // rows it gets -1.
                    if (mMessagePositionList != null && mMessagePositionList.size() > 0)
                        if (totalMatches > 0) {
                            adapter.updateWithQueryText(finalQuery, mMessagePositionList.get(totalMatches - 1).getPosition());
                        } else {
                            adapter.updateWithQueryText(finalQuery, mMessagePositionList.get(totalMatches).getPosition());
                        }
                    else {
                        adapter.updateWithQueryText(finalQuery, -1);
                    }
                }
            }.execute();
        }

    }

    public void smoothScroll(int position) {
        // Uses the shared SNAP_TO_START scroller, so the target aligns with the list's start edge.
        smoothScroller.setTargetPosition(position);
        mComposeRecyclerView.getLayoutManager().startSmoothScroll(smoothScroller);
    }


    private String markAsArchiveOrUnArchive(Conversation selectedConversationEntity) {
        String successMsg;
        if (MessageAction.ARCHIVE == selectedConversationEntity.getSubType()) {
            selectedConversationEntity.setSubType(null);


            if (mMenu != null) {
                isArchive = false;
                mMenu.findItem(R.id.action_archive).setTitle(getString(R.string.archive));
            }

            successMsg = getString(R.string.un_archived_message);
        } else {
            selectedConversationEntity.setSubType(MessageAction.ARCHIVE);

            if (mMenu != null) {
                isArchive = true;
                mMenu.findItem(R.id.action_archive).setTitle(getString(R.string.action_un_archive));
            }

            successMsg = getString(R.string.moved_to_tab, getString(R.string.archive_block));


        }

        return successMsg;
    }

    private String markAsBlockOrUnBlock(Conversation selectedConversationEntity) {

        String successMsg;
        if (SmsCategory.BLOCKED == selectedConversationEntity.getType()) {
            SmsCategory smsCategory = MessageUtils.getConversationType(selectedConversationEntity.getMask(), MessageUtils.getLastMessageInConversation(selectedConversationEntity));
            selectedConversationEntity.setType(smsCategory);
            blockUnblockMenuHandle(smsCategory);
            successMsg = getString(R.string.unblocked_successfully);

        } else {
            selectedConversationEntity.setType(SmsCategory.BLOCKED);
            blockUnblockMenuHandle(SmsCategory.BLOCKED);
            successMsg = getString(R.string.moved_to_tab, getString(R.string.block_tab));
        }
        return successMsg;
    }

    public void addToContactClicked(View view, Conversation selectedConversationEntity) {

        switch (view.getId()) {

            case R.id.add_to_existing_contact:
                // The boolean picks between adding the number to an existing contact (true) and to
                // a new contact (false). The dialog closes either way.
                MessageUtils.addNewContact(getActivity(), selectedConversationEntity.getMask(), null, true);

                break;
            case R.id.add_to_new_contact:
                MessageUtils.addNewContact(getActivity(), selectedConversationEntity.getMask(), null, false);

                break;
        }

        if (mAddToContactDialog != null) {
            mAddToContactDialog.dismiss();
        }

    }


    private void launchActivityForForward(final MessageEntity messageEntity, String mask) {


        // Looks up the target conversation by mask, opens it with the message, and finishes this
        // activity.
        Conversation conversation = mViewModel.getConversationByMask(mask, getActivity());
        AppUtils.launchMessageActivityForForward(getActivity(), conversation, messageEntity);

        getActivity().overridePendingTransition(R.anim.enter_anim_right_to_left, R.anim.exit_anim_left_to_right);
        getActivity().finish();
    }

    private void launchComposeActivity(String text) {

        Intent intent = new Intent(getActivity(), ComposeSmsActivity.class);
        // Uses the same argument key that getBundleData reads, so the new screen shows the text
        // for forwarding.
        intent.putExtra("key_forward_message", text);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.enter_anim_right_to_left, R.anim.exit_anim_left_to_right);
        getActivity().finish();

    }

    private String setMoveToMessage(Context context, int size, String type) {
        return context.getResources().getQuantityString(R.plurals.move_to_tab_msgs, size, type);
    }

    public void showSelectAction(Menu menu) {
        if (adapter != null) {
            // When every loaded message is selected, "deselect all" replaces "select all".
            if (adapter.getLongItemCount() == mViewModel.observeData().getValue().size()) {
                menu.findItem(R.id.action_select_all).setVisible(false);
                menu.findItem(R.id.action_deselect_all).setVisible(true);

            } else {
                menu.findItem(R.id.action_select_all).setVisible(true);
                menu.findItem(R.id.action_deselect_all).setVisible(false);
            }
        }
    }


    @Override
    public void onButtonClicked(DialogInterface dialogInterface, int i) {

        switch (i) {
            case DialogInterface.BUTTON_NEGATIVE://Cancel button click
            case DialogInterface.BUTTON_NEUTRAL://No button click
                dialogInterface.dismiss();
                break;
            case DialogInterface.BUTTON_POSITIVE://Yes button click

                // A non-null message array means a message delete. The messages are removed from
                // the app store and from the system SMS provider, then the last-message id is
                // refreshed and action mode ends.
                if (mDeletableMessage != null) {
                    ConversationManager.getInstance(SmsService.class).deleteMessage(mDeletableMessage);
                    AppUtils.deleteSMSFromDefaultDB(getActivity(), Telephony.Sms.CONTENT_URI, mDeletableMessage);
                    mViewModel.upDateLastMessageIdOnDelete(getActivity(), mMask);
                    clearSelectedMessageEntities();
                    mActionMode.finish();
                    dialogInterface.dismiss();

                } else {
                    // Otherwise the stored conversation is deleted and the screen closes.
                    ConversationManager.getInstance(SmsService.class).deleteConversation(mDeletableConversation);
                    clearSelectedMessageEntities();
                    dialogInterface.dismiss();
                    getActivity().finish();
                }

                break;
        }
    }

    /**
     * status asks to show the items. isDisplayingOverlay set to true leaves the call and search
     * visibility untouched. If no conversation exists for the mask, status is forced to false.
     */
    public void disableThreeDots(boolean status, boolean isDisplayingOverlay) {

        SmsCategory conversationType = null;

        final List<Conversation> conversations = ConversationManager.getInstance(SmsService.class).getConversationByMask(mMask);

        Conversation conversation = null;

        if (conversations != null && conversations.size() > 0) {

            conversation = conversations.get(0);
            conversationType = MessageUtils.getConversationType(mMask, MessageUtils.getLastMessageInConversation(conversation));
        } else {
            status = false;
        }

        if (!isDisplayingOverlay) {


            // Call is offered only for non-promotional threads, and only when status allows it.
            if (conversationType != null && !conversationType.name().equalsIgnoreCase(SmsCategory.PROMOTIONAL.name())) {
                mMenu.findItem(R.id.call_action).setVisible(status);
            } else {
                mMenu.findItem(R.id.call_action).setVisible(false);
            }

            //enable or disable search based on status
            mMenu.findItem(R.id.conversation_action_search).setVisible(status);
        }

        // Conversation items appear only after a send on this screen. Add-contact is shown for
        // personal threads whose stored conversation has no display name.
        if (status && mSendTapped) {

            if (TextUtils.isEmpty(conversation.getDisplay()) && conversationType == SmsCategory.PERSONAL) {
                mMenu.findItem(R.id.action_add_contact).setVisible(true);
            } else {
                mMenu.findItem(R.id.action_add_contact).setVisible(false);
            }

            if (conversation != null && conversation.getType() == SmsCategory.BLOCKED) {
                mIsFromBlock = true;
                mMenu.findItem(R.id.action_block).setVisible(false);
                mMenu.findItem(R.id.action_un_block).setVisible(true);
            } else {
                mIsFromBlock = false;
                mMenu.findItem(R.id.action_block).setVisible(true);
                mMenu.findItem(R.id.action_un_block).setVisible(false);
            }



            // isArchive is refreshed before it decides the archive title and the visibility of
            // "move".
            getSubTypeFromConversation();

            if (isArchive) {
                mMenu.findItem(R.id.action_move).setVisible(false);
                mMenu.findItem(R.id.action_archive).setTitle(getString(R.string.action_un_archive));
            } else {
                mMenu.findItem(R.id.action_move).setVisible(true);
                mMenu.findItem(R.id.action_archive).setTitle(getString(R.string.archive));

            }
            mMenu.findItem(R.id.action_archive).setVisible(status);

            mMenu.findItem(R.id.action_delete).setVisible(status);

        } else {
            // When not allowed, every conversation-level item is hidden.
            mMenu.findItem(R.id.action_block).setVisible(false);
            mMenu.findItem(R.id.action_un_block).setVisible(false);
            mMenu.findItem(R.id.action_add_contact).setVisible(false);
            mMenu.findItem(R.id.action_archive).setVisible(false);
            mMenu.findItem(R.id.action_delete).setVisible(false);
            mMenu.findItem(R.id.action_move).setVisible(false);
        }
    }

    public void handleToolbarOnOverlayShow(boolean isOverlayDisplaying) {
        if (mMenu != null) {
            // While the SIM overlay is up, the items are hidden through disableThreeDots, and call
            // and search are disabled. Clearing the overlay reverses this.
            disableThreeDots(!isOverlayDisplaying, true);
            mMenu.findItem(R.id.call_action).setEnabled(!isOverlayDisplaying);
            mMenu.findItem(R.id.conversation_action_search).setEnabled(!isOverlayDisplaying);
        }

    }

    public void selectAllMessagesOnLoad() {
        // Reads the list SelectAllMessagesTask placed in ListCache, marks all of it selected, and
        // refreshes the action mode.
        List<MessageEntity> list = ListCache.getInstance().getMessageList();
        adapter.addMessageEntityList(list);
        actionModeSetup();
    }

    public void clearSelectedMessageEntities() {
        if (adapter != null)
            adapter.removeMessageEntityFromList();
    }

    @Override
    public void onSelectAllAndScroll() {

    }

    /**
     * Loads every message of the thread off the main thread for select-all. The weak reference
     * keeps a pending task from holding a destroyed fragment.
     */
    public static class SelectAllMessagesTask extends AsyncTask<Void, Void, Void> {

        // Weak reference to the Fragment
        private final WeakReference<ConversationFragment> fragmentWeakReference;
        private String mMask;

        public SelectAllMessagesTask(ConversationFragment commentFragment, String mask) {

            this.fragmentWeakReference = new WeakReference<>(commentFragment);
            this.mMask = mask;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            if (fragmentWeakReference.get() instanceof ConversationFragment) {

                // The result goes through ListCache rather than a return value.
                // selectAllMessagesOnLoad reads it on the main thread.
                List<MessageEntity> allMessages = ConversationManager.getInstance(SmsService.class).getAllMessages(mMask);

                addToMessageList(allMessages);
            }
            return null;
        }

        private void addToMessageList(List<MessageEntity> allMessages) {
            ListCache.getInstance().addMessageList(allMessages);
        }

        @Override
        protected void onPostExecute(Void aBoolean) {
            if (fragmentWeakReference.get() instanceof ConversationFragment) {

                final ConversationFragment conversationFragment = fragmentWeakReference.get();

                // The dialog and adapter are touched only while the fragment is still attached.
                // Otherwise the result is left unused.
                if (conversationFragment != null && conversationFragment.isAdded()) {
                    conversationFragment.mProgressDlg.dismiss();

                    conversationFragment.selectAllMessagesOnLoad();
                }

            }
            super.onPostExecute(aBoolean);
        }
    }
}
