/*
 * Backs a contact-sharing search screen. The EventBus is injected in the constructor, and each
 * text change is sent on it as an "event_contact_search_filter" RxEvent carrying the full text.
 * showShareDoneButton starts hidden and is not changed here.
 */
package io.evrilor.smsapp.ui.compose.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.databinding.ObservableBoolean;

import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.data.RxEvent;
import io.evrilor.smsapp.event.EventBus;
import io.evrilor.smsapp.utils.Logger;

import javax.inject.Inject;

public class ShareContactViewModel extends AndroidViewModel{

    public ObservableBoolean showShareDoneButton;

    @Inject
    public EventBus rxBus;

    public ShareContactViewModel(Application application) {
        super(application);
        showShareDoneButton = new ObservableBoolean(false);
        MainApplication.getInstance().getAppComponent().inject(this);
    }
    /**
     * Every change is forwarded, including the empty string, so listeners also see the filter
     * being cleared.
     */
    public void onTextChanged(final CharSequence s, int start, int before, int count) {
        Logger.d("tag","onTextChanged "+s);
        rxBus.send(new RxEvent("event_contact_search_filter", s.toString()));
    }
}
