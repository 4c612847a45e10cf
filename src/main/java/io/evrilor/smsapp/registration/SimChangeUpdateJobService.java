/*
 * JobScheduler job that reads a SIM state, slot and IMSI from its extras and looks up that slot's
 * SIM data. It then reports the change to the server through a new RegistrationFacade before
 * onStartJob returns.
 */
package io.evrilor.smsapp.registration;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;

import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.utils.AppUtils;
import io.evrilor.smsapp.utils.Logger;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class SimChangeUpdateJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        Logger.debug("auto","Starting sim update job service");
        // The keys sim_state, simslot and imsi must match the ones used when this job was
        // scheduled. The slot is passed as a string to getSimDataBasedOnSlot.
        String simState = jobParameters.getExtras().getString("sim_state");
        String simSlot = jobParameters.getExtras().getString("simslot");
        String imsi = jobParameters.getExtras().getString("imsi");
        Logger.debug("auto","In job service : sim_state :"+ simState + "  with imsi "+ imsi) ;
        // An IMSI of NA, in any case, selects the overload without an IMSI. Any other value, null
        // included, goes to the four-argument call, so a null IMSI is passed on as null.
        if(imsi!=null) {
	        if("NA".equalsIgnoreCase(imsi)) {
		        new RegistrationFacade().notifySimChangeToServer(MainApplication.getContext(), AppUtils.getSimDataBasedOnSlot(getApplicationContext(), simSlot), simState);
	        } else {
		        new RegistrationFacade().notifySimChangeToServer(MainApplication.getContext(), AppUtils.getSimDataBasedOnSlot(getApplicationContext(), simSlot), simState, imsi);
	        }
        } else {
	        new RegistrationFacade().notifySimChangeToServer(MainApplication.getContext(), AppUtils.getSimDataBasedOnSlot(getApplicationContext(), simSlot), simState, imsi);
        }

        // Returning false means no work continues after return, so no jobFinished call is due.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        return false;
    }
}
