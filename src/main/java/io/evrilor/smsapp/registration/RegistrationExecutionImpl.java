/*
 * Registers the numbers of up to two SIM slots with a remote server and keeps each slot's stored
 * registration state in line with the server's answers. Automatic registration texts a filled-in
 * template from the chosen slot and calls getMe 20 seconds later. Manual registration posts a
 * number, which comes from a dialog when none is given, and starts a 30-second countdown;
 * verifyOtpForManualRegistration then submits the OTP and cancels that countdown. getMe reconciles
 * state: its reply list rewrites slot states in AppPreferences and in the per-slot SimInfo
 * records, and each change is announced as an RxEvent on the injected bus. The other methods post
 * device, push-token, SIM-change, error, upgrade, consent, config and build-type data, and some of
 * them pass a retry to SimRegistrationHelper when a call fails.
 */
package io.evrilor.smsapp.registration;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.util.Pair;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.hbb20.CountryCodePicker;

import io.evrilor.crypto.common.key.EvrilorKeyPair;
import io.evrilor.smsapp.R;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.data.RxEvent;
import io.evrilor.smsapp.data.SimDataPair;
import io.evrilor.smsapp.database.model.SimStatus;
import io.evrilor.smsapp.databinding.RegDialogCommonBinding;
import io.evrilor.smsapp.enums.SimOneRegistrationState;
import io.evrilor.smsapp.enums.SimTwoRegistrationState;
import io.evrilor.smsapp.event.EventBus;
import io.evrilor.smsapp.helper.MessageUtils;
import io.evrilor.smsapp.model.BaseResponse;
import io.evrilor.smsapp.model.RegistrationRequest;
import io.evrilor.smsapp.model.ServerConfig;
import io.evrilor.smsapp.model.SimInfo;
import io.evrilor.smsapp.networking.NetworkApi;
import io.evrilor.smsapp.networking.response.AutoVerificationStatus;
import io.evrilor.smsapp.networking.response.DeregisterResponse;
import io.evrilor.smsapp.ui.registration.viewmodel.RegistrationDialogViewModel;
import io.evrilor.smsapp.utils.AppPreferences;
import io.evrilor.smsapp.utils.AppUtils;
import io.evrilor.smsapp.utils.Logger;
import io.evrilor.smsapp.utils.SmsHelper;
import io.evrilor.smsapp.utils.UiUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import static io.evrilor.smsapp.enums.SimOneRegistrationState.SIM_ONE_REGISTRATION_FAILURE;
import static io.evrilor.smsapp.enums.SimOneRegistrationState.SIM_ONE_REGISTRATION_IN_PROGRESS;
import static io.evrilor.smsapp.enums.SimOneRegistrationState.SIM_ONE_REGISTRATION_SUCCESS;
import static io.evrilor.smsapp.enums.SimTwoRegistrationState.SIM_TWO_REGISTRATION_FAILURE;
import static io.evrilor.smsapp.enums.SimTwoRegistrationState.SIM_TWO_REGISTRATION_IN_PROGRESS;
import static io.evrilor.smsapp.enums.SimTwoRegistrationState.SIM_TWO_REGISTRATION_SUCCESS;

/**
 * Singleton reached through getInstance. The private constructor performs injection, so apiService
 * and rxBus are set before any other method can run on the instance.
 */
public class RegistrationExecutionImpl {

    private static final String AUTO_REGISTER_KEYWORD = "gssa";
    /**
     * Read once, when the class loads, from the system property smsapp.server.url, with a fallback
     * default. Every endpoint below is built with concat, such as BASE_URL +
     * "inbox/v1/register/me/?", so the value needs a trailing slash for the paths to join
     * correctly.
     */
    private static final String BASE_URL = System.getProperty("smsapp.server.url", "https://smsinbox.api.example/");
    private static final String TAG = "g";
    private static String autoRegMessage = "";
    /**
     * volatile is what makes the double-checked locking in getInstance sound: a thread that sees a
     * non-null reference also sees the fully built instance.
     */
    private static volatile RegistrationExecutionImpl registrationExecutionImpl;
    private static Call<Object> callStaticSim1;
    private static Response<Object> staticFetchContactPhoneDetailsSim1;
    private static Call<Object> callStaticSim2;
    private static Response<Object> staticFetchContactPhoneDetailsSim2;
    /**
     * Set by the app component in the constructor. Every server call in this class is made through
     * it as an asynchronous Retrofit Call.
     */
    @Inject
    public NetworkApi apiService;
    /**
     * Receives the RxEvent notifications that tell listeners a slot's record or configuration has
     * changed.
     */
    @Inject
    public EventBus rxBus;
    /**
     * Holds the timer most recently created by startCountdownTimer. Each new start overwrites the
     * reference, so cancelTimer stops the latest timer and no earlier one.
     */
    private CountDownTimer mCountDownTimer;

    /**
     * Injection needs MainApplication to be initialised, so the first getInstance call must come
     * after the application object exists.
     */
    private RegistrationExecutionImpl() {
        MainApplication.getInstance().getAppComponent().inject(this);
    }

    /**
     * The first null check skips the lock once the instance exists. The second check, inside the
     * lock, stops two threads that both saw null from each creating an instance.
     */
    public static RegistrationExecutionImpl getInstance() {
        if (registrationExecutionImpl == null) {
            synchronized (RegistrationExecutionImpl.class) {
                if (registrationExecutionImpl == null) {
                    registrationExecutionImpl = new RegistrationExecutionImpl();
                }
            }
        }
        return registrationExecutionImpl;
    }

    /**
     * Gathers the inputs for an automatic MO registration of one slot and hands them to
     * autoRegisterExecution. The sequence number comes from AppUtils.generateRandomNumber(4), and
     * the API key comes from SimRegistrationHelper. The method returns early, with nothing sent or
     * stored, when the stored MO destination is empty.
     */
    public void autoRegisterSim(Context context, int simSlotIndex) {
        Logger.debug("auto", "In auto reg api");

        String sequenceNumber = AppUtils.generateRandomNumber(4);
        String apiKey = SimRegistrationHelper.fetchApiKey();

        String publicKey = "";
        String privateKey = "";
        // If key generation returns null, both key strings stay empty and registration still goes
        // ahead.
        EvrilorKeyPair keyPair = AppUtils.generateEvrilorKeyPair();

        if (keyPair != null) {
            publicKey = keyPair.getPublicKey().toString();
            privateKey = keyPair.getPrivateKey().toString();
        }
        String accountId = AppPreferences.getInstance(context).getAccountId();

        // A stored account id of "0", compared case-insensitively, is replaced by "vendorOld"
        // before it is passed on.
        if (accountId.equalsIgnoreCase("0")) {
            accountId = "vendorOld";
        }

        // With no MO destination there is no number to text, so the method stops before any SIM
        // data is written or any SMS is sent.
        if (AppPreferences.getInstance(context).getMoDestination().equalsIgnoreCase("")) {
            Logger.debug("auto", "Returning as MO dest is empty ");
            return;
        }
        // The destination passed on is the mask derived from the stored MO destination by
        // getLongCodeMask.
        autoRegisterExecution(context, accountId, publicKey, privateKey, apiKey, simSlotIndex, getLongCodeMask(context, simSlotIndex), sequenceNumber);
    }

