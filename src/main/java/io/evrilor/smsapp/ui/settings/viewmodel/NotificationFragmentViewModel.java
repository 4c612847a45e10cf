/*
 * Holds observable notification settings for data binding: an enabled flag, a sound name, and
 * vibrate and light flags. Turning notifications off also clears vibrate and light, but turning
 * them on leaves those two as they were. The separate setters each change one flag without
 * checking the enabled flag.
 */
package io.evrilor.smsapp.ui.settings.viewmodel;

import android.app.Application;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import io.evrilor.smsapp.ui.base.viewmodel.BaseFragmentViewModel;

public class NotificationFragmentViewModel extends BaseFragmentViewModel {

    private static final String TAG = "NotificationFragmentViewModel";
    public ObservableBoolean mIsNotificationEnabled = new ObservableBoolean();
    public ObservableField<String> mNotificationSoundName = new ObservableField<>();
    public ObservableBoolean mIsNotificationVibrateEnabled = new ObservableBoolean();
    public ObservableBoolean mIsNotificationLightEnabled = new ObservableBoolean();


    public NotificationFragmentViewModel(Application application) {
        super(application);
    }

    /**
     * For example, calling this with false after setVibrateOnOff(true) leaves vibrate false, and a
     * later call with true does not bring it back.
     */
    public void handleSwitchesOnNotificationStatus(boolean status) {
        mIsNotificationEnabled.set(status);
        // setting everything to false if notification is disabled
        if (!status) {
            mIsNotificationVibrateEnabled.set(false);
            mIsNotificationLightEnabled.set(false);
        }
    }

    public void setVibrateOnOff(boolean status) {
        mIsNotificationVibrateEnabled.set(status);

    }

    public void setNotificationLightOnOff(boolean status) {
        mIsNotificationLightEnabled.set(status);
    }


}
