/*
 * Drives the app's registration flows end to end under Robolectric against the backend reached
 * through backend(). The flows covered are device registration from its job service, SIM
 * registration by silent SMS, and SIM registration by a texted OTP returned through an SMS
 * Retriever broadcast. The number can be typed on the skip screen or in a dialog opened by a push,
 * and a number can also be deregistered. Each test first fakes the SIMs with insertSim, and most
 * then call registerDevice, because later steps use the API key and MO destination that device
 * registration keeps in AppPreferences. Results are checked in preferences, in slot 0's SimInfo
 * and in the backend's own record read through me(). Tests that change the backend's init action
 * put back "GP_ALLMT" in a finally block so later tests start from it.
 */
package io.evrilor.smsapp.registration;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.telephony.SmsManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.evrilor.smsapp.AppTestBase;
import io.evrilor.smsapp.R;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.database.AppDatabase;
import io.evrilor.smsapp.enums.CredentialKey;
import io.evrilor.smsapp.enums.SimOneRegistrationState;
import io.evrilor.smsapp.fcm.SMSFirebaseInstanceIdService;
import io.evrilor.smsapp.fcm.SMSFirebaseMessagingService;
import io.evrilor.smsapp.model.SimInfo;
import io.evrilor.smsapp.ui.home.view.MainActivity;
import io.evrilor.smsapp.ui.home.view.WelcomeScreenFragment;
import io.evrilor.smsapp.ui.registration.injection.RegistrationSkipFragment;
import io.evrilor.smsapp.ui.registration.injection.RegistrationVerificationErrorFragment;
import io.evrilor.smsapp.utils.AppPreferences;
import io.evrilor.smsapp.utils.AppUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The registration jobs against the backend stand-in, each from where Android, the user or the push service starts it. */
public class RegistrationJobsTest extends AppTestBase {

    @Test
    public void deviceRegisteredFromItsJob() throws Exception {
        insertSim("+919845011111");
        AppPreferences prefs = prefs();

        // The job is started directly with null JobParameters; the registration it starts finishes
        // later on the looper, which is why idleUntil polls the done flag instead of asserting at
        // once.
        Robolectric.buildService(DeviceRegistrationJobService.class).create().get().onStartJob(null);
        idleUntil("device registration", prefs::getIsDeviceRegistrationDone);

        // A device just registered has no numbers at the backend yet, so getMe's body serializes
        // to the empty JSON array.
        assertEquals("[]", me(prefs.getApiKey()));
        assertFalse(prefs.getPublicKey().isEmpty());
        // The init action, MO destination and MT format are kept by device registration;
        // "GP_ALLMT" is what the backend answers when no test has changed its init action.
        assertEquals("GP_ALLMT", prefs.getInitRegistrationAction());
        assertEquals("5550100100", prefs.getMoDestination());
        assertTrue(prefs.getMTFormat().contains("{otp}"));
    }

    @Test
    public void simRegisteredBySilentSms() throws Exception {
        // With "ALLMO", executeInitialRegistration sends a silent SMS from the SIM instead of
        // having an OTP texted; the finally block restores the default even if an assertion fails.
        backend().setInitAction("ALLMO");
        try {
            becomeDefaultSmsAppWithPermissions();
            insertSim("+919845022222");
            registerDevice(MainApplication.getInstance());

            SimRegistrationHelper.executeInitialRegistration(MainApplication.getInstance());
            // Subscription id 7 is slot 0's, because insertSim numbers subscriptions 7 + slot; the
            // shadow keeps the last multipart SMS the app sent through it.
            ShadowSmsManager.TextMultipartParams sms = shadowOf(SmsManager.getSmsManagerForSubscriptionId(7))
                    .getLastSentMultipartTextMessageParams();
            // The sent SMS is handed to the backend as received from the SIM's own number, its
            // parts joined back into one body; the assert requires receiveSms to return true.
            assertTrue(backend().receiveSms("+919845022222", sms.getDestinationAddress(), String.join("", sms.getParts())));
            // Moves the main looper's clock on 20 seconds so that work the app posted with a delay
            // up to that long runs before the verification flag is polled.
            ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
            idleUntil("getMe after the silent SMS", prefs()::getIsSim1VerificationDone);

            assertEquals("+919845022222", slot().phoneNumber);
            assertTrue(me(prefs().getApiKey()).contains("\"phoneno\":\"+919845022222\""));
        } finally {
            backend().setInitAction("GP_ALLMT");
        }
    }