    /**
     * Steps in order: build the message, fetch the slot's SIM record and stamp it with slot and
     * sequence number, store it, look up the slot's subscription, send the SMS through that
     * subscription, record that it was sent and save the IMSI, then schedule getMe. Each early
     * return leaves everything after it undone, so a failed lookup means no SMS and no getMe.
     */
    private void autoRegisterExecution(Context context, String accountId, String publicKey, String privateKey, final String apiKey,
                                       final int simSlotIndex, String maskFromPhoneNumber, String sequenceNumber) {

        Logger.debug("auto", "auto reg execution called...");
        // Proceeds when at least one of the primary or secondary long codes is set, and returns
        // only when both are null.
        if (AppPreferences.getInstance(context).getLongCodePrimary() == null && AppPreferences.getInstance(context)
                .getLongCodeSecondary() == null) {
            Logger.debug("auto", "returning as null of prim and seco..");
            return;
        }

        // The current time in milliseconds fills the {{timeStamp}} placeholder of the template.
        final String message = prepareAutoRegistrationMessage(context, apiKey, simSlotIndex, System.currentTimeMillis());

        // The slot index is passed as a string. A missing record ends the attempt, because the
        // slot and sequence number must be written onto it before it is stored.
        SimInfo simInfo = AppUtils.getSimDataBasedOnSlot(context, String.valueOf(simSlotIndex));

        if (simInfo != null) {
            simInfo.simSlot = String.valueOf(simSlotIndex);
            simInfo.sequenceNumber = sequenceNumber;
        } else {
            return;
        }

        // The stamped record is stored before sending, so later lookups by slot find this
        // attempt's sequence number.
        AppUtils.setSimRequestItemData(context, simInfo);

        // A null pair means the slot has no subscription to send from, so nothing is sent.
        // Otherwise the pair's second element, cast to int, selects the subscription that
        // SmsHelper sends through.
        Pair returnedSimData = AppUtils.getSimSubscriptionInfo(context, simSlotIndex);
        if (returnedSimData == null) {
            return;
        }
        final int phoneSubscriptionId = (int) returnedSimData.second;

        Logger.debug("auto", "Sending message from SIM slot : " + simSlotIndex + "  with message " + message);
        Logger.debug("auto", "the mask here is :" + maskFromPhoneNumber);

        // Sends the prepared text to the mask, with an empty third argument, from the subscription
        // of the chosen slot.
        SmsHelper.sendSMS(context, maskFromPhoneNumber, message, "", phoneSubscriptionId);

        // The sent flag is set straight after the send call returns, without waiting for any
        // delivery result.
        AppPreferences.getInstance(context).setSmsSent(true);

        AppUtils.saveSimIMSINoForParticularSlot(context, simSlotIndex);
        // Give the server time to process the MO message before asking for the registration state.
        Handler handlerSim1 = new Handler(Looper.getMainLooper());
        // Posting to the main looper makes the delayed getMe run on the main thread even when this
        // method is called from a background thread. The API key is read again when the runnable
        // fires, 20000 ms later, rather than captured now.
        handlerSim1.postDelayed(new Runnable() {
            @Override
            public void run() {
                Logger.debug("auto", "Get me called after MO sms 20 secs later");
                getMe(SimRegistrationHelper.fetchApiKey());
            }
        }, 20000);
    }

    /**
     * The mask comes only from the stored MO destination passed through
     * MessageUtils.getMaskFromPhoneNumber, so both slots get the same destination. The slot index
     * does not affect the result.
     */
    private String getLongCodeMask(Context context, int simSlotIndex) {

        String mask = MessageUtils.getMaskFromPhoneNumber(AppPreferences.getInstance(context).getMoDestination());

        return mask;
    }

    /**
     * Fills the stored MO template by plain string replacement. Example: template "REG {{apiKey}}
     * {{simSlot}} {{timeStamp}}" with apiKey "K1", slot 1 and randomId 12345 becomes "REG K1 1
     * 12345". Placeholders absent from the template are skipped, and one that appears twice is
     * replaced both times.
     */
    private String prepareAutoRegistrationMessage(Context context, String apiKey, int simSlotIndex, long randomId) {

        String messageToBeSent = AppPreferences.getInstance(context).getMoMessage();
        Logger.debug("auto", "Auto reg message before preparation is :" + messageToBeSent);
        messageToBeSent = messageToBeSent.replace("{{apiKey}}", apiKey).replace("{{simSlot}}", String.valueOf(simSlotIndex))
                .replace("{{timeStamp}}", String.valueOf(randomId));

        Logger.debug("auto", "final auto reg message after preparation is :" + messageToBeSent);

        return messageToBeSent;
    }

    /**
     * Builds a new SimInfo from a verification status and stores it. When simChanged is true, slot
     * 0 or slot 1 is marked as a success and its registration-done flag is set; any other slot
     * only gets the number fields. When simChanged is false, slot 0 is marked as a failure and
     * every other slot value is treated as slot two.
     */
    private SimInfo saveRegistrationDataToPreferences(Context context, AutoVerificationStatus response,
                                                      String mImei, String sequenceNumber, String apiKey, boolean simChanged, int simSlot) {


        SimInfo simItem = new SimInfo();

        simItem.phoneNumber = response.getNationalNumber();
        simItem.countryCode = response.getCountryCode();
        // fullNumberWithPlus is built from the national number alone through the mask helper, not
        // from country code plus number.
        simItem.fullNumberWithPlus = MessageUtils.getMaskFromPhoneNumber(response.getNationalNumber());
        simItem.status = response.getStatus();
        simItem.sequenceNumber = sequenceNumber;


        if (simChanged) {
            if (simSlot == 0) {
                Logger.debug("auto", "AUTO SIM 1 verification succesful");
                AppPreferences.getInstance(context).setSimOneState(SimOneRegistrationState.SIM_ONE_REGISTRATION_SUCCESS.toString());
                simItem.simOneState = SIM_ONE_REGISTRATION_SUCCESS;
                AppPreferences.getInstance(context).setSim1RegistrationDone(true);
            } else if (simSlot == 1) {
                Logger.debug("auto", "AUTO SIM 2 verification succesful");
                AppPreferences.getInstance(context).setSimTwoState(SimTwoRegistrationState.SIM_TWO_REGISTRATION_SUCCESS.toString());
                simItem.simTwoState = SIM_TWO_REGISTRATION_SUCCESS;
                AppPreferences.getInstance(context).setSim2RegistrationDone(true);
            }
        } else {
            if (simSlot == 0) {
                AppPreferences.getInstance(context).setSimOneState(SimOneRegistrationState.SIM_ONE_REGISTRATION_FAILURE.toString());
                simItem.simOneState = SIM_ONE_REGISTRATION_FAILURE;
            } else {
                AppPreferences.getInstance(context).setSimTwoState(SimTwoRegistrationState.SIM_TWO_REGISTRATION_FAILURE.toString());
                simItem.simTwoState = SIM_TWO_REGISTRATION_FAILURE;
            }
        }

        // The record is stored even when simSlot matched neither branch, carrying only the number,
        // status and sequence fields.
        AppUtils.setSimRequestItemData(context, simItem);
        return simItem;
    }

    /**
     * A blank number opens the entry dialog, so the request is sent later from its submit button.
     * A given number is marked in progress and sent at once. phoneNumber must not be null, because
     * equals is called on it.
     */
    public void manualRegistration(final Context context, String countryCode, final String phoneNumber, final int simSlotIndex) {

        List<io.evrilor.smsapp.sim.SimInfo> simInfoList = AppUtils.getSimInfoList();
        if (phoneNumber.equals("")) {
            showManualRegistrationDialog(context, countryCode, phoneNumber, simSlotIndex, simInfoList);
        } else {
            SimRegistrationHelper.setRegistrationInProgress(context, simSlotIndex);
            callManualRegistration(context, countryCode, phoneNumber, simSlotIndex);
        }

        // The state log reads both slots' records. The catch keeps any exception from that lookup,
        // such as a missing record, from escaping after registration has started.
        try {
            Logger.debug("auto", "SIm state is :" + AppUtils.getSimDataBasedOnSlot(context, "0").getSimOneState()
                    + "   " + AppUtils.getSimDataBasedOnSlot(context, "1").getSimTwoState());
        } catch (Exception exception) {
            Logger.printStackTrace(exception);
        }
    }

