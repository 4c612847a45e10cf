/*
 * Builds the settings screen: a row for each SIM slot (0 and 1) showing whether that slot is
 * registered, and a row naming the current default SMS app. Lifecycle callbacks drive it. onCreate
 * injects the event bus, onViewCreated subscribes to it and fills the SIM rows from the stored
 * per-slot data, and onResume refreshes the default SMS app row. Row state lives in observable
 * fields of the fragment-scoped view model that the binding displays, while fonts, colours,
 * enabled state and tags are set on the buttons directly. A manual-registration success event on
 * the bus rebuilds both SIM rows.
 */
package io.evrilor.smsapp.ui.settings.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.data.RxEvent;
import io.evrilor.smsapp.databinding.SettingsFragBinding;
import io.evrilor.smsapp.enums.SimOneRegistrationState;
import io.evrilor.smsapp.enums.SimTwoRegistrationState;
import io.evrilor.smsapp.event.EventBus;
import io.evrilor.smsapp.event.EventListener;
import io.evrilor.smsapp.event.RxBusHelper;
import io.evrilor.smsapp.sim.SimInfo;
import io.evrilor.smsapp.registration.RegistrationFacade;
import io.evrilor.smsapp.registration.SimRegistrationHelper;
import io.evrilor.smsapp.ui.base.view.BaseConversationFragment;
import io.evrilor.smsapp.ui.settings.viewmodel.SettingsFragViewModel;
import io.evrilor.smsapp.utils.AppPreferences;
import io.evrilor.smsapp.utils.AppUtils;
import io.evrilor.smsapp.utils.Logger;

import java.util.List;

import javax.inject.Inject;

/**
 * Settings screen that listens on the event bus so it can redraw the SIM rows when a manual
 * registration succeeds.
 */
