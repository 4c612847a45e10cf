/*
 * Receives an MMS broadcast and logs the raw bytes of its "data" extra under the "mms" tag. The
 * bytes are turned into text with the platform default charset.
 */
package io.evrilor.smsapp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.evrilor.smsapp.utils.Logger;

public class MmsReceiver extends BroadcastReceiver {
    public MmsReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.d("mms", "mms message received..");
        byte[] data = intent.getByteArrayExtra("data");
        Logger.d("mms", "data is : " + new String(data));

        throw new UnsupportedOperationException("Not yet implemented");
    }
}
