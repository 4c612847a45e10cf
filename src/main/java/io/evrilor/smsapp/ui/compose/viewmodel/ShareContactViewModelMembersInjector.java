/*
 * Dagger members injector that sets ShareContactViewModel's rxBus field. injectMembers asks the
 * stored Provider for an EventBus on each call and passes it to the static injectRxBus, which does
 * nothing but assign the field.
 */
package io.evrilor.smsapp.ui.compose.viewmodel;

import dagger.MembersInjector;
import io.evrilor.smsapp.event.EventBus;
import javax.inject.Provider;

public final class ShareContactViewModelMembersInjector implements MembersInjector<ShareContactViewModel> {
  private final Provider<EventBus> rxBusProvider;

  public ShareContactViewModelMembersInjector(Provider<EventBus> rxBusProvider) {
    this.rxBusProvider = rxBusProvider;
  }

  public static MembersInjector<ShareContactViewModel> create(Provider<EventBus> rxBusProvider) {
    return new ShareContactViewModelMembersInjector(rxBusProvider);
  }

  @Override
  public void injectMembers(ShareContactViewModel instance) {
    injectRxBus(instance, rxBusProvider.get());
  }

  public static void injectRxBus(ShareContactViewModel instance, EventBus rxBus) {
    instance.rxBus = rxBus;
  }
}
