/*
 * Turns taps on the about screen's privacy, terms and licence entries into bus events. Each
 * handler builds a LinkInfo from a fixed address and a localized title read through the clicked
 * view's context. It wraps that in an RxEvent tagged "web_view_frag_event" and sends it on the
 * injected EventBus.
 */
package io.evrilor.smsapp.ui.settings.viewmodel;

import android.app.Application;
import android.view.View;

import io.evrilor.smsapp.R;
import io.evrilor.smsapp.app.MainApplication;
import io.evrilor.smsapp.data.LinkInfo;
import io.evrilor.smsapp.data.RxEvent;
import io.evrilor.smsapp.event.EventBus;
import io.evrilor.smsapp.ui.base.viewmodel.BaseFragmentViewModel;

public class AboutFragmentViewModel extends BaseFragmentViewModel {

    public EventBus rxBus;

    public AboutFragmentViewModel(Application application) {
        super(application);
        // Fills rxBus through the app component. Every click handler dereferences rxBus, so this
        // must run before any of them.
        MainApplication.getInstance().getAppComponent().inject(this);
    }

    public void onPrivacyClicked(View view) {
        RxEvent rxEvent = new RxEvent("web_view_frag_event", new LinkInfo("https://www.messaging.example/developer/app/privacy", view.getContext().getString(R.string.privacy_title)));
        rxBus.send(rxEvent);
    }

    public void onTermsClicked(View view) {
        RxEvent rxEvent = new RxEvent("web_view_frag_event", new LinkInfo("https://www.messaging.example/developer/app/terms", view.getContext().getString(R.string.terms_conditions)));
        rxBus.send(rxEvent);
    }

    public void onLicenceClicked(View view) {
        RxEvent rxEvent = new RxEvent("web_view_frag_event", new LinkInfo("https://www.messaging.example/developer/app/license", view.getContext().getString(R.string.licence_title)));
        rxBus.send(rxEvent);
    }
}
