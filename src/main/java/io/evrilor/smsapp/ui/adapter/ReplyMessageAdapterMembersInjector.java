/*
 * Fills ReplyMessageAdapter's rxBus field from a Provider of EventBus. injectMembers fetches an
 * EventBus and assigns it through injectRxBus.
 */
package io.evrilor.smsapp.ui.adapter;

import dagger.MembersInjector;
import io.evrilor.smsapp.event.EventBus;
import javax.inject.Provider;

public final class ReplyMessageAdapterMembersInjector implements MembersInjector<ReplyMessageAdapter> {
  private final Provider<EventBus> rxBusProvider;

  public ReplyMessageAdapterMembersInjector(Provider<EventBus> rxBusProvider) {
    this.rxBusProvider = rxBusProvider;
  }

  public static MembersInjector<ReplyMessageAdapter> create(Provider<EventBus> rxBusProvider) {
    return new ReplyMessageAdapterMembersInjector(rxBusProvider);
  }

  @Override
  public void injectMembers(ReplyMessageAdapter instance) {
    // Asks the provider for an instance on every call before assigning it.
    injectRxBus(instance, rxBusProvider.get());
  }

  public static void injectRxBus(ReplyMessageAdapter instance, EventBus rxBus) {
    instance.rxBus = rxBus;
  }
}
