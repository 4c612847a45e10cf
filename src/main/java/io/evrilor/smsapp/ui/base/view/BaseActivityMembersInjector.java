/*
 * Dagger members injector that sets BaseActivity's mService from a NetworkApi provider.
 */
package io.evrilor.smsapp.ui.base.view;

import dagger.MembersInjector;
import io.evrilor.smsapp.networking.NetworkApi;

import javax.inject.Provider;

public final class BaseActivityMembersInjector implements MembersInjector<BaseActivity> {

    private final Provider<NetworkApi> mServiceProvider;

    public BaseActivityMembersInjector(Provider<NetworkApi> mServiceProvider) {
        this.mServiceProvider = mServiceProvider;
    }

    public static MembersInjector<BaseActivity> create(Provider<NetworkApi> serviceProvider) {

        return new BaseActivityMembersInjector(serviceProvider);
    }

    @Override
    public void injectMembers(BaseActivity instance) {

        // The provider is queried once per injectMembers call. Whether screens share one
        // NetworkApi therefore depends on the provider's scope.
        injectMService(instance, mServiceProvider.get());
    }

    public static void injectMService(BaseActivity instance, NetworkApi service) {

        instance.mService = service;
    }
}
