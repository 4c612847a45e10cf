/*
 * Base fragment for conversation list screens. It inflates a data-bound layout chosen by the
 * subclass, binds the subclass's view model to it, and turns list actions into edits on
 * Conversation objects that it hands to the ConversationManager singleton. The actions are mute,
 * archive, block, move, mark as read and delete. Bulk actions enter through updateConversation,
 * which edits each non-null conversation in place and then saves the change, opens a dialog or
 * asks for confirmation. Delete proceeds only when onButtonClicked later sees the positive button,
 * and it then reads the conversations stored in the meantime. The select-all flag, unread count
 * and category are shared state among the action-mode menu helpers. Subclasses supply the layout,
 * binding variable, view model and selection-clearing hooks.
 */
package io.evrilor.smsapp.ui.base.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Telephony;
import android.support.v4.app.Fragment;
import android.support.v7.view.ActionMode;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.crashlytics.android.Crashlytics;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.databinding.AddToContactDialogBinding;
import io.evrilor.smsapp.databinding.MessageMoveBinding;
import io.evrilor.smsapp.database.AppDatabase;
import io.evrilor.smsapp.database.dao.MessageDao;
import io.evrilor.smsapp.database.entity.Conversation;
import io.evrilor.smsapp.database.entity.MessageEntity;
import io.evrilor.smsapp.enums.ConversationAction;
import io.evrilor.smsapp.enums.MessageAction;
import io.evrilor.smsapp.enums.SmsCategory;
import io.evrilor.smsapp.helper.MessageUtils;
import io.evrilor.smsapp.conversation.ConversationManager;
import io.evrilor.smsapp.helper.repository.service.SmsService;
import io.evrilor.smsapp.ui.adapter.ConversationAdapter;
import io.evrilor.smsapp.ui.archive.ArchivedMessageFragment;
import io.evrilor.smsapp.ui.base.adapter.BaseListAdapter;
import io.evrilor.smsapp.ui.base.glide.ViewClickListener;
import io.evrilor.smsapp.ui.base.viewmodel.BaseFragmentViewModel;
import io.evrilor.smsapp.ui.home.viewmodel.MessageViewModel;
import io.evrilor.smsapp.ui.reply.view.MessageReplyActivity;
import io.evrilor.smsapp.utils.AppUtils;
import io.evrilor.smsapp.utils.ConversationLoadTask;
import io.evrilor.smsapp.utils.ListCache;
import io.evrilor.smsapp.utils.Logger;
import io.evrilor.smsapp.utils.PermissionHelper;
import io.evrilor.smsapp.utils.SmsHelper;
import io.evrilor.smsapp.utils.SwipeActionCallback;
import io.evrilor.smsapp.utils.TimeUtils;
import io.evrilor.smsapp.utils.UiUtils;
import io.evrilor.smsapp.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The type Base sms fragment.
 *
 * @param <T> the type parameter
 * @param <V> This class is a base class for all
 *            fragment to bind with simple list layout.
 */
public abstract class BaseConversationFragment<T extends ViewDataBinding, V extends BaseFragmentViewModel> extends Fragment implements BaseListAdapter.ItemActionListener, ViewClickListener, UiUtils.DialogButtonListener {

    /**
     * Set true by selectAllMessages and false by deselectAllMessages. While it is true, the menu
     * helpers hide add-to-contact and take mark-as-read visibility from the store's unread count
     * instead of the running count.
     */
    protected boolean mSelectAllClicked;
    protected boolean mIsSkipClicked;

    /**
     * Kept by enableMenuItemVisibility, which never lowers it below zero, and read by
     * handleActionMenuForMultiItem to decide whether mark-as-read is shown.
     */
    protected int mUnreadMessageCount = 0; // count of selected unread conversations

    /**
     * The Binding.
     */
    protected T mBinding; //this is used to store the binding variable
    /**
     * The M action bar.
     */
    protected ToolbarHost mActionBar;
    /**
     * The M menu.
     */
    protected Menu mMenu;

    protected MessageAction mConversationSubType; // used to get the conversation subtype as archived or not

