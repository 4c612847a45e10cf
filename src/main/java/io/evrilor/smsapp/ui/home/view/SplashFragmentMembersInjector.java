/*
 * Dagger members injector that fills SplashFragment.rxBus. create wraps a provider. injectMembers
 * asks that provider for a bus on every call and assigns it through the static injectRxBus.
 */
package io.evrilor.smsapp.ui.home.view;

import dagger.MembersInjector;
import io.evrilor.smsapp.event.EventBus;
import javax.inject.Provider;

/**
 * Injects the event bus into {@link SplashFragment}.
 */
public final class SplashFragmentMembersInjector implements MembersInjector<SplashFragment> {
    private final Provider<EventBus> rxBusProvider;

    public SplashFragmentMembersInjector(Provider<EventBus> rxBusProvider) {
        this.rxBusProvider = rxBusProvider;
    }

    public static MembersInjector<SplashFragment> create(Provider<EventBus> rxBusProvider) {
        return new SplashFragmentMembersInjector(rxBusProvider);
    }

    @Override
    public void injectMembers(SplashFragment instance) {
        injectRxBus(instance, rxBusProvider.get());
    }

    /**
     * Static and direct field assignment, so it needs rxBus to stay non-private and in this
     * package's reach.
     */
    public static void injectRxBus(SplashFragment instance, EventBus rxBus) {
        instance.rxBus = rxBus;
    }
}
