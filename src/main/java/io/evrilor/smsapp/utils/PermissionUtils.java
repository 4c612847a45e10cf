/*
 * Runs a runtime-permission flow for an Activity that also implements PermissionCallbacks.
 * checkPermission stores the request and reports PermissionGranted at once below API 23 or when
 * every permission is already held. Otherwise it shows a disclaimer dialog whose Allow button
 * calls ActivityCompat.requestPermissions for the missing permissions only. The host must pass its
 * onRequestPermissionsResult on to this object, which checks the results against
 * listPermissionsNeeded and reports NeverAskAgain, PermissionDenied, PartialPermissionGranted or
 * PermissionGranted. The stored list, text and code are reused by the retry path, and a new
 * checkPermission call overwrites them.
 */
package io.evrilor.smsapp.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.Button;

import io.evrilor.smsapp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import static android.Manifest.permission.READ_CONTACTS;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.READ_SMS;
import static android.Manifest.permission.RECEIVE_SMS;
import static android.Manifest.permission.SEND_SMS;

public class PermissionUtils {
    private Activity currentActivity;
    private PermissionCallbacks permissionResultCallback;
    private ArrayList<String> permissionList = new ArrayList<>();
    /**
     * Permissions found not granted at the last check. The Allow button requests exactly these,
     * and onRequestPermissionsResult judges the results against them.
     */
    private ArrayList<String> listPermissionsNeeded = new ArrayList<>();
    private String dialogContent = "";
    private int reqCode;

    /**
     * The same context is cast to both Activity and PermissionCallbacks, so a context that is not
     * both throws ClassCastException here.
     */
    public PermissionUtils(Context context) {
        currentActivity = (Activity) context;
        permissionResultCallback = (PermissionCallbacks) context;
    }

    public void checkPermission(
            ArrayList<String> permissions,
            String dialogContent,
            int requestCode) {
            // Kept so that the retry dialog's positive button can rerun the same request with the
            // same text and code.
            this.permissionList = permissions;
            this.dialogContent = dialogContent;
            this.reqCode = requestCode;
            // Below API 23 permissions are granted at install time, so success is reported without
            // asking.
            if (Build.VERSION.SDK_INT >= 23) {
                if (checkAndRequestPermissions(permissions, requestCode)) {
                    permissionResultCallback.PermissionGranted(requestCode);
                }
            } else {
                permissionResultCallback.PermissionGranted(requestCode);
            }
    }

    /**
     * Returns true for an empty list or when all are granted. Otherwise it rebuilds
     * listPermissionsNeeded, shows the disclaimer and returns false, and the outcome then arrives
     * through onRequestPermissionsResult. For example, if only READ_CONTACTS of the five SMS
     * permissions is missing, the list holds that one entry.
     */
    private boolean checkAndRequestPermissions(ArrayList<String> permissions, int requestCode) {
        if (permissions.size() > 0) {
            listPermissionsNeeded = new ArrayList<>();
            for (int i = 0; i < permissions.size(); i++) {
                int hasPermission = ContextCompat.checkSelfPermission(currentActivity, permissions.get(i));
                if (hasPermission != PackageManager.PERMISSION_GRANTED)
                    listPermissionsNeeded.add(permissions.get(i));
            }
            if (!listPermissionsNeeded.isEmpty()) {
                if (listPermissionsNeeded.size() > 0)
                    showPermissionDisclaimerDialog(requestCode);
                return false;
            }
        }
        return true;
    }

