/*
 * Shows the verification-error screen and reacts to its buttons through the event bus.
 * onCreateView inflates the data-bound layout, has the app component inject rxBus, subscribes this
 * fragment to the bus, and then binds a RegistrationVerificationErrorFragViewModel, whose
 * skipClicked and retryClicked post "skip_error_lyt_click" and "skip_retry_click". Those events
 * come back through onEventTrigger into handleRxEvents, which posts the follow-up events. The
 * subscription lasts from the first onCreateView until onDestroy.
 */
package io.evrilor.smsapp.ui.registration.injection;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.databinding.RegistrationVerificationErrorFragBinding;
import io.evrilor.smsapp.event.EventBus;
import io.evrilor.smsapp.event.EventListener;
import io.evrilor.smsapp.event.RxBusHelper;
import io.evrilor.smsapp.data.RxEvent;
import io.evrilor.smsapp.model.SimInfo;
import io.evrilor.smsapp.ui.home.view.MainActivity;
import io.evrilor.smsapp.ui.registration.viewmodel.RegistrationVerificationErrorFragViewModel;
import io.evrilor.smsapp.utils.AppUtils;
import io.evrilor.smsapp.utils.LogUtils;

/**
 * This class show information if there is some error during verification
 */
public class RegistrationVerificationErrorFragment extends Fragment implements EventListener {
    /**
     * Passed as the tag when this fragment registers with the bus, and used in log output.
     */
    private static final String TAG = "c";
    /**
     * Public so that RegistrationVerificationErrorFragmentInjector can assign it; it stays null
     * until inject(this) runs in onCreateView.
     */
    public EventBus rxBus;
    /**
     * Non-null only while subscribed, so it doubles as the flag that stops registerEvents and
     * unregisterEvents from running twice.
     */
    private RxBusHelper rxBusHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opts in to options-menu callbacks so that onCreateOptionsMenu gets the chance to empty
        // the menu.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RegistrationVerificationErrorFragBinding registrationVerificationErrorFragBinding = DataBindingUtil.inflate(inflater, R.layout.reg_verification_error_frag_lyt, container, false);
        // Must run before registerEvents, because registration passes rxBus, which is null until
        // this injection.
        MainApplication.getInstance().getAppComponent().inject(this);
        registerEvents();
        registrationVerificationErrorFragBinding.setRegErrorViewModel(ViewModelProviders.of(this).get(RegistrationVerificationErrorFragViewModel.class));
        return registrationVerificationErrorFragBinding.getRoot();
    }
    private void registerEvents() {
        // onCreateView can run again when the view is recreated; without this guard a second
        // subscription would deliver every event twice.
        if (rxBusHelper == null) {
            rxBusHelper = new RxBusHelper();
            rxBusHelper.registerEvents(rxBus, TAG, this);
        }
    }

    private void unregisterEvents() {
        if (rxBusHelper != null) {
            rxBusHelper.unSubScribe();
            rxBusHelper = null;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        // Removes every item, including those added by the activity, so this screen shows no menu
        // entries.
        menu.clear();
    }

    @Override
    public void onEventTrigger(Object object) {
        // Any bus traffic that is not an RxEvent is ignored.
        if (object instanceof RxEvent) {
            handleRxEvents((RxEvent) object);
        }
    }

    private void handleRxEvents(RxEvent rxEvent) {
        switch (rxEvent.getEventName()) {
            case "skip_error_lyt_click":
                // Copies the stored data of whichever SIM slots exist into the request data before
                // leaving for the home screen; a slot whose data is null is skipped.
                SimInfo simItemOne = AppUtils.getSimOneData(getActivity());
                SimInfo simItemTwo = AppUtils.getSimTwoData(getActivity());
                if (simItemOne != null) {
                    AppUtils.setSimRequestItemData(getActivity(), simItemOne);
                }
                if (simItemTwo != null) {
                    AppUtils.setSimRequestItemData(getActivity(), simItemTwo);
                }
                // The static flag is set before show_home_screen is sent.
                MainActivity.disregardSimChange = true;
                RxEvent event = new RxEvent("show_home_screen", null);
                rxBus.send(event);
                break;
            case "skip_retry_click":
                // Retry is only forwarded as skip_screen_for_retry; this fragment does not change
                // screens itself.
                RxEvent rxEvent1 = new RxEvent("skip_screen_for_retry", null);
                rxBus.send(rxEvent1);
                LogUtils.d(TAG, "-------- SKIP RETRY  RECIEVED --------");
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unsubscribes before the superclass teardown, so no event reaches a destroyed fragment.
        unregisterEvents();
        super.onDestroy();
    }


}
