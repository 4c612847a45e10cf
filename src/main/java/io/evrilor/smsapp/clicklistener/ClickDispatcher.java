/*
 * Turns a View click into a call on OnClickCallback, passing the source id fixed at construction
 * so that one callback shared by several dispatchers knows which one fired.
 */
package io.evrilor.smsapp.clicklistener;

import android.view.View;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Notified with the source id whenever the view is clicked.
     */
    public interface OnClickCallback {
        void _internalCallbackOnClick(int sourceId, View view);
    }

    final OnClickCallback mListener;
    final int mSourceId;
    public ClickDispatcher(OnClickCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        mListener._internalCallbackOnClick(mSourceId, view);
    }
}
