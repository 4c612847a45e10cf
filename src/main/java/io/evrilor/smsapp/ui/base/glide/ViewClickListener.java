package io.evrilor.smsapp.ui.base.glide;

import android.view.View;

/**
 * Click handler the layouts bind as "handlers"/"handler"; the bound views call onViewClick.
 */
public interface ViewClickListener {

    void onViewClick(View view);
}
