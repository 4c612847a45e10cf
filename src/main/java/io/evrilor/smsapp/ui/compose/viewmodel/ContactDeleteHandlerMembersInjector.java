/*
 * Dagger members injector that fills the EventBus field of a ContactDeleteHandler from a Provider.
 * injectMembers fetches a value from the provider and hands it to the static injectRxBus, which
 * writes the package-visible field directly.
 */
package io.evrilor.smsapp.ui.compose.viewmodel;

import dagger.MembersInjector;
import io.evrilor.smsapp.event.EventBus;

import javax.inject.Provider;

public final class ContactDeleteHandlerMembersInjector
  implements MembersInjector<ContactDeleteHandler> {
  private final Provider<EventBus> rxBusProvider;

  public ContactDeleteHandlerMembersInjector(Provider<EventBus> rxBusProvider) {
    this.rxBusProvider = rxBusProvider;
  }

  public static MembersInjector<ContactDeleteHandler> create(Provider<EventBus> rxBusProvider) {
      return new ContactDeleteHandlerMembersInjector(rxBusProvider);
  }

  @Override
  public void injectMembers(ContactDeleteHandler instance) {
    // get() runs on every injection, so the provider's own scoping decides whether handlers share
    // one bus.
    injectRxBus(instance, rxBusProvider.get());
  }

  public static void injectRxBus(ContactDeleteHandler instance, EventBus rxBus) {
    instance.rxBus = rxBus;
  }
}
