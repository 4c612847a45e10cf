/*
 * Dagger members injector that sets the rxBus field of a ReplyFragment. create wraps the provider,
 * and injectMembers calls the provider once per injection and assigns the result through
 * injectRxBus.
 */
package io.evrilor.smsapp.ui.reply.view;

import dagger.MembersInjector;
import io.evrilor.smsapp.event.EventBus;

import javax.inject.Provider;

public final class ForwardMessageFragment_MembersInjector implements MembersInjector<ReplyFragment> {
  private final Provider<EventBus> rxBusProvider;

  public ForwardMessageFragment_MembersInjector(Provider<EventBus> rxBusProvider) {
    this.rxBusProvider = rxBusProvider;
  }

  public static MembersInjector<ReplyFragment> create(Provider<EventBus> rxBusProvider) {
    return new ForwardMessageFragment_MembersInjector(rxBusProvider);
  }

  @Override
  public void injectMembers(ReplyFragment instance) {
    injectRxBus(instance, rxBusProvider.get());
  }

  public static void injectRxBus(ReplyFragment instance, EventBus rxBus) {
    instance.rxBus = rxBus;
  }
}
