/*
 * Sets the rxBus field of a SimCardChangedReceiver for Dagger member injection. injectMembers asks
 * the stored provider for an EventBus on each call and passes it to the static injectRxBus. That
 * method writes the field directly, so the field cannot be private.
 */
package io.evrilor.smsapp.receiver;

import dagger.MembersInjector;
import io.evrilor.smsapp.event.EventBus;
import javax.inject.Provider;

public final class SimCardChangedReceiverMembersInjector implements MembersInjector<SimCardChangedReceiver> {
    private final Provider<EventBus> rxBusProvider;

    public SimCardChangedReceiverMembersInjector(Provider<EventBus> rxBusProvider) {
        this.rxBusProvider = rxBusProvider;
    }

    public static MembersInjector<SimCardChangedReceiver> create(Provider<EventBus> rxBusProvider) {
        return new SimCardChangedReceiverMembersInjector(rxBusProvider);
    }

    public void injectMembers(SimCardChangedReceiver instance) {
        injectRxBus(instance, (EventBus) this.rxBusProvider.get());
    }

    public static void injectRxBus(SimCardChangedReceiver instance, EventBus rxBus) {
        instance.rxBus = rxBus;
    }
}
