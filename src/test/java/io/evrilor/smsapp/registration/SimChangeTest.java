/*
 * Checks how a change of SIM reaches the backend: a SIM_STATE_CHANGED broadcast records the slot's
 * status in preferences, and a job scheduled under that slot's id sends the report. Each test
 * fakes the SIMs with setSims and marks one slot's number as registered through
 * setSimRequestItemData, then runs the job with runScheduledJob and reads what the backend
 * received from simChangeReports. A report sent before device registration is refused and leaves
 * the same job id pending for a later run.
 */
package io.evrilor.smsapp.registration;

import android.Manifest;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;

import java.util.Collections;
import java.util.Map;

import io.evrilor.smsapp.AppTestBase;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.model.SimInfo;
import io.evrilor.smsapp.utils.AppPreferences;
import io.evrilor.smsapp.utils.AppUtils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SimChangeTest extends AppTestBase {
    /**
     * JUnit builds a new instance for each test, so these fields are looked up once per test.
     */
    private final MainApplication app = MainApplication.getInstance();
    private final AppPreferences prefs = AppPreferences.getInstance(app);

    /** A phone with one SIM whose number the app registered in slot 0. */
    private void registeredSimInSlotZero() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        setSims("8991000000000000001");
        SimInfo registered = new SimInfo();
        registered.simSlot = "0";
        registered.phoneNumber = "+919845012345";
        // Storing the SimInfo as a slot's request item is what marks that slot's number as
        // registered.
        AppUtils.setSimRequestItemData(app, registered);
    }

    private void simRemovedFromSlotZero() {
        // The SIMs are removed first, so the broadcast that follows reports slot 0 ABSENT while
        // the subscription list also shows no SIM.
        setSims();
        app.sendBroadcast(new Intent("android.intent.action.SIM_STATE_CHANGED").putExtra("ss", "ABSENT").putExtra("slot", 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void removedSimIsReportedToTheBackendByTheScheduledJob() throws Exception {
        registeredSimInSlotZero();
        SimRegistrationHelper.executeDeviceRegistration(app);
        idleUntil("device registration", prefs::getIsDeviceRegistrationDone);

        simRemovedFromSlotZero();
        // The receiver records "absent" for slot 0 before any job runs.
        assertEquals("absent", prefs.getStatusBasedOnSimSlot(0));
        runScheduledJob(RegistrationConstants.SIM_ONE_SIM_CHANGE_JOB_ID);

        idleUntil("the SIM-change report", () -> !simChangeReports().isEmpty());
        Map<String, String> report = simChangeReports().get(0);
        assertEquals("0", report.get("simPosition"));
        assertEquals("SIM_STATE_ABSENT", report.get("simState"));
        assertEquals("absent", report.get("sim_change_details"));
        // The slot is empty, so the report carries an empty IMSI rather than leaving the field
        // out.
        assertEquals("", report.get("currentImsi"));
    }

    @Test
    public void newSimInSlotOneKeepsItsImsiAfterTheReportWhileSlotZeroIsEmpty() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        setSims("8991000000000000001", "8991000000000000002");
        SimInfo registered = new SimInfo();
        registered.simSlot = "1";
        registered.phoneNumber = "+919845012346";
        AppUtils.setSimRequestItemData(app, registered);
        SimRegistrationHelper.executeDeviceRegistration(app);
        idleUntil("device registration", prefs::getIsDeviceRegistrationDone);

        simRemovedFromSlotZero();
        // Slot 1 reports LOADED while slot 0 stays empty, so slot 1's job is the one to run.
        app.sendBroadcast(new Intent("android.intent.action.SIM_STATE_CHANGED").putExtra("ss", "LOADED").putExtra("slot", 1));
        shadowOf(Looper.getMainLooper()).idle();
        // The new SIM's IMSI, as a phone reports it; Robolectric's TelephonyManager reports none.
        prefs.setCurrentImsiNumber(1, "404450000000003");
        runScheduledJob(RegistrationConstants.SIM_TWO_SIM_CHANGE_JOB_ID);

        idleUntil("the SIM-change report", () -> !simChangeReports().isEmpty());
        // Waiting until nothing is left running checks that handling the report did not clear slot
        // 1's stored IMSI afterwards.
        idleUntilQuiet();
        assertEquals("1", simChangeReports().get(0).get("simPosition"));
        assertEquals("404450000000003", prefs.getCurrentImsiNumber(1));
    }

    @Test
    public void reportTheBackendRefusedIsRetriedByALaterJob() throws Exception {
        registeredSimInSlotZero();
        // Only the API key is fetched; without device registration the backend refuses the report.
        SimRegistrationHelper.fetchApiKey();
        simRemovedFromSlotZero();

        // The backend does not know the device yet: the report is refused and a retry scheduled.
        runScheduledJob(RegistrationConstants.SIM_ONE_SIM_CHANGE_JOB_ID);
        idleUntil("the retry", () -> SimRegistrationHelper.isJobScheduled(app, Collections.singletonList(RegistrationConstants.SIM_ONE_SIM_CHANGE_JOB_ID)));
        // The pending retry carries the IMSI in its extras, empty here because slot 0 has no SIM.
        assertEquals("", app.getSystemService(JobScheduler.class).getPendingJob(RegistrationConstants.SIM_ONE_SIM_CHANGE_JOB_ID).getExtras().getString("imsi"));

        SimRegistrationHelper.executeDeviceRegistration(app);
        idleUntil("device registration", prefs::getIsDeviceRegistrationDone);
        // Running the same job id after registration sends the report that was refused before.
        runScheduledJob(RegistrationConstants.SIM_ONE_SIM_CHANGE_JOB_ID);
        idleUntil("the SIM-change report", () -> !simChangeReports().isEmpty());
        assertEquals("SIM_STATE_ABSENT", simChangeReports().get(0).get("simState"));
    }
}