    /**
     * Set by selectAllMessages. actionModeSetup uses it to ask the store for the unread count of
     * that category and skips that check while it is null.
     */
    protected SmsCategory mConversationType; // this can be personal, promotional or tranasactional
    /**
     * The add to contact dialog.
     */
    public Dialog mAddToContactDialog;
    /**
     * The message switch dialog.
     */
    public Dialog mMessageSwitchDialog;
    /**
     * Created and shown as non-cancelable by selectAllConversation while the conversations of this
     * screen load.
     */
    public ProgressDialog mProgressDlg;
    /**
     * Used by checkRunTimePermission together with the permissions list, so it must be assigned
     * before that call.
     */
    protected PermissionHelper permissionUtils;
    /**
     * The host activity, cast in onAttach and cleared in onDetach.
     */
    protected PermissionCallBack mPermissionCallBack;
    protected ArrayList<String> permissions = new ArrayList<>();
    protected SwipeActionCallback swipeCallback;
    private V mViewModel;
    /**
     * Conversations waiting for delete confirmation. updateConversation sets it for DELETE, and
     * the background tasks started by onButtonClicked read it when they run, so a new DELETE
     * before they finish replaces what they delete.
     */
    private Conversation[] mDeletableconversation;

    @Override
    public void onDetach() {
        // Drops both references that can point into the host activity, so the detached fragment no
        // longer holds the activity.
        mActionBar = null;
        mPermissionCallBack = null;
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container, because the fragment manager adds the
        // returned root. mBinding must be set here because onViewCreated uses it.
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gets the view model once, before any view exists, so onViewCreated can bind it.
        mViewModel = getViewModel();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds the view model to the variable id from getBindingVariable. executePendingBindings
        // applies it at once instead of on the next frame.
        mBinding.setVariable(getBindingVariable(), mViewModel);
        mBinding.executePendingBindings();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement PermissionCallBack. A host that does not fails at attach with a
        // ClassCastException naming the activity class.
        try {
            mPermissionCallBack = (PermissionCallBack) context;
        } catch (ClassCastException exp) {
            throw new ClassCastException(getActivity().getLocalClassName() + " must implement PermissionCallBack");
        }
    }

    /**
     * Gets current view model.
     *
     * @return the current view model
     */
    public V getCurrentViewModel() {
        return mViewModel;
    }

