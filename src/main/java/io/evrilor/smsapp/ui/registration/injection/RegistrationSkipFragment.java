/*
 * Runs the manual phone-number registration screen, where the user types a number for each SIM
 * slot and the app waits for each number to be verified. onCreateView builds the binding and view
 * model, subscribes to the event bus and sets which slot containers are visible. Events from the
 * bus drive the rest of the flow. A next-click event validates the numbers, marks each filled slot
 * as in progress and starts registration for it. Status events then either send update_config and
 * show_home_screen, or move on to the mr_two screen. Static flags on HomePagerFragment and
 * MainActivity are shared with other screens, and the countdown's life follows
 * showHideProgressBar.
 */
package io.evrilor.smsapp.ui.registration.injection;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hbb20.CountryCodePicker;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.model.SimInfo;
import io.evrilor.smsapp.databinding.SkipFragmentBinding;
import io.evrilor.smsapp.databinding.TimerDialogCommonBinding;
import io.evrilor.smsapp.enums.MtCommand;
import io.evrilor.smsapp.enums.SimOneRegistrationState;
import io.evrilor.smsapp.enums.SimTwoRegistrationState;
import io.evrilor.smsapp.data.ManualRegistrationEventData;
import io.evrilor.smsapp.data.OtpSlotInfo;
import io.evrilor.smsapp.data.RxEvent;
import io.evrilor.smsapp.data.SimDataPair;
import io.evrilor.smsapp.event.EventBus;
import io.evrilor.smsapp.event.EventListener;
import io.evrilor.smsapp.event.RxBusHelper;
import io.evrilor.smsapp.registration.RegistrationFacade;
import io.evrilor.smsapp.registration.SimRegistrationHelper;
import io.evrilor.smsapp.ui.home.view.HomePagerFragment;
import io.evrilor.smsapp.ui.home.view.MainActivity;
import io.evrilor.smsapp.ui.registration.viewmodel.RegistrationSkipFragmentViewModel;
import io.evrilor.smsapp.utils.AppPreferences;
import io.evrilor.smsapp.utils.AppUtils;
import io.evrilor.smsapp.utils.Logger;
import io.evrilor.smsapp.utils.UiUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Implements EventListener so that the RxBusHelper subscription made in registerEvents delivers
 * bus events to onEventTrigger.
 */
public class RegistrationSkipFragment extends Fragment implements EventListener {

    /**
     * Passed to rxBusHelper.registerEvents as this subscriber's key and also used as a log tag.
     */
    private static final String TAG = "a";

    /**
     * Scoped to this fragment through ViewModelProviders. Holds the observable fields (visibility,
     * progress, timer text) that the layout binds to.
     */
    private RegistrationSkipFragmentViewModel mRegistrationSkipFragViewModel;

    /**
     * Never assigned in this class, so it must be filled by the inject call in onCreateView before
     * registerEvents hands it to the helper. It is used both to receive events and to send
     * show_home_screen, update_config and mr_two.
     */
    public EventBus rxBus;
    /**
     * A null value means "not subscribed". registerEvents and unregisterEvents test it so the
     * fragment never subscribes twice and never unsubscribes twice.
     */
    private RxBusHelper rxBusHelper;

    /**
     * Counts status outcomes, because the mr_two screen waits for two outcomes on dual-SIM phones.
     * Both numbers submitted: the first status makes it 1 and the second makes it 2. One number
     * submitted: the next-click sets it to 1, so that slot's single status brings it to 2.
     */
    private int mManualRegistrationApiCallCount = 0;
    /**
     * Null until showCountdownTimer first runs, and cancelTimer checks for null. A later call
     * replaces the reference with a new timer.
     */
    private @Nullable
    CountDownTimer mCountDownTimer = null;
    /**
     * Dismissed and set back to null by hideTimerDialog, so a null value means no dialog is
     * showing.
     */
    private AlertDialog mTimerDialog;
    /**
     * Assigned in onCreateView. Every listener and event handler below reads views and pickers
     * through it.
     */
    private SkipFragmentBinding mRegSkipFragBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu is called at all; that is where the menu gets emptied
        // for this screen.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the root view and the framework
        // attaches it to the container.
        mRegSkipFragBinding = DataBindingUtil.inflate(inflater, R.layout.reg_skip_fragment, container, false);
        // Must come before registerEvents, which passes the injected rxBus to the helper.
        MainApplication.getInstance().getAppComponent().inject(this);
        registerEvents();
        // The view model must exist before checkSimVerificationStatus and validateOnNumbers, since
        // both write its fields and call its methods.
        mRegistrationSkipFragViewModel = ViewModelProviders.of(this).get(RegistrationSkipFragmentViewModel.class);
        mRegSkipFragBinding.setSkipViewModel(mRegistrationSkipFragViewModel);
        // Sets the first container and divider visibility from stored registration states, and may
        // send show_home_screen right away if both SIMs are already registered.
        checkSimVerificationStatus();

