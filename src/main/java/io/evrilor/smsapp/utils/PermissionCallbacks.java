/*
 * Reports a permission request's outcome by request code: all granted, some granted (with their
 * list), denied, or never ask again.
 */
package io.evrilor.smsapp.utils;

import java.util.ArrayList;

public interface PermissionCallbacks {
    void PermissionGranted(int requestCode);

    void PartialPermissionGranted(int requestCode, ArrayList<String> grantedPermissions);

    void PermissionDenied(int requestCode);

    void NeverAskAgain(int requestCode);
}
