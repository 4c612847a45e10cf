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

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.evrilor.crypto.app.EvrilorKeyGenerator;
import io.evrilor.crypto.app.EvrilorMessageCrypter;
import io.evrilor.crypto.common.key.EvrilorKeyPair;
import io.evrilor.smsapp.AppTestBase;
import io.evrilor.smsapp.R;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.database.AppDatabase;
import io.evrilor.smsapp.database.entity.MessageEntity;
import io.evrilor.smsapp.enums.MessageStatus;
import io.evrilor.smsapp.enums.NetworkType;
import io.evrilor.smsapp.networking.NetworkApi;
import io.evrilor.smsapp.networking.response.InboxMessage;
import io.evrilor.smsapp.registration.RegistrationExecutionImpl;
import io.evrilor.smsapp.registration.SimRegistrationHelper;
import io.evrilor.smsapp.ui.compose.view.ComposeSmsActivity;
import io.evrilor.smsapp.utils.AppPreferences;
import io.evrilor.smsapp.utils.AppUtils;
import io.evrilor.soip.sdk.message.EvrilorTextMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SendTest extends AppTestBase {
    private static final Pattern OTP = Pattern.compile("OTP is (\\d+)");

    @Test
    public void verifiedPeerGetsTheMessageEncryptedThroughTheBackend() throws Exception {
        becomeDefaultSmsAppWithPermissions();
        setSims("8991000000000000001");
        NetworkApi api = registerOwnNumber("+919845011111");
        EvrilorKeyPair peer = registerPeer(api, "+919845022222");

        EditText box = openConversation("smsto:+919845022222");
        box.setText("The keys are under the mat");
        box.getRootView().findViewById(R.id.send_view).performClick();

        idleUntil("the data send", () -> {
            List<MessageEntity> sent = AppDatabase.getInstance().messageDAO().getMessagesForMask("+91 98450 22222");
            return sent.size() == 1 && sent.get(0).getMessageStatus() == MessageStatus.SENT;
        });
        MessageEntity sent = AppDatabase.getInstance().messageDAO().getMessagesForMask("+91 98450 22222").get(0);
        assertEquals(NetworkType.DATA, sent.getChannel());
        List<InboxMessage> held = api.fetchMessages("+91", "9845022222", "peer-device").execute().body();
        assertEquals(1, held.size());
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
        box.setText("   ");
        send.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppDatabase.getInstance().messageDAO().getMessagesForMask("+91 98450 99999").isEmpty());

        box.setText("Call me back");
        send.performClick();
        ShadowSmsManager sms = shadowOf(SmsManager.getSmsManagerForSubscriptionId(1));
        idleUntil("the SMS", () -> sms.getLastSentMultipartTextMessageParams() != null);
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

    private static EditText openConversation(String uri) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(uri));
        ComposeSmsActivity compose = Robolectric.buildActivity(ComposeSmsActivity.class, intent).setup().get();
        Fragment conversation = compose.getSupportFragmentManager().findFragmentById(R.id.compose_fragment_container);
        return conversation.getView().findViewById(R.id.edit_txt);
    }

    /** The app registers its SIM's number with the OTP the backend texts, as the registration screens do. */
    private static NetworkApi registerOwnNumber(String number) throws Exception {
        MainApplication app = MainApplication.getInstance();
        AppPreferences prefs = AppPreferences.getInstance(app);
        SimRegistrationHelper.executeDeviceRegistration(app);
        idleUntil("device registration", prefs::getIsDeviceRegistrationDone);
        RegistrationExecutionImpl registration = RegistrationExecutionImpl.getInstance();
        registration.manualRegistration(app, "+91", number, 0);
        idleUntil("the texted OTP", () -> outbox(number).size() > 0);
        registration.verifyOtpForManualRegistration(app, prefs.getApiKey(), number, prefs.getPublicKey(), 0,
                "404450000000001", otpIn(outbox(number).get(0)), AppUtils.getSimDataBasedOnSlot(app, "0").sequenceNumber);
        idleUntil("verification", prefs::getIsSim1VerificationDone);
        return registration.apiService;
    }

    /** A second device registers its number through the same API, as the app on another phone would. */
    private static EvrilorKeyPair registerPeer(NetworkApi api, String number) throws Exception {
        EvrilorKeyPair keys = EvrilorKeyGenerator.getInstance().generateKeyPair();
        HashMap<String, Object> device = new HashMap<>();
        device.put("apiKey", "peer-device");
        device.put("publicKey", keys.getPublicKey().toString());
        api.registerDevice(System.getProperty("smsapp.server.url") + "inbox/v1/register/device", device).execute();
        api.registerPhoneNumber("peer-device", number, 1234).execute();
        api.verifyPhoneNumber("peer-device", number, keys.getPublicKey().toString(), 0, "404450000000002",
                otpIn(outbox(number).get(0)), "1234").execute();
        return keys;
    }

    private static List<Map<String, Object>> outbox(String number) {
        try {
            return backend().outbox(number);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String otpIn(Map<String, Object> sms) {
        Matcher matcher = OTP.matcher((String) sms.get("body"));
        assertTrue(matcher.find());
        return matcher.group(1);
    }
}
