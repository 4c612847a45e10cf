/*
 * Fills the rxBus field of a RegistrationDialogViewModel. The view model's constructor reaches
 * this injector through the app component. injectMembers asks the Provider for one EventBus per
 * call and passes it to the static injectRxBus, which writes the public field.
 */
package io.evrilor.smsapp.ui.registration.viewmodel;

import dagger.MembersInjector;
import io.evrilor.smsapp.event.EventBus;
import javax.inject.Provider;

/**
 * This class provide to inject object of RegistrationDialogViewModel
 */
public final class RegistrationDialogViewModelInjector implements MembersInjector<RegistrationDialogViewModel> {

    private final Provider<EventBus> rxBusProvider;

    public RegistrationDialogViewModelInjector(Provider<EventBus> rxBusProvider) {
        this.rxBusProvider = rxBusProvider;
    }

    public static MembersInjector<RegistrationDialogViewModel> create(Provider<EventBus> rxBusProvider) {
        return new RegistrationDialogViewModelInjector(rxBusProvider);
    }

    @Override
    public void injectMembers(RegistrationDialogViewModel instance) {
        // Called during the view model's constructor, so rxBus is set before the constructor
        // returns.
        injectRxBus(instance, rxBusProvider.get());
    }

    public static void injectRxBus(RegistrationDialogViewModel instance, EventBus rxBus) {
        instance.rxBus = rxBus;
    }
}