    @Test
    public void numberTypedOnSkipScreenIsInProgressThenUnverifiedAfter30sShowsTheErrorScreen() throws Exception {
        insertSim("+919845077777");
        registerDevice(MainApplication.getInstance());
        MainActivity activity = skipScreen();
        RegistrationSkipFragment skip = (RegistrationSkipFragment) shown(activity);

        // The number is typed with a space and no country code; the trial number stored below,
        // "+919845077777", shows the skip screen adds the +91 prefix.
        type(skip, "98450 77777");
        skip.getView().findViewById(R.id.next_button).performClick();
        idleUntil("the texted OTP", () -> !texted("+919845077777").isEmpty());
        // isSim1RegistrationDone is set once the request is answered, which is earlier than
        // verification: the state checked next is still in progress.
        idleUntil("the answer", prefs()::isSim1RegistrationDone);

        assertEquals(SimOneRegistrationState.SIM_ONE_REGISTRATION_IN_PROGRESS, slot().simOneState);
        assertEquals(SimOneRegistrationState.SIM_ONE_REGISTRATION_IN_PROGRESS.toString(), prefs().getSimOneState());
        assertEquals("+919845077777", prefs().getManualRegSimOneTrialNo());
        assertTrue(shown(activity) instanceof RegistrationSkipFragment);

        // No OTP is handed back, so after 30 seconds of looper time the pending registration is
        // marked failed and the error screen replaces the skip screen.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertEquals(SimOneRegistrationState.SIM_ONE_REGISTRATION_FAILURE.toString(), prefs().getSimOneState());
        assertTrue(shown(activity) instanceof RegistrationVerificationErrorFragment);
    }

    @Test
    public void malformedNumberIsRefusedOnSkipScreen() throws Exception {
        insertSim("+919845088888");
        registerDevice(MainApplication.getInstance());
        MainActivity activity = skipScreen();
        RegistrationSkipFragment skip = (RegistrationSkipFragment) shown(activity);

        // Five digits are too short to pass as a mobile number: the next button stays disabled, no
        // OTP is texted to the prefixed number and slot 0 never enters the in-progress state.
        type(skip, "98450");
        skip.getView().findViewById(R.id.next_button).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertFalse(skip.getView().findViewById(R.id.next_button).isEnabled());
        assertTrue(shown(activity) instanceof RegistrationSkipFragment);
        assertTrue(texted("+9198450").isEmpty());
        assertFalse(SimOneRegistrationState.SIM_ONE_REGISTRATION_IN_PROGRESS == slot().simOneState);
    }

