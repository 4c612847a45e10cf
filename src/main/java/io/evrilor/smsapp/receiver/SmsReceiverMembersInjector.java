/*
 * Dagger member injection for SmsReceiver. injectMembers pulls an EventBus from the held provider
 * and passes it to injectRxBus, which assigns the receiver's rxBus field directly. The provider is
 * asked again for each instance injected.
 */
package io.evrilor.smsapp.receiver;

import dagger.MembersInjector;
import io.evrilor.smsapp.event.EventBus;
import javax.inject.Provider;

public final class SmsReceiverMembersInjector implements MembersInjector<SmsReceiver> {
    private final Provider<EventBus> rxBusProvider;

    public SmsReceiverMembersInjector(Provider<EventBus> rxBusProvider) {
        this.rxBusProvider = rxBusProvider;
    }

    public static MembersInjector<SmsReceiver> create(Provider<EventBus> rxBusProvider) {
        return new SmsReceiverMembersInjector(rxBusProvider);
    }

    public void injectMembers(SmsReceiver instance) {
        injectRxBus(instance, (EventBus) this.rxBusProvider.get());
    }

    public static void injectRxBus(SmsReceiver instance, EventBus rxBus) {
        instance.rxBus = rxBus;
    }
}
