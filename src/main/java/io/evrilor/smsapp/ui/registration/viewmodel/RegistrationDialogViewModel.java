/*
 * Backs the manual-registration dialog for up to two SIM numbers. The layout binds the visibility
 * flags, the phone and country-code fields and the submit state. The owner toggles SIM visibility
 * and readiness through the handler methods. submitClicked sends the typed numbers as a
 * "manual_registration_submit_click" event carrying ManualRegistrationEventData on the injected
 * bus.
 */
package io.evrilor.smsapp.ui.registration.viewmodel;

import android.app.Application;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.TextUtils;
import android.view.View;

import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.data.ManualRegistrationEventData;
import io.evrilor.smsapp.data.RxEvent;
import io.evrilor.smsapp.event.EventBus;
import io.evrilor.smsapp.ui.base.viewmodel.BaseFragmentViewModel;
import io.evrilor.smsapp.utils.LogUtils;
import io.evrilor.smsapp.utils.UiUtils;

public class RegistrationDialogViewModel extends BaseFragmentViewModel {

    private static final String TAG = RegistrationDialogViewModel.class.getSimpleName();
    /**
     * Public so that RegistrationDialogViewModelInjector can set it; it is filled by the inject
     * call in the constructor.
     */
    public EventBus rxBus;
    public ObservableBoolean mSimOneVisibility = new ObservableBoolean();
    public ObservableBoolean mSimTwoVisibility = new ObservableBoolean();
    public ObservableBoolean mTwoVerifiedText = new ObservableBoolean();
    /**
     * Starts as "" rather than null, like the other text fields, so the emptiness checks start
     * false-safe.
     */
    public ObservableField<String> mSimOneEditTextPhoneNumber = new ObservableField<>("");
    public ObservableField<String> mSimTwoEditTextPhoneNumber = new ObservableField<>("");
    public ObservableField<String> mSimOneCountryCode = new ObservableField<>("");
    public ObservableField<String> mSimTwoCountryCode = new ObservableField<>("");
    public ObservableField<String> mVerificationTextValue = new ObservableField<>();
    public ObservableField<String> mHeaderTextValue = new ObservableField<>();
    public ObservableBoolean mSubmitButtonEnable = new ObservableBoolean(false);
    public ObservableField<Float> mSubmitButtonAlpha = new ObservableField<>(.4f);
    public ObservableBoolean mCCPOneNumberValidity = new ObservableBoolean(false);
    public ObservableBoolean mCCPTwoNumberValidity = new ObservableBoolean(false);

    public RegistrationDialogViewModel(Application application) {
        super(application);
        // Injecting here means rxBus is set before any click can reach submitClicked.
        MainApplication.getInstance().getAppComponent().inject(this);
    }

    public void handleSimOneVisibility(boolean isVisible) {
        mSimOneVisibility.set(isVisible);
    }

    public void handleSimTwoVisibility(boolean isVisible) {
        mSimTwoVisibility.set(isVisible);
    }

    public void submitClicked(View view) {
        // Disables the tapped view at once, so repeated taps cannot send twice; this class never
        // re-enables it.
        view.setEnabled(false);
        String simOnePhoneNumber = mSimOneEditTextPhoneNumber.get();
        String simTwoPhoneNumber = mSimTwoEditTextPhoneNumber.get();
        UiUtils.hideKeyboard(view.getContext());
        // Sends when at least one number is non-empty. For example, "9876543210" and "" gives an
        // event whose second number is the empty string, while two empty fields send nothing.
        if (!TextUtils.isEmpty(simOnePhoneNumber) || !TextUtils.isEmpty(simTwoPhoneNumber)) {
            LogUtils.d(TAG, "--- First Phone ---" + simOnePhoneNumber + "    ------ Second Phone -----" + simTwoPhoneNumber);
            ManualRegistrationEventData model = new ManualRegistrationEventData(simOnePhoneNumber, simTwoPhoneNumber);
            RxEvent rxEvent = new RxEvent("manual_registration_submit_click", model);
            rxBus.send(rxEvent);
        }
    }

    public void enableDisableSubmitButton(boolean isReadyFlag) {
        // Enabled state and alpha always move together: true gives 1.0 and false gives 0.4.
        mSubmitButtonEnable.set(isReadyFlag);
        if (isReadyFlag) {
            mSubmitButtonAlpha.set(1f);
        } else {
            mSubmitButtonAlpha.set(.4f);
        }
    }

    // Function is used for clear all edittext value
    public void clearEditText() {
        // Sets "" rather than null, keeping the fields in their initial state.
        mSimOneEditTextPhoneNumber.set("");
        mSimTwoEditTextPhoneNumber.set("");
    }
}
