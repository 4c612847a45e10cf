/*
 * Base screen behaviour for the app's activities. It injects the network service and keeps the
 * application's active flag and current-activity reference in step with the lifecycle. While
 * resumed, it listens for SHOW_DIALOG broadcasts, which either show an MO consent popup or start
 * MT registration for the named SIM slot. A broadcast that cannot be handled now is sent again by
 * an alarm twenty seconds later. The consent answer is reported per slot and, on "yes", leads into
 * MO registration. mDialogIsShowing is the guard shared by the receiver and the popup's button
 * handler.
 */
package io.evrilor.smsapp.ui.base.view;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.Telephony;
import android.support.v7.app.AppCompatActivity;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.sim.SimInfo;
import io.evrilor.smsapp.networking.NetworkApi;
import io.evrilor.smsapp.registration.RegistrationExecutionImpl;
import io.evrilor.smsapp.registration.RegistrationFacade;
import io.evrilor.smsapp.registration.SimRegistrationHelper;
import io.evrilor.smsapp.utils.AppPreferences;
import io.evrilor.smsapp.utils.AppUtils;
import io.evrilor.smsapp.utils.ContactChangeObserver;
import io.evrilor.smsapp.utils.Logger;
import io.evrilor.smsapp.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Base activity holding methods common to the application's activity screens.
 */
@SuppressLint("Registered")
public class BaseActivity extends AppCompatActivity implements BaseConversationFragment.PermissionCallBack {

