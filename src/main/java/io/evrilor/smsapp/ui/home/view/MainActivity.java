package io.evrilor.smsapp.ui.home.view;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.SearchView;
import android.view.MenuItem;
import android.view.View;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.data.LinkInfo;
import io.evrilor.smsapp.data.RxEvent;
import io.evrilor.smsapp.data.SimDataPair;
import io.evrilor.smsapp.database.AppDatabase;
import io.evrilor.smsapp.database.entity.ConfigEntity;
import io.evrilor.smsapp.databinding.ActivityMainBinding;
import io.evrilor.smsapp.enums.SmsCategory;
import io.evrilor.smsapp.event.EventBus;
import io.evrilor.smsapp.event.EventListener;
import io.evrilor.smsapp.event.RxBusHelper;
import io.evrilor.smsapp.model.ToolbarState;
import io.evrilor.smsapp.networking.NetworkApi;
import io.evrilor.smsapp.registration.PushNotificationData;
import io.evrilor.smsapp.registration.RegistrationConstants;
import io.evrilor.smsapp.registration.SimRegistrationHelper;
import io.evrilor.smsapp.ui.archive.ArchivedMessageFragment;
import io.evrilor.smsapp.ui.base.view.BaseActivity;
import io.evrilor.smsapp.ui.home.viewmodel.MainActivityViewModel;
import io.evrilor.smsapp.ui.registration.injection.RegistrationSkipFragment;
import io.evrilor.smsapp.ui.registration.injection.RegistrationVerificationErrorFragment;
import io.evrilor.smsapp.ui.search.fragment.MessageSearchResultFragment;
import io.evrilor.smsapp.ui.settings.fragment.AboutFragment;
import io.evrilor.smsapp.ui.settings.fragment.NotificationSettingsFragment;
import io.evrilor.smsapp.ui.settings.fragment.SettingsFragment;
import io.evrilor.smsapp.ui.settings.fragment.WebViewFragment;
import io.evrilor.smsapp.utils.AppConstants.PermissionConstants;
import io.evrilor.smsapp.utils.AppPreferences;
import io.evrilor.smsapp.utils.AppUtils;
import io.evrilor.smsapp.utils.FragmentUtils;
import io.evrilor.smsapp.utils.UiUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * The launcher screen. It shows the app tour or the splash screen first, then routes the rx bus
 * events of the app's screens to the fragments in R.id.fragment_container. Top-level screens
 * replace each other; the archive, settings, about, notification, web and search screens go on the
 * back stack, so back returns from them.
 */
public class MainActivity extends BaseActivity implements EventListener, SearchView.OnQueryTextListener {

    private static final String TAG = "MainActivity";

    /**
     * Set just before "show_home_screen" when registration has just been settled, so the SIM
     * change check is skipped that once.
     */
    public static boolean disregardSimChange;

    /**
     * Push commands that arrived while the app was not active; they are run on the next resume.
     */
    public static List<PushNotificationData> FCMEventsQueue = new ArrayList<>();

    @Inject
    EventBus rxBus;
    @Inject
    NetworkApi apiService;
    @Inject
    ArchivedMessageFragment mArchivedMessageFragment;
    @Inject
    MessageSearchResultFragment mMessageSearchResultFragment;

