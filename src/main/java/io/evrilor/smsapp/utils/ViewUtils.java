/*
 * Small static helpers for views: one styles a conversation's text as a bold dark font when it is
 * unread and as a regular grey font otherwise, and one shows a long toast.
 */
package io.evrilor.smsapp.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.widget.Toast;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.database.entity.Conversation;

public class ViewUtils {

    /**
     * Set Font and color for the TextView based on Unread Conversation.
     * @param view TextView.
     * @param conversation Conversation info.
     */
    public static void setFontWithColor(AppCompatTextView view,
                                        @NonNull Conversation conversation) {
        // The font is loaded from assets on every call; if loading fails, the current typeface
        // stays but the colour is still applied.
        if (conversation.isUnread()) {
            Typeface typeface = null;
            try {
                typeface = Typeface.createFromAsset(view.getContext().getAssets(),
                        "robotobold.ttf");
            } catch (Exception ignored) {

            }
            if (typeface != null) {
                view.setTypeface(typeface);
            }
            view.setTextColor(ContextCompat.getColor(view.getContext(), R.color.color_333333));
        } else {
            Typeface typeface = null;
            try {
                typeface = Typeface.createFromAsset(view.getContext().getAssets(), "robotoregular.ttf");
            } catch (Exception ignored) {

            }
            if (typeface != null) {
                view.setTypeface(typeface);
            }
            view.setTextColor(ContextCompat.getColor(view.getContext(), R.color.davy_grey));
        }
    }

    /**
     * Used to show the Toast message.
     * @param context Context
     * @param message Message to be shown.
     */
    public static void showToast(Context context, String message) {
        // A null context shows nothing, and no exception is thrown.
        if (context != null) {
            android.widget.Toast.makeText(context,
                    message,
                    Toast.LENGTH_LONG).show();
        }
    }
}