public class SettingsFragment extends BaseConversationFragment<SettingsFragBinding, SettingsFragViewModel>
        implements EventListener {

    private static final String TAG = "c";
    /**
     * Set by the app component in onCreate, so it is ready before registerEvents runs in
     * onViewCreated.
     */
    @Inject
    public EventBus rxBus;
    /**
     * Non-null only while subscribed. It is created once per fragment and released only in
     * onDestroy, so the subscription outlives a destroyed and recreated view.
     */
    private RxBusHelper rxBusHelper;
    /**
     * Captured in onViewCreated and used by the SIM button clicks. It stays null until the view
     * exists, and clicks that arrive earlier do nothing.
     */
    FragmentActivity fragActivity = null;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Injection must come before onViewCreated, which hands rxBus to the event helper.
        MainApplication.getInstance().getAppComponent().inject(this);
        setHasOptionsMenu(true);
        // Updates the stored request data for slot 0 and then slot 1.
        AppUtils.updateRequestDataInCaseOfInProgress(getContext(),0);
        AppUtils.updateRequestDataInCaseOfInProgress(getContext(),1);
        // Everything in this block only logs stored preferences. A failure here is logged and does
        // not stop the fragment from being created.
        try {
            AppUtils.updateRequestDataInCaseOfInProgress(getContext(),0);
            AppUtils.updateRequestDataInCaseOfInProgress(getContext(),1);
            Logger.d("auto", "VMN :"+ AppPreferences.getInstance(getContext()).getMoDestination());
            Logger.d("auto", "MT format :"+ AppPreferences.getInstance(getContext()).getMTFormat());
            Logger.d("auto", "MT params :"+ AppPreferences.getInstance(getContext()).getMTParams());
            Logger.d("auto", "MT template :"+ AppPreferences.getInstance(getContext()).getMTTemplates());
            Logger.d("auto", "Reg action : "+ AppPreferences.getInstance(getContext()).getInitRegistrationAction());
        }catch (Exception e) {
            Logger.d("auto", "Exception is : "+ e.getMessage() + "  "+ e.getCause());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding.setVariable(2, this);
        // Subscribing before the rows are drawn lets a success event that arrives later redraw
        // them.
        registerEvents();
        setUpProfileData();
        fragActivity = getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        setCurrentDefaultSMSAppName();
        String packageName = getActivity().getPackageName();
        // The row is disabled once this app is the default, so it can only be tapped to open the
        // picker while another app holds the role.
        mBinding.defaultSmsNameContainer.setEnabled(!AppUtils.isDefaultSmsPackage(getActivity(), packageName));
    }


    /**
     * Draws one row for each SIM reported by AppUtils.getSimInfoList(). With an empty list nothing
     * is set, and the rows keep the view model's initial values.
     */
    private void setUpProfileData() {
        List<SimInfo> simInfo = AppUtils.getSimInfoList();
        if (simInfo.size() > 0) {
            for (SimInfo info : simInfo) {
                setSimInfoToUi(info, simInfo);
            }
        }
    }

    /**
     * Looks up the stored data by slot index as a string ("0" or "1") and sends it, or null when
     * nothing is stored, to the matching row. SIMs in any slot other than 0 or 1 are ignored.
     */
    private void setSimInfoToUi(SimInfo info, List<SimInfo> simInfoList) {
        io.evrilor.smsapp.model.SimInfo simData = AppUtils.
                getSimDataBasedOnSlot(getActivity(), String.valueOf(info.getSimSlotIndex()));
        if (simData != null) {
            if (info.getSimSlotIndex() == 0) {
                setUpSimOneRegistrationUI(simData, simInfoList.size());
            } else if (info.getSimSlotIndex() == 1) {
                setUpSimTwoRegistrationUI(simData, simInfoList.size());
            }
        } else {
            if (info.getSimSlotIndex() == 0) {
                setUpSimOneRegistrationUI(null, simInfoList.size());
            } else if (info.getSimSlotIndex() == 1) {
                setUpSimTwoRegistrationUI(null, simInfoList.size());
            }
        }
    }

    /**
     * Sets row one from the stored slot-0 data. size is the SIM count from the caller, and it
     * decides which rows hide.
     */
    private void setUpSimOneRegistrationUI(io.evrilor.smsapp.model.SimInfo simData, int size) {
        Logger.d("auto", "Sim 1 setup UI called ...");
        List<SimInfo> simInfoList = AppUtils.getSimInfoList();
        // Example: a phone with one SIM in slot 1 gives size 1 and get(0) slot 1, so row one is
        // hidden and nothing else is touched. This reads the SIM list again, so it assumes the
        // list still holds at least one entry when size is 1.
        if (size == 1 && simInfoList.get(0).getSimSlotIndex() == 1) {
            getCurrentViewModel().mSimOneVisibility.set(false);
            return;
        }
        // With no stored data the button's enabled state is left as it was. Only the labels switch
        // to register-now.
        if (simData != null) {
            mBinding.simOneBtn.setEnabled(true);
            // Registered: shows the masked phone number and a grey italic "re-register" button.
            if (SimOneRegistrationState.SIM_ONE_REGISTRATION_SUCCESS == simData.simOneState) {
                getCurrentViewModel().mSimOneMobileNumber.set(AppUtils.replaceLastFourNumber(getActivity(), simData.phoneNumber));
                getCurrentViewModel().mSimOneVisibility.set(true);
                getCurrentViewModel().mSimOneRightButtonText.set(getActivity().getString(R.string.re_register_text));
                getCurrentViewModel().mSimOneButtonBg.set(ContextCompat.getDrawable(getActivity(),
                        R.drawable.bg_re_register_round));
                setTypeFaceToSimOneButton(R.color.color_adadad, R.font.roboto_medium_italic);
            } else if (SimOneRegistrationState.SIM_ONE_AUTO_REGISTRATION == simData.simOneState || SimOneRegistrationState.SIM_ONE_REGISTRATION_IN_PROGRESS == simData.simOneState) {
                mBinding.simOneBtn.setEnabled(false);
                // simSlot is parsed from the stored string, so a non-numeric value throws
                // NumberFormatException. The in-progress look goes to the row for that stored
                // slot, not necessarily row one.
                setupRegistrationInProgressUI(Integer.parseInt(simData.simSlot));
            } else {
                setSimOneRegisterNowView();
            }
            getCurrentViewModel().mSimOneVisibility.set(true);
        } else {
            setSimOneRegisterNowView();
        }
        // With a single SIM in slot 0 the other row is hidden here.
        if (size == 1)
            getCurrentViewModel().mSimTwoVisibility.set(false);
        // The button's tag holds the slot data, which may be null, for later reads from the view.
        mBinding.simOneBtn.setTag(simData);
    }

    /**
     * p is a colour resource and the second argument is a font resource, both resolved against the
     * activity.
     */
    private void setTypeFaceToSimOneButton(int p, int roboto_medium_italic) {
        Typeface typeface = ResourcesCompat.getFont(getActivity(), roboto_medium_italic);
        mBinding.simOneBtn.setTypeface(typeface);
        mBinding.simOneBtn.setTextColor(ContextCompat.getColor(getActivity(), p));
    }

    /**
     * Default look for an unregistered slot: white regular text on the register-now background,
     * with the number cleared.
     */
    private void setSimOneRegisterNowView() {
        getCurrentViewModel().mSimOneRightButtonText.set(getActivity().getString(R.string.setting_register_now));
        getCurrentViewModel().mSimOneButtonBg.set(ContextCompat.getDrawable(getActivity(),
                R.drawable.bg_register_now_ronded));
        getCurrentViewModel().mSimOneVisibility.set(true);
        getCurrentViewModel().mSimOneMobileNumber.set("");
        setTypeFaceToSimOneButton(R.color.white, R.font.roboto_medium);
    }

    /**
     * Mirrors the row-one setup for slot 1, with the roles of the two slots swapped in the
     * single-SIM checks. Here only the IN_PROGRESS state leads to the in-progress look, and every
     * other non-success state gets the register-now view.
     */
    private void setUpSimTwoRegistrationUI(io.evrilor.smsapp.model.SimInfo simData, int size) {
        List<SimInfo> simInfoList = AppUtils.getSimInfoList();
        // Example: one SIM in slot 0 gives size 1 and get(0) slot 0, so row two is hidden and the
        // method returns.
        if (size == 1 && simInfoList.get(0).getSimSlotIndex() == 0) {
            getCurrentViewModel().mSimTwoVisibility.set(false);
            return;
        }
        if (simData != null) {
            mBinding.simTwoBtn.setEnabled(true);
            if (SimTwoRegistrationState.SIM_TWO_REGISTRATION_SUCCESS == simData.simTwoState) {
                getCurrentViewModel().mSimTwoMobileNumber.set(AppUtils.replaceLastFourNumber(getActivity(), simData.phoneNumber));
                getCurrentViewModel().mSimTwoVisibility.set(true);
                getCurrentViewModel().mSimTwoRightButtonText.set(getActivity().getString(R.string.re_register_text));
                getCurrentViewModel().mSimTwoButtonBg.set(ContextCompat.getDrawable(getActivity(),
                        R.drawable.bg_re_register_round));
                setTypeFaceToSimTwoButton(R.color.color_adadad, R.font.roboto_medium_italic);
            } else if (SimTwoRegistrationState.SIM_TWO_REGISTRATION_IN_PROGRESS == simData.simTwoState) {
                mBinding.simTwoBtn.setEnabled(false);
                setupRegistrationInProgressUI(Integer.parseInt(simData.simSlot));
            } else {
                setSimTwoRegisterNowView();
            }
            getCurrentViewModel().mSimTwoVisibility.set(true);
        } else {
            setSimTwoRegisterNowView();
        }
        if (size == 1)
            getCurrentViewModel().mSimOneVisibility.set(false);
        mBinding.simTwoBtn.setTag(simData);
    }

    private void setTypeFaceToSimTwoButton(int p, int roboto_medium_italic) {
        Typeface typeface = ResourcesCompat.getFont(getActivity(), roboto_medium_italic);
        mBinding.simTwoBtn.setTypeface(typeface);
        mBinding.simTwoBtn.setTextColor(ContextCompat.getColor(getActivity(), p));
    }

    private void setSimTwoRegisterNowView() {
        getCurrentViewModel().mSimTwoRightButtonText.set(getActivity().getString(R.string.setting_register_now));
        getCurrentViewModel().mSimTwoButtonBg.set(ContextCompat.getDrawable(getActivity(),
                R.drawable.bg_register_now_ronded));
        getCurrentViewModel().mSimTwoVisibility.set(true);
        getCurrentViewModel().mSimTwoMobileNumber.set("");
        setTypeFaceToSimTwoButton(R.color.white, R.font.roboto_medium);
    }

    /*
     * Set up registration in progress UI
     * */
    private void setupRegistrationInProgressUI(int simSlot) {
        // A null background removes the button shape, so the in-progress text shows as plain grey
        // italic text. Slots other than 0 and 1 change nothing.
        if (simSlot == 0) {
            getCurrentViewModel().mSimOneButtonBg.set(null);
            getCurrentViewModel().mSimOneRightButtonText.set(getActivity().getString(R.string.registration_in_progress));
            Typeface typeface = ResourcesCompat.getFont(getActivity(), R.font.roboto_medium_italic);
            mBinding.simOneBtn.setTypeface(typeface);
            mBinding.simOneBtn.setTextColor(ContextCompat.getColor(getActivity(), R.color.manatee));
        } else if (simSlot == 1) {
            getCurrentViewModel().mSimTwoButtonBg.set(null);
            getCurrentViewModel().mSimTwoRightButtonText.set(getActivity().getString(R.string.registration_in_progress));
            Typeface typeface = ResourcesCompat.getFont(getActivity(), R.font.roboto_medium_italic);
            mBinding.simTwoBtn.setTypeface(typeface);
            mBinding.simTwoBtn.setTextColor(ContextCompat.getColor(getActivity(), R.color.manatee));
        }
    }

    private void setCurrentDefaultSMSAppName() {
        getCurrentViewModel().mDefaultSmsAppName.set(AppUtils.getCurrentDefaultSMSAppName(getActivity()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.settings_fragment;

    }

    @Override
    public int getBindingVariable() {
        return 29;
    }

    @Override
    public SettingsFragViewModel getViewModel() {
        // Returns the same view model instance for this fragment each time, so the rows'
        // observable fields survive repeated calls and configuration changes.
        return ViewModelProviders.of(this).get(SettingsFragViewModel.class);
    }

    // Remove unwanted menu items.
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes every item that other menu contributors added, so the toolbar shows no options
        // on this screen.
        menu.clear();
    }

    @Override
    public void onDestroy() {
        // Drops the bus subscription before the fragment goes away so no event reaches a destroyed
        // fragment.
        unregisterEvents();
        super.onDestroy();
    }

    @Override
    public void onViewClick(View v) {
        // The sim buttons are disabled while their slot shows registration in progress, so these
        // cases run only for the registered or register-now states.
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.default_sms_name_container:
                showDefaultSmsDialog();
                break;
            case R.id.sim_one_btn:
                // Starts MT registration for slot 0 with the country code and an empty string. The
                // next case does the same for slot 1.
                if (fragActivity != null)
                    new RegistrationFacade().callMTRegistration(fragActivity,
                            SimRegistrationHelper.getCountryCode(), "", 0);
                break;
            case R.id.sim_two_btn:
                if (fragActivity != null)
                    new RegistrationFacade().callMTRegistration(fragActivity,
                            SimRegistrationHelper.getCountryCode(), "", 1);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode -1 is Activity.RESULT_OK. On that result for request 101 the default SMS app
        // name is read again.
        if (requestCode == 101 && resultCode == -1) {
            setCurrentDefaultSMSAppName();
        }
    }

    private void registerEvents() {
        // The null check keeps a recreated view (onViewCreated running again) from adding a second
        // subscription.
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
    public void onEventTrigger(Object event) {
        // Anything that is not an RxEvent is ignored.
        if (event instanceof RxEvent) {
            handleRxEvents((RxEvent) event);
        }
    }
    /**
     * Method to handle events trigger by RxBus
     * @param rxEvent
     */

    private void handleRxEvents(RxEvent rxEvent) {
        // Only one event name is handled, and others are ignored. A null event name makes the
        // string switch throw NullPointerException.
        switch (rxEvent.getEventName()) {
            case "update_settings_ui_on_manual_registration_succes":
                updateUI(rxEvent);
                break;
        }
    }

    public void updateUI(RxEvent rxEvent) {
        // The current SIM count, not the payload, decides which rows are hidden.
        List<SimInfo> simInfoList = AppUtils.getSimInfoList();
        io.evrilor.smsapp.model.SimInfo simData = (io.evrilor.smsapp.model.SimInfo) rxEvent.getEventData();
        // The payload only acts as a trigger. Both rows are rebuilt from the stored data for slots
        // 0 and 1. A null payload skips the refresh, and a payload that is not io.evrilor.smsapp.model.SimInfo throws
        // ClassCastException.
        if (simData != null) {
            setUpSimOneRegistrationUI(AppUtils.getSimDataBasedOnSlot(getContext(), "0"), simInfoList.size());
            setUpSimTwoRegistrationUI(AppUtils.getSimDataBasedOnSlot(getContext(), "1"), simInfoList.size());
        }
    }
}
