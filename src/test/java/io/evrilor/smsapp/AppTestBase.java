package io.evrilor.smsapp;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ClipData;
import android.net.Network;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.PersistableBundle;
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

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import io.evrilor.smsapp.conversation.ConversationManager;
import io.evrilor.smsapp.database.AppDatabase;
import io.evrilor.smsapp.registration.RegistrationExecutionImpl;
import io.evrilor.smsapp.utils.AppConstants;
import io.evrilor.smsapp.utils.AppPreferences;
import standin.backend.BackendStandIn;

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

    /** The SIMs in the phone, slot 0 first: each an active subscription with that ICCID. */
    protected static void setSims(String... iccIds) {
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

    @After
    public void dropAppSingletons() throws Exception {
        AppDatabase database = AppDatabase.getInstance();
        if (database != null) {
            database.clearAllTables();
        }
        setStatic(RegistrationExecutionImpl.class, "registrationExecutionImpl", null);
        setStatic(AppPreferences.class, "sInstance", null);
        Field instances = ConversationManager.class.getDeclaredField("instances");
        instances.setAccessible(true);
        ((Map<?, ?>) instances.get(null)).clear();
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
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
}
