/*
 * Dagger members injector that fills ContactViewModel's public rxBus field from a Provider of
 * EventBus. injectMembers takes one bus from the provider on each call and hands it to the static
 * injectRxBus, which can also be called directly with a bus already in hand.
 */
package io.evrilor.smsapp.ui.compose.viewmodel;

import dagger.MembersInjector;
import io.evrilor.smsapp.event.EventBus;
import javax.inject.Provider;

public final class ContactViewModelMembersInjector implements MembersInjector<ContactViewModel> {
  private final Provider<EventBus> rxBusProvider;

  public ContactViewModelMembersInjector(Provider<EventBus> rxBusProvider) {
    this.rxBusProvider = rxBusProvider;
  }

  public static MembersInjector<ContactViewModel> create(Provider<EventBus> rxBusProvider) {
    return new ContactViewModelMembersInjector(rxBusProvider);
  }

  @Override
  public void injectMembers(ContactViewModel instance) {
    injectRxBus(instance, rxBusProvider.get());
  }

  public static void injectRxBus(ContactViewModel instance, EventBus rxBus) {
    instance.rxBus = rxBus;
  }
}
