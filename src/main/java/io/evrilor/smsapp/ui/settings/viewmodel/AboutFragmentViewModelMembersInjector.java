/*
 * Sets the public rxBus field of an AboutFragmentViewModel from a Provider. Each injectMembers
 * call asks the provider for an EventBus and passes it to the static injectRxBus. injectRxBus does
 * the plain field assignment and can also be called on its own.
 */
package io.evrilor.smsapp.ui.settings.viewmodel;

import dagger.MembersInjector;
import io.evrilor.smsapp.event.EventBus;
import javax.inject.Provider;

public final class AboutFragmentViewModelMembersInjector implements MembersInjector<AboutFragmentViewModel> {
    private final Provider<EventBus> rxBusProvider;

    public AboutFragmentViewModelMembersInjector(Provider<EventBus> rxBusProvider) {
        this.rxBusProvider = rxBusProvider;
    }

    public static MembersInjector<AboutFragmentViewModel> create(Provider<EventBus> rxBusProvider) {
        return new AboutFragmentViewModelMembersInjector(rxBusProvider);
    }

    public void injectMembers(AboutFragmentViewModel model) {
        injectRxBus(model, this.rxBusProvider.get());
    }

    public static void injectRxBus(AboutFragmentViewModel model, EventBus rxBus) {
        model.rxBus = rxBus;
    }
}
