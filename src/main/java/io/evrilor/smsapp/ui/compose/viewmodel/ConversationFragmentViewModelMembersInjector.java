/*
 * Dagger members injector for ConversationFragmentViewModel that assigns its rxBus field.
 * injectMembers fetches an EventBus from the stored Provider on every call and delegates to the
 * static injectRxBus, which can also be used alone with a bus already obtained.
 */
package io.evrilor.smsapp.ui.compose.viewmodel;

import dagger.MembersInjector;
import io.evrilor.smsapp.event.EventBus;
import javax.inject.Provider;

public final class ConversationFragmentViewModelMembersInjector implements MembersInjector<ConversationFragmentViewModel> {
  private final Provider<EventBus> rxBusProvider;

  public ConversationFragmentViewModelMembersInjector(Provider<EventBus> rxBusProvider) {
    this.rxBusProvider = rxBusProvider;
  }

  public static MembersInjector<ConversationFragmentViewModel> create(Provider<EventBus> rxBusProvider) {
    return new ConversationFragmentViewModelMembersInjector(rxBusProvider);
  }

  @Override
  public void injectMembers(ConversationFragmentViewModel instance) {
    injectRxBus(instance, rxBusProvider.get());
  }

  public static void injectRxBus(ConversationFragmentViewModel instance, EventBus rxBus) {
    instance.rxBus = rxBus;
  }
}
