/*
 * Sets ConversationContactFragment's rxBus field from an EventBus Provider whenever the fragment's
 * members are injected.
 */
package io.evrilor.smsapp.ui.compose.view;

import dagger.MembersInjector;
import io.evrilor.smsapp.event.EventBus;
import javax.inject.Provider;

public final class ConversationContactFragmentMembersInjector implements
        MembersInjector<ConversationContactFragment> {
  private final Provider<EventBus> rxBusProvider;

  public ConversationContactFragmentMembersInjector(Provider<EventBus> rxBusProvider) {
    this.rxBusProvider = rxBusProvider;
  }

  public static MembersInjector<ConversationContactFragment> create(
      Provider<EventBus> rxBusProvider) {
    return new ConversationContactFragmentMembersInjector(rxBusProvider);
  }

  @Override
  public void injectMembers(ConversationContactFragment instance) {
    // The provider is asked on every injection, so its scope decides whether fragments share one
    // bus.
    injectRxBus(instance, rxBusProvider.get());
  }

  /**
   * Static so the field can be set directly without an injector; it needs rxBus to be non-private.
   */
  public static void injectRxBus(
      ConversationContactFragment instance, EventBus rxBus) {
    instance.rxBus = rxBus;
  }
}
