/*
 * Fills the rxBus field of a RegistrationSkipFragment. create wraps a Provider of EventBus in a
 * new injector. injectMembers takes one EventBus from that provider per call and passes it to the
 * static injectRxBus, which assigns the public field directly, so that field must stay
 * non-private.
 */
package io.evrilor.smsapp.ui.registration.injection;

import dagger.MembersInjector;
import io.evrilor.smsapp.event.EventBus;
import javax.inject.Provider;

/**
 * This class provide to inject RegistrationSkipFragment object
 */
public final class RegistrationFragmentInjector implements MembersInjector<RegistrationSkipFragment> {

    private final Provider<EventBus> rxBusProvider;

    public RegistrationFragmentInjector(Provider<EventBus> rxBusProvider) {
        this.rxBusProvider = rxBusProvider;
    }

    public static MembersInjector<RegistrationSkipFragment> create(Provider<EventBus> rxBusProvider) {
        return new RegistrationFragmentInjector(rxBusProvider);
    }

    @Override
    public void injectMembers(RegistrationSkipFragment instance) {
        injectRxBus(instance, rxBusProvider.get());
    }

    public static void injectRxBus(RegistrationSkipFragment instance, EventBus rxBus) {
        instance.rxBus = rxBus;
    }
}
