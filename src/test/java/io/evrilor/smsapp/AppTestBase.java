package io.evrilor.smsapp;

import android.app.Application;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Looper;
import android.provider.Telephony;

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
import io.evrilor.smsapp.helper.repository.service.SmsService;
import io.evrilor.smsapp.registration.RegistrationExecutionImpl;
import io.evrilor.smsapp.utils.AppConstants;
import io.evrilor.smsapp.utils.AppPreferences;
import io.evrilor.smsapp.utils.SmsHelper;
import io.evrilor.soip.sdk.message.EvrilorTextMessage;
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
        AppPreferences.getInstance(app).setIsFirstLaunch(false);
        AppPreferences.getInstance(app).setLastSyncTime(String.valueOf(date));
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