    /**
     * This method is for item listener in recyclerview or in list. This will be
     * invoke when we are selecting any item in list.
     *
     * @param view     the view
     * @param position the position
     */
    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {

        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    /**
     * Method to handle click of view if extends to onViewClicked callback
     *
     * @param view the view on which click performed.
     */
    @Override
    public void onViewClick(View view) {

    }


    /**
     * Update conversation.
     *
     * @param action       the action
     * @param conversation the conversation
     */
    protected void updateConversation(ConversationAction action, List<Conversation> conversation) {
        // Runs in two phases. The first loop edits each conversation for the action. The second
        // switch saves the edits, opens a dialog, or asks for confirmation, and sets an optional
        // toast text.
        String message = "";
        List<Conversation> conversationArrayList = new ArrayList<>();

        // Null entries are skipped and never reach conversationInput. MOVE, ADD_TO_CONTACT and
        // DELETE change nothing in this loop, and MARK_AS_READ falls through to default.
        for (Conversation conversations : conversation) {
            if (conversations != null) {
                switch (action) {

                    case MOVE:
                        break;
                    case ADD_TO_CONTACT:
                        break;
                    case UN_MUTE:
                        // UN_MUTE and MUTE set all four notification flags together (send, light,
                        // popup, sound), so no single channel is left in the other state.
                        conversations.setSendNotifications(true);
                        conversations.setNotificationsLight(true);
                        conversations.setNotificationsPopup(true);
                        conversations.setNotificationsSound(true);
                        break;
                    case MUTE:
                        conversations.setSendNotifications(false);
                        conversations.setNotificationsLight(false);
                        conversations.setNotificationsPopup(false);
                        conversations.setNotificationsSound(false);
                        break;
                    case DELETE:
                        break;
                    case ARCHIVE:
                        // Archive is kept as a subType apart from the category, so UN_ARCHIVE only
                        // clears it to null and the type stays as it was.
                        conversations.setSubType(MessageAction.ARCHIVE);
                        break;
                    case UN_ARCHIVE:
                        conversations.setSubType(null);
                        break;
                    case BLOCKED:
                        // The current category is saved in lastConversationType before it is
                        // overwritten with BLOCKED, so that UN_BLOCK can restore it.
                        conversations.setLastConversationType(conversations.getType());
                        conversations.setType(SmsCategory.BLOCKED);
                        break;
                    case UN_BLOCK:
                        if (conversations == null)
                            return;

                        // Restores the saved category. When none was saved, the category is worked
                        // out again from the mask and the conversation's last message.
                        if (conversations.getLastConversationType() != null)
                            conversations.setType(conversations.getLastConversationType());
                        else {
                            SmsCategory type = MessageUtils.getConversationType(conversations.getMask(), MessageUtils.getLastMessageInConversation(conversations));
                            conversations.setType(type);
                        }
                        break;
                    default:
                }
                conversationArrayList.add(conversations);
            }
        }

        // Holds only the non-null conversations, in input order. The array is empty when the input
        // was empty or all null.
        Conversation[] conversationInput = conversationArrayList.toArray(new Conversation[conversationArrayList.size()]);

        switch (action) {
            case ADD_TO_CONTACT:
                // Uses only the first conversation, so this path expects at least one non-null
                // conversation.
                MessageUtils.addNewContact(getActivity(), conversationInput[0].getMask(), this, false);
                notifySelectionClear();
                break;
            case UN_MUTE:
            case MUTE:
                ConversationManager.getInstance(SmsService.class).updateConversation(conversationInput);
                notifySelectionClear();
                break;
            case DELETE:
                // Nothing is deleted yet. The array is stored, and a confirmation is shown with
                // this fragment as listener, so onButtonClicked does the work. The count both
                // picks the plural form and fills the text; for example, 3 conversations give the
                // form for 3 with 3 inserted.
                mDeletableconversation = conversationInput;
                String del_message = getResources().getQuantityString(R.plurals.thread_delete_confirmation, mDeletableconversation.length, mDeletableconversation.length);
                UiUtils.showConfirmPopUp(getActivity(), del_message, getString(R.string.delete_dialog_title), getString(R.string.confirm), getString(R.string.cancel_btn), this);
                break;
            case ARCHIVE:
            case UN_ARCHIVE:
                // On the archived screen, both ARCHIVE and UN_ARCHIVE show the un-archived text.
                // Other screens show the moved-to text for the archive tab.
                if (this instanceof ArchivedMessageFragment) {
                    message = getString(R.string.un_archived_message);
                } else {
                    message = setMoveToMessage(getActivity(), conversationArrayList.size(), getString(R.string.archive_block));
                }
                ConversationManager.getInstance(SmsService.class).updateConversation(conversationInput);
                notifySelectionClear();
                break;
            case UN_BLOCK:
                // UN_BLOCK and BLOCKED save first. The archived screen then only clears the
                // selection, while other screens also end the action mode.
                ConversationManager.getInstance(SmsService.class).updateConversation(conversationInput);
                if (this instanceof ArchivedMessageFragment) {
                    notifySelectionClear();
                } else {
                    clearSelectionAndActionMode();
                }
                message = getString(R.string.unblocked_successfully);
                break;
            case BLOCKED:
                ConversationManager.getInstance(SmsService.class).updateConversation(conversationInput);
                if (this instanceof ArchivedMessageFragment) {
                    notifySelectionClear();
                } else {
                    clearSelectionAndActionMode();
                }
                message = setMoveToMessage(getActivity(), conversationArrayList.size(), getString(R.string.block_tab));
                break;
            case MOVE:
                // Only opens the category chooser. The edits and the save happen in
                // onMoveToItemClicked.
                showMessageDetail(conversationArrayList);
                break;
            case MARK_AS_READ:
                // readConversation, with the current timestamp, is called only for conversations
                // that have unread messages or carry the unread flag. Others are left alone.
                for (Conversation conv : conversationInput) {
                    if ((conv.getNoOfUnreadMessages() > 0) || conv.isUnread())
                        ConversationManager.getInstance(SmsService.class).readConversation(conv.getMask(), TimeUtils.currentTimestamp());
                }
                notifySelectionClear();
                break;
        }

        // A toast appears only for archive, un-archive, block and un-block. The other actions
        // leave the message empty.
        if (!TextUtils.isEmpty(message)) {
            ViewUtils.showToast(getActivity(), message);
        }


    }

    /**
     * Collects each conversation's mask, loads that mask's messages through the DAO, and passes
     * them to MessageReplyActivity.deleteSMSFromDefaultDB against the system SMS table. It expects
     * at least one conversation, because the log line reads the first mask.
     */
    private void deleteConversationFromDefaultSMSDb(Conversation[] conversations) {
        MessageDao messageDao = AppDatabase.getInstance(getContext()).messageDAO();

        String[] selectedMasks = new String[conversations.length];
        for (int i = 0; i < conversations.length; i++) {
            selectedMasks[i] = conversations[i].getMask();
        }

        Logger.d("delete", "The mask size is " + selectedMasks.length + " mask contents :" + selectedMasks[0]);

        for (String mask : selectedMasks) {
            List<MessageEntity> messageEntities = messageDao.getMessagesForMask(mask);

            Logger.d("delete", "The messages for mask " + mask + " has nos. " + messageEntities.size());

            MessageEntity[] messageEntityArray = messageEntities.toArray(new MessageEntity[messageEntities.size()]);

            MessageReplyActivity.deleteSMSFromDefaultDB(getContext(), Telephony.Sms.CONTENT_URI, messageEntityArray);

        }
    }

    /**
     * Gathers the message ids of all given conversations into one flat array, ordered by
     * conversation and then by the DAO's order. It expects at least one conversation, because the
     * log line reads the first mask. onButtonClicked calls it on a background thread.
     */
    private String[] retrieveMessageIdsForConversations(Conversation[] conversations) {
        MessageDao messageDao = AppDatabase.getInstance(getContext()).messageDAO();

        String[] selectedMasks = new String[conversations.length];


        final List<String> messageIds = new ArrayList<>();

        for (int i = 0; i < conversations.length; i++) {
            selectedMasks[i] = conversations[i].getMask();

        }

        Logger.d("delete", "The mask size is " + selectedMasks.length + " mask contents :" + selectedMasks[0]);

        for (String mask : selectedMasks) {
            List<String> messageIdEntity = messageDao.getMessageIdsForMask(mask);
            messageIds.addAll(messageIdEntity);
        }


        String[] deletableMessageIds = messageIds.toArray(new String[messageIds.size()]);
        return deletableMessageIds;

    }


    /**
     * Show conversation widget.
     *
     * @param conversationArrayList the conversation
     */
    public void showMessageDetail(List<Conversation> conversationArrayList) {
        // Builds the move dialog from the dialog_message_move binding. The archive icon becomes
        // unarchive on the archived screen, and the block icon becomes unblock when this screen's
        // category is BLOCKED. The binding receives this fragment, the list, and the view model,
        // which is null when it is not a MessageViewModel.
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        MessageMoveBinding moveBinding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_message_move, null, false);
        mMessageSwitchDialog = UiUtils.getCustomDialog(getActivity(), moveBinding.getRoot());
        if (this instanceof ArchivedMessageFragment) {
            moveBinding.typeArchiveImage.setImageResource(R.drawable.icn_move_unarchive);
        }
        SmsCategory smsCategory = getConversationTypeFromBundle();
        if (smsCategory != null && smsCategory == SmsCategory.BLOCKED) {
            moveBinding.typeBlockImage.setImageResource(R.drawable.action_unblock_dark);
        }
        moveBinding.setBaseFragment(this);
        moveBinding.setConversationList(conversationArrayList);
        moveBinding.setMessageViewModel(getCurrentViewModel() instanceof MessageViewModel ? (MessageViewModel) getCurrentViewModel() : null);
        mMessageSwitchDialog.setCancelable(true);
        mMessageSwitchDialog.setCanceledOnTouchOutside(true);
        mMessageSwitchDialog.show();

    }

