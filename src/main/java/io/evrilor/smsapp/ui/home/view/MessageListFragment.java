package io.evrilor.smsapp.ui.home.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.arch.paging.PagedList;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.databinding.MessageListingFragmentBinding;
import io.evrilor.smsapp.database.AppDatabase;
import io.evrilor.smsapp.database.entity.Conversation;
import io.evrilor.smsapp.data.RxEvent;
import io.evrilor.smsapp.enums.ConversationAction;
import io.evrilor.smsapp.enums.SmsCategory;
import io.evrilor.smsapp.event.EventBus;
import io.evrilor.smsapp.helper.MessageUtils;
import io.evrilor.smsapp.conversation.ConversationManager;
import io.evrilor.smsapp.helper.repository.service.SmsService;
import io.evrilor.smsapp.ui.adapter.ConversationAdapter;
import io.evrilor.smsapp.ui.base.view.BaseConversationFragment;
import io.evrilor.smsapp.ui.home.viewmodel.MessageViewModel;
import io.evrilor.smsapp.utils.AppUtils;
import io.evrilor.smsapp.utils.Logger;
import io.evrilor.smsapp.utils.SwipeActionCallback;
import io.evrilor.smsapp.utils.TimeUtils;
import io.evrilor.smsapp.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of conversations for the category from the bundle. Long press or a click during
 * selection drives a multi-select action mode. Swipe left toggles read state. Swipe right unblocks
 * in the blocked list and otherwise opens the move dialog and detail.
 */
public class MessageListFragment extends BaseConversationFragment<MessageListingFragmentBinding, MessageViewModel> implements ActionMode.Callback, SwipeActionCallback.OnItemSwipeListener {

