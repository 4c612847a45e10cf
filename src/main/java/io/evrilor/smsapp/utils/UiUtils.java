/*
 * Static UI helpers used across the app's screens: building and showing alert dialogs, hiding and
 * showing the soft keyboard, opening the app's system settings page, and checking which
 * permissions are still missing. showPermissionDisclaimerDialog joins two of these, using
 * checkPermissions to pick the rows of a custom dialog that getCustomDialog builds. Several
 * helpers cast the given Context to Activity or BaseActivity, so they must be called with an
 * activity context.
 */
package io.evrilor.smsapp.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.ui.base.view.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UiUtils {

    /**
     * Lets one callback serve both buttons of a dialog: the int is the clicked button id, such as
     * DialogInterface.BUTTON_POSITIVE.
     */
    public interface DialogButtonListener {
        public void onButtonClicked(DialogInterface dialogInterface, int i);
    }

    /**
     * Removes the title area and puts the caller's view into the dialog, but does not show it; the
     * caller calls show().
     */
    public static AlertDialog getCustomDialog(Context context, View view) {
        AlertDialog alert = new AlertDialog.Builder(context).create();
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alert.setView(view);
        return alert;
    }

    /**
     * Returns early for a null context or when nothing has focus, because the focused view's
     * window token is needed to hide the keyboard. A context that is not an Activity throws
     * ClassCastException.
     */
    public static void hideKeyboard(Context context) {

        if (context == null) {
            return;
        }

        InputMethodManager inputManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        // check if no view has focus:
        View view = ((Activity) context).getCurrentFocus();
        if (view == null)
            return;

        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);

    }

    /**
     * Uses the field's own window token instead of looking up the focused view, so no focus check
     * is needed.
     */
    public static void dismissKeyboard(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * SHOW_IMPLICIT marks the request as not made directly by the user, so the system may decline
     * to show the keyboard.
     */
    public static void showKeyBoard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Opens this app's details page in system settings, where the user can change permissions by
     * hand. The package: URI selects the app, and FLAG_ACTIVITY_NEW_TASK starts settings in its
     * own task.
     */
    public static void goToAppSettings(Activity activity) {
        Intent appSettingsIntent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        appSettingsIntent.addCategory(Intent.CATEGORY_DEFAULT);
        appSettingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(appSettingsIntent);
    }

    /**
     * Single-button dialog that back or an outside touch cannot dismiss. With a null listener the
     * button just cancels the dialog.
     */
    public static void showAlertDialog(Context context, final String msg, final String headerTitle, final String btnText, final DialogInterface.OnClickListener listener) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(headerTitle);
        builder.setMessage(msg);
        builder.setCancelable(false);
        builder.setPositiveButton(btnText, new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                if (listener != null) {
                    listener.onClick(dialog, id);
                } else {
                    dialog.cancel();
                }
            }
        });
        builder.show();
    }

    /**
     * Two-button dialog with the sending-failed icon. Both buttons forward to the same listener,
     * which tells them apart by id, and each cancels the dialog when the listener is null. It
     * stays cancellable, so back dismisses it without calling the listener.
     */
    public static void showConfirmPopUp(Context context, final String msg, final String headerTitle, final String btnOKText, final String btnCancelText, final DialogButtonListener listener) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(headerTitle);
        builder.setIcon(R.drawable.sending_failed_alert);
        builder.setMessage(msg);
        builder.setPositiveButton(btnOKText, new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                if (listener != null) {
                    listener.onButtonClicked(dialog, id);
                } else {
                    dialog.cancel();
                }
            }
        });
        builder.setNegativeButton(btnCancelText, new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                if (listener != null) {
                    listener.onButtonClicked(dialog, id);
                } else {
                    dialog.cancel();
                }
            }
        });
        builder.show();
    }


    /**
     * Like showConfirmPopUp, but without an icon and not cancellable, so the user must press one
     * of the two buttons. The context must be a BaseActivity.
     */
    public static void showUserConsentPopUp(Context context, final String msg, final String headerTitle, final String btnOKText, final String btnCancelText, final DialogButtonListener listener) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(headerTitle);
        builder.setMessage(msg);
        builder.setCancelable(false);
        builder.setPositiveButton(btnOKText, new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                if (listener != null) {
                    listener.onButtonClicked(dialog, id);
                } else {
                    dialog.cancel();
                }
            }
        });
        builder.setNegativeButton(btnCancelText, new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                if (listener != null) {
                    listener.onButtonClicked(dialog, id);
                } else {
                    dialog.cancel();
                }
            }
        });
        if (!(((BaseActivity)context)).isFinishing()) {  // check if activity is not finishing then show dialog box otherwise app crashed with exception
            builder.show();
        }
    }

    /**
     * Unlike hideKeyboard, this toggles the keyboard, so if it is already hidden while a view has
     * focus the call can bring it up.
     */
    public static void hideOnToggleKeyboard(Context context) {

        if (context == null) {
            return;
        }

        InputMethodManager inputManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        // check if no view has focus:
        View view = ((Activity) context).getCurrentFocus();
        if (view == null)
            return;

        inputManager.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);

    }

    /**
     * Builds a custom permission dialog that cannot be dismissed and shows it before looking up
     * its views. The allow button passes the dialog and BUTTON_POSITIVE to the listener; this
     * method never closes the dialog itself.
     */
    public static void showPermissionDisclaimerDialog(boolean isPermissionDeclined, final Activity context, final DialogButtonListener onClickListener) {

        // Lists which permissions from SMS_PERMISSION_REQUEST are still missing; that list decides
        // which rows below become visible.
        final List<String> permissionsNeeded = checkPermissions(Arrays.asList(AppConstants.PermissionConstants.SMS_PERMISSION_REQUEST), context);

        LayoutInflater inflater = context.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.layout_permission_dialog,null);

        final AlertDialog permissionDialog = UiUtils.getCustomDialog(context,dialogView);
        permissionDialog.setCancelable(false);
        permissionDialog.setCanceledOnTouchOutside(false);
        permissionDialog.show();

        AppCompatTextView tvSMS = (AppCompatTextView) dialogView.findViewById(R.id.tv_sms);
        AppCompatTextView tvPhone = (AppCompatTextView) dialogView.findViewById(R.id.tv_phone);
        AppCompatTextView tvContact = (AppCompatTextView) dialogView.findViewById(R.id.tv_contact);
        Button btnDone = (Button) dialogView.findViewById(R.id.bt_allow);
        AppCompatTextView tvHeading = (AppCompatTextView) dialogView.findViewById(R.id.tv_heading);

        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickListener.onButtonClicked(permissionDialog, DialogInterface.BUTTON_POSITIVE);
            }
        });

        // After a decline only the heading changes: INVISIBLE hides it but keeps its space, and
        // the rows keep their layout state.
        if(isPermissionDeclined){
            tvHeading.setVisibility(View.INVISIBLE);
        }else {
            // The three SMS permissions share one row. For example, if READ_SMS and READ_CONTACTS
            // are missing, tvSMS and tvContact are shown and tvPhone keeps its layout state.
            for (int i = 0; i < permissionsNeeded.size(); i++) {
                String pendingPermission = permissionsNeeded.get(i);
                if (Manifest.permission.SEND_SMS.equalsIgnoreCase(pendingPermission) || Manifest.permission.READ_SMS.equalsIgnoreCase(pendingPermission) || Manifest.permission.RECEIVE_SMS.equalsIgnoreCase(pendingPermission)) {
                    tvSMS.setVisibility(View.VISIBLE);
                } else if (Manifest.permission.READ_PHONE_STATE.equalsIgnoreCase(pendingPermission)) {
                    tvPhone.setVisibility(View.VISIBLE);
                } else if (Manifest.permission.READ_CONTACTS.equalsIgnoreCase(pendingPermission)) {
                    tvContact.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    /**
     * Returns the permissions that are not granted, in input order, with duplicates kept. An empty
     * input gives an empty list. Unlike PermissionHelper, it only checks and never requests.
     */
    public static List<String> checkPermissions(List<String> permissions, Activity context) {
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (permissions.size() > 0) {
            for (int i = 0; i < permissions.size(); i++) {
                int result = android.support.v4.content.ContextCompat.checkSelfPermission(context, permissions.get(i));
                if (result != PackageManager.PERMISSION_GRANTED) {
                    listPermissionsNeeded.add(permissions.get(i));
                }
            }
            return listPermissionsNeeded;
        }
        return listPermissionsNeeded;
    }

}
