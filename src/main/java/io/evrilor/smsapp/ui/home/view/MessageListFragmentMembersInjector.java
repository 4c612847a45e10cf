/*
 * Sets a MessageListFragment's rxBus field from a Dagger provider, calling get() once for each
 * injectMembers call; the static injectRxBus makes the same assignment without needing an injector
 * instance.
 */
package io.evrilor.smsapp.ui.home.view;

import dagger.MembersInjector;
import io.evrilor.smsapp.event.EventBus;
import javax.inject.Provider;

public final class MessageListFragmentMembersInjector implements MembersInjector<MessageListFragment> {
  private final Provider<EventBus> rxBusProvider;

  public MessageListFragmentMembersInjector(
      Provider<EventBus> rxBusProvider) {
    this.rxBusProvider = rxBusProvider;
  }

  public static MembersInjector<MessageListFragment> create(
      Provider<EventBus> rxBusProvider) {
    return new MessageListFragmentMembersInjector(rxBusProvider);
  }

  @Override
  public void injectMembers(MessageListFragment instance) {
    injectRxBus(instance, rxBusProvider.get());
  }

  public static void injectRxBus(MessageListFragment instance, EventBus rxBus) {
    instance.rxBus = rxBus;
  }
}
