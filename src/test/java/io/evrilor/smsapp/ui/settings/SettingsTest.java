/*
 * Checks the settings screen against the platform state it shows: the default SMS package, active
 * SIM subscriptions and their registration, notification settings and the About pages.
 * openSettings makes the app the default, marks the user as returning, builds MainActivity through
 * the controller kept in a field, and taps the Settings menu item. Later steps reach views through
 * screen(), which re-reads whichever fragment fills the container. The notification tests pause
 * and stop the activity before each deliverSms and then count the posted notifications.
 */
package io.evrilor.smsapp.ui.settings;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Telephony;
import android.support.v7.widget.Toolbar;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;
import org.robolectric.shadows.ShadowTelephony;
import org.robolectric.shadows.util.DataSource;

import io.evrilor.smsapp.AppTestBase;
import io.evrilor.smsapp.R;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.registration.RegistrationExecutionImpl;
import io.evrilor.smsapp.registration.SimRegistrationHelper;
import io.evrilor.smsapp.ui.home.view.MainActivity;
import io.evrilor.smsapp.utils.AppPreferences;
import io.evrilor.smsapp.utils.AppUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings as the user reaches them: the app is the default SMS app, home shows, and the menu's
 * Settings item opens the screen.
 */
public class SettingsTest extends AppTestBase {
    private final MainApplication app = MainApplication.getInstance();
    /**
     * Set by openSettings, and used for lifecycle moves, started intents and activity results.
     */
    private ActivityController<MainActivity> controller;

