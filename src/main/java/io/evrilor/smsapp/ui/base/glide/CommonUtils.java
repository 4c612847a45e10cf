package io.evrilor.smsapp.ui.base.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * The app's entry to Glide: the request manager for a context.
 */
public final class CommonUtils {

    private CommonUtils() {
    }

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }
}
