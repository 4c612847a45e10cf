package io.evrilor.smsapp.event;

import io.reactivex.disposables.Disposable;

/**
 * Hands every event sent on the bus to one listener until unSubScribe.
 */
public class RxBusHelper {
    private Disposable disposable;

    public void registerEvents(EventBus rxBus, String tag, EventListener listener) {
        disposable = rxBus.toObservable().subscribe(listener::onEventTrigger);
    }

    public void unSubScribe() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }
}
