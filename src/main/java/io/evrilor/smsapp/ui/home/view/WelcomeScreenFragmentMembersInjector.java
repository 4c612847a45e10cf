/*
 * Dagger members injector that fills WelcomeScreenFragment.rxBus. create wraps a provider.
 * injectMembers fetches a bus from that provider on each call and hands it to the static
 * injectRxBus.
 */
package io.evrilor.smsapp.ui.home.view;

import dagger.MembersInjector;
import io.evrilor.smsapp.event.EventBus;
import javax.inject.Provider;

/**
 * Injects the event bus into {@link WelcomeScreenFragment}.
 */
public final class WelcomeScreenFragmentMembersInjector implements MembersInjector<WelcomeScreenFragment> {
    private final Provider<EventBus> rxBusProvider;

    public WelcomeScreenFragmentMembersInjector(Provider<EventBus> rxBusProvider) {
        this.rxBusProvider = rxBusProvider;
    }

    public static MembersInjector<WelcomeScreenFragment> create(Provider<EventBus> rxBusProvider) {
        return new WelcomeScreenFragmentMembersInjector(rxBusProvider);
    }

    @Override
    public void injectMembers(WelcomeScreenFragment instance) {
        injectRxBus(instance, rxBusProvider.get());
    }

    /**
     * Direct field write, so rxBus must remain non-private for this class to compile.
     */
    public static void injectRxBus(WelcomeScreenFragment instance, EventBus rxBus) {
        instance.rxBus = rxBus;
    }
}