    private void showPermissionDisclaimerDialog(int requestCode)
    {
        View transactionDialogView = currentActivity.getLayoutInflater().inflate(R.layout.layout_permission_dialog,null);
        AlertDialog permissionDialog = UiUtils.getCustomDialog(currentActivity,transactionDialogView);
        // The dialog cannot be dismissed by back or an outside touch, so it closes only through
        // the Allow button.
        permissionDialog.setCancelable(false);
        permissionDialog.setCanceledOnTouchOutside(false);
        permissionDialog.show();
        AppCompatTextView smsText = transactionDialogView.findViewById(R.id.tv_sms);
        AppCompatTextView phoneText = transactionDialogView.findViewById(R.id.tv_phone);
        AppCompatTextView contactText = transactionDialogView.findViewById(R.id.tv_contact);
        Button allowButton = transactionDialogView.findViewById(R.id.bt_allow);
        allowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener reads the field when clicked, so it requests whatever
                // listPermissionsNeeded holds at that moment, under the code passed to this
                // method.
                ActivityCompat.requestPermissions(currentActivity, listPermissionsNeeded.toArray
                        (new String[0]), requestCode);
                permissionDialog.dismiss();
            }
        });
        // Makes visible one row for each group with a missing permission. The three SMS
        // permissions share one row, so several missing SMS permissions still show it once.
        for(int i=0;i<listPermissionsNeeded.size();i++)
        {
            String permissionName = listPermissionsNeeded.get(i);
            if(SEND_SMS.equalsIgnoreCase(permissionName) || READ_SMS.equalsIgnoreCase(permissionName)
                    || RECEIVE_SMS.equalsIgnoreCase(permissionName))
            {
                smsText.setVisibility(View.VISIBLE);
            }
            else if(READ_PHONE_STATE.equalsIgnoreCase(permissionName))
            {
                phoneText.setVisibility(View.VISIBLE);
            }
            else if(READ_CONTACTS.equalsIgnoreCase(permissionName))
            {
                contactText.setVisibility(View.VISIBLE);
            }
        }
    }

    public void onRequestPermissionsResult(int requestCode, String [] permissions,
                                        int [] grantResults) {
        switch (requestCode) {
            // Only request code 1001 is handled here, and results under any other code are
            // ignored. The flow therefore completes only when checkPermission was called with
            // 1001.
            case 1001:
                // An empty result array reports nothing to the callbacks.
                if (grantResults.length > 0) {
                    // Results are keyed by permission name, so the lookup below does not depend on
                    // the order the system returned them in.
                    Map<String, Integer> perms = new HashMap<>();
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);
                    final ArrayList<String> pendingPermissions = new ArrayList<>();
                    for (int i = 0; i < listPermissionsNeeded.size(); i++) {
                        if (perms.get(listPermissionsNeeded.get(i)) != PackageManager.PERMISSION_GRANTED) {
                            // A denied permission with no rationale to show ends the whole flow
                            // with NeverAskAgain at the first such entry, even if other
                            // permissions are still pending.
                            if (ActivityCompat.shouldShowRequestPermissionRationale(currentActivity, listPermissionsNeeded.
                                    get(i)))
                                pendingPermissions.add(listPermissionsNeeded.get(i));
                            else {
                                permissionResultCallback.NeverAskAgain(reqCode);
                                return;
                            }
                        }
                    }
                    // If some denials can still be asked again, a dialog offers a retry. If none
                    // are pending, everything needed was granted.
                    if (pendingPermissions.size() > 0) {
                        //Show permission dialog
                        showMessageOKCancel(dialogContent,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                            case Dialog.BUTTON_POSITIVE:
                                                // Rerunning checkPermission checks the stored list
                                                // again, so permissions granted in the meantime are
                                                // skipped.
                                                checkPermission(permissionList,
                                                        dialogContent, reqCode);
                                                break;
                                            case Dialog.BUTTON_NEGATIVE:
                                                // Full denial only when the pending count equals the
                                                // requested count. For example, 5 requested with 2
                                                // pending reports a partial grant with the other 3.
                                                if (permissionList.size() == pendingPermissions.size())
                                                    permissionResultCallback.PermissionDenied(reqCode);
                                                else {
                                                    // The copy keeps permissionList unchanged. Anything
                                                    // not pending, including permissions held before
                                                    // this request, is reported as granted.
                                                    ArrayList<String> grantedPermissions = new ArrayList<>(permissionList);
                                                    grantedPermissions.removeAll(pendingPermissions);
                                                    permissionResultCallback.PartialPermissionGranted(reqCode,
                                                            grantedPermissions);
                                                }
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                });
                    } else
                        permissionResultCallback.PermissionGranted(reqCode);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Both buttons share one listener, which tells them apart by the which argument.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(currentActivity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(currentActivity.getString(R.string.ok_btn), okListener)
                .setNegativeButton(currentActivity.getString(R.string.cancel_btn), okListener)
                .create()
                .show();
    }

}
