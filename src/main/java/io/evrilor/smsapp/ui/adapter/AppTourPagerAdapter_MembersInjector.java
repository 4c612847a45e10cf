/*
 * Dagger members injector that fills AppTourPagerAdapter's rxBus field from a Provider;
 * injectMembers fetches one EventBus per call and assigns it through injectRxBus, which is why
 * that field cannot be private.
 */
package io.evrilor.smsapp.ui.adapter;

import dagger.MembersInjector;
import io.evrilor.smsapp.event.EventBus;
import javax.inject.Provider;

public final class AppTourPagerAdapter_MembersInjector implements MembersInjector<AppTourPagerAdapter> {
  private final Provider<EventBus> rxBusProvider;

  public AppTourPagerAdapter_MembersInjector(Provider<EventBus> rxBusProvider) {
    this.rxBusProvider = rxBusProvider;
  }

  public static MembersInjector<AppTourPagerAdapter> create(Provider<EventBus> rxBusProvider) {
    return new AppTourPagerAdapter_MembersInjector(rxBusProvider);
  }

  @Override
  public void injectMembers(AppTourPagerAdapter instance) {
    // A fresh get() runs on each injection, so whether pages share one bus depends on the
    // provider's scope.
    injectRxBus(instance, rxBusProvider.get());
  }

  public static void injectRxBus(AppTourPagerAdapter instance, EventBus rxBus) {
    instance.rxBus = rxBus;
  }
}
