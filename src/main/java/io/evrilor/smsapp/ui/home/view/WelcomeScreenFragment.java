/*
 * App tour screen: a ViewPager with a page indicator, plus the same permission flow as the splash
 * screen. Page changes show or hide the bottom container depending on the page and on whether this
 * app is the default SMS app. The next button opens the default SMS dialog or the disclaimer
 * dialog. On a full grant, a stored action containing "MT" sends "skip_screen". Otherwise it
 * schedules a one-time initial registration 20000 ms later and at once sends an event that leads
 * home. As with the splash screen, rxBus is injected in onCreate before onActivityCreated uses it.
 */
package io.evrilor.smsapp.ui.home.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.data.RxEvent;
import io.evrilor.smsapp.databinding.WelcomeScreenFragmentBinding;
import io.evrilor.smsapp.event.EventBus;
import io.evrilor.smsapp.model.ToolbarState;
import io.evrilor.smsapp.registration.SimRegistrationHelper;
import io.evrilor.smsapp.ui.adapter.AppTourPagerAdapter;
import io.evrilor.smsapp.ui.base.view.BaseConversationFragment;
import io.evrilor.smsapp.ui.base.viewmodel.BaseFragmentViewModel;
import io.evrilor.smsapp.utils.AppConstants.PermissionConstants;
import io.evrilor.smsapp.utils.AppPreferences;
import io.evrilor.smsapp.utils.AppUtils;
import io.evrilor.smsapp.utils.Logger;
import io.evrilor.smsapp.utils.PermissionCallbacks;
import io.evrilor.smsapp.utils.PermissionHelper;
import io.evrilor.smsapp.utils.UiUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class WelcomeScreenFragment extends BaseConversationFragment<WelcomeScreenFragmentBinding, BaseFragmentViewModel> implements ViewPager.OnPageChangeListener, PermissionCallbacks {

    /**
     * Public so that WelcomeScreenFragmentMembersInjector can assign it; null until onCreate
     * injects it.
     */
    public EventBus rxBus;

    /**
     * Unlike the splash screen, this records the result code only for request 101.
     */
    private int mResultOk;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainApplication.getInstance().getAppComponent().inject(this);
        // Clearing before adding keeps the inherited list free of duplicates when onCreate runs
        // again.
        permissions.clear();
        permissions.addAll(Arrays.asList(PermissionConstants.SMS_PERMISSION_REQUEST));
        // Permission verdicts come back to this fragment's PermissionCallbacks methods.
        permissionUtils = new PermissionHelper(this);
    }


    @Override
    public int getBindingVariable() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_well_come_screen;
    }

    @Override
    public BaseFragmentViewModel getViewModel() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        hideToolBar();
        mBinding.setHandlers(this);
        // The listener drives onPageScrolled and onPageSelected below.
        mBinding.tourPager.addOnPageChangeListener(this);
        mBinding.tourPager.setAdapter(new AppTourPagerAdapter());
        // Bound after setAdapter, so the pager the indicator reads already has its pages.
        mBinding.pagerIndicator.setViewPager(mBinding.tourPager);
    }

    private void hideToolBar() {
        ToolbarState toolbarState = new ToolbarState();
        toolbarState.isVissible = false;
        toolbarState.toolbarTitle = getString(R.string.message);
        RxEvent event = new RxEvent("toolbar_info", toolbarState);
        rxBus.send(event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            mResultOk = resultCode;
            if (resultCode == Activity.RESULT_OK) {
                checkRunTimePermission();
            }
        }
    }

    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.splash_next_btn: {
                if (UiUtils.checkPermissions(Arrays.asList(PermissionConstants.SMS_PERMISSION_REQUEST),getActivity()).size() == 0) {
                    showDefaultSmsDialog();
                } else {
                    showDisclaimerDialog(true);
                }
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Called on every scroll step, it keeps the parent from taking the touch stream, so
        // horizontal swipes stay with the pager.
        mBinding.tourPager.getParent().requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public void onPageSelected(int position) {

        // Page callbacks can still arrive once the fragment is detached; getActivity is then null,
        // and the visibility checks below need it.
        if (getActivity() == null)
            return;

        // Page 1 as the default SMS app: container INVISIBLE and indicator GONE. Page 1 otherwise:
        // both VISIBLE. Any other page: container INVISIBLE, indicator VISIBLE. INVISIBLE keeps
        // the container's layout space, while GONE removes it.
        if (position == 1) {
            String packageName = getActivity().getPackageName();
            if (AppUtils.isDefaultSmsPackage(getActivity(), packageName)) {
                mBinding.llBottomContainer.setVisibility(View.INVISIBLE);
                mBinding.pagerIndicator.setVisibility(View.GONE);
            } else {
                mBinding.llBottomContainer.setVisibility(View.VISIBLE);
                mBinding.pagerIndicator.setVisibility(View.VISIBLE);
            }
        } else {
            mBinding.llBottomContainer.setVisibility(View.INVISIBLE);
            mBinding.pagerIndicator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        permissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void PermissionGranted(int requestCode) {
        // For example, a stored action containing "MT" skips ahead; any other action takes the
        // registration-and-home branch.
        if(AppPreferences.getInstance(getContext()).getInitRegistrationAction().contains("MT")){
            RxEvent rxEvent = new RxEvent("skip_screen", null);
            rxBus.send(rxEvent);
        }
        else {
            // Captured because the runnable runs 20000 ms later, when getActivity could return
            // something else.
            final FragmentActivity activity = getActivity();
            // Initial registration runs once, 20 seconds later
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                public void run() {
                    // The stored flag makes registration happen once, even if several grants
                    // schedule several runnables, since the first run sets it before the next runs
                    // on the main looper.
                    if(!AppPreferences.getInstance(activity).getIsInitialRegistrationDone()) {
                        Logger.d("auto", "executing initial reg..");
                        SimRegistrationHelper.executeInitialRegistration(activity);
                        AppPreferences.getInstance(activity).setIsInitialregistrationDone(true);
                    }
                }
            }, 20000);
            // Sent at once, without waiting for the delayed registration: the device registration
            // it needs is scheduled on the way home, as the tour's skip does.
            RxEvent rxEvent = new RxEvent("build_device_registration_job_show_home_screen", null);
            rxBus.send(rxEvent);
        }
    }

    @Override
    public void PartialPermissionGranted(int requestCode, ArrayList<String> grantedPermission) {
        // The remaining outcomes are passed to the base class's mPermissionCallBack.
        mPermissionCallBack.partialGranted(requestCode, grantedPermission);
    }

    @Override
    public void PermissionDenied(int requestCode) {
        mPermissionCallBack.permissionDenied(requestCode);
    }

    @Override
    public void NeverAskAgain(int requestCode) {
        mPermissionCallBack.neverShowAgain(requestCode);
    }
}