    private static final String TAG = "d";
    public ConversationAdapter mMessageListAdapter;
    public ActionMode mActionMode;
    protected List<Conversation> mConversationEntities;
    public EventBus rxBus;
    protected boolean mIsScrollNeeded = true;
    private boolean mActionItemClicked;
    private boolean mShowMarkAsRead;
    private ItemTouchHelper mItemTouchHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection fills rxBus, which the menu, action-mode and swipe paths use to send events.
        MainApplication.getInstance().getAppComponent().inject(this);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The observer must be initialised before messagesList is observed below.
        getCurrentViewModel().initMessageObserver(getActivity(), getConversationTypeFromBundle());
        mMessageListAdapter = new ConversationAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        getCurrentViewModel().messagesList.observe(this, (Observer<PagedList<Conversation>>) pagedList -> {
            // An empty page list (size 0) shows the empty view with the personal_inbox_empty text.
            getCurrentViewModel().showHideEmptyView(pagedList.size() <= 0, getString(R.string.personal_inbox_empty));
            mMessageListAdapter.submitList(pagedList);
            // The scroll to position 0 is posted with a 200 ms delay so it runs after this
            // callback and the submit, not inline.
            if ((manager.findFirstVisibleItemPosition() == 0 || manager.findFirstVisibleItemPosition() == 1)) {
                mBinding.recyclerView.postDelayed(() -> mBinding.recyclerView.smoothScrollToPosition(0), 200);
            }
        });
        mBinding.recyclerView.setLayoutManager(manager);
        // Stable ids must be set before setAdapter. RecyclerView rejects the change once an
        // adapter has observers.
        mMessageListAdapter.setHasStableIds(true);
        mBinding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        mBinding.recyclerView.setAdapter(mMessageListAdapter);
        // The builder gets 0 and LEFT|RIGHT, and both swipe sides route back to this fragment.
        swipeCallback = new SwipeActionCallback.Builder(0, (ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT))
                .setSwipeEnabled(true)
                .onItemSwipeLeftListener(this)
                .onItemSwipeRightListener(this)
                .build();
        mItemTouchHelper = new ItemTouchHelper(swipeCallback);
        mItemTouchHelper.attachToRecyclerView(mBinding.recyclerView);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Unread conversations of this category decide whether mark-as-read is offered. A null or
        // empty list hides it. The list is kept for the menu action.
        AppDatabase.getInstance(getActivity()).conversationDAO().getUnreadMessages(getConversationTypeFromBundle()).observe(this, new Observer<List<Conversation>>() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onChanged(List<Conversation> conversationEntities) {
                mConversationEntities = conversationEntities;
                mShowMarkAsRead = mConversationEntities != null && mConversationEntities.size() > 0;
                setMarkAsReadVisible();
            }
        });
    }

    @Override
    public MessageViewModel getViewModel() {
        return ViewModelProviders.of(this).get(MessageViewModel.class);
    }


    @Override
    public void onResume() {
        super.onResume();
        // A click that leaves the list clears mIsScrollNeeded, so only that next resume keeps its
        // position. Every other resume jumps to the top.
        if (mIsScrollNeeded) {
            if (mBinding != null && mBinding.recyclerView != null)
                mBinding.recyclerView.scrollToPosition(0);
        }
        mIsScrollNeeded = true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is cleared before inflating so items are not duplicated across repeated
        // inflation.
        menu.clear();
        inflater.inflate(R.menu.menu_base, menu);
        mMenu = menu;
        // This uses the last unread observation. setMarkAsReadVisible updates it when that
        // observation changes.
        mMenu.findItem(R.id.action_mark_as_read).setVisible(mShowMarkAsRead);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_mark_as_read:
                // Each unread conversation is marked read with the same current timestamp.
                for (Conversation conversation : mConversationEntities) {
                    ConversationManager.getInstance(SmsService.class).readConversation(conversation.getMask(),
                            TimeUtils.currentTimestamp());
                }
                return true;

            case R.id.action_search:
                // Showing the search view is requested through the bus, not handled here.
                RxEvent event1 = new RxEvent("show_search_view", View.VISIBLE);
                rxBus.send(event1);
                return true;

            default:
                return super.onOptionsItemSelected(item);

        }


    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.menu_action_mode, menu);
        // The blocked list offers unblock in place of block.
        if (getConversationTypeFromBundle() == SmsCategory.BLOCKED) {
            (menu.findItem(R.id.action_block)).setVisible(false);
            (menu.findItem(R.id.action_un_block)).setVisible(true);
        } else {
            (menu.findItem(R.id.action_block)).setVisible(true);
            (menu.findItem(R.id.action_un_block)).setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mActionMode, Menu menu) {
        // Returning false reports that the menu was not changed.
        return false;
    }

    @Override
    public boolean onActionItemClicked(final ActionMode mActionMode, MenuItem item) {
        // While true, onDestroyActionMode skips the adapter's notifySelectionClear. Select-all,
        // move and delete reset it so that clear still happens.
        mActionItemClicked = true;
        this.mActionMode = mActionMode;
        List<Conversation> selectedItems = mMessageListAdapter.getSelectedItems();
        switch (item.getItemId()) {
            case R.id.action_select_all:
                mActionItemClicked = false;
                mSelectAllClicked = true;
                selectAllConversation();
                return true;
            case R.id.action_deselect_all:
                mSelectAllClicked = false;
                deselectAllMessages();
                return true;
            case R.id.action_move:
                showMoveDialogBasedOnConversationType();
                updateConversation(ConversationAction.MOVE, selectedItems);
                mActionItemClicked = false;
                return true;
            case R.id.action_archive:
                updateConversation(ConversationAction.ARCHIVE, selectedItems);
                return true;
            case R.id.action_block:
                updateConversation(ConversationAction.BLOCKED, selectedItems);
                return true;
            case R.id.action_un_block:
                updateConversation(ConversationAction.UN_BLOCK, selectedItems);
                return true;
            case R.id.action_delete:
                mActionItemClicked = false;
                updateConversation(ConversationAction.DELETE, selectedItems);
                return true;
            case R.id.action_add_contact:
                updateConversation(ConversationAction.ADD_TO_CONTACT, selectedItems);
                // Only add-to-contact finishes the action mode here.
                mActionMode.finish();
                return true;
            case R.id.action_un_mute:
                updateConversation(ConversationAction.UN_MUTE, selectedItems);
                return true;
            case R.id.action_mute:
                updateConversation(ConversationAction.MUTE, selectedItems);
                return true;
            case R.id.action_mark_as_read:
                updateConversation(ConversationAction.MARK_AS_READ, selectedItems);
                return true;

            default:
                return false;
        }
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Resets selection state, re-enables swiping and asks listeners to show the views hidden
        // during selection.
        mSelectAllClicked = false;
        mUnreadMessageCount = 0;
        if (!mActionItemClicked)
            mMessageListAdapter.notifySelectionClear();
        mActionItemClicked = false;
        mMessageListAdapter.clearSelections();
        this.mActionMode = null;
        swipeCallback.setSwipeEnabled(true);
        RxEvent event2 = new RxEvent("show_hide_view", View.VISIBLE);
        rxBus.send(event2);
    }

    @Override
    public void clearSelectionAndActionMode() {
        if (mActionMode != null)
            mActionMode.finish();   //clear selection as well as close ActionMode
    }

    @Override
    protected void notifySelectionClear() {
        super.notifySelectionClear();
        if (mMessageListAdapter != null)
            mMessageListAdapter.notifySelectionClear();
        clearSelectionAndActionMode();
    }

    /**
     * The action mode is started lazily. If the fragment has no activity, nothing is toggled.
     */
    private void enableActionMode(int position, Conversation conversation) {
        if (mActionMode == null) {
            if (getActivity() == null)
                return;
            mActionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(this);
        }
        toggleSelection(position, conversation);
    }

    /**
     * Toggles one row and refreshes the action mode. A count of 0 closes it and restores swipe and
     * hidden views. Otherwise views are hidden and the count becomes the title.
     */
    private void toggleSelection(int position, Conversation conversation) {
        mMessageListAdapter.toggleSelection(position, conversation);
        int count = mMessageListAdapter.getSelectedItemCount();
        boolean isSelected = mMessageListAdapter.getSelectedItems().contains(conversation);
        Menu menu = mActionMode.getMenu();
        actionModeSetup(count, mActionMode, getCurrentViewModel().messagesList.getValue());
        if (count == 0) {
            mUnreadMessageCount = 0;
            mActionMode.finish();   //clear selection as well as close ActionMode
            swipeCallback.setSwipeEnabled(true);
            RxEvent event2 = new RxEvent("show_hide_view", View.VISIBLE);
            rxBus.send(event2);
        } else {
            RxEvent event2 = new RxEvent("show_hide_view", View.GONE);
            rxBus.send(event2);
            Conversation c = null;
            // With exactly one selection, the menu follows the remaining selected item, not the
            // toggled one. Example: two rows selected, one deselected, so the menu reflects the
            // other.
            if (count == 1 && mMessageListAdapter.getSelectedItems().size() > 0)
                c = mMessageListAdapter.getSelectedItems().get(0);
            else
                c = conversation;
            handleActionMenuForMultiItem(position, count, menu, null, c, isSelected);
            mActionMode.setTitle(String.valueOf(count));
            mActionMode.invalidate();
        }
        // Swiping stays off while anything is selected, so swipes cannot act during multi-select.
        if (count > 0) {
            swipeCallback.setSwipeEnabled(false);
        }
    }

    @Override
    public void onItemSwipedLeft(int position) {
        if (mMessageListAdapter != null && mMessageListAdapter.getCurrentList() != null) {
            // The swiped position indexes the adapter's current list. Paged entries can be null,
            // hence the check.
            final Conversation conversation = mMessageListAdapter.getCurrentList().get(position);
            if (conversation != null) {
                // An unread conversation is marked read. A read one is marked unread in the app,
                // and then in the default SMS database on a background thread, where failures are
                // ignored.
                if (conversation.isUnread()) {
                    try {
                        ConversationManager.getInstance(SmsService.class).readConversation(conversation.getMask(),
                                TimeUtils.currentTimestamp());
                    } catch (Exception e) {
                        Logger.printStackTrace(e);
                    }
                } else {
                    ConversationManager.getInstance(SmsService.class).markConversationAsUnread(conversation.getMask());
                    new AsyncTask<Void, Void, Void>() {

                        @Override
                        protected Void doInBackground(Void... voids) {
                            try {
                                AppUtils.updateConversationAsUnreadInDefaultSMSDb(MainApplication.getContext(), new Conversation[]{conversation});
                            } catch (Exception ignored) {

                            }
                            return null;
                        }
                    }.execute();


                }
            }
            // Detaching and reattaching the helper resets the swiped row so it returns to view.
            mItemTouchHelper.attachToRecyclerView(null);
            mItemTouchHelper.attachToRecyclerView(mBinding.recyclerView);
        }
    }


    @Override
    public void onItemSwipedRight(int position) {
        if (mMessageListAdapter != null && mMessageListAdapter.getCurrentList() != null) {
            List<Conversation> list = new ArrayList<>();
            Conversation conversation = mMessageListAdapter.getCurrentList().get(position);
            // In the blocked list a right swipe unblocks and shows a toast. Elsewhere it prepares
            // the move labels and opens detail for that single conversation.
            if (getConversationTypeFromBundle() == SmsCategory.BLOCKED) {
                ConversationManager.getInstance(SmsService.class).unBlockMessage(conversation);
                ViewUtils.showToast(getActivity(), getString(R.string.unblocked_successfully));
            } else {
                showMoveDialogBasedOnConversationType();
                list.add(conversation);
                showMessageDetail(list);
            }
            mItemTouchHelper.attachToRecyclerView(null);
            mItemTouchHelper.attachToRecyclerView(mBinding.recyclerView);
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        int count = mMessageListAdapter.getSelectedItemCount();
        Conversation myObject = (Conversation) v.getTag();
        switch (v.getId()) {
            case R.id.item_container:

                if (count > 0) {      //if selections count is > 0, enable ActionMode
                    enableActionMode(position, myObject);
                } else {  //else handle messageDetailActivity and more
                    // Keeps the scroll position when returning from the reply screen.
                    mIsScrollNeeded = false;
                    Logger.d(TAG, "---- Item Clicked ---------");
                    AppUtils.launchMessageReplyActivity(v.getContext(), myObject, position, SmsCategory.BLOCKED == myObject.getType());
                    getActivity().overridePendingTransition(R.anim.enter_anim_right_to_left, R.anim.exit_anim_left_to_right);
                }
                break;

            // Without a selection, the icon acts only on personal conversations. A negative id
            // from canAddToContact offers add-to-contact; otherwise contact details are shown.
            case R.id.icon_un_selected: // similar to item_container, enable ActionMode based on selection count
                if (count > 0) {
                    enableActionMode(position, myObject);
                } else {
                    mIsScrollNeeded = false;
                    if (MessageUtils.getConversationType(myObject.getMask(), MessageUtils.getLastMessageInConversation(myObject)) == SmsCategory.PERSONAL) {
                        int contactId = canAddToContact(myObject.getMask());
                        if (contactId < 0) {
                            showAddToContactDialog(myObject.getMask());
                        } else {
                            if ((MessageUtils.getConversationType(myObject.getMask(), MessageUtils.getLastMessageInConversation(myObject)) == SmsCategory.PERSONAL)) {
                                MessageUtils.showContactDetail(getActivity(), myObject.getMask(), contactId);
                            }
                        }
                    }

                }
                break;

        }
        // The base handler runs after either branch.
        super.onItemClick(v, position);
    }

    @Override
    public void onItemLongClick(View v, int position) {
        super.onItemLongClick(v, position);
        Conversation myObject = (Conversation) v.getTag();
        if (myObject != null) {
            enableActionMode(position, myObject);
            v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        }
    }

    @Override
    public void onSelectAllAndScroll() {
        // Does nothing while no action mode is open.
        if (mActionMode == null)
            return;
        int count = mMessageListAdapter.getSelectedItemCount();
        if (count > 0) {
            mActionMode.setTitle(String.valueOf(count));
        }
        mActionMode.invalidate();
        super.onSelectAllAndScroll();
    }

    private Conversation updateConversation(Conversation conversation) {
        AppDatabase db = AppDatabase.getInstance();
        conversation.setNoOfUnreadMessages((long) 0);
        conversation.setUnread(false);
        conversation.setPNRequired(false);
        int rows = db.conversationDAO().update(conversation);
        Logger.d("test", "the no of rows updated is :" + rows);
        return conversation;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 5001 returning RESULT_OK rebinds the whole list. Other results are ignored.
        if (requestCode == 5001) {
            if (resultCode == Activity.RESULT_OK) {
                if (mMessageListAdapter != null)
                    mMessageListAdapter.notifyDataSetChanged();
            }
        }
    }


    private void showMoveDialogBasedOnConversationType() {
        SmsCategory type = getConversationTypeFromBundle();
        // The folder matching the current category is hidden. Example: in the promotional list,
        // transactional and personal show but promo does not. The block label flips to unblock for
        // the blocked list.
        getCurrentViewModel().showTransactionalFolder.set(type != SmsCategory.TRANSACTIONAL);
        getCurrentViewModel().showPromoFolder.set(type != SmsCategory.PROMOTIONAL);
        getCurrentViewModel().showPersonalFolder.set(type != SmsCategory.PERSONAL);
        getCurrentViewModel().archiveText.set(getString(R.string.archive));
        if (type == SmsCategory.BLOCKED)
            getCurrentViewModel().blocText.set(getString(R.string.unblock));
        else
            getCurrentViewModel().blocText.set(getString(R.string.block));
    }

    @Override
    public int getBindingVariable() {
        return 40;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message_listing;
    }
}
