/*
 * Checks the two ways out of the first-run tour. Both must end with the device registration job
 * pending in JobScheduler under DEVICE_REGISTRATION_JOB_ID and the home pager in the fragment
 * container. The first test goes from the three-page tour to the disclaimer dialog about becoming
 * the default SMS app and accepts it through AppHost. The second test starts as the default SMS
 * app with permissions and uses the skip button on a later tour page.
 */
package io.evrilor.smsapp.ui.home;

import android.app.job.JobScheduler;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import io.evrilor.smsapp.AppHost;
import io.evrilor.smsapp.AppTestBase;
import io.evrilor.smsapp.R;
import io.evrilor.smsapp.registration.DeviceRegistrationJobService;
import io.evrilor.smsapp.registration.RegistrationConstants;
import io.evrilor.smsapp.ui.home.view.HomePagerFragment;
import io.evrilor.smsapp.ui.home.view.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FirstRunTest extends AppTestBase {

    @Test
    public void tourNextDisclaimerDefaultSmsAndPermissionsScheduleDeviceRegistrationAndLeadHome() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.tour_pager)).getAdapter().getCount());

        AppHost.tourNext(activity);
        TextView disclaimer = ShadowDialog.getLatestDialog().findViewById(R.id.tv_disclaimer);
        // isShown needs the disclaimer view and all of its parents to be visible.
        assertTrue(disclaimer.isShown() && disclaimer.getText().toString().contains("default SMS app"));
        AppHost.allowDisclaimerAndPermissions(activity);

        JobScheduler jobs = activity.getSystemService(JobScheduler.class);
        // The pending job under that id must run DeviceRegistrationJobService.
        assertEquals(DeviceRegistrationJobService.class.getName(), jobs.getPendingJob(RegistrationConstants.DEVICE_REGISTRATION_JOB_ID).getService().getClassName());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof HomePagerFragment);
    }

    @Test
    public void tourSkipOfAnAppAlreadyDefaultSchedulesDeviceRegistrationAndGoesHome() {
        becomeDefaultSmsAppWithPermissions();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager tour = activity.findViewById(R.id.tour_pager);
        tour.setCurrentItem(1);
        // Idling lets the pager settle on the new item and attach its page views before the skip
        // button is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // getChildAt(1) is the pager's second child view, used here as the page just selected.
        tour.getChildAt(1).findViewById(R.id.skip_btn).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        JobScheduler jobs = activity.getSystemService(JobScheduler.class);
        assertEquals(DeviceRegistrationJobService.class.getName(), jobs.getPendingJob(RegistrationConstants.DEVICE_REGISTRATION_JOB_ID).getService().getClassName());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof HomePagerFragment);
    }
}
