/*
 * Backs the manual-registration screen reached by skipping. It holds the bound phone fields and
 * the Next-button state, posts next and skip events on the injected bus, and runs a 30-second
 * timeout for each SIM slot. startTimer and cancelTimer route slot 0 to the first timer and every
 * other slot number to the second. If a timer finishes before it is cancelled, it hides the
 * progress bar, records a failure for that slot in AppPreferences and in the stored request data,
 * and posts "manual_registration_mr_two_verification_status" with the failed SimInfo.
 */
package io.evrilor.smsapp.ui.registration.viewmodel;

import android.app.Application;
import android.content.Context;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.data.ManualRegistrationEventData;
import io.evrilor.smsapp.data.RxEvent;
import io.evrilor.smsapp.enums.SimOneRegistrationState;
import io.evrilor.smsapp.enums.SimTwoRegistrationState;
import io.evrilor.smsapp.event.EventBus;
import io.evrilor.smsapp.model.SimInfo;
import io.evrilor.smsapp.ui.base.viewmodel.BaseFragmentViewModel;
import io.evrilor.smsapp.utils.AppPreferences;
import io.evrilor.smsapp.utils.AppUtils;
import io.evrilor.smsapp.utils.LogUtils;
import io.evrilor.smsapp.utils.UiUtils;

public class RegistrationSkipFragmentViewModel extends BaseFragmentViewModel {
    /**
     * Public so that the injector can set it; the constructor's inject call fills it.
     */
    public EventBus rxBus;
    private static final String TAG = RegistrationSkipFragmentViewModel.class.getSimpleName();
    public ObservableField<String> mSimOneEditTextPhoneNumber = new ObservableField<>("");
    public ObservableField<String> mSimTwoEditTextPhoneNumber = new ObservableField<>("");
    public ObservableBoolean mSimOneContainerVisibility = new ObservableBoolean(false);
    public ObservableBoolean mSimTwoContainerVisibility = new ObservableBoolean(false);
    public ObservableBoolean mDividerVisibility = new ObservableBoolean(true);
    /**
     * Starts disabled; it is changed only by enableDisableSubmitButton, always together with
     * mNextButtonAlpha.
     */
    public ObservableBoolean mNextButtonEnable = new ObservableBoolean(false);
    /**
     * Separate timers let slot 0 and the other slot time out on their own. Each is null until
     * first started and again after cancel or finish.
     */
    private CountDownTimer mCountDownTimerSimOne,mCountDownTimerSimTwo;
    /**
     * Starts at 0.4 to match the disabled mNextButtonEnable.
     */
    public ObservableField<Float> mNextButtonAlpha = new ObservableField<>(0.4F);
    public RegistrationSkipFragmentViewModel(Application application) {
        super(application);
        // Injecting here means rxBus is set before nextClicked, skipClicked or a timer's onFinish
        // can use it.
        MainApplication.getInstance().getAppComponent().inject(this);
    }

    /**
     * Although declared after the constructor, it is still initialised to true before the
     * constructor body runs; this class never reads it.
     */
    public ObservableBoolean mIsSimCardAvailable = new ObservableBoolean(true);


    /**
     * Unlike submitClicked in the dialog view model, this always sends, even when both numbers are
     * empty; the fields start as "" and so are not null unless set so.
     */
    public void nextClicked(View view) {
        String simOnePhoneNumber = mSimOneEditTextPhoneNumber.get();
        String simTwoPhoneNumber = mSimTwoEditTextPhoneNumber.get();
        UiUtils.hideKeyboard(view.getContext());
        LogUtils.d(TAG, "---------- SIM ONE---------" + simOnePhoneNumber + " ------ SIM TWO ---------" + simTwoPhoneNumber);
        ManualRegistrationEventData model = new ManualRegistrationEventData(simOnePhoneNumber, simTwoPhoneNumber);
        RxEvent rxEvent = new RxEvent("skip_manula_registration_next_clicked", model);
        rxBus.send(rxEvent);
    }

    public void skipClicked(View view) {
        // The payload is the event name string itself.
        RxEvent rxEvent = new RxEvent("skip_manual_skip_clicked", "skip_manual_skip_clicked");
        rxBus.send(rxEvent);
    }

    // Function is used to save SIM ITEM object
    private SimInfo saveManualRegistrationRequestItem(Context context, int simSlot, String simSubscriptionCode, String simCountryCode, String mobileNumber, String smsc, String uuid, String fullNumber) {
        // Builds a fresh SimInfo holding only these fields, stores it through
        // setSimRequestItemData, and returns the same object.
        SimInfo simRequestInfo = new SimInfo();
        simRequestInfo.phoneNumber = mobileNumber;
        simRequestInfo.countryCode = smsc;
        simRequestInfo.sequenceNumber = uuid;
        simRequestInfo.simSlot = String.valueOf(simSlot);
        simRequestInfo.fullNumberWithPlus = fullNumber;
        AppUtils.setSimRequestItemData(context, simRequestInfo);
        return simRequestInfo;
    }

