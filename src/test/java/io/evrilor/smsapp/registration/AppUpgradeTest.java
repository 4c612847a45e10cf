/*
 * Recreates what an earlier version left behind and then delivers one SMS, which must restore that
 * registration and report the upgrade. The setup has two parts: a device registered with the
 * backend plus a number verified there, and a RegistrationRequest saved under its sequence number
 * with an older app version. The test waits on two preference values before checking the restored
 * keys, the verified SIM and the new version.
 */
package io.evrilor.smsapp.registration;

import com.google.gson.Gson;

import org.junit.Test;

import java.util.HashMap;

import io.evrilor.crypto.app.EvrilorKeyGenerator;
import io.evrilor.crypto.common.key.EvrilorKeyPair;
import io.evrilor.smsapp.AppTestBase;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.utils.AppPreferences;
import io.evrilor.smsapp.utils.AppUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AppUpgradeTest extends AppTestBase {

    @Test
    public void firstSmsAfterAnUpgradeRestoresTheLegacyRegistrationAndReportsTheUpgrade() throws Exception {
        MainApplication app = MainApplication.getInstance();
        AppPreferences prefs = AppPreferences.getInstance(app);
        // The earlier version registered the device and its slot-0 number with the backend...
        EvrilorKeyPair keys = EvrilorKeyGenerator.getInstance().generateKeyPair();
        // The device is registered with a raw API call, so that the backend knows the legacy API
        // key and public key before the app does.
        HashMap<String, Object> device = new HashMap<>();
        device.put("apiKey", "legacy-key");
        device.put("publicKey", keys.getPublicKey().toString());
        assertTrue(RegistrationExecutionImpl.getInstance().apiService.registerDevice(
                System.getProperty("smsapp.server.url") + "inbox/v1/register/device", device).execute().isSuccessful());
        assertTrue(backend().receiveSms("+919845012345", "5550100100", "gssa V1 legacy-key|0|1"));
        // ...and left its version and, under the sequence number, that registration in the app's preferences.
        RegistrationRequest legacy = new RegistrationRequest();
        legacy.apiKey = "legacy-key";
        legacy.privateKey = keys.getPrivateKey().toString();
        legacy.phoneNumber = "9845012345";
        legacy.countryCode = "+91";
        legacy.fullNumberWithPlus = "+919845012345";
        legacy.sequenceNumber = "4821";
        legacy.simSlot = 0;
        // The request is stored as JSON under the key "4821", its sequenceNumber.
        prefs.setSimRequestItem("4821", new Gson().toJson(legacy));
        prefs.setAppversion("0.9.2");
        // The stored version and this flag mark the app as not yet upgraded.
        prefs.setFirstTimeRC2Upgraded(false);

        // An ordinary incoming SMS is what starts the restore.
        deliverSms("+919845054321", "Hi", false);

        // The wait ends only when the upgrade has been reported, shown by the flag turning false,
        // and the registration action has been refreshed.
        idleUntil("the upgrade report and config refresh",
                () -> !prefs.getIsUpdateNotificationToServerRequired() && "GP_ALLMT".equals(prefs.getInitRegistrationAction()));
        assertEquals("legacy-key", prefs.getApiKey());
        assertEquals(keys.getPrivateKey().toString(), prefs.getPrivateKey());
        assertEquals(keys.getPublicKey().toString(), prefs.getPublicKey());
        assertTrue(prefs.getIsDeviceRegistrationDone());
        assertEquals("verified", AppUtils.getSimOneData(app).status);
        // The stored version "0.9.2" must be replaced with "1.0".
        assertEquals("1.0", prefs.getAppVersion());
    }
}
