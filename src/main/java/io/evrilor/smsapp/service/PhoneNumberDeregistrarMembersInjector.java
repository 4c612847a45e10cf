/*
 * Dagger members injector that sets PhoneNumberDeregistrar's apiService from a NetworkApi
 * provider, pulled once per injectMembers call. The static setter writes the protected field
 * directly, so it relies on sharing the package with that class.
 */
package io.evrilor.smsapp.service;

import dagger.MembersInjector;
import io.evrilor.smsapp.networking.NetworkApi;

import javax.inject.Provider;

public final class PhoneNumberDeregistrarMembersInjector // NOPMD
        implements MembersInjector<PhoneNumberDeregistrar> {
    private final Provider<NetworkApi> apiServiceProvider; // NOPMD

    public PhoneNumberDeregistrarMembersInjector(Provider<NetworkApi> apiServiceProvider) {
        this.apiServiceProvider = apiServiceProvider;
    }

    public static MembersInjector<PhoneNumberDeregistrar> create(Provider<NetworkApi> apiServiceProvider) {
        return new PhoneNumberDeregistrarMembersInjector(apiServiceProvider);
    }

    @Override
    public void injectMembers(PhoneNumberDeregistrar instance) {
        injectApiService(instance, apiServiceProvider.get());
    }

    public static void injectApiService(PhoneNumberDeregistrar instance, NetworkApi apiService) { // NOPMD
        instance.apiService = apiService;
    }
}