    private ActivityMainBinding mBinding;
    private MainActivityViewModel mMainActivityViewModel;
    private final RxBusHelper mRxBusHelper = new RxBusHelper();
    private SearchView mSearchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BaseActivity injects through its own type; MainActivity's fields need this overload.
        MainApplication.getInstance().getAppComponent().inject(this);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        mMainActivityViewModel = ViewModelProviders.of(this).get(MainActivityViewModel.class);
        mBinding.setMainActivityViewModel(mMainActivityViewModel);
        setSupportActionBar(mBinding.toolbar);
        // The title of a back stack screen comes back when the screen above it is popped.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            FragmentManager fragmentManager = getSupportFragmentManager();
            int count = fragmentManager.getBackStackEntryCount();
            if (count > 0) {
                setToolbarTitle(fragmentManager.getBackStackEntryAt(count - 1).getBreadCrumbTitle());
            }
        });
        mRxBusHelper.registerEvents(rxBus, TAG, this);
        registerContactChangeObserver();
        if (savedInstanceState == null) {
            showFirstScreen();
            openNotificationConversation(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        openNotificationConversation(intent);
    }

    /**
     * A notification of one conversation carries its number and type; its tap opens that
     * conversation.
     */
    private void openNotificationConversation(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null && extras.containsKey("mobile_number")) {
            AppUtils.launchMessageReplyActivityForPushDeepLink(this, extras, (SmsCategory) extras.getSerializable("conversationtype"));
        }
    }

    /**
     * The first launch shows the app tour, which itself offers skip (and schedules device
     * registration) when this app is already the default SMS app. Later launches go home at once
     * with every SMS permission held and this app the default SMS app, else show the splash
     * screen; both ask for what is missing.
     */
    private void showFirstScreen() {
        if (AppPreferences.getInstance(this).isFirstLaunch()) {
            FragmentUtils.replaceFragment(this, new WelcomeScreenFragment(), R.id.fragment_container);
        } else if (AppUtils.isDefaultSmsPackage(this, getPackageName())
                && UiUtils.checkPermissions(Arrays.asList(PermissionConstants.SMS_PERMISSION_REQUEST), this).isEmpty()) {
            showHomeScreen();
        } else {
            FragmentUtils.replaceFragment(this, new SplashFragment(), R.id.fragment_container);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The helper removes each entry once it has been handled.
        for (int i = 0; i < FCMEventsQueue.size(); i++) {
            SimRegistrationHelper.processingFCMMessageLater(FCMEventsQueue.get(i).getPnData(), i);
        }
    }

    @Override
    protected void onDestroy() {
        mRxBusHelper.unSubScribe();
        unRegisterContactChangeObserver();
        // The first launch lasts until the app is left, so its full SMS import reads the flag first.
        if (isFinishing()) {
            AppPreferences.getInstance(this).setIsFirstLaunch(false);
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_archived:
                showBackStackScreen(mArchivedMessageFragment, item.getTitle());
                return true;
            case R.id.action_settings:
                showBackStackScreen(new SettingsFragment(), item.getTitle());
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        if (mBinding.searchToolbar.getVisibility() == View.VISIBLE) {
            setSearchViewVisibility(View.GONE);
        }
        super.onBackPressed();
    }

    @Override
    public void onEventTrigger(Object event) {
        if (event instanceof RxEvent) {
            handleRxEvents((RxEvent) event);
        }
    }

    private void handleRxEvents(RxEvent rxEvent) {
        switch (rxEvent.getEventName()) {
            case "show_home_screen":
                showHomeScreen();
                break;
            case "build_device_registration_job_show_home_screen":
                SimRegistrationHelper.buildDeviceRegistrationJobAndSchedule(this);
                if (!SimRegistrationHelper.buildPeriodicJobAndSchedule(this)) {
                    SimRegistrationHelper.scheduleAlarmForPeriodicOperations(this, RegistrationConstants.REPEATING_JOB_PERIOD);
                }
                showHomeScreen();
                break;
            case "skip_screen":
            case "skip_screen_for_retry":
                FragmentUtils.replaceFragment(this, new RegistrationSkipFragment(), R.id.fragment_container);
                break;
            case "mr_two":
                FragmentUtils.replaceFragment(this, new RegistrationVerificationErrorFragment(), R.id.fragment_container);
                break;
            case "update_config":
                // The pair carries the registered SIM in its slot's half; a null half or pair
                // stores nothing.
                SimDataPair simDataPair = (SimDataPair) rxEvent.getEventData();
                SimRegistrationHelper.updateConfigData(this, simDataPair, 0);
                SimRegistrationHelper.updateConfigData(this, simDataPair, 1);
                break;
            case "toolbar_info":
                ToolbarState toolbarState = (ToolbarState) rxEvent.getEventData();
                mBinding.toolbarContainer.setVisibility(toolbarState.isVissible ? View.VISIBLE : View.GONE);
                setToolbarTitle(toolbarState.toolbarTitle);
                break;
            case "instruction_overlay":
                mMainActivityViewModel.mInstructionOverLayVisibility.set(true);
                break;
            case "show_search_view":
                setSearchViewVisibility((int) rxEvent.getEventData());
                if ((int) rxEvent.getEventData() == View.VISIBLE) {
                    showBackStackScreen(mMessageSearchResultFragment, null);
                }
                break;
            case "about_fragment_event":
                showBackStackScreen(new AboutFragment(), getString(R.string.about));
                break;
            case "notification_fragment_event":
                showBackStackScreen(new NotificationSettingsFragment(), getString(R.string.notification_settings));
                break;
            case "web_view_frag_event":
                LinkInfo linkInfo = (LinkInfo) rxEvent.getEventData();
                WebViewFragment webViewFragment = new WebViewFragment();
                Bundle args = new Bundle();
                args.putString("web_url", linkInfo.getURL());
                webViewFragment.setArguments(args);
                showBackStackScreen(webViewFragment, linkInfo.getmToolBarTitle());
                break;
        }
    }

    private void showHomeScreen() {
        if (!disregardSimChange) {
            SimRegistrationHelper.checkComparisonBasedSIMChange(this);
        }
        disregardSimChange = false;
        HomePagerFragment homePagerFragment = new HomePagerFragment();
        // A notification's conversation type picks the tab the home screen opens on.
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("conversationtype")) {
            Bundle args = new Bundle();
            args.putSerializable("notification_conversation_type", extras.getSerializable("conversationtype"));
            homePagerFragment.setArguments(args);
        }
        FragmentUtils.replaceFragment(this, homePagerFragment, R.id.fragment_container);
    }

    private void showBackStackScreen(Fragment fragment, CharSequence title) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .setBreadCrumbTitle(title)
                .addToBackStack(null)
                .commit();
        setToolbarTitle(title);
    }

    private void setToolbarTitle(CharSequence title) {
        if (title != null && getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    /**
     * The search toolbar, holding the search field, takes the place of the main toolbar.
     */
    private void setSearchViewVisibility(int visibility) {
        if (mSearchView == null) {
            mSearchView = new SearchView(this);
            mSearchView.setIconifiedByDefault(false);
            mSearchView.setQueryHint(getString(R.string.action_search));
            mSearchView.setOnQueryTextListener(this);
            mBinding.searchToolbar.addView(mSearchView);
        }
        mBinding.searchToolbar.setVisibility(visibility);
        mBinding.toolbar.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
        if (visibility == View.VISIBLE) {
            mSearchView.setQuery("", false);
            mSearchView.requestFocus();
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        mMessageSearchResultFragment.searchMessages(query);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        mMessageSearchResultFragment.searchMessages(newText);
        return true;
    }

    /**
     * Stores a SIM's API key, private key and phone number rows in the config table, off the main
     * thread.
     */
    public static class ConfigInsertTask extends AsyncTask<Void, Void, Void> {

        private final Context mContext;
        private final ConfigEntity[] mConfigEntities;

        public ConfigInsertTask(Context context, ConfigEntity apiKey, ConfigEntity privateKey, ConfigEntity phoneNumber) {
            mContext = context.getApplicationContext();
            mConfigEntities = new ConfigEntity[]{apiKey, privateKey, phoneNumber};
        }

        @Override
        protected Void doInBackground(Void... voids) {
            AppDatabase.getInstance(mContext).configDAO().insert(mConfigEntities);
            return null;
        }
    }
}
