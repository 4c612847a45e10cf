/*
 * Shows a compact reply box for one sender, opened by an intent carrying the number, the contact
 * name and the last message id. onCreate binds the layout to MessageReplyViewModel, cancels
 * notifications and passes the launch intent to onNewIntent, so a first launch and later intents
 * take the same path: permission check, reading extras, toolbar setup. onResume loads SIM state
 * and shows the SIM slot chosen for the last message. A send first checks that this app is the
 * default SMS app, then goes through MessageUtils on the selected slot, after which the activity
 * closes. Leaving with unsent text stores it as a draft.
 */
package io.evrilor.smsapp.ui.reply.view;

import android.app.Activity;
import android.app.NotificationManager;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.databinding.QuickReplyBinding;
import io.evrilor.smsapp.database.entity.MessageEntity;
import io.evrilor.smsapp.enums.SmsCategory;
import io.evrilor.smsapp.helper.MessageUtils;
import io.evrilor.smsapp.sim.SimInfo;
import io.evrilor.smsapp.ui.base.glide.ViewClickListener;
import io.evrilor.smsapp.ui.base.view.BaseActivity;
import io.evrilor.smsapp.ui.home.view.MainActivity;
import io.evrilor.smsapp.ui.reply.viewmodel.MessageReplyViewModel;
import io.evrilor.smsapp.utils.AppConstants;
import io.evrilor.smsapp.utils.AppUtils;
import io.evrilor.smsapp.utils.Logger;
import io.evrilor.smsapp.utils.PermissionCallbacks;
import io.evrilor.smsapp.utils.PermissionUtils;
import io.evrilor.smsapp.utils.TimeUtils;
import io.evrilor.smsapp.utils.UiUtils;
import io.evrilor.soip.sdk.message.EvrilorTextMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QuickReplyActivity extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback, ViewClickListener, PermissionCallbacks {

    private static final String TAG = QuickReplyActivity.class.getSimpleName();

    private QuickReplyBinding mBinding;

    private MessageReplyViewModel mViewModel;

    private String mMask;

    /**
     * Set when send is pressed while this app is not the default SMS app, so the send can resume
     * in onActivityResult.
     */
    private boolean mIsSendClicked;

    private List<SimInfo> mSimList;

    private SmsCategory mConversationType;

    private PermissionUtils permissionUtils;
    private ArrayList<String> permissions = new ArrayList<>();

    /**
     * Slot used for sending. 0 is shown as the first SIM and any other value as the second. It
     * starts from the last message's incoming SIM id and changes when the user picks a SIM.
     */
    private int mPrevSelectedSimSlot = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_quick_reply);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Only portrait mode is allowed.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        mViewModel = ViewModelProviders.of(this).get(MessageReplyViewModel.class);
        mBinding.setHandler(this);
        mBinding.setMessageRepViewModel(mViewModel);

        // cancelAll clears every notification this app posted, not only the one for this sender.
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }

        // Sending the launch intent through onNewIntent gives both entry paths the same setup.
        onNewIntent(getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        setDataToViews();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        Logger.debug(TAG, "QUICK REPLY ACTIVITY INETNT DATA " + AppUtils.intentToString(intent));

        permissions.addAll(Arrays.asList(AppConstants.PermissionConstants.SMS_PERMISSION_REQUEST));
        permissionUtils = new PermissionUtils(this);
        // This activity implements PermissionCallbacks and is handed to PermissionUtils. The
        // system result is forwarded to permissionUtils in onRequestPermissionsResult, and
        // initReplayView runs right away without waiting for it.
        permissionUtils.checkPermission(permissions, getString(R.string.permission_explanation_message), 1001);

        initReplayView();
    }

    private void initReplayView() {
        Bundle bundle = getIntent().getExtras();
        // An intent without extras has nothing to reply to, so the activity closes.
        if (bundle == null) {
            finish();
            return;
        } else {
            if (bundle.containsKey("mobile_number")) {

                // A missing or empty number becomes an empty string before the mask is derived.
                // The conversation type is read only in this branch, so otherwise it stays null.
                mMask = MessageUtils.getMaskFromPhoneNumber(
                        TextUtils.isEmpty(bundle.getString("mobile_number")) ? "" :
                                bundle.getString("mobile_number")
                );

                mConversationType = (SmsCategory) bundle.getSerializable("conversationtype");
            }
            if (bundle.containsKey("contact_name")) {
                String contactName = bundle.getString("contact_name");
                mBinding.contactNameOrNumber.setText(getString(R.string.reply_to, contactName));
            }
            if (bundle.containsKey("last_message_id")) {
                // Example: if the last message arrived with incoming SIM id 1,
                // mPrevSelectedSimSlot becomes 1 and onResume shows the second-slot label.
                MessageEntity messageEntity = mViewModel.getLastMessageData(
                        bundle.getString("last_message_id"));
                if (messageEntity != null) {
                    mPrevSelectedSimSlot = messageEntity.getIncomingSIMID();
                }
            }
        }

        setSupportActionBar(mBinding.toolbar);
        getSupportActionBar().setTitle("");
        setupToolBar(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, int[] grantResults) {
        permissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void PermissionGranted(int request_code) {
    }

    /**
     * Anything short of a full grant closes the quick reply.
     */
    @Override
    public void PartialPermissionGranted(int request_code, ArrayList<String> granted_permissions) {
        finish();
    }

    @Override
    public void PermissionDenied(int request_code) {
        finish();
    }

    /**
     * When the system will no longer prompt, the dialog offers the app settings page; cancelling
     * closes the activity.
     */
    @Override
    public void NeverAskAgain(int request_code) {
        String message = getString(R.string.sms_permission_message);
        String title = getString(R.string.permission_dialog_title);
        android.support.v7.app.AlertDialog.Builder alertDialog = new android.support.v7.app.AlertDialog.Builder(this);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton(getString(R.string.grant_btn),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        UiUtils.goToAppSettings(QuickReplyActivity.this);
                    }
                });
        alertDialog.setNegativeButton(getString(R.string.cancel_btn), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();
                dialog.cancel();
            }
        });
        alertDialog.show();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        // Back first collapses an open SIM list, so a second press is needed to leave. Trimmed,
        // non-empty text is saved as a draft with the current time before leaving.
        if (mViewModel.getSimLayoutVisibility()) {
            mViewModel.handleSimLayoutVisibility();
        } else {
            String message = mBinding.replyEditBar.getText().toString().trim();
            if (!TextUtils.isEmpty(message)) {
                mViewModel.insertOrUpdateDraft(mMask, message, TimeUtils.currentTimestamp());
            }
            super.onBackPressed();
        }
    }

    @Override
    public void onViewClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.open_conversation:
                launchMainActivity();
                break;

            case R.id.send_view:
            case R.id.send_view_container:
                // If this app is not the default SMS app, the flag records the attempt and the
                // dialog is shown. onActivityResult then completes the send.
                if (!AppUtils.isDefaultSmsPackage(this, getPackageName())) {
                    mIsSendClicked = true;
                    showDefaultSmsDialog();
                } else {
                    callSendMessage();
                }

                break;

            case R.id.first_sim_lyt:
                mViewModel.mShowSimListLyt.set(false);

                // Choosing the first SIM reloads the list. A null or empty list keeps the previous
                // selection.
                mSimList = AppUtils.getSimInfoList();

                if (mSimList != null && mSimList.size() > 0) {
                    mPrevSelectedSimSlot = mSimList.get(0).getSimSlotIndex();
                    mViewModel.mIsFirstSim.set(true);
                    mViewModel.mSimSlotNo.set(getString(R.string.sim_slot_one));
                }
                break;

            case R.id.second_sim_lyt:
                mViewModel.mShowSimListLyt.set(false);
                // Uses the list cached by onResume or by the first-SIM choice, and needs at least
                // two entries.
                if (mSimList != null && mSimList.size() > 1) {
                    mPrevSelectedSimSlot = mSimList.get(1).getSimSlotIndex();
                    mViewModel.mSimSlotNo.set(getString(R.string.sim_slot_two));
                    mViewModel.mIsFirstSim.set(false);
                }
                break;

            case R.id.sim_selection_btn:
            case R.id.sim_number_img:
            case R.id.sim_bg:
                UiUtils.dismissKeyboard(QuickReplyActivity.this, mBinding.replyEditBar);
                showSimSelectionLayout();
                break;

            case R.id.sim_overlay:
                if (mViewModel.getSimLayoutVisibility()) mViewModel.mShowSimListLyt.set(false);
                break;
            default:
                break;
        }
    }

    private void showSimSelectionLayout() {
        mViewModel.showSimListLayout(mSimList, QuickReplyActivity.this);
    }

    private void launchMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("mobile_number", mMask);
        // Falls back to PERSONAL when the intent carried no conversation type.
        intent.putExtra("conversationtype", mConversationType != null ? mConversationType : SmsCategory.PERSONAL);
        startActivity(intent);
        finish();
    }

    private void setDataToViews() {
        // Without a SIM the send button is disabled and the list is not loaded. With one, the list
        // is refreshed, coloured and the saved slot is shown.
        boolean hasSim = AppUtils.checkSimCardExistence(this);
        if (hasSim) {
            mViewModel.mSendViewClickable.set(true);
            mSimList = AppUtils.getSimInfoList();
            mViewModel.setColor(mSimList, this);
            setPreviouslySelectedSimData();
        } else {
            mViewModel.mSendViewClickable.set(false);
        }
    }

    private void setPreviouslySelectedSimData() {
        if (mPrevSelectedSimSlot == 0) {
            mViewModel.mSimSlotNo.set(getString(R.string.sim_slot_one));
            mViewModel.mIsFirstSim.set(true);
        } else {
            mViewModel.mSimSlotNo.set(getString(R.string.sim_slot_two));
            mViewModel.mIsFirstSim.set(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For request 101, OK resumes a pending send and clears the flag. Cancel runs the back
        // handling, which may save a draft.
        if (requestCode == 101) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    if (mIsSendClicked) {
                        callSendMessage();
                        mIsSendClicked = false;
                    }
                    break;

                case Activity.RESULT_CANCELED:
                    onBackPressed();
                    break;
            }
        }
    }

    private void callSendMessage() {
        // Reloads the SIM list first. Empty text sends nothing and the activity stays open.
        // Otherwise the message goes out on mPrevSelectedSimSlot, the box is cleared and the
        // activity closes.
        mSimList = AppUtils.getSimInfoList();

        String message = mBinding.replyEditBar.getText().toString().trim();
        if (!TextUtils.isEmpty(message)) {
            MessageUtils.trySendingDataMessage(this, new EvrilorTextMessage(message), mMask, mPrevSelectedSimSlot, -1L, false);
            mBinding.replyEditBar.setText("");
            finish();
        }
    }
}
