/*
 * Turns the error screen's Skip and Retry taps into the bus events "skip_error_lyt_click" and
 * "skip_retry_click". Each event carries its own name as payload. rxBus is injected in the
 * constructor, so it is set before any tap.
 */
package io.evrilor.smsapp.ui.registration.viewmodel;

import android.app.Application;
import android.view.View;

import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.data.RxEvent;
import io.evrilor.smsapp.event.EventBus;
import io.evrilor.smsapp.ui.base.viewmodel.BaseFragmentViewModel;
import io.evrilor.smsapp.utils.LogUtils;

public class RegistrationVerificationErrorFragViewModel extends BaseFragmentViewModel{
    private static final String TAG = RegistrationVerificationErrorFragViewModel.class.getSimpleName();
    public EventBus rxBus;

    public RegistrationVerificationErrorFragViewModel(Application application) {
        super(application);
        MainApplication.getInstance().getAppComponent().inject(this);
    }

    public void skipClicked(View view) {
        LogUtils.d(TAG,"--- Error Skip called ------");
        // RegistrationVerificationErrorFragment matches this exact name to copy the stored SIM
        // data and go home.
        RxEvent rxEvent = new RxEvent("skip_error_lyt_click", "skip_error_lyt_click");
        rxBus.send(rxEvent);
    }

    public void retryClicked(View view) {
        LogUtils.d(TAG,"--- Error Retry called ------");
        RxEvent rxEvent = new RxEvent("skip_retry_click", "skip_retry_click");
        rxBus.send(rxEvent);
    }
}
