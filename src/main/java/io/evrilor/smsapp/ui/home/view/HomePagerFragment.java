/*
 * Hosts the conversation tab pager and runs the SIM number registration dialogs on top of it.
 * onCreate injects the event bus, reads the tab a notification asked for and, when READ_SMS is
 * granted, starts an initial message import and then a fuller import three seconds later.
 * onViewCreated wires the ViewPager, the TabLayout and the custom tab views, whose titles follow
 * unread counts from the view model. Rx bus events, registered in onActivityCreated and dropped on
 * detach or destroy, show or hide the FAB and tab strip, open the manual registration dialog,
 * check submitted numbers and act on verification results. A shared 60-second countdown with a
 * non-cancelable timer dialog covers the wait, and a result counter decides when the flow moves
 * on.
 */
package io.evrilor.smsapp.ui.home.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.databinding.HomePagerBinding;
import io.evrilor.smsapp.databinding.CustomTabBinding;
import io.evrilor.smsapp.databinding.RegDialogCommonBinding;
import io.evrilor.smsapp.databinding.TimerDialogCommonBinding;
import io.evrilor.smsapp.enums.SmsCategory;
import io.evrilor.smsapp.enums.SimOneRegistrationState;
import io.evrilor.smsapp.enums.SimTwoRegistrationState;
import io.evrilor.smsapp.data.RxEvent;
import io.evrilor.smsapp.data.SimDataPair;
import io.evrilor.smsapp.data.ManualRegistrationEventData;
import io.evrilor.smsapp.data.OtpSlotInfo;
import io.evrilor.smsapp.event.EventBus;
import io.evrilor.smsapp.event.EventListener;
import io.evrilor.smsapp.event.RxBusHelper;
import io.evrilor.smsapp.model.SimInfo;
import io.evrilor.smsapp.model.TabItem;
import io.evrilor.smsapp.model.ToolbarState;
import io.evrilor.smsapp.registration.RegistrationFacade;
import io.evrilor.smsapp.registration.SimRegistrationHelper;
import io.evrilor.smsapp.ui.adapter.ConversationTabsAdapter;
import io.evrilor.smsapp.ui.base.view.BaseConversationFragment;
import io.evrilor.smsapp.ui.compose.view.ComposeSmsActivity;
import io.evrilor.smsapp.ui.earlierSMS.FetchEarlierSMS;
import io.evrilor.smsapp.ui.home.viewmodel.CustomTabViewModel;
import io.evrilor.smsapp.ui.home.viewmodel.HomeFragmentViewModel;
import io.evrilor.smsapp.ui.registration.viewmodel.RegistrationDialogViewModel;
import io.evrilor.smsapp.utils.AppPreferences;
import io.evrilor.smsapp.utils.AppUtils;
import io.evrilor.smsapp.utils.Logger;
import io.evrilor.smsapp.utils.UiUtils;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class HomePagerFragment extends BaseConversationFragment<HomePagerBinding, HomeFragmentViewModel> implements
        TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener, EventListener {

    /**
     * Request code passed to requestPermissions in getPermissionToReadSMS and matched again in
     * onRequestPermissionsResult.
     */
    public static final int READ_SMS_PERMISSIONS_REQUEST = 1;
    private ConversationTabsAdapter mHomePagerAdapter;
    /**
     * Category whose tab opens first. getBundleData replaces it from the arguments, and its
     * ordinal is used directly as the page index, so the enum order must match the tab order.
     */
    private SmsCategory mConversationTypeFromNotification = SmsCategory.PERSONAL;
    private static final String TAG = "a";
    /**
     * Counts manual verification results. The submit handler presets it to 0 or 1,
     * manualRegistrationHandlingBasedOnStatus adds one per result, and showMrScreen moves on at 2
     * on dual-SIM devices.
     */
    private int mManualRegistrationApiCallCount = 0;
    /**
     * The one running countdown. showCountdownTimer cancels it before replacing it, and
     * cancelTimer stops it without clearing the reference.
     */
    public CountDownTimer mCountDownTimer;
    private RegistrationDialogViewModel mRegistrationDialogViewModel;
    /**
     * Null until showRegistrationDialog builds it. hideRegistrationDialog dismisses it and sets it
     * back to null, so the next show inflates a fresh binding.
     */
    private AlertDialog mRegistrationDialog;
    /**
     * Binding of the registration dialog, holding the country pickers and number fields read by
     * the submit event. It is only assigned when showRegistrationDialog inflates the dialog, so
     * that event depends on the dialog having been shown.
     */
    private RegDialogCommonBinding mRegistrationCommonBinding;
    private AlertDialog mTimerDialog;
    public ProgressDialog progressDlg;
    /**
     * Static field assigned the same dialog as progressDlg in onCreate, so the dialog can be
     * reached without an instance of this fragment.
     */
    public static ProgressDialog progDialog;
    public static boolean isImportMessagesLoadingComplete = false;
    public static boolean isIgnoreSIM1Registration = false;
    public static boolean isIgnoreSIM2Registration = false;
    /**
     * Passed to importEarlierSmsAndMms by the delayed import in onCreate.
     */
    public static boolean firstTimeRun = true;

    /**
     * Filled by the application component in onCreate. Every event this fragment sends goes
     * through it.
     */
    @Inject
    public EventBus rxBus;

    /**
     * Subscribes this fragment as the EventListener in registerEvents and unsubscribes it in
     * unregisterEvents.
     */
    @Inject
    public RxBusHelper rxBusHelper;

    @Override
    public int getBindingVariable() {
        // to bind a view model to view
        return 20;
    }

    @Override
    public int getLayoutId() {
        // layout by which we will inflate our fragment
        return R.layout.fragment_home_pager;
    }

    /**
     * ViewModelProviders.of(this) scopes the model to this fragment, so repeated calls return the
     * same retained instance.
     */
    @Override
    public HomeFragmentViewModel getViewModel() {
        // our fragment's view model
        return ViewModelProviders.of(this).get(HomeFragmentViewModel.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The base class call runs first, because mBinding, used by every following line, has to
        // exist before it is touched.
        super.onViewCreated(view, savedInstanceState);
        // we are getting view model here
        mRegistrationDialogViewModel = ViewModelProviders.of(this).get(RegistrationDialogViewModel.class);

        // listen for tab selection changes
        mBinding.tabLayout.addOnTabSelectedListener(this);

        // add on page listener for view pager
        mBinding.fragmentPager.addOnPageChangeListener(this);

        // create and initialize adapter of our view pager
        mHomePagerAdapter = new ConversationTabsAdapter(getChildFragmentManager(),
                Arrays.asList(getResources().getStringArray(R.array.tab_title)));

        // attach the adapter to the view pager
        mBinding.fragmentPager.setAdapter(mHomePagerAdapter);

        // link the tab layout with the view pager
        mBinding.tabLayout.setupWithViewPager(mBinding.fragmentPager);

        // set this fragment as the click handler of the binding
        mBinding.setHandlers(this);

        // setting offscreen page limit to 3
        mBinding.fragmentPager.setOffscreenPageLimit(3);

        // open the tab of the conversation type passed in the arguments
        if (mConversationTypeFromNotification != null) {
            // With no notification argument the default PERSONAL opens the page at that enum's
            // position.
            mBinding.fragmentPager.setCurrentItem(mConversationTypeFromNotification.ordinal());
        }

        // Must come after setupWithViewPager, because that call rebuilds the tabs from the adapter
        // titles and would replace custom views set any earlier.
        setUpCustomTabs();

        final AppPreferences mPref = AppPreferences.getInstance(view.getContext());
        // The overlay event carries no data and is sent only while the preference says the home
        // overlay has not yet been shown.
        if (!mPref.isHomeOverlayShow()) {
            RxEvent rxEvent = new RxEvent("instruction_overlay", null);
            rxBus.send(rxEvent);
        }
    }

    /**
     * Called from onCreate, before the view exists, so the requested tab is known when
     * onViewCreated sets the current page. If the key is missing, the default stays, and the
     * stored value must be a SmsCategory for the cast to succeed.
     */
    private void getBundleData() {
        Bundle args = getArguments();
        if (args != null && args.containsKey("notification_conversation_type")) {
            mConversationTypeFromNotification = (SmsCategory) args.get("notification_conversation_type");
        }
    }


    /**
     * Refreshes the dialog's per-SIM sections and opens the registration dialog for each SIM that
     * has neither succeeded nor is in progress. It closes any dialog and returns early when both
     * SIMs succeeded. When no SIM slot is detected, it returns without showing anything. With two
     * failing SIMs, showRegistrationDialog runs twice, and the second call stops at its isShowing
     * check.
     */
    @Deprecated
    private void initManualRegistrations() {
        SimInfo simOneInfo = AppUtils.getSimOneData(getActivity());
        SimInfo simTwoInfo = AppUtils.getSimTwoData(getActivity());
        if (simOneInfo != null && simTwoInfo != null && SimOneRegistrationState.SIM_ONE_REGISTRATION_SUCCESS == simOneInfo.simOneState
                && SimTwoRegistrationState.SIM_TWO_REGISTRATION_SUCCESS == simTwoInfo.simTwoState) {
            if (mRegistrationDialog != null) {
                mRegistrationDialog.dismiss();
            }
            return;
        }
        // This list uses a different SimInfo type that describes the detected SIM slots, while the
        // model SimInfo above holds the stored registration state.
        List<io.evrilor.smsapp.sim.SimInfo> simInfoList = AppUtils.getSimInfoList();
        if (simInfoList.size() == 0) {
            return;
        }

        if (simInfoList.size() > 1) {
            simOneRelatedUiChanges(simOneInfo);
            simTwoRelatedUiChanges(simTwoInfo);

            // Here we will check against individual state of SIM ONE & SIM TWO
            if (simOneInfo != null && SimOneRegistrationState.SIM_ONE_REGISTRATION_SUCCESS != simOneInfo.simOneState &&
                    SimOneRegistrationState.SIM_ONE_REGISTRATION_IN_PROGRESS != simOneInfo.simOneState) {
                showRegistrationDialog();
            }

            if (simTwoInfo != null && SimTwoRegistrationState.SIM_TWO_REGISTRATION_SUCCESS != simTwoInfo.simTwoState &&
                    SimTwoRegistrationState.SIM_TWO_REGISTRATION_IN_PROGRESS != simTwoInfo.simTwoState) {
                showRegistrationDialog();
            }
        } else if (simInfoList.size() == 1) {
            simOneRelatedUiChanges(simOneInfo);
            if (simOneInfo != null && SimOneRegistrationState.SIM_ONE_REGISTRATION_SUCCESS != simOneInfo.simOneState &&
                    SimOneRegistrationState.SIM_ONE_REGISTRATION_IN_PROGRESS != simOneInfo.simOneState) {
                showRegistrationDialog();
            }
        }
    }

    /**
     * Restarts MT registration for each stored SIM in the failure state, passing the country code,
     * an empty string and the slot parsed from its string form. Any exception is logged and
     * swallowed. If SIM one's call throws, SIM two is never attempted.
     */
    private void initManualRegistration() {
        SimInfo simOneInfo = AppUtils.getSimOneData(getActivity());
        SimInfo simTwoInfo = AppUtils.getSimTwoData(getActivity());

        try {
            RegistrationFacade registrationFacade = new RegistrationFacade();
            if (simOneInfo != null && SimOneRegistrationState.SIM_ONE_REGISTRATION_FAILURE == simOneInfo.simOneState)
                registrationFacade.callMTRegistration(getActivity(), SimRegistrationHelper.getCountryCode(), "", Integer.valueOf(simOneInfo.simSlot));

            if (simTwoInfo != null && SimTwoRegistrationState.SIM_TWO_REGISTRATION_FAILURE == simTwoInfo.simTwoState)
                registrationFacade.callMTRegistration(getActivity(), SimRegistrationHelper.getCountryCode(), "", Integer.valueOf(simTwoInfo.simSlot));

        } catch (Exception exc) {
            Logger.debug("auto", "Exc in call mt reg from base activity with exc :" + exc.getMessage() + "  " + exc.getCause());
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen before rxBus and rxBusHelper are used in onActivityCreated and
        // onViewCreated.
        MainApplication.getInstance().getAppComponent().inject(this);
        getBundleData();

        // The message import only starts when READ_SMS is already granted. Otherwise the import
        // waits for onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED) {
            Logger.debug("Alex", "permission granted....");
            long lastSyncTime = Long.parseLong(AppPreferences.getInstance(getContext()).getLastSyncTime());
            Logger.debug("sync", "in home pager sunc val :" + lastSyncTime);

            FetchEarlierSMS fetchEarlierSMS = new FetchEarlierSMS(getActivity().getBaseContext());

            // The progress dialog is created here but not shown. The ten-second runnable below
            // dismisses it if something else has shown it.
            progressDlg = new ProgressDialog(getActivity());
            progressDlg.setMessage("Loading messages..");
            progDialog = progressDlg;

            // Imports a first batch of earlier messages, 300 by argument, before the fuller import
            // scheduled below.
            fetchEarlierSMS.importEarlierSMSForInitialLoad(300);

            // import the remaining sms and mms a little later
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Runs on the main thread three seconds after onCreate. Any failure in the
                        // full SMS and MMS import is logged instead of propagating.
                        FetchEarlierSMS fes = new FetchEarlierSMS(getContext());
                        fes.importEarlierSmsAndMms(firstTimeRun);
                    } catch (Exception e) {
                        Logger.debug("Cursor count", "exc is : " + e.getMessage());
                    }

                }
            }, 3000);
        }

        // Scheduled whether or not permission was granted. The null and isShowing checks cover the
        // case where no progress dialog was created or it is already closed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(progressDlg != null && progressDlg.isShowing()) {
                    progressDlg.dismiss();
                }
            }
        }, 10000);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Events are registered here, after the view and binding exist, because their handlers
        // touch mBinding and the dialog view model.
        super.onActivityCreated(savedInstanceState);
        registerEvents();

        //Update toolbar title
        ToolbarState toolbarState = new ToolbarState();
        toolbarState.isVissible = true;
        // The title goes to the host through a toolbar_info event, not through a direct toolbar
        // call.
        toolbarState.toolbarTitle = getString(R.string.message);
        RxEvent rxEvent = new RxEvent("toolbar_info", toolbarState);
        rxBus.send(rxEvent);
    }

    /**
     * Gives each tab a custom view bound to its TabItem. All tabs share one CustomTabViewModel,
     * because ViewModelProviders returns the same fragment-scoped instance on every pass. It then
     * attaches four unread-count observers mapped to tab indexes 0 to 3.
     */
    @SuppressLint("StaticFieldLeak")
    private void setUpCustomTabs() {
        for (int i = 0; i < mBinding.tabLayout.getTabCount(); i++) {
            CustomTabBinding customTabBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_custom_tab, null, false);
            CustomTabViewModel customTabViewModel = ViewModelProviders.of(this).get(CustomTabViewModel.class);
            customTabBinding.setTabItem(customTabViewModel.getTabItem(getActivity(), i));
            customTabBinding.setCustomViewModel(customTabViewModel);
            mBinding.tabLayout.getTabAt(i).setCustomView(customTabBinding.getRoot());

            // Applies the selected colours to the tab at index 0 once its custom view exists.
            if (i == 0) {
                onTabSelected(mBinding.tabLayout.getTabAt(i));
            }

            // The TabLayout's first child is the strip that holds the tab views. Giving each one
            // weight 1 spreads them evenly, and the cast requires that strip's children to carry
            // LinearLayout params.
            View tab = ((ViewGroup) mBinding.tabLayout.getChildAt(0)).getChildAt(i);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tab.getLayoutParams();
            layoutParams.weight = 1;
            tab.setLayoutParams(layoutParams);
        }

        // Each LiveData is observed with this fragment as the lifecycle owner, so updates stop
        // when the fragment is destroyed. Each observer writes to a fixed tab index.
        getCurrentViewModel().getPersonalTabUnreadCount(getActivity(), SmsCategory.PERSONAL).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                updateSpecificTabCount(integer, 0);
            }
        });

        // The second tab counts TRANSACTIONAL and OTP messages together.
        SmsCategory[] transactionAndOtp = {SmsCategory.TRANSACTIONAL, SmsCategory.OTP};
        getCurrentViewModel().getTranslTabUnreadCount(getActivity(), transactionAndOtp).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                updateSpecificTabCount(integer, 1);
            }
        });
        getCurrentViewModel().getPromoTabUnreadCount(getActivity(), SmsCategory.PROMOTIONAL).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                updateSpecificTabCount(integer, 2);
            }
        });
        getCurrentViewModel().getBlockedTabUnreadCount(getActivity(), SmsCategory.BLOCKED).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                updateSpecificTabCount(integer, 3);
            }
        });
    }

    /**
     * A null count is treated as 0. For example, a count of 5 formats R.string.message_count with
     * the tab title and 5, while 0 shows the plain title. The TabItem returned by the view model
     * is updated in place.
     */
    private void updateSpecificTabCount(Integer integer, int tabIndex) {
        CustomTabViewModel customTabViewModel = ViewModelProviders.of(this).get(CustomTabViewModel.class);
        TabItem tabItem = customTabViewModel.getTabItem(getActivity(), tabIndex);
        tabItem.tabMsgCount = integer == null ? 0 : integer;
        TabLayout.Tab currentTab = mBinding.tabLayout.getTabAt(tabIndex);
        // A tab or custom view that does not exist yet, such as before setUpCustomTabs has run,
        // leaves the text unchanged.
        if (currentTab != null && currentTab.getCustomView() != null) {
            TextView tabTxt = currentTab.getCustomView().findViewById(R.id.tab_text);
            if (tabItem.tabMsgCount > 0) {
                tabTxt.setText(getString(R.string.message_count, tabItem.tabTitle, tabItem.tabMsgCount));
            } else {
                tabTxt.setText(tabItem.tabTitle);
            }
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tabs without a custom view are skipped. SRC_IN tints the icon white while keeping its
        // transparency.
        if (tab.getCustomView() != null) {
            ((TextView) tab.getCustomView().findViewById(R.id.tab_text)).setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            ((ImageView) tab.getCustomView().findViewById(R.id.tab_image)).setColorFilter(ContextCompat.getColor(getActivity(), R.color.white), PorterDuff.Mode.SRC_IN);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Unselected tabs use the 70 percent white text and tint, which is the counterpart of
        // onTabSelected.
        if (tab.getCustomView() != null) {
            ((TextView) tab.getCustomView().findViewById(R.id.tab_text)).setTextColor(ContextCompat.getColor(getActivity(),
                    R.color.white_opacity_70));
            ((ImageView) tab.getCustomView().findViewById(R.id.tab_image)).setColorFilter(ContextCompat.getColor(getActivity(),
                    R.color.white_opacity_70), PorterDuff.Mode.SRC_IN);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * No action is taken on page scroll or selection. Tab styling follows the TabLayout listener.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // onDestroy repeats unregisterEvents and cancelTimer, so both must tolerate being called
        // twice.
        unregisterEvents();
        cancelTimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEvents();
        cancelTimer();
        // Closes the import progress dialog and the registration dialog so neither remains
        // attached to a finished screen.
        dismissProgressDialog();
        hideRegistrationDialog();
    }

    private void dismissProgressDialog() {
        // A dialog that was never created or is already closed needs no action.
        if (progressDlg != null && progressDlg.isShowing())
            progressDlg.dismiss();
    }

    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        if (view.getId() == R.id.fab) {
            // Clears the visible list's scroll flag before compose opens.
            // getCurrentVisibleFragment throws if the current page is not a MessageListFragment.
            getCurrentVisibleFragment().mIsScrollNeeded = false;
            Intent intent = new Intent(view.getContext(), ComposeSmsActivity.class);
            view.getContext().startActivity(intent);
            getActivity().overridePendingTransition(R.anim.enter_anim_right_to_left, R.anim.exit_anim_left_to_right);
        }
    }

    private void registerEvents() {
        // Subscribes under TAG with this fragment as the listener. onEventTrigger receives
        // everything sent on the bus.
        rxBusHelper.registerEvents(rxBus, TAG, this);
    }

    private void unregisterEvents() {
        rxBusHelper.unSubScribe();
    }

    /**
     * Handles events coming from the rx bus
     */
    @Override
    public void onEventTrigger(Object object) {
        // Objects that are not RxEvent instances are ignored.
        if (object instanceof RxEvent)
            handleRxEvents((RxEvent) object);
    }

    /**
     * Handles rx events by their name
     *
     * @param rxEvent instance of rxEvent
     */
    private void handleRxEvents(RxEvent rxEvent) {
        // Names without a matching case do nothing.
        switch (rxEvent.getEventName()) {
            case "show_hide_view":
                // The event data is a View visibility constant, applied to the FAB and also used
                // to choose between collapsing and expanding the tab strip.
                mBinding.fab.setVisibility((int) rxEvent.getEventData());
                if ((int) rxEvent.getEventData() == View.GONE) {
                    // Collapsing is skipped while the tab strip has zero height, for example when
                    // it is already collapsed or not yet laid out.
                    if (mBinding.tabLayout.getHeight() == 0) {
                        return;
                    }
                    slideUp(mBinding.tabLayout);
                } else {
                    slideDown(mBinding.tabLayout);
                }
                break;
            case "sim_one_registration_failure":
                Logger.debug("reg", "SIM 1 reg failure landed in home act...");
                // If the pair is null, simOneRelatedUiChanges receives null and shows the SIM one
                // section as unverified, and SIM two's section is left unchanged.
                SimDataPair pairData = (SimDataPair) rxEvent.getEventData();
                SimInfo simOneData = null, simTwoData = null;
                if (pairData != null) {
                    simOneData = pairData.getSimOneData();
                    simTwoData = pairData.getSimTwoData();
                    simTwoRelatedUiChanges(simTwoData);
                }
                simOneRelatedUiChanges(simOneData);
                Logger.debug("auto", "Showing manual registration dialog for sim 1");
                AppUtils.logToFile(getContext(),"Showing manual registration dialog for sim 1");
                showRegistrationDialog();
                // Passing false also cancels the countdown, closes the timer dialog and unlocks
                // the country pickers.
                showHideProgressBar(false);
                break;
            case "sim_two_registration_failure":
                Logger.debug("auto", "SIM 2 Auto reg failed handling in home pager frag...");
                // Mirrors the SIM one case: SIM one's section is refreshed only when a pair
                // arrives, and SIM two's section always is.
                SimDataPair pairData2 = (SimDataPair) rxEvent.getEventData();
                SimInfo simOneData2 = null, simTwoData2 = null;
                if (pairData2 != null) {
                    simOneData2 = pairData2.getSimOneData();
                    simTwoData2 = pairData2.getSimTwoData();
                    simOneRelatedUiChanges(simOneData2);
                }
                simTwoRelatedUiChanges(simTwoData2);
                Logger.debug("auto", "Showing manual registration dialog for sim 2");
                AppUtils.logToFile(getContext(),"Showing manual registration dialog for sim 2");
                showRegistrationDialog();
                showHideProgressBar(false);
                break;
            case "manual_registration_submit_click":
                Logger.debug("reg", "Manual reg submit click....");
                // The numbers come from the event, but the country codes are read from the
                // dialog's pickers and copied into the view model. Linking each picker to its
                // number field lets isValidFullNumber check the full number.
                AppPreferences.getInstance(getActivity()).setManualRegistrationTried(true);
                ManualRegistrationEventData registrationEventData = (ManualRegistrationEventData) rxEvent.getEventData();
                String mSimOneMobileNumber = registrationEventData.getmSimOneManualNumber();
                String mSimTwoMobileNumber = registrationEventData.getmSimTwoManualNumber();
                String simOneCountryCode = mRegistrationCommonBinding.ccpOne.getSelectedCountryCode();
                String simTwoCountryCode = mRegistrationCommonBinding.ccpTwo.getSelectedCountryCode();
                mRegistrationDialogViewModel.mSimOneCountryCode.set(simOneCountryCode);
                mRegistrationDialogViewModel.mSimTwoCountryCode.set(simTwoCountryCode);
                mRegistrationCommonBinding.ccpOne.registerCarrierNumberEditText(mRegistrationCommonBinding.mobileNumberOne);
                mRegistrationCommonBinding.ccpTwo.registerCarrierNumberEditText(mRegistrationCommonBinding.mobileNumberTwo);

                // Empty numbers are skipped. An invalid non-empty number sets a field error and
                // returns before the counter is set or the timer dialog appears. If SIM one is
                // valid and SIM two is invalid, progress is first turned on and then turned off
                // again.
                if (!TextUtils.isEmpty(mSimOneMobileNumber)) {
                    if (!mRegistrationCommonBinding.ccpOne.isValidFullNumber()) {
                        showHideProgressBar(false);
                        mRegistrationCommonBinding.mobileNumberOne.setError(getString(R.string.enter_valid_mobile_number));
                        return;
                    } else {
                        showHideProgressBar(true);
                        Logger.debug("auto", "trigerring man reg for sim 1 from dialog....");
                    }
                }

                if (!TextUtils.isEmpty(mSimTwoMobileNumber)) {
                    if (!mRegistrationCommonBinding.ccpTwo.isValidFullNumber()) {
                        showHideProgressBar(false);
                        mRegistrationCommonBinding.mobileNumberTwo.setError(getString(R.string.enter_valid_mobile_number));
                        return;
                    } else {
                        showHideProgressBar(true);
                        Logger.debug("reg", "trigerring man reg for sim 2 from dialog....");
                        AppUtils.logToFile(getContext(), "trigerring man reg for sim 2 from dialog....");
                    }
                }

                // When at most one number was entered, the counter is preset to 1, so a single
                // verification result brings it to 2 in showMrScreen. With both numbers it is
                // reset to 0 and needs two results.
                if (TextUtils.isEmpty(mSimOneMobileNumber) || TextUtils.isEmpty(mSimTwoMobileNumber))
                    mManualRegistrationApiCallCount = 1;
                else
                    mManualRegistrationApiCallCount = 0;

                // Shows the non-cancelable timer dialog, which also closes the registration
                // dialog.
                showCountDownTimerDialog();
                break;
            case "manual_registration_verification_status":
                // The event's SimInfo is only used for its slot. The stored states of both SIMs
                // are read again, and the detected slots are saved to preferences, before any
                // decision is made.
                SimInfo simInfo = (SimInfo) rxEvent.getEventData();
                Logger.debug("auto", "manual reg varification status event called :");

                SimInfo simOneInfo = AppUtils.getSimOneData(getActivity());
                SimInfo simTwoInfo = AppUtils.getSimTwoData(getActivity());

                AppPreferences instance = AppPreferences.getInstance(getActivity());
                List<io.evrilor.smsapp.sim.SimInfo> simInfoList = AppUtils.getSimInfoList();
                AppUtils.saveSimInfoToPreference(simInfoList, instance);

                showHideProgressBar(false);
                if (simInfoList.size() > 1) {
                    if(simOneInfo != null && simTwoInfo != null) {
                        // When both SIMs succeed, the per-slot view model timers are cancelled and
                        // the dialog closes without the result counter changing.
                        if (SimOneRegistrationState.SIM_ONE_REGISTRATION_SUCCESS == simOneInfo.simOneState &&
                                SimTwoRegistrationState.SIM_TWO_REGISTRATION_SUCCESS == simTwoInfo.simTwoState) {
                            Logger.debug("auto", "both sim manual reg success");
                            AppUtils.logToFile(getContext(),"both sim manual reg success");
                            getCurrentViewModel().cancelTimer(Integer.parseInt(simOneInfo.simSlot));
                            getCurrentViewModel().cancelTimer(Integer.parseInt(simTwoInfo.simSlot));
                            hideRegistrationDialog();
                        } else {
                            manualRegistrationHandlingBasedOnStatus(simOneInfo, simTwoInfo, Integer.parseInt(simInfo.simSlot));
                            AppUtils.logToFile(getContext(), "manual reg failed...handling based on status for states : SIm 1 : " + simOneInfo.simOneState + " SIM 2 : " + simTwoInfo.simTwoState);
                        }
                    } else {
                        // One of the stored SIM records is missing, so only the logs show null for
                        // it before handling by slot.
                        Logger.debug("auto", "manual reg failed...handling based on status for states : SIm 1 : " + (simOneInfo != null?simOneInfo.simOneState:null) + " SIM 2 : " + (simTwoInfo != null ? simTwoInfo.simTwoState:null));
                        AppUtils.logToFile(getContext(), "manual reg failed...handling based on status for states : SIm 1 : " +  (simOneInfo != null?simOneInfo.simOneState:null) + " SIM 2 : " + (simTwoInfo != null ? simTwoInfo.simTwoState:null));
                        manualRegistrationHandlingBasedOnStatus(simOneInfo, simTwoInfo, Integer.parseInt(simInfo.simSlot));
                    }
                } else if (simInfoList.size() == 1) {
                    Logger.debug("auto", "Single sim manual reg...handling based on status");
                    if (simOneInfo != null) {
                        boolean simOneRegistered = SimOneRegistrationState.SIM_ONE_REGISTRATION_SUCCESS == simOneInfo.simOneState;
                    }
                    manualRegistrationHandlingBasedOnStatus(simOneInfo, simTwoInfo, Integer.parseInt(simInfo.simSlot));
                }
                break;

            // Dismisses without setting the field to null, so the next showRegistrationDialog sees
            // a dialog that is not showing and builds a new one.
            case "hide_dialog":
                if (mRegistrationDialog != null) {
                    mRegistrationDialog.dismiss();
                }
                break;
            case "otp_message":
                OtpSlotInfo otpSlotInfo = (OtpSlotInfo) rxEvent.getEventData();
                // The slot and OTP data go straight to the registration helper.
                SimRegistrationHelper.executeOTPSmsReceived(getContext(), otpSlotInfo);
                break;
            case "already_registered":
                String countryCode = (String) rxEvent.getEventData();
                TextUtils.isEmpty(countryCode);
                // Cancels the view model timers for both slots 0 and 1, clears the entered numbers
                // and turns progress off, which also closes the timer dialog.
                getCurrentViewModel().cancelTimer(0);
                getCurrentViewModel().cancelTimer(1);
                mRegistrationDialogViewModel.clearEditText();
                showHideProgressBar(false);

                break;
        }
    }

    /**
     * Passing true restarts the 60-second countdown and locks both country pickers. Passing false
     * cancels the countdown, closes the timer dialog and unlocks the pickers. Both null checks let
     * it run before any dialog was built.
     */
    private void showHideProgressBar(boolean show) {

        if (mRegistrationDialogViewModel != null) {
            mRegistrationDialogViewModel.showProgressBar.set(show);
        }

        if (show) {
            showCountdownTimer();
        } else {
            cancelTimer();
        }

        if (mRegistrationCommonBinding != null) {
            if (show) {
                mRegistrationCommonBinding.ccpTwo.setCcpClickable(false);
                mRegistrationCommonBinding.ccpOne.setCcpClickable(false);
            } else {
                mRegistrationCommonBinding.ccpTwo.setCcpClickable(true);
                mRegistrationCommonBinding.ccpOne.setCcpClickable(true);
            }
        }
    }

    /**
     * Setting the field to null ensures the next showRegistrationDialog inflates a new binding.
     */
    private void hideRegistrationDialog() {
        if (mRegistrationDialog != null) {
            mRegistrationDialog.dismiss();
            mRegistrationDialog = null;
        }
    }

    /**
     * On dual-SIM devices it moves on only when the counter equals 2. Both numbers submitted
     * presets 0, so the first result gives 1 and the second gives 2. A single number presets 1, so
     * one result gives 2. With one SIM it always closes the dialog and sends mr_two.
     */
    private void showMrScreen() {
        Logger.debug("auto", "showing mr screen....");
        AppUtils.logToFile(getContext(),"showing mr screen....");
        int simCount = AppUtils.getSimInfoList().size();
        if (simCount > 1) {
            if (mManualRegistrationApiCallCount == 2) {
                hideRegistrationDialog();
                Logger.debug("auto", "MR2 skip screen called..");
                AppUtils.logToFile(getContext(),"MR2 skip screen called..");
                RxEvent rxEvent = new RxEvent("mr_two", null);
                rxBus.send(rxEvent);
            }
        } else {
            hideRegistrationDialog();
            Logger.debug("auto", "MR2 skip screen called..");
            AppUtils.logToFile(getContext(),"MR2 skip screen called..");
            RxEvent rxEvent = new RxEvent("mr_two", null);
            rxBus.send(rxEvent);
        }
    }

    /**
     * Does nothing when READ_SMS is already granted. Otherwise it shows a toast if the system asks
     * for a rationale, then requests the permission either way.
     */
    public void getPermissionToReadSMS() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_SMS)
                != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.READ_SMS)) {
                Toast.makeText(getActivity(), "Please allow permission!", Toast.LENGTH_SHORT).show();
            }
            requestPermissions(new String[]{Manifest.permission.READ_SMS},
                    READ_SMS_PERMISSIONS_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case READ_SMS_PERMISSIONS_REQUEST:
                // Only a result with exactly one granted entry starts the full import, which
                // passes false as the first-run flag.
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getActivity(), "Read SMS permission granted", Toast.LENGTH_SHORT).show();
                    FetchEarlierSMS fetchEarlierSMS = new FetchEarlierSMS(getActivity().getBaseContext());
                    fetchEarlierSMS.importEarlierSmsAndMms(false);
                } else {
                    Toast.makeText(getActivity(), "Read SMS permission denied", Toast.LENGTH_SHORT).show();
                }
                return;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void slideDown(View view) {
        // Both slide helpers hand the view to AppUtils for the tab strip animation.
        AppUtils.openTabLayout(view);
    }

    public void slideUp(View view) {
        AppUtils.collapseTabLayout(view);
    }

    private void showRegistrationDialog() {

        // A detached fragment has no activity to build the dialog with.
        if (getActivity() == null) {
            return;
        }

        Logger.debug("reg", "showing manual reg dialog...called from Home");
        SimInfo simOneInfo = AppUtils.getSimOneData(getActivity());
        SimInfo simTwoInfo = AppUtils.getSimTwoData(getActivity());

        // The header and section visibility are set on the view model before the isShowing check,
        // so an already open dialog updates through its bindings without being inflated again.
        if (simOneInfo != null && simTwoInfo != null && SimOneRegistrationState.SIM_ONE_REGISTRATION_SUCCESS != simOneInfo.simOneState &&
                SimTwoRegistrationState.SIM_TWO_REGISTRATION_SUCCESS != simTwoInfo.simTwoState) {
            updateHeaderTextValue(2);
            mRegistrationDialogViewModel.mHeaderTextValue.set(getString(R.string.auto_head_three));
            mRegistrationDialogViewModel.mTwoVerifiedText.set(false);
            mRegistrationDialogViewModel.handleSimTwoVisibility(true);
            mRegistrationDialogViewModel.handleSimOneVisibility(true);
        }

        // With one detected slot, slot 0 checks SIM one's state and any other slot checks SIM
        // two's. Both then use the single-section layout from simOneHandle.
        if (AppUtils.getSimInfoList().size() == 1) {
            io.evrilor.smsapp.sim.SimInfo simSlotInfo = AppUtils.getSimInfoList().get(0);
            SimInfo simInfo = AppUtils.getSimDataBasedOnSlot(getActivity(), String.valueOf(simSlotInfo.getSimSlotIndex()));
            if (simSlotInfo.getSimSlotIndex() == 0) {
                if (simInfo.simOneState == SimOneRegistrationState.SIM_ONE_REGISTRATION_FAILURE) {
                    mRegistrationDialogViewModel.mHeaderTextValue.set(getString(R.string.auto_head_one));
                    updateHeaderTextValue(1);
                    simOneHandle();
                }
            } else {
                if (simInfo.simTwoState == SimTwoRegistrationState.SIM_TWO_REGISTRATION_FAILURE) {
                    mRegistrationDialogViewModel.mHeaderTextValue.set(getString(R.string.auto_head_one));
                    updateHeaderTextValue(1);
                    simOneHandle();
                }
            }
        }
        // Stops a second dialog from stacking over one that is already visible.
        if (mRegistrationDialog != null && mRegistrationDialog.isShowing())
            return;

        //clear prefill data
        mRegistrationDialogViewModel.clearEditText();
        // Each new dialog replaces mRegistrationCommonBinding, which is the binding the submit
        // event reads its pickers and fields from.
        mRegistrationCommonBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.reg_dialog_common, null, false);
        mRegistrationCommonBinding.setRegDialogViewModel(mRegistrationDialogViewModel);
        mRegistrationDialog = UiUtils.getCustomDialog(getActivity(), mRegistrationCommonBinding.getRoot());
        mRegistrationDialog.setCancelable(true);
        mRegistrationDialog.setCanceledOnTouchOutside(true);
        // Marks manual registration as tried whenever the dialog opens. onStop sets it back to
        // false if the dialog is still showing.
        AppPreferences.getInstance(getContext()).setManualRegistrationTried(true);
        mRegistrationDialog.show();
    }

    /**
     * Only changes the header when the MR four-screen preference is set. An argument of 1 picks
     * the single-SIM manual header, and any other value picks the two-SIM one.
     */
    private void updateHeaderTextValue(int i) {
        if (AppPreferences.getInstance(getActivity()).isMrFourScreenView()) {
            if (i == 1) {
                mRegistrationDialogViewModel.mHeaderTextValue.set(getString(R.string.manual_head_one));
            } else
                mRegistrationDialogViewModel.mHeaderTextValue.set(getString(R.string.manual_head_two));
        }
    }

    /**
     * Single-section layout: shows SIM one's input, hides SIM two's, and clears the verified-text
     * flag.
     */
    public void simOneHandle() {
        mRegistrationDialogViewModel.handleSimTwoVisibility(false);
        mRegistrationDialogViewModel.handleSimOneVisibility(true);
        mRegistrationDialogViewModel.mTwoVerifiedText.set(false);
    }

    private void simOneRelatedUiChanges(SimInfo simOneData) {
        // Sets the verified-text flag on every call, before the branch runs.
        mRegistrationDialogViewModel.mTwoVerifiedText.set(true);
        if (simOneData != null && SimOneRegistrationState.SIM_ONE_REGISTRATION_SUCCESS == simOneData.simOneState) {
            mRegistrationDialogViewModel.handleSimOneVisibility(false);
            // mVerificationTextValue is shared by both SIMs. Callers run simTwoRelatedUiChanges
            // after this, so when both SIMs succeed, SIM two's text is the one left.
            mRegistrationDialogViewModel.mVerificationTextValue.set(getString(R.string.sim_one_title, getString(R.string.verified_phone_txt, simOneData.countryCode, simOneData.phoneNumber)));
            mRegistrationDialogViewModel.mHeaderTextValue.set(getString(R.string.auto_head_two));
        } else {
            mRegistrationDialogViewModel.handleSimOneVisibility(true);
        }
    }

    private void simTwoRelatedUiChanges(SimInfo simTwoData) {
        // A SIM that has succeeded has its input hidden and its verified number shown. A null or
        // unsuccessful SIM keeps its input visible.
        if (simTwoData != null && SimTwoRegistrationState.SIM_TWO_REGISTRATION_SUCCESS == simTwoData.simTwoState) {
            mRegistrationDialogViewModel.handleSimTwoVisibility(false);
            mRegistrationDialogViewModel.mVerificationTextValue.set(getString(R.string.sim_two_title, getString(R.string.verified_phone_txt, simTwoData.countryCode,
                    simTwoData.phoneNumber)));
            mRegistrationDialogViewModel.mHeaderTextValue.set(getString(R.string.auto_head_two));
        } else {
            mRegistrationDialogViewModel.handleSimTwoVisibility(true);
        }
    }

    private void manualRegistrationHandlingBasedOnStatus(SimInfo simOneInfo, SimInfo simTwoInfo, int simSlot) {
        Logger.debug("auto", "handling manual registration method..for sim slot : " + simSlot);
        // The counter goes up on every call, even when a null record or state makes the method
        // return early, and even for a slot other than 0 or 1, which falls through both branches.
        mManualRegistrationApiCallCount++;

        int simInfoListSize = AppUtils.getSimInfoList().size();
        if(simSlot == 0){
            if(simOneInfo == null  || simOneInfo.simOneState == null) return;
            switch (simOneInfo.simOneState) {
                case SIM_ONE_REGISTRATION_SUCCESS:
                    getCurrentViewModel().cancelTimer(Integer.parseInt(simOneInfo.simSlot));
                    Logger.debug("auto", "manual sim1 registration success..");
                    AppUtils.logToFile(getContext(),"manual sim 1 registration success");
                    AppPreferences.getInstance(getContext()).setSim1RegistrationDone(true);
                    // The update_config pair carries only the SIM that succeeded, with null in the
                    // other position.
                    SimDataPair pairData = new SimDataPair(simOneInfo, null);
                    RxEvent simOneSuccessEvent = new RxEvent("update_config", pairData);
                    rxBus.send(simOneSuccessEvent);

                    // With one SIM the dialog closes. With two, both sections refresh so the
                    // remaining SIM can still be entered.
                    if (simInfoListSize == 1) hideRegistrationDialog();
                    else {
                        simOneRelatedUiChanges(simOneInfo);
                        simTwoRelatedUiChanges(simTwoInfo);
                    }
                    break;
                case SIM_ONE_REGISTRATION_FAILURE:
                    Logger.debug("auto", "manual sim1 registration failed..");
                    AppUtils.logToFile(getContext(),"manual sim 1 registration failed");
                    // A failure cancels the view model timers for both slots and saves the request
                    // item before showMrScreen applies the counter check.
                    getCurrentViewModel().cancelTimer(0);
                    getCurrentViewModel().cancelTimer(1);

                    AppUtils.setSimRequestItemData(getActivity(), simOneInfo);
                    Logger.debug("auto", "calling MR screen from sim 1 manual registration failure");
                    showMrScreen();
                    break;
            }
        }else if(simSlot == 1){
            if(simTwoInfo == null  || simTwoInfo.simTwoState == null) return;
            // States other than success or failure, such as in progress, leave everything as it is
            // apart from the counter.
            switch (simTwoInfo.simTwoState) {
                case SIM_TWO_REGISTRATION_SUCCESS:
                    Logger.debug("auto", "manual sim 2 registration success..");
                    AppUtils.logToFile(getContext(),"manual sim 2 registration success");
                    getCurrentViewModel().cancelTimer(Integer.parseInt(simTwoInfo.simSlot));
                    AppPreferences.getInstance(getContext()).setSim2RegistrationDone(true);
                    SimDataPair pairData = new SimDataPair(null, simTwoInfo);
                    RxEvent simTwoSuccessEvent = new RxEvent("update_config", pairData);
                    rxBus.send(simTwoSuccessEvent);
                    // Matches the SIM one success path: one SIM closes the dialog, two SIMs
                    // refresh both sections.
                    if (simInfoListSize == 1) hideRegistrationDialog();
                    else {
                        simOneRelatedUiChanges(simOneInfo);
                        simTwoRelatedUiChanges(simTwoInfo);
                    }
                    break;
                case SIM_TWO_REGISTRATION_FAILURE:
                    getCurrentViewModel().cancelTimer(0);
                    getCurrentViewModel().cancelTimer(1);

                    Logger.debug("auto ", "manual sim 2 registration failure ");
                    AppUtils.logToFile(getContext(),"manual sim 2 registration failure ");

                    AppUtils.setSimRequestItemData(getActivity(), simTwoInfo);
                    Logger.debug("auto", "calling MR screen from sim 2 manual registration failure");
                    AppUtils.logToFile(getContext(),"calling MR screen from sim 2 manual registration failure");
                    showMrScreen();
                    break;
            }
        }
    }

    @Override
    public void onStop() {
        // When the screen stops with the dialog open, the tried flag is set back to false, undoing
        // the true written when the dialog was shown.
        if (mRegistrationDialog != null && mRegistrationDialog.isShowing()) {
            AppPreferences.getInstance(getContext()).setManualRegistrationTried(false);
            Logger.debug("auto", "reg dialog was showing...");
            AppUtils.logToFile(getContext(),"registration dialog was showing while on stop of home pager fragment");
        }
        else {
            Logger.debug("auto", "reg dialog was NOT showing...");
            AppUtils.logToFile(getContext(),"registration dialog was NOT showing while on stop of home pager fragment");
        }
        super.onStop();
    }

    private void showCountdownTimer() {
        // Counts down 60 seconds in 1-second ticks. The shown value is the seconds left within the
        // current minute: 42,700 ms gives 42 - 0 = "42". Every show call cancels any running
        // timer, then builds and starts a new one and keeps it in mCountDownTimer.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mCountDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // showTimer is set again on every tick because cancelTimer sets it to false.
                mRegistrationDialogViewModel.showTimer.set(true);
                mRegistrationDialogViewModel.mTimerValue.set((String.valueOf(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)))));
            }

            @Override
            public void onFinish() {
                // When the full 60 seconds pass without a cancel, the timer is hidden and the
                // timer dialog closes. The registration dialog is not reopened.
                mRegistrationDialogViewModel.showTimer.set(false);
                hideTimerDialog();
            }
        }.start();
    }


    /**
     * Can be called when no timer is running. It always hides the timer and closes any timer
     * dialog.
     */
    private void cancelTimer() {
        mRegistrationDialogViewModel.showTimer.set(false);
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        hideTimerDialog();
    }

    /**
     * Binds the same view model as the countdown, so mTimerValue ticks show in this dialog. It
     * cannot be dismissed by the user and closes only through hideTimerDialog.
     */
    private void showCountDownTimerDialog() {
        if (getActivity() == null) {
            return;
        }

        TimerDialogCommonBinding timerDialogCommonBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.timer_dialog_common, null, false);
        timerDialogCommonBinding.setViewModel(mRegistrationDialogViewModel);
        mTimerDialog = UiUtils.getCustomDialog(getActivity(), timerDialogCommonBinding.getRoot());
        mTimerDialog.setCancelable(false);
        mTimerDialog.setCanceledOnTouchOutside(false);
        mTimerDialog.show();

        // The registration dialog is closed only after the timer dialog is shown, so one of the
        // two is always on screen.
        hideRegistrationDialog();
    }

    private void hideTimerDialog() {
        // Setting the field to null lets repeated calls from cancelTimer and onFinish pass
        // harmlessly.
        if (mTimerDialog != null) {
            mTimerDialog.dismiss();
            mTimerDialog = null;
        }
    }

    public MessageListFragment getCurrentVisibleFragment() {
        // Asks the adapter for the fragment at the current page. A page that is not a
        // MessageListFragment causes a ClassCastException that names both classes.
        final Fragment fragment = (Fragment) mHomePagerAdapter.instantiateItem(mBinding.fragmentPager, mBinding.fragmentPager.getCurrentItem());
        try {
            return ((MessageListFragment) fragment);
        } catch (Exception e) {
            throw (new ClassCastException(fragment.getClass().getSimpleName() + "Cannot cast to" + MessageListFragment.class.getSimpleName()));
        }
    }


}
