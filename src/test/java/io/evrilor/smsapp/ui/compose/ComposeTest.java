/*
 * Two tests drive ComposeSmsActivity. In the first, a contact picked from the list opens a
 * ConversationFragment, and the typed message goes out through the SIM's SmsManager. It is then
 * marked SENT once its sent PendingIntent reports RESULT_OK. In the second, an smsto: link's
 * sms_body fills the message box, and a shared vCard file's name and number are put in the box
 * once a recipient has been added.
 */
package io.evrilor.smsapp.ui.compose;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;

import io.evrilor.smsapp.AppTestBase;
import io.evrilor.smsapp.R;
import io.evrilor.smsapp.TestProviders;
import io.evrilor.smsapp.database.AppDatabase;
import io.evrilor.smsapp.database.entity.MessageEntity;
import io.evrilor.smsapp.enums.MessageStatus;
import io.evrilor.smsapp.ui.compose.view.ComposeSmsActivity;
import io.evrilor.smsapp.ui.compose.view.ConversationFragment;
import io.evrilor.soip.sdk.message.EvrilorTextMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ComposeTest extends AppTestBase {

    @Test
    public void contactPickedFromTheListGetsTheComposedSms() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        becomeDefaultSmsAppWithPermissions();
        setSims("8991000000000000001");
        TestProviders.addContact("Asha Rao", "+91 98450 54321");
        TestProviders.addContact("Vikram Das", "+91 98450 77777");

        ComposeSmsActivity compose = Robolectric.buildActivity(ComposeSmsActivity.class,
                new Intent(app, ComposeSmsActivity.class)).setup().get();
        RecyclerView contacts = compose.findViewById(R.id.contact_vertical_recycler);
        // Contacts load after setup, so the adapter is polled until both contacts are in it.
        idleUntil("the contacts", () -> contacts.getAdapter() != null && contacts.getAdapter().getItemCount() == 2);
        // Measuring and laying the list out makes it create item views; without layout
        // findViewByPosition finds none.
        contacts.measure(0, 0);
        contacts.layout(0, 0, 480, 1600);
        View asha = contacts.getLayoutManager().findViewByPosition(0);
        // Position 0 must be Asha Rao, the first of the two names.
        assertEquals("Asha Rao", ((TextView) asha.findViewById(R.id.contact_name)).getText().toString());
        asha.findViewById(R.id.outer_container).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Fragment conversation = compose.getSupportFragmentManager().findFragmentById(R.id.compose_fragment_container);
        assertTrue(conversation instanceof ConversationFragment);

        ((EditText) conversation.getView().findViewById(R.id.edit_txt)).setText("Running late, ten minutes");
        conversation.getView().findViewById(R.id.send_view).performClick();
        ShadowSmsManager shadowSms = shadowOf(SmsManager.getSmsManagerForSubscriptionId(1));
        idleUntil("the SMS", () -> shadowSms.getLastSentMultipartTextMessageParams() != null);
        assertEquals("+91 98450 54321", shadowSms.getLastSentMultipartTextMessageParams().getDestinationAddress());
        // Fires the first sent PendingIntent with RESULT_OK, as the radio does after sending; only
        // then is the stored message expected to reach SENT.
        shadowSms.getLastSentMultipartTextMessageParams().getSentIntents().get(0).send(app, Activity.RESULT_OK, null);
        idleUntil("the sent status", () -> {
            MessageEntity sent = AppDatabase.getInstance().messageDAO().getMessagesForMask("+91 98450 54321").get(0);
            return sent.getMessageStatus() == MessageStatus.SENT;
        });
        MessageEntity sent = AppDatabase.getInstance().messageDAO().getMessagesForMask("+91 98450 54321").get(0);
        assertEquals("Running late, ten minutes", ((EvrilorTextMessage) sent.getContent()).getText());
    }

    @Test
    public void smstoLinkAndSharedVcardFillTheMessageBox() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The body comes from the "sms_body" extra, and the recipient comes from the smsto: URI.
        Intent smsto = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:+919845054321")).putExtra("sms_body", "Tickets booked");
        ComposeSmsActivity link = Robolectric.buildActivity(ComposeSmsActivity.class, smsto).setup().get();
        assertEquals("Tickets booked", messageBox(link).getText().toString());

        File card = new File(app.getCacheDir(), "asha.vcf");
        Files.write(card.toPath(), "BEGIN:VCARD\r\nVERSION:3.0\r\nFN:Asha Rao\r\nTEL:+919845054321\r\nEND:VCARD\r\n".getBytes("UTF-8"));
        // The vCard is shared as a file Uri with type text/x-vcard, the way another app would
        // share a contact.
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/x-vcard").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(card));
        ComposeSmsActivity shared = Robolectric.buildActivity(ComposeSmsActivity.class, share).setup().get();
        ((EditText) shared.findViewById(R.id.contact_edit_text)).setText("+919845077777");
        shared.findViewById(R.id.plus_image).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        String text = messageBox(shared).getText().toString();
        // The box's text is passed as the failure message so a mismatch shows what was filled in.
        assertTrue(text, text.contains("Asha Rao") && text.contains("+919845054321"));
    }

    private static EditText messageBox(ComposeSmsActivity compose) {
        Fragment conversation = compose.getSupportFragmentManager().findFragmentById(R.id.compose_fragment_container);
        // Asserting the type first makes a wrong fragment fail here rather than as a null view.
        assertTrue(conversation instanceof ConversationFragment);
        return conversation.getView().findViewById(R.id.edit_txt);
    }
}
