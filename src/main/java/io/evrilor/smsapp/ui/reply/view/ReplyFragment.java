/*
 * Shows one conversation, keyed by its mask, as a paged message list with a reply box, a SIM
 * chooser, in-thread search, a selection action mode and a thread menu. onCreate reads the
 * arguments. onViewCreated then loads the conversation, its draft and the default SIM, and starts
 * observing messages. Send taps first pass a default-SMS check, and onActivityResult finishes a
 * send that was waiting on it. Back press or the draft event saves the draft. Message deletes and
 * thread actions share one confirm callback with the base class, and mDeletableMessage tells the
 * two apart.
 */
package io.evrilor.smsapp.ui.reply.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.arch.paging.PagedList;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Telephony;
import android.support.v4.util.Pair;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.conversation.ConversationManager;
import io.evrilor.smsapp.data.RxEvent;
import io.evrilor.smsapp.data.ShareContact;
import io.evrilor.smsapp.database.AppDatabase;
import io.evrilor.smsapp.database.dao.SearchDAO.MessageSearchResult;
import io.evrilor.smsapp.database.entity.ContactEntity;
import io.evrilor.smsapp.database.entity.Conversation;
import io.evrilor.smsapp.database.entity.MessageEntity;
import io.evrilor.smsapp.databinding.MessageDetailBinding;
import io.evrilor.smsapp.databinding.MessageMoveReplyBinding;
import io.evrilor.smsapp.databinding.MessageReplyFragmentBinding;
import io.evrilor.smsapp.databinding.MsgForwardBinding;
import io.evrilor.smsapp.databinding.ReplyAddToContactDialogBinding;
import io.evrilor.smsapp.enums.ConversationAction;
import io.evrilor.smsapp.enums.MessageAction;
import io.evrilor.smsapp.enums.MessageDirection;
import io.evrilor.smsapp.enums.MessageStatus;
import io.evrilor.smsapp.enums.SmsCategory;
import io.evrilor.smsapp.event.EventBus;
import io.evrilor.smsapp.event.EventListener;
import io.evrilor.smsapp.event.RxBusHelper;
import io.evrilor.smsapp.helper.MessageUtils;
import io.evrilor.smsapp.helper.repository.service.SmsService;
import io.evrilor.smsapp.model.ConversationArgs;
import io.evrilor.smsapp.sim.SimInfo;
import io.evrilor.smsapp.ui.adapter.ForwardContactAdapter;
import io.evrilor.smsapp.ui.adapter.ReplyMessageAdapter;
import io.evrilor.smsapp.ui.base.view.BaseConversationFragment;
import io.evrilor.smsapp.ui.compose.view.ShareContactActivity;
import io.evrilor.smsapp.ui.reply.viewmodel.ForwardMessageViewModel;
import io.evrilor.smsapp.ui.reply.viewmodel.MessageReplyViewModel;
import io.evrilor.smsapp.utils.AppUtils;
import io.evrilor.smsapp.utils.ConversationLoadTask;
import io.evrilor.smsapp.utils.ListCache;
import io.evrilor.smsapp.utils.SmsHelper;
import io.evrilor.smsapp.utils.TimeUtils;
import io.evrilor.smsapp.utils.UiUtils;
import io.evrilor.smsapp.utils.ViewUtils;
import io.evrilor.soip.sdk.message.EvrilorTextMessage;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * One conversation's thread with its reply box. It is a page of MessageReplyPagerFragment, which
 * relays the bus events to the page on screen, or stands alone on the forward screen, where it
 * listens to the bus itself. Thread and message actions work as in the compose screen's
 * ConversationFragment.
 */