    /**
     * The clicked view's id picks the target. Each non-null conversation is edited and collected,
     * all are saved in one updateConversation call, and then selection and action mode are
     * cleared, the dialog is dismissed and a toast is shown. The toast count is the whole list
     * size, null entries included.
     */
    public void onMoveToItemClicked(View view, List<Conversation> conversationList) {

        List<Conversation> updatedConversationList = new ArrayList<>();
        String message = "";
        for (int i = 0; i < conversationList.size(); i++) {
            if (i < conversationList.size()) {  // this may be 1 or n message as per forward of single message or selected
                Conversation conv = conversationList.get(i);

                if (conv != null) {
                    // On the archived screen, subType is cleared for every target. Moving out of
                    // archive to any category therefore also un-archives, and choosing archive
                    // there only un-archives.
                    boolean isArchived = this instanceof ArchivedMessageFragment;
                    if (isArchived) // if message is archived then it will remove and move to the selected.
                        conv.setSubType(null);

                    switch (view.getId()) {
                        case R.id.type_archive_container:
                            if (isArchived) { // if moved from archived then should be unarchive
                                message = getString(R.string.un_archived_message);
                            } else {
                                conv.setSubType(MessageAction.ARCHIVE);
                                message = setMoveToMessage(getActivity(), conversationList.size(), getString(R.string.archive_block));
                            }
                            break;
                        case R.id.type_personal_container:
                            conv.setType(SmsCategory.PERSONAL);
                            message = setMoveToMessage(getActivity(), conversationList.size(), getString(R.string.personal_tab));
                            break;
                        case R.id.type_promotional_container:
                            conv.setType(SmsCategory.PROMOTIONAL);
                            message = setMoveToMessage(getActivity(), conversationList.size(), getString(R.string.promo_tab));
                            break;
                        case R.id.type_block_container:
                            // Works as a toggle. A conversation that is already BLOCKED, seen from
                            // the archived screen or the Blocked tab, is unblocked through
                            // unBlockMessage. Otherwise it is blocked and its previous category is
                            // saved. An unblocked conversation is still added below and passed to
                            // updateConversation.
                            SmsCategory smsCategory = getConversationTypeFromBundle();
                            if ((isArchived || (smsCategory != null && smsCategory == SmsCategory.BLOCKED)) && conv.getType() == SmsCategory.BLOCKED) {
                                //un-block the message from local database
                                ConversationManager.getInstance(SmsService.class).unBlockMessage(conv);
                                message = getString(R.string.unblocked_successfully);
                            } else {
                                conv.setLastConversationType(conv.getType());
                                conv.setType(SmsCategory.BLOCKED);
                                message = setMoveToMessage(getActivity(), conversationList.size(), getString(R.string.block_tab));
                            }
                            break;
                        case R.id.transactional_container:
                            conv.setType(SmsCategory.TRANSACTIONAL);
                            message = setMoveToMessage(getActivity(), conversationList.size(), getString(R.string.trans_tab));
                            break;
                        // An unknown id leaves the category unchanged, but the conversation is
                        // still saved, with the archive clearing applied on the archived screen.
                        default:
                            break;
                    }
                    updatedConversationList.add(conv);
                }
            }
        }

        Conversation[] conversationInput = updatedConversationList.toArray(new Conversation[updatedConversationList.size()]);
        ConversationManager.getInstance(SmsService.class).updateConversation(conversationInput);
        clearSelectionAndActionMode();

        if (mMessageSwitchDialog != null && mMessageSwitchDialog.isShowing()) {
            mMessageSwitchDialog.dismiss();
        }

        if (!TextUtils.isEmpty(message)) {
            ViewUtils.showToast(getActivity(), message);
        }

    }

