/*
 * Starts the app as the default SMS app and skips its tour, then checks the background work
 * scheduled after that. A periodic job, or an alarm when the job cannot be scheduled, fetches data
 * messages for each registered SIM, and a SIM-change job reports a SIM swap. registeredSim must
 * come first, because the fetch and the reports work only for a number the backend has verified.
 */
package io.evrilor.smsapp.registration;

import android.Manifest;
import android.app.AlarmManager;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowTelephony;

import java.util.List;

import io.evrilor.crypto.app.EvrilorMessageCrypter;
import io.evrilor.crypto.common.key.EvrilorKeyPair;
import io.evrilor.crypto.common.key.EvrilorPublicKey;
import io.evrilor.smsapp.AppTestBase;
import io.evrilor.smsapp.R;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.database.AppDatabase;
import io.evrilor.smsapp.database.entity.MessageEntity;
import io.evrilor.smsapp.networking.NetworkApi;
import io.evrilor.smsapp.ui.home.view.MainActivity;
import io.evrilor.smsapp.utils.AppPreferences;
import io.evrilor.smsapp.utils.AppUtils;
import io.evrilor.soip.sdk.message.EvrilorTextMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PeriodicWorkTest extends AppTestBase {
    /**
     * A format for the text the SIM's number sends to the backend, filled with the app's API key.
     */
    private static final String MO = "gssa V1 %s|0|1";

    private final MainApplication app = MainApplication.getInstance();
    private final AppPreferences prefs = AppPreferences.getInstance(app);

    @Test
    public void appTourSchedulesThePeriodicJobWhichFetchesEachSimsDataMessages() throws Exception {
        skipTheAppTour();
        JobScheduler scheduler = app.getSystemService(JobScheduler.class);
        assertNotNull(scheduler.getPendingJob(RegistrationConstants.DEVICE_REGISTRATION_JOB_ID));
        // Skipping the tour must leave a device-registration job and a periodic job pending.
        assertTrue(scheduler.getPendingJob(RegistrationConstants.PERIODIC_JOB_ID).isPeriodic());

        registeredSimWithPeerMessage("Landing at six");
        runScheduledJob(RegistrationConstants.PERIODIC_JOB_ID);
        assertEquals("Landing at six", receivedText());
    }

    @Test
    public void withoutTheJobAnAlarmRunsThePeriodicTasks() throws Exception {
        // Making the periodic job fail to schedule forces the app to fall back on an alarm.
        shadowOf(app.getSystemService(JobScheduler.class)).failOnJob(RegistrationConstants.PERIODIC_JOB_ID);
        skipTheAppTour();

        registeredSimWithPeerMessage("Landing at seven");
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        idleUntil("the fetched message", () -> receivedText() != null);
        assertEquals("Landing at seven", receivedText());
    }

    @Test
    public void simSwappedWhileTheAppWasNotToldIsReportedByThePeriodicJob() throws Exception {
        skipTheAppTour();
        registeredSim();
        // The phone starts: the app is told of the SIM in slot 0 and reports its state.
        app.sendBroadcast(new Intent("android.intent.action.SIM_STATE_CHANGED").putExtra("ss", "LOADED").putExtra("slot", 0));
        shadowOf(Looper.getMainLooper()).idle();
        runScheduledJob(RegistrationConstants.SIM_ONE_SIM_CHANGE_JOB_ID);
        idleUntil("the SIM-state report", () -> simChangeReports().size() == 1);

        // A SIM with a different ID now stands in slot 0 with no broadcast sent. The periodic job
        // must notice the swap, and the SIM-change job must report it as position "0".
        setSims("8991000000000000002");
        runScheduledJob(RegistrationConstants.PERIODIC_JOB_ID);
        runScheduledJob(RegistrationConstants.SIM_ONE_SIM_CHANGE_JOB_ID);
        idleUntil("the SIM-change report", () -> simChangeReports().size() == 2);
        assertEquals("0", simChangeReports().get(1).get("simPosition"));
    }

    /** First launch as the default SMS app: the app tour's skip button. */
    private void skipTheAppTour() {
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(app.getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager tour = activity.findViewById(R.id.tour_pager);
        // The skip button is looked up on the pager's second child after moving to page 1.
        tour.setCurrentItem(1);
        tour.getChildAt(1).findViewById(R.id.skip_btn).performClick();
    }

    /** The phone's SIM has a registered number, and a peer has sent it a data message. */
    private void registeredSimWithPeerMessage(String text) throws Exception {
        registeredSim();
        sendFromPeer("+919845054321", "+919845012345", text);
    }

    /** The phone's SIM in slot 0 has a number the backend verified from its silent SMS. */
    private void registeredSim() throws Exception {
        // READ_PHONE_STATE is granted first so the app can read the SIM set up next.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        setSims("8991000000000000001");
        SimRegistrationHelper.executeDeviceRegistration(app);
        idleUntil("getMe after device registration", () -> AppUtils.getSimOneData(app) != null);
        // The backend gets the number's text, filled with the API key from device registration.
        // The number can be verified only after this, so getMe comes next.
        backend().receiveSms("+919845012345", "5550100100", String.format(MO, prefs.getApiKey()));
        new RegistrationFacade().getMe(prefs.getApiKey());
        idleUntil("the verified number", prefs::getIsSim1VerificationDone);
    }

    private static String receivedText() {
        List<MessageEntity> messages = AppDatabase.getInstance().messageDAO().getMessagesForMask("+91 98450 54321");
        // Returns null when there is no message yet, so it can serve as a wait condition.
        // Otherwise it returns the text of the first message under the peer's mask.
        return messages.isEmpty() ? null : ((EvrilorTextMessage) messages.get(0).getContent()).getText();
    }

    /** Another phone with the app: registered with the backend, it sends an encrypted data message. */
    private void sendFromPeer(String from, String to, String text) throws Exception {
        NetworkApi api = RegistrationExecutionImpl.getInstance().apiService;
        EvrilorKeyPair keys = registerPeer("peer-key", from);
        JSONObject message = new JSONObject();
        // A fixed id is used, so each test sends only one peer message.
        message.put("id", "peer-message-1");
        message.put("msg", EvrilorMessageCrypter.getInstance().encrypt(new EvrilorTextMessage(text), keys.getPrivateKey(),
                new EvrilorPublicKey(prefs.getPublicKey())));
        // from.substring(3) drops "+91", leaving the national number.
        assertTrue(api.sendMessage("+91", from.substring(3), to, message.toString(), "peer-key").execute().isSuccessful());
    }
}