public class ReplyFragment extends BaseConversationFragment<MessageReplyFragmentBinding, MessageReplyViewModel>
        implements ActionMode.Callback, SearchView.OnQueryTextListener, EventListener,
        ReplyMessageAdapter.MessageClickListener {

    /**
     * Key passed to RxBusHelper when this fragment subscribes for itself.
     */
    private static final String TAG = "REPLYFRAGMENT";

    /**
     * Filled by the inject call in onCreate. It is used only when the fragment subscribes
     * directly, on the forward screen.
     */
    @Inject
    public EventBus rxBus;
    /**
     * Non-null only while subscribed. registerEvents and unregisterEvents test it, so the fragment
     * subscribes at most once.
     */
    private RxBusHelper rxBusHelper;
    private MessageReplyViewModel mViewModel;

    /**
     * Address of the thread. Every lookup, send, draft and search in this fragment is keyed by it,
     * and it stays null if the arguments lack it.
     */
    private String mMask;
    /**
     * Text handed in to fill the reply box. It is used only when it has non-blank content.
     */
    private String mForwardMessage;
    /**
     * Query from the opening arguments. It is cleared once the menu applies it, so recreating the
     * menu does not search again.
     */
    private String mSearchQuery;
    /**
     * Stays false unless the arguments set it. It decides whether onCreate subscribes to the bus.
     */
    private boolean mIsFromForwardScreen;

    private ReplyMessageAdapter adapter;
    private ForwardContactAdapter forwardAdapter;
    /**
     * One scroller reused for every animated scroll to a search match.
     */
    private RecyclerView.SmoothScroller smoothScroller;
    private Dialog forwardDialog;
    /**
     * Non-null while the selection action mode is open. onDestroyActionMode resets it however the
     * mode ends.
     */
    private ActionMode mActionMode;
    /**
     * Search matches in reversed order, so the last entry is the top match. Each completed search
     * replaces it, and the search arrows index into it.
     */
    private List<MessageSearchResult> mMessagePositionList;

    /**
     * Reloaded on each resume while a SIM is present; otherwise it keeps its previous value.
     */
    private List<SimInfo> mSimList;
    /**
     * Slot used for sending. 0 is shown as SIM one, and any other value as SIM two.
     */
    private int mPrevSelectedSimSlot = 0;
    private int mThemeColor;
    private String mDraftMessage;
    /**
     * -1 means no draft. The value is handed to sendMessage and reset to -1 once the draft is
     * cleared.
     */
    private long mDraftMessageCreationTime = -1;
    /**
     * Set in getDataFromDB and again in each updateMenuItems call. It switches the archive action
     * to un-archive and hides move, share, copy and forward.
     */
    private boolean isArchive;
    /**
     * One-shot flag that the message observer consumes to jump to the newest message. It is set on
     * send and on send via SMS.
     */
    private boolean isScrollNeed;
    /**
     * Records a send tap made while the app was not the default SMS app, so onActivityResult can
     * complete that send.
     */
    private boolean mIsSendClicked;
    /**
     * Non-null means the open confirm dialog belongs to a message delete in this fragment. Null
     * means onButtonClicked hands the answer to the base class.
     */
    private MessageEntity[] mDeletableMessage;

    @Override
    public int getLayoutId() {
        return R.layout.message_reply_fragment;
    }

    @Override
    public int getBindingVariable() {
        return 53;
    }

    @Override
    public MessageReplyViewModel getViewModel() {
        // ViewModelProviders.of(this) scopes the instance to this fragment, so each pager page
        // gets its own view model.
        return ViewModelProviders.of(this).get(MessageReplyViewModel.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection must run before registerEvents, which passes the injected rxBus. getBundleData
        // must also run before the check, because it sets mIsFromForwardScreen.
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        MainApplication.getInstance().getAppComponent().inject(this);
        mViewModel = getCurrentViewModel();
        getBundleData();
        // Pages get their events from the pager; the forward screen has no pager.
        if (mIsFromForwardScreen) {
            registerEvents();
        }
    }

    /**
     * Missing arguments leave the defaults in place: a null mask, no forward text, no search query
     * and not from the forward screen.
     */
    private void getBundleData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mMask = bundle.getString("mask");
            mForwardMessage = bundle.getString("forward_message");
            mIsFromForwardScreen = bundle.getBoolean("is_from_forward_screen", false);
            ConversationArgs parcelData = bundle.getParcelable("parcel");
            if (parcelData != null) {
                mSearchQuery = parcelData.searchQuery;
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding.setHandler(this);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        ((SimpleItemAnimator) mBinding.replyRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        // Index 0 is the newest message, shown at the bottom.
        layoutManager.setReverseLayout(true);
        mBinding.replyRecycler.setLayoutManager(layoutManager);

        // SNAP_TO_START lines the target row up with the list's start edge, rather than scrolling
        // only far enough to reveal it.
        smoothScroller = new LinearSmoothScroller(getActivity()) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };
        // Runs last, once the layout manager is set, because it attaches the adapter and starts
        // observing.
        getDataFromDB();
    }

    /**
     * The SIM of the thread's last message is the default for the reply. A forwarded text wins
     * over a stored draft.
     */
    private void getDataFromDB() {
        // With no stored conversation the title is the raw mask, with no thumbnail, and the theme
        // color stays at its default. The SIM then falls back to the default SIM.
        final Conversation conversation = mViewModel.getConversationByMask(mMask, getActivity());
        String displayName = mMask;
        String thumbNail = null;
        MessageEntity lastMessage = null;
        if (conversation != null) {
            displayName = AppUtils.getDisplayName(conversation);
            thumbNail = conversation.getImage();
            mThemeColor = AppUtils.getThemeColor(getActivity(), conversation);
            mViewModel.themeColor.set(mThemeColor);
            mViewModel.mTypeAreaVisibility.set(conversation.getType() != SmsCategory.BLOCKED);
            isArchive = conversation.getSubType() == MessageAction.ARCHIVE;
            mDraftMessage = conversation.getDraftMessage();
            mDraftMessageCreationTime = conversation.getDraftCreationTime();
            if (conversation.getLastMessageId() != null) {
                lastMessage = mViewModel.getLastMessageData(conversation.getLastMessageId());
            }
        }
        // Example: if the thread's last message carries SIM id 1, the reply box starts on slot 1,
        // shown as SIM two.
        mPrevSelectedSimSlot = lastMessage != null ? lastMessage.getIncomingSIMID() : AppUtils.getDefaultSelectedSim(getActivity());

        // Text made only of spaces counts as empty here, so a stored draft still shows instead.
        if (!TextUtils.isEmpty(mForwardMessage) && mForwardMessage.trim().length() > 0) {
            mViewModel.editTextVal.set(mForwardMessage);
        } else if (!TextUtils.isEmpty(mDraftMessage)) {
            mViewModel.editTextVal.set(mDraftMessage);
        }

        mViewModel.getMessageForSelectedContact(mMask);
        adapter = new ReplyMessageAdapter(thumbNail, this, this, displayName, mThemeColor, getActivity());
        mBinding.replyRecycler.setAdapter(adapter);
        // The observer is tied to this fragment's lifecycle, so updates stop once the fragment is
        // destroyed.
        mViewModel.observeData().observe(this, new Observer<PagedList<MessageEntity>>() {
            @Override
            public void onChanged(PagedList<MessageEntity> messageEntities) {
                adapter.submitList(messageEntities);
                // A new incoming message, or one just sent, brings the list back to the newest.
                if (messageEntities != null && messageEntities.size() > 0
                        && messageEntities.get(0) != null && messageEntities.get(0).getDirection() == MessageDirection.INCOMING) {
                    isScrollNeed = true;
                }
                if (isScrollNeed) {
                    isScrollNeed = false;
                    // Position 0 is the newest message. The scroll runs 300 ms after submitList,
                    // not at once.
                    mBinding.replyRecycler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mBinding.replyRecycler.scrollToPosition(0);
                        }
                    }, 300);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Send stays unclickable without a SIM. With one, the SIM list is reloaded on every resume.
        if (AppUtils.checkSimCardExistence(getActivity())) {
            mViewModel.mSendViewClickable.set(true);
            mSimList = AppUtils.getSimInfoList();
            mViewModel.setColor(mSimList, getActivity());
            // Runs after setColor on each resume, so the SIM label follows mPrevSelectedSimSlot,
            // which a chooser tap may have changed.
            setPreviouslySelectedSimData();
        } else {
            mViewModel.mSendViewClickable.set(false);
        }
    }

    private void setPreviouslySelectedSimData() {
        // Any non-zero slot, not just 1, is labelled as SIM two.
        if (mPrevSelectedSimSlot == 0) {
            mViewModel.mSimSlotNo.set(getString(R.string.sim_slot_one));
            mViewModel.mIsFirstSim.set(true);
        } else {
            mViewModel.mSimSlotNo.set(getString(R.string.sim_slot_two));
            mViewModel.mIsFirstSim.set(false);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.menu_reply_conversation, menu);
        // mMenu is stored before updateMenuItems runs, because that method returns early while
        // mMenu is null.
        mMenu = menu;
        final MenuItem search = menu.findItem(R.id.conversation_action_search);
        final SearchView searchView = (SearchView) search.getActionView();
        searchView.setOnQueryTextListener(this);
        searchView.setQueryHint(getString(R.string.message_search_hint));
        updateMenuItems();
        // A thread opened from the global search starts with that search, once.
        if (!TextUtils.isEmpty(mSearchQuery)) {
            search.expandActionView();
            searchView.setQuery(mSearchQuery, false);
            mSearchQuery = null;
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Shows the thread actions that fit the stored conversation, and the reply box unless it is
     * blocked.
     */
    private void updateMenuItems() {
        // The conversation is re-read on each call, so the menu reflects moves, blocks and
        // archives made since. With no stored conversation nothing changes.
        final Conversation conversation = mViewModel.getConversationByMask(mMask, getActivity());
        if (conversation == null) {
            return;
        }
        boolean isBlocked = conversation.getType() == SmsCategory.BLOCKED;
        isArchive = conversation.getSubType() == MessageAction.ARCHIVE;
        mViewModel.mTypeAreaVisibility.set(!isBlocked);
        if (mMenu == null) {
            return;
        }
        // The category is worked out from the mask and the last message, not taken from the stored
        // type. Call is hidden only for promotional threads, and add-contact needs a personal
        // thread with no display name.
        SmsCategory conversationType = MessageUtils.getConversationType(mMask, MessageUtils.getLastMessageInConversation(conversation));
        mMenu.findItem(R.id.call_action).setVisible(conversationType != SmsCategory.PROMOTIONAL);
        mMenu.findItem(R.id.action_add_contact).setVisible(TextUtils.isEmpty(conversation.getDisplay()) && conversationType == SmsCategory.PERSONAL);
        mMenu.findItem(R.id.action_block).setVisible(!isBlocked);
        mMenu.findItem(R.id.action_un_block).setVisible(isBlocked);
        // Move is hidden while the thread is archived.
        mMenu.findItem(R.id.action_move).setVisible(!isArchive);
        mMenu.findItem(R.id.action_archive).setTitle(getString(isArchive ? R.string.action_un_archive : R.string.archive));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // With no stored conversation, every item is ignored. After any handled item,
        // updateMenuItems refreshes the visibility from storage.
        final Conversation conversation = mViewModel.getConversationByMask(mMask, getActivity());
        if (conversation != null) {
            List<Conversation> conversations = Collections.singletonList(conversation);
            switch (item.getItemId()) {
                case R.id.action_move:
                    showMessageDetail(conversation);
                    break;
                case R.id.action_mute:
                    updateConversation(ConversationAction.MUTE, conversations);
                    break;
                case R.id.action_block:
                    updateConversation(ConversationAction.BLOCKED, conversations);
                    break;
                case R.id.action_un_block:
                    updateConversation(ConversationAction.UN_BLOCK, conversations);
                    break;
                case R.id.action_archive:
                    // Toggles using the isArchive value from the last menu refresh.
                    updateConversation(isArchive ? ConversationAction.UN_ARCHIVE : ConversationAction.ARCHIVE, conversations);
                    break;
                case R.id.action_add_contact:
                    // Offered only when no contact matches the mask yet.
                    if (canAddToContact(mMask) < 0) {
                        showAddToContactDialog(conversation);
                    }
                    break;
                case R.id.action_delete:
                    // Cleared so that the confirm answer is routed to the base class as a
                    // conversation delete. It may still hold messages from a cancelled message
                    // delete.
                    mDeletableMessage = null;
                    updateConversation(ConversationAction.DELETE, conversations);
                    break;
                case R.id.call_action:
                    AppUtils.callToPhone(mMask, getActivity());
                    break;
            }
            updateMenuItems();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewClick(View view) {
        // Handles taps coming through the binding: send, the SIM chooser rows and overlay, the
        // search arrows and the share-contact button.
        switch (view.getId()) {
            case R.id.send_view:
            case R.id.send_view_container:
                // Without the default SMS role the tap is remembered and the role is requested;
                // the send then happens in onActivityResult.
                if (getActivity() != null && !AppUtils.isDefaultSmsPackage(getActivity(), getActivity().getPackageName())) {
                    mIsSendClicked = true;
                    showDefaultSmsDialog();
                    return;
                }
                callSendMessage();
                break;
            case R.id.sim_number_img:
                UiUtils.hideKeyboard(getActivity());
                mViewModel.showSimListLayout(mSimList, getActivity());
                break;
            case R.id.first_sim_lyt:
                showHideSimLayout();
                // A tap on a row the SIM list lacks still hides the chooser but keeps the previous
                // SIM.
                if (mSimList != null && mSimList.size() > 0) {
                    mPrevSelectedSimSlot = mSimList.get(0).getSimSlotIndex();
                    mViewModel.mSimSlotNo.set(getString(R.string.sim_slot_one));
                    mViewModel.mIsFirstSim.set(true);
                }
                break;
            case R.id.second_sim_lyt:
                showHideSimLayout();
                if (mSimList != null && mSimList.size() > 1) {
                    mPrevSelectedSimSlot = mSimList.get(1).getSimSlotIndex();
                    mViewModel.mSimSlotNo.set(getString(R.string.sim_slot_two));
                    mViewModel.mIsFirstSim.set(false);
                }
                break;
            case R.id.sim_overlay:
                showHideSimLayout();
                break;
            case R.id.count_decrease_arrow:
                UiUtils.hideKeyboard(getActivity());
                final int decSize = mMessagePositionList.size();
                // With one match there is nothing to step to. Example: if the counter reads 2
                // after the step and there are 5 matches, index 3 is scrolled to and index 4 is
                // passed as the other match.
                if (decSize > 1) {
                    mViewModel.increaseSearchCount();
                    // The list is reversed, so search position 1 is its last entry.
                    final int updatingPosition = decSize - mViewModel.getCurrentPosition();
                    setScrollPosition(updatingPosition, updatingPosition + 1);
                }
                break;
            case R.id.count_increase_arrow:
                UiUtils.hideKeyboard(getActivity());
                final int incSize = mMessagePositionList.size();
                if (incSize > 1) {
                    mViewModel.decreaseSearchCount();
                    // Example: if the counter reads 2 after the step and there are 5 matches,
                    // index 3 is the target and index 2 is the other match passed on.
                    final int updatingPosition = incSize - mViewModel.getCurrentPosition();
                    setScrollPosition(updatingPosition, updatingPosition - 1);
                }
                break;
            case R.id.floating_button_container:
                startActivity(new Intent(getActivity(), ShareContactActivity.class));
                break;
        }
    }

    /**
     * Takes indexes into mMessagePositionList and maps them to adapter positions, passing a
     * negative second index on as -1. It does nothing while the list is null or empty.
     */
    private void setScrollPosition(int incDecPositionFlow, int positionFlow) {
        if (mMessagePositionList != null && mMessagePositionList.size() > 0) {
            final int positionToScroll = mMessagePositionList.get(incDecPositionFlow).getPosition();
            int positionOnList = positionFlow >= 0 ? mMessagePositionList.get(positionFlow).getPosition() : -1;
            adapter.updateSearchItem(positionToScroll, positionOnList);
            smoothScroll(positionToScroll);
        }
    }

    public void smoothScroll(int position) {
        smoothScroller.setTargetPosition(position);
        mBinding.replyRecycler.getLayoutManager().startSmoothScroll(smoothScroller);
    }

    /**
     * Sends the trimmed text from the chosen SIM. Any tap on send discards the stored draft.
     */
    private void callSendMessage() {
        // Example: "  hi  " is sent as "hi". Text of only spaces sends nothing but still clears a
        // stored draft below.
        String msg = mBinding.sendEditTxt.getText().toString().trim();
        if (!TextUtils.isEmpty(msg)) {
            isScrollNeed = true;
            mBinding.sendEditTxt.setText("");
            Pair<String, Integer> simSubscriptionInfo = AppUtils.getSimSubscriptionInfo(getActivity(), mPrevSelectedSimSlot);
            // A missing pair or subscription id falls back to 0.
            int subscriptionId = simSubscriptionInfo != null && simSubscriptionInfo.second != null ? simSubscriptionInfo.second : 0;
            // Still receives the draft's creation time, because the reset to -1 happens only after
            // this call.
            mViewModel.sendMessage(getActivity(), mMask, msg, subscriptionId, mPrevSelectedSimSlot, mDraftMessageCreationTime);
        }
        if (!TextUtils.isEmpty(mDraftMessage)) {
            // The stored draft is overwritten with empty text and time -1.
            mViewModel.insertOrUpdateDraft(mMask, "", -1);
            mDraftMessage = "";
            mDraftMessageCreationTime = -1;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the default-SMS request of showDefaultSmsDialog.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK && mIsSendClicked) {
            mIsSendClicked = false;
            callSendMessage();
        }
    }

    /**
     * Called on back press: the typed text is stored as the draft when it differs from the
     * loaded one, so clearing the text clears the draft.
     */
    public void handleBackPress() {
        // Example: a loaded draft "hi" with the box at "hi " trims to "hi", so nothing is saved.
        // With no loaded draft and an empty box nothing is saved either. After a send
        // mDraftMessage is "", so an empty box matches it.
        String msg = mBinding.sendEditTxt.getText().toString().trim();
        if ((mDraftMessage != null && !mDraftMessage.equals(msg)) || (mDraftMessage == null && !TextUtils.isEmpty(msg))) {
            mViewModel.insertOrUpdateDraft(mMask, msg, TimeUtils.currentTimestamp());
        }
    }

    /**
     * Hides the SIM chooser and clears the flag the activity's back press reads.
     */
    public void showHideSimLayout() {
        mViewModel.handleSimLayoutVisibility();
        mViewModel.setSimVisibilityInPreference(getActivity(), false);
    }

    /**
     * Appends the contact card after a blank line, unless the text is empty or already ends with
     * one, and puts the cursor at the end.
     */
    public void setSharedContact(String formatedShareContact) {
        String composedText = mBinding.sendEditTxt.getText().toString();
        // Example: "Hi" becomes "Hi" plus a blank line before the card, and text already ending in
        // two newlines is left as it is.
        if (!TextUtils.isEmpty(composedText) && !composedText.endsWith("\n\n")) {
            composedText = composedText.concat("\n\n");
        }
        mBinding.sendEditTxt.setText(AppUtils.getFormatedShareContact(composedText, formatedShareContact));
        mBinding.sendEditTxt.setSelection(mBinding.sendEditTxt.getText().length());
    }

    public void cancelForwardDialog() {
        // Does nothing when no forward dialog is held.
        if (forwardDialog != null) {
            forwardDialog.dismiss();
            forwardDialog = null;
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // The row's tag carries its MessageEntity. A long press starts or extends the selection.
        enableActionMode(position, (MessageEntity) view.getTag());
    }

    /**
     * A failed message is sent again from its own SIM when nothing is selected. While a
     * selection is active, taps extend it.
     */
    @Override
    public void onItemMessageClickSender(View view, int position, MessageEntity messageEntity) {
        int selectedItemCount = adapter.getSelectedItemCount();
        // The resend reuses the stored row. Carrier, status and sent time are written to the
        // database first, and then the same message id goes to SmsHelper.
        if (messageEntity.getMessageStatus() == MessageStatus.FAILED && selectedItemCount == 0) {
            String carrierName = "";
            int subscriptionId = 0;
            // Looks up the SIM recorded on the failed message, not the SIM currently chosen in the
            // reply box.
            Pair<String, Integer> simSubscriptionInfo = AppUtils.getSimSubscriptionInfo(getActivity(), messageEntity.getIncomingSIMID());
            if (simSubscriptionInfo != null) {
                carrierName = simSubscriptionInfo.first;
                if (simSubscriptionInfo.second != null) {
                    subscriptionId = simSubscriptionInfo.second;
                }
            }
            messageEntity.setCarierName(carrierName);
            messageEntity.setMessageStatus(MessageStatus.SENDING);
            messageEntity.setSentTimestamp(TimeUtils.currentTimestamp());
            AppDatabase.getInstance(getActivity()).messageDAO().update(messageEntity);
            SmsHelper.sendSMS(getActivity(), mMask, ((EvrilorTextMessage) messageEntity.getContent()).getText(), messageEntity.getMessageId(), subscriptionId);
        } else if (selectedItemCount > 0) {
            enableActionMode(position, messageEntity);
        }
    }

    @Override
    public void onItemMessageClickReciepient(View view, int position, MessageEntity messageEntity) {
        // Taps on these rows do nothing unless a selection is already active.
        if (adapter.getSelectedItemCount() > 0) {
            enableActionMode(position, messageEntity);
        }
    }

    /**
     * One action mode serves all selections; while it lasts the pager does not swipe.
     */
    private void enableActionMode(int position, MessageEntity messageEntity) {
        if (mActionMode == null) {
            mActionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(this);
            // Pairs with setPagerSwipeAble(true) in onDestroyActionMode.
            setPagerSwipeAble(false);
        }
        adapter.setBackgroundForSelection(position, messageEntity);
        actionModeSetup();
    }

    private void setPagerSwipeAble(boolean isSwipeAble) {
        // Only a pager parent is told. On the forward screen there is no pager to lock.
        if (getParentFragment() instanceof MessageReplyPagerFragment) {
            ((MessageReplyPagerFragment) getParentFragment()).setViewPagerSwipeAble(isSwipeAble);
        }
    }

    /**
     * Deselecting the last message closes the action mode; otherwise the title shows the count.
     */
    public void actionModeSetup() {
        if (mActionMode == null) {
            return;
        }
        Menu menu = mActionMode.getMenu();
        handleTopBarIconVisibility(menu);
        PagedList<MessageEntity> messageEntities = mViewModel.observeData().getValue();
        // The loaded list size, 0 when the list is null, is passed with the long-press count so
        // showSelectAction can choose between select all and deselect all.
        showSelectAction(menu, adapter.getLongItemCount(), messageEntities != null ? messageEntities.size() : 0);
        int selectedItemCount = adapter.getSelectedItemCount();
        if (selectedItemCount == 0) {
            mActionMode.finish();
        } else {
            mActionMode.setTitle(String.valueOf(selectedItemCount));
            mActionMode.invalidate();
        }
    }

    /**
     * With more than one message selected only delete stays, as the other actions work on one.
     */
    private void handleTopBarIconVisibility(Menu menu) {
        // hideOrShowActionButtons first applies the archive rule, and a multi-message selection
        // then hides share, copy and forward. Example: with one message selected in an archived
        // thread, info and delete show while share, copy and forward are hidden.
        boolean single = adapter.getLongItemCount() <= 1;
        hideOrShowActionButtons(menu);
        if (!single) {
            menu.findItem(R.id.action_share).setVisible(false);
            menu.findItem(R.id.action_copy).setVisible(false);
            menu.findItem(R.id.action_forward).setVisible(false);
        }
        menu.findItem(R.id.action_info).setVisible(single);
        menu.findItem(R.id.action_delete).setVisible(true);
        menu.findItem(R.id.action_send_via_sms).setVisible(single && AppUtils.getVisibilityStatus(adapter.getSelectedMessages()));
    }

    private void hideOrShowActionButtons(Menu menu) {
        menu.findItem(R.id.action_share).setVisible(!isArchive);
        menu.findItem(R.id.action_copy).setVisible(!isArchive);
        menu.findItem(R.id.action_forward).setVisible(!isArchive);
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.menu_message_actions, menu);
        // The archive rule applies as soon as the mode opens, before actionModeSetup refines the
        // menu.
        hideOrShowActionButtons(menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // actionModeSetup edits the menu directly, so there is nothing to prepare here.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        PagedList<MessageEntity> messageEntities = mViewModel.observeData().getValue();
        List<MessageEntity> selectedMessages = adapter.getSelectedMessages();
        switch (item.getItemId()) {
            case R.id.action_copy:
                updateMessageEntity(ConversationAction.COPY, selectedMessages);
                mode.finish();
                return true;
            case R.id.action_forward:
                updateMessageEntity(ConversationAction.FORWARD, selectedMessages);
                mode.finish();
                return true;
            case R.id.action_share:
                updateMessageEntity(ConversationAction.SHARE, selectedMessages);
                mode.finish();
                return true;
            case R.id.action_info:
                updateMessageEntity(ConversationAction.INFO, selectedMessages);
                mode.finish();
                return true;
            case R.id.action_delete:
                // With every loaded message selected the whole thread is deleted.
                if (messageEntities.size() == 1 || messageEntities.size() == selectedMessages.size()) {
                    Conversation conversation = mViewModel.getConversationByMask(mMask, getActivity());
                    if (conversation != null) {
                        mDeletableMessage = null;
                        updateConversation(ConversationAction.DELETE, Collections.singletonList(conversation));
                    }
                } else {
                    updateMessageEntity(ConversationAction.DELETE, selectedMessages);
                }
                return true;
            case R.id.action_select_all:
                // Returns false and keeps the mode open, because the select-all load completes
                // later.
                selectAllMessages();
                return false;
            case R.id.action_deselect_all:
                adapter.removeMessageEntityFromList();
                // actionModeSetup finishes the mode if the adapter then reports no selection.
                actionModeSetup();
                break;
            case R.id.action_send_via_sms:
                isScrollNeed = true;
                // Sends the selected messages from the currently chosen SIM slot, and isScrollNeed
                // makes the list jump to them.
                MessageUtils.sendSMS(selectedMessages, mPrevSelectedSimSlot, getActivity());
                mode.finish();
                return true;
        }
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Runs however the mode ends, whether from the close button, back or finish() in code. It
        // clears the adapter selection and unlocks the pager.
        mActionMode = null;
        if (adapter != null) {
            adapter.notifySelectionClear();
        }
        setPagerSwipeAble(true);
    }

    /**
     * The dialog stays until ConversationLoadTask has loaded the whole thread and calls
     * selectAllMessagesOnLoad.
     */
    private void selectAllMessages() {
        // Cannot be cancelled by the user. Only selectAllMessagesOnLoad follows, once the load is
        // done.
        mProgressDlg = new ProgressDialog(getActivity());
        mProgressDlg.setMessage(getString(R.string.selecting_messages_hint));
        mProgressDlg.setCancelable(false);
        mProgressDlg.show();
        new ConversationLoadTask(this, null, mMask).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void selectAllMessagesOnLoad() {
        // Reads the messages to select from ListCache, then refreshes the count and menu of the
        // action mode.
        adapter.addMessageEntityList(ListCache.getInstance().getMessageList());
        actionModeSetup();
    }

    @Override
    protected void clearSelectionAndActionMode() {
        if (mActionMode != null) {
            // Finishing the mode triggers onDestroyActionMode, which clears the selection and
            // re-enables swiping.
            mActionMode.finish();
        }
    }

    /**
     * Copy, share, forward and info act on the first selected message.
     */
    private void updateMessageEntity(ConversationAction action, List<MessageEntity> selectedMessageList) {
        // Only DELETE uses the whole list. Example: with 3 selected, the plural string gets
        // quantity 3.
        MessageEntity messageEntity = selectedMessageList.get(0);
        switch (action) {
            case COPY:
                MessageUtils.copyToClipBoard(getActivity(), ((EvrilorTextMessage) messageEntity.getContent()).getText());
                break;
            case SHARE:
                MessageUtils.shareMessage(getActivity(), ((EvrilorTextMessage) messageEntity.getContent()).getText());
                break;
            case FORWARD:
                popupForwardDialog(messageEntity);
                break;
            case INFO:
                showMessageInfo(messageEntity);
                break;
            case DELETE:
                mDeletableMessage = selectedMessageList.toArray(new MessageEntity[selectedMessageList.size()]);
                String smsDeleteMessage = getResources().getQuantityString(R.plurals.message_delete_confirmation, mDeletableMessage.length, mDeletableMessage.length);
                // This fragment receives the answer in onButtonClicked.
                UiUtils.showConfirmPopUp(getActivity(), smsDeleteMessage, getString(R.string.delete_dialog_title), getString(R.string.confirm), getString(R.string.cancel_btn), this);
                break;
        }
    }

    /**
     * Confirmed selected messages are removed from the app's store and the SMS provider. A
     * deleted thread goes through the base class and then leaves the screen, or the pager page.
     */
    @Override
    public void onButtonClicked(DialogInterface dialogInterface, int buttonId) {
        if (mDeletableMessage != null) {
            // Cancel on a message delete dismisses the dialog but leaves mDeletableMessage and the
            // selection as they were, and the base class is skipped. This is why both
            // thread-delete paths null the field first.
            if (buttonId == DialogInterface.BUTTON_POSITIVE) {
                ConversationManager.getInstance(SmsService.class).deleteMessage(mDeletableMessage);
                AppUtils.deleteSMSFromDefaultDB(getActivity(), Telephony.Sms.CONTENT_URI, mDeletableMessage);
                // Recomputes the conversation's last message id once the rows are gone.
                mViewModel.upDateLastMessageIdOnDelete(getActivity(), mMask);
                mDeletableMessage = null;
                clearSelectionAndActionMode();
            }
            dialogInterface.dismiss();
            return;
        }
        super.onButtonClicked(dialogInterface, buttonId);
        // Runs after the base class for any positive answer routed to it. A pager parent moves on
        // to another page; otherwise the activity closes.
        if (buttonId == DialogInterface.BUTTON_POSITIVE) {
            if (getParentFragment() instanceof MessageReplyPagerFragment) {
                ((MessageReplyPagerFragment) getParentFragment()).updatePagerPosition();
            } else if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    private void showMessageInfo(MessageEntity selectedMessageEntity) {
        MessageDetailBinding detailBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.dialog_message_detail, null, false);
        detailBinding.setMessageEntity(selectedMessageEntity);
        // Only outgoing messages show a status.
        detailBinding.status.setVisibility(selectedMessageEntity.getDirection() == MessageDirection.OUTGOING ? View.VISIBLE : View.GONE);
        // The dialog can be dismissed with back or by a touch outside it.
        final Dialog messageDialog = UiUtils.getCustomDialog(getActivity(), detailBinding.getRoot());
        messageDialog.setCancelable(true);
        messageDialog.setCanceledOnTouchOutside(true);
        messageDialog.show();
    }

    private void popupForwardDialog(MessageEntity selectedMessageEntity) {
        final MsgForwardBinding forwardBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.msg_forward_lyt, null, false);
        forwardBinding.setSelectedMessageEntity(selectedMessageEntity);
        forwardBinding.setForwardMessageViewModel(new ForwardMessageViewModel(MainApplication.getInstance()));
        forwardBinding.forwardContactRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Starts the personal contact list. Earlier observers from this fragment are removed
        // first, so repeated forwards do not stack observers on the same LiveData.
        mViewModel.callPersonalList();
        forwardAdapter = new ForwardContactAdapter(selectedMessageEntity);
        mViewModel.observeContact().removeObservers(this);
        mViewModel.observeContact().observe(this, new Observer<PagedList<ContactEntity>>() {
            @Override
            public void onChanged(PagedList<ContactEntity> contactEntities) {
                forwardAdapter.submitList(contactEntities);
            }
        });
        forwardBinding.forwardContactRecycler.setAdapter(forwardAdapter);

        // Any earlier dialog is dropped, so each forward builds a new one.
        cancelForwardDialog();
        forwardDialog = UiUtils.getCustomDialog(getActivity(), forwardBinding.getRoot());
        forwardDialog.setCancelable(true);
        // An outside touch does not close it. Back, cancelForwardDialog, or the
        // forward_dialog_cancel_clicked event does.
        forwardDialog.setCanceledOnTouchOutside(false);
        forwardDialog.show();
    }

    /**
     * The move dialog leaves out the folder the thread is in; block is always offered.
     */
    public void showMessageDetail(Conversation selectedConversationEntity) {
        // Example: a personal thread is offered transactional and promotional but not personal.
        mViewModel.showTransactionalFolder.set(selectedConversationEntity.getType() != SmsCategory.TRANSACTIONAL);
        mViewModel.showPromoFolder.set(selectedConversationEntity.getType() != SmsCategory.PROMOTIONAL);
        mViewModel.showPersonalFolder.set(selectedConversationEntity.getType() != SmsCategory.PERSONAL);
        mViewModel.showBlockOption.set(true);

        MessageMoveReplyBinding moveBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.dialog_message_move_reply, null, false);
        if (SmsCategory.BLOCKED == selectedConversationEntity.getType()) {
            mViewModel.blocText.set(getString(R.string.unblock));
            moveBinding.typeBlockImage.setImageResource(R.drawable.action_unblock_dark);
        } else {
            mViewModel.blocText.set(getString(R.string.block));
            moveBinding.typeBlockImage.setImageResource(R.drawable.icn_move_to_block);
        }
        if (MessageAction.ARCHIVE == selectedConversationEntity.getSubType()) {
            mViewModel.archiveText.set(getString(R.string.action_un_archive));
            moveBinding.typeArchiveImage.setImageResource(R.drawable.icn_move_unarchive);
        } else {
            mViewModel.archiveText.set(getString(R.string.archive));
            moveBinding.typeArchiveImage.setImageResource(R.drawable.icn_move_to_archive);
        }

        // Held in a base-class field so that onMoveToItemClicked can dismiss it.
        mMessageSwitchDialog = UiUtils.getCustomDialog(getActivity(), moveBinding.getRoot());
        moveBinding.setReplyActivity(this);
        moveBinding.setConversationEntity(selectedConversationEntity);
        moveBinding.setReplyViewModel(mViewModel);
        mMessageSwitchDialog.setCancelable(true);
        mMessageSwitchDialog.setCanceledOnTouchOutside(true);
        mMessageSwitchDialog.show();
    }

    /**
     * Moves the thread to the tapped folder; archive and block toggle. Unblocking works the
     * category out again from the mask and the last message.
     */
    public void onMoveToItemClicked(View view, Conversation selectedConversationEntity) {
        // Any tap with a conversation saves it and closes the dialog, even on an id not listed
        // here. Only the listed ids show a toast.
        String successMsg = "";
        if (selectedConversationEntity != null) {
            switch (view.getId()) {
                case R.id.type_personal_container:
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
                    if (MessageAction.ARCHIVE == selectedConversationEntity.getSubType()) {
                        // A null subtype takes the thread out of the archive.
                        selectedConversationEntity.setSubType(null);
                        successMsg = getString(R.string.un_archived_message);
                    } else {
                        selectedConversationEntity.setSubType(MessageAction.ARCHIVE);
                        successMsg = getString(R.string.moved_to_tab, getString(R.string.archive_block));
                    }
                    break;
                case R.id.type_block_container:
                    if (SmsCategory.BLOCKED == selectedConversationEntity.getType()) {
                        selectedConversationEntity.setType(MessageUtils.getConversationType(selectedConversationEntity.getMask(),
                                MessageUtils.getLastMessageInConversation(selectedConversationEntity)));
                        successMsg = getString(R.string.unblocked_successfully);
                    } else {
                        selectedConversationEntity.setType(SmsCategory.BLOCKED);
                        successMsg = getString(R.string.moved_to_tab, getString(R.string.block_tab));
                    }
                    break;
            }
            // Saved through ConversationManager, then the menu is rebuilt from the stored
            // conversation.
            ConversationManager.getInstance(SmsService.class).updateConversation(selectedConversationEntity);
            updateMenuItems();
        }
        if (mMessageSwitchDialog != null && mMessageSwitchDialog.isShowing()) {
            mMessageSwitchDialog.dismiss();
        }
        if (!TextUtils.isEmpty(successMsg)) {
            ViewUtils.showToast(getActivity(), successMsg);
        }
    }

    public void showAddToContactDialog(Conversation selectedConversationEntity) {
        ReplyAddToContactDialogBinding addToContactBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.dialog_add_to_contact_reply_screen, null, false);
        mAddToContactDialog = UiUtils.getCustomDialog(getActivity(), addToContactBinding.getRoot());
        // The layout receives this fragment and the conversation through its binding, which leads
        // taps to addToContactClicked.
        addToContactBinding.setMessageReplyFragment(this);
        addToContactBinding.setConversationEntity(selectedConversationEntity);
        mAddToContactDialog.setCancelable(true);
        mAddToContactDialog.setCanceledOnTouchOutside(true);
        mAddToContactDialog.show();
    }

    public void addToContactClicked(View view, Conversation selectedConversationEntity) {
        switch (view.getId()) {
            case R.id.add_to_existing_contact:
                // The last argument is true for an existing contact and false for a new one. Any
                // tap closes the dialog afterwards.
                MessageUtils.addNewContact(getActivity(), selectedConversationEntity.getMask(), this, true);
                break;
            case R.id.add_to_new_contact:
                MessageUtils.addNewContact(getActivity(), selectedConversationEntity.getMask(), this, false);
                break;
        }
        if (mAddToContactDialog != null) {
            mAddToContactDialog.dismiss();
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submission to the SearchView, because searching already happens
        // on every change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String queryText) {
        // Each change starts a new background search for the current text.
        callSearch(queryText);
        return true;
    }

    /**
     * Finds the matches off the main thread. The list is reversed, so its last entry is the top
     * match, which is scrolled to and highlighted first.
     */
    @SuppressLint("StaticFieldLeak")
    private void callSearch(String queryText) {
        if (adapter == null) {
            return;
        }
        // Non-empty text is trimmed, while null or empty text is passed on unchanged.
        final String finalQuery = !TextUtils.isEmpty(queryText) ? queryText.trim() : queryText;
        new AsyncTask<Void, Void, List<MessageSearchResult>>() {
            @Override
            protected List<MessageSearchResult> doInBackground(Void... voids) {
                List<MessageSearchResult> results = ConversationManager.getInstance(SmsService.class).searchWithinThread(mMask, finalQuery);
                Collections.reverse(results);
                return results;
            }

            @Override
            protected void onPostExecute(List<MessageSearchResult> messagePositions) {
                mMessagePositionList = messagePositions;
                int totalMatches = 0;
                // An empty query leaves the count at 0, which clears the count and highlight.
                if (!TextUtils.isEmpty(finalQuery) && messagePositions != null && messagePositions.size() > 0) {
                    totalMatches = messagePositions.size();
                    // Scrolls to the top match and sets the counter to 1.
                    smoothScroll(messagePositions.get(totalMatches - 1).getPosition());
                    mViewModel.mSearchPosition.set(1);
                }
                mViewModel.handleSearchCountVisibility(finalQuery, totalMatches);
                mViewModel.setTotalMatchCount(totalMatches);
                // Passes -1 as the highlighted position when there is no match.
                adapter.updateWithQueryText(finalQuery, totalMatches > 0 ? messagePositions.get(totalMatches - 1).getPosition() : -1);
            }
        }.execute();
    }

    /**
     * Called only from onCreate, when the fragment is on the forward screen.
     */
    private void registerEvents() {
        if (rxBusHelper == null) {
            rxBusHelper = new RxBusHelper();
            rxBusHelper.registerEvents(rxBus, TAG, this);
        }
    }

    private void unregisterEvents() {
        if (rxBusHelper != null) {
            rxBusHelper.unSubScribe();
            rxBusHelper = null;
        }
    }

    @Override
    public void onDestroy() {
        // Unsubscribes before super. Pager pages never subscribed, so the null check makes this a
        // no-op for them.
        unregisterEvents();
        super.onDestroy();
    }

    /**
     * The same events MessageReplyPagerFragment relays to its pages.
     */
    @Override
    public void onEventTrigger(Object object) {
        // Events are ignored while the fragment is not attached, because the handlers use the
        // activity and the views.
        if (!isAdded()) {
            return;
        }
        RxEvent event = (RxEvent) object;
        // Event names are compared case-insensitively, and unknown names are ignored.
        if (event.getEventName().equalsIgnoreCase("forward_dialog_cancel_clicked")) {
            cancelForwardDialog();
        } else if (event.getEventName().equalsIgnoreCase("sho_hide_sim_lay_out")) {
            showHideSimLayout();
        } else if (event.getEventName().equalsIgnoreCase("event_share_contact_click")) {
            setSharedContact(((ShareContact) event.getEventData()).getFormatedShareContact());
        } else if (event.getEventName().equalsIgnoreCase("action_mode_message_count_update")) {
            actionModeSetup();
        } else if (event.getEventName().equalsIgnoreCase("update_draft_event")) {
            // Saves the draft just as a back press would.
            handleBackPress();
        }
    }
}
