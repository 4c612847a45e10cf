/*
 * Runs encrypted data messages between this app's registered number and a peer registered through
 * the same backend API. The backend's pushes are handed one at a time to the app's messaging
 * service. registerAppAndPeer must run first: it gives the app its push token and fills the api
 * and peer fields, which peerInbox, statusAfterPeerReports and handLastPush depend on. The tests
 * cover receiving and decrypting a message, the status updates for a sent message including a
 * fallback to SMS, and sending from a second, unregistered SIM.
 */
package io.evrilor.smsapp.fcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.telephony.SmsManager;

import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSmsManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import io.evrilor.crypto.app.EvrilorMessageCrypter;
import io.evrilor.crypto.common.key.EvrilorKeyPair;
import io.evrilor.crypto.common.key.EvrilorPublicKey;
import io.evrilor.smsapp.AppTestBase;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.database.AppDatabase;
import io.evrilor.smsapp.database.entity.MessageEntity;
import io.evrilor.smsapp.enums.MessageDirection;
import io.evrilor.smsapp.enums.MessageStatus;
import io.evrilor.smsapp.enums.NetworkType;
import io.evrilor.smsapp.helper.MessageUtils;
import io.evrilor.smsapp.networking.NetworkApi;
import io.evrilor.smsapp.networking.response.InboxMessage;
import io.evrilor.smsapp.registration.RegistrationExecutionImpl;
import io.evrilor.smsapp.utils.AppPreferences;
import io.evrilor.soip.sdk.message.EvrilorTextMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Data messages between this app's number and a peer, another phone running the app. */
public class DataMessageReceiveTest extends AppTestBase {
    /**
     * APP_NUMBER and PEER_NUMBER start with "+91". The calls below pass substring(3) as the
     * national part, so "+919811100002" becomes "9811100002".
     */
    private static final String APP_NUMBER = "+919811100001";
    private static final String PEER_NUMBER = "+919811100002";
    /**
     * The mask under which the app files the peer's conversation and messages.
     */
    private static final String PEER_MASK = "+91 98111 00002";
    private static final String PEER_KEY = "data-peer-key";

    /**
     * Both fields stay null until registerAppAndPeer sets them.
     */
    private NetworkApi api;
    private EvrilorKeyPair peer;