    @Test
    public void otpFromSmsRetrieverVerifiesNumberAndStoresConfigRows() throws Exception {
        insertSim("+919845033333");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        registerDevice(activity);
        // Country code "91" and slot 0 ask the backend to text an OTP to the number; the OTP only
        // counts once the app reads it back from the broadcast below.
        new RegistrationFacade().callMTRegistration(activity, "91", "+919845033333", 0);
        idleUntil("the texted OTP", () -> !texted("+919845033333").isEmpty());

        // lastText is the body the backend last texted to the number, so the broadcast carries
        // exactly the OTP that was sent.
        retrieverBroadcast(lastText("+919845033333"));
        idleUntil("verification", prefs()::getIsSim1VerificationDone);
        // The config rows are written after the verification flag, so they get their own wait
        // rather than being read straight away.
        idleUntil("config rows", () -> AppDatabase.getInstance().configDAO().get(CredentialKey.PHONE_NUMBER_SIM_1).size() == 1);

        assertEquals("+919845033333", AppDatabase.getInstance().configDAO().get(CredentialKey.PHONE_NUMBER_SIM_1).get(0).getValue());
        assertEquals(prefs().getApiKey(), AppDatabase.getInstance().configDAO().get(CredentialKey.API_KEY_1).get(0).getValue());
        assertEquals(SimOneRegistrationState.SIM_ONE_REGISTRATION_SUCCESS, slot().simOneState);
        // The substring check pins the number, key, public key and status as adjacent fields in
        // that order in the backend's JSON.
        assertTrue(me(prefs().getApiKey()).contains("\"phoneno\":\"+919845033333\",\"key\":\"" + prefs().getApiKey()
                + "\",\"publicKey\":\"" + prefs().getPublicKey() + "\",\"status\":\"verified\""));
    }

    @Test
    public void wrongOtpIsRejectedAndSettingsShowTheNumberUnregistered() throws Exception {
        insertSim("+919845044444");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        registerDevice(activity);
        new RegistrationFacade().callMTRegistration(activity, "91", "+919845044444", 0);
        idleUntil("the texted OTP", () -> !texted("+919845044444").isEmpty());
        // Opening settings while the OTP is pending shows slot 0's button as in progress; the same
        // TextView is then watched for the change after the refusal.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        TextView simOneButton = shown(activity).getView().findViewById(R.id.sim_one_btn);
        assertEquals(activity.getString(R.string.registration_in_progress), simOneButton.getText().toString());

        // Every run of digits after "OTP is " becomes "1", so the code can no longer match what
        // the backend sent; this relies on the texted body containing that phrase.
        retrieverBroadcast(lastText("+919845044444").replaceAll("OTP is \\d+", "OTP is 1"));
        idleUntil("the refusal", () -> SimOneRegistrationState.SIM_ONE_REGISTRATION_FAILURE.toString().equals(prefs().getSimOneState()));
        idleUntil("the settings row", () -> activity.getString(R.string.setting_register_now).equals(simOneButton.getText().toString()));

        assertFalse(prefs().getIsSim1VerificationDone());
        // A refused OTP leaves the backend with no numbers for the device.
        assertEquals("[]", me(prefs().getApiKey()));
    }

    @Test
    public void pushTokenRegisteredAndPushedCommandsRun() throws Exception {
        insertSim("+919845066666");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        registerDevice(activity);
        // The refreshed token is stored in preferences; pushes below are addressed to it, and
        // after verification the backend's record carries it too.
        Robolectric.buildService(SMSFirebaseInstanceIdService.class).create().get().onTokenRefresh();
        String token = prefs().getFCMToken();

        // "gp_mt_reg" with "simSlot0" opens a dialog asking for slot 0's number; submitting it
        // leads through the same texted OTP path as callMTRegistration.
        push(token, "gp_mt_reg", "simSlot0", null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        ((TextView) dialog.findViewById(R.id.mobile_number_one)).setText("98450 66666");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.submit).performClick();
        idleUntil("the texted OTP", () -> !texted("+919845066666").isEmpty());
        retrieverBroadcast(lastText("+919845066666"));
        idleUntil("verification", prefs()::getIsSim1VerificationDone);
        idleUntil("the token at the stand-in", () -> me(prefs().getApiKey()).contains("\"token\":\"" + token + "\""));

        backend().setInitAction("MOMT");
        try {
            // After the backend's init action changes, a "refresh_config" push must make the app
            // fetch and store the new one.
            push(token, "refresh_config", null, null);
            idleUntil("the refreshed config", () -> "MOMT".equals(prefs().getInitRegistrationAction()));
        } finally {
            backend().setInitAction("GP_ALLMT");
        }

        // A timeout of "0.0" means no expiry too: get_me asks the stand-in for the slots' state.
        idleUntilQuiet();
        // Clearing the flag first means only the answer to get_me can set it again.
        prefs().setSim1VerificationDone(false);
        push(token, "get_me", null, "0.0");
        idleUntil("getMe's answer", prefs()::getIsSim1VerificationDone);
    }

