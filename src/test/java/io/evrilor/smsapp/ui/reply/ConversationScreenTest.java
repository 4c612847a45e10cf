/*
 * Drives the conversation screen end to end under Robolectric. Each test seeds messages into the
 * SMS provider and Room through the same calls the receive and send paths use. It then opens the
 * reply pager as a tap in the conversation list would, and taps views, long-presses rows or fires
 * the SmsManager's sent and delivery PendingIntents by hand. Background work is waited out with
 * the inherited idleUntil, which takes a description and a condition that polls an adapter count
 * or a stored status. The helpers below are shared by every test, and receive advances a static
 * clock so each message gets a later timestamp than the one before.
 */
package io.evrilor.smsapp.ui.reply;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.Telephony;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.telephony.SmsManager;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;

import java.lang.reflect.Field;

import io.evrilor.smsapp.AppTestBase;
import io.evrilor.smsapp.R;
import io.evrilor.smsapp.TestProviders;
import io.evrilor.smsapp.conversation.ConversationManager;
import io.evrilor.smsapp.database.AppDatabase;
import io.evrilor.smsapp.database.entity.Conversation;
import io.evrilor.smsapp.database.entity.MessageEntity;
import io.evrilor.smsapp.enums.MessageDirection;
import io.evrilor.smsapp.enums.MessageStatus;
import io.evrilor.smsapp.helper.MessageUtils;
import io.evrilor.smsapp.helper.repository.service.DataMessageHandler;
import io.evrilor.smsapp.helper.repository.service.SmsService;
import io.evrilor.smsapp.ui.compose.view.ComposeSmsActivity;
import io.evrilor.smsapp.ui.compose.view.ShareContactActivity;
import io.evrilor.smsapp.ui.reply.view.MessageReplyActivity;
import io.evrilor.smsapp.ui.reply.view.MessageReplyPagerFragment;
import io.evrilor.smsapp.ui.reply.view.ReplyFragment;
import io.evrilor.smsapp.utils.AppUtils;
import io.evrilor.smsapp.utils.SmsHelper;
import io.evrilor.soip.sdk.message.EvrilorTextMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ConversationScreenTest extends AppTestBase {

    @Test
    public void listItemOpensThreadSwipesAndReplies() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The app has to be the default SMS app with its permissions before the sends and provider
        // writes below; the reply is later read back from the SmsManager for subscription id 1.
        becomeDefaultSmsAppWithPermissions();
        setSims("8991000000000000001");
        // Two messages from one number and one from another make two conversations, so the opened
        // thread is expected to hold 2 rows.
        receive("+919845054321", "See you at six");
        receive("+919845054321", "Near the boathouse");
        receive("+919845099999", "Lunch tomorrow?");
        // Conversations are looked up by the formatted mask with spaces, not by the raw number the
        // messages arrived from.
        MessageReplyPagerFragment pager = open("+91 98450 54321");
        RecyclerView thread = pager.getCurrentVisibleFragment().getView().findViewById(R.id.reply_recycler);
        idleUntil("the thread's messages", () -> thread.getAdapter().getItemCount() == 2);
        // Opening the thread marks it read in both stores; the provider still counts 1 unread row,
        // the message from the other number.
        idleUntil("the thread read in Room and the provider", () -> !conversation("+91 98450 54321").isUnread()
                && conversation("+91 98450 54321").getNoOfUnreadMessages() == 0 && unreadInProvider() == 1);

        ((ViewPager) pager.getView().findViewById(R.id.fragment_pager)).setCurrentItem(0);
        // Moving the pager to page 0 makes the other conversation current, as the title check
        // confirms, so the opened thread sat at a later index.
        ReplyFragment next = pager.getCurrentVisibleFragment();
        RecyclerView nextThread = next.getView().findViewById(R.id.reply_recycler);
        idleUntil("the next thread", () -> nextThread.getAdapter().getItemCount() == 1);
        assertEquals("+91 98450 99999", ((AppCompatActivity) pager.getActivity()).getSupportActionBar().getTitle());

        ((EditText) next.getView().findViewById(R.id.send_edit_txt)).setText("Yes, one o'clock");
        // The send button adds the reply to the thread (1 row becomes 2) and hands it to
        // SmsManager as a multipart send.
        next.getView().findViewById(R.id.send_view).performClick();
        idleUntil("the reply in the thread", () -> nextThread.getAdapter().getItemCount() == 2);
        ShadowSmsManager.TextMultipartParams sent = shadowOf(SmsManager.getSmsManagerForSubscriptionId(1)).getLastSentMultipartTextMessageParams();
        assertEquals("+91 98450 99999", sent.getDestinationAddress());
        // Firing the first sent PendingIntent with RESULT_OK is how the platform reports a sent
        // SMS; the app reacts by marking the Room message SENT and storing it in the provider.
        sent.getSentIntents().get(0).send(app, Activity.RESULT_OK, null);
        idleUntil("the sent status", () -> reply("+91 98450 99999").getMessageStatus() == MessageStatus.SENT);
        assertEquals("Yes, one o'clock", ((EvrilorTextMessage) reply("+91 98450 99999").getContent()).getText());
        // Exactly one row is in the provider's sent box, the reply, because received messages sit
        // in the inbox.
        try (Cursor stored = app.getContentResolver().query(Telephony.Sms.Sent.CONTENT_URI, null, null, null, null)) {
            assertEquals(1, stored.getCount());
        }
        // The delivery report moves the same message from SENT to DELIVERED.
        sent.getDeliveryIntents().get(0).send(app, Activity.RESULT_OK, null);
        idleUntil("the delivered status", () -> reply("+91 98450 99999").getMessageStatus() == MessageStatus.DELIVERED);
    }

    @Test
    public void messageIsCopiedSharedShownFoundAndItsSenderCalled() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // With CALL_PHONE granted, the call action at the end starts ACTION_CALL, not a dialer
        // intent.
        shadowOf((Application) app).grantPermissions(Manifest.permission.CALL_PHONE);
        receive("+919845054321", "See you at six near the boathouse");
        ReplyFragment page = openThread("+91 98450 54321");
        RecyclerView thread = page.getView().findViewById(R.id.reply_recycler);
        idleUntil("the thread", () -> thread.getAdapter().getItemCount() == 1);

        // Incoming messages are pressed on their recipient container, outgoing ones on their
        // sender container; act long-presses again before every action, so each one starts from a
        // fresh selection.
        act(page, row(thread, "See you at six near the boathouse", R.id.recepient_detail_container), R.id.action_copy);
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        assertEquals("See you at six near the boathouse", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Sharing starts a chooser, and the text sits in the intent wrapped inside it under
        // EXTRA_INTENT.
        act(page, row(thread, "See you at six near the boathouse", R.id.recepient_detail_container), R.id.action_share);
        Intent chooser = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals("See you at six near the boathouse",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // The info action shows a dialog, which ShadowDialog exposes as the latest one.
        act(page, row(thread, "See you at six near the boathouse", R.id.recepient_detail_container), R.id.action_info);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        Menu menu = ((Toolbar) page.getActivity().findViewById(R.id.common_toolbar)).getMenu();
        ((SearchView) menu.findItem(R.id.conversation_action_search).getActionView()).setQuery("boathouse", false);
        // The match count is a string held in the view model, and it is polled because the search
        // finishes asynchronously.
        idleUntil("the match", () -> "1".equals(page.getCurrentViewModel().mTotalSearchMatcedCount.get()));

        // The call goes to "tel:" followed by the mask, spaces included.
        menu.performIdentifierAction(R.id.call_action, 0);
        Intent call = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+91 98450 54321", call.getData().toString());
    }

    @Test
    public void failedMessageIsResentAndDeletedMessageLeavesRoomAndTheProvider() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        becomeDefaultSmsAppWithPermissions();
        setSims("8991000000000000001");
        String incoming = receive("+919845054321", "See you at six");
        // The outgoing message is written straight into the store with status FAILED through the
        // SMS handler, and its returned id is kept to check its status later.
        String failed = ConversationManager.getInstance(SmsService.class).preSending("+91 98450 54321", null,
                new EvrilorTextMessage("Bring the tickets"), "", MessageStatus.FAILED, 0, "", -1);
        // This message goes through DataMessageHandler with status SENT, which gives its row the
        // send-via-SMS action used below.
        ConversationManager.getInstance(DataMessageHandler.class).preSending("+91 98450 54321", null,
                new EvrilorTextMessage("Platform four"), "", MessageStatus.SENT, 0, "", -1);
        ReplyFragment page = openThread("+91 98450 54321");
        RecyclerView thread = page.getView().findViewById(R.id.reply_recycler);
        // The thread holds the incoming message plus both outgoing ones, 3 rows.
        idleUntil("the thread", () -> thread.getAdapter().getItemCount() == 3);

        // Tapping a failed message resends it at once; no sent intent is fired, so Room keeps it
        // at SENDING.
        row(thread, "Bring the tickets", R.id.sender_detail_container).performClick();
        ShadowSmsManager.TextMultipartParams resent = shadowOf(SmsManager.getSmsManagerForSubscriptionId(1)).getLastSentMultipartTextMessageParams();
        assertEquals("Bring the tickets", resent.getParts().get(0));
        assertEquals(MessageStatus.SENDING, AppDatabase.getInstance().messageDAO().get(failed).get(0).getMessageStatus());

        // Send via SMS adds a new row (3 becomes 4) instead of changing the data message, and the
        // SmsManager receives its text.
        act(page, row(thread, "Platform four", R.id.sender_detail_container), R.id.action_send_via_sms);
        idleUntil("the copy sent by SMS", () -> thread.getAdapter().getItemCount() == 4);
        assertEquals("Platform four", shadowOf(SmsManager.getSmsManagerForSubscriptionId(1)).getLastSentMultipartTextMessageParams().getParts().get(0));

        // Deletion only happens after the confirmation dialog's positive button, taking the thread
        // from 4 rows back to 3.
        act(page, row(thread, "See you at six", R.id.recepient_detail_container), R.id.action_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil("the deletion", () -> thread.getAdapter().getItemCount() == 3);
        // The incoming message's Room id is its provider id, so one string checks both stores.
        assertTrue(AppDatabase.getInstance().messageDAO().get(incoming).isEmpty());
        try (Cursor stored = app.getContentResolver().query(Telephony.Sms.CONTENT_URI, null, "_id = ?", new String[]{incoming}, null)) {
            assertEquals(0, stored.getCount());
        }
    }

    @Test
    public void forwardedMessageLandsInTheChosenContactsReplyBoxOrInCompose() throws Exception {
        receive("+919845054321", "Gate code is 4417");
        receive("+919845099999", "Lunch tomorrow?");
        ReplyFragment page = openThread("+91 98450 54321");
        RecyclerView thread = page.getView().findViewById(R.id.reply_recycler);
        idleUntil("the thread", () -> thread.getAdapter().getItemCount() == 1);

        // Forwarding opens a dialog listing both conversations, so 2 contacts are expected.
        act(page, row(thread, "Gate code is 4417", R.id.recepient_detail_container), R.id.action_forward);
        RecyclerView contacts = ShadowDialog.getLatestDialog().findViewById(R.id.forward_contact_recycler);
        idleUntil("the contacts", () -> contacts.getAdapter().getItemCount() == 2);
        // Choosing a contact that already has a conversation starts MessageReplyActivity with the
        // forwarded text in its reply box.
        row(contacts, "+91 98450 99999").performClick();
        // The looper must run before the started intent can be read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent forward = shadowOf(page.getActivity()).getNextStartedActivity();
        // The activity is built from the captured intent, so it sees exactly the extras the
        // forward put there.
        MessageReplyActivity next = Robolectric.buildActivity(MessageReplyActivity.class, forward).setup().get();
        EditText box = next.findViewById(R.id.send_edit_txt);
        assertEquals("Gate code is 4417", box.getText().toString());

        // Here the container holds a ReplyFragment directly, not the pager that a list tap shows.
        ReplyFragment forwardScreen = (ReplyFragment) next.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        RecyclerView nextThread = forwardScreen.getView().findViewById(R.id.reply_recycler);
        idleUntil("the contact's thread", () -> nextThread.getAdapter().getItemCount() == 1);
        act(forwardScreen, row(nextThread, "Lunch tomorrow?", R.id.recepient_detail_container), R.id.action_forward);
        // The new-conversation button sends the text to ComposeSmsActivity under
        // "key_forward_message".
        ShadowDialog.getLatestDialog().findViewById(R.id.new_cov_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent compose = shadowOf(next).getNextStartedActivity();
        assertEquals(ComposeSmsActivity.class.getName(), compose.getComponent().getClassName());
        assertEquals("Lunch tomorrow?", compose.getStringExtra("key_forward_message"));
    }

    @Test
    public void contactChosenInShareContactGoesIntoTheReplyBox() throws Exception {
        // Two contacts are stored so that the filter below has one to drop.
        TestProviders.addContact("Asha Rao", "+91 98450 54321");
        TestProviders.addContact("Vikram Das", "+91 98450 77777");
        receive("+919845099999", "Whose number do you have?");
        ReplyFragment page = openThread("+91 98450 99999");
        ((EditText) page.getView().findViewById(R.id.send_edit_txt)).setText("Here:");

        // The floating button starts ShareContactActivity, which is built from the captured
        // intent.
        page.getView().findViewById(R.id.floating_button_container).performClick();
        Intent started = shadowOf(page.getActivity()).getNextStartedActivity();
        ShareContactActivity share = Robolectric.buildActivity(ShareContactActivity.class, started).setup().get();
        ((EditText) share.findViewById(R.id.contact_edit_text)).setText("Vik");
        RecyclerView contacts = share.findViewById(R.id.share_recycler);
        idleUntil("the filtered contacts", () -> contacts.getAdapter().getItemCount() == 1);
        row(contacts, "Vikram Das", R.id.outer_container).performClick();
        share.findViewById(R.id.fab).performClick();
        // The looper must run so the chosen contact is returned to the reply screen.
        shadowOf(Looper.getMainLooper()).idle();
        // The contact is appended after the draft, a blank line and "name: number", with a
        // trailing newline.
        assertEquals("Here:\n\nVikram Das: +91 98450 77777\n",
                ((EditText) page.getView().findViewById(R.id.send_edit_txt)).getText().toString());
    }

    /**
     * The clock starts 600000 ms (ten minutes) in the past, and each receive adds 1000 ms, so
     * messages are strictly ordered and older than now.
     */
    private static long clock = System.currentTimeMillis() - 600000;

    /** An SMS as SmsReceiver stores it: in the provider's inbox, then in Room under the provider's id. */
    private static String receive(String from, String body) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The id taken from insertSms's result is reused as the Room message id, so one string
        // addresses the message in both stores.
        String id = SmsHelper.extractMessageId(MessageUtils.insertSms(from, body, app, Telephony.Sms.Inbox.CONTENT_URI));
        // The clock is advanced before use, so the first message is stamped at the start plus 1000
        // ms.
        ConversationManager.getInstance(SmsService.class).postReceiving(null, from, id, new EvrilorTextMessage(body), from,
                clock += 1000, "", null, null, 0, null);
        return id;
    }

    /** The thread as a tap on its conversation in the list opens it. */
    private static MessageReplyPagerFragment open(String mask) {
        // Any plain activity can serve as the list that launches the thread; its started intent is
        // captured next.
        Activity list = Robolectric.setupActivity(Activity.class);
        AppUtils.launchMessageReplyActivity(list, ConversationManager.getInstance(SmsService.class).getConversationByMask(mask).get(0), 0, false);
        // The screen is built from the intent the list would send, so its extras match a real tap.
        MessageReplyActivity activity = Robolectric.buildActivity(MessageReplyActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        return (MessageReplyPagerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static ReplyFragment openThread(String mask) {
        return open(mask).getCurrentVisibleFragment();
    }

    /** The row of a list whose text view (the message, or the contact's name) shows the text. */
    private static View row(RecyclerView list, String text) {
        // A measure and a fixed 480 by 1600 layout make the RecyclerView create its child rows;
        // without them getChildCount would be 0, and only rows that fit this height are searched.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Message rows carry R.id.msg, while contact rows in the forward and share lists use
            // R.id.contact_name instead.
            TextView shown = row.findViewById(row.findViewById(R.id.msg) != null ? R.id.msg : R.id.contact_name);
            if (text.equals(shown.getText().toString())) {
                return row;
            }
        }
        // An absent row fails the test with the missing text.
        throw new AssertionError("no row " + text);
    }

    private static View row(RecyclerView thread, String text, int part) {
        // The part is a view inside the matched row, such as the bubble container that takes the
        // long press.
        return row(thread, text).findViewById(part);
    }

    /** A long press selects the message; the action is then tapped in the action bar. */
    private static void act(ReplyFragment page, View message, int action) throws Exception {
        // A long press starts the fragment's action mode.
        message.performLongClick();
        // The action mode is reachable only through the private field mActionMode, so renaming
        // that field breaks these tests with NoSuchFieldException.
        Field mode = ReplyFragment.class.getDeclaredField("mActionMode");
        mode.setAccessible(true);
        ((ActionMode) mode.get(page)).getMenu().performIdentifierAction(action, 0);
        // The looper runs so the action's main-thread work has finished before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Conversation conversation(String mask) {
        // The first conversation stored under the mask is used; with none, get(0) throws.
        return AppDatabase.getInstance().conversationDAO().get(mask).get(0);
    }

    private static int unreadInProvider() {
        // Rows with read = 0 are counted across every box of the provider.
        try (Cursor unread = RuntimeEnvironment.getApplication().getContentResolver().query(Telephony.Sms.CONTENT_URI,
                null, Telephony.Sms.READ + " = 0", null, null)) {
            return unread.getCount();
        }
    }

    private static MessageEntity reply(String mask) {
        // The first outgoing message for the mask is returned, or null when there is none.
        for (MessageEntity message : AppDatabase.getInstance().messageDAO().getMessagesForMask(mask)) {
            if (message.getDirection() == MessageDirection.OUTGOING) {
                return message;
            }
        }
        return null;
    }
}
