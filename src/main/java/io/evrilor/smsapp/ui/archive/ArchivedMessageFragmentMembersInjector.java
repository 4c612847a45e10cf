/*
 * Dagger members injector that sets ArchivedMessageFragment.rxBus from an EventBus provider
 * whenever the component injects the fragment.
 */
package io.evrilor.smsapp.ui.archive;

import dagger.MembersInjector;
import io.evrilor.smsapp.event.EventBus;
import javax.inject.Provider;

public final class ArchivedMessageFragmentMembersInjector
    implements MembersInjector<ArchivedMessageFragment> {
  private final Provider<EventBus> rxBusProvider;

  public ArchivedMessageFragmentMembersInjector(Provider<EventBus> rxBusProvider) {
    this.rxBusProvider = rxBusProvider;
  }

  public static MembersInjector<ArchivedMessageFragment> create(
      Provider<EventBus> rxBusProvider) {
    return new ArchivedMessageFragmentMembersInjector(rxBusProvider);
  }

  @Override
  public void injectMembers(ArchivedMessageFragment instance) {
    // Takes a value from the provider on each call, so the provider's own scoping decides whether
    // fragments share one EventBus.
    injectRxBus(instance, rxBusProvider.get());
  }

  public static void injectRxBus(
      ArchivedMessageFragment instance, EventBus rxBus) {
    instance.rxBus = rxBus;
  }
}