    @Test
    public void messageEncryptedByPeerArrivesDecryptedAndDeliveryIsPostedBack() throws Exception {
        Context app = MainApplication.getContext();
        registerAppAndPeer();
        JSONObject wire = new JSONObject();
        wire.put("id", UUID.randomUUID().toString());
        // The peer encrypts with its own private key and the app's stored public key, which is the
        // pairing the app must use to decrypt.
        EvrilorPublicKey appKey = new EvrilorPublicKey(AppPreferences.getInstance(app).getPublicKey());
        wire.put("msg", EvrilorMessageCrypter.getInstance().encrypt(new EvrilorTextMessage("See you at the station"),
                peer.getPrivateKey(), appKey));
        assertTrue(api.sendMessage("+91", PEER_NUMBER.substring(3), APP_NUMBER, wire.toString(), PEER_KEY)
                .execute().isSuccessful());

        // Nothing reaches the app until the latest push is handed over by hand here.
        handLastPush();

        MessageEntity received = AppDatabase.getInstance().messageDAO().getMessagesForMask(PEER_MASK).get(0);
        assertEquals(MessageDirection.INCOMING, received.getDirection());
        assertEquals("See you at the station", ((EvrilorTextMessage) received.getContent()).getText());
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(0);
        assertEquals("See you at the station", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // After receiving the message, the app must have posted a "dlvr" entry back to the peer's
        // inbox under the same message id.
        assertEquals(wire.getString("id"), peerInbox("dlvr").get(0).getMessageId());
    }

    @Test
    public void statusesOfASentMessageUpdateItAndFailResendsItBySms() throws Exception {
        Context app = MainApplication.getContext();
        setSims("8991000000000000001");
        registerAppAndPeer();
        // The fourth argument is 0 here and 1 in the next test, and the test expects it to choose
        // which SIM sends the message.
        MessageUtils.trySendingDataMessage(app, new EvrilorTextMessage("Leaving now"), PEER_NUMBER, 0, -1L, true);
        idleUntil("the message relayed to the peer", () -> !peerInbox("msg").isEmpty());
        String relayedId = peerInbox("msg").get(0).getMessageId();

        // Each report goes through the backend and is then pushed to the app. "dlvr" leads to
        // DELIVERED and "read" to READ, while "fail" puts the message back to SENDING because it
        // is being sent again.
        assertEquals(MessageStatus.DELIVERED, statusAfterPeerReports(relayedId, "dlvr"));
        assertEquals(MessageStatus.READ, statusAfterPeerReports(relayedId, "read"));
        assertEquals(MessageStatus.SENDING, statusAfterPeerReports(relayedId, "fail"));
        MessageEntity resent = AppDatabase.getInstance().messageDAO().getMessagesForMask(PEER_MASK).get(0);
        assertEquals(NetworkType.SMS, resent.getChannel());
        // The resend is expected on subscription id 1, the manager the test reads for the single
        // SIM set up above.
        ShadowSmsManager sms = shadowOf(SmsManager.getSmsManagerForSubscriptionId(1));
        assertEquals(PEER_NUMBER, sms.getLastSentMultipartTextMessageParams().getDestinationAddress());
        assertEquals(Arrays.asList("Leaving now"), sms.getLastSentMultipartTextMessageParams().getParts());
        // The app's own backend inbox must be empty after handling the reports.
        assertTrue(api.fetchMessages("+91", APP_NUMBER.substring(3), AppPreferences.getInstance(app).getApiKey())
                .execute().body().isEmpty());
    }

    @Test
    public void messageSentFromTheUnregisteredSecondSimGoesBySmsFromThatSim() throws Exception {
        // Two SIMs are set up, but only the first one gets registered below.
        setSims("8991000000000000001", "8991000000000000002");
        registerAppAndPeer();
        MessageUtils.trySendingDataMessage(MainApplication.getContext(), new EvrilorTextMessage("Leaving now"), PEER_NUMBER, 0, -1L, true);
        idleUntil("the message relayed to the peer", () -> !peerInbox("msg").isEmpty());
        // This message is sent from the second SIM. It must go out by SMS on subscription 2 and
        // leave the peer's inbox with only the one message relayed earlier.
        MessageUtils.trySendingDataMessage(MainApplication.getContext(), new EvrilorTextMessage("On my way"), PEER_NUMBER, 1, -1L, true);

        ShadowSmsManager simTwo = shadowOf(SmsManager.getSmsManagerForSubscriptionId(2));
        idleUntil("the SMS from SIM 2", () -> simTwo.getLastSentMultipartTextMessageParams() != null);
        assertEquals(PEER_NUMBER, simTwo.getLastSentMultipartTextMessageParams().getDestinationAddress());
        assertEquals(1, peerInbox("msg").size());
    }

    /**
     * Posts one status from the peer for the given message, hands the resulting push to the app
     * and returns the status now stored for the newest message under PEER_MASK.
     */
    private MessageStatus statusAfterPeerReports(String messageId, String status) throws Exception {
        assertTrue(api.sendMessageStatus("+91", PEER_NUMBER.substring(3), messageId, APP_NUMBER, status, 0, PEER_KEY)
                .execute().isSuccessful());
        handLastPush();
        return AppDatabase.getInstance().messageDAO().getMessagesForMask(PEER_MASK).get(0).getMessageStatus();
    }

    /** The push service hands the app the last data message the backend pushed to its token. */
    private static void handLastPush() throws Exception {
        // The pushes are looked up by the token stored at registration. If no push was sent,
        // get(size - 1) throws.
        String token = AppPreferences.getInstance(MainApplication.getContext()).getFCMToken();
        List<Map<String, String>> pushes = backend().pushes(token);
        // A new service instance is created for each push, and onMessageReceived is called on it
        // directly.
        Robolectric.buildService(SMSFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(pushes.get(pushes.size() - 1)));
    }

    /** The entries of one type (msg, dlvr, read, fail) waiting in the peer's inbox. */
    private List<InboxMessage> peerInbox(String type) {
        List<InboxMessage> entries = new ArrayList<>();
        // Any failure of the fetch becomes an unchecked exception, so this can be called inside
        // the idleUntil conditions with no throws clause.
        try {
            for (InboxMessage entry : api.fetchMessages("+91", PEER_NUMBER.substring(3), PEER_KEY).execute().body()) {
                // Entries of other types are skipped, so "msg" entries and the "dlvr" replies can
                // each be counted on their own.
                if (type.equals(entry.getMessageType())) {
                    entries.add(entry);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return entries;
    }

    /**
     * The app gets its push token, registers the device and its number with the texted OTP; a second
     * device registers the peer's number with its own key pair through the same API.
     */
    private void registerAppAndPeer() throws Exception {
        // The token refresh must come before the number is registered, because the registration
        // and handLastPush both rely on the stored token.
        becomeDefaultSmsAppWithPermissions();
        Robolectric.buildService(SMSFirebaseInstanceIdService.class).create().get().onTokenRefresh();
        registerAppNumber(APP_NUMBER);
        api = RegistrationExecutionImpl.getInstance().apiService;
        peer = registerPeer(PEER_KEY, PEER_NUMBER);
    }
}
