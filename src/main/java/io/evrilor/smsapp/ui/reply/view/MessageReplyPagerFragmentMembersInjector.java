/*
 * Sets the fragment's public rxBus field. injectMembers takes a value from the provider on each
 * call, and the static injectRxBus assigns a given bus directly; create only wraps the
 * constructor.
 */
package io.evrilor.smsapp.ui.reply.view;

import dagger.MembersInjector;
import io.evrilor.smsapp.event.EventBus;

import javax.inject.Provider;

public final class MessageReplyPagerFragmentMembersInjector implements MembersInjector<MessageReplyPagerFragment> {
  private final Provider<EventBus> rxBusProvider;

  public MessageReplyPagerFragmentMembersInjector(Provider<EventBus> rxBusProvider) {
    this.rxBusProvider = rxBusProvider;
  }

  public static MembersInjector<MessageReplyPagerFragment> create(Provider<EventBus> rxBusProvider) {
    return new MessageReplyPagerFragmentMembersInjector(rxBusProvider);
  }

  @Override
  public void injectMembers(MessageReplyPagerFragment instance) {
    injectRxBus(instance, rxBusProvider.get());
  }

  public static void injectRxBus(
      MessageReplyPagerFragment instance, EventBus rxBus) {
    instance.rxBus = rxBus;
  }
}
