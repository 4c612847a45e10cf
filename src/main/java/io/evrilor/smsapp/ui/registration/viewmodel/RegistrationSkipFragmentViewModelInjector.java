/*
 * Fills the rxBus field of a RegistrationSkipFragmentViewModel. The view model's constructor asks
 * the app component to inject it, which reaches this injector. injectMembers pulls one EventBus
 * from the Provider per call and gives it to the static injectRxBus, which assigns the public
 * field.
 */
package io.evrilor.smsapp.ui.registration.viewmodel;

import dagger.MembersInjector;
import io.evrilor.smsapp.event.EventBus;
import javax.inject.Provider;

/**
 * This class provide to inject object of RegistrationSkipFragmentViewModel
 */
public final class RegistrationSkipFragmentViewModelInjector implements MembersInjector<RegistrationSkipFragmentViewModel> {

    private final Provider<EventBus> rxBusProvider;

    public RegistrationSkipFragmentViewModelInjector(Provider<EventBus> rxBusProvider) {
        this.rxBusProvider = rxBusProvider;
    }

    public static MembersInjector<RegistrationSkipFragmentViewModel> create(Provider<EventBus> rxBusProvider) {
        return new RegistrationSkipFragmentViewModelInjector(rxBusProvider);
    }

    @Override
    public void injectMembers(RegistrationSkipFragmentViewModel instance) {
        // Runs inside the view model's constructor, so the timer callbacks and click handlers find
        // rxBus already set.
        injectRxBus(instance, rxBusProvider.get());
    }

    public static void injectRxBus(RegistrationSkipFragmentViewModel instance, EventBus rxBus) {
        instance.rxBus = rxBus;
    }
}
