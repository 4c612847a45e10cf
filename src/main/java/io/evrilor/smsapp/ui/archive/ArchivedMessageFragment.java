/*
 * Shows archived conversations in a paged list and lets the user act on them by tap, long-press,
 * swipe and a contextual action bar. onViewCreated subscribes to the view model's archived list,
 * passing each new page list to the adapter and toggling the empty view, then attaches a swipe
 * helper: a left swipe flips read state and a right swipe un-archives. A long-press, or a tap
 * while items are selected, starts the action mode with this fragment as callback and toggles that
 * row; the selection count drives the bar title, its menu and whether swiping is allowed. Ending
 * the bar, by the last deselect, an action, back or lifecycle teardown, runs onDestroyActionMode,
 * which clears selection, re-enables swipes and posts a show_hide_view event on the injected bus.
 */
package io.evrilor.smsapp.ui.archive;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.arch.paging.PagedList;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.HapticFeedbackConstants;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.databinding.MessageListingFragmentBinding;
import io.evrilor.smsapp.data.RxEvent;
import io.evrilor.smsapp.enums.ConversationAction;
import io.evrilor.smsapp.enums.MessageAction;
import io.evrilor.smsapp.enums.SmsCategory;
import io.evrilor.smsapp.database.entity.Conversation;
import io.evrilor.smsapp.helper.MessageUtils;
import io.evrilor.smsapp.conversation.ConversationManager;
import io.evrilor.smsapp.helper.repository.service.SmsService;
import io.evrilor.smsapp.event.EventBus;
import io.evrilor.smsapp.ui.adapter.ConversationAdapter;
import io.evrilor.smsapp.ui.base.view.BaseConversationFragment;
import io.evrilor.smsapp.ui.home.viewmodel.MessageViewModel;
import io.evrilor.smsapp.utils.AppUtils;
import io.evrilor.smsapp.utils.Logger;
import io.evrilor.smsapp.utils.SwipeActionCallback;
import io.evrilor.smsapp.utils.TimeUtils;

import java.util.List;

import javax.inject.Inject;