    protected void handleActionMenuForMultiItem(int selectedItems, int totalConversations, Menu menu, MessageAction messageAction, Conversation conversations, boolean iscall) {
        // In select-all mode, only add-to-contact is hidden. The per-conversation checks and the
        // unread count update are skipped, but the archive swap below still applies.
        if (mSelectAllClicked) {
            if (menu.findItem(R.id.action_add_contact) != null)
                menu.findItem(R.id.action_add_contact).setVisible(false);
        } else {
            // Add-to-contact is offered only when exactly one conversation is selected, its mask
            // matches no contact (canAddToContact below zero), and its category, worked out from
            // the mask and last message, is PERSONAL.
            boolean aClass = canAddToContact(conversations.getMask()) < 0;
            if (aClass) {
                SmsCategory smsCategory = MessageUtils.getConversationType(conversations.getMask(), MessageUtils.getLastMessageInConversation(conversations));
                aClass = smsCategory == SmsCategory.PERSONAL;
            }
            // Updates mUnreadMessageCount for this conversation before the count is read below.
            enableMenuItemVisibility(conversations, iscall, totalConversations);

            if (menu.findItem(R.id.action_add_contact) != null) {
                if ((totalConversations == 1) && aClass) {
                    menu.findItem(R.id.action_add_contact).setVisible(true);
                } else {
                    menu.findItem(R.id.action_add_contact).setVisible(false);
                }
            }

            // action_mark_as_read is not null-checked here, so the menu must contain it.
            if (mUnreadMessageCount > 0) {
                menu.findItem(R.id.action_mark_as_read).setVisible(true);
                menu.findItem(R.id.action_mark_as_read).setTitle(getString(R.string.action_mark_as_read));
            } else {
                menu.findItem(R.id.action_mark_as_read).setVisible(false);
            }
        }
        // For archived conversations, archive is swapped for un-archive. Both items must exist in
        // the menu.
        if (MessageAction.ARCHIVE == messageAction) {
            menu.findItem(R.id.action_archive).setVisible(false);
            menu.findItem(R.id.action_un_archive).setVisible(true);
        }

    }