        // Attaches validity and text listeners only after the view model is bound, because their
        // callbacks call enableDisableSubmitButton.
        validateOnNumbers();

        return mRegSkipFragBinding.getRoot();
    }

    /**
     * The SIM list is read once here and captured by every listener. Later SIM changes do not
     * update the count passed to enableDisableSubmitButton.
     */
    private void validateOnNumbers() {
        final  List<io.evrilor.smsapp.sim.SimInfo> simList = AppUtils.getSimInfoList();
        // Links each picker to its number field, so the picker can judge validity and build the
        // full number from what the user typed.
        mRegSkipFragBinding.ccpOne.registerCarrierNumberEditText(mRegSkipFragBinding.mobileNumberOne);
        mRegSkipFragBinding.ccpTwo.registerCarrierNumberEditText(mRegSkipFragBinding.mobileNumberTwo);

        mRegSkipFragBinding.ccpOne.setPhoneNumberValidityChangeListener(new CountryCodePicker.PhoneNumberValidityChangeListener() {
            @Override
            public void onValidityChanged(boolean isValidNumber) {
                // Once the number is valid, the field is capped at its current length so no more
                // digits can be typed. For example, a valid 10-digit entry gets LengthFilter(10).
                // Invalid input sets an empty filter array, which removes the cap so the user can
                // keep editing.
                if (isValidNumber) {
                    InputFilter[] fArray = new InputFilter[1];
                    fArray[0] = new InputFilter.LengthFilter(mRegSkipFragBinding.mobileNumberOne.getText().toString().length());
                    mRegSkipFragBinding.mobileNumberOne.setFilters(fArray);
                } else {
                    InputFilter[] fArray = new InputFilter[0];
                    mRegSkipFragBinding.mobileNumberOne.setFilters(fArray);
                }

                // The submit button is re-evaluated with this field's new validity, the SIM count
                // and the other picker's current validity.
                mRegistrationSkipFragViewModel.enableDisableSubmitButton(isValidNumber, simList.size(),
                        mRegSkipFragBinding.ccpTwo.isValidFullNumber());
            }
        });

        // Same handling for the second slot; its own validity is passed as the third argument
        // instead of the first.
        mRegSkipFragBinding.ccpTwo.setPhoneNumberValidityChangeListener(new CountryCodePicker.PhoneNumberValidityChangeListener() {
            @Override
            public void onValidityChanged(boolean isValidNumber) {
                if (isValidNumber) {
                    InputFilter[] fArray = new InputFilter[1];
                    fArray[0] = new InputFilter.LengthFilter(mRegSkipFragBinding.mobileNumberTwo.getText().toString().length());
                    mRegSkipFragBinding.mobileNumberTwo.setFilters(fArray);
                } else {
                    InputFilter[] fArray = new InputFilter[0];
                    mRegSkipFragBinding.mobileNumberTwo.setFilters(fArray);
                }

                mRegistrationSkipFragViewModel.enableDisableSubmitButton(mRegSkipFragBinding.ccpOne.isValidFullNumber(),
                        simList.size(), isValidNumber);
            }
        });

        setTextWatcher(simList);
    }

    /**
     * When a field is cleared, the submit button is re-evaluated with that field counted as
     * invalid. This happens alongside the picker's validity listener.
     */
    private void setTextWatcher(final List<io.evrilor.smsapp.sim.SimInfo> simList) {

        mRegSkipFragBinding.mobileNumberOne.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only the empty case is handled here; the validity listener covers every
                // non-empty change.
                if (editable.length() == 0) {
                    mRegistrationSkipFragViewModel.enableDisableSubmitButton(false, simList.size(),
                            mRegSkipFragBinding.ccpTwo.isValidFullNumber());
                }
            }
        });

        mRegSkipFragBinding.mobileNumberTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Mirrors the first field: an empty second field is passed as false in the third
                // argument.
                if (editable.length() == 0) {
                    mRegistrationSkipFragViewModel.enableDisableSubmitButton(mRegSkipFragBinding.ccpOne.isValidFullNumber(),
                            simList.size(),false);
                }
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Removes every item added by the hosting activity or other fragments, so this screen
        // shows no options menu.
        menu.clear();
    }

    private void registerEvents() {
        // The guard keeps a second call from creating a second subscription on the same bus.
        if (rxBusHelper == null) {
            rxBusHelper = new RxBusHelper();
            rxBusHelper.registerEvents(rxBus, TAG, this);
        }
    }

    private void unregisterEvents() {
        // Clears the helper after unsubscribing so that registerEvents could subscribe again
        // later.
        if (rxBusHelper != null) {
            rxBusHelper.unSubScribe();
            rxBusHelper = null;
        }
    }

    @Override
    public void onEventTrigger(Object object) {
        // Only RxEvent payloads are handled; any other object is ignored.
        if (object instanceof RxEvent) {
            handleRxEvents((RxEvent) object);
        }
    }

    private void handleRxEvents(RxEvent object) {
        // Dispatches on the event name string, so each case label must match the sender's string
        // exactly.
        switch (object.getEventName()) {
            case "already_registered":
                // Cancels both slot timers, clears the inputs, and hides the progress bar, which
                // also cancels the countdown and the dialog.
                mRegistrationSkipFragViewModel.cancelTimer(0);
                mRegistrationSkipFragViewModel.cancelTimer(1);
                mRegistrationSkipFragViewModel.clearEditText();
                showHideProgressBar(false);
                break;
            case "skip_manual_skip_clicked":
                SimInfo simOneInfo = AppUtils.getSimOneData(getActivity());
                SimInfo simTwoInfo = AppUtils.getSimTwoData(getActivity());
                // Records that manual registration was tried, then stores the record of each slot
                // that has one before leaving for the home screen.
                AppPreferences.getInstance(getContext()).setManualRegistrationTried(true);

                if (simOneInfo != null) {
                    AppUtils.setSimRequestItemData(getActivity(), simOneInfo);
                }
                if (simTwoInfo != null) {
                    AppUtils.setSimRequestItemData(getActivity(), simTwoInfo);
                }

                // This static flag is shared with MainActivity and is set before show_home_screen
                // is sent. Every branch below that goes home sets it the same way.
                MainActivity.disregardSimChange = true;
                RxEvent rxEvent = new RxEvent("show_home_screen", null);
                rxBus.send(rxEvent);
                break;
            case "otp_message":
                Logger.debug("auto", "OTP message trigering verify here...");
                // The payload is cast to OtpSlotInfo. Its slot picks both the stored SIM record
                // (looked up by the slot as a string) and the IMSI, and its otp and sequence
                // number are passed to the verification call.
                RegistrationFacade registrationFacade = new RegistrationFacade();
                try {
                    OtpSlotInfo otpSlotInfo = (OtpSlotInfo) object.getEventData();
                    Logger.debug("auto", "OTP mess recv..for slot" + otpSlotInfo.slot);
                    SimInfo siminfo = AppUtils.getSimDataBasedOnSlot(getContext(), String.valueOf(otpSlotInfo.slot));
                    Logger.debug("auto", "verify otp called for sim slot " + otpSlotInfo.slot);
                    registrationFacade.callMTVerification(getActivity(), AppPreferences.getInstance(getContext()).getApiKey(), siminfo.phoneNumber,
                            AppPreferences.getInstance(getContext()).getPublicKey(), otpSlotInfo.slot,
                            SimRegistrationHelper.getImsiNumberBasedOnSlot(getContext(), otpSlotInfo.slot), otpSlotInfo.otp, otpSlotInfo.sequenceNumber);
                } catch (Exception e) {
                }

                break;
            // Both status events share one handler. The payload is the record of the slot that
            // reported, and the stored records of both slots are read again to judge the overall
            // result.
            case "manual_registration_verification_status":
            case "manual_registration_mr_two_verification_status":
                Logger.debug("auto", "MANUAL_REGISTRATION_MR_TWO_VERIFICATION_STATUS called");
                SimInfo simInfoObject = (SimInfo) object.getEventData();
                SimInfo simOneInfoObj = AppUtils.getSimOneData(getActivity());
                SimInfo simTwoInfoObj = AppUtils.getSimTwoData(getActivity());
                AppPreferences appPreferences = AppPreferences.getInstance(getActivity());
                final List<io.evrilor.smsapp.sim.SimInfo> simInfoList = AppUtils.getSimInfoList();
                // Saves the current SIM list before deciding, so later screens see the same SIMs
                // this decision used.
                AppUtils.saveSimInfoToPreference(simInfoList, appPreferences);
                showHideProgressBar(false);
                // With two SIMs, both records succeeding counts as complete: both slot timers are
                // cancelled, the pair is sent as update_config, and the home screen follows.
                if (simInfoList.size() > 1) {
                    if (simOneInfoObj != null && simTwoInfoObj != null) {
                        if (SimOneRegistrationState.SIM_ONE_REGISTRATION_SUCCESS == simOneInfoObj.simOneState &&
                                SimTwoRegistrationState.SIM_TWO_REGISTRATION_SUCCESS == simTwoInfoObj.simTwoState) {
                            Logger.debug("auto", "manual registration for both sim success");
                            mRegistrationSkipFragViewModel.cancelTimer(Integer.parseInt(simOneInfoObj.simSlot));
                            mRegistrationSkipFragViewModel.cancelTimer(Integer.parseInt(simTwoInfoObj.simSlot));
                            AppUtils.saveSimInfoToPreference(simInfoList, appPreferences);
                            SimDataPair simDataPair = new SimDataPair(simOneInfoObj, simTwoInfoObj);
                            RxEvent rxEvent1 = new RxEvent("update_config", simDataPair);
                            rxBus.send(rxEvent1);
                            MainActivity.disregardSimChange = true;
                            rxEvent = new RxEvent("show_home_screen", null);
                            rxBus.send(rxEvent);
                        } else if ((SimOneRegistrationState.SIM_ONE_REGISTRATION_SUCCESS == simOneInfoObj.simOneState
                                && HomePagerFragment.isIgnoreSIM2Registration) || (SimTwoRegistrationState.SIM_TWO_REGISTRATION_SUCCESS == simTwoInfoObj.simTwoState
                                && HomePagerFragment.isIgnoreSIM1Registration)) {
                            // Covers the case where one slot succeeded and the other was left
                            // blank at submit, which set its ignore flag. Both flags are reset
                            // first so the next attempt starts without them.
                            HomePagerFragment.isIgnoreSIM1Registration = false;
                            HomePagerFragment.isIgnoreSIM2Registration = false;

                            Logger.debug("auto", "Success ignore case matched....");
                            mRegistrationSkipFragViewModel.cancelTimer(Integer.parseInt(simOneInfoObj.simSlot));
                            mRegistrationSkipFragViewModel.cancelTimer(Integer.parseInt(simTwoInfoObj.simSlot));
                            AppUtils.saveSimInfoToPreference(simInfoList, appPreferences);
                            SimDataPair simDataPair = new SimDataPair(simOneInfoObj, simTwoInfoObj);
                            RxEvent rxEvent1 = new RxEvent("update_config", simDataPair);
                            rxBus.send(rxEvent1);
                            MainActivity.disregardSimChange = true;
                            rxEvent = new RxEvent("show_home_screen", null);
                            rxBus.send(rxEvent);
                        } else {
                            // Anything else is handled per slot, using the slot of the record that
                            // reported.
                            manualRegistrationHandlingBasedOnStatus(simOneInfoObj, simTwoInfoObj, Integer.parseInt(simInfoObject.simSlot));
                        }
                    } else {
                        // Reached when either stored record is missing; only the reporting slot is
                        // handled.
                        manualRegistrationHandlingBasedOnStatus(simOneInfoObj, simTwoInfoObj, Integer.parseInt(simInfoObject.simSlot));
                    }
                } else if (simInfoList.size() == 1) {
                    // The single-SIM path reads the record for the slot that actually holds the
                    // SIM.
                    if (simInfoList.get(0).getSimSlotIndex() == 1) {
                        // A single SIM in slot 1 is complete once its record succeeds. It is
                        // marked done and sent with a null first element in the pair.
                        if (simTwoInfoObj != null && SimTwoRegistrationState.SIM_TWO_REGISTRATION_SUCCESS == simTwoInfoObj.simTwoState) {
                            AppPreferences.getInstance(getContext()).setSim2RegistrationDone(true);
                            rxBus.send(new RxEvent("update_config", new SimDataPair(null, simTwoInfoObj)));
                            MainActivity.disregardSimChange = true;
                            rxBus.send(new RxEvent("show_home_screen", null));
                        } else {
                            manualRegistrationHandlingBasedOnStatus(null, simTwoInfoObj, 1);
                        }
                        // Leaves the switch so the slot-0 code below does not run for a SIM in
                        // slot 1.
                        break;
                    }
                    Logger.debug("auto", "Single sim manual registration with simOneState as :" + simOneInfoObj.simOneState);
                    // A single SIM in slot 0 succeeds the same way, with a null second element in
                    // the pair. Otherwise its own slot number goes to the per-slot handler.
                    if (SimOneRegistrationState.SIM_ONE_REGISTRATION_SUCCESS == simOneInfoObj.simOneState) {
                        AppPreferences.getInstance(getContext()).setSim1RegistrationDone(true);
                        SimDataPair simDataPair = new SimDataPair(simOneInfoObj, null);
                        RxEvent rxEvent1 = new RxEvent("update_config", simDataPair);
                        rxBus.send(rxEvent1);
                        MainActivity.disregardSimChange = true;
                        rxEvent = new RxEvent("show_home_screen", null);
                        rxBus.send(rxEvent);
                    } else {
                        manualRegistrationHandlingBasedOnStatus(simOneInfoObj, null, Integer.parseInt(simOneInfoObj.simSlot));
                    }
                }
                break;
            // The payload carries the raw numbers typed by the user, and the country codes are
            // read from the pickers at the moment of the click.
            case "skip_manula_registration_next_clicked":
                Logger.debug("auto", "manual registration next clicked");
                ManualRegistrationEventData manualRegistrationEventData = (ManualRegistrationEventData) object.getEventData();
                String simOneMobileNumber = manualRegistrationEventData.getmSimOneManualNumber();
                String simTwoMobileNumber = manualRegistrationEventData.getmSimTwoManualNumber();
                String ccpOneCode = mRegSkipFragBinding.ccpOne.getSelectedCountryCode();
                String ccpTwoCode = mRegSkipFragBinding.ccpTwo.getSelectedCountryCode();
                // Links each field to its picker again, so that isValidFullNumber below judges the
                // current text.
                mRegSkipFragBinding.ccpOne.registerCarrierNumberEditText(mRegSkipFragBinding.mobileNumberOne);
                mRegSkipFragBinding.ccpTwo.registerCarrierNumberEditText(mRegSkipFragBinding.mobileNumberTwo);
                AppPreferences appPreference = AppPreferences.getInstance(getActivity());

                // An invalid non-empty number shows an error and returns from the whole handler.
                // For slot 1, this happens after slot 0's registration was already sent and its
                // timer started.
                if (!TextUtils.isEmpty(simOneMobileNumber)) {
                    if (!mRegSkipFragBinding.ccpOne.isValidFullNumber()) {
                        showHideProgressBar(false);
                        mRegSkipFragBinding.mobileNumberOne.setError(getString(R.string.enter_valid_mobile_number));
                        return;
                    }

                    // The number is replaced by the picker's international form. For example, code
                    // 44 with 7700900123 becomes +447700900123.
                    simOneMobileNumber = mRegSkipFragBinding.ccpOne.getFullNumberWithPlus();
                    SimInfo simInfo = AppUtils.getSimDataBasedOnSlot(getActivity(), String.valueOf(0));
                    // The slot is marked in progress in both the stored record and the preferences
                    // before the registration call is made.
                    simInfo.setSimOneState(SimOneRegistrationState.SIM_ONE_REGISTRATION_IN_PROGRESS);
                    AppUtils.setSimRequestItemData(getActivity(), simInfo);
                    appPreference.setSimOneState(SimOneRegistrationState.SIM_ONE_REGISTRATION_IN_PROGRESS.toString());
                    new RegistrationFacade().callMTRegistration(getContext(),
                            ccpOneCode, simOneMobileNumber, 0);
                    // Starts the view model's slot-0 timer with the sequence number from slot 0's
                    // stored record.
                    mRegistrationSkipFragViewModel.startTimer(getActivity(), AppUtils.getSimDataBasedOnSlot(getActivity(), "0").sequenceNumber, 0);
                } else {
                    // A blank slot sets its ignore flag. The status handlers read this flag to
                    // treat the other slot's success alone as complete.
                    HomePagerFragment.isIgnoreSIM1Registration = true;
                }

                if (!TextUtils.isEmpty(simTwoMobileNumber)) {
                    if (!mRegSkipFragBinding.ccpTwo.isValidFullNumber()) {
                        showHideProgressBar(false);
                        mRegSkipFragBinding.mobileNumberTwo.setError(getString(R.string.enter_valid_mobile_number));
                        return;
                    }

                    simTwoMobileNumber = mRegSkipFragBinding.ccpTwo.getFullNumberWithPlus();

                    // Slot 1 follows the same order as slot 0: validate, build the full number,
                    // mark in progress, register, then start the timer.
                    SimInfo simInfo = AppUtils.getSimDataBasedOnSlot(getActivity(), String.valueOf(1));

                    simInfo.setSimTwoState(SimTwoRegistrationState.SIM_TWO_REGISTRATION_IN_PROGRESS);
                    AppUtils.setSimRequestItemData(getActivity(), simInfo);
                    appPreference.setSimTwoState(SimTwoRegistrationState.SIM_TWO_REGISTRATION_IN_PROGRESS.toString());

                    new RegistrationFacade().callMTRegistration(getContext(),
                            ccpTwoCode, simTwoMobileNumber, 1);
                    mRegistrationSkipFragViewModel.startTimer(getActivity(), AppUtils.getSimDataBasedOnSlot(getActivity(), "1").sequenceNumber, 1);
                } else {
                    HomePagerFragment.isIgnoreSIM2Registration = true;
                }

                // With one number blank, only one status will arrive, so the counter starts at 1
                // and that single outcome makes it 2.
                if (TextUtils.isEmpty(simOneMobileNumber) || TextUtils.isEmpty(simTwoMobileNumber)) {
                    mManualRegistrationApiCallCount = 1;
                }

                // The screen waits, showing progress, for each number's status: a verified number
                // goes home, a failure or the 30 s timeout goes to the verification-error screen.
                showHideProgressBar(true);
                // Logs both country codes joined to their numbers, which are in full form by now
                // for any slot that was submitted.
                Logger.debug(TAG, "----- SKIP MANUAL ---" + ccpOneCode + simOneMobileNumber + ", " + ccpTwoCode + simTwoMobileNumber);
                break;
        }
    }

    /**
     * Locks both pickers while progress is shown. Showing progress also starts a countdown; hiding
     * it cancels the countdown and dismisses the dialog.
     */
    private void showHideProgressBar(boolean visibility) {
        mRegistrationSkipFragViewModel.showProgressBar.set(visibility);
        mRegSkipFragBinding.ccpTwo.setCcpClickable(!visibility);
        mRegSkipFragBinding.ccpOne.setCcpClickable(!visibility);

        if (visibility) {
            showCountdownTimer();
        } else {
            cancelTimer();
        }
    }

    /**
     * Raises the outcome counter first, then acts only on the given slot. A null record or null
     * state changes nothing else. The visibility check at the end runs in every case.
     */
    private void manualRegistrationHandlingBasedOnStatus(SimInfo simOneInfo, SimInfo simTwoInfo,
                                                         int slotNumber) {
        mManualRegistrationApiCallCount++;
        if (slotNumber == 0) {
            if (simOneInfo != null && simOneInfo.simOneState != null) {
                switch (simOneInfo.simOneState) {
                    case SIM_ONE_REGISTRATION_SUCCESS:
                        Logger.debug("auto", "sim 1 manual reg success....");

                        // Without the ignore flag, success cancels this slot's timer, marks slot 1
                        // done and sends update_config only; the home screen waits for another
                        // event. With the flag, the flag is cleared and both show_home_screen and
                        // update_config are sent.
                        if (!HomePagerFragment.isIgnoreSIM2Registration) {
                            mRegistrationSkipFragViewModel.cancelTimer(Integer.parseInt(simOneInfo.simSlot));
                            Logger.debug("auto", "ignore sim 2 reg is false here");
                            AppPreferences.getInstance(getContext()).setSim1RegistrationDone(true);
                            SimDataPair simDataPair = new SimDataPair(simOneInfo, simTwoInfo);
                            RxEvent rxEvent = new RxEvent("update_config", simDataPair);
                            rxBus.send(rxEvent);
                        } else {
                            HomePagerFragment.isIgnoreSIM2Registration = false;
                            MainActivity.disregardSimChange = true;
                            RxEvent rxEvent = new RxEvent("show_home_screen", null);
                            rxBus.send(rxEvent);
                            SimDataPair simDataPair = new SimDataPair(simOneInfo, simTwoInfo);
                            rxEvent = new RxEvent("update_config", simDataPair);
                            rxBus.send(rxEvent);
                        }
                        break;
                    case SIM_ONE_REGISTRATION_FAILURE:
                        // A failure cancels both slot timers, stores the failed record, and lets
                        // showMrScreen decide whether enough outcomes have arrived.
                        mRegistrationSkipFragViewModel.cancelTimer(0);
                        mRegistrationSkipFragViewModel.cancelTimer(1);
                        AppUtils.setSimRequestItemData(getActivity(), simOneInfo);
                        showMrScreen();
                        break;
                }
            }
        } else if (slotNumber == 1) {
            if (simTwoInfo != null && simTwoInfo.simTwoState != null) {
                switch (simTwoInfo.simTwoState) {
                    case SIM_TWO_REGISTRATION_SUCCESS:
                        Logger.debug("auto", "sim 2 manual reg success....");

                        // Mirrors the slot-0 success handling, using the slot-1 ignore flag and
                        // marking slot 2 done.
                        if (!HomePagerFragment.isIgnoreSIM1Registration) {
                            mRegistrationSkipFragViewModel.cancelTimer(Integer.parseInt(simTwoInfo.simSlot));
                            Logger.debug("auto", "ignore sim 1 reg is false here");
                            AppPreferences.getInstance(getContext()).setSim2RegistrationDone(true);
                            SimDataPair simDataPair = new SimDataPair(simOneInfo, simTwoInfo);
                            RxEvent rxEvent = new RxEvent("update_config", simDataPair);
                            rxBus.send(rxEvent);
                        } else {
                            HomePagerFragment.isIgnoreSIM1Registration = false;
                            MainActivity.disregardSimChange = true;
                            RxEvent rxEvent = new RxEvent("show_home_screen", null);
                            rxBus.send(rxEvent);
                            SimDataPair simDataPair = new SimDataPair(simOneInfo, simTwoInfo);
                            rxEvent = new RxEvent("update_config", simDataPair);
                            rxBus.send(rxEvent);
                        }
                        break;
                    case SIM_TWO_REGISTRATION_FAILURE:
                        mRegistrationSkipFragViewModel.cancelTimer(0);
                        mRegistrationSkipFragViewModel.cancelTimer(1);
                        AppUtils.setSimRequestItemData(getActivity(), simTwoInfo);
                        showMrScreen();
                        break;
                }
            }
        }
        // Refreshes container visibility so a slot that just succeeded hides its input.
        checkSimVerificationStatus();
    }

    private void showMrScreen() {
        // With more than one SIM, mr_two waits until the counter is exactly 2. With one SIM or
        // none, it is sent at once.
        if (AppUtils.getSimInfoList().size() > 1) {
            if (mManualRegistrationApiCallCount == 2) {
                RxEvent rxEvent = new RxEvent("mr_two", null);
                rxBus.send(rxEvent);
            }
        } else {
            RxEvent rxEvent = new RxEvent("mr_two", null);
            rxBus.send(rxEvent);
        }
    }

    @Override
    public void onDetach() {
        // Stops the countdown and its dialog before the fragment loses its activity.
        cancelTimer();

        super.onDetach();
    }

    @Override
    public void onDestroy() {
        // Unsubscribes so bus events stop reaching this fragment after it is destroyed.
        unregisterEvents();
        cancelTimer();

        super.onDestroy();
    }

    /**
     * Reads the stored records for slots "0" and "1" and the saved first-registration action.
     * MO_MT, MT_MO and ALL_MT set visibility by command; any other action sets it from the
     * registration states.
     */
    private void checkSimVerificationStatus() {
        SimInfo simOneInfo = AppUtils.getSimDataBasedOnSlot(getActivity(),
                "0");
        SimInfo simTwoInfo = AppUtils.getSimDataBasedOnSlot(getActivity(),
                "1");
        final List<io.evrilor.smsapp.sim.SimInfo> simInfoList = AppUtils.getSimInfoList();
        final String val = AppPreferences.getInstance(getActivity()).getInitRegistrationAction();
        // The SIM-card flag is true whenever at least one SIM is present.
        mRegistrationSkipFragViewModel.mIsSimCardAvailable.set(simInfoList.size() > 0);
        switch (MtCommand.fromString(val)) {
            case MO_MT:
            case MT_MO:
            case ALL_MT:
                showSimViewBasedOnCommand(val, simInfoList);
                break;
            default:
                // The divider starts visible for two or more SIMs and is narrowed in the
                // else-branch below.
                mRegistrationSkipFragViewModel.mDividerVisibility.set(simInfoList.size() > 1);
                if (simInfoList.size() > 1) {
                    // With both slots registered, both containers are hidden and the home screen
                    // is requested.
                    if (SimOneRegistrationState.SIM_ONE_REGISTRATION_SUCCESS == simOneInfo.simOneState &&
                            SimTwoRegistrationState.SIM_TWO_REGISTRATION_SUCCESS == simTwoInfo.simTwoState) {
                        mRegistrationSkipFragViewModel.mSimOneContainerVisibility.set(false);
                        mRegistrationSkipFragViewModel.mSimTwoContainerVisibility.set(false);

                        RxEvent rxEvent = new RxEvent("show_home_screen", null);
                        rxBus.send(rxEvent);
                    } else {
                        mRegistrationSkipFragViewModel.mSimOneContainerVisibility.set(SimOneRegistrationState.SIM_ONE_REGISTRATION_SUCCESS
                                != simOneInfo.simOneState);
                        mRegistrationSkipFragViewModel.mSimTwoContainerVisibility.set(SimTwoRegistrationState.SIM_TWO_REGISTRATION_SUCCESS
                                != simTwoInfo.simTwoState);
                        // The divider shows only when both containers are visible, for example
                        // when both slots are still unregistered.
                        mRegistrationSkipFragViewModel.mDividerVisibility.set(mRegistrationSkipFragViewModel.mSimOneContainerVisibility.get() && mRegistrationSkipFragViewModel.mSimTwoContainerVisibility.get());
                    }
                } else if (simInfoList.size() == 1) {
                    // With a single SIM, only the container for its slot index is judged; the
                    // other container is left as it was.
                    if (simInfoList.get(0).getSimSlotIndex() == 0) {
                        handleViewVisibility(simOneInfo, null);
                    } else {
                        handleViewVisibility(null, simTwoInfo);
                    }
                }
                break;
        }
    }

    private void showSimViewBasedOnCommand(final String command, final List<io.evrilor.smsapp.sim.SimInfo> simInfoList) {
        // With two SIMs, MO_MT shows only the second container and MT_MO only the first, each
        // hiding the divider. The other container keeps its current value. ALL_MT shows both and
        // leaves the divider unchanged.
        if (simInfoList.size() > 1) {
            switch (MtCommand.fromString(command)) {
                case MO_MT:
                    mRegistrationSkipFragViewModel.mSimTwoContainerVisibility.set(true);
                    mRegistrationSkipFragViewModel.mDividerVisibility.set(false);
                    break;
                case MT_MO:
                    mRegistrationSkipFragViewModel.mSimOneContainerVisibility.set(true);
                    mRegistrationSkipFragViewModel.mDividerVisibility.set(false);
                    break;
                case ALL_MT:
                    mRegistrationSkipFragViewModel.mSimOneContainerVisibility.set(true);
                    mRegistrationSkipFragViewModel.mSimTwoContainerVisibility.set(true);
                    break;
            }
        } else if (simInfoList.size() == 1) {
            // With one SIM, exactly the container matching its slot index is shown and the divider
            // is hidden.
            io.evrilor.smsapp.sim.SimInfo simInfo = simInfoList.get(0);
            mRegistrationSkipFragViewModel.mDividerVisibility.set(false);
            mRegistrationSkipFragViewModel.mSimOneContainerVisibility.set(simInfo.getSimSlotIndex() == 0);
            mRegistrationSkipFragViewModel.mSimTwoContainerVisibility.set(simInfo.getSimSlotIndex() == 1);
        }
    }

    private void handleViewVisibility(SimInfo simOneInfo, SimInfo simTwoInfo) {
        // A null argument leaves that slot's container unchanged. A non-null record hides the
        // container when registered and shows it otherwise.
        if (simOneInfo != null) {
            if (SimOneRegistrationState.SIM_ONE_REGISTRATION_SUCCESS == simOneInfo.simOneState) {
                mRegistrationSkipFragViewModel.mSimOneContainerVisibility.set(false);
            } else {
                mRegistrationSkipFragViewModel.mSimOneContainerVisibility.set(true);
            }
        }
        if (simTwoInfo != null) {
            if (SimTwoRegistrationState.SIM_TWO_REGISTRATION_SUCCESS == simTwoInfo.simTwoState) {
                mRegistrationSkipFragViewModel.mSimTwoContainerVisibility.set(false);
            } else {
                mRegistrationSkipFragViewModel.mSimTwoContainerVisibility.set(true);
            }
        }
    }
    private void showCountdownTimer() {
        // Counts down 60 seconds in one-second ticks. Each tick shows the seconds within the
        // current minute: 59998 ms left gives 59 − 0 = 59, and 1500 ms gives 1 − 0 = 1.
        mCountDownTimer = new CountDownTimer(60000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mRegistrationSkipFragViewModel.showTimer.set(true);
                mRegistrationSkipFragViewModel.mTimerValue.set(String.valueOf(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the timer text is hidden and any dialog is dismissed;
                // the progress bar is not changed here.
                mRegistrationSkipFragViewModel.showTimer.set(false);
                hideTimerDialog();
            }
        }.start();
    }

    /**
     * This is the function to cancel the timer.
     */
    private void cancelTimer() {
        // Works even if no countdown was started. The timer reference is kept after cancel.
        mRegistrationSkipFragViewModel.showTimer.set(false);
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        hideTimerDialog();
    }

    private void showCountDownTimerDialog() {
        if (getActivity() == null) {
            return;
        }
        final TimerDialogCommonBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.timer_dialog_common, null, false);
        binding.setViewModel(mRegistrationSkipFragViewModel);
        mTimerDialog = UiUtils.getCustomDialog(getActivity(), binding.getRoot());
        mTimerDialog.setCancelable(false);
        mTimerDialog.setCanceledOnTouchOutside(false);
        mTimerDialog.show();
    }

    private void hideTimerDialog() {
        // Setting the field to null makes repeated calls do nothing, and lets the null check stand
        // for "no dialog showing".
        if (mTimerDialog != null) {
            mTimerDialog.dismiss();
            mTimerDialog = null;
        }
    }
}
