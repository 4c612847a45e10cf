package io.evrilor.smsapp;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.telephony.SubscriptionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSubscriptionManager;
import org.robolectric.shadows.ShadowTelephony;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import io.evrilor.smsapp.conversation.ConversationManager;
import io.evrilor.smsapp.database.AppDatabase;
import io.evrilor.smsapp.registration.RegistrationExecutionImpl;
import io.evrilor.smsapp.utils.AppConstants;
import io.evrilor.smsapp.utils.AppPreferences;
import standin.backend.BackendStandIn;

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

    /** A phone with one active SIM in slot 0 (subscription 7), as the telephony service reports it. */
    protected static void phoneWithOneSim() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder().setId(7).setSimSlotIndex(0)
                        .setDisplayName("Airtel").setCarrierName("Airtel").buildSubscriptionInfo());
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