public class ArchivedMessageFragment extends BaseConversationFragment<MessageListingFragmentBinding, MessageViewModel>
    implements ActionMode.Callback, SwipeActionCallback.OnItemSwipeListener {
  private static final String TAG = "a";
  /**
   * Filled by the component's inject call in onCreate; it must stay non-private because the
   * generated injector assigns it directly.
   */
  @Inject public EventBus rxBus;
  public ConversationAdapter mMessageListAdapter;
  /**
   * Set when the contextual bar starts and cleared in onDestroyActionMode, so
   * clearSelectionAndActionMode can tell whether there is a bar to finish.
   */
  public ActionMode mActionMode;
  /**
   * True between an action-bar tap and the resulting onDestroyActionMode, telling that method to
   * skip the adapter's notifySelectionClear; delete, move and select-all reset it to false so
   * their teardown still clears.
   */
  private boolean mActionItemClicked;
  private ItemTouchHelper mItemTouchHelper;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection happens here rather than in onViewCreated so rxBus is set before any selection or
    // action-mode callback can send on it.
    MainApplication.getInstance().getAppComponent().inject(this);
    // Needed for onCreateOptionsMenu to be called at all, where the host's toolbar menu is
    // emptied.
    setHasOptionsMenu(true);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    mMessageListAdapter = new ConversationAdapter(this);
    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext(),
        LinearLayoutManager.VERTICAL, false);
    // Prepares the archived list source that the next statement observes.
    getCurrentViewModel().initArchivedMessageObserver();
    getCurrentViewModel().archivedMessageList.observe(this, new Observer<PagedList<Conversation>>() {
      @Override
      public void onChanged(PagedList<Conversation> conversations) {
        // An empty page list (size 0) shows the archive-empty text instead of rows; any other size
        // hides it.
        getCurrentViewModel().showHideEmptyView(conversations.size() <= 0,
            getString(R.string.archive_inbox_empty));
        mMessageListAdapter.submitList(conversations);
      }
    });

    /**
     * set adapter to list
     */
    mBinding.recyclerView.setLayoutManager(mLayoutManager);
    // Must precede setAdapter, because RecyclerView refuses to change stable-id mode once the
    // adapter has observers.
    mMessageListAdapter.setHasStableIds(true);
    mBinding.recyclerView.setItemAnimator(new DefaultItemAnimator());
    mBinding.recyclerView.setAdapter(mMessageListAdapter);

    /**
     * to handle swipe action on items
     **/
    swipeCallback = new SwipeActionCallback.Builder(ItemTouchHelper.ACTION_STATE_IDLE,
        ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT).setSwipeEnabled(true)
        .onItemSwipeLeftListener(this)
        .onItemSwipeRightListener(this)
        .build();
    // The callback built above sends both swipe directions to this fragment and starts with
    // swiping on; toggleSelection and onDestroyActionMode later switch it off and on.
    mItemTouchHelper = new ItemTouchHelper(swipeCallback);
    mItemTouchHelper.attachToRecyclerView(mBinding.recyclerView);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Both onDestroy and onDetach finish any open action mode; the second call finds mActionMode
    // already null and does nothing.
    clearSelectionAndActionMode();
  }

  @Override
  public void onDetach() {
    super.onDetach();
    clearSelectionAndActionMode();
  }

  /**
   * Clears selection marks in the adapter, then ends the bar, whose teardown also empties the
   * adapter's selection list.
   */
  @Override
  protected void notifySelectionClear() {
    super.notifySelectionClear();
    if (mMessageListAdapter != null) {
      mMessageListAdapter.notifySelectionClear();
    }
    clearSelectionAndActionMode();
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    // Empties the toolbar menu so no host options show over the archive list; selection actions
    // come only from the contextual bar.
    menu.clear();
  }

  @Override
  public boolean onCreateActionMode(ActionMode mode, Menu menu) {
    MenuInflater inflater = mode.getMenuInflater();
    inflater.inflate(R.menu.menu_action_mode, menu);
    // Move, block and unblock are hidden when the bar is first created; later visibility is set
    // per selection in toggleSelection.
    menu.findItem(R.id.action_move).setVisible(false);
    menu.findItem(R.id.action_block).setVisible(false);
    menu.findItem(R.id.action_un_block).setVisible(false);
    return true;
  }

  @Override
  public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
    // Returning false reports that this callback changed nothing; menu items are adjusted directly
    // in toggleSelection before invalidate.
    return false;
  }

  @Override
  public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
    // Marks that the bar is ending because of an action unless a case below resets it;
    // add-to-contact finishes the bar itself right after its update.
    mActionItemClicked = true;
    mActionMode = mode;
    List<Conversation> selectedItems = mMessageListAdapter.getSelectedItems();
    switch (item.getItemId()) {

      case R.id.action_delete:
        mActionItemClicked = false;
        updateConversation(ConversationAction.DELETE, selectedItems);
        return true;

      case R.id.action_mark_as_read:
        updateConversation(ConversationAction.MARK_AS_READ, selectedItems);
        return true;

      case R.id.action_mute:
        updateConversation(ConversationAction.MUTE, selectedItems);
        return true;

      case R.id.action_un_archive:
        updateConversation(ConversationAction.UN_ARCHIVE, selectedItems);
        return true;

      case R.id.action_un_mute:
        updateConversation(ConversationAction.UN_MUTE, selectedItems);
        return true;

      case R.id.action_block:
        updateConversation(ConversationAction.BLOCKED, selectedItems);
        return true;

      case R.id.action_un_block:
        updateConversation(ConversationAction.UN_BLOCK, selectedItems);
        return true;

      case R.id.action_add_contact:
        updateConversation(ConversationAction.ADD_TO_CONTACT, selectedItems);
        mode.finish();
        return true;

      case R.id.action_move:
        getCurrentViewModel().showTransactionalFolder.set(true);
        getCurrentViewModel().showPromoFolder.set(true);
        getCurrentViewModel().showPersonalFolder.set(true);
        getCurrentViewModel().showBlockOption.set(true);
        getCurrentViewModel().archiveText.set(getString(R.string.action_un_archive));
        getCurrentViewModel().blocText.set(getString(R.string.block));
        updateConversation(ConversationAction.MOVE, selectedItems);
        mActionItemClicked = false;
        return true;

      case R.id.action_archive:
        updateConversation(ConversationAction.ARCHIVE, selectedItems);
        return true;

      // Select-all keeps the bar open and sets mSelectAllClicked; resetting mActionItemClicked
      // lets a later teardown clear adapter selection.
      case R.id.action_select_all:
        mActionItemClicked = false;
        mSelectAllClicked = true;
        selectAllConversation();
        return true;

      case R.id.action_deselect_all:
        mSelectAllClicked = false;
        deselectAllMessages();
        return true;

      default:
        break;
    }
    // An unknown id is reported unhandled, and mActionItemClicked stays true until
    // onDestroyActionMode resets it.
    return false;
  }

  /**
   * Runs whenever the bar ends, whether from the last deselect, an action, back or lifecycle
   * teardown: it resets selection state, re-enables swipes and posts show_hide_view with VISIBLE
   * on the bus.
   */
  @Override
  public void onDestroyActionMode(ActionMode mode) {
    mSelectAllClicked = false;
    mUnreadMessageCount = 0;
    // Skipped after an action so the adapter's selection notice is not sent; clearSelections below
    // still runs every time.
    if (!mActionItemClicked) {
      mMessageListAdapter.notifySelectionClear();
    }
    mActionItemClicked = false;
    mMessageListAdapter.clearSelections();
    mActionMode = null;
    swipeCallback.setSwipeEnabled(true);
    RxEvent rxEvent = new RxEvent("show_hide_view", View.VISIBLE);
    rxBus.send(rxEvent);
  }

  /**
   * Clear selection and action mode
   */
  @Override
  public void clearSelectionAndActionMode() {
    if (mActionMode != null) {
      mActionMode.finish();
    }
  }

  /**
   * @param position   Location of item in list/recyclerview
   * @param mThreadMsg Conversation view
   */
  private void enableActionMode(int position, Conversation mThreadMsg) {
    // Starting the bar calls onCreateActionMode; with no attached activity the tap is dropped and
    // nothing is selected.
    if (mActionMode == null) {
      if (getActivity() == null) {
        return;
      }
      mActionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(this);
    }
    toggleSelection(position, mThreadMsg);
  }

  /**
   * Toggle the selection state of an item.
   * <p>
   * If the item was the last one in the selection and is unselected, the selection is stopped.
   * Note that the selection must already be started (actionMode must not be null).
   *
   * @param position   Item position
   * @param mThreadMsg Conversation item
   */
  private void toggleSelection(int position, Conversation mThreadMsg) {
    mMessageListAdapter.toggleSelection(position, mThreadMsg);
    int count = mMessageListAdapter.getSelectedItemCount();
    // True when the tapped conversation is selected after the toggle, meaning it was just added
    // rather than removed.
    boolean isContactExists = mMessageListAdapter.getSelectedItems().contains(mThreadMsg);
    Menu menu = mActionMode.getMenu();
    actionModeSetup(count, mActionMode, getCurrentViewModel().archivedMessageList.getValue());
    // Deselecting the last item ends the bar; finish runs onDestroyActionMode, so mActionMode is
    // null after this branch and must not be used.
    if (count == 0) {
      mUnreadMessageCount = 0;
      mActionMode.finish();
      swipeCallback.setSwipeEnabled(true);
      RxEvent rxEvent = new RxEvent("show_hide_view", View.VISIBLE);
      rxBus.send(rxEvent);
    } else {
      Conversation mTemp = mThreadMsg;
      // With one item left, menu rules follow that item, not the tapped one: with A and B
      // selected, tapping B leaves count 1 and mTemp = A.
      if (count == 1 && mMessageListAdapter.getSelectedItems().size() > 0) {
        mTemp = mMessageListAdapter.getSelectedItems().get(0);
      }
      handleActionMenuForMultiItem(position, count, menu, MessageAction.ARCHIVE, mTemp, isContactExists);
      mActionMode.setTitle(String.valueOf(count));
      mActionMode.invalidate();
    }
    // Any count above zero keeps swiping off; count 0 turned it back on in the branch above.
    if (count > 0) {
      swipeCallback.setSwipeEnabled(false);
    }
  }

  @Override
  public void onItemSwipedLeft(int position) {
    // A left swipe flips read state: an unread conversation is marked read at the current time,
    // and a read one is marked unread, then passed to
    // AppUtils.updateConversationAsUnreadInDefaultSMSDb on a background thread.
    if (mMessageListAdapter != null && mMessageListAdapter.getCurrentList() != null) {
      // PagedList.get returns null for a slot not yet loaded, which the null check below covers.
      Conversation conversation = mMessageListAdapter.getCurrentList().get(position);
      if(conversation != null) {
        if (conversation.isUnread()) {
          ConversationManager.getInstance(SmsService.class)
              .readConversation(conversation.getMask(), TimeUtils.currentTimestamp());
        } else {
          ConversationManager.getInstance(SmsService.class)
              .markConversationAsUnread(conversation.getMask());
          new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
              try {
                AppUtils.updateConversationAsUnreadInDefaultSMSDb(MainApplication.getContext(),
                    new Conversation[]{conversation});
              } catch (Exception e) {
              }
              return null;
            }
          }.execute();
        }
      }
      // Detaching and reattaching the helper drops its state for the swiped row, so the row is
      // drawn in place instead of staying swiped away.
      mItemTouchHelper.attachToRecyclerView(null);
      mItemTouchHelper.attachToRecyclerView(mBinding.recyclerView);
    }
  }

  @Override
  public void onItemSwipedRight(int position) {
    if (mMessageListAdapter != null && mMessageListAdapter.getCurrentList() != null) {
      Conversation conversation = mMessageListAdapter.getCurrentList().get(position);
      if (conversation != null) {
        // A right swipe un-archives a single conversation without touching the selection.
        ConversationManager.getInstance(SmsService.class).unArchiveMessage(conversation);
      }
      mItemTouchHelper.attachToRecyclerView(null);
      mItemTouchHelper.attachToRecyclerView(mBinding.recyclerView);
    }
  }

  @Override
  public void onItemClick(View view, int position) {
    // An existing selection turns taps into selection toggles; with none, a container tap opens
    // the reply screen and an icon_un_selected tap handles contacts.
    int count = mMessageListAdapter.getSelectedItemCount();
    Conversation mThreadMsg = (Conversation) view.getTag();
    switch (view.getId()) {
      case R.id.item_container:
        if (count > 0) {
          enableActionMode(position, mThreadMsg);
        } else {
          Logger.debug(TAG, "---- Item Clicked ---------");
          AppUtils.launchMessageReplyActivity(view.getContext(), mThreadMsg, position, false);
          getActivity().overridePendingTransition(R.anim.enter_anim_right_to_left,
              R.anim.exit_anim_left_to_right);
        }
        break;

      case R.id.icon_un_selected:
        if (count > 0) {
          enableActionMode(position, mThreadMsg);
        } else {
          if (MessageUtils.getConversationType(mThreadMsg.getMask(),
              MessageUtils.getLastMessageInConversation(mThreadMsg)) == SmsCategory.PERSONAL) {
            // A negative id means no matching contact, so the add-to-contact dialog is offered;
            // otherwise the contact's detail screen opens.
            int contactId = canAddToContact(mThreadMsg.getMask());
            if (contactId < 0) {
              showAddToContactDialog(mThreadMsg.getMask());
            } else {
              if (MessageUtils.getConversationType(mThreadMsg.getMask(),
                  MessageUtils.getLastMessageInConversation(mThreadMsg)) == SmsCategory.PERSONAL) {
                MessageUtils.showContactDetail(getActivity(),
                    mThreadMsg.getMask(), contactId);
              }
            }
          }
        }
        break;

      default:
        break;
    }
    // The base handler runs after every tap, including the ones handled above.
    super.onItemClick(view, position);
  }

  @Override
  public void onItemLongClick(View view, int position) {
    super.onItemLongClick(view, position);
    // Rows without a Conversation tag are ignored; otherwise a long-press starts or extends the
    // selection with haptic feedback.
    Conversation mThreadMsg = (Conversation) view.getTag();
    if (mThreadMsg != null) {
      enableActionMode(position, mThreadMsg);
      view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
    }
  }

  @Override
  public void onSelectAllAndScroll() {
    if (mActionMode == null) {
      return;
    }
    // Refreshes the bar title after select-all; a count of 0 leaves the old title, and invalidate
    // re-runs onPrepareActionMode.
    int count = mMessageListAdapter.getSelectedItemCount();
    if (count > 0) {
      mActionMode.setTitle(String.valueOf(count));
    }
    mActionMode.invalidate();
    super.onSelectAllAndScroll();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // When the screen launched for request 5001 returns OK, every row is rebound rather than
    // specific ones.
    if (requestCode == 5001 && resultCode == Activity.RESULT_OK) {
      if (mMessageListAdapter != null) {
        mMessageListAdapter.notifyDataSetChanged();
      }
    }
  }

  @Override
  public int getBindingVariable() {
    return 40;
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_message_listing;
  }

  @Override
  public MessageViewModel getViewModel() {
    // Scoped to this fragment, so repeated calls, and recreation after a configuration change,
    // return the same MessageViewModel.
    return ViewModelProviders.of(this).get(MessageViewModel.class);
  }


}