    @Test
    public void defaultSmsRowAsksToBecomeTheDefaultAgain() {
        openSettings();
        View row = screen().findViewById(R.id.default_sms_name_container);
        // The row is disabled while the app is the default.
        assertFalse(row.isEnabled());
        assertEquals("Evrilor SMS", text(R.id.txt_default_sms_app_name));

        PackageInfo other = new PackageInfo();
        other.packageName = "com.other.sms";
        other.applicationInfo = new ApplicationInfo();
        other.applicationInfo.packageName = other.packageName;
        other.applicationInfo.nonLocalizedLabel = "Other SMS";
        // Another package with a label is installed so the screen can show its name once it is
        // made the default.
        shadowOf(app.getPackageManager()).installPackage(other);
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(other.packageName);
        // Pausing and resuming makes the screen read the default package again.
        controller.pause().resume();
        idle();
        assertTrue(row.isEnabled());
        assertEquals("Other SMS", text(R.id.txt_default_sms_app_name));

        // The enabled row asks the system, through ACTION_CHANGE_DEFAULT, to make this app the
        // default.
        row.performClick();
        Intent ask = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT, ask.getAction());
        assertEquals(app.getPackageName(), ask.getStringExtra(Telephony.Sms.Intents.EXTRA_PACKAGE_NAME));
        // The default is switched before the result arrives, so the screen finds this app when it
        // handles the result.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(app.getPackageName());
        shadowOf(controller.get()).receiveResult(ask, Activity.RESULT_OK, null);
        idle();
        assertEquals("Evrilor SMS", text(R.id.txt_default_sms_app_name));
    }

    @Test
    public void simRowsShowTheirRegistrationAndRegisterNowRegistersTheSim() throws Exception {
        // Two subscriptions sit in slots 0 and 1, and both SIMs are ready, so both SIM rows show.
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(1).setSimSlotIndex(0).setDisplayName("SIM 1").setCarrierName("A").buildSubscriptionInfo(),
                SubscriptionInfoBuilder.newBuilder().setId(2).setSimSlotIndex(1).setDisplayName("SIM 2").setCarrierName("B").buildSubscriptionInfo());
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimState(0, TelephonyManager.SIM_STATE_READY);
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimState(1, TelephonyManager.SIM_STATE_READY);
        becomeDefaultSmsAppWithPermissions();
        AppPreferences prefs = AppPreferences.getInstance(app);
        // Device registration has to finish, as its preference flag shows, before a SIM can be
        // registered.
        SimRegistrationHelper.executeDeviceRegistration(app);
        idleUntil("device registration", prefs::getIsDeviceRegistrationDone);
        // The SIM in slot 0 is registered and verified before settings opens, which gives its row
        // "Re-register".
        RegistrationExecutionImpl.getInstance().manualRegistration(app, "+1", "+12015550101", 0);
        verifyTextedOtp(0, "+12015550101");

        openSettings();
        assertEquals("Re-register", text(R.id.sim_one_btn));
        // The number is shown with its last four digits replaced by X.
        assertEquals("+1201555XXXX", simNumber(R.id.sim_one_container));
        assertEquals("Register now", text(R.id.sim_two_btn));
        assertEquals(View.VISIBLE, screen().findViewById(R.id.sim_two_container).getVisibility());

        screen().findViewById(R.id.sim_two_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.mobile_number_two)).setText("2015550102");
        dialog.findViewById(R.id.submit).performClick();
        idle();
        // While the verification is pending, the button shows the in-progress string.
        assertEquals(app.getString(R.string.registration_in_progress), text(R.id.sim_two_btn));
        verifyTextedOtp(1, "+12015550102");
        assertEquals("Re-register", text(R.id.sim_two_btn));
        assertEquals("+1201555XXXX", simNumber(R.id.sim_two_container));
    }

    @Test
    public void turningNotificationsOffStopsTheNextSmsNotification() {
        openSettings();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // The activity is stopped before the SMS arrives, and exactly one notification is posted.
        controller.pause().stop();
        deliverSms("+15551230001", "Are we meeting at six", false);
        assertEquals(1, shadowOf(notifications).size());
        // All notifications are cancelled so the next count starts from 0.
        notifications.cancelAll();

        controller.start().resume();
        tap(app.getString(R.string.notification_settings));
        // The switch turns SMS notifications off.
        screen().findViewById(R.id.notification_enable_switch).performClick();
        idle();
        controller.pause().stop();
        deliverSms("+15551230001", "See you there", false);
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void pickedToneAndVibrateAndLightOffReachTheNextSmsNotification() {
        openSettings();
        tap(app.getString(R.string.notification_settings));
        screen().findViewById(R.id.notification_sound_container).performClick();
        Intent picker = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.getAction());
        Uri tone = Uri.parse("content://media/internal/audio/media/42");
        // ShadowMediaPlayer needs media info registered for the tone's URI before that URI can be
        // played.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, tone), new ShadowMediaPlayer.MediaInfo());
        shadowOf(controller.get()).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, tone));
        screen().findViewById(R.id.notification_vibrate_switch).performClick();
        screen().findViewById(R.id.notification_light_switch).performClick();
        idle();
        // The sound row shows its label in its second child.
        assertEquals("42", ((TextView) ((ViewGroup) screen().findViewById(R.id.notification_sound_container)).getChildAt(1)).getText());

        controller.pause().stop();
        deliverSms("+15551230001", "Are we meeting at six", false);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        // Sound, vibration and lights are read from the channel the notification was posted on.
        NotificationChannel channel = notifications.getNotificationChannel(notification.getChannelId());
        assertEquals(tone, channel.getSound());
        assertFalse(channel.shouldVibrate());
        assertFalse(channel.shouldShowLights());
    }

    @Test
    public void aboutLinksOpenTheirPagesInTheWebView() {
        openSettings();
        tap(app.getString(R.string.about));
        // Each pair holds the label tapped on the About page and the URL its web view must load.
        String[][] links = {
                {app.getString(R.string.privacy_title), "https://www.messaging.example/developer/app/privacy"},
                {app.getString(R.string.terms_conditions), "https://www.messaging.example/developer/app/terms"},
                {app.getString(R.string.licence_title), "https://www.messaging.example/developer/app/license"}};
        for (String[] link : links) {
            tap(link[0]);
            WebView page = screen().findViewById(R.id.web_view);
            assertEquals(link[1], shadowOf(page).getLastLoadedUrl());
            // The action bar's title becomes the tapped label.
            assertEquals(link[0], controller.get().getSupportActionBar().getTitle());
            // Back returns to the About list, so the next label can be found there.
            controller.get().onBackPressed();
            idle();
        }
    }

    private void openSettings() {
        becomeDefaultSmsAppWithPermissions();
        // Per the class comment, this is what makes MainActivity open on home.
        asReturningUser();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        Toolbar toolbar = controller.get().findViewById(R.id.toolbar);
        // The assertion fails if the toolbar menu has no settings item.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_settings, 0));
        idle();
    }

    private View screen() {
        // The view is looked up on each call because tapping rows replaces the fragment.
        return controller.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
    }

    private String text(int id) {
        return ((TextView) screen().findViewById(id)).getText().toString();
    }

    /** The number line of a SIM row (its second text). */
    private String simNumber(int row) {
        // The row's second child is a group whose second TextView holds the number, so a change in
        // the row's layout breaks this lookup.
        ViewGroup texts = (ViewGroup) ((ViewGroup) screen().findViewById(row)).getChildAt(1);
        return ((TextView) texts.getChildAt(1)).getText().toString();
    }

    private void tap(String label) {
        find(screen(), label).performClick();
        idle();
    }

    private static View find(View view, String label) {
        // contentEquals compares the label with the CharSequence getText returns.
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), label);
            if (found != null) {
                return found;
            }
        }
        // When nothing matches, null is returned and tap then throws.
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The OTP the backend texted, handed to the app's verification as its OTP reader does. */
    private void verifyTextedOtp(int slot, String number) throws Exception {
        AppPreferences prefs = AppPreferences.getInstance(app);
        // The check waits until a text to the number exists and reads the OTP from it.
        idleUntil("the texted OTP", () -> !texted(number).isEmpty());
        String otp = otpTexted(number);
        // The second-to-last argument is a fixed string with the slot appended.
        RegistrationExecutionImpl.getInstance().verifyOtpForManualRegistration(app, prefs.getApiKey(), number, prefs.getPublicKey(),
                slot, "40445000000000" + slot, otp, AppUtils.getSimDataBasedOnSlot(app, String.valueOf(slot)).sequenceNumber);
        // The wait ends on the verification flag for the given slot: SIM 1 for slot 0, otherwise
        // SIM 2.
        idleUntil("verification", slot == 0 ? prefs::getIsSim1VerificationDone : prefs::getIsSim2VerificationDone);
        idle();
    }
}
