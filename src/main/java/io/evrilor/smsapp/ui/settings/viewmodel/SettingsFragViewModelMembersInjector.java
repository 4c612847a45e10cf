/*
 * Sets the public rxBus field of a SettingsFragViewModel from a Provider. Each injectMembers call
 * asks the provider for an EventBus and passes it to the static injectRxBus. injectRxBus does the
 * plain field assignment and can also be called on its own.
 */
package io.evrilor.smsapp.ui.settings.viewmodel;

import dagger.MembersInjector;
import io.evrilor.smsapp.event.EventBus;
import javax.inject.Provider;

public final class SettingsFragViewModelMembersInjector implements MembersInjector<SettingsFragViewModel> {
    private final Provider<EventBus> rxBusProvider;

    public SettingsFragViewModelMembersInjector(Provider<EventBus> rxBusProvider) {
        this.rxBusProvider = rxBusProvider;
    }

    public static MembersInjector<SettingsFragViewModel> create(Provider<EventBus> rxBusProvider) {
        return new SettingsFragViewModelMembersInjector(rxBusProvider);
    }

    public void injectMembers(SettingsFragViewModel model) {
        injectRxBus(model, this.rxBusProvider.get());
    }

    public static void injectRxBus(SettingsFragViewModel model, EventBus rxBus) {
        model.rxBus = rxBus;
    }
}
