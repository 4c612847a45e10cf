/*
 * Loads the stored notification preferences into the view model when the view is created, and
 * writes each switch change and each picked tone back to AppPreferences. The layout is bound to
 * this fragment both as notification fragment and as handler, so it can call onCheckedChanged and
 * onViewClick. The tone comes from the system ringtone picker, started for a result and matched by
 * RINGTONE_PICKER_REQUEST on return; the chosen tone is stored as a URI string.
 */
package io.evrilor.smsapp.ui.settings.fragment;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.databinding.NotificationFragmentBinding;
import io.evrilor.smsapp.ui.base.view.BaseConversationFragment;
import io.evrilor.smsapp.ui.settings.viewmodel.NotificationFragmentViewModel;
import io.evrilor.smsapp.utils.AppPreferences;
import io.evrilor.smsapp.utils.AppUtils;

/**
 * Notification settings: on/off, vibrate, light and the notification tone. Every change is stored
 * in AppPreferences, which the notification code reads.
 */
public class NotificationSettingsFragment extends BaseConversationFragment<NotificationFragmentBinding, NotificationFragmentViewModel> {

    /**
     * Request code that marks the ringtone picker's reply in onActivityResult.
     */
    private static final int RINGTONE_PICKER_REQUEST = 3001;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding.setNotificationFragment(this);
        mBinding.setHandler(this);
        AppPreferences preferences = AppPreferences.getInstance(getContext());
        // Vibrate and light are set first, because switching notifications off clears both.
        getCurrentViewModel().setVibrateOnOff(preferences.isVibrationEnabled());
        getCurrentViewModel().setNotificationLightOnOff(preferences.isNotificationLightEnabled());
        getCurrentViewModel().handleSwitchesOnNotificationStatus(preferences.isNotificationEnabled());
        // When no tone is stored and the system has no default, the URI is null and no tone name
        // is shown.
        showToneName(getToneUri(preferences));
    }

    /**
     * One listener serves the three switches; the button tells them apart.
     */
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppPreferences preferences = AppPreferences.getInstance(buttonView.getContext());
        // Any other id is ignored; each case stores the new state first and then updates the view
        // model.
        switch (buttonView.getId()) {
            case R.id.notification_enable_switch:
                preferences.setIsNotificationEnabled(isChecked);
                getCurrentViewModel().handleSwitchesOnNotificationStatus(isChecked);
                break;
            case R.id.notification_vibrate_switch:
                preferences.setIsVibrationEnabled(isChecked);
                getCurrentViewModel().setVibrateOnOff(isChecked);
                break;
            case R.id.notification_light_switch:
                preferences.setIsNotificationLightEnabled(isChecked);
                getCurrentViewModel().setNotificationLightOnOff(isChecked);
                break;
        }
    }

    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        if (view.getId() == R.id.notification_sound_container) {
            Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
            // The picker opens with the current tone marked, falling back to the system default
            // just as getToneUri does.
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, getToneUri(AppPreferences.getInstance(getContext())));
            startActivityForResult(intent, RINGTONE_PICKER_REQUEST);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a missing result leaves the stored tone as it was.
        if (requestCode == RINGTONE_PICKER_REQUEST && resultCode == Activity.RESULT_OK && data != null) {
            Uri toneUri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
            // A null picked URI also changes nothing, so neither the stored tone nor its shown
            // name is touched.
            if (toneUri != null) {
                // Stored as a string, which getToneUri parses back with Uri.parse.
                AppPreferences.getInstance(getContext()).setNotificationTone(toneUri.toString());
                showToneName(toneUri);
            }
        }
    }

    /**
     * An empty preference means the system's default notification tone.
     */
    private Uri getToneUri(AppPreferences preferences) {
        String tone = preferences.getNotificationTone();
        // For example, an empty stored value returns the system's default notification URI, which
        // may itself be null.
        return TextUtils.isEmpty(tone) ? RingtoneManager.getActualDefaultRingtoneUri(getContext(), RingtoneManager.TYPE_NOTIFICATION) : Uri.parse(tone);
    }

    private void showToneName(Uri toneUri) {
        // A null URI clears the shown name instead of asking AppUtils for a title.
        getCurrentViewModel().mNotificationSoundName.set(toneUri != null ? AppUtils.getSelectedRingToneTitle(getContext(), toneUri) : null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.notification_fragment;
    }

    @Override
    public int getBindingVariable() {
        return 18;
    }

    @Override
    public NotificationFragmentViewModel getViewModel() {
        return ViewModelProviders.of(this).get(NotificationFragmentViewModel.class);
    }
}
