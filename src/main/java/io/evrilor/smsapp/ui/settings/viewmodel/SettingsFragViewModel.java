/*
 * Backs the settings screen with observable fields for data binding: the default SMS app name and,
 * for each of two SIMs, a number, a visibility flag, button text and a button background; only
 * their starting values are set here. Taps on the about and notification entries each send an
 * RxEvent with a tag and no payload on the injected EventBus. A listener on that bus has to act on
 * the tag for anything to open.
 */
package io.evrilor.smsapp.ui.settings.viewmodel;

import android.app.Application;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;
import android.view.View;

import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.data.RxEvent;
import io.evrilor.smsapp.event.EventBus;
import io.evrilor.smsapp.ui.base.viewmodel.BaseFragmentViewModel;
import io.evrilor.smsapp.utils.Logger;

public class SettingsFragViewModel extends BaseFragmentViewModel {
    public ObservableField<String> mDefaultSmsAppName = new ObservableField<>();
    /**
     * Numbers and button texts start as empty strings rather than null, and both SIM rows start
     * hidden, so a row stays invisible until its visibility flag is set to true.
     */
    public ObservableField<String> mSimOneMobileNumber = new ObservableField<>("");
    public ObservableField<String> mSimTwoMobileNumber = new ObservableField<>("");

    public ObservableBoolean mSimOneVisibility = new ObservableBoolean(false);
    public ObservableBoolean mSimTwoVisibility = new ObservableBoolean(false);

    public ObservableField<String> mSimOneRightButtonText = new ObservableField<>("");
    public ObservableField<String> mSimTwoRightButtonText = new ObservableField<>("");

    public ObservableField<Drawable> mSimOneButtonBg = new ObservableField<>();
    public ObservableField<Drawable> mSimTwoButtonBg = new ObservableField<>();


    public EventBus rxBus;

    public SettingsFragViewModel(Application application) {
        super(application);
        // Must run before any click handler, since both of them dereference rxBus.
        MainApplication.getInstance().getAppComponent().inject(this);
    }

    public void onAboutClicked(View view) {
        Logger.debug("ABOUTCLICK", "------ About Clicked -----");
        RxEvent rxEvent = new RxEvent("about_fragment_event", null);
        rxBus.send(rxEvent);
    }

    public void onNotificationSettingsClicked(View view) {
        Logger.debug("ABOUTCLICK", "------ About Clicked -----");
        RxEvent rxEvent = new RxEvent("notification_fragment_event", null);
        rxBus.send(rxEvent);
    }
}
