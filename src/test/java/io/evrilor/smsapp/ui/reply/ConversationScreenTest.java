package io.evrilor.smsapp.ui.reply;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.Telephony;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;

import io.evrilor.smsapp.AppTestBase;
import io.evrilor.smsapp.R;
import io.evrilor.smsapp.conversation.ConversationManager;
import io.evrilor.smsapp.database.AppDatabase;
import io.evrilor.smsapp.database.entity.Conversation;
import io.evrilor.smsapp.database.entity.MessageEntity;
import io.evrilor.smsapp.enums.MessageDirection;
import io.evrilor.smsapp.enums.MessageStatus;
import io.evrilor.smsapp.helper.repository.service.SmsService;
import io.evrilor.smsapp.ui.reply.view.MessageReplyActivity;
import io.evrilor.smsapp.ui.reply.view.MessageReplyPagerFragment;
import io.evrilor.smsapp.ui.reply.view.ReplyFragment;
import io.evrilor.smsapp.utils.AppUtils;
import io.evrilor.soip.sdk.message.EvrilorTextMessage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ConversationScreenTest extends AppTestBase {

    @Test
    public void listItemOpensThreadSwipesAndReplies() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        becomeDefaultSmsAppWithPermissions();
        phoneWithOneSim();
        SmsService sms = ConversationManager.getInstance(SmsService.class);
        sms.postReceiving(null, "+919845054321", "11", new EvrilorTextMessage("See you at six"), "+919845054321", 1000, "", null, null, 0, null);
        sms.postReceiving(null, "+919845054321", "12", new EvrilorTextMessage("Near the boathouse"), "+919845054321", 2000, "", null, null, 0, null);
        sms.postReceiving(null, "+919845099999", "13", new EvrilorTextMessage("Lunch tomorrow?"), "+919845099999", 3000, "", null, null, 0, null);
        Conversation first = sms.getConversationByMask("+91 98450 54321").get(0);

        Activity list = Robolectric.setupActivity(Activity.class);
        AppUtils.launchMessageReplyActivity(list, first, 1, false);
        Intent started = shadowOf(list).getNextStartedActivity();
        MessageReplyActivity activity = Robolectric.buildActivity(MessageReplyActivity.class, started).setup().get();
        MessageReplyPagerFragment pager = (MessageReplyPagerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        RecyclerView thread = pager.getCurrentVisibleFragment().getView().findViewById(R.id.reply_recycler);
        idleUntil("the thread's messages", () -> thread.getAdapter().getItemCount() == 2);

        ((ViewPager) pager.getView().findViewById(R.id.fragment_pager)).setCurrentItem(0);
        ReplyFragment next = pager.getCurrentVisibleFragment();
        RecyclerView nextThread = next.getView().findViewById(R.id.reply_recycler);
        idleUntil("the next thread", () -> nextThread.getAdapter().getItemCount() == 1);
        assertEquals("+91 98450 99999", activity.getSupportActionBar().getTitle());

        ((EditText) next.getView().findViewById(R.id.send_edit_txt)).setText("Yes, one o'clock");
        next.getView().findViewById(R.id.send_view).performClick();
        idleUntil("the reply in the thread", () -> nextThread.getAdapter().getItemCount() == 2);
        ShadowSmsManager.TextMultipartParams sent = shadowOf(android.telephony.SmsManager.getSmsManagerForSubscriptionId(7)).getLastSentMultipartTextMessageParams();
        assertEquals("+91 98450 99999", sent.getDestinationAddress());
        sent.getSentIntents().get(0).send(app, Activity.RESULT_OK, null);
        idleUntil("the sent status", () -> reply("+91 98450 99999").getMessageStatus() == MessageStatus.SENT);
        assertEquals("Yes, one o'clock", ((EvrilorTextMessage) reply("+91 98450 99999").getContent()).getText());
        try (Cursor stored = app.getContentResolver().query(Telephony.Sms.Sent.CONTENT_URI, null, null, null, null)) {
            assertEquals(1, stored.getCount());
        }
    }

    private static MessageEntity reply(String mask) {
        for (MessageEntity message : AppDatabase.getInstance().messageDAO().getMessagesForMask(mask)) {
            if (message.getDirection() == MessageDirection.OUTGOING) {
                return message;
            }
        }
        return null;
    }
}
