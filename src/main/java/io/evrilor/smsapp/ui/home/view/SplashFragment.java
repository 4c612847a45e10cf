/*
 * Splash screen whose next button may schedule a one-time initial SIM registration and then starts
 * the SMS permission flow. In onCreate, the event bus is injected and the inherited permission
 * list is filled; onActivityCreated then hides the toolbar through that bus. A click leads to the
 * default SMS dialog or the disclaimer dialog. Permission results go through PermissionHelper back
 * into the PermissionCallbacks methods here. A full grant sends either "skip_screen" or
 * "show_home_screen" on the bus; the other outcomes are passed to mPermissionCallBack.
 */
package io.evrilor.smsapp.ui.home.view;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.data.RxEvent;
import io.evrilor.smsapp.databinding.SplashFragmentBinding;
import io.evrilor.smsapp.event.EventBus;
import io.evrilor.smsapp.model.ToolbarState;
import io.evrilor.smsapp.registration.SimRegistrationHelper;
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

public class SplashFragment extends BaseConversationFragment<SplashFragmentBinding,BaseFragmentViewModel> implements PermissionCallbacks {

    /**
     * Public so that SplashFragmentMembersInjector can assign it; it stays null until the inject
     * call in onCreate, so nothing may send on it before then.
     */
    public EventBus rxBus;

    /**
     * Records the result code of the latest onActivityResult for any request code, not only 101.
     */
    private int mResultOk;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onActivityCreated, because hideToolBar sends on rxBus.
        MainApplication.getInstance().getAppComponent().inject(this);
        // Clearing first keeps the list equal to SMS_PERMISSION_REQUEST when onCreate runs again,
        // instead of adding duplicate entries.
        permissions.clear();
        permissions.addAll(Arrays.asList(PermissionConstants.SMS_PERMISSION_REQUEST));
        // This fragment is the callback target, so PermissionHelper's verdicts arrive at
        // PermissionGranted, PartialPermissionGranted, PermissionDenied or NeverAskAgain.
        permissionUtils = new PermissionHelper(this);
    }


    @Override
    public BaseFragmentViewModel getViewModel() {
        // Scoped to this fragment, so the same view model instance is returned for as long as the
        // fragment's store lives.
        return ViewModelProviders.of(this).get(BaseFragmentViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registers this fragment as the layout's handlers, which is how button clicks reach
        // onViewClick.
        mBinding.setHandlers(this);
        hideToolBar();
    }

    /**
     * Publishes a "toolbar_info" event carrying a hidden-toolbar state titled with
     * R.string.message; the listener on the bus applies it.
     */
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
        mResultOk = resultCode;
        // Only request 101 with RESULT_OK re-runs the permission check; a cancelled result or any
        // other code is just recorded in mResultOk.
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                checkRunTimePermission();
            }
        }
    }

    @Override
    public int getBindingVariable() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_splash;
    }

    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.splash_next_btn: {

                  // The default-SMS-app test is made at click time; when the app is not the
                  // default, no registration is scheduled here.
                  if (AppUtils.isDefaultSmsPackage(getContext(), getContext().getPackageName())) {
                      // Initial registration runs once, 20 seconds later
                      android.os.Handler handler = new android.os.Handler(Looper.getMainLooper());
                      // Captured now because the runnable runs 20000 ms later. Both runnables run
                      // on the main looper, one after the other, so two clicks schedule two runs.
                      // The first run sets the flag, and the second then skips registration.
                      final Activity activity = getActivity();
                      handler.postDelayed(new Runnable() {
                          public void run() {
                              if(!AppPreferences.getInstance(activity).getIsInitialRegistrationDone()) {
                                  Logger.d("auto", "executing initial reg..");
                                  SimRegistrationHelper.executeInitialRegistration(activity);
                                  AppPreferences.getInstance(activity).setIsInitialregistrationDone(true);
                              }
                          }
                      }, 20000);
                }

                // An empty result from checkPermissions leads to the default SMS dialog; any entry
                // leads to the disclaimer dialog with true.
                if (UiUtils.checkPermissions(Arrays.asList(PermissionConstants.SMS_PERMISSION_REQUEST),getActivity()).size() == 0) {
                    showDefaultSmsDialog();
                } else {
                    showDisclaimerDialog(true);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        permissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void PermissionGranted(int requestCode) {
        // For example, a stored action containing "MT" sends "skip_screen". Any action without
        // "MT" sends "show_home_screen".
        if(AppPreferences.getInstance(getContext()).getInitRegistrationAction().contains("MT")){
            RxEvent rxEvent = new RxEvent("skip_screen", null);
            rxBus.send(rxEvent);
        }
        else {
            RxEvent rxEvent = new RxEvent("show_home_screen", null);
            rxBus.send(rxEvent);
        }
    }

    @Override
    public void PartialPermissionGranted(int requestCode, ArrayList<String> grantedPermission) {
        // Partial, denied and never-ask outcomes are not handled here and are passed to the base
        // class's mPermissionCallBack.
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
