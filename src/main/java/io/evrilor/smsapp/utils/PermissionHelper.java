/*
 * Runs the runtime-permission flow for a fragment and reports the outcome through the fragment's
 * PermissionCallbacks. checkPermission stores the request, checks which permissions are missing
 * and either reports them granted at once or asks the system for the missing ones. The answer
 * arrives later, when the fragment passes its onRequestPermissionsResult call on to this class.
 * That method matches the answer against the missing list saved by the latest check, then reports
 * never-ask-again, offers a retry dialog, or reports granted. A retry feeds the stored request
 * back into checkPermission, so the flow can loop until the user gives a final answer.
 */
package io.evrilor.smsapp.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v7.app.AlertDialog;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.ui.base.view.BaseConversationFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PermissionHelper {

    private PermissionCallbacks permissionResultCallback;
    /**
     * Request list, dialog text and code kept from the last checkPermission call, so the retry
     * button can repeat that exact request.
     */
    private ArrayList<String> permissionList = new ArrayList<>();
    /**
     * Missing permissions from the latest check; onRequestPermissionsResult reads it, so a newer
     * check replaces the list an older answer would be matched against.
     */
    private ArrayList<String> listPermissionsNeeded = new ArrayList<>();
    private String dialogContent = "";
    private int reqCode;
    private BaseConversationFragment currentFragment;

    /**
     * The fragment must also implement PermissionCallbacks, otherwise this cast throws
     * ClassCastException.
     */
    public PermissionHelper(BaseConversationFragment fragment) {
        currentFragment = fragment;
        permissionResultCallback = (PermissionCallbacks) currentFragment;
    }

    public void checkPermission(ArrayList<String> permissionList, String dialogContent, int reqCode) {
        this.permissionList = permissionList;
        this.dialogContent = dialogContent;
        this.reqCode = reqCode;
        // Below API 23 permissions are granted at install time, so success is reported without any
        // check.
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkAndRequestPermissions(permissionList, reqCode)) {
                permissionResultCallback.PermissionGranted(reqCode);
            }
        } else {
            permissionResultCallback.PermissionGranted(reqCode);
        }
    }

    /**
     * Returns true when the list is empty or every permission is already granted. Otherwise it
     * asks only for the missing ones and returns false, and the result comes back asynchronously.
     */
    private boolean checkAndRequestPermissions(ArrayList<String> permissions, int reqCode) {
        if (permissions.size() > 0) {
            listPermissionsNeeded = new ArrayList<>();
            for (int i = 0; i < permissions.size(); i++) {
                int hasPermission = android.support.v4.content.ContextCompat.checkSelfPermission(currentFragment.getActivity(), permissions.get(i));
                if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                    listPermissionsNeeded.add(permissions.get(i));
                }
            }
            if (!listPermissionsNeeded.isEmpty()) {
                if (listPermissionsNeeded.size() > 0) {
                    currentFragment.requestPermissions(listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), reqCode);
                }
                return false;
            }
        }

        return true;
    }

    /**
     * Check the result of runtime permissions
     *
     * @param requestCode  Request Code
     * @param permissions  Requested Permissions
     * @param grantResults Granted Result
     */
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only request code 1001 is handled. The callbacks below pass the stored reqCode, not the
        // requestCode argument.
        switch (requestCode) {
            case 1001: {
                // An empty result, such as an interrupted request, reports nothing to the
                // callbacks.
                if (grantResults.length > 0) {
                    Map<String, Integer> perms = new HashMap<>();
                    for (int i = 0; i < permissions.length; i++) {
                        perms.put(permissions[i], grantResults[i]);
                    }

                    final ArrayList<String> pendingPermissions = new ArrayList<>();
                    for (int i = 0; i < listPermissionsNeeded.size(); i++) {
                        // Only permissions that were missing are checked; ones granted before the
                        // request stay absent from pendingPermissions.
                        if (perms.get(listPermissionsNeeded.get(i)) != PackageManager.PERMISSION_GRANTED) {

                            // The first denied permission that needs no rationale means the user
                            // chose "don't ask again". NeverAskAgain is reported and the rest are
                            // skipped.
                            if (!currentFragment.shouldShowRequestPermissionRationale(listPermissionsNeeded.get(i))) {
                                permissionResultCallback.NeverAskAgain(reqCode);
                                return;
                            }
                            pendingPermissions.add(listPermissionsNeeded.get(i));
                        }
                    }
                    if (pendingPermissions.size() > 0) {
                        /**
                         * Some permissions were declined: show the dialog and offer to ask again
                         */
                        showMessageOKCancel(dialogContent, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        // Retry: the stored request runs again, and permissions
                                        // granted in the meantime are left out of the new request.
                                        checkPermission(permissionList, dialogContent, reqCode);
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        // Example: the request was [SEND_SMS, READ_CONTACTS] and
                                        // READ_CONTACTS was declined, so the sizes are 2 and 1 and
                                        // the callback gets [SEND_SMS]. It is PermissionDenied
                                        // only when every requested permission is pending.
                                        if (permissionList.size() == pendingPermissions.size()) {
                                            permissionResultCallback.PermissionDenied(reqCode);
                                        } else {
                                            /**
                                             * Only some of the permissions were declined
                                             */
                                            ArrayList<String> grantedPermissions = new ArrayList<>(permissionList);
                                            grantedPermissions.removeAll(pendingPermissions);
                                            permissionResultCallback.PartialPermissionGranted(reqCode, grantedPermissions);
                                        }
                                        break;
                                }
                            }
                        });
                    } else {
                        permissionResultCallback.PermissionGranted(reqCode);
                    }
                }
            }
        }
    }

    /**
     * The dialog cannot be cancelled, so it closes only through a button. Both buttons share one
     * listener, which tells them apart by the `which` value.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener onClickListener) {
        Activity activity = currentFragment.getActivity();
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(activity.getString(R.string.ok_btn), onClickListener)
                .setNegativeButton(activity.getString(R.string.cancel_btn), onClickListener)
                .create()
                .show();
    }
}