    public void showSelectAction(Menu menu, int selectedItems, int totalSelectable) {
        // With more than one selectable item: all selected shows deselect-all, some selected shows
        // select-all, and none selected leaves both as they were. For example, 5 of 5 selected
        // shows deselect-all and 3 of 5 shows select-all. With one or zero selectable items, both
        // are hidden.
        if (totalSelectable > 1) {
            if (selectedItems == totalSelectable) {
                menu.findItem(R.id.action_select_all).setVisible(false);
                menu.findItem(R.id.action_deselect_all).setVisible(true);
            } else if (selectedItems > 0) {
                menu.findItem(R.id.action_select_all).setVisible(true);
                menu.findItem(R.id.action_deselect_all).setVisible(false);
            }
        } else {
            menu.findItem(R.id.action_select_all).setVisible(false);
            menu.findItem(R.id.action_deselect_all).setVisible(false);
        }
    }

    private void enableMenuItemVisibility(Conversation conversation, boolean iscall, int toalSelectd) {
        // Counts only conversations with unread messages or the unread flag. iscall true adds one,
        // false subtracts one unless the count is already zero. When exactly one item is selected,
        // the count resets to 1 for an unread conversation or 0 otherwise. For example, count 2
        // goes to 3 and back to 2, and any drift is corrected at single selection.
        if ((conversation.getNoOfUnreadMessages() > 0) || conversation.isUnread()) {
            if (iscall) {
                mUnreadMessageCount++;
            } else if (mUnreadMessageCount > 0) {
                mUnreadMessageCount--;
            }

            if (toalSelectd == 1) {
                mUnreadMessageCount = toalSelectd;
            }
        } else if (toalSelectd == 1)
            mUnreadMessageCount = 0;


    }

    protected int canAddToContact(String mask) {
        // Returns the contact id found by SmsHelper, or -1 for a null mask. Callers treat any
        // negative value as no contact.
        return mask != null ? SmsHelper.getContactIDFromNumber(mask, getActivity()) : -1;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

    }

    /**
     * This method contain all item action of options menu which is come from onCreateOptionsMenu.
     * Provide the action to options menu.
     * Add 'switch case' condition to handle action on option item selected.
     *
     * @param item the item
     * @return the boolean
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Dialogs still showing are dismissed here and their references cleared.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAddToContactDialog != null && mAddToContactDialog.isShowing()) {
            mAddToContactDialog.dismiss();
        }
        if (mMessageSwitchDialog != null && mMessageSwitchDialog.isShowing()) {
            mMessageSwitchDialog.dismiss();
        }
        mAddToContactDialog = null;
        mMessageSwitchDialog = null;
    }

    /**
     * This Method is used to show add to contact dialog on long click of profile image.
     *
     * @param mask Number of Messages selected which are showing in List of Messages.
     */
    public void showAddToContactDialog(String mask) {
        // Replaces mAddToContactDialog on each call. The layout receives this fragment and the
        // mask.
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        AddToContactDialogBinding addContactBinding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_add_to_contact, null, false);
        mAddToContactDialog = UiUtils.getCustomDialog(getActivity(), addContactBinding.getRoot());
        addContactBinding.setBaseFragment(this);
        addContactBinding.setMask(mask);
        mAddToContactDialog.setCancelable(true);
        mAddToContactDialog.setCanceledOnTouchOutside(true);

