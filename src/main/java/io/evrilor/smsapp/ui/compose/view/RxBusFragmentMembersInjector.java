/*
 * Sets the rxBus field of ConversationFragment instances from an EventBus Provider when their
 * members are injected.
 */
package io.evrilor.smsapp.ui.compose.view;

import dagger.MembersInjector;
import io.evrilor.smsapp.event.EventBus;
import javax.inject.Provider;

public final class RxBusFragmentMembersInjector implements MembersInjector<ConversationFragment> {
  private final Provider<EventBus> rxBusProvider;

  public RxBusFragmentMembersInjector(Provider<EventBus> rxBusProvider) {
    this.rxBusProvider = rxBusProvider;
  }

  public static MembersInjector<ConversationFragment> create(Provider<EventBus> rxBusProvider) {
    return new RxBusFragmentMembersInjector(rxBusProvider);
  }

  @Override
  public void injectMembers(ConversationFragment instance) {
    // A fresh get call is made for each instance, so sharing depends on the provider's scope.
    injectRxBus(instance, rxBusProvider.get());
  }

  /**
   * Requires ConversationFragment's rxBus field to be visible from this package.
   */
  public static void injectRxBus(ConversationFragment instance, EventBus rxBus) {
    instance.rxBus = rxBus;
  }
}
