package io.evrilor.smsapp;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Network;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.PersistableBundle;
import android.provider.Telephony;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;
import org.robolectric.shadows.ShadowTelephony;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.evrilor.crypto.app.EvrilorKeyGenerator;
import io.evrilor.crypto.common.key.EvrilorKeyPair;
import io.evrilor.smsapp.conversation.ConversationManager;
import io.evrilor.smsapp.database.AppDatabase;
import io.evrilor.smsapp.helper.repository.service.SmsService;
import io.evrilor.smsapp.networking.NetworkApi;
import io.evrilor.smsapp.registration.RegistrationExecutionImpl;
import io.evrilor.smsapp.registration.SimRegistrationHelper;
import io.evrilor.smsapp.ui.home.view.HomePagerFragment;
import io.evrilor.smsapp.ui.home.view.MainActivity;
import io.evrilor.smsapp.utils.AppConstants;
import io.evrilor.smsapp.utils.AppPreferences;
import io.evrilor.smsapp.utils.AppUtils;
import io.evrilor.smsapp.utils.SmsHelper;
import io.evrilor.soip.sdk.message.EvrilorTextMessage;
import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the Robolectric tests of the app: the backend stand-in runs for the whole run and the app
 * is pointed at it; the app's process-wide singletons, which outlive Robolectric's per-test
 * application, are dropped after each test and the database emptied.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    private static BackendStandIn backend;

    protected static synchronized BackendStandIn backend() throws Exception {
        if (backend == null) {
            backend = BackendStandIn.start(0);
            System.setProperty("smsapp.server.url", backend.baseUrl());
        }
        return backend;
    }

    /** The SIM-change reports the backend stand-in holds for the app's device. */
    protected static List<Map<String, String>> simChangeReports() {
        try {
            return backend().reports(AppPreferences.getInstance(RuntimeEnvironment.getApplication()).getApiKey());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Before
    public void pointAppAtBackendAndRegisterProviders() throws Exception {
        backend();
        TestProviders.register();
    }

    /** What the system does when the user accepts the default-SMS request and grants the SMS permissions. */
    protected static void becomeDefaultSmsAppWithPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(app.getPackageName());
        shadowOf(app).grantPermissions(AppConstants.PermissionConstants.SMS_PERMISSION_REQUEST);
    }

    /** The app registers its device and its SIM's number with the OTP the backend texts, as the registration screens do. */
    protected static void registerAppNumber(String number) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        AppPreferences prefs = AppPreferences.getInstance(app);
        SimRegistrationHelper.executeDeviceRegistration(app);
        idleUntil("device registration", prefs::getIsDeviceRegistrationDone);
        RegistrationExecutionImpl registration = RegistrationExecutionImpl.getInstance();
        registration.manualRegistration(app, "+91", number, 0);
        idleUntil("the texted OTP", () -> texted(number).size() > 0);
        registration.verifyOtpForManualRegistration(app, prefs.getApiKey(), number, prefs.getPublicKey(), 0,
                "404450000000001", otpTexted(number), AppUtils.getSimDataBasedOnSlot(app, "0").sequenceNumber);
        idleUntil("verification", prefs::getIsSim1VerificationDone);
    }

    /** Another phone running the app registers its number through the same API, with its own key pair. */
    protected static EvrilorKeyPair registerPeer(String apiKey, String number) throws Exception {
        NetworkApi api = RegistrationExecutionImpl.getInstance().apiService;
        EvrilorKeyPair keys = EvrilorKeyGenerator.getInstance().generateKeyPair();
        HashMap<String, Object> device = new HashMap<>();
        device.put("apiKey", apiKey);
        device.put("publicKey", keys.getPublicKey().toString());
        assertTrue(api.registerDevice(backend().baseUrl() + "inbox/v1/register/device", device).execute().isSuccessful());
        api.registerPhoneNumber(apiKey, number, 1234).execute();
        assertEquals("success", api.verifyPhoneNumber(apiKey, number, keys.getPublicKey().toString(), 0,
                "404450000000002", otpTexted(number), "1234").execute().body().getmStatus());
        return keys;
    }

    /** The SMS the backend texted to a number, oldest first. */
    protected static List<Map<String, Object>> texted(String number) {
        try {
            return backend().outbox(number);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The one-time code in the last SMS the backend texted to a number. */
    protected static String otpTexted(String number) {
        List<Map<String, Object>> texts = texted(number);
        Matcher matcher = Pattern.compile("OTP is (\\d+)").matcher((String) texts.get(texts.size() - 1).get("body"));
        assertTrue(matcher.find());
        return matcher.group(1);
    }

    /** A user who has been through the app tour before. */
    protected static void asReturningUser() {
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setIsFirstLaunch(false);
    }

    /** The SIMs in the phone, slot 0 first: each an active subscription with that ICCID, on a phone with telephony. */
    protected static void setSims(String... iccIds) {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        List<SubscriptionInfo> sims = new ArrayList<>();
        for (int slot = 0; slot < iccIds.length; slot++) {
            sims.add(SubscriptionInfoBuilder.newBuilder().setId(slot + 1).setSimSlotIndex(slot).setIccId(iccIds[slot])
                    .setCarrierName("Carrier " + (slot + 1)).setDisplayName("SIM " + (slot + 1)).buildSubscriptionInfo());
        }
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfoList(sims);
    }

    /**
     * Runs a pending job as the system does: a one-off job leaves the pending list, its service is
     * created and started with the job's extras. Returns what onStartJob returned.
     */
    protected static boolean runScheduledJob(int id) throws Exception {
        JobScheduler scheduler = RuntimeEnvironment.getApplication().getSystemService(JobScheduler.class);
        JobInfo job = scheduler.getPendingJob(id);
        assertNotNull("job " + id + " is pending", job);
        if (!job.isPeriodic()) {
            scheduler.cancel(id);
        }
        JobService service = Robolectric.buildService(Class.forName(job.getService().getClassName())
                .asSubclass(JobService.class)).create().get();
        JobParameters parameters = JobParameters.class.getConstructor(IBinder.class, String.class, int.class,
                PersistableBundle.class, Bundle.class, ClipData.class, int.class, boolean.class, boolean.class, boolean.class,
                Uri[].class, String[].class, Network.class).newInstance(null, null, id, job.getExtras(), job.getTransientExtras(),
                null, 0, false, false, false, null, null, null);
        return service.onStartJob(parameters);
    }

    /**
     * An SMS the app has received and stored as SmsReceiver does: its inbox row in the SMS provider,
     * then the message and conversation in Room; the earlier-SMS import has run up to it.
     */
    protected static void storeReceivedSms(String from, String body, long date) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContentValues values = new ContentValues();
        values.put(Telephony.Sms.ADDRESS, from);
        values.put(Telephony.Sms.BODY, body);
        values.put(Telephony.Sms.DATE, date);
        values.put(Telephony.Sms.READ, 0);
        Uri row = app.getContentResolver().insert(Telephony.Sms.Inbox.CONTENT_URI, values);
        ConversationManager.getInstance(SmsService.class).postReceiving(null, from, SmsHelper.extractMessageId(row),
                new EvrilorTextMessage(body), null, date, "", from, "", 0, "");
        asReturningUser();
        AppPreferences.getInstance(app).setLastSyncTime(String.valueOf(date));
    }

    @After
    public void dropAppSingletons() throws Exception {
        // Calls the test left in flight answer now, not in the next test's application.
        idleUntilQuiet();
        backend().reset();
        AppDatabase database = AppDatabase.getInstance();
        if (database != null) {
            database.clearAllTables();
        }
        setStatic(RegistrationExecutionImpl.class, "registrationExecutionImpl", null);
        setStatic(AppPreferences.class, "sInstance", null);
        HomePagerFragment.firstTimeRun = true;
        HomePagerFragment.isImportMessagesLoadingComplete = false;
        HomePagerFragment.progDialog = null;
        MainActivity.FCMEventsQueue.clear();
        MainActivity.disregardSimChange = false;
        Field instances = ConversationManager.class.getDeclaredField("instances");
        instances.setAccessible(true);
        ((Map<?, ?>) instances.get(null)).clear();
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs the main looper until nothing more arrives on it for a while (the callbacks of calls in flight). */
    protected static void idleUntilQuiet() throws InterruptedException {
        for (int quiet = 0, turns = 0; quiet < 5 && turns < 100; turns++, Thread.sleep(20)) {
            quiet = shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs the main looper until the condition holds, as the app's callbacks arrive from other threads. */
    protected static void idleUntil(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /**
     * An SMS as the network delivers it: a GSM SMS-DELIVER PDU (SMSC, first octet, originating
     * address as an international number or an alphanumeric sender, PID, DCS with class 0 for a
     * flash message, SCTS, GSM 7-bit text) in the SMS-received broadcast, handed to the receivers.
     * Texts use only characters the GSM alphabet shares with ASCII.
     */
    protected static void deliverSms(String from, String text, boolean flash) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(7);
        pdu.write(0x91);
        writeSemiOctets(pdu, "19890000101");
        pdu.write(0x04);
        if (from.startsWith("+")) {
            pdu.write(from.length() - 1);
            pdu.write(0x91);
            writeSemiOctets(pdu, from.substring(1));
        } else {
            pdu.write((from.length() * 7 + 3) / 4);
            pdu.write(0xD0);
            byte[] sender = packSeptets(from);
            pdu.write(sender, 0, sender.length);
        }
        pdu.write(0x00);
        pdu.write(flash ? 0x10 : 0x00);
        writeSemiOctets(pdu, "25061012000000");
        pdu.write(text.length());
        byte[] body = packSeptets(text);
        pdu.write(body, 0, body.length);

        Intent intent = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        intent.putExtra("pdus", new Object[]{pdu.toByteArray()});
        intent.putExtra("format", "3gpp");
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void writeSemiOctets(ByteArrayOutputStream out, String digits) {
        for (int i = 0; i < digits.length(); i += 2) {
            int high = i + 1 < digits.length() ? digits.charAt(i + 1) - '0' : 0xF;
            out.write(high << 4 | (digits.charAt(i) - '0'));
        }
    }

    private static byte[] packSeptets(String text) {
        byte[] packed = new byte[(text.length() * 7 + 7) / 8];
        for (int i = 0, bit = 0; i < text.length(); i++, bit += 7) {
            packed[bit / 8] |= (byte) (text.charAt(i) << (bit % 8));
            if (bit % 8 > 1) {
                packed[bit / 8 + 1] |= (byte) (text.charAt(i) >> (8 - bit % 8));
            }
        }
        return packed;
    }
}