    /**
     * Builds and shows the manual entry dialog for one slot. Each country picker's validity
     * callback toggles the submit button, and submit sends the full number for the shown slot,
     * marks that slot in progress and broadcasts it. Any exception while building or showing the
     * dialog is caught and logged, and the dialog then does not appear.
     */
    private void showManualRegistrationDialog(final Context context, final String countryCode, String phoneNumber, final int simIndex,
                                              final List<io.evrilor.smsapp.sim.SimInfo> simInfoList) {
        try {
            final RegistrationDialogViewModel registrationDialogViewModel = new RegistrationDialogViewModel(MainApplication.getInstance());
            final RegDialogCommonBinding registrationCommonBinding = DataBindingUtil
                    .inflate(LayoutInflater.from(context), R.layout.reg_dialog_common, null, false);

            // When the picker reports a valid number, the field's maximum length is locked to its
            // current length, so no further digits fit. Example: a number that becomes valid at 10
            // characters gets LengthFilter(10). An invalid number removes all filters, so editing
            // can continue.
            registrationCommonBinding.ccpOne.setPhoneNumberValidityChangeListener(new CountryCodePicker.PhoneNumberValidityChangeListener() {
                @Override
                public void onValidityChanged(boolean isValidNumber) {
                    if (isValidNumber) {
                        InputFilter[] FilterArray = new InputFilter[1];
                        FilterArray[0] = new InputFilter.LengthFilter(registrationCommonBinding.mobileNumberOne.getText().toString()
                                .length());
                        registrationCommonBinding.mobileNumberOne.setFilters(FilterArray);
                    } else {
                        registrationCommonBinding.mobileNumberOne.setFilters(new InputFilter[0]);
                    }
                    // The submit button follows the validity reported by the visible slot's
                    // picker.
                    registrationDialogViewModel.enableDisableSubmitButton(isValidNumber);
                }
            });

            // Same handling as slot one, applied to the second field and picker.
            registrationCommonBinding.ccpTwo.setPhoneNumberValidityChangeListener(new CountryCodePicker.PhoneNumberValidityChangeListener() {
                @Override
                public void onValidityChanged(boolean isValidNumber) {
                    if (isValidNumber) {
                        InputFilter[] FilterArray = new InputFilter[1];
                        FilterArray[0] = new InputFilter.LengthFilter(registrationCommonBinding.mobileNumberTwo.getText().toString()
                                .length());
                        registrationCommonBinding.mobileNumberTwo.setFilters(FilterArray);
                    } else {
                        registrationCommonBinding.mobileNumberTwo.setFilters(new InputFilter[0]);
                    }
                    registrationDialogViewModel.enableDisableSubmitButton(isValidNumber);
                }
            });

            // Only the chosen slot's field is made visible and linked to its picker. For any
            // simIndex other than 0 or 1, neither field is linked and both visibility flags keep
            // their initial values.
            if (simIndex == 0) {
                registrationDialogViewModel.mSimOneVisibility.set(true);
                registrationDialogViewModel.mSimTwoVisibility.set(false);
                registrationCommonBinding.ccpOne.registerCarrierNumberEditText(registrationCommonBinding.mobileNumberOne);
            } else if (simIndex == 1) {
                registrationDialogViewModel.mSimOneVisibility.set(false);
                registrationDialogViewModel.mSimTwoVisibility.set(true);
                registrationCommonBinding.ccpTwo.registerCarrierNumberEditText(registrationCommonBinding.mobileNumberTwo);
            }

            registrationCommonBinding.oopsRegText.setVisibility(View.GONE);
            registrationCommonBinding.setRegDialogViewModel(registrationDialogViewModel);

            final AlertDialog registrationDialog = UiUtils.getCustomDialog(context, registrationCommonBinding.getRoot());

            // Reads both fields, but sends only the one that matches simIndex and is not empty.
            // The dialog is then dismissed whether or not anything was sent.
            registrationCommonBinding.submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UiUtils.dismissKeyboard(context, registrationCommonBinding.mobileNumberOne);
                    // Both preference flags change as soon as submit is pressed, before the fields
                    // are checked.
                    AppPreferences.getInstance(context).setManualRegistrationTried(true);
                    AppPreferences.getInstance(context).setIsManualRegistrationDialogShowing(false);
                    String simOneNo = registrationCommonBinding.mobileNumberOne.getText().toString();
                    String simTwoNo = registrationCommonBinding.mobileNumberTwo.getText().toString();

                    // The request uses the picker's full number with plus rather than the raw
                    // field text. The countryCode captured when the dialog opened is passed
                    // through unchanged.
                    if (simIndex == 0 && !TextUtils.isEmpty(simOneNo)) {
                        String completePhoneNumber = registrationCommonBinding.ccpOne.getFullNumberWithPlus();
                        // For slot 0, the slot index comes from the first io.evrilor.smsapp.sim.SimInfo entry, so
                        // the list must not be empty. Slot 1 passes 1 directly.
                        callManualRegistration(context, countryCode, completePhoneNumber, simInfoList.get(0).getSimSlotIndex());
                        // The field is cleared after the request has been queued, so the text was
                        // already read into completePhoneNumber.
                        registrationCommonBinding.mobileNumberOne.setText("");
                        // The slot's stored record is switched to the in-progress state and
                        // stored, then broadcast so the settings screen shows the pending
                        // registration.
                        SimInfo simInfo = AppUtils.getSimDataBasedOnSlot(context, String.valueOf(simIndex));
                        simInfo.setSimOneState(SIM_ONE_REGISTRATION_IN_PROGRESS);
                        AppUtils.setSimRequestItemData(context, simInfo);
                        RxEvent rxEvent = new RxEvent("update_settings_ui_on_manual_registration_succes", simInfo);
                        rxBus.send(rxEvent);
                    }

                    if (simIndex == 1 && !TextUtils.isEmpty(simTwoNo)) {
                        String completePhoneNumber = registrationCommonBinding.ccpTwo.getFullNumberWithPlus();
                        callManualRegistration(context, countryCode, completePhoneNumber, 1);
                        // Cleared after the request, as for slot one.
                        registrationCommonBinding.mobileNumberTwo.setText("");
                        // Same in-progress update and broadcast as for slot one, using the
                        // slot-two state field.
                        SimInfo simInfo = AppUtils.getSimDataBasedOnSlot(context, String.valueOf(simIndex));
                        simInfo.setSimTwoState(SIM_TWO_REGISTRATION_IN_PROGRESS);
                        AppUtils.setSimRequestItemData(context, simInfo);
                        RxEvent rxEvent = new RxEvent("update_settings_ui_on_manual_registration_succes", simInfo);
                        rxBus.send(rxEvent);
                    }
                    // Runs on every press, including one where neither field held a number.
                    if (registrationDialog.isShowing()) {
                        registrationDialog.dismiss();
                    }
                }
            });

            registrationDialog.setCancelable(true);
            registrationDialog.setCanceledOnTouchOutside(true);

            // The showing flag is set before the finishing check, so it is true even when the
            // activity is finishing and the dialog is not shown.
            AppPreferences.getInstance(context).setIsManualRegistrationDialogShowing(true);
            // context must be a FragmentActivity. Any other type throws ClassCastException here,
            // which the outer catch logs.
            if (!((FragmentActivity) context).isFinishing()) {
                registrationDialog.show();
            }
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
    }

    /**
     * Creates a new sequence number and saves it for the slot through SimRegistrationHelper before
     * the request is made. For slots 0 and 1 it also stores the number being tried. Any other slot
     * skips that storage, but the request is still sent.
     */
    private void callManualRegistration(final Context context, String countryCode, final String phoneNumber, final int simSlotIndex) {
        final String apiKey = SimRegistrationHelper.fetchApiKey();
        String sequenceNumber = AppUtils.generateRandomNumber(4);

        Logger.debug("auto", "saving for simslot : " + simSlotIndex + "   sequence :" + sequenceNumber);
        SimRegistrationHelper.saveManualRegistrationSequenceNo(context, simSlotIndex, sequenceNumber);

        if (simSlotIndex == 0) {
            AppPreferences.getInstance(context).setManualRegSimOneTrialNo(phoneNumber);
        } else if (simSlotIndex == 1) {
            AppPreferences.getInstance(context).setManualRegSImTwoTrialNo(phoneNumber);
        }
        executeMTRegistration(context, phoneNumber, sequenceNumber, apiKey, simSlotIndex);
    }

    /**
     * Posts the number with its sequence number and, once any answer or a failure arrives, starts
     * the 30-second countdown. Integer.parseInt runs while the call is built, so a non-numeric
     * sequence number throws before any of the flags below are set.
     */
    private void executeMTRegistration(final Context ctx, final String phoneNumber, String sequenceNumber, String apiKey,
                                       final int simSlotIndex) {

        // The toast appears only when a network is available, but the request is queued either
        // way.
        if (AppUtils.isNetworkAvailable(ctx)) {
            Toast.makeText(ctx, "Registration is in progress in background.", Toast.LENGTH_LONG).show();
        }

        Call<BaseResponse> call = apiService.registerPhoneNumber(apiKey, phoneNumber, Integer.parseInt(sequenceNumber));
        // These three writes happen before the call is queued, so the attempt, the in-progress
        // state and the time of the last attempt are all recorded even if the request later fails.
        AppPreferences.getInstance(ctx).setManualRegistrationTried(true);
        SimRegistrationHelper.setRegistrationInProgress(ctx, simSlotIndex);
        setLastMtTimeForSim(ctx, simSlotIndex);
        // Retrofit on Android delivers these callbacks on the main thread, which is where the
        // CountDownTimer in startCountdownTimer gets created.
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

                BaseResponse body = response.body();
                AppPreferences.getInstance(ctx).setManualRegistrationTried(true);
                // The countdown starts for every HTTP answer as well as in onFailure, so the
                // in-progress state gets refreshed after 30 seconds either way.
                startCountdownTimer(ctx, simSlotIndex);
                // The request counts as accepted when the body status is "success" or the HTTP
                // status is 2xx. Example: a 200 reply whose status is "failed" still takes this
                // branch, while a 500 reply whose body says "success" also takes it.
                if ((body != null && "success".equalsIgnoreCase(body.getmStatus())) || response.isSuccessful()) {
                    // Slot 0 sets the SIM one flag. Every other slot value sets the SIM two flag.
                    if (simSlotIndex == 0) {
                        AppPreferences.getInstance(ctx).setSim1RegistrationDone(true);
                    } else {
                        AppPreferences.getInstance(ctx).setSim2RegistrationDone(true);
                    }
                    Logger.debug("auto", "MT registration successful for mobile no " + phoneNumber);
                    // The SMS retriever is started only after the request has been accepted.
                    SmsRetrieverStarter.startSMSRetriever(ctx);
                } else {
                    Logger.debug("auto", "MT registration failed for no : " + phoneNumber);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                startCountdownTimer(ctx, simSlotIndex);
                Logger.debug("auto", "MT registration onfailure for no : " + phoneNumber + "  with exc :" + t.getMessage());
            }
        });
    }

    /**
     * Stores the current time in milliseconds as the last manual attempt for slot 0 or slot 1. Any
     * other slot value stores nothing.
     */
    private void setLastMtTimeForSim(Context context, int simlot) {
        if (simlot == 0) {
            AppPreferences.getInstance(context).setSimOneLastManualRegistrationTime(System.currentTimeMillis());
        } else if (simlot == 1) {
            AppPreferences.getInstance(context).setSimTwoLastManualRegistrationTime(System.currentTimeMillis());
        }
    }

    /**
     * Submits the OTP for a manual registration and writes the outcome to the slot. Success stores
     * a verified record, registers the push token, and broadcasts three events: verification
     * status, config update and settings update. A non-success body, a null body or a network
     * failure marks the slot as failed with a different status text. Every outcome also calls
     * getMe.
     */
    public void verifyOtpForManualRegistration(final Context ctx, final String apiKey, String phoneNumber, String publicKey,
                                               final int simSlotIndex, String actualImeiNumber, String otp, String sequenceNumber) {
        Logger.debug("auto", "executing verify manual reg in regexecimpl..");
        String formattedPhoneNumber;
        // Spaces are removed for the request. Example: "+1 555 0100" becomes "+15550100". A null
        // or empty number becomes "". The unformatted value is still used for the mask and the
        // stored record on success.
        if (phoneNumber != null && !phoneNumber.equalsIgnoreCase("")) {
            formattedPhoneNumber = phoneNumber.replaceAll(" ", "");
        } else {
            formattedPhoneNumber = "";
        }

        Logger.debug("auto", "phn : " + formattedPhoneNumber + "  publ key : " + publicKey + "  simslot :" + simSlotIndex +
                " imsi :" + actualImeiNumber + "   seq no " + sequenceNumber);
        Call<BaseResponse> call = apiService.verifyPhoneNumber(apiKey, formattedPhoneNumber, publicKey, simSlotIndex, actualImeiNumber, otp, sequenceNumber);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

                BaseResponse body = response.body();
                AppPreferences appPreferences = AppPreferences.getInstance(ctx);

                // Cancelling first stops the pending countdown, whose onFinish re-reads and
                // broadcasts the slot record, from firing after this verification result has been
                // written.
                cancelTimer();
                if (body != null) {
                    if ("success".equalsIgnoreCase(body.getmStatus())) {
                        Logger.debug("auto", "MT Verification is successful..for simslot " + simSlotIndex);
                        String countryCode = SimRegistrationHelper.getCountryCode();
                        String mobileNumberMask = MessageUtils.getMaskFromPhoneNumber(phoneNumber);
                        // The record is rebuilt as verified with the country code from
                        // SimRegistrationHelper and the mask of the unformatted number. The flags
                        // and state fields are then set on the returned object.
                        SimInfo simInfo = SimRegistrationHelper.updateRegistrationInfo(ctx, phoneNumber, countryCode, mobileNumberMask, "verified", String.valueOf(simSlotIndex), sequenceNumber, actualImeiNumber, true);
                        // getMe is queued before the local state below is written. Its reply
                        // arrives in a later callback, after these writes.
                        getMe(apiKey);

                        // Slot 0 updates SIM one fields. Every other slot value updates SIM two
                        // fields.
                        if (simSlotIndex == 0) {
                            appPreferences.setSimOneState(SIM_ONE_REGISTRATION_SUCCESS.toString());
                            appPreferences.setSim1VerificationDone(true);
                            simInfo.status = "verified";
                            simInfo.simOneState = SIM_ONE_REGISTRATION_SUCCESS;
                        } else {
                            appPreferences.setSimTwoState(SimTwoRegistrationState.SIM_TWO_REGISTRATION_SUCCESS.toString());
                            appPreferences.setSim2VerificationDone(true);
                            simInfo.status = "verified";
                            simInfo.simTwoState = SIM_TWO_REGISTRATION_SUCCESS;
                        }

                        // The record is stored only after its status and state fields are filled
                        // in, so the stored copy carries the success state.
                        AppUtils.setSimRequestItemData(ctx, simInfo);

                        AppUtils.saveSimIMSINoForParticularSlot(ctx, simSlotIndex);

                        // A verified number triggers push-token registration with the stored FCM
                        // token.
                        new RegistrationFacade().pnRegistration(ctx, apiKey, AppPreferences.getInstance(ctx).getFCMToken());
                        RxEvent rxEvent = new RxEvent("manual_registration_verification_status", simInfo);
                        rxBus.send(rxEvent);
                        // The pair carries the record in the first position for slot 0 and in the
                        // second for slot 1. Any other slot yields a null pair, which is still
                        // sent.
                        SimDataPair simDataPair = simSlotIndex == 0 ? (new SimDataPair(simInfo, null)) : simSlotIndex == 1 ? (new SimDataPair(null, simInfo)) : null;
                        RxEvent rxEventConfig = new RxEvent("update_config", simDataPair);
                        rxBus.send(rxEventConfig);

                        RxEvent rxEventSettings = new RxEvent("update_settings_ui_on_manual_registration_succes", simInfo);
                        rxBus.send(rxEventSettings);
                    } else {
                        // A body whose status is not "success" copies that status text into the
                        // slot record and marks the slot as failed.
                        Logger.debug("auto", "MT Verification failed for simslot " + simSlotIndex);
                        SimInfo simItem = AppUtils.getSimDataBasedOnSlot(ctx, String.valueOf(simSlotIndex));

                        getMe(apiKey);
                        if (simSlotIndex == 0) {
                            appPreferences.setSimOneState(SIM_ONE_REGISTRATION_FAILURE.toString());
                            simItem.status = body.getmStatus();
                            simItem.simOneState = SIM_ONE_REGISTRATION_FAILURE;

                        } else {
                            appPreferences.setSimTwoState(SimTwoRegistrationState.SIM_TWO_REGISTRATION_FAILURE.toString());
                            simItem.status = body.getmStatus();
                            simItem.simTwoState = SIM_TWO_REGISTRATION_FAILURE;
                        }

                        RxEvent rxEvent = new RxEvent("update_settings_ui_on_manual_registration_succes", simItem);
                        rxBus.send(rxEvent);
                    }
                } else {
                    // A null body, for example from a non-2xx reply, sets the status text "Error".
                    Logger.debug("auto", "MT Verification failed for simslot " + simSlotIndex);
                    SimInfo simItem = AppUtils.getSimDataBasedOnSlot(ctx, String.valueOf(simSlotIndex));

                    getMe(apiKey);
                    if (simSlotIndex == 0) {
                        appPreferences.setSimOneState(SIM_ONE_REGISTRATION_FAILURE.toString());
                        simItem.status = "Error";
                        simItem.simOneState = SIM_ONE_REGISTRATION_FAILURE;
                    } else {
                        appPreferences.setSimTwoState(SimTwoRegistrationState.SIM_TWO_REGISTRATION_FAILURE.toString());
                        simItem.status = "Error";
                        simItem.simTwoState = SIM_TWO_REGISTRATION_FAILURE;
                    }
                    RxEvent rxEvent = new RxEvent("update_settings_ui_on_manual_registration_succes", simItem);
                    rxBus.send(rxEvent);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // A transport failure sets the status text "failure", so listeners can tell it
                // apart from a server rejection or a missing body.
                Logger.debug("auto", "MT Verification failed for simslot in onFailure with " + simSlotIndex + " with throwable " + t.getMessage());

                AppPreferences appPreferences = AppPreferences.getInstance(ctx);

                SimInfo simItem = AppUtils.getSimDataBasedOnSlot(ctx, String.valueOf(simSlotIndex));

                getMe(apiKey);
                if (simSlotIndex == 0) {
                    appPreferences.setSimOneState(SimOneRegistrationState.SIM_ONE_REGISTRATION_FAILURE.toString());
                    simItem.status = "failure";
                    simItem.simOneState = SIM_ONE_REGISTRATION_FAILURE;
                } else {
                    appPreferences.setSimTwoState(SimTwoRegistrationState.SIM_TWO_REGISTRATION_FAILURE.toString());
                    simItem.status = "failure";
                    simItem.simTwoState = SIM_TWO_REGISTRATION_FAILURE;
                }

                Logger.debug("auto", "reg failed for sim slot " + simSlotIndex + "  and calling settings update..");
                RxEvent rxEvent = new RxEvent("update_settings_ui_on_manual_registration_succes", simItem);
                rxBus.send(rxEvent);

            }
        });
    }

    /**
     * Needs a stored record with both a country code and a phone number; otherwise nothing is sent
     * or cleared. The local registration is cleared right after the request is queued, without
     * waiting for the server's reply.
     */
    public void deRegisterSim(Context context, int simIndex) {

        SimInfo simInfo = AppUtils.getSimDataBasedOnSlot(context, String.valueOf(simIndex));

        if (simInfo == null || simInfo.countryCode == null || simInfo.phoneNumber == null) {
            return;
        }
        // The API key here comes from AppPreferences.getApiKey, not from
        // SimRegistrationHelper.fetchApiKey.
        deregisterPhoneNumberApi(simInfo.countryCode, simInfo.phoneNumber,
                AppPreferences.getInstance(context).getApiKey(), simIndex);

        deRegisterFromConfigAndClearPrefsForSim(context, simIndex);
    }

    /**
     * Asks the server to deregister the number. Only a 2xx reply whose body status equals
     * "success" (case-sensitive) changes local data. The application instance is used as the
     * context, because none is passed in.
     */
    private void deregisterPhoneNumberApi(String country, String phoneNumber, String key, int simIndex) {

        Logger.debug("auto", "from reg impl the phone number :" + phoneNumber + "  country " + country);
        Call<DeregisterResponse> call = apiService.deregister(country, phoneNumber, key);
        call.enqueue(new Callback<DeregisterResponse>() {
            @Override
            public void onResponse(Call<DeregisterResponse> call, Response<DeregisterResponse> response) {
                Logger.debug("auto", "deregister done.." + response.headers());
                if (response != null && response.isSuccessful() && response.body().getStatus().equals("success")) {
                    Logger.debug("auto", "No. de-registered successfully..");
                    // The stored record for the slot is written as a new SimInfo holding only the
                    // slot and the saved sequence number, and the slot's status is set to
                    // "de_registration_done".
                    SimInfo simInfo = new SimInfo();
                    simInfo.simSlot = String.valueOf(simIndex);
                    String sequenceNumber = AppPreferences.getInstance(MainApplication.getInstance()).getSequenceNumberFromActualSlot(String.valueOf(simIndex));
                    simInfo.sequenceNumber = sequenceNumber;
                    AppUtils.setSimRequestItemData(MainApplication.getInstance(), simInfo);
                    AppUtils.setSimStatusData(MainApplication.getInstance(), simIndex, "de_registration_done");
                }
            }

            @Override
            public void onFailure(Call<DeregisterResponse> call, Throwable t) {
                Logger.debug("auto", "No. deregistration failure with exc " + t.getMessage());
            }
        });
    }

    /**
     * Clears the registration-done flag for slot 0 or slot 1 and sets its state to
     * FIRST_LAUNCH_NOT_REGISTERED when a record exists. A missing record still gets the flag
     * cleared. Other slot values change nothing.
     */
    private void deRegisterFromConfigAndClearPrefsForSim(Context context, int simIndex) {

        if (simIndex == 0) {
            AppPreferences.getInstance(context).setSim1RegistrationDone(false);

            SimInfo simInfo = AppUtils.getSimOneData(context);

            if (simInfo != null) {
                simInfo.setSimOneState(SimOneRegistrationState.SIM_ONE_FIRST_LAUNCH_NOT_REGISTERED);
                AppUtils.setSimRequestItemData(context, simInfo);
            }
        }

        if (simIndex == 1) {
            AppPreferences.getInstance(context).setSim2RegistrationDone(false);

            SimInfo simInfo = AppUtils.getSimTwoData(context);

            if (simInfo != null) {
                simInfo.setSimTwoState(SimTwoRegistrationState.SIM_TWO_FIRST_LAUNCH_NOT_REGISTERED);
                AppUtils.setSimRequestItemData(context, simInfo);
            }
        }
    }

    /**
     * Posts the API key and push token. The result is only logged, and no local state changes on
     * either path.
     */
    public void pnRegistration(String apiKey, String registrationToken) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("apiKey", apiKey);
        params.put("pushToken", registrationToken);
        String apiUrl = BASE_URL.concat("inbox/v1/register/pushToken");
        Call<BaseResponse> call = apiService.registerPnToken(apiUrl, params);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                Logger.debug("auto", "PN token registered successfully...");
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                Logger.debug("auto", "PN token registration failed..." + t.getMessage());
            }
        });
    }

    /**
     * Posts the device details. A 2xx reply marks the device as registered, saves the returned
     * config, and then registers the push token and calls getMe through RegistrationFacade. A
     * non-2xx reply or a transport failure reschedules the registration job through
     * SimRegistrationHelper.
     */
    public void deviceRegistration(final Context context, final String apiKey, String publicKey, String countryCode,
                                   String accountId, String modelName, String modelNo, String tags,
                                   String sim1Imsi, String sim2Imsi, boolean GOOGLE_PLAY_BUILD, String VERSION) {
        Logger.debug("auto", "executing device reg.....");
        HashMap<String, Object> params = new HashMap<>();
        params.put("apiKey", apiKey);

        params.put("publicKey", publicKey);
        params.put("isoCountryCode", countryCode);
        params.put("accountId", accountId);
        params.put("modelName", modelName);
        params.put("modelNumber", modelNo);
        params.put("tags", tags);
        params.put("sim1IMSI", sim1Imsi);
        params.put("sim2IMSI", sim2Imsi);
        params.put("googlePlayBuild", GOOGLE_PLAY_BUILD);
        params.put("version", VERSION);

        // Only the key names are logged, not the values, so the API key and IMSIs stay out of the
        // log.
        Logger.debug("auto", "device registration body: " + params.keySet().toString());

        String apiUrl = BASE_URL.concat("inbox/v1/register/device");
        Call<ServerConfig> call = apiService.registerDevice(apiUrl, params);
        call.enqueue(new Callback<ServerConfig>() {
            @Override
            public void onResponse(Call<ServerConfig> call, Response<ServerConfig> response) {
                if (response.isSuccessful()) {
                    Logger.debug("auto", "device registration is successful...");

                    AppPreferences.getInstance(context).setIsDeviceRegistrationDone(true);
                    // The config is saved before the follow-up calls, so the push registration and
                    // getMe start with the new settings in place.
                    saveReceivedConfig(context, response.body());
                    new RegistrationFacade().pnRegistration(context, apiKey, AppPreferences.getInstance(context).getFCMToken());
                    new RegistrationFacade().getMe(apiKey);
                } else {
                    Logger.debug("auto", "device registration failed...in onresponse with " + response.code());
                    // Rescheduling in the non-2xx branch is wrapped so that an exception is logged
                    // instead of escaping the callback. The onFailure path has no such guard.
                    try {
                        SimRegistrationHelper.rescheduleDeviceRegistrationJobs(context, "From onResponse");
                    } catch (Exception ex) {
                        Logger.printStackTrace(ex);
                    }
                }
            }

            @Override
            public void onFailure(Call<ServerConfig> call, Throwable t) {
                Logger.debug("auto", "device registration failed..." + t.getMessage() + "  " + t.getCause());
                SimRegistrationHelper.rescheduleDeviceRegistrationJobs(context, "From onFailure");
            }
        });
    }

    /**
     * Passes the on-init value, MO destination, MO message and the MT template's mask and format
     * to SimRegistrationHelper.populateRegistrationConfig. The response and its MT templates must
     * not be null, since the log line dereferences them before the save.
     */
    private void saveReceivedConfig(Context context, ServerConfig response) {
        Logger.debug("auto", "saving config details :" + response.getOnInit() + " " + response.getMoDest() + "  " +
                response.getMoMsg() + " " + response.getMtTemplates().getMask() +
                " " + response.getMtTemplates().getFormat());
        SimRegistrationHelper.populateRegistrationConfig(context, response.getOnInit(), response.getMoDest(), response.getMoMsg(),
                response.getMtTemplates().getMask(), response.getMtTemplates().getFormat(), null);
    }

    /**
     * Fetches the server's list of registrations for this API key and applies it slot by slot. A
     * 2xx reply with no entries resets both slots. A non-2xx reply marks both stored records as
     * failed. A transport failure is only logged and leaves all state as it was.
     */
    public void getMe(String apiKey) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("apiKey", apiKey);
        String apiUrl = BASE_URL.concat("inbox/v1/register/me/?");
        Call<ArrayList<RegistrationRequest>> call = apiService.getMe(apiUrl, params);
        call.enqueue(new Callback<ArrayList<RegistrationRequest>>() {
            @Override
            public void onResponse(Call<ArrayList<RegistrationRequest>> call, Response<ArrayList<RegistrationRequest>> response) {
                if (response.isSuccessful()) {
                    Logger.debug("auto", "the response of get me is " + response.code());
                    ArrayList<RegistrationRequest> resultSet = response.body();
                    // A null or empty list means the server knows no slot, so both slots are set
                    // to failure and both records are replaced.
                    if (resultSet == null || resultSet.size() == 0) {
                        resetRegistrationInfo();
                        return;
                    }
                    // Entries are applied in list order. If two entries name the same slot, the
                    // later one wins.
                    for (int i = 0; i < resultSet.size(); i++) {
                        RegistrationRequest response1 = resultSet.get(i);

                        String simSlot = response1.getmSimSlot();

                        // Only one slot is known to the server, so the other slot is marked as failed.
                        if (resultSet.size() == 1) {
                            // Example: a single entry for slot "1" marks slot 0 as failed and
                            // clears its verification flag. The record is stored and broadcast
                            // only if one exists, and the entry for slot "1" is then applied
                            // below.
                            if ("1".equalsIgnoreCase(simSlot)) {
                                SimInfo data = AppUtils.getSimDataBasedOnSlot(MainApplication.getContext(), "0");
                                AppPreferences.getInstance(MainApplication.getContext()).setSimOneState(SIM_ONE_REGISTRATION_FAILURE.toString());
                                AppPreferences.getInstance(MainApplication.getContext()).setSim1VerificationDone(false);
                                if (data != null) {
                                    data.setSimOneState(SIM_ONE_REGISTRATION_FAILURE);
                                    AppUtils.setSimRequestItemData(MainApplication.getContext(), data);
                                    RxEvent rxEvent = new RxEvent("update_settings_ui_on_manual_registration_succes", data);
                                    rxBus.send(rxEvent);
                                }
                            } else if ("0".equalsIgnoreCase(simSlot)) {
                                SimInfo data = AppUtils.getSimDataBasedOnSlot(MainApplication.getContext(), "1");
                                AppPreferences.getInstance(MainApplication.getContext()).setSimTwoState(SIM_TWO_REGISTRATION_FAILURE.toString());
                                AppPreferences.getInstance(MainApplication.getContext()).setSim2VerificationDone(false);
                                if (data != null) {
                                    data.setSimTwoState(SIM_TWO_REGISTRATION_FAILURE);
                                    AppUtils.setSimRequestItemData(MainApplication.getContext(), data);
                                    RxEvent rxEvent = new RxEvent("update_settings_ui_on_manual_registration_succes", data);
                                    rxBus.send(rxEvent);
                                }
                            }
                        }

                        // getmStatus must not be null, and the status match ignores case. simSlot
                        // must be numeric, because Integer.parseInt reads it for the IMSI lookup.
                        if (response1.getmStatus().equalsIgnoreCase("verified")) {
                            Logger.debug("auto", " GET ME ->> Verified sim slot " + simSlot);
                            Logger.debug("auto", "Response from getme for simslot " + simSlot + " is : " + response1.getmStatus()
                                    + " phone no :" + response1.getmPhoneNumber());
                            // The record is rebuilt as verified with an empty sequence number and
                            // the slot's current IMSI, then broadcast before the preferences are
                            // updated.
                            SimInfo simInfo = SimRegistrationHelper.updateRegistrationInfo(MainApplication.getContext(), response1.getmPhoneNumber(),
                                    SimRegistrationHelper.getCountryCode(), MessageUtils.getMaskFromPhoneNumber(response1.getmPhoneNumber()), "verified", simSlot, "",
                                    SimRegistrationHelper.getImsiNumberBasedOnSlot(MainApplication.getContext(), Integer.parseInt(simSlot)), true);
                            RxEvent rxEventSettings = new RxEvent("update_settings_ui_on_manual_registration_succes", simInfo);
                            rxBus.send(rxEventSettings);
                            // The pair stays null for a slot other than "0" or "1", and the
                            // update_config event is still sent with it.
                            SimDataPair simDataPair = null;
                            if ("0".equalsIgnoreCase(simSlot)) {
                                AppPreferences.getInstance(MainApplication.getContext()).setSimOneState(SIM_ONE_REGISTRATION_SUCCESS.toString());
                                AppPreferences.getInstance(MainApplication.getContext()).setSim1VerificationDone(true);
                                simDataPair = new SimDataPair(simInfo, null);
                            } else if ("1".equalsIgnoreCase(simSlot)) {
                                AppPreferences.getInstance(MainApplication.getContext()).setSimTwoState(SIM_TWO_REGISTRATION_SUCCESS.toString());
                                AppPreferences.getInstance(MainApplication.getContext()).setSim2VerificationDone(true);
                                simDataPair = new SimDataPair(null, simInfo);
                            }
                            RxEvent rxEvent = new RxEvent("update_config", simDataPair);
                            rxBus.send(rxEvent);
                        } else if (response1.getmStatus().equalsIgnoreCase("DE_REGISTERED")) {
                            Logger.debug("auto", " GET ME ->> Deregistered sim slot " + simSlot);

                            // The record is read by the slot string and used without a null check,
                            // so a stored record is expected for any slot the server reports as
                            // deregistered.
                            SimInfo simInfo = AppUtils.getSimDataBasedOnSlot(MainApplication.getContext(), simSlot);

                            if (simSlot.equalsIgnoreCase("0")) {
                                simInfo.setSimOneState(SIM_ONE_REGISTRATION_FAILURE);
                                AppPreferences.getInstance(MainApplication.getContext()).setSimOneState(SIM_ONE_REGISTRATION_FAILURE.toString());
                                AppPreferences.getInstance(MainApplication.getContext()).setSim1VerificationDone(false);
                            } else if (simSlot.equalsIgnoreCase("1")) {
                                simInfo.setSimTwoState(SIM_TWO_REGISTRATION_FAILURE);
                                AppPreferences.getInstance(MainApplication.getContext()).setSimTwoState(SIM_TWO_REGISTRATION_FAILURE.toString());
                                AppPreferences.getInstance(MainApplication.getContext()).setSim2VerificationDone(false);
                            }
                            AppUtils.setSimRequestItemData(MainApplication.getContext(), simInfo);
                            RxEvent rxEvent = new RxEvent("update_settings_ui_on_manual_registration_succes", simInfo);
                            rxBus.send(rxEvent);
                        } else {

                            // Any other status rebuilds the record with the same arguments as the
                            // verified case except that the last argument is false. The state
                            // preferences are left as they are, and no update_config event is
                            // sent.
                            SimInfo simInfo = SimRegistrationHelper.updateRegistrationInfo(MainApplication.getContext(), response1.getmPhoneNumber(),
                                    SimRegistrationHelper.getCountryCode(), MessageUtils.getMaskFromPhoneNumber(response1.getmPhoneNumber()), "verified", simSlot, "",
                                    SimRegistrationHelper.getImsiNumberBasedOnSlot(MainApplication.getContext(), Integer.parseInt(simSlot)), false);
                            RxEvent rxEvent = new RxEvent("update_settings_ui_on_manual_registration_succes", simInfo);
                            rxBus.send(rxEvent);
                        }

                    }
                } else {
                    // A non-2xx reply marks both stored records as failed but leaves the state
                    // preferences as they are, unlike resetRegistrationInfo.
                    updateSimDataOnFailureCase(MainApplication.getContext());
                    Logger.debug("auto", "the response of get me in error is code " + response.code() + "  " + response.errorBody());
                }

            }

            @Override
            public void onFailure(Call<ArrayList<RegistrationRequest>> call, Throwable t) {
                Logger.debug("auto", "the response of get me in onFailure is " + t.getMessage() + "  " + t.getCause());
            }
        });
    }

    /**
     * Sets both slots' state preferences to failure and clears their verification flags. It then
     * stores and broadcasts a new record for each slot holding only the slot, the failure state
     * and the status "failure", so earlier number data in those records is not carried over.
     */
    private void resetRegistrationInfo() {
        AppPreferences.getInstance(MainApplication.getContext()).setSimOneState(SIM_ONE_REGISTRATION_FAILURE.toString());
        AppPreferences.getInstance(MainApplication.getContext()).setSim1VerificationDone(false);
        AppPreferences.getInstance(MainApplication.getContext()).setSimTwoState(SIM_TWO_REGISTRATION_FAILURE.toString());
        AppPreferences.getInstance(MainApplication.getContext()).setSim2VerificationDone(false);

        SimInfo simInfo1 = new SimInfo();
        simInfo1.simOneState = SIM_ONE_REGISTRATION_FAILURE;
        simInfo1.status = "failure";
        simInfo1.simSlot = String.valueOf(0);
        AppUtils.setSimRequestItemData(MainApplication.getContext(), simInfo1);
        RxEvent rxEvent = new RxEvent("update_settings_ui_on_manual_registration_succes", simInfo1);
        rxBus.send(rxEvent);

        SimInfo simInfo2 = new SimInfo();
        simInfo2.simTwoState = SIM_TWO_REGISTRATION_FAILURE;
        simInfo2.status = "failure";
        simInfo2.simSlot = String.valueOf(1);
        AppUtils.setSimRequestItemData(MainApplication.getContext(), simInfo2);
        rxEvent = new RxEvent("update_settings_ui_on_manual_registration_succes", simInfo2);
        rxBus.send(rxEvent);
    }

    /**
     * Reports a SIM state change using the IMSI currently stored for the slot. A null record or an
     * empty slot returns at once. With no API key the report is rescheduled as a job instead of
     * sent. A 2xx reply updates the stored IMSIs, and any other answer or a failure reschedules.
     * simItem.simSlot must be numeric, because it is parsed for every IMSI lookup.
     */
    public void notifySimChangeToServer(final Context context, final SimInfo simItem, String actualSimState) {
        Logger.debug("auto", "THe sim state at sending is : " + actualSimState);
        if (simItem == null || TextUtils.isEmpty(simItem.simSlot)) {
            return;
        }

        String apiKey = AppPreferences.getInstance(context).getApiKey();

        if (apiKey == null || "".equalsIgnoreCase(apiKey)) {
            Logger.debug("auto", "Apikey is null...so not sending sim change request...");
            // The job is rebuilt with the current stored IMSI, so a later run reports the same
            // values as this attempt would have.
            SimRegistrationHelper.rebuildSimChangeJobAndSchedule(context,
                    String.valueOf(simItem.simSlot), actualSimState, AppPreferences.getInstance(context)
                            .getCurrentImsiNumber(Integer.parseInt(simItem.simSlot)));
            return;
        }

        String apiUrl = BASE_URL.concat("inbox/v1/register/simChange");
        Call<DeregisterResponse> call = apiService.simChangeAPI(apiUrl, constructRequestBody(simItem, context, actualSimState));
        call.enqueue(new Callback<DeregisterResponse>() {
            @Override
            public void onResponse(Call<DeregisterResponse> call, Response<DeregisterResponse> response) {
                if (response.isSuccessful()) {
                    Logger.debug("auto", "Sim changed updated to server with status.." + response.code());
                    checkForCurrentIMSIChange(simItem, context);
                } else {
                    Logger.debug("auto", "Sim changed NOT updated to server with status.." + response.code());
                    SimRegistrationHelper.rebuildSimChangeJobAndSchedule(context, String.valueOf(simItem.simSlot), actualSimState,
                            AppPreferences.getInstance(context).getCurrentImsiNumber(Integer.parseInt(simItem.simSlot)));
                }
            }

            @Override
            public void onFailure(Call<DeregisterResponse> call, Throwable t) {
                Logger.debug("auto", "Sim changed update failure .." + t.getMessage() + "  " + t.getCause());
                SimRegistrationHelper.rebuildSimChangeJobAndSchedule(context, String.valueOf(simItem.simSlot), actualSimState,
                        AppPreferences.getInstance(context).getCurrentImsiNumber(Integer.parseInt(simItem.simSlot)));
            }
        });
    }

    /**
     * Same flow as the other overload, but both the request body and every retry use the IMSI
     * passed in instead of the stored current IMSI. This overload has no check on simItem or its
     * slot before they are used.
     */
    public void notifySimChangeToServer(final Context context, final SimInfo simItem, String actualSimState, String currentImsi) {
        Logger.debug("auto", "THe sim state at sending of job service later notify sim change is : " + actualSimState + "with imsi :" + currentImsi);

        String apiKey = AppPreferences.getInstance(context).getApiKey();

        if (apiKey == null || "".equalsIgnoreCase(apiKey)) {
            Logger.debug("auto", "Apikey is null...so not sending sim change request...");
            SimRegistrationHelper.rebuildSimChangeJobAndSchedule(context, String.valueOf(simItem.simSlot), actualSimState, currentImsi);
            return;
        }

        String apiUrl = BASE_URL.concat("inbox/v1/register/simChange");
        Call<DeregisterResponse> call = apiService.simChangeAPI(apiUrl, constructRequestBody(simItem, context, actualSimState, currentImsi));
        call.enqueue(new Callback<DeregisterResponse>() {
            @Override
            public void onResponse(Call<DeregisterResponse> call, Response<DeregisterResponse> response) {
                if (response.isSuccessful()) {
                    Logger.debug("auto", "Sim changed updated to server with status.." + response.code());
                    checkForCurrentIMSIChange(simItem, context);
                } else {
                    Logger.debug("auto", "Sim changed NOT updated to server with status.." + response.code());
                    SimRegistrationHelper.rebuildSimChangeJobAndSchedule(context, String.valueOf(simItem.simSlot), actualSimState, currentImsi);
                }
            }

            @Override
            public void onFailure(Call<DeregisterResponse> call, Throwable t) {
                Logger.debug("auto", "Sim changed update failure .." + t.getMessage() + "  " + t.getCause());
                SimRegistrationHelper.rebuildSimChangeJobAndSchedule(context,
                        String.valueOf(simItem.simSlot), actualSimState, currentImsi);
            }
        });
    }

    /**
     * Posts the API key, slot and error type. The result is only logged, with no retry on any
     * path.
     */
    public void updateErrorToServer(final Context context, String simSlot, final String errorStatus, String errorDetail) {
        String apiUrl = BASE_URL.concat("inbox/v1/register/error");
        Call<BaseResponse> call = apiService.updateMOSendStatus(apiUrl, constructRequestBodyForErrorNotification(context, simSlot, errorStatus));
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.isSuccessful()) {
                    Logger.debug("auto", "Error :" + errorStatus + "  updated to server with status.." + response.code());
                } else {
                    Logger.debug("auto", "Error :" + errorStatus + " NOT updated to server with status.." + response.code());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                Logger.debug("auto", "Error :" + errorStatus + " NOT updated to server with status.." + t.getMessage() + "  " + t.getCause());
            }
        });
    }

    /**
     * When a previous IMSI is stored and differs from a non-empty current one, the previous value
     * is replaced with the result of AppUtils.getPreviousIMSINumberOnAppUpgrade. Example: previous
     * "A" and current "B" updates it; current "" or no stored previous leaves it unchanged. The
     * slot string must be numeric.
     */
    private void checkForCurrentIMSIChange(SimInfo simInfo, Context context) {
        String currentImsi = AppPreferences.getInstance(context).getCurrentImsiNumber(Integer.parseInt(simInfo.simSlot));
        String previousImsi = AppPreferences.getInstance(context).getPreviousImsiNumber(Integer.parseInt(simInfo.simSlot));

        if (!TextUtils.isEmpty(previousImsi)) {
            // currentImsi is dereferenced here, so the stored current IMSI must not be null once a
            // previous IMSI exists.
            if (!currentImsi.equalsIgnoreCase(previousImsi)) {
                if (!currentImsi.equalsIgnoreCase("")) {
                    AppPreferences.getInstance(context).setPreviousImsiNumber(Integer.parseInt(simInfo.simSlot)
                            , AppUtils.getPreviousIMSINumberOnAppUpgrade(currentImsi, Integer.parseInt(simInfo.simSlot),
                                    AppPreferences.getInstance(context)));
                }
            }
        }

        // Clear the stored current IMSI when the SIM in this slot is reported absent.
        SimStatus simStatus = AppUtils.getIsSimCardStatusChange(context);
        // Slot "0" checks SIM one's status. Any other slot string checks SIM two's.
        if ("absent".equalsIgnoreCase("0".equals(simInfo.simSlot) ? simStatus.getSimOneState() : simStatus.getSimTwoState())) {
            AppPreferences.getInstance(context).setCurrentImsiNumber(Integer.parseInt(simInfo.simSlot)
                    , "");
        }
    }

    /**
     * Builds the SIM-change body from stored values. The previousImsi key is left out when no
     * previous IMSI is stored, while currentImsi is always added, even when it is empty.
     */
    private HashMap<String, String> constructRequestBody(SimInfo simInfo, Context context, String actualSimState) {
        HashMap<String, String> params = new HashMap<>();
        params.put("apiKey", AppPreferences.getInstance(context).getApiKey());
        params.put("simPosition", String.valueOf(simInfo.simSlot));
        params.put("sim_change_details", AppPreferences.getInstance(context).getStatusBasedOnSimSlot(Integer.parseInt(simInfo.simSlot)));
        params.put("simState", actualSimState);

        String previousImeiNo = AppPreferences.getInstance(context).getPreviousImsiNumber(Integer.parseInt(simInfo.simSlot));
        if (!TextUtils.isEmpty(previousImeiNo)) {
            params.put("previousImsi", previousImeiNo);
        }

        params.put("currentImsi", AppPreferences.getInstance(context).getCurrentImsiNumber(Integer.parseInt(simInfo.simSlot)));
        return params;
    }

    /**
     * Same as the other builder, except currentImsi is the value passed in rather than the stored
     * one.
     */
    private HashMap<String, String> constructRequestBody(SimInfo simInfo, Context context, String actualSimState, String imeiNo) {
        HashMap<String, String> params = new HashMap<>();
        params.put("apiKey", AppPreferences.getInstance(context).getApiKey());
        params.put("simPosition", String.valueOf(simInfo.simSlot));
        params.put("sim_change_details", AppPreferences.getInstance(context).getStatusBasedOnSimSlot(Integer.parseInt(simInfo.simSlot)));
        params.put("simState", actualSimState);

        String previousImeiNo = AppPreferences.getInstance(context).getPreviousImsiNumber(Integer.parseInt(simInfo.simSlot));
        if (!TextUtils.isEmpty(previousImeiNo)) {
            params.put("previousImsi", previousImeiNo);
        }

        params.put("currentImsi", imeiNo);
        Logger.debug("auto", "the current imsi is :" + imeiNo);
        return params;
    }

    /**
     * The body carries the stored API key, the slot string as given and the error type.
     */
    private HashMap<String, String> constructRequestBodyForErrorNotification(Context context, String simSlot, String error) {
        HashMap<String, String> params = new HashMap<>();
        params.put("apiKey", AppPreferences.getInstance(context).getApiKey());
        params.put("simSlot", simSlot);
        params.put("errorType", error);
        return params;
    }

    /**
     * Marks whichever slot records exist as failed and stores them. The state preferences and
     * verification flags are not touched here.
     */
    private void updateSimDataOnFailureCase(Context context) {

        SimInfo simInfoSim1 = AppUtils.getSimOneData(context);

        SimInfo simInfoSim2 = AppUtils.getSimTwoData(context);

        if (simInfoSim1 != null) {
            simInfoSim1.simOneState = SIM_ONE_REGISTRATION_FAILURE;
            AppUtils.setSimRequestItemData(context, simInfoSim1);
        }

        if (simInfoSim2 != null) {
            simInfoSim2.simTwoState = SIM_TWO_REGISTRATION_FAILURE;
            AppUtils.setSimRequestItemData(context, simInfoSim2);
        }
    }

    /**
     * Reports an app upgrade with both API keys and numbers, retrying later when the server does
     * not confirm. The SMS retriever is started once for each non-empty API key, so twice when
     * both are present. imsiList must hold at least two entries, because its first two are sent as
     * separate arguments.
     */
    public void appUpgradeNotificationToServer(final Context context, String apiKeyOne, String apiKeyTwo, String phoneNumberOne,
                                               String phoneNumberTwo, final ArrayList<String> imsiList, boolean GOOGLE_PLAY_BUILD, String VERSION) {

        if (!TextUtils.isEmpty(apiKeyOne)) {
            SmsRetrieverStarter.startSMSRetriever(context);
        }

        if (!TextUtils.isEmpty(apiKeyTwo)) {
            SmsRetrieverStarter.startSMSRetriever(context);
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("apiKeyOne", apiKeyOne);
        params.put("apiKeyTwo", apiKeyTwo);
        params.put("phoneNumberOne", phoneNumberOne);
        params.put("phoneNumberTwo", phoneNumberTwo);
        params.put("googlePlayBuild", GOOGLE_PLAY_BUILD);
        params.put("version", VERSION);
        String apiUrl = BASE_URL.concat("inbox/v1/register/upgrade");
        final Call<BaseResponse> call = apiService.upgradeUserAPI(apiUrl, params, imsiList.get(0), imsiList.get(1));
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                Logger.debug("auto", "The response of upgrade api is :" + response.code());
                // Every HTTP answer, 2xx or not, triggers a config refresh. A transport failure
                // does not.
                RegistrationExecutionImpl.getInstance().refreshConfig(context);
                if (!response.isSuccessful()) {
                    // A non-2xx reply schedules a retry at the current time plus
                    // LATENCY_FOR_APP_UPDATE_RETRY, with the same arguments. The pending-update
                    // flag stays set.
                    SimRegistrationHelper.setPendingIntentForAppUpdateService(context, System.currentTimeMillis() + RegistrationConstants.LATENCY_FOR_APP_UPDATE_RETRY, apiKeyOne, apiKeyTwo
                            , phoneNumberOne, phoneNumberTwo, imsiList);
                } else {
                    // Only a 2xx reply clears the flag that marks the upgrade notice as still
                    // owed.
                    AppPreferences.getInstance(context).setIsUpdateNotificationToServerRequired(false);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                Logger.debug("auto", "Upgrade API failed with error :" + t.getCause());
                SimRegistrationHelper.setPendingIntentForAppUpdateService(context, System.currentTimeMillis() + RegistrationConstants.LATENCY_FOR_APP_UPDATE_RETRY, apiKeyOne, apiKeyTwo
                        , phoneNumberOne, phoneNumberTwo, imsiList);
            }
        });
    }

    /**
     * Normalises the slot label before posting the user's consent answer. Example: "simSlot0"
     * becomes "0" and "simSlot1" becomes "1"; other text passes through unchanged, and null stays
     * null. The result is only logged.
     */
    public void updateUserConsentForMO(String apiKey, final String userClickedValue, String simSlot) {
        HashMap<String, Object> params = new HashMap<>();
        String updatedSimSlot;
        updatedSimSlot = (simSlot != null) ? simSlot.replace("simSlot0", "0").replace("simSlot1", "1") : simSlot;
        params.put("apiKey", apiKey);
        params.put("simSlot", updatedSimSlot);
        params.put("userResponse", userClickedValue);
        String apiUrl = BASE_URL.concat("inbox/v1/register/userResponse");
        final Call<BaseResponse> call = apiService.updateUserResponseToServer(apiUrl, params);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                Logger.debug("auto", "User Consent Updated Successfully " + response.code() + "  " + userClickedValue);
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                Logger.debug("auto", "Error - User Consent Not Updated" + t.getCause());
            }
        });

    }

    /**
     * Creates a 30000 ms countdown whose 1000 ms ticks do nothing. On finish, it updates the
     * slot's in-progress data through AppUtils and broadcasts the returned record. The new timer
     * replaces the reference in mCountDownTimer.
     */
    private void startCountdownTimer(final Context context, final int simSlot) {
        mCountDownTimer = new CountDownTimer(30000L, 1000) {
            @Override
            public void onFinish() {
                SimInfo simItem = AppUtils.updateRequestDataInCaseOfInProgress(context, simSlot);
                RxEvent rxEvent = new RxEvent("update_settings_ui_on_manual_registration_succes", simItem);
                rxBus.send(rxEvent);
            }

            @Override
            public void onTick(long millisUntilFinished) {
            }
        }.start();
    }

    /**
     * Does nothing when no timer has been started yet.
     */
    private void cancelTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    /**
     * Requests fresh config using the key from SimRegistrationHelper.fetchApiKey. On a 2xx reply
     * it saves the config, then registers the push token and calls getMe with the key from
     * AppPreferences.getApiKey. Non-2xx replies and failures change nothing.
     */
    public void refreshConfig(final Context context) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("apiKey", SimRegistrationHelper.fetchApiKey());
        String apiUrl = BASE_URL.concat("inbox/v1/register/config");
        Call<ServerConfig> call = apiService.registerConfig(apiUrl, params);
        call.enqueue(new Callback<ServerConfig>() {
            @Override
            public void onResponse(Call<ServerConfig> call, Response<ServerConfig> response) {
                if (response.isSuccessful()) {
                    Logger.debug("auto", "refresh config is successful...");
                    saveReceivedConfig(context, response.body());
                    new RegistrationFacade().pnRegistration(context, AppPreferences.getInstance(context).getApiKey(),
                            AppPreferences.getInstance(context).getFCMToken());
                    new RegistrationFacade().getMe(AppPreferences.getInstance(context).getApiKey());
                }
            }

            @Override
            public void onFailure(Call<ServerConfig> call, Throwable t) {
                Logger.debug("auto", "refresh config failed...");
            }
        });
    }

    /**
     * Posts the API key with the GOOGLE_PLAY_BUILD flag. Success and failure are only logged, and
     * no state changes.
     */
    public void updateGPCompliant(String apiKey, boolean GOOGLE_PLAY_BUILD) {
        Logger.debug("auto", "Updating MO Support Device with GOOGLE_PLAY_BUILD: " + GOOGLE_PLAY_BUILD);
        HashMap<String, Object> params = new HashMap<>();
        params.put("apiKey", apiKey);

        params.put("googlePlayBuild", GOOGLE_PLAY_BUILD);

        String apiUrl = BASE_URL.concat("inbox/v1/register/updateBuildType");
        Call<Object> call = apiService.updateMOSupport(apiUrl, params);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.isSuccessful()) {
                    Logger.debug("auto", "updateGPCompliant in onResponse is Successful");
                } else {
                    Logger.debug("auto", "updateGPCompliant in onResponse is Failed");
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                Logger.debug("auto", "updateGPCompliant in onFailure is Failed");
            }
        });
    }
}
