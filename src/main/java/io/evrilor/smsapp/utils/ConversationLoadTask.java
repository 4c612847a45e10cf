/*
 * Loads the data shown by a conversation fragment off the main thread, then finishes that
 * fragment's select-all action. doInBackground picks the query from the fragment's concrete type
 * (conversations of a category, archived conversations, or the messages for one mask) and puts the
 * result in the shared ListCache. onPostExecute then runs on the main thread, dismisses the
 * fragment's progress dialog and calls its select-all method.
 */
package io.evrilor.smsapp.utils;

import android.os.AsyncTask;

import java.lang.ref.WeakReference;
import java.util.List;

import io.evrilor.smsapp.database.entity.Conversation;
import io.evrilor.smsapp.database.entity.MessageEntity;
import io.evrilor.smsapp.enums.SmsCategory;
import io.evrilor.smsapp.conversation.ConversationManager;
import io.evrilor.smsapp.helper.repository.service.SmsService;
import io.evrilor.smsapp.ui.archive.ArchivedMessageFragment;
import io.evrilor.smsapp.ui.base.view.BaseConversationFragment;
import io.evrilor.smsapp.ui.home.view.MessageListFragment;
import io.evrilor.smsapp.ui.reply.view.ReplyFragment;

public class ConversationLoadTask extends AsyncTask<Void, Void, Void> {
    /**
     * Weak so a running task does not keep a closed fragment in memory; once the fragment is
     * collected, get() returns null, no instanceof check matches, and both phases do nothing.
     */
    private final WeakReference<BaseConversationFragment> fragmentWeakReference;
    /**
     * Used only in the ReplyFragment case, to choose which messages to load.
     */
    private String mMask;

    public ConversationLoadTask(BaseConversationFragment fragment, SmsCategory type, String mask) {
        fragmentWeakReference = new WeakReference<>(fragment);
        this.type = type;
        this.mMask = mask;
    }


    /**
     * Category passed to the conversation query and to selectAllMessages for MessageListFragment;
     * the archive path passes null instead.
     */
    private SmsCategory type;

    @Override
    protected Void doInBackground(Void... voids) {
        // get() is called again in each check; a fragment of any other subtype loads nothing, yet
        // onPostExecute still runs.
        if (fragmentWeakReference.get() instanceof MessageListFragment) {
            List<Conversation> list = ConversationManager.getInstance(SmsService.class).getAllConversation(type);
            addConversationToList(list);
        } else if (fragmentWeakReference.get() instanceof ArchivedMessageFragment) {
            List<Conversation> list = ConversationManager.getInstance(SmsService.class).getAllArchivedConversations();
            addConversationToList(list);
        } else if (fragmentWeakReference.get() instanceof ReplyFragment) {
            List<MessageEntity> list = ConversationManager.getInstance(SmsService.class).getAllMessages(mMask);
            addToMessageList(list);
        }
        return null;
    }

    private void addConversationToList(List<Conversation> list) {
        // Replaces the cached conversation list rather than appending to it, so the cache holds
        // only this load's result.
        ListCache.getInstance().addConversationList(list);
    }

    private void addToMessageList(List<MessageEntity> list) {
        ListCache.getInstance().addMessageList(list);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        if (fragmentWeakReference.get() instanceof MessageListFragment) {
            MessageListFragment fragment = (MessageListFragment) fragmentWeakReference.get();
            // isAdded() skips a fragment that was detached from its activity while the load ran.
            if (fragment != null && fragment.isAdded()) {
                fragment.mProgressDlg.dismiss();
                fragment.selectAllMessages(fragment.mMessageListAdapter, fragment.mActionMode, type);
            }
        } else if (fragmentWeakReference.get() instanceof ArchivedMessageFragment) {
            ArchivedMessageFragment fragment = (ArchivedMessageFragment) fragmentWeakReference.get();
            if (fragment != null && fragment.isAdded()) {
                fragment.mProgressDlg.dismiss();
                fragment.selectAllMessages(fragment.mMessageListAdapter, fragment.mActionMode, null);
            }
        } else if (fragmentWeakReference.get() instanceof ReplyFragment) {
            ReplyFragment fragment = (ReplyFragment) fragmentWeakReference.get();
            if (fragment != null && fragment.isAdded()) {
                fragment.mProgressDlg.dismiss();
                fragment.selectAllMessagesOnLoad();
            }
        }
        super.onPostExecute(aVoid);
    }
}