    /**
     * Registered only between onResume and onPause, so broadcasts that arrive while this screen is
     * paused are not received by it.
     */
    private final BroadcastReceiver mFcmBroadcastReceiver = new DialogReceiver();
    /**
     * Attached to the content resolver only between calls to registerContactChangeObserver and
     * unRegisterContactChangeObserver.
     */
    final ContactChangeObserver mContactChangeObserver = new ContactChangeObserver(new Handler(), this);
    /**
     * True from the moment the consent popup is shown until one of its buttons is clicked; while
     * it is true, incoming dialog broadcasts are deferred by alarm instead of handled.
     */
    private boolean mDialogIsShowing;
    @Inject
    public NetworkApi mService;//networking interface

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MainApplication) getApplicationContext()).getAppComponent().inject(this);

        MainApplication.getInstance().setIsApplicationActive(true);
    }


    @Override
    protected void onResume() {
        Logger.debug("auto", "broadcast recv reg in onResume....");
        MainApplication.getInstance().setIsApplicationActive(true);
        // Only senders holding the SHOW_DIALOG permission reach the receiver. It is paired with
        // unregisterReceiver in onPause, so each resume registers exactly once.
        IntentFilter intentFilter = new IntentFilter("io.evrilor.smsapp.SHOW_DIALOG");
        registerReceiver(mFcmBroadcastReceiver, intentFilter, "io.evrilor.smsapp.permission.SHOW_DIALOG", null);
        // Publishes this screen as the current activity; onDestroy clears the reference only if no
        // other screen has replaced it.
        MainApplication.getInstance().setCurrentActivity(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Marks the application inactive before the receiver is dropped; a subclass that overrides
        // clearReferences changes what pausing does.
        clearReferences();
        unregisterReceiver(mFcmBroadcastReceiver);
        super.onPause();
    }

    @Override
    protected void onDestroy() {

        // Resets the stored flag so later screens do not treat the manual registration dialog as
        // still open.
        AppPreferences.getInstance(this).setIsManualRegistrationDialogShowing(false);

        // When switching screens, the next activity's onResume normally runs before this
        // onDestroy, so the identity check keeps the newer reference intact.
        if (MainApplication.getInstance().getCurrentActivity() == this) {
            MainApplication.getInstance().setCurrentActivity(null);
        }
        super.onDestroy();
    }


    protected void clearReferences() {
        MainApplication.getInstance().setIsApplicationActive(false);
    }

    protected void registerContactChangeObserver() {

        // notifyForDescendants is true, so changes under any individual contact URI below Contacts
        // also reach the observer.
        getContentResolver().registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true, mContactChangeObserver);
    }

    protected void unRegisterContactChangeObserver() {
        getContentResolver().unregisterContentObserver(mContactChangeObserver);
    }


    /**
     * The flag turns both the up arrow and the home icon on or off together; nothing happens when
     * the theme supplies no action bar.
     */
    protected void setupToolBar(boolean title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(title);
            getSupportActionBar().setDisplayShowHomeEnabled(title);
        }
    }

    /*
    * displaying default dialog
    * */
    protected void showDefaultSmsDialog() {

        final String myPackageName = getPackageName();

        Intent intent = new Intent(Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT);
        intent.putExtra(Telephony.Sms.Intents.EXTRA_PACKAGE_NAME, myPackageName);
        // The outcome of the system prompt comes back through onActivityResult with request code
        // 101.
        startActivityForResult(intent, 101);

    }

    /**
     * Handles SHOW_DIALOG broadcasts carrying the extras slot_id, dialog_type and popup_message.
     */
    private class DialogReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, final Intent intent) {
            final AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            Logger.debug("auto", " recvd intent for dialog type :" + intent.getStringExtra("dialog_type"));

            final String simSlotID = intent.getStringExtra("slot_id");
            final String dialogType = intent.getStringExtra("dialog_type");
            final String popupMessage = intent.getStringExtra("popup_message");

            // These cases end at the return and are dropped without an alarm: types other than
            // consent and mt_reg, and a consent request while canShowUserConsentScreen is false.
            if (dialogType != null && !mDialogIsShowing) {//currently not dialog showing
                if ("consent".equalsIgnoreCase(dialogType) && SimRegistrationHelper.canShowUserConsentScreen()) {

                    Logger.debug("auto", "Showing user content dialog...for simslot " + simSlotID);
                    showUserConsentDialog(popupMessage, simSlotID);

                    // Set after showing, so the next broadcast sees the popup as open and is
                    // deferred.
                    mDialogIsShowing = true;

                } else if ("mt_reg".equalsIgnoreCase(dialogType)) {

                    executeManualRegistrationFromBroadcast(simSlotID);
                }
                return;
            }

            //no dialog type or a dialog is showing, set alarm
            Logger.debug("auto", "dialog is showing... using pending intent...");
            // Reached when dialog_type is missing or a popup is open: the same intent is wrapped
            // and fired again after 20000 ms, which is 20 s. Request code 0 with
            // FLAG_UPDATE_CURRENT gives a matching pending intent the newest extras, and setting
            // the alarm again with it replaces the earlier alarm.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            alarmManager.set(AlarmManager.RTC_WAKEUP, (System.currentTimeMillis() + 20000), pendingIntent);
        }
    }

    private void scheduleIntentExecutionLater(Intent intent) {

        Intent showDialogIntent = new Intent("io.evrilor.smsapp.SHOW_DIALOG");
        showDialogIntent.putExtra("slot_id", intent.getStringExtra("slot_id"));
        showDialogIntent.putExtra("dialog_type", intent.getStringExtra("dialog_type"));
        showDialogIntent.putExtra("popup_message", intent.getStringExtra("popup_message"));

        MainApplication.getContext().sendBroadcast(showDialogIntent);

    }

    /**
     * show pop for user consent
     */
    private void showUserConsentDialog(String popupMessage, final String simSlot) {


        // Both the positive button and the neutral or negative buttons report the answer through
        // updateUserConsentForMO with the stored API key.
        UiUtils.showUserConsentPopUp(BaseActivity.this, popupMessage, getString(R.string.app_name), getString(R.string.yes), getString(R.string.no), new UiUtils.DialogButtonListener() {
            @Override
            public void onButtonClicked(DialogInterface dialog, int which) {

                if (which == DialogInterface.BUTTON_POSITIVE) {

                    // The consent and registration work is posted to the main looper, so it runs
                    // after this click callback returns; by then the guard below has already been
                    // cleared.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {

                            AppPreferences.getInstance(getBaseContext()).setMoConsent("yes");

                            // "all" reports for slots "0" and "1" explicitly. Any other value,
                            // such as "simSlot0", is passed through unchanged as the slot
                            // argument.
                            if ("all".equalsIgnoreCase(simSlot)) {

                                RegistrationExecutionImpl.getInstance().updateUserConsentForMO(AppPreferences.getInstance(getBaseContext()).getApiKey(), "yes", "0");
                                RegistrationExecutionImpl.getInstance().updateUserConsentForMO(AppPreferences.getInstance(getBaseContext()).getApiKey(), "yes", "1");

                            } else {
                                RegistrationExecutionImpl.getInstance().updateUserConsentForMO(AppPreferences.getInstance(getBaseContext()).getApiKey(), "yes", simSlot);

                            }

                            continueToRegistration(simSlot);

                        }
                    });
                    mDialogIsShowing = false;

                } else if (which == DialogInterface.BUTTON_NEUTRAL || which == DialogInterface.BUTTON_NEGATIVE) {

                    // Declining clears the guard at once, so the next broadcast can show a popup
                    // again.
                    mDialogIsShowing = false;

                    if ("all".equalsIgnoreCase(simSlot)) {

                        RegistrationExecutionImpl.getInstance().updateUserConsentForMO(AppPreferences.getInstance(getBaseContext()).getApiKey(), "no", "0");
                        RegistrationExecutionImpl.getInstance().updateUserConsentForMO(AppPreferences.getInstance(getBaseContext()).getApiKey(), "no", "1");

                    } else {

                        RegistrationExecutionImpl.getInstance().updateUserConsentForMO(AppPreferences.getInstance(getBaseContext()).getApiKey(), "no", simSlot);
                    }

                    // Within this handler, only the decline path dismisses the dialog.
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Maps the slot string to MO registration calls. "all" and "unreg" register each SIM in their
     * respective lists when the list holds one or two entries. "simSlot0" and "simSlot1" use the
     * fixed indexes 0 and 1. Any other value does nothing.
     */
    private void continueToRegistration(String simSlot) {

        Logger.debug("auto", "executing continue to reg...with simslot " + simSlot);
        RegistrationFacade registrationFacade = new RegistrationFacade();

        if ("all".equalsIgnoreCase(simSlot)) {

            List<SimInfo> simInfoList = AppUtils.getSimInfoList();

            // An empty list, or one with more than two entries, triggers no registration.
            if (simInfoList.size() == 1) {
                registrationFacade.callMORegistration(this, simInfoList.get(0).getSimSlotIndex());
            } else if (simInfoList.size() == 2) {
                registrationFacade.callMORegistration(this, simInfoList.get(0).getSimSlotIndex());
                registrationFacade.callMORegistration(this, simInfoList.get(1).getSimSlotIndex());
            }

        } else if ("simSlot0".equalsIgnoreCase(simSlot)) {
            registrationFacade.callMORegistration(this, 0);
        } else if ("simSlot1".equalsIgnoreCase(simSlot)) {
            registrationFacade.callMORegistration(this, 1);
        } else if ("unreg".equalsIgnoreCase(simSlot)) {

            List<SimInfo> unregisteredSimsList = SimRegistrationHelper.getUnregisteredSimsList(this);

            if (unregisteredSimsList.size() == 1) {
                registrationFacade.callMORegistration(this, unregisteredSimsList.get(0).getSimSlotIndex());
            } else if (unregisteredSimsList.size() == 2) {
                registrationFacade.callMORegistration(this, unregisteredSimsList.get(0).getSimSlotIndex());
                registrationFacade.callMORegistration(this, unregisteredSimsList.get(1).getSimSlotIndex());
            }
        }
    }

    /**
     * executes manual registration
     */
    private void executeManualRegistrationFromBroadcast(String simSlot) {

        // Unlike the MO path, the slot indexes here come from the SIM list. Each call passes the
        // country code and an empty string.
        try {

            RegistrationFacade registrationFacade = new RegistrationFacade();
            List<SimInfo> simInfoList = AppUtils.getSimInfoList();

            if ("all".equalsIgnoreCase(simSlot)) {

                if (simInfoList.size() == 1) {
                    registrationFacade.callMTRegistration(this, SimRegistrationHelper.getCountryCode(), "", simInfoList.get(0).getSimSlotIndex());
                } else if (simInfoList.size() == 2) {

                    registrationFacade.callMTRegistration(this, SimRegistrationHelper.getCountryCode(), "", simInfoList.get(0).getSimSlotIndex());
                    registrationFacade.callMTRegistration(this, SimRegistrationHelper.getCountryCode(), "", simInfoList.get(1).getSimSlotIndex());
                }


            } else if ("simSlot0".equalsIgnoreCase(simSlot)) {
                // With an empty SIM list, get(0) throws; the catch below logs the exception and
                // the broadcast has no further effect.
                registrationFacade.callMTRegistration(this, SimRegistrationHelper.getCountryCode(), "", simInfoList.get(0).getSimSlotIndex());
            } else if ("simSlot1".equalsIgnoreCase(simSlot)) {

                // The size check skips slot 1 when the list holds a single SIM.
                if (simInfoList.size() > 1) {
                    registrationFacade.callMTRegistration(this, SimRegistrationHelper.getCountryCode(), "", simInfoList.get(1).getSimSlotIndex());
                }
            } else if ("unreg".equalsIgnoreCase(simSlot)) {

                List<SimInfo> unregisteredSimsList = SimRegistrationHelper.getUnregisteredSimsList(this);

                if (unregisteredSimsList.size() == 1) {
                    registrationFacade.callMTRegistration(this, SimRegistrationHelper.getCountryCode(), "", unregisteredSimsList.get(0).getSimSlotIndex());
                } else if (unregisteredSimsList.size() == 2) {
                    registrationFacade.callMTRegistration(this, SimRegistrationHelper.getCountryCode(), "", unregisteredSimsList.get(0).getSimSlotIndex());
                    registrationFacade.callMTRegistration(this, SimRegistrationHelper.getCountryCode(), "", unregisteredSimsList.get(1).getSimSlotIndex());
                }
            }
        } catch (Exception e) {
            // Failures are only logged; no retry or alarm is scheduled from here.
            Logger.debug("auto", "Exc in call mt reg from base activity with exc :" + e.getMessage() + "  " + e.getCause());
        }

    }

    /**
     * These callbacks are empty, so a screen that does not override them ignores them.
     */
    @Override
    public void partialGranted(int requestCode, ArrayList<String> denied_permission) {

    }

    @Override
    public void permissionDenied(int requestCode) {

    }

    @Override
    public void neverShowAgain(int requestCode) {

    }
}