        mAddToContactDialog.show();
    }

    /**
     * This Method is used to call click action of each dialog button of Add To Contact.
     *
     * @param view Id of Button
     * @param mask Number on which click action want to perform.
     */
    public void addToContactClicked(View view, String mask) {
        // New and existing contact differ only in the last flag passed to addNewContact. The
        // dialog is dismissed for any view id, including unmatched ones.
        switch (view.getId()) {
            case R.id.add_to_new_contact:
                MessageUtils.addNewContact(getActivity(), mask, this, false);
                break;
            case R.id.add_to_existing_contact:
                MessageUtils.addNewContact(getActivity(), mask, this, true);
                break;
        }
        if (mAddToContactDialog != null) {
            mAddToContactDialog.dismiss();
        }
    }


    @SuppressLint("RestrictedApi")
    protected void setMarkAsReadVisible() {
        // Only asks the activity to rebuild its options menu, and does nothing while detached.
        if (getActivity() != null)
            getActivity().invalidateOptionsMenu();
    }

    private String setMoveToMessage(Context context, int selectItem, String selectTab) {
        // The count picks the plural form, and the tab name is the only format argument. For
        // example, 1 and 4 pick different forms that both show the tab name.
        String quantity = context.getResources().getQuantityString(R.plurals.move_to_tab_msgs, selectItem, selectTab);
        return quantity;
    }

    protected void actionModeSetup(int SelectedItems, ActionMode mActionMode, List<Conversation> list) {
        // Does nothing without an action mode. In select-all mode, mark-as-read follows the
        // store's unread count for mConversationType rather than the running count.
        if (mActionMode == null) {
            return;
        }
        Menu menu = mActionMode.getMenu();
        if (mSelectAllClicked) {
            if (menu.findItem(R.id.action_add_contact) != null)
                menu.findItem(R.id.action_add_contact).setVisible(false);
            if (mConversationType != null) {
                int unreadConversationCount = ConversationManager.getInstance(SmsService.class).getUnreadConversationCount(mConversationType);
                if (menu.findItem(R.id.action_mark_as_read) != null) {
                    if (unreadConversationCount > 0) {
                        menu.findItem(R.id.action_mark_as_read).setVisible(true);
                    } else
                        menu.findItem(R.id.action_mark_as_read).setVisible(false);
                }
            }
        }

        // The list size is taken as the number of selectable conversations.
        showSelectAction(menu, SelectedItems, list.size()); // conversation

        // The title shows the count only when it is above zero. At zero, the previous title stays.
        if (SelectedItems > 0) {
            mActionMode.setTitle(String.valueOf(SelectedItems));
        }
        mActionMode.invalidate();
    }

    public void selectAllMessages(ConversationAdapter messageAdapter, ActionMode actionMode, SmsCategory smsCategory) {
        // Category and flag are set before actionModeSetup because it reads both. The list comes
        // from ListCache, not from the adapter.
        List<Conversation> conversationList = ListCache.getInstance().getConversationList();
        mConversationType = smsCategory;// set this value to get unread count on conversation list
        mSelectAllClicked = true;
        messageAdapter.addConversationToList(conversationList);
        actionModeSetup(messageAdapter.getSelectedItemCount(), actionMode, conversationList);
    }

    protected void deselectAllMessages() {
        mSelectAllClicked = false;
        // Clears the flag first, so later menu updates go back to per-conversation counting.
        notifySelectionClear();
    }

    /**
     * Does nothing here. updateConversation, onMoveToItemClicked and onButtonClicked call it, so
     * an overriding subclass decides what clearing means.
     */
    protected void clearSelectionAndActionMode() {

    }

    protected void notifySelectionClear() {

    }

    @Override
    public void onButtonClicked(DialogInterface dialog, int buttonId) {
        // Handles the delete confirmation shown by updateConversation. Neutral and negative only
        // cancel notifications and dismiss.
        switch (buttonId) {
            case DialogInterface.BUTTON_NEUTRAL:
            case DialogInterface.BUTTON_NEGATIVE:
                closeNotification();
                dialog.dismiss();
                break;
            case DialogInterface.BUTTON_POSITIVE:
                // Positive runs in three stages. A background task reads the message ids of the
                // stored conversations. Its main-thread completion deletes the conversations
                // through ConversationManager. A second background task then removes those ids
                // from the system SMS provider. The ids are read before deleteConversation runs.
                clearSelectionAndActionMode();
                closeNotification();
                // The provider delete runs after this page may have left its activity.
                final Context appContext = getContext().getApplicationContext();
                // The try covers only the starting of the tasks. Exceptions thrown inside their
                // background work are not caught here.
                try {

                    new AsyncTask<Void, Void, Void>() {
                        String[] messageIds;

                        @Override
                        protected Void doInBackground(Void... voids) {
                            messageIds = retrieveMessageIdsForConversations(mDeletableconversation);
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void aVoid) {
                            super.onPostExecute(aVoid);
                            ConversationManager.getInstance(SmsService.class).deleteConversation(mDeletableconversation);

                            new AsyncTask<Void, Void, Void>() {
                                @Override
                                protected Void doInBackground(Void... voids) {
                                    AppUtils.deleteSMSFromDefaultDB(appContext, Telephony.Sms.CONTENT_URI, messageIds);
                                    return null;
                                }
                            }.execute();
                        }
                    }.execute();

                } catch (Exception e) {
                    Logger.printStackTrace(e);
                    Crashlytics.logException(e);
                }
                dialog.dismiss();
                break;
        }

    }

    private void closeNotification() {
        if (getActivity() != null) {
            // Cancels every notification of this app, not only those of the selected
            // conversations, and does nothing while detached.
            NotificationManager notificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null)
                notificationManager.cancelAll();
        }
    }

    /**
     * Method to show intent to set app as default.
     */
    protected void showDefaultSmsDialog() {
        if (getActivity() != null) {
            String packageName = getActivity().getPackageName();
            // Asks the system to make this package the default SMS app. The result returns to
            // onActivityResult with request code 101. Nothing happens while detached.
            Intent intent = new Intent(android.provider.Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT);
            intent.putExtra(android.provider.Telephony.Sms.Intents.EXTRA_PACKAGE_NAME, packageName);
            startActivityForResult(intent, 101);
        }
    }

    protected void selectAllConversation() {
        // Shows a non-cancelable progress dialog, then loads this screen's category on the
        // thread-pool executor. A plain AsyncTask execute would queue behind other tasks on the
        // serial executor.
        mProgressDlg = new ProgressDialog(getActivity());
        mProgressDlg.setMessage(getString(R.string.select_conversation_hint));
        mProgressDlg.setCancelable(false);
        mProgressDlg.show();
        ConversationLoadTask task = new ConversationLoadTask(BaseConversationFragment.this, getConversationTypeFromBundle(), null);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Subclass contract: the layout used in onCreateView, the binding variable id used in
     * onViewCreated, and the view model fetched once in onCreate.
     */
    public abstract int getLayoutId();

    public abstract int getBindingVariable();

    public abstract V getViewModel();

    @Override
    public void onSelectAllAndScroll() {

    }

    public SmsCategory getConversationTypeFromBundle() {
        // Reads the serializable under "conversationtype". Without arguments it returns PERSONAL.
        // With arguments that lack the key it returns null, which the callers check for.
        return (SmsCategory) (getArguments() != null ? getArguments().getSerializable("conversationtype") : SmsCategory.PERSONAL);

    }

    public void checkRunTimePermission() {
        // Uses request code 1001. permissionUtils must be set beforehand.
        permissionUtils.checkPermission(permissions, getString(R.string.permission_explanation_message), 1001);
    }

    /**
     * Show disclaimer dialog.
     * Show a disclaimer message with the given message.
     *
     * @param isPermissionGranted the permissionGranted
     */
    protected void showDisclaimerDialog(boolean isPermissionGranted) {
        // Whichever button is pressed, the dialog is dismissed and the default SMS app request
        // follows.
        UiUtils.showPermissionDisclaimerDialog(isPermissionGranted, getActivity(), new UiUtils.DialogButtonListener() {
            @Override
            public void onButtonClicked(DialogInterface dialog, int buttonId) {
                dialog.dismiss();
                showDefaultSmsDialog();
            }
        });
    }

    /**
     * Callback for runtime permission results.
     */
    public interface PermissionCallBack {

        /**
         * Permission denied.
         *
         * @param requestCode the request code
         */
        void permissionDenied(int requestCode);

        /**
         * Used for user has set neve show again.
         *
         * @param requestCode the request code
         */
        void neverShowAgain(int requestCode);

        /**
         * Receives the permissions that were granted when only some of the request was granted.
         */
        void partialGranted(int requestCode, ArrayList<String> partialGrantedPermissions);
    }

    /**
     * The interface Toolbar host.
     */
    public interface ToolbarHost {
        /**
         * Sets tool bar title.
         *
         * @param title the title
         */
        void setToolBarTitle(final String title);

        /**
         * Sets action bar visibility.
         *
         * @param visibilty the visibilty
         */
        void setActionBarVisibility(int visibilty);
    }

}
