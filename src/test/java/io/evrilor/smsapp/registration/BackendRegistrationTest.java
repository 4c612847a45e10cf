package io.evrilor.smsapp.registration;

import android.Manifest;

import org.junit.Test;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.evrilor.crypto.app.EvrilorKeyGenerator;
import io.evrilor.smsapp.AppTestBase;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.conversation.ConversationManager;
import io.evrilor.smsapp.helper.repository.service.DataMessageHandler;
import io.evrilor.smsapp.networking.NetworkApi;
import io.evrilor.smsapp.networking.response.PhoneNumberDetails;
import io.evrilor.smsapp.utils.AppPreferences;
import io.evrilor.smsapp.utils.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BackendRegistrationTest extends AppTestBase {
    private static final Pattern OTP = Pattern.compile("OTP is (\\d+)");

    @Test
    public void numberRegisteredWithTextedOtpAndPeerKeyLookedUp() throws Exception {
        MainApplication app = MainApplication.getInstance();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        AppPreferences prefs = AppPreferences.getInstance(app);

        SimRegistrationHelper.executeDeviceRegistration(app);
        idleUntil("device registration", prefs::getIsDeviceRegistrationDone);

        RegistrationExecutionImpl registration = RegistrationExecutionImpl.getInstance();
        registration.manualRegistration(app, "+91", "+919845012345", 0);
        idleUntil("the texted OTP", () -> !outbox("+919845012345").isEmpty());
        String otp = otpIn(outbox("+919845012345").get(0));
        registration.verifyOtpForManualRegistration(app, prefs.getApiKey(), "+919845012345", prefs.getPublicKey(), 0,
                "404450000000001", otp, AppUtils.getSimDataBasedOnSlot(app, "0").sequenceNumber);
        idleUntil("verification", prefs::getIsSim1VerificationDone);

        String peerKey = registerPeer(registration.apiService, "+919845054321");
        AtomicReference<PhoneNumberDetails> details = new AtomicReference<>();
        ConversationManager.getInstance(DataMessageHandler.class).fetchPhoneNumberDetails(0, "+919845054321",
                new Callback<PhoneNumberDetails>() {
                    public void onResponse(Call<PhoneNumberDetails> call, Response<PhoneNumberDetails> response) {
                        details.set(response.body());
                    }

                    public void onFailure(Call<PhoneNumberDetails> call, Throwable t) {
                    }
                });
        idleUntil("the peer's status", () -> details.get() != null);
        assertEquals("verified", details.get().getStatus());
        assertEquals(peerKey, details.get().getPublicKey());
    }

    /** A second device registers its number through the same API, as the app on another phone would. */
    private static String registerPeer(NetworkApi api, String number) throws Exception {
        String url = System.getProperty("smsapp.server.url");
        String publicKey = EvrilorKeyGenerator.getInstance().generateKeyPair().getPublicKey().toString();
        HashMap<String, Object> device = new HashMap<>();
        device.put("apiKey", "peer-key");
        device.put("publicKey", publicKey);
        assertTrue(api.registerDevice(url + "inbox/v1/register/device", device).execute().isSuccessful());
        api.registerPhoneNumber("peer-key", number, 1234).execute();
        String otp = otpIn(outbox(number).get(0));
        assertEquals("success", api.verifyPhoneNumber("peer-key", number, publicKey, 0, "404450000000002", otp, "1234")
                .execute().body().getmStatus());
        return publicKey;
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
