package io.evrilor.smsapp;

import android.app.Application;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephony;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import io.evrilor.smsapp.conversation.ConversationManager;
import io.evrilor.smsapp.database.AppDatabase;
import io.evrilor.smsapp.registration.RegistrationExecutionImpl;
import io.evrilor.smsapp.ui.home.view.HomePagerFragment;
import io.evrilor.smsapp.ui.home.view.MainActivity;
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

    @After
    public void dropAppSingletons() throws Exception {
        // Calls the test left in flight answer now, not in the next test's application.
        idleUntilQuiet();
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
}