    // Function is used to save values in Preference if registration is failed..
    private void updatePreferenceDataOnFailure(int simSlot, Context context, String uuid) {
        // Writes the failure in two places: the slot's state string in AppPreferences through the
        // enum's toString(), and a new SimInfo saved as request data. Slot 0 marks SIM one; any
        // other value, for example 1, marks SIM two.
        LogUtils.d("auto","Updating on failure..");
        SimInfo simItem = new SimInfo();
        AppPreferences preferences = AppPreferences.getInstance(context);
        if (simSlot == 0) {
            preferences.setSimOneState(SimOneRegistrationState.SIM_ONE_REGISTRATION_FAILURE.toString());
            simItem.simOneState = SimOneRegistrationState.SIM_ONE_REGISTRATION_FAILURE;
        } else {
            preferences.setSimTwoState(SimTwoRegistrationState.SIM_TWO_REGISTRATION_FAILURE.toString());
            simItem.simTwoState = SimTwoRegistrationState.SIM_TWO_REGISTRATION_FAILURE;
        }
        // Status, slot and sequence number let the saved item and the posted event identify which
        // request timed out.
        simItem.status = "failure";
        simItem.simSlot = String.valueOf(simSlot);
        simItem.sequenceNumber = uuid;
        AppUtils.setSimRequestItemData(context, simItem);
        LogUtils.d("auto","calling registration verification mr2 ");
        RxEvent rxEvent = new RxEvent("manual_registration_mr_two_verification_status", simItem);
        // Runs from the timer's onFinish, so it relies on rxBus having been injected in the
        // constructor.
        rxBus.send(rxEvent);
    }

    public void cancelTimerSimOne() {
        // The null check lets cancel be called any number of times, and clearing the field makes
        // the next start build a new timer.
        if (mCountDownTimerSimOne != null) {
            mCountDownTimerSimOne.cancel();
            mCountDownTimerSimOne = null;
        }
    }

    public void cancelTimerSimTwo() {
        if (mCountDownTimerSimTwo != null) {
            mCountDownTimerSimTwo.cancel();
            mCountDownTimerSimTwo = null;
        }
    }

    // Marks the registration of the slot as failed when the 30 second timer runs out
    public void countDownTimerSimOne(Context context,int slotNo,String uuid) {
        // If a timer already exists, start() restarts it from 30 s but keeps the context, slot and
        // uuid captured when it was created; the new arguments are ignored.
        if (mCountDownTimerSimOne == null) {
            // Runs for 30000 ms with 1000 ms ticks; the ticks do nothing, so only onFinish
            // matters.
            mCountDownTimerSimOne = new CountDownTimer(30000L, 1000L) {
                @Override
                public void onTick(long l) {
                    //empty function
                }

                @Override
                public void onFinish() {
                    // Cleared first so that a later startTimer builds a new timer with fresh
                    // arguments instead of restarting this one.
                    mCountDownTimerSimOne = null;
                    hideProgressBar();
                    updatePreferenceDataOnFailure(slotNo,context,uuid);
                }
            }.start();
        }else{
            mCountDownTimerSimOne.start();
        }
    }
    public void countDownTimerSimTwo(Context context,int slotNo,String uuid) {
        // Same as the slot-0 timer, but it keeps its own field so that both slots can time out
        // independently.
        if (mCountDownTimerSimTwo == null) {
            mCountDownTimerSimTwo = new CountDownTimer(30000L, 1000L) {
                @Override
                public void onTick(long l) {
                    //empty function
                }

                @Override
                public void onFinish() {
                    // Cleared first, for the same reason as in the slot-0 timer.
                    mCountDownTimerSimTwo = null;
                    hideProgressBar();
                    updatePreferenceDataOnFailure(slotNo,context,uuid);
                }
            }.start();
        }else{
            mCountDownTimerSimTwo.start();
        }
    }

    public void startTimer(Context context, String uuid,int slotNo) {
        // Slot 0 goes to the first timer; any other value, such as 1 or 2, goes to the second.
        if(0 == slotNo){
            countDownTimerSimOne(context,slotNo,uuid);
        }else{
            countDownTimerSimTwo(context,slotNo,uuid);
        }
    }

    public void cancelTimer(int slotNo) {
        // Must use the same slot mapping as startTimer, or it would cancel the wrong timer.
        if(0 == slotNo){
            cancelTimerSimOne();
        }else{
            cancelTimerSimTwo();
        }
    }

    /**
     * With two SIMs and exactly one field filled, only that field's flag counts. With both fields
     * filled, both flags must be true, and with both empty the result stays false. With one SIM
     * either flag is enough, and any other noOfSim, such as 0 or 3, gives false. For example,
     * noOfSim 2 with "9876543210" and "" returns isReadyFlagSimOne.
     */
    public void enableDisableSubmitButton(boolean isReadyFlagSimOne, int noOfSim, boolean isReadyFlagSimTwo) {
        boolean isEnableFlag = false;
        if(noOfSim == 2){
            if(TextUtils.isEmpty(mSimOneEditTextPhoneNumber.get()) || TextUtils.isEmpty(mSimTwoEditTextPhoneNumber.get())){

                if(TextUtils.isEmpty(mSimOneEditTextPhoneNumber.get()) && !TextUtils.isEmpty(mSimTwoEditTextPhoneNumber.get())){
                    isEnableFlag = isReadyFlagSimTwo;
                }else if(!TextUtils.isEmpty(mSimOneEditTextPhoneNumber.get()) && TextUtils.isEmpty(mSimTwoEditTextPhoneNumber.get())){
                    isEnableFlag = isReadyFlagSimOne;
                }

            }else{
                if(isReadyFlagSimOne && isReadyFlagSimTwo){
                    isEnableFlag = true;
                }else{
                    isEnableFlag = false;
                }
            }
        }else if(noOfSim == 1){
            if(isReadyFlagSimOne || isReadyFlagSimTwo){
                isEnableFlag = true;
            }else{
                isEnableFlag = false;
            }
        }

        // The enabled state and the alpha are set together: 1.0 when enabled, 0.4 when not.
        mNextButtonEnable.set(isEnableFlag);
        if (isEnableFlag) {
            mNextButtonAlpha.set(1f);
        } else {
            mNextButtonAlpha.set(.4f);
        }
    }

    // Function is used for clear all edittext value
    public void clearEditText() {
        mSimOneEditTextPhoneNumber.set("");
        mSimTwoEditTextPhoneNumber.set("");
    }
}
