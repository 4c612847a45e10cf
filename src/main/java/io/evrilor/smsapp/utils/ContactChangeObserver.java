package io.evrilor.smsapp.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.content.ContextCompat;

import io.evrilor.smsapp.helper.MessageUtils;

import static android.Manifest.permission.READ_CONTACTS;

/**
 * Watches for contact changes and resyncs the contact database. A change seen while the checkSelfPermission
 * result for READ_CONTACTS is not PERMISSION_GRANTED is dropped, not queued.
 */
public class ContactChangeObserver extends ContentObserver {
    private Context context;
    public ContactChangeObserver(Handler handler, Context context) {
        super(handler);
        this.context = context;
    }

    @Override
    public void onChange(boolean selfChange) {
        // Forwards with a null uri so both callback forms take the same path.
        this.onChange(selfChange, null);
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        Logger.debug("Change", "contact onchange trigerred");
        int hasPermission = ContextCompat.checkSelfPermission(context, READ_CONTACTS);
        if (hasPermission == PackageManager.PERMISSION_GRANTED)
            MessageUtils.syncContactDatabase(context);
    }
}
