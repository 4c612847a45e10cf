/*
 * Fills the rxBus field of a RegistrationVerificationErrorFragViewModel. create wraps the Provider
 * in a new injector. The view model's constructor triggers injectMembers through the app
 * component, and injectMembers takes one EventBus and passes it to the static injectRxBus, which
 * sets the public field.
 */
package io.evrilor.smsapp.ui.registration.viewmodel;

import dagger.MembersInjector;
import io.evrilor.smsapp.event.EventBus;
import javax.inject.Provider;

/**
 * This class provide to inject object of RegistrationVerificationErrorFragViewModel
 */
public final class RegistrationVerificationErrorFragViewModelInjector implements MembersInjector<RegistrationVerificationErrorFragViewModel> {

    private final Provider<EventBus> rxBusProvider;

    public RegistrationVerificationErrorFragViewModelInjector(Provider<EventBus> rxBusProvider) {
        this.rxBusProvider = rxBusProvider;
    }

    public static MembersInjector<RegistrationVerificationErrorFragViewModel> create(Provider<EventBus> rxBusProvider) {
        return new RegistrationVerificationErrorFragViewModelInjector(rxBusProvider);
    }

    @Override
    public void injectMembers(RegistrationVerificationErrorFragViewModel instance) {
        // get() runs once per injected view model, so each new instance asks the provider again.
        injectRxBus(instance, rxBusProvider.get());
    }

    public static void injectRxBus(RegistrationVerificationErrorFragViewModel instance, EventBus rxBus) {
        instance.rxBus = rxBus;
    }
}
