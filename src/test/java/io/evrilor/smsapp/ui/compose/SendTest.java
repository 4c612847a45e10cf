/*
 * Drives the compose screen end to end and checks where a sent message ends up. The first test
 * registers the app's number and a peer with a key pair, then sends from the conversation screen.
 * It follows the message into Room as a data-channel send, into the backend's store for the peer's
 * device, and back through decryption with the peer's private key. The second test checks that
 * whitespace-only text stores nothing, then fails the SMS path through its sent PendingIntent. It
 * expects a failure report at the backend and a FAILED row in Room. Both tests reach the message
 * box through openConversation.
 */
package io.evrilor.smsapp.ui.compose;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSmsManager;

import java.util.List;

import io.evrilor.crypto.app.EvrilorMessageCrypter;
import io.evrilor.crypto.common.key.EvrilorKeyPair;
import io.evrilor.smsapp.AppTestBase;
import io.evrilor.smsapp.R;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.database.AppDatabase;
import io.evrilor.smsapp.database.entity.MessageEntity;
import io.evrilor.smsapp.enums.MessageStatus;
import io.evrilor.smsapp.enums.NetworkType;
import io.evrilor.smsapp.networking.response.InboxMessage;
import io.evrilor.smsapp.registration.RegistrationExecutionImpl;
import io.evrilor.smsapp.registration.SimRegistrationHelper;
import io.evrilor.smsapp.ui.compose.view.ComposeSmsActivity;
import io.evrilor.smsapp.utils.AppPreferences;
import io.evrilor.soip.sdk.message.EvrilorTextMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SendTest extends AppTestBase {

    @Test
    public void verifiedPeerGetsTheMessageEncryptedThroughTheBackend() throws Exception {
        becomeDefaultSmsAppWithPermissions();
        setSims("8991000000000000001");
        registerAppNumber("+919845011111");
        // The peer's key pair is kept so that its private key can open what the backend holds at
        // the end.
        EvrilorKeyPair peer = registerPeer("peer-device", "+919845022222");

        EditText box = openConversation("smsto:+919845022222");
        box.setText("The keys are under the mat");
        box.getRootView().findViewById(R.id.send_view).performClick();

        // The condition needs exactly one stored message already marked SENT; a second row or an
        // earlier status keeps it waiting.
        idleUntil("the data send", () -> {
            List<MessageEntity> sent = AppDatabase.getInstance().messageDAO().getMessagesForMask("+91 98450 22222");
            return sent.size() == 1 && sent.get(0).getMessageStatus() == MessageStatus.SENT;
        });
        MessageEntity sent = AppDatabase.getInstance().messageDAO().getMessagesForMask("+91 98450 22222").get(0);
        assertEquals(NetworkType.DATA, sent.getChannel());
        // Reads the inbox as the peer's device would, with the peer's number split into country
        // code and national number.
        List<InboxMessage> held = RegistrationExecutionImpl.getInstance().apiService.fetchMessages("+91", "9845022222", "peer-device").execute().body();
        assertEquals(1, held.size());
        // The message-map table links the stored row's system message id to the backend's id, and
        // the held message must carry that mapped id.
        assertEquals(AppDatabase.getInstance().messageMapDAO().fetchEvrilorMessageIdsFromSystemMessageIds(
                new String[]{sent.getMessageId()}).get(0), held.get(0).getMessageId());
        EvrilorTextMessage decrypted = (EvrilorTextMessage) EvrilorMessageCrypter.getInstance()
                .decrypt(held.get(0).getMessageContent(), peer.getPrivateKey());
        assertEquals("The keys are under the mat", decrypted.getText());
    }

    @Test
    public void blankMessageIsNotSentAndFailedSmsIsMarkedAndReported() throws Exception {
        becomeDefaultSmsAppWithPermissions();
        setSims("8991000000000000001");
        MainApplication app = MainApplication.getInstance();
        SimRegistrationHelper.executeDeviceRegistration(app);
        idleUntil("device registration", AppPreferences.getInstance(app)::getIsDeviceRegistrationDone);
        EditText box = openConversation("smsto:+919845099999");
        View send = box.getRootView().findViewById(R.id.send_view);
        // Whitespace-only text counts as blank: after the click and an idle main looper, no
        // message may exist for that number.
        box.setText("   ");
        send.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppDatabase.getInstance().messageDAO().getMessagesForMask("+91 98450 99999").isEmpty());

        box.setText("Call me back");
        send.performClick();
        // The test expects the SMS to go out as a multipart send through the manager of
        // subscription 1, and waits until that send is recorded.
        ShadowSmsManager sms = shadowOf(SmsManager.getSmsManagerForSubscriptionId(1));
        idleUntil("the SMS", () -> sms.getLastSentMultipartTextMessageParams() != null);
        // Fires the first part's sent intent with a generic-failure result, which is what must
        // lead to the failure report and the FAILED status.
        sms.getLastSentMultipartTextMessageParams().getSentIntents().get(0).send(app, SmsManager.RESULT_ERROR_GENERIC_FAILURE, null);
        String apiKey = AppPreferences.getInstance(app).getApiKey();
        idleUntil("the failure report", () -> {
            try {
                return !backend().reports(apiKey).isEmpty();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        assertEquals("MO_MSG_FAILED", backend().reports(apiKey).get(0).get("errorType"));
        assertEquals(MessageStatus.FAILED, AppDatabase.getInstance().messageDAO().getMessagesForMask("+91 98450 99999").get(0).getMessageStatus());
    }

    /**
     * Launches the compose activity with an ACTION_SENDTO smsto intent, brought up by setup(), and
     * returns the message box of the fragment in its container; that fragment must already have a
     * view, or getView() is null here.
     */
    private static EditText openConversation(String uri) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(uri));
        ComposeSmsActivity compose = Robolectric.buildActivity(ComposeSmsActivity.class, intent).setup().get();
        Fragment conversation = compose.getSupportFragmentManager().findFragmentById(R.id.compose_fragment_container);
        return conversation.getView().findViewById(R.id.edit_txt);
    }
}
