/*
 * Dagger members injector that fills the apiService and rxBus fields of a
 * RegistrationExecutionImpl from the two providers it was built with. injectMembers pulls one
 * value from each provider and hands them to the static setters, which write the fields directly,
 * so those fields must stay visible within this package.
 */
package io.evrilor.smsapp.registration;

import dagger.MembersInjector;
import io.evrilor.smsapp.event.EventBus;
import io.evrilor.smsapp.networking.NetworkApi;

import javax.inject.Provider;

public final class RegistrationManagerMembersInjector // NOPMD
        implements MembersInjector<RegistrationExecutionImpl> {
    private final Provider<NetworkApi> apiServiceProvider; // NOPMD

    private final Provider<EventBus> rxBusProvider; // NOPMD

    public RegistrationManagerMembersInjector(Provider<NetworkApi> apiServiceProvider, Provider<EventBus> rxBusProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.rxBusProvider = rxBusProvider;
    }

    public static MembersInjector<RegistrationExecutionImpl> create(Provider<NetworkApi> apiServiceProvider,
            Provider<EventBus> rxBusProvider) {
        return new RegistrationManagerMembersInjector(apiServiceProvider, rxBusProvider);
    }

    /**
     * Each call asks both providers again; whether a new or shared object comes back depends on
     * how the providers are scoped.
     */
    public void injectMembers(RegistrationExecutionImpl instance) {
        injectApiService(instance, apiServiceProvider.get());
        injectRxBus(instance, rxBusProvider.get());
    }

    public static void injectApiService(RegistrationExecutionImpl instance, NetworkApi apiService) { // NOPMD
        instance.apiService = apiService;
    }

    public static void injectRxBus(RegistrationExecutionImpl instance, EventBus rxBus) { // NOPMD
        instance.rxBus = rxBus;
    }
}