    @Test
    public void pushedRegistrationOfUnregisteredSimsAsksOnlyForTheSecondSimWhenTheFirstIsVerified() throws Exception {
        insertSim("+919845011111", "+919845077777");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        registerDevice(activity);
        // The backend is told that SIM 1's number sent an SMS carrying the API key to the MO
        // destination, and getMe then brings SIM 1's verified state to the app without any OTP.
        backend().receiveSms("+919845011111", "5550100100", "gssa V1 " + prefs().getApiKey() + "|0|1");
        new RegistrationFacade().getMe(prefs().getApiKey());
        idleUntil("SIM 1 verified", prefs()::getIsSim1VerificationDone);
        Robolectric.buildService(SMSFirebaseInstanceIdService.class).create().get().onTokenRefresh();

        // "unreg" asks only for SIMs not yet verified: the first number field is hidden because
        // SIM 1 is verified, and only the second is filled in.
        push(prefs().getFCMToken(), "gp_mt_reg", "unreg", null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(dialog.findViewById(R.id.mobile_number_one).isShown());
        ((TextView) dialog.findViewById(R.id.mobile_number_two)).setText("98450 77777");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.submit).performClick();
        // Submitting opens no further dialog: the pushed one stays the only dialog shown.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        idleUntil("the texted OTP", () -> !texted("+919845077777").isEmpty());
        retrieverBroadcast(lastText("+919845077777"));
        idleUntil("SIM 2 verified", prefs()::getIsSim2VerificationDone);
    }

    @Test
    public void numberDeregistered() throws Exception {
        insertSim("+919845055555");
        registerDevice(MainApplication.getInstance());
        new RegistrationFacade().callMTRegistration(MainApplication.getInstance(), "91", "+919845055555", 0);
        idleUntil("the texted OTP", () -> !texted("+919845055555").isEmpty());
        retrieverBroadcast(lastText("+919845055555"));
        idleUntil("verification", prefs()::getIsSim1VerificationDone);
        // Lets work still queued after verification finish before deregistration starts.
        idleUntilQuiet();

        new RegistrationFacade().deRegisterSim(MainApplication.getInstance(), 0);
        idleUntil("deregistration", () -> me(prefs().getApiKey()).contains("\"status\":\"DE_REGISTERED\""));
        idleUntil("the slot's reset", () -> slot().phoneNumber == null);

        assertFalse(prefs().isSim1RegistrationDone());
        // After deregistration the slot's stored SimInfo is reset to no number and its state
        // string reads "de_registration_done".
        assertEquals("de_registration_done", AppUtils.getSimStatusData(MainApplication.getInstance()).getSimOneState());
    }

