/*
 * Dagger members injector that sets the rxBus field of a ConversationContactFragViewmodel. Each
 * injectMembers call asks the held Provider for an EventBus and passes it to the static
 * injectRxBus, which only assigns the field, so the instance must already exist.
 */
package io.evrilor.smsapp.ui.compose.viewmodel;

import dagger.MembersInjector;
import io.evrilor.smsapp.event.EventBus;
import javax.inject.Provider;

public final class ConversationContactFragViewmodelMembersInjector implements MembersInjector<ConversationContactFragViewmodel> {
  private final Provider<EventBus> rxBusProvider;

  public ConversationContactFragViewmodelMembersInjector(Provider<EventBus> rxBusProvider) {
    this.rxBusProvider = rxBusProvider;
  }

  public static MembersInjector<ConversationContactFragViewmodel> create(Provider<EventBus> rxBusProvider) {
    return new ConversationContactFragViewmodelMembersInjector(rxBusProvider);
  }

  @Override
  public void injectMembers(ConversationContactFragViewmodel instance) {
    injectRxBus(instance, rxBusProvider.get());
  }

  public static void injectRxBus(ConversationContactFragViewmodel instance, EventBus rxBus) {
    instance.rxBus = rxBus;
  }
}
