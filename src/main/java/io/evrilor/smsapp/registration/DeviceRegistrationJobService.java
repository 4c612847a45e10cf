/*
 * JobScheduler job that runs device registration through SimRegistrationHelper when preferences
 * say it is not done yet, and finishes within onStartJob.
 */
package io.evrilor.smsapp.registration;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;

import io.evrilor.smsapp.utils.AppPreferences;
import io.evrilor.smsapp.utils.Logger;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class DeviceRegistrationJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters jobParameters) {

        // The preference gate keeps a finished registration from running again when the job fires
        // later.
        if(!AppPreferences.getInstance(this).getIsDeviceRegistrationDone()) {
            Logger.debug("auto", "Starting deviceregistration job service");
            SimRegistrationHelper.executeDeviceRegistration(this);
        }
        // Returning false tells JobScheduler the work is over, so no jobFinished call is due.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // Returning false asks JobScheduler not to reschedule a stopped run.
        return false;
    }
}
