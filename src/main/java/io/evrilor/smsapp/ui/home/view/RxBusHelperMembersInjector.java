/*
 * Despite its name, this class injects a HomePagerFragment. injectMembers takes one EventBus and
 * one RxBusHelper from their providers and writes them directly into the fragment's rxBus and
 * rxBusHelper fields, which must be reachable from this package.
 */
package io.evrilor.smsapp.ui.home.view;

import dagger.MembersInjector;
import io.evrilor.smsapp.event.EventBus;
import io.evrilor.smsapp.event.RxBusHelper;
import javax.inject.Provider;

public final class RxBusHelperMembersInjector implements MembersInjector<HomePagerFragment> {
  private final Provider<EventBus> rxBusProvider;
  private final Provider<RxBusHelper> rxBusHelperProvider;

  public RxBusHelperMembersInjector(
      Provider<EventBus> rxBusProvider,
      Provider<RxBusHelper> rxBusHelperProvider) {
    this.rxBusProvider = rxBusProvider;
    this.rxBusHelperProvider = rxBusHelperProvider;
  }

  public static MembersInjector<HomePagerFragment> create(
      Provider<EventBus> rxBusProvider,
      Provider<RxBusHelper> rxBusHelperProvider) {
    return new RxBusHelperMembersInjector(rxBusProvider, rxBusHelperProvider);
  }

  @Override
  public void injectMembers(HomePagerFragment instance) {
    // The bus is set before the helper. Each provider's get() is called on every injection, so a
    // scoped provider returns a shared instance and an unscoped one builds a new one each time.
    injectRxBus(instance, rxBusProvider.get());
    injectRxBusHelper(instance, rxBusHelperProvider.get());
  }

  public static void injectRxBus(HomePagerFragment instance, EventBus rxBus) {
    instance.rxBus = rxBus;
  }

  public static void injectRxBusHelper(HomePagerFragment instance, RxBusHelper rxBusHelper) {
    instance.rxBusHelper = rxBusHelper;
  }
}
