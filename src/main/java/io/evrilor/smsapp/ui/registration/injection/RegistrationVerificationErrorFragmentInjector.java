/*
 * Fills the rxBus field of a RegistrationVerificationErrorFragment. create returns a new injector
 * around the given Provider. Each injectMembers call pulls an EventBus from it and hands it to the
 * static injectRxBus, which writes the fragment's public field.
 */
package io.evrilor.smsapp.ui.registration.injection;

import dagger.MembersInjector;
import io.evrilor.smsapp.event.EventBus;
import javax.inject.Provider;

/**
 * This class provide to inject object of RegistrationVerificationErrorFragment
 */
public final class RegistrationVerificationErrorFragmentInjector implements MembersInjector<RegistrationVerificationErrorFragment> {

    private final Provider<EventBus> rxBusProvider;

    public RegistrationVerificationErrorFragmentInjector(Provider<EventBus> rxBusProvider) {
        this.rxBusProvider = rxBusProvider;
    }

    public static MembersInjector<RegistrationVerificationErrorFragment> create(Provider<EventBus> rxBusProvider) {
        return new RegistrationVerificationErrorFragmentInjector(rxBusProvider);
    }

    @Override
    public void injectMembers(RegistrationVerificationErrorFragment instance) {
        // get() is called on every injection, so whether two fragments share one bus depends on
        // how the provider is bound.
        injectRxBus(instance, rxBusProvider.get());
    }

    public static void injectRxBus(RegistrationVerificationErrorFragment instance, EventBus rxBus) {
        instance.rxBus = rxBus;
    }
}