    /** A phone with a SIM in slot 0 (and one in slot 1) on an Indian network, READ_PHONE_STATE granted. */
    private static void insertSim(String... numbers) {
        Context app = MainApplication.getInstance();
        // READ_PHONE_STATE is granted on the application and the telephony feature enabled so the
        // app can read subscriptions; the country ISO "in" matches the +91 numbers used.
        shadowOf(MainApplication.getInstance()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        shadowOf(app.getSystemService(TelephonyManager.class)).setNetworkCountryIso("in");
        SubscriptionInfo[] sims = new SubscriptionInfo[numbers.length];
        for (int slot = 0; slot < numbers.length; slot++) {
            // Ids start at 7, so slot 0 is subscription 7 and slot 1 subscription 8; each SIM gets
            // its own ICC id and the display name "SIM 1" or "SIM 2".
            sims[slot] = SubscriptionInfoBuilder.newBuilder().setId(7 + slot).setSimSlotIndex(slot).setNumber(numbers[slot])
                    .setCarrierName("Carrier").setDisplayName("SIM " + (slot + 1)).setIccId("899100000000000000" + (slot + 1))
                    .buildSubscriptionInfo();
        }
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(sims);
    }

    /** Device registration as its job runs it, until the getMe that follows has stored the slots' state. */
    private static void registerDevice(Context context) throws InterruptedException {
        SimRegistrationHelper.executeDeviceRegistration(context);
        // Waiting on the done flag alone could let a test go on before getMe has written slot 0's
        // request item.
        idleUntil("device registration", () -> prefs().getIsDeviceRegistrationDone() && !prefs().getSimRequestItem("sim_one").isEmpty());
    }

    /** The tour, its permissions granted: with an MT init action the skip screen follows. */
    private static MainActivity skipScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((WelcomeScreenFragment) shown(activity)).PermissionGranted(0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity;
    }

    private static void type(RegistrationSkipFragment skip, String number) {
        ((TextView) skip.getView().findViewById(R.id.mobile_number_one)).setText(number);
        // Idles so that anything the text change posts to the main looper runs before the test
        // clicks or checks the button.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** What Play services broadcasts when the SMS Retriever has the text of an SMS meant for the app. */
    private static void retrieverBroadcast(String text) {
        Intent intent = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION);
        // The app's receiver is given a SUCCESS status and the full SMS text under the retriever's
        // own extra keys.
        intent.putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS));
        intent.putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, text);
        MainApplication.getInstance().sendBroadcast(intent);
    }

    /**
     * The stand-in pushes a command to the token; the push service hands it to the app's service.
     * With no timeout given the stand-in sends "0".
     */
    private static void push(String token, String eventType, String sims, String timeout) throws Exception {
        // Only keys whose arguments are non-null are put, so a missing "timeout" is left for the
        // backend to fill.
        Map<String, String> command = new HashMap<>();
        command.put("eventType", eventType);
        if (sims != null) {
            command.put("sims", sims);
        }
        if (timeout != null) {
            command.put("timeout", timeout);
        }
        backend().pushCommand(token, command);
        // The last push recorded for the token is the command just queued; it is handed straight
        // to a fresh messaging service, and the looper is idled so the work it posts runs.
        List<Map<String, String>> pushes = backend().pushes(token);
        Robolectric.buildService(SMSFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(pushes.get(pushes.size() - 1)));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The stand-in's record of a device's numbers (GET register/me), as JSON; "null" for an unknown key. */
    private static String me(String apiKey) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("apiKey", apiKey);
        try {
            // Calls the app's own API service synchronously at smsapp.server.url plus the
            // register/me path, so the test sees what the backend holds and not what the app
            // cached.
            return new Gson().toJson(RegistrationExecutionImpl.getInstance().apiService
                    .getMe(System.getProperty("smsapp.server.url") + "inbox/v1/register/me", params).execute().body());
        } catch (Exception e) {
            // Checked failures are rethrown unchecked so me() can be used inside idleUntil's
            // lambdas.
            throw new IllegalStateException(e);
        }
    }

    private static String lastText(String number) {
        List<Map<String, Object>> texted = texted(number);
        // The "body" of the most recent entry in the backend's list of texts to the number.
        return (String) texted.get(texted.size() - 1).get("body");
    }

    private static Fragment shown(MainActivity activity) {
        // The fragment currently in the activity's container, which is how tests see which screen
        // is up.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static AppPreferences prefs() {
        return AppPreferences.getInstance(MainApplication.getInstance());
    }

    private static SimInfo slot() {
        // Slot "0"'s SimInfo as the app stores it, read fresh on each call.
        return AppUtils.getSimDataBasedOnSlot(MainApplication.getInstance(), "0");
    }
}
